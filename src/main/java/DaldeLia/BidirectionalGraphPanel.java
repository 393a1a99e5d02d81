package DaldeLia;

import VelbeDor.SCProbabilityVector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Creates the bi-directional graph panel, which allows for the bi-directional
 * editing of values
 * 
 */
public class BidirectionalGraphPanel extends javax.swing.JPanel
{
    /**
     * The panel edits its own vector, made in each constructor, never the caller's vector.
     */
    private static final long serialVersionUID = 4972509821798109004L;
    private final SCProbabilityVector vector;
    /**
     * Press position, held until the matching release; both stay 0 until the first press.
     */
    private       int startx;
    private       int starty;
    private final  int size_x;
    private final  int size_y;
    /**
     * Vertical pixel of the zero line: positive values are drawn above it and negative ones below.
     * For a height of 101, Math.round(50.5f) gives 51.
     */
    private final  int size_y_half;
    private final  float maxY;
    
    /**
     * Constructs the bi-directional panel, setting the arguments in a new vector
     * 
     * @param xmax the maximum x of the panel
     * @param ymax the maximum y of the panel
     * @param x the size in the x direction for drawing
     * @param y the size in the y direction for drawing
     * @param defaultvalue the default probability to prefill the vector
     */
    public BidirectionalGraphPanel(final int xmax, final float ymax, final int x, final int y, final float defaultvalue)
    {
        this.vector = new SCProbabilityVector(xmax);
        this.vector.setDefaultProbability(defaultvalue);
        this.size_x = x;
        this.size_y = y;
        this.startx = 0;
        this.starty = 0;
        this.size_y_half = Math.round(y / 2.0f);
        this.maxY = ymax;
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(final MouseEvent evt)
            {
                jPanelMousePressed(evt);
            }
            
            @Override
            public void mouseReleased(final MouseEvent evt)
            {
                jPanelMouseReleased(evt);
            }
        });
        setPreferredSize(new java.awt.Dimension(x, y));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
    }
    
    /**
     * Constructs the panel, and immediately copies the probabilities into the
     * vector
     * 
     * @param ymax the maximum y of the panel
     * @param x the size in x of the panel
     * @param y the size in y of the panel
     * @param sp the probability vector to copy from
     */
    public BidirectionalGraphPanel(final float ymax, final int x, final int y, final SCProbabilityVector sp)
    {
        // A new vector of the same length is filled from sp, so edits made here act on that new
        // vector, not on sp itself.
        this.vector = new SCProbabilityVector(sp.getMaxX());
        this.vector.copyInto(sp);
        this.size_x = x;
        this.size_y = y;
        this.startx = 0;
        this.starty = 0;
        this.size_y_half = Math.round(y / 2.0f);
        this.maxY = ymax;
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(final MouseEvent evt)
            {
                jPanelMousePressed(evt);
            }
            
            @Override
            public void mouseReleased(final MouseEvent evt)
            {
                jPanelMouseReleased(evt);
            }
        });
        setPreferredSize(new java.awt.Dimension(x, y));
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
    }
    
    /**
     * Gets the probability vector
     * 
     * @return the probability vector
     */
    public SCProbabilityVector getProbabilityVector()
    {
        return this.vector;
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
        // Pixels map to vector indexes and to values from maxY at the top edge, through 0 at the
        // middle, to -maxY at the bottom. With width 200, maxX 100, height 100 and maxY 1, pixel
        // (50, 25) gives index 25 and value 0.5, and pixel (50, 75) gives value -0.5.
        final int maxx = this.vector.getMaxX();
        final float maxy = this.maxY;
        int x1 = Math.round((float) xx1 * maxx / this.size_x);
        float y1 = maxy - (float) yy1 * maxy / this.size_y_half;
        int x2 = Math.round((float) xx2 * maxx / this.size_x);
        float y2 = maxy - (float) yy2 * maxy / this.size_y_half;
        
        // These checks test the raw pixel positions and override the values computed above. A drag
        // ending outside the panel is pinned to index 0 or maxX, and to maxY or -maxY.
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
            y1 = -maxy;
        }
        if (yy2 > this.size_y)
        {
            y2 = -maxy;
        }
        
        // Both branches walk left to right, whichever way the drag went, and the strict comparison
        // keeps the divisor nonzero. The larger index itself is never written, so a click with no
        // sideways movement changes nothing. A drag to the right edge writes up to index maxX - 1.
        if (x1 < x2)
        {
            for (int x = x1; x < x2; x++)
            {
                final float y = ((x - x1) * (y2 - y1) / (x2 - x1)) + y1;
                this.vector.setProbability(x, y);
            }
        }
        else
        {
            for (int x = x2; x < x1; x++)
            {
                final float y = ((x - x2) * (y1 - y2) / (x1 - x2)) + y2;
                this.vector.setProbability(x, y);
            }
        }
    }
    
    /**
     * Captures receiving a release from the click action
     * 
     * @param evt the event
     */
    private void jPanelMouseReleased(final MouseEvent evt)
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
    private void jPanelMousePressed(final MouseEvent evt)
    {
        this.startx = evt.getX();
        this.starty = evt.getY();
    }
    
    @Override
    public void paintComponent(final java.awt.Graphics g)
    {
        super.paintComponent(g);
        
        // Draws one vertical bar per index, starting at the middle line. With height 100 and maxY
        // 1, a value of 0.5 ends at pixel 25 and -0.5 ends at pixel 75. Values beyond plus or
        // minus maxY run past the panel edge.
        for (int i = 0; i < this.vector.getMaxX(); i++)
        {
            if (this.vector.getProbability(i) >= 0)
            {
                // Index i sits at i * width / maxX, so with width 200 and maxX 100, index 25 is
                // drawn at pixel 50.
                final int x1 = Math.round((float) i * this.size_x / this.vector.getMaxX());
                final int y1 = this.size_y_half;
                final int x2 = Math.round((float) i * this.size_x / this.vector.getMaxX());
                final int y2 = this.size_y_half - Math.round(this.vector.getProbability(i) / this.maxY * this.size_y_half);
                g.drawLine(x1, y1, x2, y2);
            }
            else
            {
                final int x1 = Math.round((float) i * this.size_x / this.vector.getMaxX());
                final int y1 = this.size_y_half;
                final int x2 = Math.round((float) i * this.size_x / this.vector.getMaxX());
                final int y2 = this.size_y_half - Math.round(this.vector.getProbability(i) / this.maxY * this.size_y_half);
                g.drawLine(x1, y1, x2, y2);
            }
        }
    }
}
