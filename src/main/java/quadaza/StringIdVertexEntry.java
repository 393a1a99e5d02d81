/*
 * Pairs a string id with a uml_sc_core Vertex, as one row of StringIdVertexTable.
 */
package quadaza;

import uml_sc_core.Vertex;

public class StringIdVertexEntry {
    private String id;
    private Vertex vertex;

    public StringIdVertexEntry(String id, Vertex vertex) {
        this.id=id;
        this.vertex=vertex;
    }

    public String getId() {
        return this.id;
    }

    public Vertex getVertex() {
        return this.vertex;
    }

}
