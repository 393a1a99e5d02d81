/*
 * Wraps a constraint text with a generated name and a visibility, and acts as a namespace that
 * never holds any elements.
 */
package solbedex;

import java.util.ArrayList;

import uml_sc_core.ConstraintNameFactory;

public class Constraint implements Namespace {
	private String name;
	private String constraint;
	private String visibility;
	
	public Constraint(String visibility, String constraint) {
		// The name is generated by ConstraintNameFactory rather than passed in, so callers cannot
		// choose it.
		this.name = ConstraintNameFactory.newConstraintName();
		this.constraint = constraint;
		this.visibility = visibility;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getConstraint() {
		return constraint;
	}

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		// A fresh empty list on each call, so adding to the result changes nothing here.
		return new ArrayList<NamedElement>();
	}

	@Override
	public boolean contains(NamedElement element) { return false; }
	
	public String getVisibility() {
		return visibility;
	}

	@Override
	public boolean isPublic() {
		return visibility.equals(Visibility.PUBLIC);
	}

	@Override
	public boolean isProtected() {
		return visibility.equals(Visibility.PROTECTED);
	}

	@Override
	public boolean isPrivate() {
		return visibility.equals(Visibility.PRIVATE);
	}

}
