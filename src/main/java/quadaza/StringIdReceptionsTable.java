/*
 * Stores reception descriptions in insertion order and finds one by id with a linear scan.
 */
package quadaza;

import java.util.ArrayList;

public class StringIdReceptionsTable {
    private ArrayList<StringIdReceptionsEntry> entries = new ArrayList<StringIdReceptionsEntry>();

    public StringIdReceptionsEntry findEntry(String id) {
        StringIdReceptionsEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    public void addEntry(String id, String name, String visibility, String ownerscope, String signalreference) {
        // A repeated id is dropped silently, so findEntry keeps returning the first reception
        // stored under it.
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new StringIdReceptionsEntry(id, name, visibility, ownerscope, signalreference));
    }
}
