/*
 * Wraps a memory location as a write and names it with a "write " prefix, so a location named "x"
 * gives "write x".
 */
package PrineVia;

public class MemWriteType implements WriteType {

	private final MemLocationType location;
	
	public MemWriteType(MemLocationType location){
		this.location = location;
	}
	
	@Override
	public MemLocationType getLocation() {
		return location;
	}

	@Override
	public String getName() {
		return "write " + location.getName();
	}

}
