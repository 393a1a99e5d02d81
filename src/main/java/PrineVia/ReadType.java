/*
 * Describes a read by its location and name; implementations narrow getLocation to their own
 * location class.
 */
package PrineVia;

public interface ReadType {
	
	public abstract LocationType getLocation();
	
	public abstract String getName();
}
