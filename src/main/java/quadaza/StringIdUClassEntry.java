/*
 * Pairs a string id with the solbedex UClass it names, as one row of StringIdUClassTable.
 */
package quadaza;

import solbedex.UClass;

public class StringIdUClassEntry {
    private String id;
    private UClass uclass;

    public StringIdUClassEntry(String id, UClass uclass) {
        this.id=id;
        this.uclass=uclass;
    }

    public String getId() {
        return this.id;
    }

    public UClass getUClass() {
        return this.uclass;
    }

}
