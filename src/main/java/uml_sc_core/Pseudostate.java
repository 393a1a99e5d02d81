package uml_sc_core;

public class Pseudostate extends Vertex {
	/** the names of the kinds 0 to 10; any other kind is unnamed */
	private static final String[] KIND_NAMES = {"empty", "initial", "deepHistory", "shallowHistory", "join", "fork",
		"junction", "choice", "entryPoint", "exitPoint", "terminate"};
	
	public Pseudostate(StateMachine machine, Region container, String visibility, int kind) {
		super(container, (kind >= 0 && kind < KIND_NAMES.length) ? KIND_NAMES[kind] : "", visibility);
	}
}
