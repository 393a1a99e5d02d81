package BrasaVio;

import DaldeLia.BoxedRegionPanel;
import DaldeLia.ColoredBoxedRegionPanel;
import DaldeLia.RegionBox;

import VelbeDor.FrameworkRegionPattern;

import java.util.ArrayList;

/**
* JFrame of stage 2 which combines the region boxes, with the chosen one in red, and the
* patterns of the chosen region in a JSplitPane.
*/
public class RegionCombiFrame extends javax.swing.JFrame 
{
	private static final long serialVersionUID = -4611392781566318702L;
	//instance fields
    /** The SplitPane to contain the boxes and the pattern panel. */
    private final javax.swing.JSplitPane jSplitPane1;
    /** The boxes with the chosen one in red, on the left hand side. */
    private final ColoredBoxedRegionPanel jPanelBoxes;
    /** The panel on the right hand side with the combobox, the pattern panel and the button. */
    private final javax.swing.JPanel jPanelRight;
    /** The combobox of the region box numbers. */
    private final javax.swing.JComboBox jComboBox1;
    /** The pattern panel of the chosen region box. */
    private RegionPatternPanel jPanelPattern;
    /** The region boxes, each with its pattern panel. */
    private final ArrayList<RegionBox> boxlist;
    /** The parent frame to which the patterns are handed. */
    private final TopPatternFrame parent;
    
    /** Creates the frame with a pattern panel for each region box. */
    public RegionCombiFrame(TopPatternFrame parent, int xmax, float ymax, int sx, int sy, BoxedRegionPanel boxes, ArrayList<RegionBox> boxlist, float defaultP, float defaultA, float defaultS, int amount) 
    {
        this.parent=parent;
        this.boxlist=boxlist;
        setTitle("Stage 2 : Patterns of the Regions");
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanelBoxes = new ColoredBoxedRegionPanel(boxes);
        jComboBox1 = new javax.swing.JComboBox();
        for (int i=0;i<boxlist.size();i++)
        {
            RegionBox box = boxlist.get(i);
            box.setPanel(new RegionPatternPanel(box, xmax, ymax, sx, sy, defaultP, defaultA, defaultS, amount));
            jComboBox1.addItem(""+box.getBoxNumber());
        }
        jComboBox1.addItemListener(new java.awt.event.ItemListener() 
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt) 
            {
                jComboBox1ItemStateChanged(evt);
            }
        });
        javax.swing.JButton jButtonDecided = new javax.swing.JButton();
        jButtonDecided.setText("Decided");
        jButtonDecided.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonDecidedActionPerformed(evt);
            }
        });
        jPanelRight = new javax.swing.JPanel();
        jPanelRight.setLayout(new java.awt.BorderLayout());
        javax.swing.JPanel jPanelTop = new javax.swing.JPanel();
        jPanelTop.add(jComboBox1);
        jPanelTop.add(jButtonDecided);
        jPanelRight.add(jPanelTop, java.awt.BorderLayout.NORTH);
        jPanelPattern = boxlist.get(0).getPanel();
        jPanelRight.add(jPanelPattern, java.awt.BorderLayout.CENTER);
        jPanelBoxes.setActiveBox(boxlist.get(0).getBoxNumber());
        jSplitPane1.setLeftComponent(jPanelBoxes);
        jSplitPane1.setRightComponent(jPanelRight);
        getContentPane().setLayout(new java.awt.FlowLayout());
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().add(jSplitPane1);
        pack();
    }
    
    /** Little helper method to show the chosen region box in red together with its patterns.*/
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt)
    {
        if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
        {
            return;
        }
        int boxnumber = Integer.parseInt((String)evt.getItem());
        for (int i=0;i<boxlist.size();i++)
        {
            if (boxlist.get(i).getBoxNumber()==boxnumber)
            {
                jPanelRight.remove(jPanelPattern);
                jPanelPattern = boxlist.get(i).getPanel();
                jPanelRight.add(jPanelPattern, java.awt.BorderLayout.CENTER);
            }
        }
        jPanelBoxes.setActiveBox(boxnumber);
        jPanelRight.revalidate();
        repaint();
    }
    
    /** Little helper method to hand the patterns of all region boxes to the parent.*/
    private void jButtonDecidedActionPerformed(java.awt.event.ActionEvent evt)
    {
        ArrayList<FrameworkRegionPattern> list = new ArrayList<FrameworkRegionPattern>();
        for (int i=0;i<boxlist.size();i++)
        {
            list.add(boxlist.get(i).getPanel().getFrameworkRegionPattern());
        }
        parent.regionPatternsDecided(list);
    }
}
