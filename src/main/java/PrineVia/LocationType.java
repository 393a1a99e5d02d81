/*
 * Gives memory and event locations a shared name accessor, which the read and write wrappers build
 * their own names from.
 */
package PrineVia;

public interface LocationType {
	
	public abstract String getName();

}
