/*
 * Checks that the overlay renderer always paints its own edge and adds one highlight: the mode's
 * active label if there is one and label highlighting is on, otherwise the active node. It also
 * checks that getBounds grows to cover whatever highlight is painted. The shared fixture sets mode
 * fields step by step and repaints after each step.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import nodeport.geom.Box;
import org.junit.jupiter.api.Test;

class OverlayRendererTest {
  private final DiagramGraph viewGraph = new DiagramGraph();
  private final LabelPortMode mode = new LabelPortMode(new DiagramView(viewGraph));
  private final OverlayRenderer renderer = new OverlayRenderer(mode);

  {
    // The two nodes and the edge belong to the renderer, not to viewGraph. Their boxes span x
    // 0..10 and y 0..100, which gives the base bounds.
    renderer.createEdge(renderer.createNode(new NodeRealizer(0, 0, 10, 10)),
        renderer.createNode(new NodeRealizer(0, 90, 10, 10)));
  }

  private Fixtures.Canvas paint() {
    Fixtures.Canvas canvas = new Fixtures.Canvas();
    renderer.paint(canvas.gfx);
    // The point (5,50) lies in the gap between the two node boxes, so only the edge can have
    // painted it.
    assertTrue(canvas.painted(5, 50));
    return canvas;
  }

  @Test
  void paintsTheActiveLabelElseTheActiveNodeHighlight() {
    assertEquals(new Rectangle(0, 0, 10, 100), renderer.getBounds());
    assertFalse(paint().painted(37, 50));

    mode.activeNode = viewGraph.createNode(new NodeRealizer(40, 40, 20, 20));
    // The node box spans 40..60, so (37,50) is 3 left of it. The width of 63 (60 + 3) shows the
    // node highlight reaches 3 beyond the box.
    assertTrue(paint().painted(37, 50));
    assertEquals(new Rectangle(0, 0, 63, 100), renderer.getBounds());

    mode.activeLabel = new NodeLabel(new Box(70, 20, 20, 10));
    Fixtures.Canvas canvas = paint();
    // The label box spans x 70..90, and the bounds end exactly at 90, so the label highlight adds
    // no margin.
    assertTrue(canvas.painted(70, 25));
    assertFalse(canvas.painted(37, 50));
    assertEquals(new Rectangle(0, 0, 90, 100), renderer.getBounds());

    // With label highlighting off, the node highlight is painted again even though a label is
    // still active.
    mode.labelHighlightEnabled = false;
    canvas = paint();
    assertTrue(canvas.painted(37, 50));
    assertFalse(canvas.painted(70, 25));
    assertEquals(new Rectangle(0, 0, 63, 100), renderer.getBounds());
  }

  @Test
  void aDisabledOverlayPaintsOnlyTheEdge() {
    mode.activeNode = viewGraph.createNode(new NodeRealizer(40, 40, 20, 20));
    mode.activeLabel = new NodeLabel(new Box(70, 20, 20, 10));
    mode.overlayEnabled = false;
    Fixtures.Canvas canvas = paint();
    assertFalse(canvas.painted(37, 50));
    assertFalse(canvas.painted(70, 25));
    assertEquals(new Rectangle(0, 0, 10, 100), renderer.getBounds());
  }
}
