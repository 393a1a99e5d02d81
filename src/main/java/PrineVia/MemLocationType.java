/*
 * Holds a fixed name for a memory location, which getName returns unchanged.
 */
package PrineVia;

public class MemLocationType implements LocationType {
	
	private final String name;
	
	public MemLocationType(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}

}
