/*
 * Holds one generalization described by strings: its id, name, visibility, and lists of child ids
 * and parent ids. GeneralizationStringDescriptionTable reads these lists back through the getters
 * when it searches.
 */
package quadaza;

import java.util.ArrayList;

public class GeneralizationStringDescriptionEntry {
    private String id;
    private String name;
    private String visibility;
    private ArrayList<String> children;
    private ArrayList<String> parents;

    /**
     * Children come before parents in the arguments; both lists are stored as passed, not copied.
     */
    public GeneralizationStringDescriptionEntry(String id, String name, String visibility, ArrayList<String> children, ArrayList<String> parents) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.children=children;
        this.parents=parents;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getParents() {
        return this.parents;
    }

    public ArrayList<String> getChildren() {
        return this.children;
    }

    public String getVisibility() {
        return this.visibility;
    }

}
