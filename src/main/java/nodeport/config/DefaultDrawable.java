package nodeport.config;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Drawable that paints nothing and has empty bounds.
 */
class DefaultDrawable implements Drawable {
  public void paint(Graphics2D gfx) {
  }

  public Rectangle getBounds() {
    // Returns a new zero-size rectangle on every call.
    return new Rectangle();
  }
}
