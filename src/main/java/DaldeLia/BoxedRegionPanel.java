package DaldeLia;

import java.util.ArrayList;

/**
 *
 * The BoxedRegionPanel-class is used to create a panel composed of boxes, which
 * in turn can have subboxes. This creates a larger panel, large enough to see
 * the whole picture of the boxes. Clicking on a box adds a subbox to it.
 * 
 */
public class BoxedRegionPanel extends javax.swing.JPanel
{
    private static final long serialVersionUID = -5620398454341455343L;
    private final int edgesize;
    private final RegionBox rootbox;
    
    /** Constructs the root boxed panel */
    public BoxedRegionPanel(final int x, final int y, final int edgesize)
    {
        // The root box starts at (edgesize, edgesize) and is x - edgesize wide and y - 2 *
        // edgesize high, which leaves an edgesize margin on every side. With x 400, y 300 and
        // edgesize 10, the panel is 410 by 300 and the root is 390 by 280, ending at (400, 290).
        setPreferredSize(new java.awt.Dimension(x + edgesize, y));
        this.edgesize = edgesize;
        this.rootbox = new RegionBox(x - edgesize, y - (2 * edgesize), edgesize, edgesize, edgesize);
    }
    
    /** Adds a new subbox to the box found at the clicked position */
    public void clickedOnPosition(final int x, final int y)
    {
        // The root's absolute start is (edgesize, edgesize), the same as in paintComponent. A
        // click that no box holds gives null and adds nothing. The new zero-sized box gets its
        // size and place when its parent lays out its subboxes.
        final RegionBox clickedBox = RegionBox.getRegionBoxOnPosition(this.rootbox, x, y, this.edgesize, this.edgesize);
        if (clickedBox != null)
        {
            clickedBox.addRegionBox(new RegionBox(this.edgesize));
        }
    }
    
    /** Gets the root region box */
    public RegionBox getRootRegionBox()
    {
        return this.rootbox;
    }
    
    /**
     * Actual function that draws boxes recursively
     * 
     * @param g the graphics to draw on
     * @param rbox the box to draw, together with its subboxes
     * @param xr1 the absolute x position of the box
     * @param yr1 the absolute y position of the box
     */
    private static void paintBoxesRecursive(final java.awt.Graphics g, final RegionBox rbox, final int xr1, final int yr1)
    {
        final int wr = (int) rbox.getDimension().getWidth();
        final int hr = (int) rbox.getDimension().getHeight();
        
        g.drawRect(xr1, yr1, wr, hr);
        
        final ArrayList<RegionBox> rl = rbox.getSubBoxes();
        
        for (int i = 0; i < rl.size(); i++)
        {
            final RegionBox box = rl.get(i);
            // Subbox positions are relative to their parent, so the parent's absolute position is
            // added at each level.
            paintBoxesRecursive(g, box, box.getRelativeXPos() + xr1, box.getRelativeYPos() + yr1);
        }
    }
    
    /**
     * Gets the depth of the panel
     * 
     * @return the calculated depth
     */
    public int getDepth()
    {
        // A root with no subboxes has depth 0, and each level of nesting adds one.
        return getDepthRecursive(getRootRegionBox(), 0);
    }
    
    /**
     * Actual function that derives the depth of the panel
     * 
     * @param box the box to start from
     * @param n the depth of that box
     * @return the recursively calculated depth
     */
    private int getDepthRecursive(final RegionBox box, final int n)
    {
        final ArrayList<RegionBox> boxlist = box.getSubBoxes();
        int max = n;
        int current = 0;
        for (int i = 0; i < boxlist.size(); i++)
        {
            current = getDepthRecursive(boxlist.get(i), n + 1);
            max = current > max ? current : max;
        }
        return max;
    }
    
    @Override
    public void paintComponent(final java.awt.Graphics g)
    {
        super.paintComponent(g);
        paintBoxesRecursive(g, this.rootbox, this.edgesize, this.edgesize);
    }
    
    /** Gets the edge size of the panel */
    public int getEdgeSize()
    {
        return this.edgesize;
    }
}
