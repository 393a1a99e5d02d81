/*
 * Builds one XGML text document from a list of UML packages and returns it as a String. A header
 * opens the document, then a first recursive pass writes a group node for every package and a
 * plain node for every class. Each node gets a fresh integer id, and each class's id is stored in
 * a shared IntegerIdUClassTable. A second recursive pass turns every two-ended association into an
 * edge, looking up its end ids in that table. The footer then closes the sections the header
 * opened. The node pass must finish before the edge pass, or the table would lack classes declared
 * later.
 */
package jalmevo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solbedex.Association;
import solbedex.AssociationEnd;
import solbedex.UClass;

public class UMLPackageListParser
{
	/**
	 * Both flags are written as int attributes of the graph section, where 1 switches the feature
	 * on.
	 */
	private static int DIRECTED = 1;
	private static int HIERARCHIC = 1;

	/**
	 * Sentinel for top-level packages; makeNode compares against it and then omits the gid
	 * attribute.
	 */
	private static int NO_PARENT_GROUP = (-1);

	private static String IS_GROUP = "true";

	/**
	 * One table is shared across all top-level packages, so an association may point at a class
	 * declared in a different package.
	 */
	public static String parse ( ArrayList<solbedex.Package> packages )
	{
		String result = "";

		result = makeHeader ("jalmevo", "0.1", HIERARCHIC, "", DIRECTED);
		IntegerIdUClassTable uclassidtable = new IntegerIdUClassTable ( );

		for (int i=0; i<packages.size(); i++)
		{
			solbedex.Package currentpackage = packages.get(i);
			result += parsePackage (currentpackage, NO_PARENT_GROUP, uclassidtable);
		}
		// This is a separate loop rather than part of the first, so that classes in packages later
		// in the list already have ids when any association is resolved.
		for (int i=0; i<packages.size(); i++)
		{
			solbedex.Package currentpackage = packages.get(i);
			result += parsePackageAssociations (currentpackage, uclassidtable);
		}
		result += makeFooter ( );
		
		return result;
	}

	private static String parsePackage ( solbedex.Package upackage, int parentid, IntegerIdUClassTable uclassidtable )
	{
		String result = "";

		// The package id is drawn before recursing, so nested packages and classes can use it as
		// their gid; the parent's node also precedes its children in the output.
		int packageid = IntegerIdFactory.newIntegerId ( );
		result += makeNode (packageid, upackage.getName(), parentid, true);

		ArrayList<solbedex.Package> packages = upackage.getPackages();
		for (int i=0; i<packages.size(); i++)
		{
			solbedex.Package currentpackage = packages.get(i);
			result += parsePackage (currentpackage, packageid, uclassidtable);
		}

		ArrayList<UClass> uclasses = upackage.getUClasses();
		for (int i=0; i<uclasses.size(); i++)
		{
			UClass currentuclass = uclasses.get(i);
			result += parseUClass (currentuclass, packageid, uclassidtable);
		}

		return result;
	}

	private static String parseUClass ( UClass uclass, int parentid, IntegerIdUClassTable uclassidtable )
	{
		String result = "";

		int uclassid = IntegerIdFactory.newIntegerId ( );
		// Registering the id here is what lets parsePackageAssociations map an association end's
		// type back to this node.
		uclassidtable.addEntry (uclassid, uclass);
		result += makeNode (uclassid, uclass.getName(), parentid, false);

		return result;
	}

	private static String parsePackageAssociations ( solbedex.Package upackage, IntegerIdUClassTable uclassidtable )
	{
		String result = "";
		
		ArrayList<solbedex.Package> packages = upackage.getPackages();
		for (int i=0; i<packages.size(); i++)
		{
			solbedex.Package currentpackage = packages.get(i);
			result += parsePackageAssociations (currentpackage, uclassidtable);
		}

		ArrayList<Association> associations = upackage.getAssociations();
		for (int i=0; i<associations.size(); i++)
		{
			Association currentassociation = associations.get (i);
			ArrayList<AssociationEnd> associationends = currentassociation.getEnds();
			// Associations with any other number of ends produce no edge; end 0 becomes the source
			// and end 1 the target.
			if (associationends.size() == 2) {
				AssociationEnd sourceend = associationends.get(0);
				AssociationEnd targetend = associationends.get(1);
				int sourceid = uclassidtable.findId (sourceend.getType());
				int targetid = uclassidtable.findId (targetend.getType());
				String labelsource = sourceend.getName();
				String labeltarget = targetend.getName();
				// Each end's name labels the tail at its own end of the edge.
				result += makeBiLabelEdge (sourceid, targetid, labelsource, labeltarget);
			}
		}

		return result;
	}

	/**
	 * Opens the xgml and graph sections without closing them; makeFooter must be appended after
	 * all nodes and edges.
	 */
	private static String makeHeader ( String creator, String version, int isHierarchic, String label, int isDirected )
	{
		String header = "";
		header += "<section name=\"xgml\">\n";
			header += "<attribute key=\"Creator\" type=\"String\">" + translateToXGMLCompatibleString(creator) + "</attribute>\n";
			header += "<attribute key=\"Version\" type=\"String\">" + translateToXGMLCompatibleString(version) + "</attribute>\n";
			header += "<section name=\"graph\">\n";
				header += "<attribute key=\"hierarchic\" type=\"int\">" + isHierarchic + "</attribute>\n";
				header += "<attribute key=\"label\" type=\"String\">" + translateToXGMLCompatibleString(label) + "</attribute>\n";
				header += "<attribute key=\"directed\" type=\"int\">" + isDirected + "</attribute>\n";
		return header;
	}
	/**
	 * Closes the graph section first, then the outer xgml section, matching makeHeader's nesting.
	 */
	private static String makeFooter ( )
	{
		String footer = "";
			footer += "</section>\n";
		footer += "</section>\n";
		return footer;
	}

	/**
	 * Packages pass true and become groups. For example, a top-level package with id 1 gets no
	 * gid, and a class inside it with id 2 gets gid 1.
	 */
	private static String makeNode ( int id, String label, int parentnodeid, boolean isgroup )
	{
		String node = "";
		node += "<section name=\"node\">\n";
			node += "<attribute key=\"id\" type=\"int\">" + id + "</attribute>\n";
			node += "<attribute key=\"label\" type=\"String\">" + translateToXGMLCompatibleString(label) + "</attribute>\n";
			if (isgroup) {
				node += "<attribute key=\"isGroup\" type=\"boolean\">" + IS_GROUP + "</attribute>\n";
			}
			if (parentnodeid != NO_PARENT_GROUP) {
				node += "<attribute key=\"gid\" type=\"int\">" + parentnodeid + "</attribute>\n";
			}
		node += "</section>\n";
		return node;
	}
	/**
	 * Unlike nodes, edge text has no newlines. label1 serves both as the edge label and as the
	 * source-tail label ("stail"), while label2 appears only at the target tail ("ttail"). The
	 * edge is drawn black with a standard arrow at the target.
	 */
	private static String makeBiLabelEdge ( int sourceid, int targetid, String label1, String label2 )
	{
		String edge = "";
		edge += "<section name=\"edge\">";
			edge += "<attribute key=\"source\" type=\"int\">" + sourceid + "</attribute>";
			edge += "<attribute key=\"target\" type=\"int\">" + targetid + "</attribute>";
			edge += "<attribute key=\"label\" type=\"String\">" + translateToXGMLCompatibleString(label1) + "</attribute>";
			edge += "<section name=\"graphics\">";
				edge += "<attribute key=\"fill\" type=\"String\">#000000</attribute>";
				edge += "<attribute key=\"targetArrow\" type=\"String\">standard</attribute>";
			edge += "</section>";
			edge += "<section name=\"LabelGraphics\">";
				edge += "<attribute key=\"text\" type=\"String\">" + translateToXGMLCompatibleString(label1) + "</attribute>";
				edge += "<attribute key=\"fontSize\" type=\"int\">12</attribute>";
				edge += "<attribute key=\"fontName\" type=\"String\">Dialog</attribute>";
				edge += "<attribute key=\"model\" type=\"String\">six_pos</attribute>";
				edge += "<attribute key=\"position\" type=\"String\">stail</attribute>";
			edge += "</section>";
			edge += "<section name=\"LabelGraphics\">";
				edge += "<attribute key=\"text\" type=\"String\">" + translateToXGMLCompatibleString(label2) + "</attribute>";
				edge += "<attribute key=\"fontSize\" type=\"int\">12</attribute>";
				edge += "<attribute key=\"fontName\" type=\"String\">Dialog</attribute>";
				edge += "<attribute key=\"model\" type=\"String\">six_pos</attribute>";
				edge += "<attribute key=\"position\" type=\"String\">ttail</attribute>";
			edge += "</section>";
		edge += "</section>";
		return edge;
	}
	
	/*
	 * Replaces XGML incompatible characters in a String; the state machine writer uses it too.
	 * 
	 * @param string String in which to translate.
	 * @return The string with ampersands escaped, newlines replaced by spaces and angle brackets replaced by " lt " and " gt ".
	 */
	static String translateToXGMLCompatibleString ( String string )
	{
		// None of these characters are regex metacharacters, so each pattern matches the literal
		// character.
		String NEWLINE_REDEX = "\n";
		String LBRACK_REDEX = "<";
		String RBRACK_REDEX = ">";

		Pattern newline_pattern = Pattern.compile (NEWLINE_REDEX);
		Pattern lbrack_pattern = Pattern.compile (LBRACK_REDEX);
		Pattern rbrack_pattern = Pattern.compile (RBRACK_REDEX);

		// Ampersands are escaped before the other replacements, which add none. For example,
		// "a<b\nc&d" becomes "a<b\nc&amp;d", then "a<b c&amp;d", then "a lt b c&amp;d". A null
		// argument throws NullPointerException here.
		Matcher newlinematcher = newline_pattern.matcher (string.replace ("&", "&amp;"));
		String result = newlinematcher.replaceAll (" ");
		Matcher lbrackmatcher = lbrack_pattern.matcher (result);
		result = lbrackmatcher.replaceAll (" lt ");
		Matcher rbrackmatcher = rbrack_pattern.matcher (result);
		result = rbrackmatcher.replaceAll (" gt ");

		return result;
	}
}
