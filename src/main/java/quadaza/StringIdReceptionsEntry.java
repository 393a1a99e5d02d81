/*
 * Holds one reception described by strings: its id, name, visibility, owner scope and a signal
 * reference, all kept as given and read back through getters.
 */
package quadaza;

public class StringIdReceptionsEntry {
    private String id;
    private String name;
    private String visibility;
    private String ownerscope;
    private String signalreference;

    /**
     * Takes its five strings in field order; none is checked, so nulls are stored as they are.
     */
    public StringIdReceptionsEntry(String id, String name, String visibility, String ownerscope, String signalreference) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.ownerscope=ownerscope;
        this.signalreference=signalreference;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOwnerscope() {
        return this.ownerscope;
    }

    public String getSignalreference() {
        return this.signalreference;
    }

    public String getVisibility() {
        return this.visibility;
    }
}
