package VelbeDor;

/**
 * Vector which stores a probability value and an amount for each edge type (e.g.normal edge, memory or event edge)
 * Each framework region knows all edges which starts in this region
 * In addition a amount number specifies how many partitions each edge splits into
 * This vector gets smaller when the number of intervals changes
 */
public class EdgePattern {
    protected final SCProbabilityVector probabilityVector;
    protected final AmountVector amountVector;

    public  EdgePattern(int x,int amount, float defaultP, float defaultA){
        probabilityVector = new SCProbabilityVector(x);
        amountVector = new AmountVector(x,amount);
        setDefaults(defaultP,defaultA);
    }
    public  EdgePattern(SCProbabilityVector vectorP, AmountVector vectorA){
        probabilityVector = new SCProbabilityVector(vectorP.getMaxX());
        probabilityVector.copyInto(vectorP);
        amountVector = new AmountVector(vectorA.getMaxX(),vectorA.getAmountCap());
        amountVector.copyInto(vectorA);
    }

    public SCProbabilityVector getVectorP() {
        return probabilityVector;
    }
    public AmountVector getVectorA() {
        return amountVector;
    }

    public float getProbability(int x){
        return probabilityVector.getProbability(x);
        }
    public void setProbability(int x, float f){
        probabilityVector.setProbability(x,f);
    }
    public float getMeanProbability(){
        return  probabilityVector.getMeanProbability();
    }
    public int getMaxX(){
        return  probabilityVector.getMaxX();
    }

    public int getAmountCap(){
        return amountVector.getAmountCap();
    }

    /**
     * returns a probability value for the interval-based implementation concept of the edges
     * The total amount of intervals depends on the size of the old state chart used for the initial training.
     * Now whenever the total amount of nodes changes, since we have different state charts available, we have to make a scale transformation in order to make the training results usable
     * @param x interval-position i of the vector to be observed interpreted on scale 1 to max
     * @param max explicit number of duplicates needed, so that x-interval with vector of size max is equivalent to x-interval with size of this vector
     * @return probability
     */
    public float probabilityScaledTo(int x, int max){
        return  probabilityVector.probabilityScaledTo(x,max);
    }

    public float getAmountProbability(int x){
        return amountVector.getProbability(x);
    }
    public void setAmountProbability(int x, float f){
        amountVector.setProbability(x,f);
    }
    public void setAmountCap(int amount){
      amountVector.setAmountCap(amount);
    }
    public int amountScaledTo(int x, int max){
        return amountVector.amountScaledTo(x,max);
    }
    public int getMeanSplitNumber(){
        return amountVector.getMeanSplitNumber();
    }

    public void setDefaults(float defaultprobability,float defaultamount){
        probabilityVector.setDefaultProbability(defaultprobability);
        amountVector.setDefaultProbability(defaultamount);
    }
    public void copyInto(EdgePattern vectorE){
        if (vectorE.getVectorP().getMaxX() >= probabilityVector.getMaxX() && vectorE.getVectorA().getMaxX() >= amountVector.getMaxX())
        {
            probabilityVector.copyInto(vectorE.getVectorP());
            amountVector.copyInto(vectorE.getVectorA());
        }
    }
}
