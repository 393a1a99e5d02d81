/*
 * Holds one operation described by strings: its id, name, visibility and owner scope, a
 * concurrency flag, and its own ParameterStringDescriptionTable of parameters.
 * OperationStringDescriptionTable reaches into that nested table when it searches by parameter id.
 */
package quadaza;

public class OperationStringDescriptionEntry {
    private String id;
    private String name;
    private String visibility;
    private String ownerscope;
    private boolean isconcurrent;
    private ParameterStringDescriptionTable parametertable;

    /**
     * The parameter table is stored by reference, so parameters added to it later are seen through
     * this entry.
     */
    public OperationStringDescriptionEntry(String id, String name, String visibility, String ownerscope, boolean isconcurrent, ParameterStringDescriptionTable parametertable) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.ownerscope=ownerscope;
        this.isconcurrent=isconcurrent;
        this.parametertable=parametertable;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ParameterStringDescriptionTable getParameterTable() {
        return this.parametertable;
    }

    public String getOwnerScope() {
        return this.ownerscope;
    }

    public String getVisibility() {
        return this.visibility;
    }

    public boolean isIsconcurrent() {
        return this.isconcurrent;
    }
}
