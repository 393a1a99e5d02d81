/*
 * Keeps one float per centrality interval in a fixed-size array, read either by direct index or
 * rescaled onto a different interval count. Direct reads and writes are bounds-checked against
 * maxX, probabilityScaledTo maps an index from another resolution onto this array, and
 * getMeanProbability averages every entry.
 */
package VelbeDor;

/**
 * Vector which stores a float value for each node centrality interval in the regions framework concept
 * The vector gets smaller when the number of intervals changes
 */
public class BidirectionalSCProbabilityVector {
    protected final int maxX;
    protected final float[] probabilities;

    public BidirectionalSCProbabilityVector(int x){
        maxX = x;
        probabilities = new float[x];
    }

    /**
     * Indices outside 0..maxX-1 yield 0.0f instead of throwing.
     */
    public float getProbability(int x){
        if(x >= 0 && x < maxX){
            return probabilities[x];
        }else return 0.0f;
    }
    /**
     * Out-of-range writes are silently ignored.
     */
    public void setProbability(int x, float f){
        if(x >= 0 && x < maxX){
            probabilities[x] = f;}
    }
    /**
     * Projects x from a scale of max intervals onto this array's maxX intervals; increment is how
     * many own slots cover one target interval.
     */
    public float probabilityScaledTo(int x, int max){
        int maxx;
        float increment;
        int surplus;
        float result;
        float[] floatlist;
        int pos;
        maxx = maxX;
        increment = (float)maxx/max;
        if(increment < 1){
            // Vector shorter than max: pick the single nearest slot, e.g. maxX=4, max=8, x=7 gives
            // round(3.5)=4, clamped to 3.
            pos = Math.round(((float)x/max)*maxx);
            if(pos >= maxx){
                pos = maxx - 1;
            }
            return probabilities[pos];
        }else{
            // Otherwise average the surplus slots ending just before pos, e.g. maxX=10, max=5, x=2
            // gives surplus 2, pos 4, mean of entries 2 and 3.
            surplus = Math.round(increment);
            pos = Math.round(((float)x/max)*maxx);
            if(pos - surplus < 0){
                pos = surplus;
            }
            if(pos > maxx){
                pos = maxx;
            }
            floatlist = new float[surplus];
            for(int i = pos-surplus; i < pos; i++){
                floatlist[i-pos+surplus] = probabilities[i];
            }
            result = 0;
            for(int i = 0; i < floatlist.length; i++){
                result = result + floatlist[i];
            }
            result = result/(floatlist.length);
            return result;
        }
    }

    public float getMeanProbability(){
        float total = 0;
        for(int i = 0; i < probabilities.length; i++){
            total = total + probabilities[i];
        }
        return total/probabilities.length;

    }
}
