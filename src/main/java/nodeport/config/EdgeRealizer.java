package nodeport.config;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Draws an edge as a line between the centres of its two node realizers.
 */
public class EdgeRealizer {
  private final NodeRealizer source, target;

  EdgeRealizer(NodeRealizer source, NodeRealizer target) {
    this.source = source;
    this.target = target;
  }

  public void paint(Graphics2D gfx) {
    // Reads the frames at paint time, so a moved node takes its edges along.
    gfx.draw(new Line2D.Double(source.frame.getCenterX(), source.frame.getCenterY(),
        target.frame.getCenterX(), target.frame.getCenterY()));
  }
}
