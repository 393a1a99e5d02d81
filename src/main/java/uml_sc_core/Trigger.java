/*
 * Names an event that transitions hold as a trigger, with a visibility string compared by equals
 * against the Visibility constants.
 */
package uml_sc_core;

import solbedex.NamedElement;
import solbedex.Visibility;

public class Trigger implements NamedElement {
	private String name;
	private String visibility;
	
	public Trigger(String name, String visibility) {
		this.name = name;
		this.visibility = visibility;
	}

	@Override
	public String getName() { return name; }

	/**
	 * A null visibility makes each of these checks throw NullPointerException.
	 */
	@Override
	public boolean isPublic() { return visibility.equals(Visibility.PUBLIC); }

	@Override
	public boolean isProtected() { return visibility.equals(Visibility.PROTECTED); }

	@Override
	public boolean isPrivate() { return visibility.equals(Visibility.PRIVATE); }
}
