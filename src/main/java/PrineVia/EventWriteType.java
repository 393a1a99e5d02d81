/*
 * Wraps an event location as a write whose name is the location's name prefixed with "gen ", so a
 * location named "tick" gives "gen tick".
 */
package PrineVia;

public class EventWriteType implements WriteType {

	private final EventLocationType location;
	
	public EventWriteType(EventLocationType location) {
		this.location = location;
	}
	
	@Override
	public EventLocationType getLocation() {
		return location;
	}

	@Override
	public String getName() {
		return "gen " + location.getName();
	}

}
