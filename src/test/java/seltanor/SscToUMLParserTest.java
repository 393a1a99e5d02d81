package seltanor;

import static garvaza.SimplifiedStatechartTest.list;
import static garvaza.SimplifiedStatechartTest.ssc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quadaza.RhapsodyXMIParserTest.sections;

import garvaza.SimplifiedStatechart;

import jalmevo.UMLStateMachineParser;

import org.junit.Test;

import uml_sc_core.StateMachine;
import uml_sc_core.UState;

public class SscToUMLParserTest {

	@Test
	public void concurrentStateBecomesACompositeStateWithRegions() {
		SimplifiedStatechart s = ssc("a", "b", "c");
		s.con(list(ssc("d", "e", "f"), ssc("g", "h", "i")), s.getFirstState());
		s.plus(ssc("j", "k", "m"));
		// The three states are (action, trigger, guard) triples.
		StateMachine machine = SscToUMLParser.parse("Machine", s);
		// initial, terminate, the concurrent state and the state after it
		assertEquals(4, machine.getRootRegion().getVertices().size());
		// Index 2 follows the initial and terminate vertices.
		UState concurrent = (UState) machine.getRootRegion().getVertices().get(2);
		assertEquals(2, concurrent.getRegions().size());
		// Each region holds an initial state, one state and a terminate state.
		assertEquals(3, concurrent.getRegions().get(0).getVertices().size());
		String xgml = UMLStateMachineParser.parse(machine);
		// ROOT; initial, terminate, two states; two region groups of initial, state, terminate
		assertEquals(1 + 4 + 2 * 4, sections(xgml, "node"));
		// three in the root region and two in each sub-region
		assertEquals(3 + 2 * 2, sections(xgml, "edge"));
		// The edge out of the concurrent state carries its trigger b and guard c and generates j,
		// the action of the state after it.
		assertTrue(xgml.contains("<attribute key=\"label\" type=\"String\">b[c != null]/gen j</attribute>"));
		// The edge into a sub-region's state has no trigger or guard.
		assertTrue(xgml.contains("<attribute key=\"label\" type=\"String\">[]/gen d</attribute>"));
	}
}
