/*
 * Maps integer ids to Vertex objects in an insertion-ordered list and searches it linearly either
 * way. Adds ignore ids already present, keeping the first entry per id, while one Vertex may
 * appear under several ids.
 */
package jalmevo;

import java.util.ArrayList;

import uml_sc_core.Vertex;

public class IntegerIdVertexTable
{
	private static int ERROR = (-1);
	
	private ArrayList<IntegerIdVertexEntry> entries = new ArrayList<IntegerIdVertexEntry> ( );

	public Vertex findVertex ( int id )
	{
		for (int i=0; i<entries.size(); i++) {
			IntegerIdVertexEntry currententry = entries.get (i);
			if (currententry.getId() == id) {
				return currententry.getVertex ( );
			}
		}
		return null;
	}
	public int findId ( Vertex vertex )
	{
		for (int i=0; i<entries.size(); i++) {
			IntegerIdVertexEntry currententry = entries.get (i);
			// Identity comparison, so the earliest entry holding this exact Vertex gives the id.
			if (currententry.getVertex() == vertex) {
				return currententry.getId ( );
			}
		}
		// -1 signals that no entry holds this Vertex.
		return ERROR;
	}
	public void addEntry ( int id, Vertex vertex )
	{
		// An entry stored with a null Vertex reads as absent here, so its id can be added again.
		if (findVertex(id) != null) {
			return;
		}
		entries.add (new IntegerIdVertexEntry (id, vertex));
	}
	public void addAllEntry ( IntegerIdVertexTable other )
	{
		for (int i=0; i<other.entries.size(); i++) {
			IntegerIdVertexEntry currententry = other.entries.get (i);
			if (findVertex (currententry.getId()) == null) {
				entries.add (currententry);
			}
		}
	}
	public void addAllEntry ( ArrayList<IntegerIdVertexEntry> other )
	{
		for (int i=0; i<other.size(); i++) {
			IntegerIdVertexEntry currententry = other.get (i);
			// Checked against the growing list, so repeated ids within other are also added only
			// once.
			if (findVertex (currententry.getId()) == null) {
				entries.add (currententry);
			}
		}
	}
}
