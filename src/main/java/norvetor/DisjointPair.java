/*
 * Holds two State references fixed at construction and returns them unchanged as the left and
 * right states.
 */
package norvetor;

import garvaza.State;

public class DisjointPair {

    private State leftstate;
    private State rightstate;

    public DisjointPair(State ls, State rs) {
        this.leftstate=ls;
        this.rightstate=rs;
    }


    public State getLeftState() {
        return leftstate;
    }

    public State getRightState() {
        return rightstate;
    }   

}
