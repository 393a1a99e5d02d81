package BrasaVio;

import javax.swing.JTextField;

/**
* JPanel which contains the buttons and text fields for the pattern numbers
* of the regional rewrite rules.
*/
public class WorkRegionPatternPanel extends javax.swing.JPanel 
{
	private static final long serialVersionUID = 6592814672445144009L;
	//instance fields
    /**the 'burst' button*/
    private final javax.swing.JButton jButtonBurst;
    /**the 'bubble' button*/
    private final javax.swing.JButton jButtonBubble;
    /**the 'concurrency' button*/
    private final javax.swing.JButton jButtonConcur;
    /**the 'transreduction' button*/
    private final javax.swing.JButton jButtonTransred;
    /**Parent Panel*/
    private final WorkRegionComboboxPanel parent;
    
    //The 4 Textfields where Patternnumbers are entered//
    private final JTextField bursttext;
    private final JTextField bubbletext;
    private final JTextField conctext;
    private final JTextField transredtext;
    
    /** Creates the panel with its buttons and text fields */
    public WorkRegionPatternPanel(WorkRegionComboboxPanel parent) 
    {
        this.parent=parent;
        jButtonBurst = new javax.swing.JButton();
        jButtonBubble = new javax.swing.JButton();
        jButtonConcur = new javax.swing.JButton();
        jButtonTransred = new javax.swing.JButton();
        bursttext = new javax.swing.JTextField();
        bubbletext = new javax.swing.JTextField();
        conctext = new javax.swing.JTextField();
        transredtext = new javax.swing.JTextField();
        // With no layout manager, every component needs an explicit location and size, or it has
        // size zero and is not shown.
        setLayout(null);
        jButtonBurst.setText("Burst");
        // Rows are 40 pixels apart starting at y=40: burst at 40, bubble at 80, concurrency at 120
        // and transreduce at 160. Each button spans x 80 to 230 and its field x 240 to 290, which
        // leaves a 10 pixel gap.
        jButtonBurst.setLocation(80, 40);
        jButtonBurst.setSize(150, 25);
        jButtonBurst.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonBurstActionPerformed(evt);
            }
        });
        add(jButtonBurst); 
        bursttext.setLocation(240, 40);
        bursttext.setSize(50, 25);
        add(bursttext);
        jButtonBubble.setText("Bubble");
        jButtonBubble.setLocation(80, 80);
        jButtonBubble.setSize(150, 25);
        jButtonBubble.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonBubbleActionPerformed(evt);
            }
        });
        add(jButtonBubble); 
        bubbletext.setLocation(240, 80);
        bubbletext.setSize(50, 25);
        add(bubbletext);
        jButtonConcur.setText("Concurrency");
        jButtonConcur.setLocation(80, 120);
        jButtonConcur.setSize(150, 25);
        jButtonConcur.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonConcurActionPerformed(evt);
            }
        });
        add(jButtonConcur);
        conctext.setLocation(240, 120);
        conctext.setSize(50, 25);
        add(conctext);
        jButtonTransred.setText("Transreduce");
        jButtonTransred.setLocation(80, 160);
        jButtonTransred.setSize(150, 25);
        jButtonTransred.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonTransredActionPerformed(evt);
            }
        });
        add(jButtonTransred);
        transredtext.setLocation(240, 160);
        transredtext.setSize(50, 25);
        add(transredtext);
        // The last row ends at y=185, inside the 280 pixel height.
        setPreferredSize(new java.awt.Dimension(370, 280));
        setSize(new java.awt.Dimension(370, 280));
    }
    
    //Method calls from the parent
    /** Method which is to be called by the parent in order
    * to make the burst, bubble and transreduction buttons with their text fields invisible.
    */
    public void setButtonsNodesInvisible()
    {
        // The concurrency button and its field are left as they are; setButtonConcurInvisible
        // toggles them separately.
        jButtonBurst.setVisible(false);
        jButtonBubble.setVisible(false);
        jButtonTransred.setVisible(false);
        bursttext.setVisible(false);
        bubbletext.setVisible(false);
        transredtext.setVisible(false);
        repaint();
    }
        
    /** Method to be called by the parent to make the concurrency button invisible.*/
    public void setButtonConcurInvisible()
    {
        jButtonConcur.setVisible(false);
        conctext.setVisible(false);
        repaint();
    }
    
    /**
     * Reverses setButtonsNodesInvisible and leaves the concurrency controls unchanged.
     */
    public void setButtonsNodesVisible()
    {
        jButtonBurst.setVisible(true);
        jButtonBubble.setVisible(true);
        jButtonTransred.setVisible(true);
        bursttext.setVisible(true);
        bubbletext.setVisible(true);
        transredtext.setVisible(true);
        repaint();
    }
    
    public void setButtonConcurVisible()
    {
        jButtonConcur.setVisible(true);
        conctext.setVisible(true);
        repaint();
    }
    
    //Little helper methods for button pressed
    /** Little helper method to issue burst application with the entered pattern number*/
    private void jButtonBurstActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	try
    	{
    		// parseInt rejects empty text, surrounding spaces, letters, a decimal point and values
    		// beyond int range. Each of these falls back to the default pattern. For example "3"
    		// calls burstButton(3), while "" or " 3" calls burstButton().
    		int amount=Integer.parseInt(bursttext.getText());
    		parent.burstButton(amount);
    	}
    	catch (NumberFormatException nfe)
    	{
    		//default Pattern is being taken
    		parent.burstButton();
    	}
    }
    
    /** Little helper method to issue bubble application with the entered pattern number*/
    private void jButtonBubbleActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	try
    	{
    		// Same rule as for burst: parsable text gives bubbleButton(n), and anything else gives
    		// the default.
    		int amount=Integer.parseInt(bubbletext.getText());
    		parent.bubbleButton(amount);
    	}
    	catch (NumberFormatException nfe)
    	{
    		//default Pattern is being taken
    		parent.bubbleButton();
    	}
    }
    
    /** Little helper method to issue the concurrency pattern with the entered pattern number*/
    private void jButtonConcurActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	try
    	{
    		// A negative entry such as "-2" is accepted here and passed on unchanged.
    		int amount=Integer.parseInt(conctext.getText());
    		parent.concurButton(amount);
    	}
    	catch (NumberFormatException nfe)
    	{
    		//default Pattern is being taken
    		parent.concurButton();
    	}
    }
    
    /** Little helper method to issue the transitive reduction rule with the entered pattern number*/
    private void jButtonTransredActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	try
    	{
    		// Unlike the other three fields, this one drops the sign, so "-2" becomes 2 before it
    		// is passed on.
    		int amount=Math.abs(Integer.parseInt(transredtext.getText()));
    		parent.transredButton(amount);
    	}
    	catch (NumberFormatException nfe)
    	{
    		//default Pattern is being taken
    		parent.transredButton();
    	}
    }

}
