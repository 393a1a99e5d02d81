/*
 * Generates names association_0, association_1 and so on from one static counter shared by all
 * callers.
 */
package solbedex;

public class AssociationNameFactory {
	private static int maxnumber = 0;
	
	public static String newAssociationName() {
		maxnumber++;
		return "association_"+(maxnumber-1);
	}
}
