/*
 * Keeps generalization descriptions unique by id and in insertion order, with lookups by id, by a
 * child id or by a parent id. addEntry and addAllEntry drop a repeated id without notice, so the
 * first entry stored under an id is the one findEntry returns. All searches scan the whole list
 * linearly.
 */
package quadaza;

import java.util.ArrayList;

public class GeneralizationStringDescriptionTable {
    private ArrayList<GeneralizationStringDescriptionEntry> entries = new ArrayList<GeneralizationStringDescriptionEntry>();

    /**
     * Returns the first entry with an equal id, or null when none has it; a null argument never
     * matches.
     */
    public GeneralizationStringDescriptionEntry findEntry(String id) {
        GeneralizationStringDescriptionEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    /**
     * A repeated id returns before any entry is built, so the stored entry and its lists stay as
     * they were.
     */
    public void addEntry(String id, String name, String visibility, ArrayList<String> children, ArrayList<String> parents) {
        // check first if the entry exists in the table
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new GeneralizationStringDescriptionEntry(id, name, visibility, children, parents));
    }

    /**
     * Lists, in table order, each entry whose children include the id; the result is empty, never
     * null, when nothing matches.
     */
    public ArrayList<GeneralizationStringDescriptionEntry> findEntryContainingChild(String childid) {
        GeneralizationStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<GeneralizationStringDescriptionEntry> result = new ArrayList<GeneralizationStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getChildren();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(childid)) {
                    result.add(currententry);
                    // Breaking here means an entry naming the same child twice, e.g. children [c,
                    // c], appears in the result once.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Mirrors the child search over each entry's parent list, with the same one-result-per-entry
     * rule.
     */
    public ArrayList<GeneralizationStringDescriptionEntry> findEntryContainingParent(String parentid) {
        GeneralizationStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<GeneralizationStringDescriptionEntry> result = new ArrayList<GeneralizationStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getParents();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(parentid)) {
                    result.add(currententry);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Adds other's entries by reference, skipping ids this table already holds, so the earlier
     * entry keeps priority over the incoming one.
     */
    public void addAllEntry(GeneralizationStringDescriptionTable other) {
        GeneralizationStringDescriptionEntry currententry;
        for (int i=0; i < other.entries.size(); i++) {
            currententry = other.entries.get(i);
            // check first if the entry exists in the table
            if (this.findEntry(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }

}
