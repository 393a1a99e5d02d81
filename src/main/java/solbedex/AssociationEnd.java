/*
 * Holds one end of an association: a role name, a visibility string, a multiplicity and the class
 * at that end, all set once in the constructor with no setters.
 */
package solbedex;

public class AssociationEnd implements NamedElement {
	private String name;
	private String visibility;
	private Multiplicity multiplicity;
	private UClass type;
	
	public AssociationEnd(String name, String visibility, Multiplicity multiplicity, UClass type) {
		this.name = name;
		this.visibility = visibility;
		this.multiplicity = multiplicity;
		this.type = type;
	}

	public Multiplicity getMultiplicity() { return multiplicity; }
	
	@Override
	public String getName() { return name; }
	
	public UClass getType() { return type; }

	public String getVisibility() { return visibility; }
	
	@Override
	public boolean isPublic() {
		// Exact, case-sensitive match against the Visibility constants; a null visibility throws
		// NullPointerException.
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
