package VelbeDor;

/**
 * Vector which stores a float value for each node centrality interval in the regions framework concept
 * The vector gets smaller when the number of intervals changes
 */
public class SplitPattern {
    private final int maxX;
    private final float[] probabilities;

    /**
     * maxX is fixed. Every accessor ignores indices outside 0 to maxX-1, and reading one gives 0.
     */
    public  SplitPattern(int x, float defaultsplit){
        maxX = x;
        probabilities = new float[x];
        setDefaultProbability(defaultsplit);
    }
    public SplitPattern(SCProbabilityVector vector){
        maxX = vector.getMaxX();
        probabilities = new float[vector.getMaxX()];
        for(int i=0; i < vector.getMaxX(); i++){
            probabilities[i] = vector.getProbability(i);
        }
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
    public int getMaxX(){
        return maxX;
    }
    public SCProbabilityVector toSCProbabilityVector(){
        SCProbabilityVector vector = new SCProbabilityVector(this.getMaxX());
        for(int i = 0; i < this.getMaxX(); i++){
            vector.setProbability(i,probabilities[i]);
        }
        return vector;
    }

    /**
     *
     * @param numberofobjects number of the nodes to be distributed at the ratios of the intervals in the splitpattern
     * @param numberofpartitions number of partitions the region is splitted into
     * @return array with the number of objects for each split interval
     */
    public int[] getSplitPattern(int numberofobjects, int numberofpartitions){
        int interval;
        int start, end;
        int numberofdummies;
        int sum, max;
        float currentmax, percentage;
        float areacounter;
        float totalarea;
        float[] areas;
        int[] result;

        // A partition count of zero or less gives an empty array.
        if(numberofpartitions > 0){
            if(numberofpartitions <= maxX +1){
                // Intervals are grouped round((maxX+1)/numberofpartitions) at a time, and all
                // partitions but the last sum a full group. For example, maxX=10 with 3 partitions
                // gives interval=4 and partitions [0,4) and [4,8).
                interval = Math.round((maxX +1)/ (float) numberofpartitions);
                areas = new float[numberofpartitions];
                areacounter = 0;
                totalarea = 0;
                for(int i=0; i < numberofpartitions-1; i++){
                    areacounter = 0;
                    start=i*interval;
                    end=(i+1)*interval;
                    for(int j=start; j < end; j++){
                        areacounter = areacounter + this.getProbability(j);
                    }
                    areas[i]=areacounter;//save the area
                    totalarea = totalarea+areacounter;
                }
                areacounter = 0;
                // Continuing the example, 12 > 10, so the last partition sums entries 8 and 9,
                // then adds entry 9 once more for 4-(10-8+1)=1 dummy.
                if(interval*numberofpartitions > maxX){//we have to fill up the remaining intervals with a percentage of their total value
                    start=(numberofpartitions-1)*interval;
                    end= maxX;
                    for(int j=start; j < end; j++){//just sum up what we can
                        areacounter = areacounter + this.getProbability(j);
                    }
                    numberofdummies = interval-(end-start+1);
                    for(int j=0; j < numberofdummies; j++){//extrapolate value for rest position
                        areacounter = areacounter + this.getProbability(maxX-1);
                    }
                }else{//normal equal case
                    // The last partition ends at numberofpartitions*interval, and entries from
                    // there up to maxX go into no area. For example, maxX=10 with 8 partitions
                    // gives interval 1, so entries 8 and 9 are not counted.
                    start=(numberofpartitions-1)*interval;
                    end=(numberofpartitions)*interval;
                    for(int j=start; j < end; j++){
                        areacounter = areacounter + this.getProbability(j);
                    }
                }
                areas[numberofpartitions-1]=areacounter;//save the last area
                totalarea = totalarea+areacounter;

                result=new int[areas.length];
                for(int i=0; i < areas.length; i++){
                    // If every area is 0, the shares are NaN, Math.round turns them into 0, and
                    // the loop below puts all objects into partition 0.
                    percentage = areas[i]/totalarea;
                    result[i]= Math.round(numberofobjects*percentage);
                }

                sum=0;
                for(int i=0; i < result.length; i++){
                    sum = sum + result[i];
                }
                // Each pass moves sum one step toward numberofobjects. Removal only picks
                // partitions with a positive count, and ties go to the lowest index. For example,
                // areas 1,1,1 with 2 objects round to 1,1,1, then partition 0 drops to 0.
                while(sum < numberofobjects || sum > Math.max(numberofobjects, 0)){// compensate rounding one object at a time: add to the partition furthest below its share, take from the one furthest above it
                    int step = sum < numberofobjects ? 1 : -1;
                    max=-1;
                    currentmax=0;
                    for(int i=0; i < areas.length; i++){
                        float gap = step*(numberofobjects*areas[i]/totalarea - result[i]);
                        if((max < 0 || gap > currentmax) && (step > 0 || result[i] > 0)){
                            max=i;
                            currentmax = gap;
                        }
                    }
                    result[max]=result[max]+step;
                    sum = sum + step;
                }
                return result;
            }else{//too many partitions: one object per entry
                // The array length here is numberofobjects, not numberofpartitions.
                result = new int[numberofobjects];
                for(int i = 0; i < result.length; i++){
                    result[i] = 1;
                }
                return result;
            }
        }else {
            return new int[0];
        }
    }

    /**
     * Addition runs element-wise over this pattern's length, and entries that other lacks count as
     * 0.
     */
    public void sumIt(SplitPattern other){
        for(int i = 0; i < maxX; i++){
            this.setProbability(i,this.getProbability(i)+other.getProbability(i));
        }
    }
    public void divideIt(int div){
        for(int i = 0; i < maxX; i++){
            this.setProbability(i,this.getProbability(i)/div);
        }
    }
    /**
     * This copies from vector into this pattern, and only when vector has at least maxX entries;
     * otherwise nothing changes.
     */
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
