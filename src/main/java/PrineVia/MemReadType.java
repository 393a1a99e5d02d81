/*
 * Wraps a memory location as a read and names it with a "read " prefix, so a location named "x"
 * gives "read x".
 */
package PrineVia;

public class MemReadType implements ReadType{

	private final MemLocationType location;
	
	public MemReadType(MemLocationType location)
	{
		this.location = location;
	}
	@Override
	public MemLocationType getLocation()
	{
		return location;
	}
	@Override
	public String getName()
	{
		return "read " + location.getName();
	}

}
