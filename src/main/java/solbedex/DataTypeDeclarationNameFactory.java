/*
 * Generates names declaration_0, declaration_1 and so on from one static counter shared by all
 * callers.
 */
package solbedex;

public class DataTypeDeclarationNameFactory {
	private static int maxnumber = 0;
	
	public static String newDataTypeDeclarationName() {
		maxnumber++;
		return "declaration_"+(maxnumber-1);
	}
}
