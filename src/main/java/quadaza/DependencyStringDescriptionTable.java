/*
 * Keeps dependency descriptions in insertion order and looks them up by their own id or by a
 * supplier or client id they list. Ids stay unique within a table because addEntry and addAllEntry
 * both ask findEntry first and silently drop an id already present. The first entry stored under
 * an id therefore wins. Every lookup is a linear scan over the list.
 */
package quadaza;

import java.util.ArrayList;

public class DependencyStringDescriptionTable {
    private ArrayList<DependencyStringDescriptionEntry> entries = new ArrayList<DependencyStringDescriptionEntry>();

    /**
     * Returns the first entry whose id equals the argument, or null; a null argument matches
     * nothing.
     */
    public DependencyStringDescriptionEntry findEntry(String id) {
        DependencyStringDescriptionEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    /**
     * The entry is built only after the duplicate check, so a repeated id leaves both the table
     * and the earlier entry unchanged.
     */
    public void addEntry(String id, String name, String visibility, ArrayList<String> suppliers, ArrayList<String> clients) {
        // check first if the entry exists in the table
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new DependencyStringDescriptionEntry(id, name, visibility, suppliers, clients));
    }

    /**
     * Collects, in table order, every entry whose supplier list holds the id, and returns an empty
     * list, never null, when none does.
     */
    public ArrayList<DependencyStringDescriptionEntry> findEntryContainingSupplier(String supplierid) {
        DependencyStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<DependencyStringDescriptionEntry> result = new ArrayList<DependencyStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getSuppliers();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(supplierid)) {
                    result.add(currententry);
                    // Stops at the first hit, so an entry with suppliers [a, a] is added once, not
                    // twice.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same scan as the supplier search, run over each entry's client list.
     */
    public ArrayList<DependencyStringDescriptionEntry> findEntryContainingClient(String clientid) {
        DependencyStringDescriptionEntry currententry;
        ArrayList<String> currentlist;
        ArrayList<DependencyStringDescriptionEntry> result = new ArrayList<DependencyStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            currentlist = currententry.getClients();

            for (int j=0; j<currentlist.size(); j++) {
                if (currentlist.get(j).equals(clientid)) {
                    result.add(currententry);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Appends the other table's entry objects themselves, so both tables then share them. Merging
     * a table into itself adds nothing, because every id is already found.
     */
    public void addAllEntry(DependencyStringDescriptionTable other) {
        DependencyStringDescriptionEntry currententry;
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
