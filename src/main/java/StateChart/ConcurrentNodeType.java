package StateChart;

import java.util.ArrayList;

/**
 * A state that owns sub-regions, held by each of its regions.
 */
public interface ConcurrentNodeType{
  public ArrayList<RegionType> getAllRegions();
}
