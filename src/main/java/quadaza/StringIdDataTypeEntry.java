/*
 * Pairs a string id with the solbedex DataType it names, as one row of StringIdDataTypeTable.
 */
package quadaza;

import solbedex.DataType;

public class StringIdDataTypeEntry {
    private String id;
    private DataType datatype;

    public StringIdDataTypeEntry(String id, DataType datatype) {
        this.id=id;
        this.datatype=datatype;
    }

    public String getId() {
        return this.id;
    }

    public DataType getDataType() {
        return this.datatype;
    }

}
