package nodeport.config;

import java.awt.Color;

/**
 * Provides the color to paint with.
 */
public interface ColorProvider {
  /**
   * Returns the color that painting uses.
   */
  Color getColor();
}
