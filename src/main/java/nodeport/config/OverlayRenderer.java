package nodeport.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import nodeport.geom.Box;

/**
 * Graph that paints the realizer of its first edge and the overlay of its owner.
 */
class OverlayRenderer extends DiagramGraph implements Drawable  {
  private final LabelPortMode owner;

  OverlayRenderer(final LabelPortMode owner) {
    this.owner = owner;
  }

  /**
   * Paints the realizer of the first edge and, if enabled, the overlay
   * for the active label or else for the active node.
   *
   * @param gfx The Graphics object to paint to.
   */
  public void paint(Graphics2D gfx) {
    getEdgeRealizer(firstEdge()).paint(gfx);
    if (LabelPortMode.isOverlayEnabled(owner)) {
      if (owner.isLabelHighlightEnabled()) {
        if (LabelPortMode.getActiveLabel(owner) != null) {
          owner.paintLabelHighlight(gfx, LabelPortMode.getActiveLabel(owner));
          // An active label takes precedence, so the node highlight is not painted for it.
          return;
        }
      }
      if (LabelPortMode.getActiveNode(owner) != null) {
        owner.paintNodeHighlight(gfx, owner.getGraph().getNodeRealizer(LabelPortMode.getActiveNode(owner)));
      }
    }
  }



  public Rectangle getBounds() {
    Rectangle originalBounds = getBoundingBox();

    // Covers both the node highlight and the label box, even though paint draws only one of them.
    if (LabelPortMode.isOverlayEnabled(owner)) {
      if (LabelPortMode.getActiveNode(owner) != null) {
        NodeRealizer node = owner.getGraph().getNodeRealizer(LabelPortMode.getActiveNode(owner));
        // union returns a new rectangle; originalBounds is replaced, not changed.
        originalBounds = originalBounds.union(owner.getHighlightShape(node).getBounds()).getBounds();
      }

      if (owner.isLabelHighlightEnabled()) {
        if (LabelPortMode.getActiveLabel(owner) != null) {
          Box labelBox = LabelPortMode.getActiveLabel(owner).getBox();
          // Adding two opposite corners grows the bounds to include the whole label box.
          originalBounds.add(labelBox.getX(), labelBox.getY());
          originalBounds.add(labelBox.getX() + labelBox.getWidth(),
              labelBox.getY() + labelBox.getHeight());
          return originalBounds;
        }
      }
    }
    return originalBounds;
  }
}
