/*
 * Wraps a label name; the EPSILON and ERROR names mark special components that are read as empty
 * and undefined.
 */
package garvaza;

public class LabelComponent {
	public final static String EPSILON = "<>";
	public final static String ERROR = "*";
	private String name;
	public LabelComponent(String name) {
		this.name = name;		
	}
	public String getName() {
		return this.name;
	}
	public boolean isEpsilon() {
		return this.name.equals(EPSILON);
	}
	public boolean isError() {
		return this.name.equals(ERROR);
	}
	/**
	 * Every branch returns the stored name, since each constant equals the name it is tested
	 * against.
	 */
	public String toString() {
		if (this.name.equals(EPSILON)) {
			return EPSILON;
		}
		if (this.name.equals(ERROR)) {
			return ERROR;
		}
		return this.name;
	}
}
