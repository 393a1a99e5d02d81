/*
 * Holds a named member with a visibility string, a declared DataType and an optional value whose
 * type extends SupportedPropertyType. The value can be given at construction or later through
 * setValue, and getType follows whatever value is currently held.
 */
package solbedex;

public class Property<T extends SupportedPropertyType> implements NamedElement {
	private String variablename;
	private String visibility;
	private DataType type;
	private T value;
	
	/**
	 * Leaves value null, so getType reports the bound class until setValue is called.
	 */
	public Property(String name, String visibility, DataType type) {
		this.variablename = name;
		this.visibility = visibility;
		this.type = type;
	}
	
	public Property(String name, String visibility, DataType type, T value) {
		this.variablename = name;
		this.visibility = visibility;
		this.type = type;
		this.value = value;
	}
	
	public T getValue() {
		return value;
	}
	
	public void setValue(T value) {
		this.value = value;
	}
	
	public Class getType() {
		// without a value the type is only known as the bound of T
		return value == null ? SupportedPropertyType.class : value.getClass();
	}
	
	public DataType getDataType() {
		return type;
	}

	@Override
	public String getName() {
		return variablename;
	}
	
	public String getVisibility() {
		return visibility;
	}

	/**
	 * The stored string is the receiver of equals, so a null visibility throws
	 * NullPointerException here and in the two checks below.
	 */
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
