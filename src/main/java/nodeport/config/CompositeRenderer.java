package nodeport.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Graph that draws itself by painting the realizers of its first edge
 * and its first node.
 */
class CompositeRenderer extends DiagramGraph implements Drawable {

  CompositeRenderer() {
  }

  /**
   * Paints the realizer of the first edge, then the realizer of the first node.
   */
  public void paint(Graphics2D gfx) {
    // The edge is painted first, so the node realizer is drawn over it.
    getEdgeRealizer(firstEdge()).paint(gfx);
    getNodeRealizer(firstNode()).paint(gfx);
  }

  /**
   * Returns the bounding box of this graph.
   */
  public Rectangle getBounds() {
    return getBoundingBox();
  }
  
  
}
