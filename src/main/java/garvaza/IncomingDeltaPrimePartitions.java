/*
 * Sorts MultiTransitionEntry objects into a directly connected list and an indirectly connected
 * list. The add methods append to these lists, and the getters return the lists themselves rather
 * than copies.
 */
package garvaza;

import java.util.ArrayList;

public class IncomingDeltaPrimePartitions {
	ArrayList<MultiTransitionEntry> directlyconnectedentries;
	ArrayList<MultiTransitionEntry> indirectlyconnectedentries;
	/**
	 * Adopts the caller's lists, so later adds also appear in them; a null list makes the matching
	 * add throw NullPointerException.
	 */
	public IncomingDeltaPrimePartitions(ArrayList<MultiTransitionEntry> directlyconnectedentries, ArrayList<MultiTransitionEntry> indirectlyconnectedentries) {
		this.directlyconnectedentries = directlyconnectedentries;
		this.indirectlyconnectedentries = indirectlyconnectedentries;
	}
	/**
	 * Starts both partitions empty, so the add methods can be used at once.
	 */
	public IncomingDeltaPrimePartitions() {
		this.directlyconnectedentries = new ArrayList<MultiTransitionEntry>();
		this.indirectlyconnectedentries =  new ArrayList<MultiTransitionEntry>();
	}
	public void addDirectlyConnectedEntry(MultiTransitionEntry directlyconnectedentry) {
		this.directlyconnectedentries.add(directlyconnectedentry);
	}
	public void addIndirectlyConnectedEntry(MultiTransitionEntry indirectlyconnectedentry) {
		this.indirectlyconnectedentries.add(indirectlyconnectedentry);
	}
	public ArrayList<MultiTransitionEntry> getDirectlyConnectedEntries() {
		return this.directlyconnectedentries;
	}	
	public ArrayList<MultiTransitionEntry> getIndirectlyConnectedEntries() {
		return this.indirectlyconnectedentries;
	}	
}
