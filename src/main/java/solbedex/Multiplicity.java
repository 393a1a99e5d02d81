/*
 * Normalizes text lower and upper bounds to canonical integer strings, using a star for an
 * unbounded upper bound.
 */
package solbedex;

public class Multiplicity {
	public static String DEFAULT_LOWERBOUND = Integer.toString(1);
	public static String DEFAULT_UPPERBOUND = Integer.toString(1);
	public static String STAR_UPPERBOUND = "*";
	
	private String lowerbound;
	private String upperbound;
	
	public Multiplicity(String lowerbound, String upperbound) {
		try {
			// Reparsing strips leading zeros and a plus sign, so "+02" becomes "2"; null, blank or
			// non-numeric text gives "0".
			this.lowerbound = Integer.toString(Integer.valueOf(lowerbound));
		}catch (NumberFormatException e) {
			this.lowerbound = Integer.toString(0);
		}
		try {
			this.upperbound = Integer.toString(Integer.valueOf(upperbound));
		}catch (NumberFormatException e) {
			// Anything unparsable, including "*" itself or null, becomes the star.
			this.upperbound = STAR_UPPERBOUND;
		}
	}

	public Multiplicity() {
		this.lowerbound = DEFAULT_LOWERBOUND;
		this.upperbound = DEFAULT_UPPERBOUND;
	}

	public String getLowerbound() {
		return lowerbound;
	}

	public String getUpperbound() {
		return upperbound;
	}
	
}
