package cz.eltelio.ckp.tool;

/**
 * Class that represents Screw (otáčky) and Feed (posuv).
 * For example it could store 1450 ot/min and 0.1 mm/ot.
 *
 */
public class Recommend {

	private double screw;
	private double feed;
	
	Recommend(double screw, double feed) {
		this.screw = screw;
		this.feed = feed;
	}

	public double getScrew() {
		return screw;
	}

	public void setScrew(double screw) {
		this.screw = screw;
	}

	public double getFeed() {
		return feed;
	}

	public void setFeed(double feed) {
		this.feed = feed;
	}
	
	public boolean equals(Object o) {
		Recommend r = (Recommend)o;
		
		return this.screw == r.getScrew() && this.feed == r.getFeed();
	}
	
	public int hashCode() {
		// Feed is cut to an int before doubling, so feeds below 1 add nothing: 1450 and 0.1 give
		// 44950.
		int hash = (int)(this.screw * 31);
 		hash += (int)this.feed * 2;
 		
 		return hash;
	}
}
