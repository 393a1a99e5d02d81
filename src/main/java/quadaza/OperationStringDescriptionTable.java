/*
 * Keeps operation descriptions unique by id and in insertion order. Operations can be looked up by
 * their own id or by a parameter id found in their nested parameter tables. addEntry and
 * addAllEntry silently drop an id already present, keeping the first.
 */
package quadaza;

import java.util.ArrayList;

public class OperationStringDescriptionTable {
    private ArrayList<OperationStringDescriptionEntry> entries = new ArrayList<OperationStringDescriptionEntry>();

    /**
     * Linear scan for an equal id; returns null when none matches.
     */
    public OperationStringDescriptionEntry findEntry(String id) {
        OperationStringDescriptionEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    public void addEntry(String id, String name, String visibility, String ownerscope, boolean isconcurrent, ParameterStringDescriptionTable parametertable) {
        // check first if the entry exists in the table
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new OperationStringDescriptionEntry(id, name, visibility, ownerscope, isconcurrent, parametertable));
    }

    /**
     * Delegates to each operation's parameter table, so every entry needs a non-null table. An
     * operation appears at most once, and the result is empty, never null, when no operation has
     * the parameter.
     */
    public ArrayList<OperationStringDescriptionEntry> findEntryContainingParameter(String parameterid) {
        OperationStringDescriptionEntry currententry;
        ArrayList<OperationStringDescriptionEntry> result = new ArrayList<OperationStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getParameterTable().findEntry(parameterid) != null) {
                result.add(currententry);
            }
        }
        return result;
    }

    /**
     * Shares other's entry objects rather than copying them, and skips any id already present
     * here.
     */
    public void addAllEntry(OperationStringDescriptionTable other) {
        OperationStringDescriptionEntry currententry;
        for (int i=0; i<other.entries.size(); i++) {
            currententry = other.entries.get(i);
            if (this.findEntry(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }
}
