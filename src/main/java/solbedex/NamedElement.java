/*
 * Defines what every model element offers: a name and three visibility tests.
 */
package solbedex;

public interface NamedElement {
	public String getName();
	
	public boolean isPublic();

	public boolean isProtected();

	public boolean isPrivate();
}
