/*
 * Hands out region_0, region_1 and onward from one static counter.
 */
package uml_sc_core;

public class RegionNameFactory {
	private static int maxnumber = 0;
	
	public static String newRegionName() {
		maxnumber++;
		return "region_"+(maxnumber-1);
	}
}
