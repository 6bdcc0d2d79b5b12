package nodeport.config;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nodeport.geom.GeomPoint;
import nodeport.geom.GeomVector;

/**
 * Draws a cross at each added bend point.
 * There are two modes of operation for instances of this class:
 * <p>
 * <b>Directed:</b> created with start and end coordinates. The segment between
 * both points is drawn, extended by {@link #ARROW_LENGTH} at either end, and the
 * crosses are oriented along that segment.
 * <p>
 * <b>Undirected:</b> created by the default constructor. Only the crosses are drawn,
 * in a fixed orientation; the start and end coordinates are not used.
 * <p>
 * The color is taken from the {@link ColorProvider} set by
 * <code>setColorProvider</code>, or light gray if none is set.
 */
class ArrowHead implements Drawable {
  /** Distance by which the segment is extended beyond its start and end point */
  private final static double ARROW_LENGTH = 10d;
  
  /**
   * Side length of each cross at a bend point.
   */
  private final static double ARROW_WIDTH = 6d;
  
  /** Only used in directed mode */
  private final double startX,startY,endX,endY;
  
  private final List bendPoints;
  
  /**
   * The color provider used for painting, or null.
   */
  private ColorProvider colorProvider;
  private boolean directed;
  
  /**
   * Creates a directed instance for the segment between the given points.
   */
  ArrowHead(double startX, double startY, double endX, double endY) {
    this.startX = startX;
    this.startY =startY;
    this.endX = endX;
    this.endY =endY;
    // The initial capacity only; any number of bend points may be added.
    this.bendPoints = new ArrayList(3);
    directed = true;
  }
  
  /**
   * Creates an undirected instance.<br>
   * startX, startY, ... are not used and set to 0.0.
   * @see #addBendPoint(GeomPoint)
   */
  ArrowHead() {
    this.startX = 0d;
    this.startY =0d;
    this.endX = 0d;
    this.endY =0d;
    this.bendPoints = new ArrayList(1);
    directed = false;
  }
  

  /**
   * Paints the geometry with a default stroke and restores the previous color and stroke.
   */
  public void paint(Graphics2D gfx) {
    Color oldColor = gfx.getColor();
    Stroke oldStr = gfx.getStroke();
    
    gfx.setColor(getColor());
    gfx.setStroke(new BasicStroke());
    
    drawGeometry(new LinePainter(this,gfx));
    
    gfx.setColor(oldColor);
    gfx.setStroke(oldStr);
  }
  
  /**
   * The bounding box we return is made a few points larger then
   * the actual geometric values to ensure that no parts of the
   * arrow head are left over upon updates
   */
  public Rectangle getBounds() {
    // Starts with a negative size, so the 2-point margin is added only if the collector left a
    // non-negative size. With no lines the bounds stay empty.
    final Rectangle2D rect = new Rectangle2D.Double(0,0,-1,-1);
    drawGeometry(new BoundsCollector(this,rect));
    if(rect.getWidth() >= 0.0 && rect.getHeight() >= 0.0) {
      // Grows the box by 2 on each side, e.g. 10x10 at (5,5) becomes 14x14 at (3,3).
      rect.setFrame(rect.getX()-2.0,rect.getY()-2.0,rect.getWidth()+4.0,rect.getHeight()+4.0);
    }
    return rect.getBounds();
  }
  
  /**
   * Adds a bend point at which a cross is drawn.
   * @param bp the bend point
   */
  void addBendPoint(final GeomPoint bp) {
    bendPoints.add(bp);
  }
  
  /**
   * Sets the provider of the color used for painting this object.
   * @param provider the color provider, or null
   */
  void setColorProvider(ColorProvider provider) {
    this.colorProvider = provider;
  }
  
  Color getColor() {
    if(colorProvider == null) {
      return Color.LIGHT_GRAY;
    } else {
      return colorProvider.getColor();
    }
  }
  
  /**
   * Passes every line of this object to the given visitor.
   */
  void drawGeometry(final LineVisitor visitor) {
    GeomVector tangent;
    Line2D.Double leg = new Line2D.Double();
    
    if (directed) {
      tangent = new GeomVector(endX - startX, endY - startY);
      tangent.normalize();
      // The unit tangent scaled by ARROW_LENGTH. For a segment from (0,0) to (20,0), the line runs
      // from (-10,0) to (30,0).
      double h = ARROW_LENGTH * tangent.getX();
      double w = ARROW_LENGTH * tangent.getY();
      
      // Segment extended at both ends.
      leg.setLine(startX - h, startY - w, endX + h, endY + w);
      visitor.visit(leg);
    }
    else{
      // Points up, which gives an axis-aligned X in undirected mode.
      tangent = new GeomVector(0,-1);
    }
    // These shadow the scaled values above and hold the unit tangent.
    final double h = tangent.getX();
    final double w = tangent.getY();
    
    if (!bendPoints.isEmpty()) {
      for (Iterator iter = bendPoints.iterator(); iter.hasNext();) {
        GeomPoint bend = (GeomPoint) iter.next();
        // Starts the cross half of ARROW_WIDTH from the bend point. The literal 3 must stay
        // ARROW_WIDTH/2 to keep it centred. With tangent (0,-1) and a bend at (bx,by), the legs
        // run (bx-3,by+3)-(bx+3,by-3) and (bx-3,by-3)-(bx+3,by+3).
        double x = bend.getX() - 3 * (h - w);
        double y = bend.getY() - 3 * (h + w);
        double x2 = x + h * ARROW_WIDTH;
        double y2 = y + w * ARROW_WIDTH;
        double x3 = x + h * ARROW_WIDTH - w * ARROW_WIDTH;
        double y3 = y + w * ARROW_WIDTH + h * ARROW_WIDTH;
        double x4 = x - w * ARROW_WIDTH;
        double y4 = y + h * ARROW_WIDTH;
        leg.setLine(x, y, x3, y3);
        visitor.visit(leg);
        leg.setLine(x2, y2, x4, y4);
        visitor.visit(leg);
      }
    }
  }
}
