/*
 * Pairs a list of SimplifiedStatecharts with an opening AtomicSimplifiedStatechart and an optional
 * closing one. The list is held by reference, so changes made through getSsclist reach every
 * holder of it.
 */
package garvaza;

import java.util.ArrayList;

public class DisjointSscsAsscTuple {
	private ArrayList<SimplifiedStatechart> ssclist;
	private AtomicSimplifiedStatechart openingassc;
	private AtomicSimplifiedStatechart closingassc;
	public DisjointSscsAsscTuple(AtomicSimplifiedStatechart openingassc, AtomicSimplifiedStatechart closingassc, ArrayList<SimplifiedStatechart> ssclist) {
		this.ssclist = ssclist;
		this.openingassc = openingassc;
		this.closingassc = closingassc;
	}
	public DisjointSscsAsscTuple(AtomicSimplifiedStatechart openingassc, ArrayList<SimplifiedStatechart> ssclist) {
		this.ssclist = ssclist;
		this.openingassc = openingassc;
		// With this constructor the closing element is null, so callers of getClosingAssc must
		// test for null.
		this.closingassc = null;
	}
	public AtomicSimplifiedStatechart getOpeningAssc() {
		return this.openingassc;
	}
	public AtomicSimplifiedStatechart getClosingAssc() {
		return this.closingassc;
	}
	public ArrayList<SimplifiedStatechart> getSsclist() {
		return this.ssclist;
	}
}
