package cz.eltelio.ckp.tool;

/**
 * Řádek tabulky vrtáků pro závit: průměr závitu, posuv na otáčku (stoupání), povolený rozsah
 * otvoru a doporučený vrták.
 *
 */
public class DrillSize {
	double diameter;
	double feedPerRotation;
	double min;
	double max;
	double drill;

	/**
	 * Konstruktor se všemi hodnotami řádku
	 * 
	 * @param diameter
	 * @param feedPerRotation
	 * @param min
	 * @param max
	 * @param drill
	 */
	public DrillSize(double diameter, double feedPerRotation, double min, double max, double drill) {
		this.diameter = diameter;
		this.feedPerRotation = feedPerRotation;
		this.min = min;
		this.max = max;
		this.drill = drill;
	}

	/**
	 * Vrátí posuv na otáčku
	 * 
	 * @return double feedPerRotation
	 */
	public double getFeedPerRotation() {
		return feedPerRotation;
	}

	/**
	 * Vrátí nejmenší povolený průměr otvoru
	 * 
	 * @return double min
	 */
	public double getMin() {
		return min;
	}

	/**
	 * Vrátí největší povolený průměr otvoru
	 * 
	 * @return double max
	 */
	public double getMax() {
		return max;
	}
}
