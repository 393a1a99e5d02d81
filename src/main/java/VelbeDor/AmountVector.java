package VelbeDor;

/**
 * Encodes the Probability which number of partitions to choose for the e.g. splitting of nodes or the number of actions
 */
public class AmountVector extends SCProbabilityVector{

    private int amountCap;
    public AmountVector(int x, int amount){
        super(x);
        amountCap = amount;
    }
    public void setAmountCap(int amount){
        amountCap = amount;
    }
    public int getAmountCap(){
        return amountCap;
    }
    public int amountScaledTo(int x, int max){
        return Math.round(amountCap*probabilityScaledTo(x,max));
    }
    public int getMeanSplitNumber(){
        return Math.round(amountCap*getMeanProbability());
    }
    public void copyInto(AmountVector vectorA){
        if (vectorA.getMaxX() >= maxX)
        {
            for(int i = 0; i < maxX; i++){
                setProbability(i, vectorA.getProbability(i));
            }
           amountCap = vectorA.getAmountCap();
        }
    }
}
