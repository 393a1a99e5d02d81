/*
 * Keeps signal event descriptions unique by id and in insertion order. It finds an entry by id, or
 * every entry that lists a given reception or occurrence id. Entries arrive only through addEntry,
 * which drops a repeated id silently. All lookups scan the whole list.
 */
package quadaza;

import java.util.ArrayList;

public class SignalEventStringDescriptionTable {
    private ArrayList<SignalEventStringDescriptionEntry> entries = new ArrayList<SignalEventStringDescriptionEntry>();

    public SignalEventStringDescriptionEntry findEntry(String id) {
        SignalEventStringDescriptionEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    /**
     * Keeps the first entry under an id; a later call with the same id changes nothing.
     */
    public void addEntry(String id, String name, String visibility, ArrayList<String> receptions, ArrayList<String> occurences) {
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new SignalEventStringDescriptionEntry(id, name, visibility, receptions, occurences));
    }

    /**
     * Returns each matching entry at most once, in table order, and an empty list when none
     * matches.
     */
    public ArrayList<SignalEventStringDescriptionEntry> findEntryContainingReception(String receptionid) {
        SignalEventStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<SignalEventStringDescriptionEntry> result = new ArrayList<SignalEventStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getReceptions();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(receptionid)) {
                    result.add(currententry);
                    // Ends the inner scan at the first hit, so a reception listed twice in one
                    // entry still yields that entry once.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same rule as the reception search, applied to the occurrence lists.
     */
    public ArrayList<SignalEventStringDescriptionEntry> findEntryContainingOccurence(String occurenceid) {
        SignalEventStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<SignalEventStringDescriptionEntry> result = new ArrayList<SignalEventStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getOccurences();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(occurenceid)) {
                    result.add(currententry);
                    break;
                }
            }
        }
        return result;
    }
}
