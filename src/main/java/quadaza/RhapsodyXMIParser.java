/*
 * Reads an XMI model export from a file with the JDK DOM parser and turns it into solbedex
 * packages holding data types, classes, interfaces and associations, with class state machines
 * converted to uml_sc_core objects. parse is the only public entry: it finds the single Model
 * under XMI.content and hands each top-level Package to parsePackageElement, which recurses into
 * nested packages. All lookups go through two helpers that keep only direct children with a given
 * tag, so a missing or repeated wrapper turns into null, an empty list or an empty string instead
 * of an exception. Three id-keyed tables for signals, classes and data types are created once in
 * parse and shared by every package, so an xmi.idref can only resolve to something parsed earlier.
 * State machines are built in two passes: transitions are first recorded as id strings, then the
 * state tree is built into a vertex table and each transition is resolved against it.
 */
package quadaza;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import solbedex.Association;
import solbedex.Constraint;
import solbedex.DataType;
import solbedex.DataTypeDeclarationNameFactory;
import solbedex.Interface;
import solbedex.Multiplicity;
import solbedex.Operation;
import solbedex.Property;
import solbedex.UClass;

import uml_datatypes.UString;

import uml_sc_core.ActionExecutionString;
import uml_sc_core.FinalState;
import uml_sc_core.Pseudostate;
import uml_sc_core.Region;
import uml_sc_core.StateMachine;
import uml_sc_core.Transition;
import uml_sc_core.Trigger;
import uml_sc_core.UState;
import uml_sc_core.Vertex;

/**
 * Holds only static members and no instance state; every call to parse creates its own tables, so
 * separate calls share nothing and the same file parsed twice gives two independent object graphs.
 */
public class RhapsodyXMIParser {

	/**
	 * Element tag names that the lookup helpers match exactly against node names; a name with a
	 * property suffix, such as ModelElement.name or AssociationEnd.type, is a wrapper element
	 * whose children hold that property's value or its references.
	 */
	private static String XMI = "XMI";
	private static String XMI_HEADER = "XMI.header";
	private static String XMI_CONTENT = "XMI.content";
	private static String MODEL = "Model_Management.Model";
	private static String NAME = "Foundation.Core.ModelElement.name";
	private static String VISIBILITY = "Foundation.Core.ModelElement.visibility";
	private static String NAMESPACE = "Foundation.Core.Namespace.ownedElement";
	private static String PACKAGE = "Model_Management.Package";
	private static String STEREOTYPE = "Foundation.Extension_Mechanisms.Stereotype";
	private static String COMPONENT = "Foundation.Core.Component";
	private static String DATATYPE = "Foundation.Core.DataType";
	private static String INTERFACE = "Foundation.Core.Interface";
	private static String CLASS = "Foundation.Core.Class";
	private static String FEATURE = "Foundation.Core.Classifier.feature";
	private static String SCOPE = "Foundation.Core.Feature.ownerScope";
	private static String ASSOCIATION = "Foundation.Core.Association";
	private static String ASSOCIATION_CONNECTION = "Foundation.Core.Association.connection";
	private static String ASSOCIATION_END = "Foundation.Core.AssociationEnd";
	private static String ASSOCIATION_END_ISNAVIGABLE = "Foundation.Core.AssociationEnd.isNavigable";
	private static String ASSOCIATION_END_ORDERING = "Foundation.Core.AssociationEnd.ordering";
	private static String ASSOCIATION_END_AGGREGATION = "Foundation.Core.AssociationEnd.aggregation";
	private static String ASSOCIATION_END_TARGETSCOPE = "Foundation.Core.AssociationEnd.targetScope";
	private static String ASSOCIATION_END_MULTIPLICITY = "Foundation.Core.AssociationEnd.multiplicity";
	private static String MULTIPLICITY = "Foundation.Data_Types.Multiplicity";
	private static String MULTIPLICITY_RANGE = "Foundation.Data_Types.Multiplicity.range";
	private static String FDTM_RANGE = "Foundation.Data_Types.MultiplicityRange";
	private static String FDTM_RANGE_LOWER = "Foundation.Data_Types.MultiplicityRange.lower";
	private static String FDTM_RANGE_UPPER = "Foundation.Data_Types.MultiplicityRange.upper";
	private static String ASSOCIATION_END_CHANGEABILITY = "Foundation.Core.AssociationEnd.changeability";
	private static String ASSOCIATION_END_TYPE = "Foundation.Core.AssociationEnd.type";
	private static String GENERALIZATION = "Foundation.Core.Generalization";
	private static String GENERALIZATION_CHILD = "Foundation.Core.Generalization.child";
	private static String GENERALIZATION_PARENT = "Foundation.Core.Generalization.parent";
	private static String GENERALIZABLE_ELEMENT_GENERALIZATION = "Foundation.Core.GeneralizableElement.generalization";
	private static String GENERALIZABLE_ELEMENT_SPECIALIZATION = "Foundation.Core.GeneralizableElement.specialization";
	private static String DEPENDENCY = "Foundation.Core.Dependency";
	private static String DEPENDENCY_CLIENT = "Foundation.Core.Dependency.client";
	private static String DEPENDENCY_SUPPLIER = "Foundation.Core.Dependency.supplier";
	private static String CLIENT_DEPENDENCY = "Foundation.Core.clientDependency";
	private static String SUPPLIER_DEPENDENCY = "Foundation.Core.supplierDependency";
	private static String OPERATION = "Foundation.Core.Operation";
	private static String OPERATION_CONCURRENCY = "Foundation.Core.Operation.concurrency";
	private static String OPERATION_PARAMETER = "Foundation.Core.BehavioralFeature.parameter";
	private static String PARAMETER = "Foundation.Core.Parameter";
	private static String PARAMETER_KIND = "Foundation.Core.Parameter.kind";
	private static String PARAMETER_TYPE = "Foundation.Core.Parameter.type";
	private static String METHOD = "Foundation.Core.Method";
	private static String METHOD_BODY = "Foundation.Core.Method.body";
	private static String METHOD_SPECIFICATION = "Foundation.Core.Method.specification";
	private static String ATTRIBUTE = "Foundation.Core.Attribute";
	private static String ATTRIBUTE_INITIAL_VALUE = "Foundation.Core.Attribute.initialValue";
	private static String FCSF_CHANGEABILITY = "Foundation.Core.StructuralFeature.changeability";
	private static String FCSF_TARGETSCOPE = "Foundation.Core.StructuralFeature.targetScope";
	private static String FCSF_TYPE = "Foundation.Core.StructuralFeature.type";
	private static String TAGGED_VALUE = "Foundation.Core.ModelElement.taggedValue";
	private static String EM_TAGGED_VALUE = "Foundation.Extension_Mechanisms.TaggedValue";
	private static String EM_TAGGED_VALUE_TAG = "Foundation.Extension_Mechanisms.TaggedValue.tag";
	private static String EM_TAGGED_VALUE_VALUE = "Foundation.Extension_Mechanisms.TaggedValue.value";
	private static String UNINTERPRETED_ACTION = "Behavioral_Elements.Common_Behavior.UninterpretedAction";
	private static String ACTION_SCRIPT = "Behavioral_Elements.Common_Behavior.Action.script";
	private static String EXPRESSION = "Foundation.Data_Types.Expression";
	private static String ACTION_EXPRESSION = "Foundation.Data_Types.ActionExpression";
	private static String PROCEDURE_EXPRESSION = "Foundation.Data_Types.ProcedureExpression";
	private static String GUARD_EXPRESSION = "Behavioral_Elements.State_Machines.Guard.expression";
	private static String BOOLEAN_EXPRESSION = "Foundation.Data_Types.BooleanExpression";
	private static String EXPRESSION_BODY = "Foundation.Data_Types.Expression.body";
	private static String BECB_SIGNAL = "Behavioral_Elements.Common_Behavior.Signal";
	private static String BECB_SIGNAL_RECEPTION = "Behavioral_Elements.Common_Behavior.Signal.reception";
	private static String BECB_SIGNAL_OCCURENCE = "Behavioral_Elements.Common_Behavior.Signal.occurrence";
	private static String BECB_RECEPTION = "Behavioral_Elements.Common_Behavior.Reception";
	private static String BECB_RECEPTION_SIGNAL = "Behavioral_Elements.Common_Behavior.Reception.signal";
	private static String BESM_SIGNAL_EVENT = "Behavioral_Elements.State_Machines.SignalEvent";
	private static String BESM_SIGNAL_EVENT_SIGNAL = "Behavioral_Elements.State_Machines.SignalEvent.signal";
	private static String BESM_STATE_MACHINE = "Behavioral_Elements.State_Machines.StateMachine";
	private static String BESM_ACTIVITY_GRAPH = "Behavioral_Elements.Activity_Graphs.ActivityGraph";
	private static String BESM_STATE_MACHINE_CONTEXT = "Behavioral_Elements.State_Machines.StateMachine.context";
	private static String BESM_STATE_MACHINE_TOP = "Behavioral_Elements.State_Machines.StateMachine.top";
	private static String BEHAVIOR = "Foundation.Core.ModelElement.behavior";
	private static String ELEMENT_RESIDENCE = "Foundation.Core.ModelElement.elementResidence";
	private static String ELEMENT_RESIDENCE_ID = "Foundation.Core.ElementResidence";
	private static String BEAG_ACTION_STATE = "Behavioral_Elements.Activity_Graphs.ActionState";
	private static String BEAG_ACTION_STATE_ENTRY = "Behavioral_Elements.State_Machines.State.entry";
	private static String BEAG_ACTION_STATE_EXIT = "Behavioral_Elements.State_Machines.State.exit";
	private static String BECB_ACTION_SEQUENCE = "Behavioral_Elements.Common_Behavior.ActionSequence";
	private static String BECB_ACTION_SEQUENCE_ACTION = "Behavioral_Elements.Common_Behavior.ActionSequence.action";
	private static String BESM_COMPOSITE_STATE = "Behavioral_Elements.State_Machines.CompositeState";
	private static String BESM_SIMPLE_STATE = "Behavioral_Elements.State_Machines.SimpleState";
	private static String BESM_PSEUDO_STATE = "Behavioral_Elements.State_Machines.Pseudostate";
	private static String BESM_FINAL_STATE = "Behavioral_Elements.State_Machines.FinalState";
	private static String BESM_COMPOSITE_STATE_SUBVERTEX = "Behavioral_Elements.State_Machines.CompositeState.subvertex";
	private static String BESM_STATE_VERTEX_OUTGOING = "Behavioral_Elements.State_Machines.StateVertex.outgoing";
	private static String BESM_STATE_VERTEX_INCOMING = "Behavioral_Elements.State_Machines.StateVertex.incoming";
	private static String BESM_COMPOSITE_STATE_IS_CONCURRENT = "Behavioral_Elements.State_Machines.CompositeState.isConcurrent";
	private static String BESM_PSEUDO_STATE_KIND = "Behavioral_Elements.State_Machines.Pseudostate.kind";
	private static String BESM_STATE_MACHINE_TRANSITIONS = "Behavioral_Elements.State_Machines.StateMachine.transitions";
	private static String BESM_TRANSITION = "Behavioral_Elements.State_Machines.Transition";
	private static String BESM_TRANSITION_SOURCE = "Behavioral_Elements.State_Machines.Transition.source";
	private static String BESM_TRANSITION_TARGET = "Behavioral_Elements.State_Machines.Transition.target";
	private static String BESM_TRANSITION_TRIGGER = "Behavioral_Elements.State_Machines.Transition.trigger";
	private static String BESM_TRANSITION_GUARD = "Behavioral_Elements.State_Machines.Transition.guard";
	private static String BESM_GUARD = "Behavioral_Elements.State_Machines.Guard";
	private static String BESM_TRANSITION_EFFECT = "Behavioral_Elements.State_Machines.Transition.effect";
	
	/**
	 * Attribute names: xmi.id marks the element that defines something, xmi.idref marks a
	 * reference element that points to such a definition, and xmi.value holds enumerated values
	 * such as visibility, ordering or pseudostate kind.
	 */
	private static String XMI_ID = "xmi.id";
	private static String XMI_IDREF = "xmi.idref";
	private static String XMI_VALUE = "xmi.value";

	/**
	 * Kind texts read from the Pseudostate.kind attribute; translatePseudostateKindString compares
	 * the read text against these constants in its own fixed order and the first equal one decides
	 * the resulting number.
	 */
	private static String PSEUDOSTATE_ERROR = "";// doesn't exist in the rhapsody xmi document
	private static String PSEUDOSTATE_EMPTY = "";
	private static String PSEUDOSTATE_INITIAL = "initial";
	private static String PSEUDOSTATE_DEEP_HISTORY = "deepHistory";
	private static String PSEUDOSTATE_SHALLOW_HISTORY = "shallowHistory";
	private static String PSEUDOSTATE_JOIN = "";
	private static String PSEUDOSTATE_FORK = "";
	private static String PSEUDOSTATE_JUNCTION = "";
	private static String PSEUDOSTATE_CHOICE = "branch";
	private static String PSEUDOSTATE_ENTRY_POINT ="";
	private static String PSEUDOSTATE_EXIT_POINT = "";
	private static String PSEUDOSTATE_TERMINATE = "final";
	
	/**
	 * Tag texts compared against the tag of an element's single TaggedValue: displayName supplies
	 * a transition label in parseStateMachine, and declaration supplies a data type's declaration
	 * in parseDataTypeElement.
	 */
	private static String LABEL_DISPLAY_NAME_TAG = "displayName";
	private static String DATATYPE_DECLARATION_TAG = "declaration";
	
	/**
	 * Raw visibility values compared by translateVisibilityString; they equal its outputs, so
	 * known values pass through unchanged and only unknown or empty values are altered.
	 */
	private static String VISIBILITY_PUBLIC = "public";
	private static String VISIBILITY_PROTECTED = "protected";
	private static String VISIBILITY_PRIVATE = "private";
	
	/**
	 * Only the exact lower-case text true counts as true in the boolean readers; every other
	 * value, including True, TRUE or an empty string from a missing attribute, reads as false.
	 */
	private static String BOOLEAN_TRUE = "true";
	private static String BOOLEAN_FALSE = "false";

	/**
	 * A parameter whose kind equals return becomes a return value; in and every other kind, such
	 * as out or inout, fall to the false branch and become input parameters.
	 */
	private static String PARAMETER_KIND_RETURN = "return";
	private static String PARAMETER_KIND_IN = "in";

	
	/* returns all the interface elements from the input element's direct decendants
	 */
	private static ArrayList<Element> getInterfaces(Element element) {
		return getDirectDecendantElements(element,INTERFACE);
	}
	
	/* returns all the association elements from the input element's direct decendants
	 */
	private static ArrayList<Element> getAssociations(Element element) {
		return getDirectDecendantElements(element,ASSOCIATION);
	}
	
	/* returns all the datatype elements from the input element's direct decendants
	 */
	private static ArrayList<Element> getDataTypes(Element element) {
		return getDirectDecendantElements(element,DATATYPE);
	}
	
	/* returns all the generalization elements from the input element's direct decendants
	 */
	private static ArrayList<Element> getGeneralizations(Element element) {
		return getDirectDecendantElements(element,GENERALIZATION);
	}
	
	/**
	 * Follows the GeneralizableElement.generalization wrapper to its Generalization reference
	 * elements; a missing or repeated wrapper gives null, which getDirectDecendantElements turns
	 * into an empty list, so callers need no null check.
	 */
	private static ArrayList<Element> getGeneralizationGeneralizations(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, GENERALIZABLE_ELEMENT_GENERALIZATION),GENERALIZATION);
	}
	
	/**
	 * Same pattern as getGeneralizationGeneralizations but through the
	 * GeneralizableElement.specialization wrapper, giving the Generalization references in which
	 * this element is the parent side.
	 */
	private static ArrayList<Element> getGeneralizationSpecializations(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, GENERALIZABLE_ELEMENT_SPECIALIZATION),GENERALIZATION);
	}
	
	/**
	 * Returns the Class elements inside Generalization.child; these are idref carriers rather than
	 * class definitions, and parseGeneralizationElement reads only their xmi.idref.
	 */
	private static ArrayList<Element> getGeneralizationChildren(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, GENERALIZATION_CHILD),CLASS);
	}
	
	/**
	 * Same as getGeneralizationChildren for the Generalization.parent wrapper; only direct Class
	 * children count, so a parent given as an Interface element yields nothing.
	 */
	private static ArrayList<Element> getGeneralizationParents(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, GENERALIZATION_PARENT),CLASS);
	}
	
	private static ArrayList<Element> getDependencies(Element element) {
		return getDirectDecendantElements(element,DEPENDENCY);
	}
	
	/**
	 * Reads the Dependency reference elements under the supplierDependency wrapper of a class or
	 * interface, i.e. the dependencies in which that element is the supplier.
	 */
	private static ArrayList<Element> getDependecySupplierDependencies(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, SUPPLIER_DEPENDENCY),DEPENDENCY);
	}
	
	/**
	 * Reads the Dependency reference elements under the clientDependency wrapper, the dependencies
	 * in which the element is the client.
	 */
	private static ArrayList<Element> getDependencyClientDependencies(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, CLIENT_DEPENDENCY),DEPENDENCY);
	}
	
	/**
	 * Class references inside Dependency.supplier; parseDependencyElement stores their idrefs as
	 * the supplier list of the dependency entry.
	 */
	private static ArrayList<Element> getDependencySuppliers(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, DEPENDENCY_SUPPLIER),CLASS);
	}
	
	/**
	 * Class references inside Dependency.client, stored as the client list of the dependency
	 * entry.
	 */
	private static ArrayList<Element> getDependencyClients(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, DEPENDENCY_CLIENT),CLASS);
	}
	
	/**
	 * Association ends sit under the Association.connection wrapper; an association without
	 * exactly one such wrapper yields an empty list, so parseAssociationElement adds no ends and
	 * the caller then drops the association.
	 */
	private static ArrayList<Element> getAssociationEnds(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, ASSOCIATION_CONNECTION),ASSOCIATION_END);
	}
	
	/**
	 * Walks AssociationEnd.multiplicity, Multiplicity, Multiplicity.range and MultiplicityRange,
	 * then reads the text of the lower and upper elements; e.g. lower text 0 and upper text 1 give
	 * new Multiplicity("0", "1"), passed on as unparsed strings.
	 */
	private static Multiplicity getMultiplicity(Element element) {
		String lowerbound,upperbound;
		Element range;
		
		try {
			range = getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(
								getOnlyDirectDecendantElement(
										getOnlyDirectDecendantElement(element,ASSOCIATION_END_MULTIPLICITY),MULTIPLICITY),MULTIPLICITY_RANGE),FDTM_RANGE);

		    // Any null along the chain surfaces as a NullPointerException at getFirstChild,
		    // including an empty lower or upper element with no text child, so a partly present
		    // range gives the no-argument Multiplicity rather than a half-filled one.
		    lowerbound = getOnlyDirectDecendantElement(range,FDTM_RANGE_LOWER).getFirstChild().getNodeValue();
		    upperbound = getOnlyDirectDecendantElement(range,FDTM_RANGE_UPPER).getFirstChild().getNodeValue();
	    
		    
			return new Multiplicity(lowerbound,upperbound);
	    
			// range = null
		} catch(NullPointerException e) {
			
			return new Multiplicity();
			
			// lower-upper value doesn't exist
		} catch(DOMException e) {
			
			return new Multiplicity();
			
		}
	}
	
	/**
	 * Returns the xmi.idref of the single Class inside AssociationEnd.type, the key used with the
	 * class table; an end typed by anything other than one direct Class child gives an empty
	 * string and is skipped by parseAssociationElement.
	 */
	private static String getAssociationEndClassReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(element, ASSOCIATION_END_TYPE),CLASS)
						.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Reads isNavigable from its xmi.value; a missing wrapper, a repeated wrapper or any text
	 * other than true all give false, so non-navigable is the default.
	 */
	private static boolean getAssociationEndIsNavigable(Element element) {
		try {
			String bool = getOnlyDirectDecendantElement(element, ASSOCIATION_END_ISNAVIGABLE).getAttribute(XMI_VALUE);
			
			if(bool.equals(BOOLEAN_TRUE)) {
				return true;
			} else if(bool.equals(BOOLEAN_FALSE)) {
				return false;
			} else {
				return false;
			}
		} catch(NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * This and the three following readers return the raw xmi.value of the named wrapper, or an
	 * empty string when the wrapper is missing or repeated; a present wrapper without the
	 * attribute also gives an empty string, since DOM getAttribute returns one for absent
	 * attributes.
	 */
	private static String getAssociationEndOrdering(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, ASSOCIATION_END_ORDERING).getAttribute(XMI_VALUE);
		}catch(NullPointerException e) {
			return "";
		}
	}
	
	private static String getAssociationEndAggregation(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, ASSOCIATION_END_AGGREGATION).getAttribute(XMI_VALUE);
		}catch(NullPointerException e) {
			return "";
		}
	}
	
	private static String getAssociationEndTargetScope(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, ASSOCIATION_END_TARGETSCOPE).getAttribute(XMI_VALUE);
		}catch(NullPointerException e) {
			return "";
		}
	}
	
	private static String getAssociationEndChangeability(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, ASSOCIATION_END_CHANGEABILITY).getAttribute(XMI_VALUE);
		}catch(NullPointerException e) {
			return "";
		}
	}
	
	private static ArrayList<Element> getOperations(Element element) {
		return getDirectDecendantElements(element,OPERATION);	
	}
	
	/**
	 * Raw concurrency value of an Operation, or an empty string when its wrapper is missing or
	 * repeated; no translation of the value is done.
	 */
	private static String getOperationConcurrency(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, OPERATION_CONCURRENCY).getAttribute(XMI_VALUE);
		} catch(NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * The parse methods call this with Method elements, so the parameters are read from the
	 * method's own BehavioralFeature.parameter wrapper; a method without that wrapper gets an
	 * empty list and an Operation with no parameters.
	 */
	private static ArrayList<Element> getOperationParameters(Element element) {
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, OPERATION_PARAMETER),PARAMETER);
	}
	
	/**
	 * Maps the parameter kind to a boolean: only return gives true, so the caller sorts a
	 * parameter into the return list only for that exact text and into the input list otherwise.
	 */
	private static boolean getParameterIsReturnKind(Element element) {
		try { 
			String kind = getOnlyDirectDecendantElement(element, PARAMETER_KIND).getAttribute(XMI_VALUE);
			
			if(kind.equals(PARAMETER_KIND_RETURN)) {
				return true;
			} else if(kind.equals(PARAMETER_KIND_IN)) {
				return false;
			} else {
				return false;
			}
		} catch (NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * Returns the xmi.idref of the DataType inside Parameter.type, used as the key into the shared
	 * data type table; a parameter typed by a Class reference gives an empty string.
	 */
	private static String getParameterDataTypeReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element, PARAMETER_TYPE),DATATYPE)
					.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	private static ArrayList<Element> getAttributes(Element element) {
		return getDirectDecendantElements(element,ATTRIBUTE);
	}
	
	/**
	 * Raw StructuralFeature.changeability value of an attribute, or an empty string when the
	 * wrapper is absent or repeated.
	 */
	private static String getAttributeChangeability(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, FCSF_CHANGEABILITY).getAttribute(XMI_VALUE);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Raw StructuralFeature.targetScope value of an attribute, or an empty string under the same
	 * rule.
	 */
	private static String getAttributeTargetScope(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, FCSF_TARGETSCOPE).getAttribute(XMI_VALUE);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Reads the body text of the initial value Expression; an attribute with no initial value, or
	 * with an empty body element, gives an empty string, which parseClassElement still wraps in a
	 * UString.
	 */
	private static String getAttributeInitialValueExpression(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(
								getOnlyDirectDecendantElement(element, ATTRIBUTE_INITIAL_VALUE),EXPRESSION),EXPRESSION_BODY)
						.getFirstChild().getNodeValue();
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Returns the xmi.idref of the DataType inside StructuralFeature.type; this key is looked up
	 * in the shared data type table to type the attribute's Property.
	 */
	private static String getAttrubuteDataTypeReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element, FCSF_TYPE),DATATYPE)
					.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	private static ArrayList<Element> getMethods(Element element) {
		return getDirectDecendantElements(element,METHOD);
	}
	
	/**
	 * Reads the text of Method.body, ProcedureExpression and Expression.body, taking the value of
	 * the body element's first child node; a missing link or an empty body gives an empty string.
	 */
	private static String getMethodBody(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(
							getOnlyDirectDecendantElement(element, METHOD_BODY),PROCEDURE_EXPRESSION),EXPRESSION_BODY).getFirstChild().getNodeValue();
		} catch(NullPointerException e) {
			return "";
		} catch (DOMException e) {
			return "";
		}
	}
	
	/**
	 * Returns the xmi.idref of the Operation the method implements, read from
	 * Method.specification, or an empty string.
	 */
	private static String getMethodSpecificationReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element, METHOD_SPECIFICATION),OPERATION)
					.getAttribute(XMI_IDREF);
		} catch(NullPointerException e){
			return "";
		}
	}
	
	/**
	 * Follows ActionSequence.action, UninterpretedAction, Action.script, ActionExpression and
	 * Expression.body; because each step needs a single direct child, a sequence holding two or
	 * more UninterpretedAction elements gives an empty string instead of a joined text.
	 */
	private static String getActionSequenceString(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(
								getOnlyDirectDecendantElement(
										getOnlyDirectDecendantElement(
												getOnlyDirectDecendantElement(element, BECB_ACTION_SEQUENCE_ACTION),UNINTERPRETED_ACTION),ACTION_SCRIPT),ACTION_EXPRESSION),EXPRESSION_BODY)
						.getFirstChild().getNodeValue();
		} catch(NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Returns the ActionSequence under State.entry, or null; callers pass that null on,
	 * getVisibilityValue then gives an empty string that becomes public and
	 * getActionSequenceString gives an empty text, so a state without an entry action gets a
	 * public action with an empty string.
	 */
	private static Element getStateEntryAction(Element element) {
		return getOnlyDirectDecendantElement(
				getOnlyDirectDecendantElement(element, BEAG_ACTION_STATE_ENTRY),BECB_ACTION_SEQUENCE);
	}
	
	/**
	 * Exit counterpart of getStateEntryAction through State.exit, with the same null handling by
	 * the callers.
	 */
	private static Element getStateExitAction(Element element) {
		return getOnlyDirectDecendantElement(
				getOnlyDirectDecendantElement(element, BEAG_ACTION_STATE_EXIT),BECB_ACTION_SEQUENCE);
	}
	
	/**
	 * Activity graph ActionState children of a subvertex wrapper; they are parsed by
	 * parseActionState into ordinary UState objects.
	 */
	private static ArrayList<Element> getActionStates(Element element) {
		return getDirectDecendantElements(element,BEAG_ACTION_STATE);
	}
	
	private static ArrayList<Element> getFinalStates(Element element) {
		return getDirectDecendantElements(element, BESM_FINAL_STATE);
	}
	
	/* returns the parsed xmi document or null if parsing fails
	 */
	private static Document getDocument(File file) {
		
		// A new factory per call with default settings, so the builder is not namespace-aware and
		// tag names are matched as written, prefix included.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// setFeature throws ParserConfigurationException when the factory does not support a
		// feature, so such a factory ends in null instead of producing a document.
		try {
			
			// keep external entities out of the parsed document
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			DocumentBuilder builder = factory.newDocumentBuilder();
			// builder.parse reads the whole file into one in-memory DOM tree, which all later
			// lookups walk; no part of the document is streamed.
			return builder.parse(file);
			
		} catch (SAXException sxe) {
		
			// Callers treat null as an unreadable file; parse then returns an empty package list,
			// so a malformed file and a model without packages look the same to its caller.
			return null;
			
		} catch (ParserConfigurationException pce) {
			

			return null;
			
		} catch (IOException ioe) {
			
			return null;
			
		}
	}
	
	/* returns a dom element from the given element's direct decendants if
	 * there exists only one dom element of the given tag name that is a direct decendant.
	 * returns null if more than one element wth the given tag name is a direct decendant, if no elements wth the given tag name is a direct decendant or if something extraordinary occurs.
	 */
	private static Element getOnlyDirectDecendantElement(Element element, String name) {
		
		ArrayList<Element> elements = new ArrayList<Element>();
		
		try {
			
			// getElementsByTagName searches the whole subtree in document order, so the parent
			// check below is what limits the result to direct children; e.g. a Class inside a
			// Package inside this namespace is found by the search but dropped there.
			NodeList allelements = element.getElementsByTagName(name);
			
			for(int i = 0; i < allelements.getLength();++i) {
				
				Node currentelement = allelements.item(i);
				
				if(element.equals(currentelement.getParentNode())) {
					
					elements.add((Element)currentelement);
				}
				
			}
			
			// Zero matches and several matches both give null, so callers cannot tell a missing
			// child from an ambiguous one; e.g. two ModelElement.name children make getNameValue
			// return an empty string.
			if(elements.size() == 0 || elements.size() > 1) {
				return null;
			}
			
			return elements.get(0);
			
		} catch (NullPointerException e) {

			// A null element argument lands here, which lets callers nest lookups such as
			// getOnlyDirectDecendantElement(getOnlyDirectDecendantElement(e, A), B) and get null
			// as soon as any link is missing.
			return null;
			
		} catch (ClassCastException e) {

			return null;
		}	
	}
	
	/* returns an ArrayList<Element> of the given element's direct decendants with the given tag name.
	 * returns the elements collected so far if something extraordinary occurs (nullpointer exception, class cast exception...)
	 */
	private static ArrayList<Element> getDirectDecendantElements(Element element, String name) {
		
		ArrayList<Element> elements = new ArrayList<Element>() ;
		
		try {
			
			// A null element throws here and the empty list is returned, which is why the list
			// helpers that feed a wrapper lookup straight into this method need no null check of
			// their own.
			NodeList allelements = element.getElementsByTagName(name);
			
			for(int i = 0; i < allelements.getLength();++i) {
				
				Node currentelement = allelements.item(i);
				
				if(element.equals(currentelement.getParentNode())) {
					elements.add((Element)currentelement);
				}
			}
			
			// The list keeps document order, which later decides the order of classes, operations,
			// properties and association ends in the built model.
			return elements;
			
		} catch (NullPointerException e) {
			
			return elements;
		
		} catch (ClassCastException e) {
			
			return elements;
		}
	}
	
	/* returns model element from the xmi document
	 */
	private static Element getModel(Document document) {
		try {
			
			// Takes the first XMI element anywhere in the document, not necessarily the root; a
			// document without one makes item(0) null and the lookup chain below ends in null.
			Element xmi = (Element)document.getElementsByTagName(XMI).item(0);
			
			Element xmiheader = getOnlyDirectDecendantElement(xmi,XMI_HEADER);

			// XMI.content must occur once as a direct child of that element and Model once under
			// XMI.content, otherwise null is returned and parse gives an empty list.
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(xmi,XMI_CONTENT),MODEL);
			
		} catch (NullPointerException e) {
			
			return null;
			
		} catch (ClassCastException e) {
			
			return null;
		}
	}
	
	/* returns element's name
	 * returns "" if the name element is missing
	 */
	private static String getNameValue(Element element) {
		try {
			// The name is the value of the name element's first child node, so an empty name
			// element makes getFirstChild return null and the caught NullPointerException yields
			// an empty string.
			return getOnlyDirectDecendantElement(
						element,NAME).getFirstChild().getNodeValue();
		} catch (NullPointerException e) { 
			return "";
		} catch (DOMException e) {
			return "";
		}
	}
	
	/* returns the raw rhapsody visibility value of the element
	 */
	private static String getVisibilityValue(Element element) {
		try {
			// A missing or repeated visibility wrapper gives an empty string, which
			// translateVisibilityString later maps to public.
			return  getOnlyDirectDecendantElement(
							element,VISIBILITY).getAttribute(XMI_VALUE);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Namespace.ownedElement holds the contents of models, packages, classes and interfaces; it
	 * must be a single direct child, otherwise callers treat the element as having no contents.
	 */
	private static Element getNamespace(Element element) {
		return getOnlyDirectDecendantElement(element, NAMESPACE);
	}
	
	private static Element getStereotype(Element element) {
		return getOnlyDirectDecendantElement(element, STEREOTYPE);
	}
	
	private static Element getComponent(Element element) {
		return getOnlyDirectDecendantElement(element, COMPONENT);
	}
	
	private static ArrayList<Element> getPackages(Element element) {
		return getDirectDecendantElements(element, PACKAGE);
	}
	
	private static ArrayList<Element> getClasses(Element element) {
		return getDirectDecendantElements(element, CLASS);
	}
	
	/**
	 * Classifier.feature holds the receptions, operations, methods and attributes of classes and
	 * interfaces; null when missing or repeated.
	 */
	private static Element getFeature(Element element) {
		return getOnlyDirectDecendantElement(element, FEATURE);
	}
	
	/**
	 * Reception elements directly under a feature wrapper, each parsed into the reception table of
	 * its class or interface.
	 */
	private static ArrayList<Element> getReceptions(Element element) {
		return getDirectDecendantElements(element,BECB_RECEPTION);
		
	}
	
	/**
	 * Raw Feature.ownerScope value, or an empty string; stored unchanged in the reception table.
	 */
	private static String getOwnerScopeValue(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, SCOPE).getAttribute(XMI_VALUE);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Returns the xmi.idref of the Signal inside Reception.signal, linking a reception to the
	 * package-level signal table entry of the same id.
	 */
	private static String getReceptionSignalReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element,BECB_RECEPTION_SIGNAL),BECB_SIGNAL).getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * ModelElement.behavior wrappers of a class; each one may reference a state machine or
	 * activity graph by idref.
	 */
	private static ArrayList<Element> getBehaviors(Element element) {
		return getDirectDecendantElements(element,BEHAVIOR);
	}
	
	/**
	 * Reads both possible references and prefers the state machine one; e.g. a behavior with only
	 * an ActivityGraph reference to G1 gives G1, and a StateMachine reference without xmi.idref
	 * also falls back to the activity graph, because getAttribute returns an empty string there.
	 */
	private static String getStateMachineReference(Element element) {
		String statemachinestring,activitygraphstring;
		
		try {

			statemachinestring = getOnlyDirectDecendantElement(element, BESM_STATE_MACHINE).getAttribute(XMI_IDREF);
			
		} catch (NullPointerException e) {

			statemachinestring = "";
		}
		
		try {
			
			activitygraphstring = getOnlyDirectDecendantElement(element, BESM_ACTIVITY_GRAPH).getAttribute(XMI_IDREF);
			
		} catch (NullPointerException e) {
			
			activitygraphstring = "";
		}
		
		if(statemachinestring.equals("")) {
			return activitygraphstring;
		} else {
			return statemachinestring;
		}
		
	}
	
	/**
	 * Returns the xmi.idref of the ElementResidence inside ModelElement.elementResidence, or an
	 * empty string.
	 */
	private static String getElementResidenceReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(element, ELEMENT_RESIDENCE),ELEMENT_RESIDENCE_ID).getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * SignalEvent definitions in a class or interface namespace; each becomes an entry mapping the
	 * event id to its signal idref.
	 */
	private static ArrayList<Element> getSignalEvents(Element element) {
		
			return getDirectDecendantElements(element, BESM_SIGNAL_EVENT);
			
	}
	
	/**
	 * This signal idref is the key later looked up in the shared signal table when transitions are
	 * turned into triggers.
	 */
	private static String getSignalEventSignalReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element,BESM_SIGNAL_EVENT_SIGNAL),BECB_SIGNAL)
					.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {		
			return "";
		}
	}
	
	/**
	 * Returns the single StateMachine child if there is one, otherwise the single ActivityGraph
	 * child, otherwise null; a namespace with two state machines falls through to the activity
	 * graph lookup.
	 */
	private static Element getStateMachine(Element element) {
		
		Element statemachineelement;
		Element activitygraphelement;
		
		statemachineelement = getOnlyDirectDecendantElement(element, BESM_STATE_MACHINE); 
		activitygraphelement = getOnlyDirectDecendantElement(element, BESM_ACTIVITY_GRAPH);
		
		
		if(statemachineelement == null) {
			return activitygraphelement;
		} else {
			return statemachineelement;
		}
		
			
	}
	
	private static ArrayList<Element> getSignals(Element element) {
		return getDirectDecendantElements(element, BECB_SIGNAL);
	}
	
	/**
	 * Signal.reception wrapper of a Signal; its Reception children are only idref carriers
	 * collected by getSignalReceptionReferences.
	 */
	private static Element getSignalReception(Element element) {
		return 	getOnlyDirectDecendantElement(element, BECB_SIGNAL_RECEPTION);	
	}
	
	private static ArrayList<Element> getSignalReceptionReferences(Element element) {
			return getDirectDecendantElements(element,BECB_RECEPTION);
	}
	
	/**
	 * Signal.occurrence wrapper of a Signal; its SignalEvent children are idref carriers collected
	 * by getSignalOccurenceReferences.
	 */
	private static Element getSignalOccurence(Element element) {
			return getOnlyDirectDecendantElement(element, BECB_SIGNAL_OCCURENCE);
	} 
	
	private static ArrayList<Element> getSignalOccurenceReferences(Element element) {
			return 	getDirectDecendantElements(element,BESM_SIGNAL_EVENT);
	}
	
	/**
	 * Returns the xmi.idref of the Class inside StateMachine.context, the class the machine
	 * belongs to, or an empty string.
	 */
	private static String getStateMachineContextReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element, BESM_STATE_MACHINE_CONTEXT),CLASS)
					.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * StateMachine.top wrapper; parseStateMachine requires exactly one CompositeState inside it as
	 * the root of the state tree.
	 */
	private static Element getStateMachineTop(Element element) {
		return getOnlyDirectDecendantElement(element, BESM_STATE_MACHINE_TOP);
	}
	
	private static ArrayList<Element> getCompositeStates(Element element) {
		return getDirectDecendantElements(element, BESM_COMPOSITE_STATE);
	}
	
	private static ArrayList<Element> getSimpleStates(Element element) {
		return getDirectDecendantElements(element, BESM_SIMPLE_STATE);
	}
	
	private static ArrayList<Element>getPseudoStates(Element element) {
		return getDirectDecendantElements(element, BESM_PSEUDO_STATE);
	}
	
	/**
	 * CompositeState.subvertex wrapper holding the direct substates of a composite state; without
	 * it the composite state is treated as having no contents.
	 */
	private static Element getCompositeStateSubVertex(Element element) {
		return getOnlyDirectDecendantElement(element, BESM_COMPOSITE_STATE_SUBVERTEX);
	}
	
	/**
	 * Transitions are listed under the StateMachine.transitions wrapper of the machine, not under
	 * the states; states only refer to them by idref in their outgoing and incoming wrappers.
	 */
	private static ArrayList<Element>getTransitions(Element element) { 
		return getDirectDecendantElements(
				getOnlyDirectDecendantElement(element, BESM_STATE_MACHINE_TRANSITIONS), BESM_TRANSITION);
	}
	
	/**
	 * Returns the xmi.idref of the single Transition inside an outgoing or incoming wrapper, or an
	 * empty string.
	 */
	private static String getTransitionReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, BESM_TRANSITION).getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Only triggers given as SignalEvent references are read; this event id is matched against the
	 * signal event table built from the class namespace.
	 */
	private static String getTransitionTriggerSignalEventReference(Element element) {
		try {
			return getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element, BESM_TRANSITION_TRIGGER),BESM_SIGNAL_EVENT).getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * The source wrapper may hold a reference of any of five state kinds, tried in the order
	 * composite, simple, pseudo, final, action; e.g. a source holding only a Pseudostate reference
	 * is found at the third lookup.
	 */
	private static String getTransitionSourceStateReference(Element element) {
		
		try {
			
			Element state = getOnlyDirectDecendantElement(element, BESM_TRANSITION_SOURCE); 
			
			Element currentstate; 
			
			
			currentstate = getOnlyDirectDecendantElement(state,BESM_COMPOSITE_STATE);
			if(currentstate == null) {
				currentstate = getOnlyDirectDecendantElement(state,BESM_SIMPLE_STATE);
				if(currentstate == null) {
					currentstate = getOnlyDirectDecendantElement(state,BESM_PSEUDO_STATE);
					if(currentstate == null) {
						currentstate = getOnlyDirectDecendantElement(state,BESM_FINAL_STATE);
						if(currentstate == null) {
							currentstate = getOnlyDirectDecendantElement(state,BEAG_ACTION_STATE);
						}
					}
				} 
			}
			
			// If no kind matched, or the source wrapper itself is missing, currentstate is null
			// here and the caught NullPointerException gives an empty string, which makes
			// parseStateMachine skip the transition.
			return currentstate.getAttribute(XMI_IDREF); 

			
		} catch (NullPointerException e) {
			
			return "";
		}
		
	}
	
	/**
	 * Same lookup order as the source reader applied to Transition.target; both must give a
	 * non-empty id for parseStateMachine to record the transition.
	 */
	private static String getTransitionTargetStateReference(Element element) {
		try {

			Element state = getOnlyDirectDecendantElement(element, BESM_TRANSITION_TARGET); 
			Element currentstate; 

			
			currentstate = getOnlyDirectDecendantElement(state,BESM_COMPOSITE_STATE);
			if(currentstate == null) {
				currentstate = getOnlyDirectDecendantElement(state,BESM_SIMPLE_STATE);
				if(currentstate == null) {
					currentstate = getOnlyDirectDecendantElement(state,BESM_PSEUDO_STATE);
					if(currentstate == null) {
						currentstate = getOnlyDirectDecendantElement(state,BESM_FINAL_STATE);
						if(currentstate == null) {
							currentstate = getOnlyDirectDecendantElement(state,BEAG_ACTION_STATE);
						}
					}
				} 
			}
			
			return currentstate.getAttribute(XMI_IDREF); 

			
		} catch (NullPointerException e) {
			
			return "";
			
		} 
	}
	
	/**
	 * Reads only a single TaggedValue: with two or more under the wrapper the lookup returns null
	 * and the result is an empty tag, so e.g. a transition carrying both a displayName and another
	 * tagged value gets no label.
	 */
	private static Tag getTag(Element element) {
		try {
			Element tag = getOnlyDirectDecendantElement(
					getOnlyDirectDecendantElement(element,TAGGED_VALUE),EM_TAGGED_VALUE);
			// Tag text and value text are each taken from the first child node; an empty tag or
			// value element ends in the NullPointerException branch and an empty Tag.
			String name = getOnlyDirectDecendantElement(tag,EM_TAGGED_VALUE_TAG).getFirstChild().getNodeValue();
			String value = getOnlyDirectDecendantElement(tag,EM_TAGGED_VALUE_VALUE).getFirstChild().getNodeValue();
			
			return new Tag(name,value);

			
		} catch (NullPointerException e) {
			return new Tag("","");

		} catch (DOMException e) {
			return new Tag("","");

		}
	}
	
	/**
	 * Follows Transition.effect, UninterpretedAction, Action.script, ActionExpression and
	 * Expression.body; a transition without an effect gives an empty string, which becomes an
	 * empty ActionExecutionString.
	 */
	private static String getTransitionEffect(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(
								getOnlyDirectDecendantElement(
										getOnlyDirectDecendantElement(
												getOnlyDirectDecendantElement(element,BESM_TRANSITION_EFFECT),UNINTERPRETED_ACTION),ACTION_SCRIPT),ACTION_EXPRESSION),EXPRESSION_BODY)
						.getFirstChild().getNodeValue();
		} catch (NullPointerException e) {
			return "";
		} catch (DOMException e) {
			return "";
		}
	}
	
	/**
	 * Follows Transition.guard, Guard, Guard.expression, BooleanExpression and Expression.body; a
	 * missing guard gives an empty string, which becomes the text of the transition Constraint.
	 */
	private static String getTransitionGuard(Element element) {
		try {
			return getOnlyDirectDecendantElement(
						getOnlyDirectDecendantElement(
								getOnlyDirectDecendantElement(
										getOnlyDirectDecendantElement(
												getOnlyDirectDecendantElement(element, BESM_TRANSITION_GUARD),BESM_GUARD),GUARD_EXPRESSION),BOOLEAN_EXPRESSION),EXPRESSION_BODY)
						.getFirstChild().getNodeValue();
		} catch (NullPointerException e) {
			return "";
		} catch (DOMException e) {
			return "";
		}
	}
	
	/**
	 * StateVertex.outgoing wrappers of a state, each holding a Transition idref.
	 */
	private static ArrayList<Element> getStateOutgoingTransitionReferences(Element element) {
		return getDirectDecendantElements(element,BESM_STATE_VERTEX_OUTGOING);
	}
	
	private static ArrayList<Element> getStateIncomingTransitionReferences(Element element) {
		return getDirectDecendantElements(element,BESM_STATE_VERTEX_INCOMING);
	}
	
	/**
	 * Only the text true marks a composite state as concurrent; a missing isConcurrent wrapper
	 * makes it a regular composite state with one region.
	 */
	private static boolean getStateIsConcurrentValue(Element element) {
		try {
			String bool = getOnlyDirectDecendantElement(element, BESM_COMPOSITE_STATE_IS_CONCURRENT).getAttribute(XMI_VALUE);
			if(bool.equals(BOOLEAN_TRUE)) {
				return true;
			} else if(bool.equals(BOOLEAN_FALSE)) {
				return false;
			} else {
				return false;
			}
		}catch (NullPointerException e) {
			return	false;
		}
	}
	
	/**
	 * Raw Pseudostate.kind value, or an empty string, translated into a number by
	 * translatePseudostateKindString.
	 */
	private static String getPseudostateKindValue(Element element) {
		try {
			return getOnlyDirectDecendantElement(element, BESM_PSEUDO_STATE_KIND).getAttribute(XMI_VALUE);
		}catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * DOM getAttribute gives an empty string when xmi.id is absent and the catch covers a null
	 * element, so an empty string is the common signal the parse methods test for before skipping
	 * an element.
	 */
	private static String getId(Element element) {
		try {
			return element.getAttribute(XMI_ID);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Same pattern for xmi.idref; reference elements without it give an empty string.
	 */
	private static String getIdReference(Element element) {
		try {
			return element.getAttribute(XMI_IDREF);
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/* translates the rhapsody visibility attribute value to "public", "private" or "protected"; unknown values become "public"
	 */
	private static String translateVisibilityString(String string) {
		String result;
		
		if(string.equals(VISIBILITY_PUBLIC)) {
			result = "public";
			
		} else if(string.equals(VISIBILITY_PROTECTED)) {
			result = "protected";
			
		} else if(string.equals(VISIBILITY_PRIVATE)) {
			result = "private";
			
		} else {
			result = "public";
			
		}
		return result;
	}
	
	/*
	 * returns int corresponding to pseudo state kind:
	 * 0 empty, 1 initial, 2 deep history, 3 shallow history, 4 join, 5 fork,
	 * 6 junction, 7 choice, 8 entry point, 9 exit point, 10 terminate,
	 * or returns -1 if the pseudo state kind is not accounted for.
	 */
	
	private static int translatePseudostateKindString(String name) {
		int kind;
		
		// The branches are tested in this order and the first equal constant decides; e.g. branch
		// gives 7, initial gives 1 and final gives 10, while a value such as junction matches none
		// of the constants and falls through to -1.
		if(name.equals(PSEUDOSTATE_CHOICE)) {
			
			kind = 7;
			
		} else if(name.equals(PSEUDOSTATE_DEEP_HISTORY)) {
			
			kind = 2;
			
		} else if(name.equals(PSEUDOSTATE_EMPTY)) {
			
			kind = 0;
			
		} else if(name.equals(PSEUDOSTATE_ENTRY_POINT)) {
			
			kind = 8;
			
		} else if(name.equals(PSEUDOSTATE_ERROR)) {
			
			kind = -1; 
			
		} else if(name.equals(PSEUDOSTATE_EXIT_POINT)) {
			
			kind = 9;
			
		} else if(name.equals(PSEUDOSTATE_FORK)) {
			
			kind = 5;
			
		} else if(name.equals(PSEUDOSTATE_INITIAL)) {
			
			kind = 1;
			
		} else if(name.equals(PSEUDOSTATE_JOIN)) {
			
			kind = 4;
			
		} else if(name.equals(PSEUDOSTATE_JUNCTION)) {
			
			kind = 6;
			
		} else if(name.equals(PSEUDOSTATE_SHALLOW_HISTORY)) {
			
			kind = 3;
			
		} else if(name.equals(PSEUDOSTATE_TERMINATE)) {
			
			kind = 10;
			
		} else {
			kind = -1;
		}
		
		return kind;
	}
	
	/* returns ArrayList<solbedex.Package> from the given file input
	 */
	public static ArrayList<solbedex.Package> parse(File file) { 
		
		// The list is always returned, never null, so a caller gets an empty list both for an
		// unreadable file and for a model with nothing to parse.
		ArrayList<solbedex.Package> packagelist = new ArrayList<solbedex.Package>();
		
		
		Document document = getDocument(file); 
		
		
		// getDocument reports every parse, configuration or I/O failure as null.
		if(document == null) {
			
			return packagelist; 
		}
		
		Element model = getModel(document); 
		
		
		if(model == null) {
			
			return packagelist;
			
		}
		
		String modelid = getId(model); 
		
		
		// A model without xmi.id is treated as unusable and nothing below it is read.
		if(modelid.equals("")) {
			
			return packagelist;	
			
		}
		
		String modelname = getNameValue(model); 
		
		
		String modelvisibilitystring = getVisibilityValue(model); 
		
		
		String modelvisibility = translateVisibilityString(modelvisibilitystring); 
		
		
		Element modelnamespace = getNamespace(model); 
		
		
		// Without exactly one ownedElement wrapper under the model there are no packages to read.
		if(modelnamespace == null) {
			
			return packagelist; 
			
		}
		
		// Only Package elements directly in the model namespace are parsed; classes, data types or
		// signals placed straight in the model namespace are not read.
		ArrayList<Element> packages = getPackages(modelnamespace); 
		
		
		if(packages.size() == 0) {
			
			return packagelist; 
			
		}
		
		// one set of tables for all packages, so that a package can refer to what an earlier one declares
		SignalEventStringDescriptionTable signaltable = new SignalEventStringDescriptionTable();
		StringIdUClassTable classtable = new StringIdUClassTable();
		StringIdDataTypeTable datatypetable = new StringIdDataTypeTable();
		for(int i = 0; i < packages.size(); ++i) {
			
			Element currentpackage = packages.get(i); 
			
			
			// Top-level packages are not checked for an xmi.id here; parsePackageElement itself
			// returns a bare named package when the id is missing.
			if(currentpackage != null) {
				
				packagelist.add(parsePackageElement(currentpackage, signaltable, classtable, datatypetable));
				
				
			}	
		}
		
		Element modelstereotype = getStereotype(modelnamespace);
		
		String modelstereotypeid = getId(modelstereotype);
		
		Element modelcomponent = getComponent(modelnamespace);
		
		String modelcomponentid = getId(modelcomponent);
		
		return packagelist;
	}
	
	/**
	 * Builds one package in a fixed order: signals, generalizations, dependencies, data types,
	 * classes, interfaces, nested packages, then associations. The order matters because classes
	 * read the signal, generalization, dependency and data type tables, and associations resolve
	 * their end types through the class table, which by then holds this package's classes and
	 * those of its nested packages.
	 */
	private static solbedex.Package parsePackageElement(Element element, SignalEventStringDescriptionTable signaltable, StringIdUClassTable classtable, StringIdDataTypeTable datatypetable) {
		
		String packagename = getNameValue(element); 
		
		
		String packagevisibilitystring = getVisibilityValue(element);
		
		
		String packagevisibility = translateVisibilityString(packagevisibilitystring); 
		
		
 		solbedex.Package upackage = new solbedex.Package(packagename,packagevisibility);
		
		String packageid = getId(element);
		
		
		// Without an xmi.id only name and visibility are kept and none of the package contents are
		// read.
		if(packageid.equals("")) {
			
			return upackage;
			
		}
		
		Element packagenamespace = getNamespace(element);
		
		
		if(packagenamespace == null) {
			return upackage;
		}
		
		ArrayList<Element> signals = getSignals(packagenamespace);
		Element signalreceptionselement;
		ArrayList<Element> signalreceptions;
		String signalreceptionreference,signalid;
		Element signaloccurenceselement;
		ArrayList<Element> signaloccurences;
		String signaloccurencereference;
		
		// loops through every signal in the package namespace
		for(int j = 0; j < signals.size(); ++j ) {
			
			Element currentsignal = signals.get(j);
			
			// if this signal is good
			if(currentsignal != null) {
				
				// Each signal with an id becomes one entry in the shared signal table keyed by
				// that id, holding its name, visibility and the idrefs of its receptions and
				// occurrences; signals without an id are skipped entirely.
				signalid = getId(currentsignal);
				
				// if this signal has an id attribute
				if(!signalid.equals("")) {
					
					ArrayList<String> signalreceptionslist = new ArrayList<String>();
					ArrayList<String> signaloccurenceslist = new ArrayList<String>();
					
					String signalname = getNameValue(currentsignal);
					
					String signalvisibilitystring = getVisibilityValue(currentsignal);
					
					String signalvisibility = translateVisibilityString(signalvisibilitystring);
					
					// A missing or repeated Signal.reception wrapper leaves the reception list
					// empty rather than failing the signal.
					signalreceptionselement = getSignalReception(currentsignal);
					
					// if there are signal receptions for this signal element
					if(signalreceptionselement != null) {
						
						signalreceptions = getSignalReceptionReferences(signalreceptionselement);
						
						for(int k = 0; k < signalreceptions.size(); ++k) {
							
							Element currentreception = signalreceptions.get(k);
							
							// if the reception element ref exist
							if(currentreception != null) {
								
								// Reference elements without xmi.idref give an empty string and
								// are left out, so both lists hold only non-empty ids.
								signalreceptionreference = getIdReference(currentreception);
							
								// if the reception element ref has an idref attribute
								if(!signalreceptionreference.equals("")) {
									
									signalreceptionslist.add(signalreceptionreference);
									
								} 
							}
						}
					}
					
					// then we need to deal with signal occurences
					signaloccurenceselement = getSignalOccurence(currentsignal);
					
					
					// if there exist signals occurrences for this signal element
					if(signaloccurenceselement != null) {
						
						// lets extract them
						signaloccurences = getSignalOccurenceReferences(signaloccurenceselement);
						
						// Occurrences are SignalEvent references, collected by idref in the same
						// way as the receptions above.
						for(int k = 0; k < signaloccurences.size(); ++k) {
							
							Element currentoccurence = signaloccurences.get(k);
							
							if(currentoccurence != null) {
								
								signaloccurencereference = getIdReference(currentoccurence);
								
								if(!signaloccurencereference.equals("")) {
									
									signaloccurenceslist.add(signaloccurencereference);
									
								}
							}
						}
					}
					
					// This is the only place the signal table is filled, and it runs before the
					// package's classes are parsed, so state machines in this package and in later
					// ones can resolve triggers to these signals.
					signaltable.addEntry(signalid, signalname, signalvisibility, signalreceptionslist, signaloccurenceslist);
					
				}
			}
		}
				
		/* ---- PARSING DONE FOR SIGNALS ----
		 */
		
		String generalizationid;
		GeneralizationStringDescriptionTable generalizationstable;
		
		ArrayList<Element> generalizations = getGeneralizations(packagenamespace);
		// The generalization and dependency tables are per package, unlike the three shared
		// tables, and are handed only to this package's classes and interfaces; nested packages
		// build their own.
		generalizationstable = new GeneralizationStringDescriptionTable();
		
		// cycles through every generalization for this package
		for(int j = 0; j < generalizations.size(); ++j) {
			
			Element currentgeneralization = generalizations.get(j);
			
			if(currentgeneralization != null) {
				
				generalizationid = getId(currentgeneralization);
				
				if(!generalizationid.equals("")) {
					
					// parseGeneralizationElement returns a one-entry table that is merged into the
					// package table with addAllEntry.
					generalizationstable.addAllEntry(parseGeneralizationElement(currentgeneralization));
					
				}
			}
		}
		
		/* ---- PARSING DONE FOR GENERALIZATIONS ---- 
		 */
		
		String dependencyid; 
		DependencyStringDescriptionTable dependenciestable;
		
		ArrayList<Element> dependencies = getDependencies(packagenamespace);
		dependenciestable = new DependencyStringDescriptionTable();
		
		for(int j = 0; j < dependencies.size(); ++j) {
			
			Element currentdependency = dependencies.get(j);
			
			if(currentdependency != null) {
				
				dependencyid = getId(currentdependency);
				
				if(!dependencyid.equals("")) {
					
					// Like generalizations, each dependency with an id contributes one entry
					// through a temporary one-entry table.
					dependenciestable.addAllEntry(parseDependencyElement(currentdependency));
					
				}
				
			}
			
		}
		
		/* ---- PARSING DONE FOR DEPENDECIES ----
		 */
		
		// data types
		String datatypeid;
		DataType datatype;
		
		ArrayList<Element> datatypes = getDataTypes(packagenamespace);
		
		for(int j = 0; j < datatypes.size(); ++j) {
			
			Element currentdatatype = datatypes.get(j);
			
			if(currentdatatype != null) {
				
				datatypeid = getId(currentdatatype);
				
				if(!datatypeid.equals("")) {
					
					// Data types are parsed before classes so that the attribute and parameter
					// types of this package's classes can be found in the shared table; each data
					// type is both registered by id and added to the package.
					datatype = parseDataTypeElement(currentdatatype);
					
					datatypetable.addEntry(datatypeid, datatype);
					
					upackage.addDataType(datatype);
				}
			}
		}
		
		/* ---- PARSING DONE FOR DATATYPES ----
		 */
		
		// classes
		String classid;
		UClass uclass;
		
		ArrayList<Element> classes = getClasses(packagenamespace);
		
		for(int j = 0; j < classes.size(); ++j) {
			
			Element currentclass = classes.get(j);
			
			if(currentclass != null) {
				
				classid = getId(currentclass);
				
				if(!classid.equals("")) {
					
					// Classes receive the shared signal and data type tables plus this package's
					// generalization and dependency tables.
					uclass = parseClassElement(currentclass,signaltable,generalizationstable,dependenciestable, datatypetable);
					
					// Registering the UClass by xmi.id lets associations in this package, in its
					// nested packages and in later packages resolve their end types to this same
					// object.
					classtable.addEntry(classid, uclass);
					
					upackage.addClass(uclass);
				}
			}
		}
		
		/* ---- PARSING DONE FOR CLASSES ---- 
		 */
		
		// interfaces
		String interfaceid;
		Interface uinterface;
		
		ArrayList<Element> interfaces = getInterfaces(packagenamespace);
		
		for(int j = 0; j < interfaces.size(); ++j) {
			
			Element currentinterface = interfaces.get(j);
			
			if(currentinterface != null) {

				interfaceid = getId(currentinterface); 
				
				if(!interfaceid.equals("")) {
					
					// Interfaces are not registered in the class table, so no association end can
					// resolve to an interface.
					uinterface = parseInterfaceElement(currentinterface,generalizationstable,dependenciestable, datatypetable);
					
					upackage.addInterface(uinterface);
				}
			}
		}
		
		/* ---- PARSING DONE FOR INTERFACES ----
		 */
		
		
		// packages within packages
		ArrayList<Element> packages = getPackages(packagenamespace);
		
		// Nested packages are parsed after this package's classes, so their associations can
		// already see those classes, and before this package's associations, so those can see
		// classes declared in the nested packages.
		for(int j = 0; j < packages.size(); ++j) {
			
			Element currentpackage = packages.get(j);
			
			if(currentpackage != null) {
				
				packageid = getId(currentpackage);
				
				if(!packageid.equals("")) {
					
					// The recursion passes the same three shared tables, so signals, classes and
					// data types of a nested package stay visible to the rest of the parse.
					upackage.addPackage(parsePackageElement(currentpackage, signaltable, classtable, datatypetable));
					
				}
			}
		}
		
		/* ---- PARSING DONE FOR PACKAGES ----
		 */
		
		// associations
		String associationid;
		Association newassociation;
		
		ArrayList<Element> associations = getAssociations(packagenamespace);
		
		for(int j = 0; j < associations.size(); ++j) {
			
			Element currentassociation = associations.get(j);
			
			if(currentassociation != null) {
				
				associationid = getId(currentassociation);
				
				if(!associationid.equals("")) {
					
					// parseAssociationElement returns an Association holding only the ends whose
					// class reference resolved in the class table.
					newassociation = parseAssociationElement(currentassociation,classtable);

					// An association needs two resolved ends to be kept; e.g. three ends where one
					// references a class not yet parsed still give two and are added, while two
					// unresolved ends leave one and the association is dropped.
					if(newassociation.getEnds().size() >= 2) {
							
						upackage.addAssociation(newassociation);
								
					}
				}
			}
		}
		
		/* ---- PARSING DONE FOR ASSOCIATIONS ----
		 */
		
		return upackage;
	}
	
	/**
	 * Reads name, visibility and an optional declaration; an empty name is replaced by one from
	 * DataTypeDeclarationNameFactory, and the declaration is looked up only when the data type has
	 * an xmi.id.
	 */
	private static DataType parseDataTypeElement(Element element) { 
	
		String datatypename = getNameValue(element);
		if(datatypename.equals("")) {
			datatypename = DataTypeDeclarationNameFactory.newDataTypeDeclarationName();
		}
		String datatypevisibilitystring = getVisibilityValue(element);
		String datatypevisibility = translateVisibilityString(datatypevisibilitystring);
		
		DataType datatype = new DataType(datatypename,datatypevisibility);
		
		String datatypeid = getId(element);
		if(datatypeid.equals("")) {
			return datatype;
		}
		
		Tag tag = getTag(element);
		
		// The declaration is set only when the element's single tagged value has the tag
		// declaration; a different tag or several tagged values leave it unset.
		if(tag.getName().equals(DATATYPE_DECLARATION_TAG)) {
			datatype.setDeclaration(tag.getValue());
		}
		
		return datatype;
	}
	
	/**
	 * Creates an Association with the association's visibility and adds one end per AssociationEnd
	 * whose Class reference resolves in the class table, taking name, visibility and multiplicity
	 * from the end element and the type from the resolved UClass. Ends that fail to resolve are
	 * skipped without notice, which is why the caller checks the end count afterwards.
	 */
	private static Association parseAssociationElement(Element element, StringIdUClassTable classtable) {
		
		
		String associationvisibilitystring = getVisibilityValue(element);
		
		
		String associationvisibility = translateVisibilityString(associationvisibilitystring);
		
		
		Association association = new Association(associationvisibility);
		
		
		String associationid = getId(element);
		
		
		if(associationid.equals("")) {
			
			return association;
			
		}
		
		// Ends are processed in document order, which becomes the order of ends in the
		// Association.
		ArrayList<Element> associationends = getAssociationEnds(element); 
		
		
		for(int i = 0; i < associationends.size(); ++i) {
				
			Element currentassociationend = associationends.get(i); 
			
			
			String associationendname = getNameValue(currentassociationend); 
			
			
			String associationendvisibilitystring = getVisibilityValue(currentassociationend); 
			
			
			String associationendvisibility = translateVisibilityString(associationendvisibilitystring);
			
			
			Multiplicity multiplicity = getMultiplicity(currentassociationend);
			
			
			String classidref = getAssociationEndClassReference(currentassociationend);
			
			
			// Both an empty reference and an id unknown to the class table skip the end; a class
			// declared in a later package counts as unknown here.
			if(!classidref.equals("")) {
				
				UClass associationendtype = classtable.findUClass(classidref);
				
				
				if(associationendtype != null) {
					
					
					boolean navigablebool = getAssociationEndIsNavigable(currentassociationend);
					
					
					String ordering = getAssociationEndOrdering(currentassociationend);
					
					String aggregationstring = getAssociationEndAggregation(currentassociationend); 
					String targetscope = getAssociationEndTargetScope(currentassociationend); 
					String changeability = getAssociationEndChangeability(currentassociationend);
					
					association.addAssociationEnd(associationendname,associationendvisibility, multiplicity, associationendtype); 
					
					
				}
			}
				
		}

		return association;
		
	}
	
	/**
	 * Returns a table with at most one entry holding the generalization's id, name and visibility
	 * plus the idrefs of its child and parent classes, children passed before parents. Without an
	 * id the table stays empty.
	 */
	private static GeneralizationStringDescriptionTable parseGeneralizationElement(Element element) { 
		
		GeneralizationStringDescriptionTable table = new GeneralizationStringDescriptionTable();
		
		String generalizationname = getNameValue(element);
		String generalizationvisibilitystring = getVisibilityValue(element);
		String generalizationvisibility = translateVisibilityString(generalizationvisibilitystring);
		String generalizationid = getId(element);
		
		if(generalizationid.equals("")) {
			
			return table;
			
		}
		
		ArrayList<Element> generalizationparents = getGeneralizationParents(element);
		ArrayList <String>parentclassreferences = new ArrayList<String>();
		
		for(int i = 0; i < generalizationparents.size(); ++i) {
			
			// Reference elements without xmi.idref are added as empty strings, unlike the signal
			// reception lists which filter them out.
			parentclassreferences.add(getIdReference(generalizationparents.get(i)));
			
		}
		
		ArrayList<Element> generalizationchildren = getGeneralizationChildren(element);
		ArrayList <String>childclassreferences = new ArrayList<String>();
		
		for(int i = 0; i < generalizationchildren.size(); ++i) {
			childclassreferences.add(getIdReference(generalizationchildren.get(i)));

		}

		table.addEntry(generalizationid,generalizationname,generalizationvisibility,childclassreferences,parentclassreferences);
		
		return table;
	}
	
	/**
	 * Same shape as parseGeneralizationElement: at most one entry with the dependency's id, name,
	 * visibility and the idrefs of its supplier and client classes, suppliers passed first.
	 */
	private static DependencyStringDescriptionTable parseDependencyElement(Element element) {
		
		DependencyStringDescriptionTable table = new DependencyStringDescriptionTable();
		
		String dependencyname = getNameValue(element);
		String dependencyvisibilitystring = getVisibilityValue(element);
		String dependencyvisibility = translateVisibilityString(dependencyvisibilitystring);
		String dependencyid = getId(element);
		
		if(dependencyid.equals("")) {
			return table;
		}
		
		ArrayList<Element> dependencysuppliers = getDependencySuppliers(element);
		ArrayList <String>supplierclassreferences = new ArrayList<String>();
		
		for(int i = 0; i < dependencysuppliers.size(); ++i) {
			supplierclassreferences.add(getIdReference(dependencysuppliers.get(i)));
		}
		
		ArrayList<Element> dependencyclients = getDependencyClients(element);
		ArrayList <String>clientclassreferences = new ArrayList<String>();
		
		for(int i = 0; i < dependencyclients.size(); ++i) {
			clientclassreferences.add(getIdReference(dependencyclients.get(i)));
		}
	
		// The argument order is suppliers then clients; each list keeps the document order of the
		// references.
		table.addEntry(dependencyid, dependencyname, dependencyvisibility, supplierclassreferences, clientclassreferences);
		
		return table;
	}

	/**
	 * Builds an Interface from name and visibility and, when it has an id, fills it with the data
	 * types declared in its namespace and one Operation per Method under its feature wrapper.
	 * Signal events and receptions are read the same way as for classes, but interfaces get no
	 * attributes and no state machine.
	 */
	private static Interface parseInterfaceElement(Element element, GeneralizationStringDescriptionTable generalizationstable, DependencyStringDescriptionTable dependenciestable, StringIdDataTypeTable datatypetable) {
		
		String interfacename = getNameValue(element);
		
		String interfacevisibilitystring = getVisibilityValue(element);
		
		String interfacevisibility = translateVisibilityString(interfacevisibilitystring);
		
		String interfaceelementresidence = getElementResidenceReference(element);
		
		Interface uinterface = new Interface(interfacename,interfacevisibility);
		
		String interfaceid = getId(element);
		
		if(interfaceid.equals("")) {
			return uinterface;
		}
		
		ArrayList<Element> generalizationgeneralizations = getGeneralizationGeneralizations(element);
		String generalizationgeneralizationreference;
		
		for(int i = 0; i < generalizationgeneralizations.size(); ++i) {
			
			Element currentgeneralization = generalizationgeneralizations.get(i);
			
			if(currentgeneralization != null) {
				
				generalizationgeneralizationreference = getIdReference(currentgeneralization);
				
			}
		}
		
		ArrayList<Element> generalizationspecializations = getGeneralizationSpecializations(element);
		String generalizationspecializationreference;
		
		for(int i = 0; i < generalizationspecializations.size(); ++i) {
			
			Element currentspecialization = generalizationspecializations.get(i);
			
			if(currentspecialization != null) {
				
				generalizationspecializationreference = getIdReference(currentspecialization);
				
			}
		}
		
		ArrayList<Element> dependencyclients = getDependencyClientDependencies(element);
		String dependencyclientreference;
		
		for(int i = 0; i < dependencyclients.size(); ++i) {
			
			Element currentclient = dependencyclients.get(i);
			
			if(currentclient != null) {
				dependencyclientreference = getIdReference(currentclient);
			}
		}
		
		ArrayList<Element> dependencysuppliers = getDependecySupplierDependencies(element);
		String dependencysupplierreference;
		
		for(int i = 0; i < dependencysuppliers.size(); ++i) {
			
			Element currentsupplier = dependencysuppliers.get(i);
			
			if(currentsupplier != null) {
				dependencysupplierreference = getIdReference(currentsupplier);
			}
		}
		
		Element namespace = getNamespace(element);
		
		// Only when both the namespace and the feature wrapper are missing does it stop; if just
		// one exists, the helpers below receive null for the other and yield empty lists.
		if(namespace == null && getFeature(element) == null) {
			return uinterface;
		}
		
		String signaleventid,signaleventvisibilitystring, signaleventvisibility;
		StringIdSignalEventTable signaleventreferencetable;
 		
		// A null namespace gives an empty list here, so an interface with only a feature wrapper
		// still reaches its methods.
		ArrayList<Element> signalevents = getSignalEvents(namespace);
		String signalidref;
		signaleventreferencetable = new StringIdSignalEventTable();
		
		for(int i = 0; i < signalevents.size(); ++i) {
			
			Element currentsignalevent = signalevents.get(i);
			
			if(currentsignalevent != null) {
				
				signaleventid = getId(currentsignalevent);
				
				if(!signaleventid.equals("")) {
					
					signaleventvisibilitystring = getVisibilityValue(currentsignalevent);
					
					signaleventvisibility = translateVisibilityString(signaleventvisibilitystring);
					
					signalidref = getSignalEventSignalReference(currentsignalevent);
					
					signaleventreferencetable.addEntry(signaleventid, signaleventvisibility, signalidref);
					
				}
			}
		}
		
		DataType datatype;
		String datatypeid;
		
		// Data types declared inside the interface are registered in the shared table too, so
		// classes and interfaces parsed later in any package can use them as types.
		ArrayList<Element> datatypes = getDataTypes(namespace);
		
		for(int j = 0; j < datatypes.size(); ++j) {
			
			Element currentdatatype = datatypes.get(j);
			
			if(currentdatatype != null) {
				
				datatypeid = getId(currentdatatype);
				
				if(!datatypeid.equals("")) {
					
					datatype = parseDataTypeElement(currentdatatype);
					
					datatypetable.addEntry(datatypeid, datatype);
					
					uinterface.addDataType(datatype);
				}
			}
		}
		
		Element feature = getFeature(element);
		
		String receptionid, receptionname, receptionvisibilitystring, receptionvisibility, receptionsignalreference,ownerscope;
		StringIdReceptionsTable receptionsreferencetable;
		
		if(feature != null) {
			
			receptionsreferencetable = new StringIdReceptionsTable();
			
			ArrayList<Element> receptions = getReceptions(feature);
			
			for(int i = 0; i < receptions.size(); ++i) {
				
				Element currentreception = receptions.get(i);
				
				if(currentreception != null) {
					
					receptionid = getId(currentreception);
					
					if(!receptionid.equals("")) {
						
						receptionname = getNameValue(currentreception);
						
						receptionvisibilitystring = getVisibilityValue(currentreception);
						
						receptionvisibility = translateVisibilityString(receptionvisibilitystring);
						
						ownerscope = getOwnerScopeValue(currentreception);
						
						receptionsignalreference = getReceptionSignalReference(currentreception);
						
						receptionsreferencetable.addEntry(receptionid, receptionname, receptionvisibility, ownerscope, receptionsignalreference);
						
					}
				}
			}
	 
			ArrayList<Element> operations = getOperations(feature);
			
			String operationname, operationvisibilitystring, operationvisibility;
			String operationconcurrency, operationownerscope;
			
			for(int i = 0; i < operations.size(); ++i) {
				
				Element currentoperation = operations.get(i);
				
				// this operation element doesnt have an id attribute....
				operationname = getNameValue(currentoperation);
				
				operationvisibilitystring = getVisibilityValue(currentoperation);
				
				operationvisibility = translateVisibilityString(operationvisibilitystring);
				
				operationownerscope = getOwnerScopeValue(currentoperation);
				
				operationconcurrency = getOperationConcurrency(currentoperation);

			}
			
			ArrayList<Element> methods = getMethods(feature);
			
			String methodid, methodname, methodvisibilitystring, methodvisibility, methodownerscope, methodspecificationreference;
			
			// Operations are built from Method elements only: each Method with an xmi.id becomes
			// one Operation, and an interface whose feature holds only Operation elements gets
			// none.
			for(int i = 0; i < methods.size(); ++i) {
				
				Element currentmethod = methods.get(i);
				
				methodid = getId(currentmethod);
				
				if(!methodid.equals("")) {
					
					methodname = getNameValue(currentmethod);
					
					methodvisibilitystring = getVisibilityValue(currentmethod);
					
					methodvisibility = translateVisibilityString(methodvisibilitystring);
					
					methodownerscope = getOwnerScopeValue(currentmethod);

					
					// The method body becomes an ActionExecutionString with the method's
					// visibility and a Constraint with empty text; a missing body gives an empty
					// string.
					ActionExecutionString methodbodystring = new ActionExecutionString(methodvisibility,getMethodBody(currentmethod),new Constraint(methodvisibility,""));
					
					ArrayList<Element> methodparameters = getOperationParameters(currentmethod);
					
					String parameterid, parametername, parametervisibilitystring, parametervisibility, parameterdatatypeid;
					boolean parameterkind;
					
					ParameterStringDescriptionTable parametertable = new ParameterStringDescriptionTable();
					
					ArrayList<Property<?>> inputparameters = new ArrayList<Property<?>>();
					ArrayList<Property<?>> returnvalues = new ArrayList<Property<?>>();
					
					// Every parameter is recorded, with or without an id, as a kind flag plus data
					// type idref, so the types can be looked up afterwards in one pass per kind.
					for(int j = 0; j < methodparameters.size(); ++j) {
						
						Element currentparameter = methodparameters.get(j);
						
						parameterid = getId(currentparameter);
						
						parametername = getNameValue(currentparameter);
						
						parametervisibilitystring = getVisibilityValue(currentparameter);
						
						parametervisibility = translateVisibilityString(parametervisibilitystring);
						
						parameterkind = getParameterIsReturnKind(currentparameter);
						
						parameterdatatypeid = getParameterDataTypeReference(currentparameter);
						
						parametertable.addEntry(parameterid,  parametername,  parametervisibility,  parameterkind,  parameterdatatypeid);
						
					}

					// Return parameters are turned into Property objects whose type comes from the
					// shared data type table; a type declared in a package or class parsed later
					// is not yet in the table at this point.
					ArrayList<ParameterStringDescriptionEntry> returnvalueentries = parametertable.getAllReturnParameters();
					
					ParameterStringDescriptionEntry currentreturnentry;
					DataType outputdatatype;
					Property<?> newproperty;
					
					for(int j = 0; j < returnvalueentries.size(); ++j) {
						
						currentreturnentry = returnvalueentries.get(j);
						
						outputdatatype = datatypetable.findDataType(currentreturnentry.getDatatypeid());
						
						newproperty = new Property<>(currentreturnentry.getName(),currentreturnentry.getVisibility(),outputdatatype);
						returnvalues.add(newproperty);
					}
					
					// Input parameters, which include every kind other than return, are converted
					// the same way into the second list.
					ArrayList<ParameterStringDescriptionEntry> inputparameterentries = parametertable.getAllInputParameters();
					
					ParameterStringDescriptionEntry currentinputentry;
					DataType inputdatatype;
					
					for(int j = 0; j < inputparameterentries.size(); ++j) {
						
						currentinputentry = inputparameterentries.get(j);
						
						inputdatatype = datatypetable.findDataType(currentinputentry.getDatatypeid());
						
						newproperty = new Property<>(currentinputentry.getName(), currentinputentry.getVisibility(), inputdatatype);
						inputparameters.add(newproperty);
						
					}
					
					methodspecificationreference = getMethodSpecificationReference(currentmethod);
					
					// Inputs and returns are passed as separate lists; e.g. parameters a of kind
					// in and result of kind return give one input property a and one return
					// property result.
					Operation newoperation = new Operation(methodname, methodvisibility, inputparameters, returnvalues, methodbodystring);
					
					uinterface.addOperation(newoperation);
					
				}
			}
		}
		
		
		
		return uinterface;
		
	}
	
	/**
	 * Builds a UClass like parseInterfaceElement builds an Interface, and additionally turns each
	 * Attribute under the feature wrapper into a Property and, when the namespace holds a state
	 * machine with an id, adds an Operation whose behavior is that machine. The signal event and
	 * reception tables built from the class's own namespace and feature are what parseStateMachine
	 * uses to resolve triggers, so they are filled before the machine is parsed.
	 */
	private static UClass parseClassElement(Element element, SignalEventStringDescriptionTable signaltable, GeneralizationStringDescriptionTable generalizationstable, DependencyStringDescriptionTable dependenciestable, StringIdDataTypeTable datatypetable) {
		
		String classname = getNameValue(element);
		String classvisibilitystring = getVisibilityValue(element);
		String classvisibility = translateVisibilityString(classvisibilitystring);
		String classelementresidence = getElementResidenceReference(element);
		
		UClass uclass = new UClass(classname,classvisibility);
		
		String classid = getId(element);
		
		if(classid.equals("")) {
			return uclass;
		}
		
		ArrayList<Element> generalizationgeneralizations = getGeneralizationGeneralizations(element);
		String generalizationgeneralizationreference;
		
		for(int i = 0; i < generalizationgeneralizations.size(); ++i) {
			
			Element currentgeneralization = generalizationgeneralizations.get(i);
			
			if(currentgeneralization != null) {
				
				generalizationgeneralizationreference = getIdReference(currentgeneralization);
				
			}
		}
		
		ArrayList<Element> generalizationspecializations = getGeneralizationSpecializations(element);
		String generalizationspecializationreference;
		
		for(int i = 0; i < generalizationspecializations.size(); ++i) {
			
			Element currentspecialization = generalizationspecializations.get(i);
			
			if(currentspecialization != null) {
				
				generalizationspecializationreference = getIdReference(currentspecialization);
				
			}
		}
		
		ArrayList<Element> dependencyclients = getDependencyClientDependencies(element);
		String dependencyclientreference;
		
		for(int i = 0; i < dependencyclients.size(); ++i) {
			
			Element currentclient = dependencyclients.get(i);
			
			if(currentclient != null) {
				
				dependencyclientreference = getIdReference(currentclient);
				
			}
		}
		
		ArrayList<Element> dependencysuppliers = getDependecySupplierDependencies(element);
		String dependencysupplierreference;
		
		for(int i = 0; i < dependencysuppliers.size(); ++i) {
			
			Element currentsupplier = dependencysuppliers.get(i);
			
			if(currentsupplier != null) {
				
				dependencysupplierreference = getIdReference(currentsupplier);
				
			}
		}
		
		ArrayList<Element> behaviors = getBehaviors(element);
		
		String statemachinereference;
		
		for(int i = 0; i < behaviors.size(); ++i) {
			Element currentbehavior = behaviors.get(i);
			if(currentbehavior != null) {
				statemachinereference = getStateMachineReference(currentbehavior);
			}
		}
		
		Element namespace = getNamespace(element);
		
		// Same early exit as for interfaces: only when both the namespace and the feature wrapper
		// are missing; with one present the other's helpers see null and return empty results.
		if(namespace == null && getFeature(element) == null) {
			return uclass;
		} 
		
		String signaleventid, signaleventvisibilitystring, signaleventvisibility, signalidref;
		// Created before any lookup so it is non-null when passed to parseStateMachine, even if
		// the namespace holds no signal events.
		StringIdSignalEventTable signaleventreferencetable = new StringIdSignalEventTable();
		
		// Signal events map an event id to the idref of its signal; transitions refer to events,
		// events to signals, and signals to the shared signal table.
		ArrayList<Element> signalevents = getSignalEvents(namespace);
		
		for(int i = 0; i < signalevents.size(); ++i) {
			
			Element currentsignalevent = signalevents.get(i);
			
			if(currentsignalevent != null) {
				
				signaleventid = getId(currentsignalevent);
				
				if(!signaleventid.equals("")) {
					
					signaleventvisibilitystring = getVisibilityValue(currentsignalevent);
					
					signaleventvisibility = translateVisibilityString(signaleventvisibilitystring);
					
					signalidref = getSignalEventSignalReference(currentsignalevent);
					
					signaleventreferencetable.addEntry(signaleventid, signaleventvisibility, signalidref);
					
				}
			}
		}
		
		DataType datatype;
		String datatypeid;
		
		// Data types nested in the class are registered in the shared table and added to the
		// class, so attributes below and later classes can use them.
		ArrayList<Element> datatypes = getDataTypes(namespace);
		
		for(int j = 0; j < datatypes.size(); ++j) {
			
			Element currentdatatype = datatypes.get(j);
			
			if(currentdatatype != null) {
				
				datatypeid = getId(currentdatatype);
				
				if(!datatypeid.equals("")) {
					
					datatype = parseDataTypeElement(currentdatatype);
					
					datatypetable.addEntry(datatypeid, datatype);
					
					uclass.addDataType(datatype);
				}
			}
		}
		
		Element feature = getFeature(element);
		
		
		
		String receptionid, receptionname, receptionvisibilitystring, receptionvisibility, receptionsignalreference,ownerscope;
		// Created outside the feature check for the same reason as the signal event table:
		// parseStateMachine always receives a non-null table.
		StringIdReceptionsTable receptionsreferencetable = new StringIdReceptionsTable();
		
		if(feature != null) {
			
			ArrayList<Element> receptions = getReceptions(feature);
			
			for(int i = 0; i < receptions.size(); ++i) {
				
				Element currentreception = receptions.get(i);
				
				if(currentreception != null) {
					
					receptionid = getId(currentreception);
					
					if(!receptionid.equals("")) {
						
						receptionname = getNameValue(currentreception);
						
						receptionvisibilitystring = getVisibilityValue(currentreception);
						
						receptionvisibility = translateVisibilityString(receptionvisibilitystring);
						
						ownerscope = getOwnerScopeValue(currentreception);
						
						receptionsignalreference = getReceptionSignalReference(currentreception);
						
						receptionsreferencetable.addEntry(receptionid, receptionname, receptionvisibility, ownerscope, receptionsignalreference);
						
					}
				}
			}
			
			
			ArrayList<Element> operations = getOperations(feature);
			
			String operationname, operationvisibilitystring, operationvisibility;
			String operationconcurrency, operationownerscope;
			
			for(int i = 0; i < operations.size(); ++i) {
				
				Element currentoperation = operations.get(i);
				
				// this operation element doesnt have an id attribute....
				operationname = getNameValue(currentoperation);
				
				operationvisibilitystring = getVisibilityValue(currentoperation);
				
				operationvisibility = translateVisibilityString(operationvisibilitystring);
				
				operationownerscope = getOwnerScopeValue(currentoperation);
				
				operationconcurrency = getOperationConcurrency(currentoperation);

			}
			
			ArrayList<Element> methods = getMethods(feature);
			
			String methodid, methodname, methodvisibilitystring, methodvisibility, methodownerscope, methodspecificationreference;
			
			// Methods become Operations exactly as in parseInterfaceElement, in document order and
			// before any state machine Operation.
			for(int i = 0; i < methods.size(); ++i) {
				
				Element currentmethod = methods.get(i);
				
				methodid = getId(currentmethod);
				
				if(!methodid.equals("")) {
					
					methodname = getNameValue(currentmethod);
					
					methodvisibilitystring = getVisibilityValue(currentmethod);
					
					methodvisibility = translateVisibilityString(methodvisibilitystring);
					
					methodownerscope = getOwnerScopeValue(currentmethod);

					
					ActionExecutionString methodbodystring = new ActionExecutionString(methodvisibility,getMethodBody(currentmethod),new Constraint(methodvisibility,""));
					
					ArrayList<Element> methodparameters = getOperationParameters(currentmethod);
					
					String parameterid, parametername, parametervisibilitystring, parametervisibility, parameterdatatypeid;
					boolean parameterkind;
					
					ParameterStringDescriptionTable parametertable = new ParameterStringDescriptionTable();
					
					ArrayList<Property<?>> inputparameters = new ArrayList<Property<?>>();
					ArrayList<Property<?>> returnvalues = new ArrayList<Property<?>>();
					
					for(int j = 0; j < methodparameters.size(); ++j) {
						
						Element currentparameter = methodparameters.get(j);
						
						parameterid = getId(currentparameter);
						
						parametername = getNameValue(currentparameter);
						
						parametervisibilitystring = getVisibilityValue(currentparameter);
						
						parametervisibility = translateVisibilityString(parametervisibilitystring);
						
						parameterkind = getParameterIsReturnKind(currentparameter);
						
						parameterdatatypeid = getParameterDataTypeReference(currentparameter);
						
						parametertable.addEntry(parameterid,  parametername,  parametervisibility,  parameterkind,  parameterdatatypeid);
						
					}
					
					ArrayList<ParameterStringDescriptionEntry> returnvalueentries = parametertable.getAllReturnParameters();
					
					ParameterStringDescriptionEntry currentreturnentry;
					DataType outputdatatype;
					Property<?> newproperty;
					
					for(int j = 0; j < returnvalueentries.size(); ++j) {
						
						currentreturnentry = returnvalueentries.get(j);
						
						outputdatatype = datatypetable.findDataType(currentreturnentry.getDatatypeid());
						
						newproperty = new Property<>(currentreturnentry.getName(),currentreturnentry.getVisibility(),outputdatatype);
						returnvalues.add(newproperty);
					}
					
					ArrayList<ParameterStringDescriptionEntry> inputparameterentries = parametertable.getAllInputParameters();
					
					ParameterStringDescriptionEntry currentinputentry;
					DataType inputdatatype;
					
					for(int j = 0; j < inputparameterentries.size(); ++j) {
						
						currentinputentry = inputparameterentries.get(j);
						
						inputdatatype = datatypetable.findDataType(currentinputentry.getDatatypeid());
						
						newproperty = new Property<>(currentinputentry.getName(), currentinputentry.getVisibility(), inputdatatype);
						inputparameters.add(newproperty);
						
					}
					
					methodspecificationreference = getMethodSpecificationReference(currentmethod);
					
					Operation newoperation = new Operation(methodname, methodvisibility, inputparameters, returnvalues, methodbodystring);
					
					uclass.addOperation(newoperation);
					
				}
			}

			String attributename,attributevisibilitystring,attributevisibility,attributeownerscope, attributechangeability, attributetargetscope, attributeinitialvalueexpression, attributedatatypeid;
			DataType attributedatatype;
			Tag tag;
			
			ArrayList<Element> attributes = getAttributes(feature);
			
			// Every Attribute becomes a Property, with or without an xmi.id; its type is looked up
			// in the shared data type table by the idref from StructuralFeature.type, and its
			// initial value text, possibly empty, is wrapped in a UString.
			for(int i = 0; i < attributes.size(); ++i) {
				
				Element currentattribute = attributes.get(i);
				// this attribute doesnt have an attribute ID
				attributename = getNameValue(currentattribute);
				
				attributevisibilitystring = getVisibilityValue(currentattribute);
				
				attributevisibility = translateVisibilityString(attributevisibilitystring);
				
				attributeownerscope = getOwnerScopeValue(currentattribute);
				
				attributechangeability = getAttributeChangeability(currentattribute);
				
				attributetargetscope = getAttributeTargetScope(currentattribute);
				
				attributeinitialvalueexpression = getAttributeInitialValueExpression(currentattribute);
				
				attributedatatypeid = getAttrubuteDataTypeReference(currentattribute);
				
				// An attribute typed by a data type not yet registered is looked up with an id the
				// table does not hold at this point, e.g. one declared in a later package.
				attributedatatype = datatypetable.findDataType(attributedatatypeid);
				
				tag = getTag(currentattribute);
				
				Property<?> newproperty = new Property<>(attributename,attributevisibility,attributedatatype,new UString(attributeinitialvalueexpression));
				
				uclass.addProperty(newproperty);
			}
				
		}
		
		String statemachineid;
		Element statemachine;
		
		// getStateMachine on a null namespace returns null and getId on null returns an empty
		// string, so a class with features but no namespace skips the block below.
		statemachine = getStateMachine(namespace);
		statemachineid = getId(statemachine);
		
		// Only a machine with an id is parsed; the result is added as one more Operation of the
		// class, after the method-based ones.
		if(statemachine != null) {
			
			if(!statemachineid.equals("")) {
				
				Operation operation = parseStateMachine(statemachine, signaltable, signaleventreferencetable, receptionsreferencetable);
				uclass.addOperation(operation);
				
			}
		}
		
		return uclass;
	}
	
	/**
	 * Turns a state machine element into an Operation named after the machine and carrying a
	 * StateMachine as its behavior. Transitions are first gathered as id strings, the state tree
	 * under the single root composite state is then built into a vertex table, and each recorded
	 * transition is finally resolved to its source and target vertices and to a trigger found
	 * through the signal event and signal tables.
	 */
	private static Operation parseStateMachine(Element element, SignalEventStringDescriptionTable signaltable, StringIdSignalEventTable signalreferencetable, StringIdReceptionsTable receptionreferencetable) {
		
		String statemachinename, statemachinevisibilitystring, statemachinevisibility, statemachinecontextreference;
		
		
		statemachinename = getNameValue(element);
		
		statemachinevisibilitystring = getVisibilityValue(element);
		
		statemachinevisibility = translateVisibilityString(statemachinevisibilitystring);
		
		Operation operation = new Operation(statemachinename, statemachinevisibility);
		
		statemachinecontextreference = getStateMachineContextReference(element);
		
		Element statemachinetop = getStateMachineTop(element);
		
		// Without a top wrapper the Operation is returned with no behavior set.
		if(statemachinetop == null) {
			
			return operation;
		}
		
		String rootstateid, rootregionname, rootregionvisibilitystring, rootregionvisibility;
		
		Element rootregionelement;
		
		ArrayList<Element> rootregions = getCompositeStates(statemachinetop);
		
		// The top must hold exactly one CompositeState; zero or several, e.g. two root states,
		// return the Operation without behavior.
		if(rootregions.size() == 0 || !(rootregions.size() <= 1)) {
			
			return operation;
		}
		
		rootregionelement = rootregions.get(0);
		
		if(rootregionelement == null) {
			return operation;
		}
		
		rootstateid = getId(rootregionelement);
		
		if(rootstateid.equals("")) {
			return operation;
		}
		
		rootregionname = getNameValue(rootregionelement);
		
		rootregionvisibilitystring = getVisibilityValue(rootregionelement);
		
		rootregionvisibility = translateVisibilityString(rootregionvisibilitystring);
		
		
		String actionentrystring, actionentryvisibility, actionentryvisibilitystring;
		ActionExecutionString actiononentrystring;
		Element actiononentry;
		
		// The root composite state's entry and exit actions are passed to the StateMachine
		// constructor together with the root state's name and visibility.
		actiononentry = getStateEntryAction(rootregionelement);
		
		actionentryvisibilitystring = getVisibilityValue(actiononentry);
		
		actionentryvisibility = translateVisibilityString(actionentryvisibilitystring);
		
		actionentrystring = getActionSequenceString(actiononentry);
		
		actiononentrystring = new ActionExecutionString(actionentryvisibility,actionentrystring,new Constraint(actionentryvisibility,""));
		
		
		String actionexitstring, actionexitvisibility, actionexitvisibilitystring;
		ActionExecutionString actiononexitstring;
		Element actiononexit;
		
		actiononexit = getStateExitAction(rootregionelement);
		
		actionexitvisibilitystring = getVisibilityValue(actiononexit);
		
		actionexitvisibility = translateVisibilityString(actionexitvisibilitystring);
		
		actionexitstring = getActionSequenceString(actiononexit);
		
		actiononexitstring = new ActionExecutionString(actionexitvisibility,actionexitstring,new Constraint(actionexitvisibility,""));
		
		
		// The machine is created before the states because every state, region and pseudostate
		// built below takes it as a constructor argument.
		StateMachine machine = new StateMachine(statemachinename,statemachinevisibility,rootregionname,rootregionvisibility,actiononentrystring,actiononexitstring,null,new Constraint(statemachinevisibility,""));
		operation.setBehavior(machine);
		
		String transitionid, transitionvisibilitystring, transitionvisibility, transitionname, sourceid, targetid, eventid, guardexpression, effectexpression;
		
		// A machine without a transitions wrapper gives an empty list, and the state tree is still
		// built.
		ArrayList<Element>transitions = getTransitions(element);
		
		TransitionStringDescriptionTable transitionstringdescriptions = new TransitionStringDescriptionTable();
		
		for(int i = 0; i < transitions.size(); ++i) {
			
			Element currenttransition = transitions.get(i);
			
			if(currenttransition != null) {
				
				transitionid = getId(currenttransition);
				
				// A transition is recorded only when its id, source id and target id are all
				// non-empty; the later checks are nested so the target is read only after the
				// source resolved.
				if(!transitionid.equals("")) {
					
					transitionname = getNameValue(currenttransition);
					
					transitionvisibilitystring = getVisibilityValue(currenttransition);
					
					transitionvisibility = translateVisibilityString(transitionvisibilitystring);
					
					sourceid = getTransitionSourceStateReference(currenttransition);
					
					if(!sourceid.equals("")) {
						
						targetid = getTransitionTargetStateReference(currenttransition);
						
						if(!targetid.equals("")) {
							
							Tag tag = getTag(currenttransition);
							
							eventid = getTransitionTriggerSignalEventReference(currenttransition);
							
							guardexpression = getTransitionGuard(currenttransition);
							
							effectexpression = getTransitionEffect(currenttransition);
							
							String label;
							
							// The label comes from the transition's single tagged value only when
							// its tag is displayName; otherwise the label is empty.
							if(tag.getName().equals(LABEL_DISPLAY_NAME_TAG)) {
								label = tag.getValue();
							} else {
								label = "";
							}
							
							// Only strings are stored at this stage; vertices do not exist yet,
							// since the state tree is built after all transitions are collected.
							transitionstringdescriptions.addEntry(transitionid, transitionvisibility, sourceid, targetid, label, eventid, guardexpression, effectexpression);
							
						}
					}
				}
				
			}
		}
		
		// The whole state tree is built from the root composite state in one call, and the
		// returned table maps the ids of the states found under it to their vertex objects, which
		// the loop below uses to resolve source and target ids.
		StringIdVertexTable stateidtable = parseConcurrentCompositeState(machine,machine.getFinalState(),rootregionelement);
		
		Vertex source,target;
		Constraint constraint;
		ActionExecutionString effect;
		String visibility;
		Transition transition;
		
		StringIdSignalEventEntry triggerreferenceentry;
		String triggerreference;
		
		SignalEventStringDescriptionEntry signalentry;
		ArrayList<Trigger> triggers;
		
		Region region;
		
		ArrayList<TransitionStringDescriptionEntry> transitionlist = transitionstringdescriptions.getAllEntries();
		
		for(int i = 0; i < transitionlist.size(); ++i) {
			
			TransitionStringDescriptionEntry currenttransitionentry = transitionlist.get(i);
			
			source = stateidtable.findVertex(currenttransitionentry.getSourceId());
			target = stateidtable.findVertex(currenttransitionentry.getTargetId());
			
			visibility = currenttransitionentry.getVisibility();
			
			// The transition is placed in the region that contains its source vertex.
			region = source.getContainer();
			
			triggers = new ArrayList<Trigger>();
			
			// Resolution is two-step: event id to signal event entry, then its signal idref to the
			// signal table; e.g. event E1 whose signal is S1 yields a Trigger named after S1,
			// while an event not declared in this class's namespace leaves the trigger list empty.
			triggerreferenceentry = signalreferencetable.findEntry(currenttransitionentry.getEventId());
			
			if(triggerreferenceentry != null) {
				
				triggerreference = triggerreferenceentry.getSignalReference();
				
			} else {
				
				triggerreference = "";
				
			}
			
			// An empty triggerreference from the branch above is looked up like any other key;
			// only a found entry adds a trigger.
			signalentry = signaltable.findEntry(triggerreference);
			
			if(signalentry != null) {
				
				triggers.add(new Trigger(signalentry.getName(), signalentry.getVisibility()));
			}
			
			// Guard text becomes the transition Constraint and effect text an
			// ActionExecutionString, both with the transition's visibility; missing guard or
			// effect give empty text.
			constraint = new Constraint(visibility,currenttransitionentry.getGuardExpression());
			effect = new ActionExecutionString(visibility,currenttransitionentry.getEffectExpression(),new Constraint(visibility,""));
			
			transition = new Transition(region,visibility,source,target,triggers,constraint,effect, 3);
			
		}

		return operation;
	}
	
	/**
	 * Builds one UState for a composite state inside the given region and then its contents. For a
	 * non-concurrent state the children go into one new Region owned by the state; for a
	 * concurrent one each composite child is handed to parseConcurrentCompositeState with this
	 * state as owner, and other child kinds directly under it are not read. E.g. a concurrent
	 * state A with composite children B and C yields UState A plus Regions B and C owned by A.
	 */
	private static StringIdVertexTable parseCompositeState(StateMachine machine, Region region, Element element) {
		
		StringIdVertexTable stateidtable = new StringIdVertexTable();
		
		String stateid, statevisibilitystring;
		stateid = getId(element);
		// Without an id no state is created and the whole subtree below this element is skipped.
		if(stateid.equals("")) {
			return stateidtable;
		}
		String statename = getNameValue(element);
		statevisibilitystring = getVisibilityValue(element);
		String statevisibility = translateVisibilityString(statevisibilitystring);
		
		Element subvertex = getCompositeStateSubVertex(element);
		
		// A composite state without a subvertex wrapper returns before its UState is created, so
		// it is absent from the table as well.
		if(subvertex == null) {
			return stateidtable;
		}
		
		// All five child lists are read up front even though the concurrent branch below uses only
		// the composite one.
		ArrayList<Element> compositesubstates = getCompositeStates(subvertex);
		ArrayList<Element> simplesubstates = getSimpleStates(subvertex);
		ArrayList<Element> pseudosubstates = getPseudoStates(subvertex);
		ArrayList<Element> actionsubstates = getActionStates(subvertex);
		ArrayList<Element> finalsubstates = getFinalStates(subvertex);
		Element actiononentry = getStateEntryAction(element);
		String actionentrystring,actionentryvisibilitystring,actionentryvisibility;
		ActionExecutionString actiononentrystring;
		 
		actionentryvisibilitystring = getVisibilityValue(actiononentry);
		
		actionentryvisibility = translateVisibilityString(actionentryvisibilitystring);
		
		actionentrystring = getActionSequenceString(actiononentry);
		
		actiononentrystring = new ActionExecutionString(actionentryvisibility,actionentrystring,new Constraint(actionentryvisibility,""));
		
		
		String actionexitstring,actionexitvisibilitystring,actionexitvisibility;
		ActionExecutionString actiononexitstring;
		Element actiononexit = getStateExitAction(element);
		
		actionexitvisibilitystring = getVisibilityValue(actiononexit);
		
		actionexitvisibility = translateVisibilityString(actionexitvisibilitystring);
		
		actionexitstring = getActionSequenceString(actiononexit);
		
		actiononexitstring = new ActionExecutionString(actionexitvisibility,actionexitstring,new Constraint(actionexitvisibility,""));
		// The state's entry and exit actions default to public empty action strings when the
		// State.entry or State.exit wrapper is absent.
		UState state = new UState(machine,region,statename,statevisibility,actiononentrystring,actiononexitstring,null,new Constraint(statevisibility,""));
		
		
		// Registered before the children are parsed, so the returned table holds this state
		// followed by every vertex of its subtree, merged with addAllEntry.
		stateidtable.addEntry(stateid, state);
		if(getStateIsConcurrentValue(element)) { // if the state element is a concurrent state then dont add a region the region is the state
			
			
			
			for(int i = 0; i < compositesubstates.size(); ++i) {
				

				
				Element currentcompositesubstate = compositesubstates.get(i);
				
				if(currentcompositesubstate != null) {
					
					stateidtable.addAllEntry(parseConcurrentCompositeState(machine,state,currentcompositesubstate));
					
				}
			}
		} else { // if the state element is a regular state then the region is an extra
			Region newregion = new Region(machine,statename,state,statevisibility);
			
			for(int i = 0; i < compositesubstates.size(); ++i) {
				
				
				
				Element currentcompositesubstate = compositesubstates.get(i);
				
				if(currentcompositesubstate != null) {
					
					stateidtable.addAllEntry(parseCompositeState(machine,newregion,currentcompositesubstate));
				}
			}
			
			for(int i = 0; i < simplesubstates.size(); ++i) {
				
				Element currentsimplesubstate = simplesubstates.get(i);
				
				if(currentsimplesubstate != null) {
					
					stateidtable.addAllEntry(parseSimpleState(machine,newregion,currentsimplesubstate));			
				}
			}
			
			for(int i = 0; i < pseudosubstates.size(); ++i) {
				
				Element currentpseudosubstate = pseudosubstates.get(i);
				
				if(currentpseudosubstate != null) {
					
					stateidtable.addAllEntry(parsePseudoState(machine,newregion,currentpseudosubstate));			
				}
			}
			
			for(int i = 0; i < actionsubstates.size(); ++i) {
				
				Element currentactionsubstate = actionsubstates.get(i);
				
				if(currentactionsubstate != null) {		
					
					stateidtable.addAllEntry(parseActionState(machine,newregion,currentactionsubstate));									
				}
			}
			
			for(int i = 0; i < finalsubstates.size(); ++i) {
				
				Element currentfinalsubstate = finalsubstates.get(i);
				
				if(currentfinalsubstate != null) {
					
					stateidtable.addAllEntry(parseFinalState(machine,newregion,currentfinalsubstate));			
				}
			}
		}
		
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element> incomingtransitions = getStateIncomingTransitionReferences(element);		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
			
		}
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
			
		}
		
		return stateidtable;
	}
	
	/**
	 * Unlike parseCompositeState, creates no UState for the element itself and does not check its
	 * id; it only builds the element's contents under the given owning state. A concurrent element
	 * passes the same owner further down for each composite child; otherwise a Region named after
	 * the element is created for that owner and all five kinds of children are parsed into it.
	 */
	private static StringIdVertexTable parseConcurrentCompositeState(StateMachine machine, UState state, Element element) {
		
		StringIdVertexTable stateidtable = new StringIdVertexTable();
		
		String stateid, statevisibilitystring;
		stateid = getId(element);
		
		String statename = getNameValue(element);
		statevisibilitystring = getVisibilityValue(element);
		String statevisibility = translateVisibilityString(statevisibilitystring);
		
		Element subvertex = getCompositeStateSubVertex(element);
		
		// Without a subvertex wrapper nothing is built for this element, not even its Region.
		if(subvertex == null) {
			return stateidtable;
		}
		
		ArrayList<Element> compositesubstates = getCompositeStates(subvertex);
		ArrayList<Element> simplesubstates = getSimpleStates(subvertex);
		ArrayList<Element> pseudosubstates = getPseudoStates(subvertex);
		ArrayList<Element> actionsubstates = getActionStates(subvertex);
		ArrayList<Element> finalsubstates = getFinalStates(subvertex);
		
		// Nested concurrent elements add no level of their own: their composite children become
		// regions of the same owning state.
		if(getStateIsConcurrentValue(element)) { // if the state element is a concurrent state then dont add a region the region is the state
			for(int i = 0; i < compositesubstates.size(); ++i) {
				
				
				
				Element currentcompositesubstate = compositesubstates.get(i);
				
				if(currentcompositesubstate != null) {
					
					stateidtable.addAllEntry(parseConcurrentCompositeState(machine,state,currentcompositesubstate));
					
				}
			}
		} else { // if the state element is a regular state then the region is an extra
			// The Region takes this element's name and visibility but belongs to the state passed
			// in, which is how a concurrent state ends up with one region per child.
			Region newregion = new Region(machine,statename,state,statevisibility);
			
			for(int i = 0; i < compositesubstates.size(); ++i) {
				
				
				
				Element currentcompositesubstate = compositesubstates.get(i);
				
				if(currentcompositesubstate != null) {
					
					stateidtable.addAllEntry(parseCompositeState(machine,newregion,currentcompositesubstate));
				}
			}
			
			for(int i = 0; i < simplesubstates.size(); ++i) {
				
				Element currentsimplesubstate = simplesubstates.get(i);
				
				if(currentsimplesubstate != null) {
					
					stateidtable.addAllEntry(parseSimpleState(machine,newregion,currentsimplesubstate));			
				}
			}
			
			for(int i = 0; i < pseudosubstates.size(); ++i) {
				
				Element currentpseudosubstate = pseudosubstates.get(i);
				
				if(currentpseudosubstate != null) {
					
					stateidtable.addAllEntry(parsePseudoState(machine,newregion,currentpseudosubstate));			
				}
			}
			
			for(int i = 0; i < actionsubstates.size(); ++i) {
				
				Element currentactionsubstate = actionsubstates.get(i);
				
				if(currentactionsubstate != null) {		
					
					stateidtable.addAllEntry(parseActionState(machine,newregion,currentactionsubstate));									
				}
			}
			
			for(int i = 0; i < finalsubstates.size(); ++i) {
				
				Element currentfinalsubstate = finalsubstates.get(i);
				
				if(currentfinalsubstate != null) {
					
					stateidtable.addAllEntry(parseFinalState(machine,newregion,currentfinalsubstate));			
				}
			}
		}
		
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element> incomingtransitions = getStateIncomingTransitionReferences(element);		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
			
		}
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
			
		}
		
		return stateidtable;
	}
	
	/**
	 * Builds a UState for a simple state in the given region, with entry and exit actions read
	 * from its State.entry and State.exit sequences. Returns a one-entry table, or an empty one
	 * when the state has no id.
	 */
	private static StringIdVertexTable parseSimpleState(StateMachine machine, Region region, Element element) {
		

		StringIdVertexTable stateidtable = new StringIdVertexTable();
		
		String stateid, statename, statevisibilitystring, statevisibility;
		
		stateid = getId(element);
		if(stateid.equals("")) {
			return stateidtable;
		}
		statename = getNameValue(element);
		statevisibilitystring = getVisibilityValue(element);
		statevisibility = translateVisibilityString(statevisibilitystring);
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element> incomingtransitions = getStateIncomingTransitionReferences(element);
		Element actiononentry = getStateEntryAction(element);
		
		String actionentrystring,actionentryvisibilitystring,actionentryvisibility;
		ActionExecutionString actiononentrystring;
		
		actionentryvisibilitystring = getVisibilityValue(actiononentry);
		
		actionentryvisibility = translateVisibilityString(actionentryvisibilitystring);
		
		actionentrystring = getActionSequenceString(actiononentry);
		
		actiononentrystring = new ActionExecutionString(actionentryvisibility,actionentrystring,new Constraint(actionentryvisibility,""));
		
		
		String actionexitstring,actionexitvisibilitystring,actionexitvisibility;
		ActionExecutionString actiononexitstring;
		Element actiononexit = getStateExitAction(element);
		
		actionexitvisibilitystring = getVisibilityValue(actiononexit);
		
		actionexitvisibility = translateVisibilityString(actionexitvisibilitystring);
		
		actionexitstring = getActionSequenceString(actiononexit);
		
		actiononexitstring = new ActionExecutionString(actionexitvisibility,actionexitstring,new Constraint(actionexitvisibility,""));
		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
			
		}
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
			
		}
		
		// The UState is created with the region passed down by its parent, which places it inside
		// that region.
		UState state = new UState(machine,region,statename,statevisibility,actiononentrystring,actiononexitstring,null,new Constraint(statevisibility,""));

		stateidtable.addEntry(stateid, state);
		
		return stateidtable;
	}
	
	/**
	 * Handled exactly like a simple state: an activity graph action state becomes a plain UState,
	 * with its entry and exit actions read the same way.
	 */
	private static StringIdVertexTable parseActionState(StateMachine machine, Region region, Element element) {
		
		StringIdVertexTable stateidtable = new StringIdVertexTable();
		
		String stateid, statename, statevisibilitystring, statevisibility;
		
		stateid = getId(element);
		if(stateid.equals("")) {
			return stateidtable;
		}
		statename = getNameValue(element);
		statevisibilitystring = getVisibilityValue(element);
		statevisibility = translateVisibilityString(statevisibilitystring);
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element> incomingtransitions = getStateIncomingTransitionReferences(element);
		
		Element actiononentry = getStateEntryAction(element);
		
		String actionentrystring,actionentryvisibilitystring,actionentryvisibility;
		ActionExecutionString actiononentrystring;
		
		actionentryvisibilitystring = getVisibilityValue(actiononentry);
		
		actionentryvisibility = translateVisibilityString(actionentryvisibilitystring);
		
		actionentrystring = getActionSequenceString(actiononentry);
		
		actiononentrystring = new ActionExecutionString(actionentryvisibility,actionentrystring,new Constraint(actionentryvisibility,""));
		
		
		String actionexitstring,actionexitvisibilitystring,actionexitvisibility;
		ActionExecutionString actiononexitstring;
		Element actiononexit = getStateExitAction(element);
		
		actionexitvisibilitystring = getVisibilityValue(actiononexit);
		
		actionexitvisibility = translateVisibilityString(actionexitvisibilitystring);
		
		actionexitstring = getActionSequenceString(actiononexit);
		
		actiononexitstring = new ActionExecutionString(actionexitvisibility,actionexitstring,new Constraint(actionexitvisibility,""));
		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
		}
		
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
		}

		UState state = new UState(machine,region,statename,statevisibility,actiononentrystring,actiononexitstring,null,new Constraint(statevisibility,""));
		 
		stateidtable.addEntry(stateid, state);
		
		return stateidtable;		
	}
	
	/**
	 * Builds a FinalState, which takes no name, so a name element on the final state is not read;
	 * entry and exit actions are read as for the other states and an id is required.
	 */
	private static StringIdVertexTable parseFinalState(StateMachine machine, Region region, Element element) {
		
		StringIdVertexTable stateidtable = new StringIdVertexTable();
		
		String stateid, statevisibilitystring, statevisibility;
		stateid = getId(element);
		if(stateid.equals("")) {
			return stateidtable;
		}

		statevisibilitystring = getVisibilityValue(element);
		statevisibility = translateVisibilityString(statevisibilitystring);
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element>incomingtransitions = getStateIncomingTransitionReferences(element);
		
		Element actiononentry = getStateEntryAction(element);
		
		String actionentrystring,actionentryvisibilitystring,actionentryvisibility;
		ActionExecutionString actiononentrystring;
		
		actionentryvisibilitystring = getVisibilityValue(actiononentry);
		
		actionentryvisibility = translateVisibilityString(actionentryvisibilitystring);
		
		actionentrystring = getActionSequenceString(actiononentry);
		
		actiononentrystring = new ActionExecutionString(actionentryvisibility,actionentrystring,new Constraint(actionentryvisibility,""));
		
		
		String actionexitstring,actionexitvisibilitystring,actionexitvisibility;
		ActionExecutionString actiononexitstring;
		Element actiononexit = getStateExitAction(element);
		
		actionexitvisibilitystring = getVisibilityValue(actiononexit);
		
		actionexitvisibility = translateVisibilityString(actionexitvisibilitystring);
		
		actionexitstring = getActionSequenceString(actiononexit);
		
		actiononexitstring = new ActionExecutionString(actionexitvisibility,actionexitstring,new Constraint(actionexitvisibility,""));
		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
			
		}
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
			
		}
		
		FinalState state = new FinalState(machine,region,statevisibility,actiononentrystring,actiononexitstring,null,new Constraint(statevisibility,""));

		stateidtable.addEntry(stateid, state);
		
		return stateidtable;
	}
	
	/**
	 * Builds a Pseudostate whose kind number comes from translatePseudostateKindString, e.g. a
	 * kind of initial gives 1 and an unrecognized kind gives -1; pseudostates carry no name and no
	 * entry or exit actions.
	 */
	private static StringIdVertexTable parsePseudoState(StateMachine machine, Region region, Element element) {
		
		StringIdVertexTable stateidtable = new StringIdVertexTable();

		String stateid = getId(element);
		int kind = translatePseudostateKindString(getPseudostateKindValue(element));
		String statevisibilitystring = getVisibilityValue(element);
		String statevisibility = translateVisibilityString(statevisibilitystring);

		// The kind is fixed at construction, so the translated number must be computed before the
		// vertex is created.
		Pseudostate state = new Pseudostate(machine,region,statevisibility,kind);
		
		stateidtable.addEntry(stateid, state);
		
		ArrayList<Element> outgoingtransitions = getStateOutgoingTransitionReferences(element);
		ArrayList<Element> incomingtransitions = getStateIncomingTransitionReferences(element);		
		String currentoutgoingtransitionid,currentincomingransitionid;
		
		for(int i = 0; i < outgoingtransitions.size(); ++i) {
			
			Element currentoutgoingtransition = outgoingtransitions.get(i);
			
			currentoutgoingtransitionid = getTransitionReference(currentoutgoingtransition);
			
		}
		for(int i = 0; i < incomingtransitions.size(); ++i) {
			
			Element currentincomingtransition = incomingtransitions.get(i);
			
			currentincomingransitionid = getTransitionReference(currentincomingtransition);
			
		}
		return stateidtable;
		
	}
}
