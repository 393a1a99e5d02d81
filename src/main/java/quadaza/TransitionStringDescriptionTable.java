package quadaza;

import java.util.ArrayList;

/**
 * The Class TransitionStringDescriptionTable.
 *
 * Contains All TransitionStringDescriptionEntry for description purpose.
 *
 * @see TransitionStringDescriptionEntry
 */
public class TransitionStringDescriptionTable {

	/** The entries. */
	private ArrayList<TransitionStringDescriptionEntry> entries;
	
	/**
	 * Instantiates a new transition string description table.
	 */
	public TransitionStringDescriptionTable() {
		entries = new ArrayList<TransitionStringDescriptionEntry>();
	}
	
	/**
	 * Adds the entry.
	 *
	 * @param id the id
	 * @param visibility the visibility
	 * @param sourceid the sourceid
	 * @param targetid the targetid
	 * @param label the label
	 * @param eventid the eventid
	 * @param guardexpression the guardexpression
	 * @param effectexpression the effectexpression
	 */
	public void addEntry(String id, String visibility, String sourceid, String targetid, String label, String eventid, String guardexpression, String effectexpression) {
		if (this.findEntry(id) != null) {
			return;
		}
		this.entries.add(new TransitionStringDescriptionEntry(id, visibility, sourceid, targetid, label, eventid, guardexpression, effectexpression));
	}
	
	/**
	 * Find entry.
	 *
	 * @param id the id
	 * @return the transition string description entry
	 */
	public TransitionStringDescriptionEntry findEntry(String id) {
		for (int i = 0; i < this.entries.size(); i++) {
			TransitionStringDescriptionEntry currententry = this.entries.get(i);
			if (currententry.getId().equals(id)) {
				return currententry;
			}
		}
		return null;
	}
	
	/**
	 * Find all outgoing entry.
	 *
	 * @param sourceid the sourceid
	 * @return the array list
	 */
	public ArrayList<TransitionStringDescriptionEntry> findAllOutgoingEntry(String sourceid) {
		ArrayList<TransitionStringDescriptionEntry> result = new ArrayList<TransitionStringDescriptionEntry>();
		for (int i = 0; i < this.entries.size(); i++) {
			TransitionStringDescriptionEntry currententry = this.entries.get(i);
			if (currententry.getSourceId().equals(sourceid)) {
				result.add(currententry);
			}
		}
		return result;
	}
	
	/**
	 * Find all incoming entry.
	 *
	 * @param targetid the targetid
	 * @return the array list
	 */
	public ArrayList<TransitionStringDescriptionEntry> findAllIncomingEntry(String targetid) {
		ArrayList<TransitionStringDescriptionEntry> result = new ArrayList<TransitionStringDescriptionEntry>();
		for (int i = 0; i < this.entries.size(); i++) {
			TransitionStringDescriptionEntry currententry = this.entries.get(i);
			if (currententry.getTargetId().equals(targetid)) {
				result.add(currententry);
			}
		}
		return result;
	}
	
	/**
	 * Gets the all entries.
	 *
	 * @return the all entries
	 */
	public ArrayList<TransitionStringDescriptionEntry> getAllEntries() {
		return this.entries;
	}
}
