/*
 * Maps integer ids to UClass objects in an insertion-ordered list and searches it linearly in both
 * directions. Adds skip ids already present, so the first entry for an id wins, while one UClass
 * may sit under several ids.
 */
package jalmevo;

import java.util.ArrayList;

import solbedex.UClass;

public class IntegerIdUClassTable
{
	private static int ERROR = (-1);
	
	private ArrayList<IntegerIdUClassEntry> entries = new ArrayList<IntegerIdUClassEntry> ( );

	public UClass findUClass ( int id )
	{
		for (int i=0; i<entries.size(); i++) {
			IntegerIdUClassEntry currententry = entries.get (i);
			if (currententry.getId() == id) {
				return currententry.getUClass ( );
			}
		}
		return null;
	}
	public int findId ( UClass vertex )
	{
		for (int i=0; i<entries.size(); i++) {
			IntegerIdUClassEntry currententry = entries.get (i);
			// Identity comparison, so the earliest entry holding this exact object gives the id.
			if (currententry.getUClass() == vertex) {
				return currententry.getId ( );
			}
		}
		return ERROR;
	}
	public void addEntry ( int id, UClass uclass )
	{
		// An entry stored with a null UClass reads as absent here, so its id can be added again.
		if (findUClass(id) != null) {
			return;
		}
		entries.add (new IntegerIdUClassEntry (id, uclass));
	}
	public void addAllEntry ( IntegerIdUClassTable other )
	{
		for (int i=0; i<other.entries.size(); i++) {
			IntegerIdUClassEntry currententry = other.entries.get (i);
			if (findUClass (currententry.getId()) == null) {
				// The entry object is shared with other, not copied.
				entries.add (currententry);
			}
		}
	}
	public void addAllEntry ( ArrayList<IntegerIdUClassEntry> other )
	{
		for (int i=0; i<other.size(); i++) {
			IntegerIdUClassEntry currententry = other.get (i);
			if (findUClass (currententry.getId()) == null) {
				entries.add (currententry);
			}
		}
	}
}
