package nodeport.config;

import java.awt.Graphics2D;

/**
 * A node realizer whose parts, such as its painter, come from a {@link RealizerConfiguration}.
 */
public class GenericNodeRealizer extends NodeRealizer {
  /**
   * One factory shared by all realizers.
   */
  private static final RealizerConfigurations factory = new RealizerConfigurations();

  /**
   * Each realizer starts with the default configuration, but its painter is taken only when
   * updateConfiguration runs.
   */
  RealizerConfiguration configuration = factory.getDefaultConfiguration();
  private NodePainter painter;

  public GenericNodeRealizer(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  public static RealizerConfigurations getFactory() {
    return factory;
  }

  /**
   * Takes the painter of the current configuration.
   */
  void updateConfiguration() {
    painter = configuration.painter;
  }

  public void paint(Graphics2D gfx) {
    // A null painter, as before updateConfiguration, draws the plain rectangle.
    if (painter != null) {
      painter.paint(this, gfx);
    } else {
      super.paint(gfx);
    }
  }
}
