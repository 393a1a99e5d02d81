/*
 * Maps string ids to Vertex objects by linear search, keeping the first Vertex added under each
 * id. Entries come singly, or are merged from another table or a plain list.
 */
package quadaza;

import java.util.ArrayList;

import uml_sc_core.Vertex;

public class StringIdVertexTable {
    private ArrayList<StringIdVertexEntry> entries = new ArrayList<StringIdVertexEntry>();

    public Vertex findVertex(String id) {
        StringIdVertexEntry currententry;
        for (int i=0; i < this.entries.size(); i++) {
            currententry = this.entries.get(i);
            if (currententry.getId().equals(id)) {
                return currententry.getVertex();
            }
        }
        return null;
    }

    public void addEntry(String id, Vertex vertex) {
        // A non-null result counts as present, so an id stored with a null Vertex can be appended
        // again.
        if (this.findVertex(id) != null) {
            return;
        }
        this.entries.add(new StringIdVertexEntry(id, vertex));
    }

    /**
     * Shares other's entry objects and skips ids already mapped.
     */
    public void addAllEntry(StringIdVertexTable other) {
        StringIdVertexEntry currententry;
        for (int i=0; i<other.entries.size(); i++) {
            currententry = other.entries.get(i);
            if (this.findVertex(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }

    /**
     * Merges a bare list like the table overload. If the list holds one id twice, only the first
     * is added, since the second is then found.
     */
    public void addAllEntry(ArrayList<StringIdVertexEntry> other) {
        StringIdVertexEntry currententry;
        for (int i=0; i<other.size(); i++) {
            currententry = other.get(i);
            if (this.findVertex(currententry.getId()) == null) {
                this.entries.add(currententry);
            }
        }
        return;
    }
}
