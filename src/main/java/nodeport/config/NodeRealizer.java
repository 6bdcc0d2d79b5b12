package nodeport.config;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws a node as a rectangle.
 */
public class NodeRealizer {
  final Rectangle2D.Double frame;
  /** The graph this realizer's node belongs to, or null. */
  DiagramGraph graph;

  public NodeRealizer(double x, double y, double width, double height) {
    this.frame = new Rectangle2D.Double(x, y, width, height);
  }

  /**
   * Returns a copy of the rectangle of this realizer.
   */
  public Rectangle2D getBounds() {
    // getBounds2D returns a new rectangle, so changing it leaves the frame alone.
    return frame.getBounds2D();
  }

  public void paint(Graphics2D gfx) {
    gfx.draw(frame);
  }

  /**
   * Updates the views of this realizer's graph.
   */
  public void repaint() {
    // A realizer not yet in a graph repaints nothing.
    if (graph != null) {
      graph.updateViews();
    }
  }
}
