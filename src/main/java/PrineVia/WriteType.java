/*
 * Describes a write by its location and name; implementations narrow getLocation to their own
 * location class.
 */
package PrineVia;

public interface WriteType {
	public abstract LocationType getLocation();
	
	public abstract String getName();
}
