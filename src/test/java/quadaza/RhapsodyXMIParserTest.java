/*
 * Reads the lamp.xmi fixture with RhapsodyXMIParser into packages of classes, attributes,
 * operations, associations and state machines. It also writes the class diagram and a state
 * machine as XGML text. One test rewrites the fixture in memory so that the second class sits in a
 * package of its own, checking that references into the first package resolve. The sections and
 * machine helpers are shared with other tests.
 */
package quadaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalmevo.UMLPackageListParser;
import jalmevo.UMLStateMachineParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

import solbedex.Association;
import solbedex.Operation;
import solbedex.UClass;
import uml_datatypes.UString;
import uml_sc_core.ActionExecutionString;
import uml_sc_core.Region;
import uml_sc_core.StateMachine;
import uml_sc_core.UState;

public class RhapsodyXMIParserTest {
	/**
	 * A relative path is resolved against the working directory, so the tests expect to run from
	 * the project root.
	 */
	static final File LAMP = new File("src/test/resources/lamp.xmi");

	/** Number of sections of the given name (node, edge) in an XGML text. */
	public static int sections(String xgml, String name) {
		// The limit of -1 keeps trailing empty pieces, so a section at the very end still counts.
		// For example, two occurrences give three pieces, and minus one gives two.
		return xgml.split("<section name=\"" + name + "\">", -1).length - 1;
	}

	/**
	 * Returns the behavior of the first operation that has a state machine, or null when none
	 * does.
	 */
	static StateMachine machine(UClass uclass) {
		for (Operation operation : uclass.getOperations()) {
			if (operation.hasStateMachine()) {
				return (StateMachine) operation.getBehavior();
			}
		}
		return null;
	}

	@Test
	public void readsPackagesClassesAssociationAndStateMachine() {
		ArrayList<solbedex.Package> packages = RhapsodyXMIParser.parse(LAMP);
		assertEquals(1, packages.size());
		solbedex.Package lamps = packages.get(0);
		assertEquals("Lamps", lamps.getName());
		ArrayList<UClass> classes = lamps.getUClasses();
		assertEquals(2, classes.size());
		UClass lamp = classes.get(0);
		assertEquals("Lamp", lamp.getName());
		assertEquals("level", lamp.getAttributes().get(0).getName());
		assertEquals("0", ((UString) lamp.getAttributes().get(0).getValue()).getValue());
		Operation dim = lamp.getOperations().get(0);
		assertEquals("level = level - 1;", ((ActionExecutionString) dim.getBehavior()).getExecutionString());
		assertEquals("step", dim.getBehaviorinputpins().get(0).getName());
		Association association = lamps.getAssociations().get(0);
		assertEquals("Switch", association.getEnds().get(1).getType().getName());
		// a class without owned elements still has its features
		assertEquals("pressed", classes.get(1).getAttributes().get(0).getName());

		StateMachine machine = machine(lamp);
		assertEquals("LampBehavior", machine.getName());
		assertEquals("ROOT", machine.getFinalState().getName());
		Region root = machine.getRootRegion();
		assertEquals(4, root.getVertices().size());
		assertEquals(4, root.getTransitions().size());
		UState on = (UState) root.getVertices().get(0);
		assertEquals("On", on.getName());
		assertEquals(2, on.getRegions().get(0).getTransitions().size());
		// contains holds for an operation's own behavior, and for the second operation it also
		// finds the state On taken from the machine.
		assertTrue(dim.contains(dim.getBehavior()));
		assertTrue(lamp.getOperations().get(1).contains(on));
	}

	@Test
	public void readsReferencesIntoAnEarlierPackage() throws Exception {
		// the switch in a package of its own: its attribute's type and the association's lamp end lie in the first package
		String xmi = new String(Files.readAllBytes(LAMP.toPath()), "UTF-8").replace("<Foundation.Core.Class xmi.id=\"C2\">",
				"</Foundation.Core.Namespace.ownedElement></Model_Management.Package><Model_Management.Package xmi.id=\"P2\">"
				+ "<Foundation.Core.ModelElement.name>Switches</Foundation.Core.ModelElement.name><Foundation.Core.Namespace.ownedElement>"
				+ "<Foundation.Core.Class xmi.id=\"C2\">");
		File two = File.createTempFile("two-packages", ".xmi");
		two.deleteOnExit();
		// The text is written to a temporary file because parse reads from a File.
		Files.write(two.toPath(), xmi.getBytes("UTF-8"));
		ArrayList<solbedex.Package> packages = RhapsodyXMIParser.parse(two);
		assertEquals(2, packages.size());
		solbedex.Package switches = packages.get(1);
		assertEquals("int", switches.getUClasses().get(0).getAttributes().get(0).getDataType().getName());
		assertEquals("Lamp", switches.getAssociations().get(0).getEnds().get(0).getType().getName());
	}

	@Test
	public void writesClassDiagramAndStateMachineAsXGML() {
		ArrayList<solbedex.Package> packages = RhapsodyXMIParser.parse(LAMP);
		String classes = UMLPackageListParser.parse(packages);
		assertEquals(3, sections(classes, "node"));
		assertEquals(1, sections(classes, "edge"));
		assertTrue(classes.contains("<attribute key=\"label\" type=\"String\">Switch</attribute>"));
		String states = UMLStateMachineParser.parse(machine(packages.get(0).getUClasses().get(0)));
		assertEquals(8, sections(states, "node"));
		assertEquals(6, sections(states, "edge"));
		// Transition labels take the trigger[guard]/action form.
		assertTrue(states.contains("<attribute key=\"label\" type=\"String\">switchOn[power  gt  0]/level = 1</attribute>"));
		assertTrue(states.contains("<attribute key=\"label\" type=\"String\">final</attribute>"));
	}

	@Test
	public void missingOrMalformedFileGivesNoPackages() throws Exception {
		// A missing file and a truncated document both give an empty list rather than an
		// exception.
		assertTrue(RhapsodyXMIParser.parse(new File("no-such-file.xmi")).isEmpty());
		File malformed = File.createTempFile("malformed", ".xmi");
		malformed.deleteOnExit();
		Files.write(malformed.toPath(), "<XMI><XMI.content>".getBytes("UTF-8"));
		assertTrue(RhapsodyXMIParser.parse(malformed).isEmpty());
	}
}
