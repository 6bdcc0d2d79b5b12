package nodeport.config;

import java.awt.Graphics2D;

/**
 * Paints a configured node realizer.
 */
public interface NodePainter {
  /**
   * When set, this replaces the realizer's plain rectangle drawing.
   */
  void paint(GenericNodeRealizer realizer, Graphics2D gfx);
}
