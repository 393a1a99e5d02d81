/*
 * Keeps the parameters of one operation, unique by id and in insertion order. They can be filtered
 * by data type id or by the return flag. addEntry and addAllEntry drop a repeated id silently,
 * keeping the first. Each entry falls in exactly one of getAllReturnParameters and
 * getAllInputParameters, so the two results together cover the whole table.
 */
package quadaza;

import java.util.ArrayList;

public class ParameterStringDescriptionTable {
    private ArrayList<ParameterStringDescriptionEntry> entries = new ArrayList<ParameterStringDescriptionEntry>();

    /**
     * Returns the first parameter with an equal id, or null; a null argument never matches.
     */
    public ParameterStringDescriptionEntry findEntry(String id) {
        ParameterStringDescriptionEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry;
            }
        }
        return null;
    }

    public void addEntry(String id, String name, String visibility, boolean kind, String datatypeid) {
        // check first if the entry exists in the table
        if (this.findEntry(id) != null) {
            return;
        }
        this.entries.add(new ParameterStringDescriptionEntry(id, name, visibility, kind, datatypeid));
    }

    /**
     * Calls equals on each stored data type id, so every entry needs a non-null one. Several
     * entries can match: two parameters sharing data type id d are both returned.
     */
    public ArrayList<ParameterStringDescriptionEntry> findEntryWithDataType(String datatypeid) {
        ParameterStringDescriptionEntry currententry;
        ArrayList<ParameterStringDescriptionEntry> result = new ArrayList<ParameterStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getDatatypeid().equals(datatypeid)) {
                result.add(currententry);
            }
        }
        return result;
    }

    /**
     * Merges another table's entries by reference, skipping ids already here.
     */
    public void addAllEntry(ParameterStringDescriptionTable other) {
        ParameterStringDescriptionEntry currententry;
        for (int i=0; i<other.entries.size(); i++) {
            currententry = other.entries.get(i);
            if (this.findEntry(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }

    /**
     * Builds a new list in table order. For x marked as return and y, z as input, it holds only x,
     * while getAllInputParameters gives y, z.
     */
    public ArrayList<ParameterStringDescriptionEntry> getAllReturnParameters() {
        ParameterStringDescriptionEntry currententry;
        ArrayList<ParameterStringDescriptionEntry> result = new ArrayList<ParameterStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.isReturnKind()) {
                result.add(currententry);
            }
        }
        return result;
    }

    public ArrayList<ParameterStringDescriptionEntry> getAllInputParameters() {
        ParameterStringDescriptionEntry currententry;
        ArrayList<ParameterStringDescriptionEntry> result = new ArrayList<ParameterStringDescriptionEntry>();
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (!currententry.isReturnKind()) {
                result.add(currententry);
            }
        }
        return result;
    }
}
