/*
 * Represents a named type with a visibility and a free-form declaration string, and is the base
 * that UClass builds on. Name and visibility are fixed; only the declaration can change, through
 * setDeclaration.
 */
package solbedex;

public class DataType implements NamedElement {
	String visibility;
	String name;
	String declaration;
	
	public DataType(String name, String visibility) {
		this.name = name;
		this.visibility = visibility;
		// Starts empty rather than null, so getDeclaration on this path returns a usable string.
		declaration = "";
	}
	
	public DataType(String name, String visibility, String declaration) {
		this.name = name;
		this.visibility = visibility;
		this.declaration = declaration;
	}

	public String getName() {
		return name;
	}

	public String getDeclaration() {
		return declaration;
	}
	
	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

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
