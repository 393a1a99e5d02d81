/*
 * Gives constraint_0, constraint_1 and onward from one static counter.
 */
package uml_sc_core;

public class ConstraintNameFactory {
	private static int maxnumber = 0;
	
	public static String newConstraintName() {
		maxnumber++;
		return "constraint_"+(maxnumber-1);
	}
}
