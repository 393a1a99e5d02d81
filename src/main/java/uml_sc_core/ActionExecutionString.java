/*
 * A behavior made of one action text, such as an entry or exit action, with a visibility and one
 * constraint. Its name is the action text itself, and its only named element is the constraint.
 */
package uml_sc_core;

import java.util.ArrayList;

import solbedex.Constraint;
import solbedex.NamedElement;
import solbedex.Visibility;

public class ActionExecutionString implements Behavior {
	private String visibility;
	private String executionstring;
	private Constraint constraint;
	
	public ActionExecutionString(String visibility, String executionstring, Constraint constraint) {
		this.visibility = visibility;
		this.executionstring = executionstring;
		this.constraint = constraint;
	}

	@Override
	public String getName() { return executionstring; }

	public String getExecutionString() { return executionstring; }

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		namespace.add(constraint);
		return namespace;
	}

	@Override
	public boolean contains(NamedElement element) { return constraint.getName().equals(element.getName()); }

	@Override
	public boolean isPublic() { return visibility.equals(Visibility.PUBLIC); }

	@Override
	public boolean isProtected() { return visibility.equals(Visibility.PROTECTED); }

	@Override
	public boolean isPrivate() { return visibility.equals(Visibility.PRIVATE); }
}
