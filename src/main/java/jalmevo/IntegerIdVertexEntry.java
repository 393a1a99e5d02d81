/*
 * Pairs an integer id with a Vertex; IntegerIdVertexTable stores these and searches by either
 * half.
 */
package jalmevo;

import uml_sc_core.Vertex;

public class IntegerIdVertexEntry
{
	private int id;
	private Vertex vertex;

	public IntegerIdVertexEntry ( int id, Vertex vertex )
	{
		this.id = id;
		this.vertex = vertex;
	}
	public int getId ( )
	{
		return id;
	}
	public Vertex getVertex ( )
	{
		return vertex;
	}
}
