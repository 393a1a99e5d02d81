/*
 * Extends a named element with listing and searching of the elements nested inside it.
 */
package solbedex;

import java.util.ArrayList;

public interface Namespace extends NamedElement {
	public ArrayList<NamedElement> getNamedElements();
	
	public boolean contains(NamedElement element);
}
