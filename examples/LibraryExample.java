import brinenia.ScDNAParser;
import brinenia.ScDNAScanner;

import garvaza.AtomicSimplifiedStatechart;
import garvaza.LabelComponentFactory;
import garvaza.SimplifiedStatechart;

import jalmevo.UMLPackageListParser;
import jalmevo.UMLStateMachineParser;

import quadaza.RhapsodyXMIParser;

import seltanor.SscToUMLParser;

import solbedex.Operation;
import solbedex.UClass;

import uml_sc_core.StateMachine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One short example of the SSC / UML library: the class diagram and the state machines of a
 * Rhapsody XMI export as XGML, then a simplified statechart as XGML and as SscDNA.
 */
public class LibraryExample {

	static SimplifiedStatechart atomic(String action, String trigger, String guard) {
		return new SimplifiedStatechart(new AtomicSimplifiedStatechart(LabelComponentFactory.getLabelComponent(action),
				LabelComponentFactory.getLabelComponent(trigger), LabelComponentFactory.getLabelComponent(guard),
				AtomicSimplifiedStatechart.EVENT_TYPE));
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("usage: java -cp target/proofs-and-algorithms.jar examples/LibraryExample.java FILE.xmi");
			return;
		}
		ArrayList<solbedex.Package> packages = RhapsodyXMIParser.parse(new File(args[0]));
		System.out.println("== Class diagram (XGML)");
		System.out.println(UMLPackageListParser.parse(packages));
		for (solbedex.Package upackage : packages) {
			for (UClass uclass : upackage.getUClasses()) {
				for (Operation operation : uclass.getOperations()) {
					if (operation.hasStateMachine()) {
						System.out.println("== State machine " + uclass.getName() + "." + operation.getName() + " (XGML)");
						System.out.println(UMLStateMachineParser.parse((StateMachine) operation.getBehavior()));
					}
				}
			}
		}

		// a state with two concurrent sub-statecharts, followed by another state
		SimplifiedStatechart ssc = atomic("a", "b", "c");
		ssc.con(new ArrayList<SimplifiedStatechart>(Arrays.asList(atomic("d", "e", "f"), atomic("g", "h", "i"))), ssc.getFirstState());
		ssc.plus(atomic("j", "k", "m"));
		System.out.println("== Simplified statechart as UML state machine (XGML)");
		System.out.println(UMLStateMachineParser.parse(SscToUMLParser.parse("Example", ssc)));
		// toSscDNA takes the statechart apart, so it comes last
		String dna = ssc.toSscDNA();
		System.out.println("== SscDNA");
		System.out.println(dna);
		new ScDNAParser(new ScDNAScanner(dna)).parse();
		System.out.println("SscDNA accepted by the parser");
	}
}
