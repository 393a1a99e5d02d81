/*
 * Drives an LR parse with three packed tables: productions, parse actions and reduce-goto entries.
 * unpackFromStrings expands each table into a short array once, when the class loads, and the
 * accessor methods hand these arrays to the java_cup lr_parser runtime. The runtime's parse loop
 * reads tokens from the scanner given to the constructor and uses the tables to shift or reduce.
 * On each reduction it calls do_action, which forwards to action_obj, so init_actions must run
 * before the first reduction; the runtime's parse method does this itself. Parsing starts in state
 * 0 with production 1, and symbol codes 0 and 1 match EOF and error in sym.
 */
package brinenia;

/** CUP generated parser. */
public class ScDNAParser extends java_cup.runtime.lr_parser {

  /** Default constructor. */
  public ScDNAParser() {super();}

  /** Constructor which sets the default scanner. */
  public ScDNAParser(java_cup.runtime.Scanner s) {super(s);}

  /** Production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    "\000\020\000\002\002\003\000\002\002\004\000\002\002" +
    "\003\000\002\003\006\000\002\004\002\000\002\004\005" +
    "\000\002\005\002\000\002\005\005\000\002\006\002\000" +
    "\002\006\004\000\002\006\006\000\002\006\010\000\002" +
    "\007\003\000\002\007\005\000\002\010\003\000\002\010" +
    "\007" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "\000\040\000\006\004\004\005\006\001\002\000\026\002" +
    "\ufffd\007\ufffd\010\ufffd\011\ufffd\012\ufffd\013\012\014\ufffd" +
    "\016\ufffd\020\ufffd\021\ufffd\001\002\000\004\002\uffff\001" +
    "\002\000\004\002\001\001\002\000\004\002\010\001\002" +
    "\000\004\002\000\001\002\000\024\002\ufffb\007\ufffb\010" +
    "\ufffb\011\027\012\ufffb\014\ufffb\016\ufffb\020\ufffb\021\ufffb" +
    "\001\002\000\006\004\004\017\014\001\002\000\012\012" +
    "\ufff3\014\ufff3\016\ufff3\021\ufff3\001\002\000\004\004\004" +
    "\001\002\000\012\012\ufff5\014\ufff5\016\ufff5\021\ufff5\001" +
    "\002\000\006\014\020\021\017\001\002\000\006\004\004" +
    "\017\014\001\002\000\024\002\ufffc\007\ufffc\010\ufffc\011" +
    "\ufffc\012\ufffc\014\ufffc\016\ufffc\020\ufffc\021\ufffc\001\002" +
    "\000\012\012\ufff4\014\ufff4\016\ufff4\021\ufff4\001\002\000" +
    "\004\020\023\001\002\000\004\006\024\001\002\000\004" +
    "\004\025\001\002\000\012\012\ufff2\014\ufff2\016\ufff2\021" +
    "\ufff2\001\002\000\022\002\ufff9\007\034\010\033\012\ufff9" +
    "\014\ufff9\016\ufff9\020\ufff9\021\ufff9\001\002\000\006\004" +
    "\004\017\014\001\002\000\006\012\031\021\017\001\002" +
    "\000\022\002\ufffa\007\ufffa\010\ufffa\012\ufffa\014\ufffa\016" +
    "\ufffa\020\ufffa\021\ufffa\001\002\000\016\002\ufffe\012\ufffe" +
    "\014\ufffe\016\ufffe\020\ufffe\021\ufffe\001\002\000\004\004" +
    "\004\001\002\000\004\015\035\001\002\000\006\004\004" +
    "\017\014\001\002\000\006\016\037\021\017\001\002\000" +
    "\020\002\ufff7\007\040\012\ufff7\014\ufff7\016\ufff7\020\ufff7" +
    "\021\ufff7\001\002\000\004\004\004\001\002\000\016\002" +
    "\ufff6\012\ufff6\014\ufff6\016\ufff6\020\ufff6\021\ufff6\001\002" +
    "\000\016\002\ufff8\012\ufff8\014\ufff8\016\ufff8\020\ufff8\021" +
    "\ufff8\001\002" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "\000\040\000\006\002\006\003\004\001\001\000\004\004" +
    "\010\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\004\005\025\001\001\000" +
    "\010\003\012\007\015\010\014\001\001\000\002\001\001" +
    "\000\004\003\021\001\001\000\002\001\001\000\002\001" +
    "\001\000\006\003\012\010\020\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\004\006\031\001\001" +
    "\000\010\003\012\007\027\010\014\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\004\003\041" +
    "\001\001\000\002\001\001\000\010\003\012\007\035\010" +
    "\014\001\001\000\002\001\001\000\002\001\001\000\004" +
    "\003\040\001\001\000\002\001\001\000\002\001\001" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions()
    {
      // Hands this parser to the actions object's constructor. do_action dereferences action_obj
      // without a check, so a reduction before this assignment would throw NullPointerException.
      // Each call replaces the previous actions object. The action number, stack and top index
      // that the runtime gives to do_action are passed on unchanged.
      action_obj = new CUP$parser$actions(this);
    }

  /** Invoke a user supplied parse action. */
  public java_cup.runtime.Symbol do_action(
    int                        act_num,
    java_cup.runtime.lr_parser parser,
    java.util.Stack            stack,
    int                        top)
    throws java.lang.Exception
  {
    /* call code in generated class */
    return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 1;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}

}
