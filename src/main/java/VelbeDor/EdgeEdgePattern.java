package VelbeDor;

/**
 * Encodes the probability structure to generate edges between incoming and outgoing edges of two nodes.
 */
public class EdgeEdgePattern{
    private final SCProbabilityVector eventProbability;//true if an action transits an event edge
    private final SCProbabilityVector guardProbability;//true if an action transits a guarded edge
    private final AmountVector actionlistProbability;//true if an action transits a guarded edge with x actionlist elements
    private final SCProbabilityVector event_memRatio;//true if an action transits an event edge with y times the proportion of a memory edge

    public  EdgeEdgePattern(int x,int amount, float defaultP){
        eventProbability = new SCProbabilityVector(x);
        eventProbability.setDefaultProbability(defaultP);
        guardProbability = new SCProbabilityVector(x);
        guardProbability.setDefaultProbability(defaultP);
        actionlistProbability = new AmountVector(x,amount);
        actionlistProbability.setDefaultProbability(defaultP);
        event_memRatio = new SCProbabilityVector(x);
        event_memRatio.setDefaultProbability(defaultP);
    }

    public  EdgeEdgePattern(SCProbabilityVector event, SCProbabilityVector guard, AmountVector action, SCProbabilityVector em){
        eventProbability = event;
        guardProbability = guard;
        actionlistProbability = action;
        event_memRatio = em;
    }

    public SCProbabilityVector getEventProbability(){
        return eventProbability;
    }
    public SCProbabilityVector getGuardProbability(){
        return guardProbability;
    }
    public AmountVector getActionListLengthProbability(){
        return actionlistProbability;
    }
    public SCProbabilityVector getActionListRatioMemEvent(){
        return event_memRatio;
    }
    /**
     * returns a probability value for the interval-based implementation concept of the EdgeEdges
     * The total amount of intervals depends on the size of the old state chart used for the initial training.
     * Now whenever the total amount of nodes changes, since we have different state charts available, we have to make a scale transformation in order to make the training results usable
     * @param x interval-position i of the vector to be observed interpreted on scale 1 to max
     * @param max explicit number of duplicates needed, so that x-interval with vector of size max is equivalent to x-interval with size of this vector
     * @return probability
     */
    public float getEventProbabilityScaledTo(int x, int max){
        return  eventProbability.probabilityScaledTo(x,max);
    }
    public float getGuardProbabilityScaledTo(int x, int max){
        return  guardProbability.probabilityScaledTo(x,max);
    }
    public float getActionListLengthProbabilityScaledTo(int x, int max){
        return  actionlistProbability.probabilityScaledTo(x,max);
    }
    public float getActionListRatioMemEventScaledTo(int x, int max){
        return  event_memRatio.probabilityScaledTo(x,max);
    }
    public void copyInto(EdgeEdgePattern vectorE){
        eventProbability.copyInto(vectorE.getEventProbability());
        guardProbability.copyInto(vectorE.getGuardProbability());
        actionlistProbability.copyInto(vectorE.getActionListLengthProbability());
        event_memRatio.copyInto(vectorE.getActionListRatioMemEvent());
    }
}
