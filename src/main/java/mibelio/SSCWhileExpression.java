/*
 * Mutable holder for two strings, each set and read independently.
 */
package mibelio;

public class SSCWhileExpression {
    private String Variable;
    private String Function;

    public String getVariable() {
        return Variable;
    }

    public void setVariable(String Variable) {
        this.Variable = Variable;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String Function) {
        this.Function = Function;
    }
    /**
     * Resets both fields to empty strings, so getters return empty afterward rather than null.
     */
    public void clear(){
        this.Variable = "";
        this.Function = "";
    }
}
