/*
 * Mutable holder for one string; clear resets it to empty rather than null.
 */
package mibelio;

public class SSCThrowExpression {

    private String Variable;

    public String getVariable() {
        return Variable;
    }

    public void setVariable(String Variable) {
        this.Variable = Variable;
    }

    public void clear(){
        this.Variable = "";
    }

}
