package nodeport.config;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Collects the bounds of the visited lines of an {@link ArrowHead} into a rectangle that starts
 * with a negative size.
 */
class BoundsCollector implements LineVisitor {
  private final Rectangle2D bounds;

  BoundsCollector(ArrowHead arrowHead, Rectangle2D bounds) {
    this.bounds = bounds;
  }

  public void visit(Line2D line) {
    // A negative width means nothing has been collected yet, so the first line sets the rectangle
    // instead of being added to it.
    if (bounds.getWidth() < 0) {
      bounds.setRect(line.getBounds2D());
    } else {
      bounds.add(line.getBounds2D());
    }
  }
}
