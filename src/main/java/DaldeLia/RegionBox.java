package DaldeLia;

import BrasaVio.RegionPatternPanel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Stack;

/** 
 * The RegionBox-object
 * 
 * It is one of the fundamental objects in the zooming mechanism of this toolkit, 
 * considered to be the lowest entity of the zooming functionality.
 * A RegionBox is in fact a nested drawn square on the screen to represent
 * previous draws. It can have a panel attached to it, in order to show
 * a nested view (i.e. a zoom function)
 * 
 */
public class RegionBox
{
    /**
     * Shared by every box. Each setMarker call pushes, so a box marked twice appears twice until
     * resetAllBoxMarkers empties the stack.
     */
    private static final Stack<RegionBox> markedBoxes = new Stack<RegionBox>();
    
    private boolean marker;
    /**
     * Shared counter. Each constructed box takes the current value as its number, so numbers
     * follow creation order from 0 and are not reused.
     */
    private static int boxcounter = 0;
    private Dimension d;
    private final java.util.ArrayList<RegionBox> regionlist;
    private final int edgesize;
    private int relx;
    private int rely;
    private final int boxnumber;
    private RegionPatternPanel panel;
    
    /**
     * Creates an empty Regionbox at the origin
     * 
     * @param e the edgesize of the box
     */
    public RegionBox(int e)
    {
        // Zero-sized at offset (0, 0); its size and position come from the parent's layout once it
        // is added.
        this(0, 0, e, 0, 0);
    }
    
    /**
     * Removes marks from all the boxes, to show that they are not selected
     */
    public static void resetAllBoxMarkers()
    {
        while (!markedBoxes.isEmpty())
        {
            // Popping empties the stack, so a later reset only touches boxes marked since this
            // one.
            markedBoxes.pop().resetMarker();
        }
    }
    
    /**
     * Sets the region box parameters
     * 
     * @param width         Width of the box
     * @param height        Height of the box
     * @param edgesize      edgesize of the box
     * @param relx          relative x co-ordinate for drawing the box 
     * @param rely          relative y value for drawing the box
     */
    public RegionBox(final int width, final int height, final int edgesize, final int relx, final int rely)
    {
        d = new Dimension(width, height);
        this.relx = relx;
        this.rely = rely;
        this.edgesize = edgesize;
        regionlist = new java.util.ArrayList<RegionBox>();
        boxnumber = boxcounter;
        this.panel = null;
        boxcounter++;
    }
    
    /**
     * (Re)sets the panel, which is used to zoom in to
     * 
     * @param p the panel
     */
    public void setPanel(final RegionPatternPanel p)
    {
        this.panel = p;
    }
    
    /**
     * Gets the panel associated with this box
     * 
     * @return the RegionPatternPanel
     */
    public RegionPatternPanel getPanel()
    {
        return this.panel;
    }
    
    /** Gets the actual region box number */
    public int getBoxNumber()
    {
        return this.boxnumber;
    }
    
    /** Sets the marker and pushes this box on the stack of marked boxes */
    public void setMarker()
    {
        this.marker = true;
        markedBoxes.push(this);
    }
    
    /**
     * Resets the marker
     */
    public void resetMarker()
    {
        this.marker = false;
    }
    
    /**
     * Gets the marker status
     * 
     * @return the marker status
     */
    public boolean getMarker()
    {
        return this.marker;
    }
    
    /**
     * Adds a region box
     * 
     * @param r the subbox to add
     */
    public void addRegionBox(RegionBox r)
    {
        regionlist.add(r);
        // Every addition lays out all subboxes again, and through recursion their whole subtrees,
        // because cell sizes depend on the count.
        rescaleRegionBox(this);
    }
    
    /** Lays out the subboxes of the box in a grid, recursively */
    public static void rescaleRegionBox(final RegionBox rbox)
    {
        final java.util.ArrayList<RegionBox> rl = rbox.getSubBoxes();
        // c is floor(sqrt(n)). A perfect-square count fills a c by c grid. Any other count uses a
        // (c + 1) by (c + 1) grid, filled row by row with the trailing cells left empty. Five
        // subboxes give c = 2 and a 3 by 3 grid with cells 0 to 4 used. No subboxes give c = 0 and
        // nothing to lay out.
        final int c = getClosestSquare(rl.size());
        final int e = rbox.getEdgeSize();
        final int width = (int) rbox.d.getWidth();
        final int height = (int) rbox.d.getHeight();
        
        if ((c * c) == rl.size())
        {
            // Cells are framed and separated by e. With width 100, e 10 and 2 columns, sx =
            // round(90 / 2) - 10 = 35, so boxes sit at x 10 and 55 and the last ends at 90,
            // keeping an e margin on the right. Small parents or many subboxes can make sx and sy
            // zero or negative.
            final int sx = (Math.round((float) (width - e) / c)) - e;
            final int sy = (Math.round((float) (height - e) / c)) - e;
            for (int y = 0; y < c; y++)
            {
                for (int x = 0; x < c; x++)
                {
                    RegionBox box = rl.get(c * y + x);
                    box.setDimension(sx, sy);
                    box.setRelCoordinates(e + (x * (sx + e)), e + (y * (sy + e)));
                    // The subbox's own children are laid out again because its size just changed.
                    rescaleRegionBox(box);
                }
            }
        }
        else
        {
            final int sx = (Math.round((float) (width - e) / (c + 1))) - e;
            final int sy = (Math.round((float) (height - e) / (c + 1))) - e;
            
            for (int y = 0; y < (c + 1); y++)
            {
                for (int x = 0; x < (c + 1); x++)
                {
                    if (((c + 1) * y + x) < rl.size())
                    {
                        RegionBox box = rl.get((c + 1) * y + x);
                        box.setDimension(sx, sy);
                        box.setRelCoordinates(e + (x * (sx + e)), e + (y * (sy + e)));
                        rescaleRegionBox(box);
                    }
                }
            }
        }
    }
    
    /** Returns the Dimension (x, y) of the box */
    public Dimension getDimension()
    {
        // Returns the stored object; setDimension replaces it rather than changing it.
        return this.d;
    }
    
    /** Returns the relative x-offset of the box of its parent object */
    public int getRelativeXPos()
    {
        return this.relx;
    }
    
    /** Returns the relative y-offset of the box of its parent object */
    public int getRelativeYPos()
    {
        return this.rely;
    }
    
    /** Sets the dimension of the box */
    public void setDimension(final int x, final int y)
    {
        this.d = new Dimension(x, y);
    }
    
    /** Sets the relative vertical and horizontal offset of the box */
    public void setRelCoordinates(final int x, final int y)
    {
        this.relx = x;
        this.rely = y;
    }
    
    /**
     * This function gets a selected region box using the absolute
     * co-ordinates of the panel; from the x and y values passed in
     * 
     * @param rbox          The actual [region box] in which we are looking
     * @param x        x-coordinate to check
     * @param y        y-coordinate to check
     * @param startx   x-start coordinate of the panel
     * @param starty   y-start coordinate of the panel 
     * @return the region box
     */
    public static RegionBox getRegionBoxOnPosition(final RegionBox rbox, final int x, final int y, final int startx, final int starty)
    {
        // Returns rbox when the point is inside it but in none of its subboxes. Otherwise it
        // descends into the first subbox holding the point, and gives null when none does.
        if (rbox.isInConfinesOfRegionBox(x, y, startx, starty))
        {
            return rbox;
        }
        else
        {
            final ArrayList<RegionBox> rl = rbox.getSubBoxes();
            int rx;
            int ry;
            for (int i = 0; i < rl.size(); i++)
            {
                RegionBox box = rbox.regionlist.get(i);
                // startx and starty are the absolute position of rbox, so each subbox position is
                // made absolute before testing.
                rx = startx + box.getRelativeXPos();
                ry = starty + box.getRelativeYPos();
                
                if (box.isInConfinesOfMyBox(x, y, rx, ry))
                {
                    return getRegionBoxOnPosition(box, x, y, rx, ry);
                }
            }
        }
        return null;
    }
    
    /**
     * Returns true if the position lies within this box but
     * not within any of its subboxes.
     * 
     * @param x        x-coordinate to check
     * @param y        y-coordinate to check
     * @param startx   x-start coordinate of the panel
     * @param starty   y-start coordinate of the panel
     * @return true when the position belongs to this box itself
     */
    public boolean isInConfinesOfRegionBox(final int x, final int y, final int startx, final int starty)
    {
        if (isInConfinesOfMyBox(x, y, startx, starty))
        {
            boolean result = true;
            // Subbox bounds are tested at absolute positions, and a box with no subboxes owns
            // every point inside it.
            for (int i = 0; i < this.regionlist.size(); i++)
            {
                RegionBox box = this.regionlist.get(i);
                result = !box.isInConfinesOfMyBox(x, y, startx + box.getRelativeXPos(), starty + box.getRelativeYPos());
                if (!result)
                {
                    break;
                }
            }
            return result;
        }
        else
        {
            return false;
        }
    }
    
    /** Returns the integer square root of size, rounded down */
    private static int getClosestSquare(int size)
    {
        return (int) Math.sqrt(size);
    }
    
    /**
     * Returns true if the position lies within the bounds of this box
     * 
     * @param x         x-position
     * @param y         y-position
     * @param startx    start x-position of the box
     * @param starty    start y-position of the box
     * @return true if inside
     */
    private boolean isInConfinesOfMyBox(final int x, final int y, final int startx, final int starty)
    {
        // Left and top edges count as inside, right and bottom edges do not. A start of 10 with
        // width 35 covers x from 10 to 44.
        if ((((x - startx) >= 0) && ((x - startx) < (int) this.d.getWidth()))
                && (((y - starty) >= 0) && ((y - starty) < (int) this.d.getHeight())))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns the subboxes that this box consists of
     * 
     * @return arraylist with subboxes
     */
    public java.util.ArrayList<RegionBox> getSubBoxes()
    {
        // Returns the live list, so adding to it directly skips the layout that addRegionBox does.
        return this.regionlist;
    }
    
    /** Returns the edgesize of the box */
    public int getEdgeSize()
    {
        return this.edgesize;
    }
}
