/*
 * Holds one transition described by strings: its id, visibility, source and target ids, a label,
 * an event id, and the text of its guard and effect expressions, all read back through getters.
 */
package quadaza;

public class TransitionStringDescriptionEntry {
    private String id;
    private String visibility;
    private String sourceid;
    private String targetid;
    private String eventid;
    private String guardexpression;
    private String effectexpression;
    private String label;

    /**
     * The constructor is package-private, so only code in quadaza can build one. The label comes
     * before the event id in the arguments, which differs from the field order, so callers must
     * pass the arguments in this order.
     */
    TransitionStringDescriptionEntry(String id, String visibility, String sourceid, String targetid, String label, String eventid, String guardexpression, String effectexpression) {
        this.id=id;
        this.visibility=visibility;
        this.sourceid=sourceid;
        this.targetid=targetid;
        this.eventid=eventid;
        this.guardexpression=guardexpression;
        this.effectexpression=effectexpression;
        this.label=label;
    }

    public String getEffectExpression() {
        return this.effectexpression;
    }

    public String getEventId() {
        return this.eventid;
    }

    public String getGuardExpression() {
        return this.guardexpression;
    }

    public String getSourceId() {
        return this.sourceid;
    }

    public String getTargetId() {
        return this.targetid;
    }

    public String getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getVisibility() {
        return this.visibility;
    }
}
