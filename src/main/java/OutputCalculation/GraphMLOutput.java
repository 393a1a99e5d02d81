package OutputCalculation;

import StateChart.EdgeType;
import StateChart.NodeType;
import StateChart.RegionType;

import java.util.ArrayList;

/**
 * Writes a generated statechart as a GraphML document: a graph per region with a node per state,
 * a start and a termination node per region, the sub-regions of a concurrent state nested inside
 * that state's node, and an edge per transition carrying its label.
 */
public class GraphMLOutput {

	/**
	 * @param rootregion the region containing the whole statechart
	 * @return the GraphML document of the statechart
	 */
	public static String toGraphML(RegionType rootregion) {
		StringBuilder result = new StringBuilder();
		result.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		result.append("<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\">\n");
		result.append("  <key id=\"label\" for=\"edge\" attr.name=\"label\" attr.type=\"string\"/>\n");
		appendRegion(result, rootregion, "  ");
		result.append("</graphml>\n");
		return result.toString();
	}

	/**
	 * Appends the graph of a region, its states with their sub-regions and its edges.
	 */
	private static void appendRegion(StringBuilder result, RegionType region, String indent) {
		String name = "R" + region.getRegionNumber();
		region.setGraphMLStartName(name + ":S");
		region.setGraphMLTerminationName(name + ":T");
		result.append(indent + "<graph id=\"" + name + "\" edgedefault=\"directed\">\n");
		result.append(indent + "  <node id=\"" + region.getGraphMLStartName() + "\"/>\n");
		result.append(indent + "  <node id=\"" + region.getGraphMLTerminationName() + "\"/>\n");
		ArrayList<NodeType> nodes = region.getAllNodesInRegion();
		for (int i = 0; i < nodes.size(); i++) {
			NodeType node = nodes.get(i);
			if (!node.isConcurrent()) {
				result.append(indent + "  <node id=\"S" + node + "\"/>\n");
				continue;
			}
			//a graph element of its own holds a node per sub-region
			result.append(indent + "  <node id=\"S" + node + "\">\n");
			result.append(indent + "    <graph id=\"S" + node + ":regions\" edgedefault=\"directed\">\n");
			ArrayList<RegionType> regions = node.getAllRegions();
			for (int j = 0; j < regions.size(); j++) {
				result.append(indent + "      <node id=\"S" + node + ":R" + regions.get(j).getRegionNumber() + "\">\n");
				appendRegion(result, regions.get(j), indent + "        ");
				result.append(indent + "      </node>\n");
			}
			result.append(indent + "    </graph>\n");
			result.append(indent + "  </node>\n");
		}
		ArrayList<EdgeType> edges = region.getAllEdgesInRegion();
		for (int i = 0; i < edges.size(); i++) {
			EdgeType edge = edges.get(i);
			String source = edge.isStartEdge() ? region.getGraphMLStartName() : "S" + edge.getSource();
			String target = edge.isTerminalEdge() ? region.getGraphMLTerminationName() : "S" + edge.getDestination();
			String label = edge.getLabel();
			if (label.isEmpty()) {
				result.append(indent + "  <edge source=\"" + source + "\" target=\"" + target + "\"/>\n");
			} else {
				result.append(indent + "  <edge source=\"" + source + "\" target=\"" + target + "\"><data key=\"label\">" + label + "</data></edge>\n");
			}
		}
		result.append(indent + "</graph>\n");
	}
}
