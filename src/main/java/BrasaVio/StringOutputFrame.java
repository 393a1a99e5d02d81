/*
 * Swing window that holds a StringOutputPanel, hands the panel's quit request up to the owning
 * TopPatternFrame, and passes text down to the panel for display.
 */
package BrasaVio;

import javax.swing.JFrame;

public class StringOutputFrame extends JFrame{
    private static final long serialVersionUID = 5101389838053742514L;
	private final StringOutputPanel outputpanel;
    private final TopPatternFrame parent;

    public StringOutputFrame(TopPatternFrame parent) {
        this.setTitle("Stage 4 : Output to Screen or File (graphml)");
        this.parent = parent;
        outputpanel = new StringOutputPanel(this);
        // Closing this window ends the whole application, not just this stage.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        add(outputpanel);
        // Called after add so the window is sized to the panel's preferred size.
        this.pack();
    }

    public void quitPressed(){
        parent.quitPressed();
    }
    
    public void setPanelText(String text){
    	outputpanel.setDisplayText(text);
    }
    
    
}
