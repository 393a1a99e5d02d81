/*
 * Stores signal events in insertion order and finds one by id with a linear scan.
 */
package quadaza;

import java.util.ArrayList;

public class StringIdSignalEventTable {
    private ArrayList<StringIdSignalEventEntry> entries = new ArrayList<StringIdSignalEventEntry>();

    public void addEntry(String id, String visibility, String signalreference) {
        // Checks for the id before building an entry, so a repeated id is ignored and findEntry
        // keeps returning the first entry.
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new StringIdSignalEventEntry(id, visibility, signalreference));
    }

    public StringIdSignalEventEntry findEntry(String id) {
        StringIdSignalEventEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }
}
