/*
 * Maps string ids to UClass objects by linear search, keeping the first UClass added under each
 * id. Entries come singly, or are merged from another table or a plain list.
 */
package quadaza;

import java.util.ArrayList;

import solbedex.UClass;

public class StringIdUClassTable {
    private ArrayList<StringIdUClassEntry> entries = new ArrayList<StringIdUClassEntry>();

    public UClass findUClass(String id) {
        StringIdUClassEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry.getUClass();
            }
        }
        return null;
    }

    public void addEntry(String id, UClass uclass) {
        // A non-null result counts as present, so an id stored with a null UClass can be appended
        // again.
        if (this.findUClass(id) != null) {
            return;
        }
        this.entries.add(new StringIdUClassEntry(id, uclass));
    }

    /**
     * Shares other's entry objects and skips ids already mapped.
     */
    public void addAllEntry(StringIdUClassTable other) {
        StringIdUClassEntry currententry;
        for (int i=0; i<other.entries.size(); i++) {
            currententry = other.entries.get(i);
            if (this.findUClass(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }

    /**
     * Merges a bare list like the table overload. If the list holds one id twice, only the first
     * is added, since the second is then found.
     */
    public void addAllEntry(ArrayList<StringIdUClassEntry> other) {
        StringIdUClassEntry currententry;
        for (int i=0; i<other.size(); i++) {
            currententry = other.get(i);
            if (this.findUClass(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }
}
