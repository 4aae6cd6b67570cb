/*
 * Wraps a radius so it can be listed in a spinner, shown with one decimal place.
 */
package cz.eltelio.ckp.tool;

public class RoughnessRadius implements Spinerable {

	private double radius;

	public RoughnessRadius(double radius) {
		this.radius = radius;
	}
	
	public String getText() {
		return String.format("%.1f", radius);
	}
	
	public double getRadius() {
		return this.radius;
	}
}
