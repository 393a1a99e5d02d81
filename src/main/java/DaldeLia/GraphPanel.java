package DaldeLia;

import VelbeDor.SCProbabilityVector;
import VelbeDor.SplitPattern;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Creates the graph panel, which provides an interactive way to modify
 * the values, using clicks and movement
 * 
 */
public class GraphPanel extends JPanel
{
    private static final long serialVersionUID = -5900086930050440445L;
    private final SCProbabilityVector vector;
    /**
     * Press position, held until the matching release; both stay 0 until the first press.
     */
    private       int startx;
    private       int starty;
    private final int size_x;
    private final int size_y;
    private final float maxY;
    
    /**
     * Makes the panel, also initializing the vector in it
     * 
     * @param xmax the maximum x value that must fit
     * @param ymax the maximum y value that must fit
     * @param x       The actual x size
     * @param y    The actual y size
     * @param defaultvalue the default value in the probability vector
     */
    public GraphPanel(final int xmax, final float ymax, final int x, final int y, final float defaultvalue)
    {
        this.vector = new SCProbabilityVector(xmax);
        this.vector.setDefaultProbability(defaultvalue);
        setSize(new Dimension(x, y));
        this.size_x = x;
        this.size_y = y;
        this.startx = 0;
        this.starty = 0;
        this.maxY = ymax;
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent evt)
            {
                jPanelMousePressed(evt);
            }
            
            @Override
            public void mouseReleased(MouseEvent evt)
            {
                jPanelMouseReleased(evt);
            }
        });
        setPreferredSize(new java.awt.Dimension(x, y));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
    }
    
    /**
     * Forms the panel, and copies the incoming probability vector into it.
     * This vector is a [split pattern], which is an extension to the 
     * SCProbabilityVector. It must first be converted to an SCProbabilityVector,
     * before the copy action.
     * 
     * @param ymax the max y of the panel
     * @param x the x size of the panel
     * @param y the y size of the panel
     * @param sp the incoming probability vector, in the form of a split pattern
     */
    public GraphPanel(final float ymax, final int x, final int y, final SplitPattern sp)
    {
        // The split pattern is converted before copying. The panel then edits its own new vector,
        // not sp.
        this.vector = new SCProbabilityVector(sp.getMaxX());
        this.vector.copyInto(sp.toSCProbabilityVector());
        this.size_x = x;
        this.size_y = y;
        this.startx = 0;
        this.starty = 0;
        this.maxY = ymax;
        
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent evt)
            {
                jPanelMousePressed(evt);
            }
            
            @Override
            public void mouseReleased(MouseEvent evt)
            {
                jPanelMouseReleased(evt);
            }
        });
        setPreferredSize(new java.awt.Dimension(x, y));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
    }
    
    /**
     * Forms the panel, and copies the incoming [SCProbabilityVector] into it.
     * Same as the other constructor, with the exception that this vector is
     * already an SCProbabilityVector
     * 
     * @param ymax the max y of the panel
     * @param x the x size of the panel
     * @param y the y size of the panel
     * @param sp the incoming probability vector
     */
    public GraphPanel(final float ymax, final int x, final int y, final SCProbabilityVector sp)
    {
        // Same as above without the conversion; edits act on the new vector, not on sp.
        this.vector = new SCProbabilityVector(sp.getMaxX());
        this.vector.copyInto(sp);
        this.size_x = x;
        this.size_y = y;
        this.startx = 0;
        this.starty = 0;
        this.maxY = ymax;
        
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent evt)
            {
                jPanelMousePressed(evt);
            }
            
            @Override
            public void mouseReleased(MouseEvent evt)
            {
                jPanelMouseReleased(evt);
            }
        });
        setPreferredSize(new java.awt.Dimension(x, y));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
    }
    
    /** Returns the probabilityvector */
    public SCProbabilityVector getProbabilityVector()
    {
        return this.vector;
    }
    
    /**
     * Captures receiving a release from the click action
     * 
     * @param evt the event
     */
    private void jPanelMouseReleased(java.awt.event.MouseEvent evt)
    {
        // Applies the line from the press position to this release position, then repaints so the
        // new values show.
        setProbabilities(this.startx, this.starty, evt.getX(), evt.getY());
        repaint();
    }
    
    /**
     * Captures pressing the mouse on the panel, remembering the start position
     * 
     * @param evt the event
     */
    private void jPanelMousePressed(java.awt.event.MouseEvent evt)
    {
        this.startx = evt.getX();
        this.starty = evt.getY();
    }
    
    /**
     * This sets the probabilities in the vector depending on the clicking position
     * in the panel, i.e. converts positions on the screen into a mathematical line
     * function between the two points, and then propagates that line on the vector
     * for x1-x2.
     * 
     * @param xx1 the first x position from clicking on the panel
     * @param yy1 the first y position from clicking on the panel
     * @param xx2 the second x position from clicking on the panel
     * @param yy2 the second y position from clicking on the panel
     */
    public void setProbabilities(final int xx1, final int yy1, final int xx2, final int yy2)
    {
        // Pixels map to vector indexes and to values from maxY at the top edge down to 0 at the
        // bottom. With width 200, maxX 100, height 100 and maxY 1, pixel (50, 25) gives index 25
        // and value 0.75.
        final int maxx = this.vector.getMaxX();
        final float maxy = this.maxY;
        int x1 = Math.round(((float) xx1 * maxx) / this.size_x);
        float y1 = maxy - ((float) yy1 * maxy / this.size_y);
        int x2 = Math.round(((float) xx2 * maxx) / this.size_x);
        float y2 = maxy - ((float) yy2 * maxy / this.size_y);
        
        // These checks test the raw pixel positions and override the values computed above. Left
        // of the panel gives index 0 and right of it gives maxX. Above the panel gives maxY and
        // below it gives 0.
        if (xx1 < 0)
        {
            x1 = 0;
        }
        if (xx2 < 0)
        {
            x2 = 0;
        }
        if (yy1 < 0)
        {
            y1 = maxy;
        }
        if (yy2 < 0)
        {
            y2 = maxy;
        }
        if (xx1 > this.size_x)
        {
            x1 = maxx;
        }
        if (xx2 > this.size_x)
        {
            x2 = maxx;
        }
        if (yy1 > this.size_y)
        {
            y1 = 0;
        }
        if (yy2 > this.size_y)
        {
            y2 = 0;
        }
        
        // Both branches walk left to right, and the strict comparison keeps the divisor nonzero.
        // The larger index itself is never written, so a click with no sideways movement changes
        // nothing. A drag to the right edge writes up to index maxX - 1.
        if (x1 < x2)
        {
            for (int x = x1; x < x2; x++)
            {
                float y = ((float) (x - x1) * (y2 - y1) / (x2 - x1)) + y1;
                this.vector.setProbability(x, y);
            }
        }
        else
        {
            for (int x = x2; x < x1; x++)
            {
                float y = ((float) (x - x2) * (y1 - y2) / (x1 - x2)) + y2;
                this.vector.setProbability(x, y);
            }
        }
    }

    @Override
    public void paintComponent(final java.awt.Graphics g)
    {
        super.paintComponent(g);
        
        // Each index draws a vertical bar up from the bottom edge. With height 100 and maxY 1, a
        // value of 0.75 ends at pixel 25. Values above maxY run past the top, and negative values
        // run below the bottom.
        for (int i = 0; i < this.vector.getMaxX(); i++)
        {
            // Index i sits at i * width / maxX, so with width 200 and maxX 100, index 25 is drawn
            // at pixel 50.
            final int x1 = Math.round((float) i * this.size_x / this.vector.getMaxX());
            final int y1 = this.size_y;
            final int x2 = Math.round((float) i * this.size_x / this.vector.getMaxX());
            final int y2 = this.size_y - Math.round(this.vector.getProbability(i) / this.maxY * this.size_y);
            g.drawLine(x1, y1, x2, y2);
        }
    }
}
