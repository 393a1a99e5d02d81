/*
 * Holds one dependency described by strings: its id, name, visibility, and two lists of ids, the
 * suppliers and the clients. DependencyStringDescriptionTable builds these entries and scans both
 * lists when it searches.
 */
package quadaza;

import java.util.ArrayList;

public class DependencyStringDescriptionEntry {
    private String id;
    private String name;
    private String visibility;
    private ArrayList<String> suppliers;
    private ArrayList<String> clients;

    /**
     * Both lists are kept as passed, not copied, so later changes the caller makes to them show
     * through the getters.
     */
    public DependencyStringDescriptionEntry(String id, String name, String visibility, ArrayList<String> suppliers, ArrayList<String> clients) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.suppliers=suppliers;
        this.clients=clients;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getSuppliers() {
        return this.suppliers;
    }

    public ArrayList<String> getClients() {
        return this.clients;
    }

    public String getVisibility() {
        return this.visibility;
    }

}
