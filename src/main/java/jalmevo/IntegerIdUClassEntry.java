/*
 * Pairs an integer id with a UClass; IntegerIdUClassTable stores these and searches by either
 * half.
 */
package jalmevo;

import solbedex.UClass;

public class IntegerIdUClassEntry
{
	private int id;
	private UClass uclass;

	public IntegerIdUClassEntry ( int id, UClass uclass )
	{
		this.id = id;
		this.uclass = uclass;
	}
	public int getId ( )
	{
		return id;
	}
	public UClass getUClass ( )
	{
		return uclass;
	}
}
