/*
 * Holds a fixed name for an event location, which getName returns unchanged.
 */
package PrineVia;

public class EventLocationType implements LocationType {

	private final String name;
	
	public EventLocationType(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}

}
