package VelbeDor;

/**
 * Basic probability encoding structure
 */
public class SCProbabilityVector {
    protected final int maxX;
    protected final float[] probabilities;

    public SCProbabilityVector(int x){
        maxX = x;
        probabilities = new float[x];
    }
    public float getProbability(int x){
        if(x >= 0 && x < maxX){
            return probabilities[x];
        }else return 0.0f;
    }
    public void setProbability(int x, float f){
        if(x >= 0 && x < maxX){
            probabilities[x] = f;}
    }
    public float getMeanProbability(){
        float total = 0;
        for(int i = 0; i < maxX; i++){
            total = total + probabilities[i];
        }
        return total/maxX;
    }
    public int getMaxX(){
        return maxX;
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
        int maxx;
        float increment;
        int surplus;
        float result;
        float[] floatlist;
        int pos;
        maxx = maxX;
        increment = (float)maxx/max;
        if(increment < 1){
            pos = Math.round(((float)x/max)*maxx);
            if(pos >= maxx){
                pos = maxx - 1;
            }
            return probabilities[pos];
        }else{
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


    public void copyInto(SCProbabilityVector vector){
        if (vector.getMaxX() >= maxX)
        {
            for(int i = 0; i < maxX; i++){
                setProbability(i, vector.getProbability(i));
            }
        }
    }

    public void setDefaultProbability(float defaultprobability){
        for(int i = 0; i < maxX;i++){
            setProbability(i, defaultprobability);
        }
    }
}
