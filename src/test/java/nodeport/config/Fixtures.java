package nodeport.config;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Shared test fixtures: an image to paint on and a view that counts its repaints. */
final class Fixtures {
  static final class Canvas {
    final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    final Graphics2D gfx = image.createGraphics();

    /** The colour at (x, y), black where nothing was painted. */
    int rgb(int x, int y) {
      // Masking drops the alpha byte, so results compare with plain 0xRRGGBB values.
      return image.getRGB(x, y) & 0xffffff;
    }

    boolean painted(int x, int y) {
      // A TYPE_INT_RGB image starts black, so a nonzero colour means something was painted. Black
      // paint cannot be detected.
      return rgb(x, y) != 0;
    }
  }

  static final class CountingView extends DiagramView {
    int repaints;

    CountingView(DiagramGraph graph) {
      super(graph);
    }

    /**
     * Counts instead of repainting, so tests can check how often a repaint was asked for.
     */
    public void repaint() {
      repaints++;
    }
  }
}
