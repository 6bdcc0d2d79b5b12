package nodeport.config;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Draws each visited line of an {@link ArrowHead}.
 */
class LinePainter implements LineVisitor {
  private final Graphics2D gfx;

  LinePainter(ArrowHead arrowHead, Graphics2D gfx) {
    this.gfx = gfx;
  }

  public void visit(Line2D line) {
    // Draws at once, because the line may be reused after this call.
    gfx.draw(line);
  }
}
