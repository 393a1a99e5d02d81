package DaldeLia;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 *
 * Generates the colored boxed region panel. This is a special panel able
 * to draw boxes similar to the actual drawn boxes, drawing the boxes in
 * black and the box specified in red.
 * 
 */
public class ColoredBoxedRegionPanel extends JPanel
{
    private static final long serialVersionUID = 728267956072861423L;
    private final RegionBox rootbox;
    private int activeBox;
    
    /** Constructs the colorized boxed panel */
    public ColoredBoxedRegionPanel(final BoxedRegionPanel panel)
    {
        setPreferredSize(panel.getSize());
        this.rootbox = panel.getRootRegionBox();
        this.activeBox = this.rootbox.getBoxNumber();
    }
    
    /** Sets the current active (i.e. selected) box number */
    public void setActiveBox(final int boxnumber)
    {
        this.activeBox = boxnumber;
    }
    
    /**
     * Colorizes the boxes recursively
     * 
     * @param g         The graphics element
     * @param rbox      The actual boxes to colorize
     * @param aBox      The active box number
     * @param xr1       The absolute x position of the box
     * @param yr1       The absolute y position of the box
     */
    private static void paintBoxesRecursive(final java.awt.Graphics g, final RegionBox rbox, final int aBox, final int xr1, final int yr1)
    {
        final int wr = (int) rbox.getDimension().getWidth();
        final int hr = (int) rbox.getDimension().getHeight();
        
        if (rbox.getBoxNumber() == aBox)
        {
            g.setColor(Color.RED);
        }
        g.drawRect(xr1, yr1, wr, hr);
        g.setColor(Color.BLACK);
        
        final ArrayList<RegionBox> rl = rbox.getSubBoxes();
        
        for (int i = 0; i < rl.size(); i++)
        {
            final RegionBox box = rl.get(i);
            paintBoxesRecursive(g, box, aBox, box.getRelativeXPos() + xr1, box.getRelativeYPos() + yr1);
        }
    }
    
    @Override
    public void paintComponent(final java.awt.Graphics g)
    {
        super.paintComponent(g);
        paintBoxesRecursive(g, this.rootbox, this.activeBox, rootbox.getRelativeXPos(), rootbox.getRelativeYPos());
    }
}
