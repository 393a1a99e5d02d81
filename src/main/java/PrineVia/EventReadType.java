/*
 * Wraps an event location as a read and reports the location's own name with no prefix, whereas
 * the memory read and event write wrappers add one.
 */
package PrineVia;

public class EventReadType implements ReadType {
	
	private final EventLocationType location;
	
	public EventReadType (EventLocationType location) {
		this.location = location;
	}
	
	@Override
	public EventLocationType getLocation() {
		return location;
	}

	@Override
	public String getName() {
		return location.getName();
	}


}
