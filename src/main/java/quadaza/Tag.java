package quadaza;

/**
 * A tagged value of an XMI element: its tag and its value.
 */
public class Tag {
	private String name;
	private String value;
	
	public Tag(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }

	public String getValue() { return value; }
}
