/*
 * Holds the three visibility strings that the isPublic, isProtected and isPrivate checks compare
 * against.
 */
package solbedex;

public interface Visibility {
	public static String PUBLIC = "public", PROTECTED = "protected", PRIVATE = "private";
}
