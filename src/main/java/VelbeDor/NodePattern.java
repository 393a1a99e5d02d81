package VelbeDor;

import java.util.ArrayList;

/**
 * Vector which stores a probability value and an amount for each node type (e.g.bubble, concurrency, transreduction)
 * In addition a splitting probability vector for each interval for all other nodes which can contain the node of this region information
 * This vector gets smaller when the number of intervals changes
 */
public class NodePattern extends EdgePattern{
    private final ArrayList<SplitPattern> splitNextVector;
    private final ArrayList<SplitPattern> splitPrevVector;

    /**
     * Both split lists get one pattern per interval, and each pattern is itself x entries long, so
     * each direction holds x by x split values.
     */
    public  NodePattern(int x,int amount, float defaultP, float defaultA,float defaultS){
        super(x,amount,defaultP,defaultA);
        splitNextVector = new ArrayList<>(x);
        splitPrevVector = new ArrayList<>(x);
        for(int i = 0; i < x; i++){
            splitNextVector.add(i,new SplitPattern(x,defaultS));
            splitPrevVector.add(i,new SplitPattern(x,defaultS));
        }
    }

    public  NodePattern(SCProbabilityVector vectorP, AmountVector vectorA, float defaultS){
        super(vectorP,vectorA);
        splitNextVector = new ArrayList<>(vectorP.getMaxX());
        splitPrevVector = new ArrayList<>(vectorP.getMaxX());
        for(int i = 0; i < vectorP.getMaxX(); i++){
            splitNextVector.add(i,new SplitPattern(vectorP.getMaxX(),defaultS));
            splitPrevVector.add(i,new SplitPattern(vectorP.getMaxX(),defaultS));
        }
    }

    /**
     * Indices outside the list are ignored silently. The shown code only replaces entries, so the
     * list size stays as built by the constructor.
     */
    public void setSplitNextPattern(int x, SplitPattern sp){
        if(!splitNextVector.isEmpty() && x >= 0 && x < splitNextVector.size()){
            splitNextVector.set(x,sp);
        }
    }
    /**
     * An index out of range yields a fresh pattern of size 0 rather than null. It is not stored,
     * so values set on it never reach this vector.
     */
    public SplitPattern getSplitNextPattern(int x){
        if(!splitNextVector.isEmpty() && x >= 0 && x < splitNextVector.size()){
            return splitNextVector.get(x);
        }else return new SplitPattern(0, 0);
    }
    public void setSplitPrevPattern(int x, SplitPattern sp){
        if(!splitPrevVector.isEmpty() && x >= 0 && x < splitPrevVector.size()){
            splitPrevVector.set(x,sp);
        }
    }
    public SplitPattern getSplitPrevPattern(int x){
        if(!splitPrevVector.isEmpty() && x >= 0 && x < splitPrevVector.size()){
            return splitPrevVector.get(x);
        }else return new SplitPattern(0, 0);
    }
    /**
     * returns a splitpattern for the interval-based implementation concept of the nodes
     * the splitpattern can be a merged sizecopy of multiple instances
     * The total amount of intervals depends on the size of the old state chart used for the initial training.
     * Now whenever the total amount of nodes changes, since we have different state charts available, we have to make a scale transformation in order to make the training results usable
     * @param x interval-position i of the vector to be observed interpreted on scale 1 to max
     * @param max explicit number of duplicates needed, so that x-interval with vector of size max is equivalent to x-interval with size of this vector
     * @return splitpattern
     */
    public SplitPattern getSplitPatternNextScaledTo(int x, int max){
        int maxx;
        float increment;
        int surplus;
        int pos;
        SplitPattern result;
        ArrayList<SplitPattern> splitlist;
        maxx = getMaxX();
        increment= (float)maxx/max;
        // With fewer stored intervals than max, the nearest one is picked. For example,
        // getMaxX()=4, max=10, x=7 gives round(2.8)=3. The stored instance itself is returned, so
        // changes by the caller reach this vector.
        if(increment < 1){
            pos = Math.round(((float)x/max)*maxx);
            if(pos >= maxx){
                pos = maxx - 1;
            }
            return splitNextVector.get(pos);
        }else{
            // With at least as many stored intervals as max, the surplus patterns in [pos-surplus,
            // pos) are averaged. For example, getMaxX()=10, max=4, x=1 gives surplus=round(2.5)=3
            // and pos=round(2.5)=3, so entries 0 to 2 are averaged. When getMaxX() equals max, the
            // window is the single entry x-1.
            surplus = Math.round(increment);
            pos = Math.round(((float)x/max)*maxx);
            // The window is shifted right so it never starts below 0, so x=0 still averages the
            // first surplus entries. The next check keeps it from ending past the last entry.
            if(pos - surplus < 0){pos = surplus;}
            if(pos > maxx){pos = maxx;}
            splitlist = new ArrayList<>(surplus);
            for(int i=pos-surplus; i < pos; i++){
                splitlist.add(i-pos+surplus,splitNextVector.get(i));
            }
            // work on a copy so the stored pattern is not changed by the averaging
            result = new SplitPattern(splitlist.get(0).toSCProbabilityVector());
            for(int i=1; i < splitlist.size(); i++){
                result.sumIt(splitlist.get(i));
            }
            result.divideIt(splitlist.size());
            return result;
        }

    }
    /**
     * This uses the same mapping as getSplitPatternNextScaledTo, applied to the previous-direction
     * patterns.
     */
    public SplitPattern getSplitPatternPrevScaledTo(int x, int max){
        int maxx;
        float increment;
        int surplus;
        int pos;
        SplitPattern result;
        ArrayList<SplitPattern> splitlist;
        maxx = getMaxX();
        increment= (float)maxx/max;
        if(increment < 1){
            pos = Math.round(((float)x/max)*maxx);
            if(pos >= maxx){
                pos = maxx - 1;
            }
            // As in the next-direction variant, this branch returns the stored instance, not a
            // copy.
            return splitPrevVector.get(pos);
        }else{
            surplus = Math.round(increment);
            pos = Math.round(((float)x/max)*maxx);
            if(pos - surplus < 0){pos = surplus;}
            if(pos > maxx){pos = maxx;}
            splitlist = new ArrayList<>(surplus);
            for(int i=pos-surplus; i < pos; i++){
                splitlist.add(i-pos+surplus,splitPrevVector.get(i));
            }
            // work on a copy so the stored pattern is not changed by the averaging
            result = new SplitPattern(splitlist.get(0).toSCProbabilityVector());
            for(int i=1; i < splitlist.size(); i++){
                result.sumIt(splitlist.get(i));
            }
            result.divideIt(splitlist.size());
            return result;
        }

    }

    public int getSizeNext(){
        return splitNextVector.size();
    }
    public int getSizePrev(){
        return splitPrevVector.size();
    }
    public void setDefaultSplit(float defaultNext, float defaultPrev){
        SplitPattern temp;
        // set() only replaces entries, so each list must already hold getMaxX() entries. A new
        // pattern is made for every slot so that no two slots share one instance.
        for(int i = 0; i < getMaxX(); i++){
            temp = new SplitPattern(getMaxX(),defaultNext);
            splitNextVector.set(i,temp);
        }
        for(int i = 0; i < getMaxX(); i++){
            temp = new SplitPattern(getMaxX(),defaultPrev);
            splitPrevVector.set(i,temp);
        }

    }
    /**
     * This copies values from vectorE into this object, so vectorE must be at least as large in
     * every part. Probability and amount are copied before the split sizes are checked, so if
     * vectorE has shorter split lists, only the splits keep their old values.
     */
    public  void copyInto(NodePattern vectorE){
        if(vectorE.getVectorP().getMaxX() >= probabilityVector.getMaxX()&& vectorE.getVectorA().getMaxX() >= amountVector.getMaxX())
        {
            probabilityVector.copyInto(vectorE.getVectorP());
            amountVector.copyInto(vectorE.getVectorA());
            if(vectorE.getSizeNext() >= this.getSizeNext() && vectorE.getSizePrev() >= this.getSizePrev()){
                for(int i = 0; i < this.getSizeNext(); i++){
                    splitNextVector.get(i).copyInto(vectorE.getSplitNextPattern(i).toSCProbabilityVector());
                }
                for(int i = 0; i < this.getSizePrev(); i++){
                    splitPrevVector.get(i).copyInto(vectorE.getSplitPrevPattern(i).toSCProbabilityVector());
                }
            }

        }
    }
}
