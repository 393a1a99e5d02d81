/*
 * Holds one parameter described by strings: its id, name, visibility and data type id, plus a
 * boolean kind read through isReturnKind. A true kind marks a return parameter; false marks an
 * input parameter.
 */
package quadaza;

public class ParameterStringDescriptionEntry {
    private String id;
    private String name;
    private String visibility;
    private boolean kind;
    private String datatypeid;

    public ParameterStringDescriptionEntry(String id, String name, String visibility, boolean kind, String datatypeid) {
        this.id=id;
        this.name=name;
        this.visibility=visibility;
        this.kind=kind;
        this.datatypeid=datatypeid;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDatatypeid() {
        return this.datatypeid;
    }

    public boolean isReturnKind() {
        return this.kind;
    }

    public String getVisibility() {
        return this.visibility;
    }
}
