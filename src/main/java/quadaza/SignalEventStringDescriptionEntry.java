/*
 * Holds one signal event described by strings: its id, name, visibility, and lists of reception
 * ids and occurrence ids. SignalEventStringDescriptionTable scans both lists when it searches.
 */
package quadaza;

import java.util.ArrayList;

public class SignalEventStringDescriptionEntry {
    private String id;
    private String name;
    private String visibility;
    private ArrayList<String> receptions;
    private ArrayList<String> occurences;

    /**
     * Receptions come before occurrences in the arguments; both lists are kept as passed, not
     * copied.
     */
    public SignalEventStringDescriptionEntry(String id, String name, String visibility, ArrayList<String> receptions, ArrayList<String> occurences) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.receptions=receptions;
        this.occurences=occurences;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getOccurences() {
        return this.occurences;
    }

    public ArrayList<String> getReceptions() {
        return this.receptions;
    }

    public String getVisibility() {
        return this.visibility;
    }

}
