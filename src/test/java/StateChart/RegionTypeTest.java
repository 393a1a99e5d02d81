/*
 * Unit tests for the region rewriting rules and for a region's text and GraphML output. A new
 * region holds one state between its start and terminal edges. Each test applies rules to fresh
 * regions and checks the node and edge counts and how the states are linked. terminalEdge picks a
 * target for the rules, and concurrentStatechart builds the nested chart shared by the last two
 * tests.
 */
package StateChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import OutputCalculation.GraphMLOutput;

import VelbeDor.SplitPattern;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class RegionTypeTest {
	/**
	 * One shared instance is passed as both split-pattern arguments of every rule call that takes
	 * them.
	 */
	private static final SplitPattern SPLIT = new SplitPattern(10, 0.5f);

	/**
	 * Returns the first terminal edge in the region's edge list, or null if there is none.
	 */
	private static EdgeType terminalEdge(RegionType region) {
		for (EdgeType edge : region.getAllEdgesInRegion()) {
			if (edge.isTerminalEdge()) {
				return edge;
			}
		}
		return null;
	}

	@Test
	public void newRegionHasOneStateBetweenStartAndEnd() {
		RegionType region = new RegionType(7);
		NodeType node = region.getAllNodesInRegion().get(0);
		assertEquals(1, region.getAllNodesInRegion().size());
		assertEquals(2, region.getAllEdgesInRegion().size());
		assertTrue(region.toString().startsWith("Region 7 \nState " + node.getStateNumber()
				+ " \n   Outgoing edges to states : \nR7:T\n   Incoming edges from states : \nR7:S\n"));
		// The start edge prints as the start name, an arrow and the state.
		assertEquals("R7:S -> " + node, region.getStartEdge().toString());
	}

	@Test
	public void burstSplitsAnEdgeIntoParallelStates() {
		RegionType region = new RegionType(1);
		NodeType root = region.getAllNodesInRegion().get(0);
		// Bursting the terminal edge into 3 keeps the root's start edge and gives it three
		// outgoing edges, one to each new state, and each new state ends at the terminal. That
		// makes 4 states and 1 + 3 + 3 = 7 edges.
		region.burstRule(terminalEdge(region), 3);
		assertEquals(4, region.getAllNodesInRegion().size());
		assertEquals(2 + 5, region.getAllEdgesInRegion().size());
		assertEquals(3, root.getNumberOfOutgoingEdges());
		for (EdgeType edge : root.getNextEdgeList()) {
			assertEquals(1, edge.getDestination().getNumberOfOutgoingEdges());
			assertTrue(edge.getDestination().getNextEdgeList().get(0).isTerminalEdge());
		}
	}

	@Test
	public void rulesRefuseEdgesTheyMustNotTouch() {
		RegionType region = new RegionType(1);
		RegionType other = new RegionType(2);
		// Each call here must be ignored: a burst of the start edge, a burst of an edge from
		// another region, and a transreduction of a terminal edge. The counts below show the
		// region unchanged.
		region.burstRule(region.getStartEdge(), 2);
		region.burstRule(other.getStartEdge().getDestination().getNextEdgeList().get(0), 2);
		region.transreductionRule(terminalEdge(region), 2, SPLIT, SPLIT);
		assertEquals(1, region.getAllNodesInRegion().size());
		assertEquals(2, region.getAllEdgesInRegion().size());
	}

	@Test
	public void splitPatternDealsOutEveryObjectOnce() {
		// four equal areas: each share of ten rounds up to three
		int[] split = new SplitPattern(8, 0.5f).getSplitPattern(10, 4);
		assertEquals(10, Arrays.stream(split).sum());
		// Only the total and a floor of two are checked, so a deal such as 3, 3, 2, 2 passes.
		assertTrue(Arrays.stream(split).allMatch(n -> n >= 2));
	}

	@Test
	public void bubbleAddsAChainOfStatesBeforeTheState() {
		RegionType region = new RegionType(1);
		NodeType root = region.getAllNodesInRegion().get(0);
		// Bubble with 2 gives 3 states and 5 edges. The root keeps exactly two edges in all, and
		// exactly one start edge remains across every state.
		region.bubbleRule(root, 2, SPLIT, SPLIT);
		assertEquals(3, region.getAllNodesInRegion().size());
		assertEquals(2 + 3, region.getAllEdgesInRegion().size());
		assertEquals(2, root.getNumberOfIncomingEdges() + root.getNumberOfOutgoingEdges());
		int starts = 0;
		for (NodeType node : region.getAllNodesInRegion()) {
			for (EdgeType edge : node.getPreviousEdgeList()) {
				starts += edge.isStartEdge() ? 1 : 0;
			}
		}
		assertEquals(1, starts);
	}

	@Test
	public void transreductionPutsStatesBetweenSourceAndDestination() {
		RegionType region = new RegionType(1);
		// A burst of 1 gives first -> second -> terminal.
		region.burstRule(terminalEdge(region), 1);
		NodeType first = region.getAllNodesInRegion().get(0);
		EdgeType transition = first.getNextEdgeList().get(0);
		NodeType second = transition.getDestination();
		// Transreduction with 2 on first -> second adds two states. The assertion walks from first
		// along its last edge to a new state, then along that state's last edge to the next new
		// state, and then on to second.
		region.transreductionRule(transition, 2, SPLIT, SPLIT);
		assertEquals(4, region.getAllNodesInRegion().size());
		NodeType between = first.getNextEdgeList().get(first.getNumberOfOutgoingEdges() - 1).getDestination();
		assertSame(second, between.getNextEdgeList().get(between.getNumberOfOutgoingEdges() - 1).getDestination().getNextEdgeList().get(0).getDestination());
	}

	/** A root region whose state holds two sub-regions, the first with a burst in it. */
	static RegionType concurrentStatechart() {
		RegionType root = new RegionType(10);
		RegionType left = new RegionType(11);
		RegionType right = new RegionType(12);
		// The left region gets three states, and the right one keeps its single state.
		left.burstRule(terminalEdge(left), 2);
		NodeType state = root.getAllNodesInRegion().get(0);
		root.concurrencyRule(state, new ArrayList<RegionType>(Arrays.asList(left, right)), SPLIT, SPLIT);
		return root;
	}

	@Test
	public void concurrencyHangsRegionsUnderTheState() {
		RegionType root = concurrentStatechart();
		NodeType state = root.getAllNodesInRegion().get(0);
		assertTrue(state.isConcurrent());
		assertEquals(2, root.getAllSubRegionsInRegion().size());
		for (RegionType sub : state.getAllRegions()) {
			assertSame(state, sub.getConcurrentNode());
		}
		// Sub-regions print by number, separated by commas.
		assertTrue(root.toString().contains("   Regions : \n11,12\n"));
	}

	@Test
	public void graphMLNestsTheSubRegionsAndLabelsEdges() throws Exception {
		RegionType root = concurrentStatechart();
		EdgeType labelled = root.getStartEdge();
		PrineVia.MemLocationType m = new PrineVia.MemLocationType("b");
		// The same location object m is both read in the guard and written in the actions.
		labelled.setLabel(new PrineVia.EventReadType(new PrineVia.EventLocationType("a")), new PrineVia.MemReadType(m),
				new ArrayList<PrineVia.WriteType>(Arrays.asList(new PrineVia.EventWriteType(new PrineVia.EventLocationType("c")), new PrineVia.MemWriteType(m))));
		String graphml = GraphMLOutput.toGraphML(root);
		// The text is parsed from UTF-8 bytes first, so malformed XML fails the test before any
		// count is taken.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(graphml.getBytes(StandardCharsets.UTF_8)));
		// graphs: root, the state's region holder, two sub-regions
		assertEquals(4, doc.getElementsByTagName("graph").getLength());
		// root: S,T, state; holder: 2 region nodes; left: S,T,3 states; right: S,T,1 state
		assertEquals(3 + 2 + 5 + 3, doc.getElementsByTagName("node").getLength());
		// root 2, left 2+3, right 2
		assertEquals(2 + 5 + 2, doc.getElementsByTagName("edge").getLength());
		assertEquals("R10:S", root.getGraphMLStartName());
		// The edge's target id is S followed by the destination state's text.
		assertTrue(graphml.contains("<edge source=\"R10:S\" target=\"S" + labelled.getDestination() + "\"><data key=\"label\">a[read b]/gen c,write b</data></edge>"));
	}
}
