/*
 * Maps string ids to DataType objects by linear search, keeping the first DataType added under
 * each id. Entries can come one at a time, or be merged from another table or from a plain list.
 */
package quadaza;

import java.util.ArrayList;

import solbedex.DataType;

public class StringIdDataTypeTable {
    private ArrayList<StringIdDataTypeEntry> entries = new ArrayList<StringIdDataTypeEntry>();

    public DataType findDataType(String id) {
        StringIdDataTypeEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry.getDataType();
            }
        }
        return null;
    }

    public void addEntry(String id, DataType datatype) {
        // Presence is judged by a non-null DataType, so an id stored with null counts as absent
        // and can be appended again.
        if (this.findDataType(id) != null) {
            return;
        }
        this.entries.add(new StringIdDataTypeEntry(id, datatype));
    }

    /**
     * Shares the other table's entry objects and skips ids already mapped.
     */
    public void addAllEntry(StringIdDataTypeTable other) {
        StringIdDataTypeEntry currententry;
        for (int i=0; i<other.entries.size(); i++) {
            currententry = other.entries.get(i);
            if (this.findDataType(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }

    /**
     * Works like the table overload, for a bare list. If the list holds one id twice, only the
     * first is added, because the second is then found.
     */
    public void addAllEntry(ArrayList<StringIdDataTypeEntry> other) {
        StringIdDataTypeEntry currententry;
        for (int i=0; i<other.size(); i++) {
            currententry = other.get(i);
            if (this.findDataType(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }
}
