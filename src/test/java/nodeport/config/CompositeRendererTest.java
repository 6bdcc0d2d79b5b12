/*
 * Checks that CompositeRenderer paints the edge between its two node realizers and the first node
 * but not the second, and that it reports the union of both node boxes as its bounds.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class CompositeRendererTest {
  @Test
  void paintsTheFirstEdgeAndFirstNodeWithinTheNodesBounds() {
    CompositeRenderer renderer = new CompositeRenderer();
    renderer.createEdge(renderer.createNode(new NodeRealizer(10, 10, 20, 20)),
        renderer.createNode(new NodeRealizer(60, 60, 20, 20)));

    Fixtures.Canvas canvas = new Fixtures.Canvas();
    renderer.paint(canvas.gfx);
    assertTrue(canvas.painted(45, 45));
    assertTrue(canvas.painted(10, 15));
    assertFalse(canvas.painted(60, 65));
    // Boxes at (10,10) and (60,60), each 20 wide and high, span 10 to 80 on both axes.
    assertEquals(new Rectangle(10, 10, 70, 70), renderer.getBounds());
  }
}
