/*
 * Holds one signal event by id, with its visibility and the string reference to its signal. It
 * carries no name and no lists.
 */
package quadaza;

public class StringIdSignalEventEntry {
    private String id;
    private String visibility;
    private String signalreference;

    public StringIdSignalEventEntry(String id, String visibility, String signalreference) {
        this.id=id;
        this.visibility=visibility;
        this.signalreference=signalreference;
    }

    public String getId() {
        return this.id;
    }

    public String getSignalReference() {
        return this.signalreference;
    }

    public String getVisibility() {
        return this.visibility;
    }
}
