package nodeport.config;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import nodeport.geom.Box;
import nodeport.lookup.Node;

/**
 * View mode that highlights its active node or the active label of a node.
 */
public class LabelPortMode extends GraphViewMode {
  /** Distance by which a node highlight extends beyond the node. */
  private static final double HIGHLIGHT_MARGIN = 3d;

  Node activeNode;
  NodeLabel activeLabel;
  /**
   * Both switches are on from the start.
   */
  boolean overlayEnabled = true;
  boolean labelHighlightEnabled = true;

  public LabelPortMode(DiagramView view) {
    super(view);
  }

  public DiagramGraph getGraph() {
    return view.getGraph();
  }

  public boolean isLabelHighlightEnabled() {
    return labelHighlightEnabled;
  }

  /**
   * Returns the rectangle of the realizer grown by a small margin on each side.
   */
  Rectangle2D getHighlightShape(NodeRealizer realizer) {
    Rectangle2D r = realizer.frame;
    // For example, a frame (20,20,60,40) becomes (17,17,66,46).
    return new Rectangle2D.Double(r.getX() - HIGHLIGHT_MARGIN, r.getY() - HIGHLIGHT_MARGIN,
        r.getWidth() + 2 * HIGHLIGHT_MARGIN, r.getHeight() + 2 * HIGHLIGHT_MARGIN);
  }

  void paintNodeHighlight(Graphics2D gfx, NodeRealizer realizer) {
    // Draws only the outline, in the current color of gfx.
    gfx.draw(getHighlightShape(realizer));
  }

  void paintLabelHighlight(Graphics2D gfx, NodeLabel label) {
    Box b = label.getBox();
    // Copies the label box into a rectangle that gfx can draw.
    gfx.draw(new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
  }

  static boolean isOverlayEnabled(LabelPortMode mode) {
    return mode.overlayEnabled;
  }

  static Node getActiveNode(LabelPortMode mode) {
    return mode.activeNode;
  }

  static NodeLabel getActiveLabel(LabelPortMode mode) {
    return mode.activeLabel;
  }
}
