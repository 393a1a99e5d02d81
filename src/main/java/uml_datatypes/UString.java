package uml_datatypes;

import solbedex.SupportedPropertyType;

/**
 * A string value, such as the initial value of an attribute.
 */
public class UString implements SupportedPropertyType {
	private String value;
	
	public UString(String value) {
		this.value = value;
	}

	public String getValue() { return value; }
}
