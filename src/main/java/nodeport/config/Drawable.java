package nodeport.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something that paints itself within its bounds.
 */
public interface Drawable {
  void paint(Graphics2D gfx);

  /**
   * The rectangle that paint stays within.
   */
  Rectangle getBounds();
}
