package cz.eltelio.ckp.tool;

/**
 * Hodnota formSize, skládající se z posuvu, velikosti vrtáku a úbytku na průměru.
 *
 */


public class FormValue implements Spinerable {
	double feed;
	double hole;
	double tolerance;

	/**
	 * Konstruktor s posuvem v milimetrech
	 * 
	 * @param feed
	 * @param hole
	 * @param tolerance
	 */
	public FormValue(double feed, double hole, double tolerance) {
		this.feed = feed;
		this.hole = hole;
		this.tolerance = tolerance;
	}

	/**
	 * Konstruktor, jenž při inches == true převede počet závitů na palec na posuv v mm
	 * 
	 * @param feed
	 * @param hole
	 * @param tolerance
	 * @param inches
	 */
	public FormValue(double feed, double hole, double tolerance, boolean inches) {
		// With inches set, the feed arrives as threads per inch: 20 becomes 25.4 / 20 = 1.27 mm. A
		// count of zero would give infinity.
		this.feed = inches ? 25.4 / feed : feed;
		this.hole = hole;
		this.tolerance = tolerance;
	}

	/**
	 * Get posuv
	 * @return double feed
	 */	
	public double getFeed() {
		return feed;
	}

	/**
	 * Get průměr vrtáku
	 * 
	 * @return double hole
	 */
	public double getHole() {
		return hole;
	}
	
	/**
	 * Vrátí tolerance rozšíření průměru
	 * @return double tolerance
	 */
	public double getTolerance(){
		return tolerance;
	}

	@Override
	public String getText() {
		// Uses Double.toString form, e.g. "1.27", or long fractions such as "1.0583333333333333".
		return "" + feed;
	}
}
