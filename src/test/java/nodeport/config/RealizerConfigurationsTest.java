/*
 * Exercises the shared factory from GenericNodeRealizer.getFactory. A configuration is registered
 * as a map from part interface to implementation, then looked up by part type, applied to a
 * realizer, painted and removed. The test removes "filled" at the end, so later lookups see no
 * trace of it.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RealizerConfigurationsTest {
  private final RealizerConfigurations factory = GenericNodeRealizer.getFactory();

  @Test
  void registerLookUpSetAndRemoveAConfiguration() {
    List initialized = new ArrayList();
    NodePainter filler = (realizer, gfx) -> {
      gfx.setColor(Color.RED);
      gfx.fill(realizer.frame);
    };
    Map parts = factory.newMap();
    parts.put(NodePainter.class, filler);
    // The Initializer records every realizer it is run on, which lets the test count
    // initializations.
    parts.put(Initializer.class, (Initializer) initialized::add);
    factory.register("filled", parts);
    assertTrue(factory.getConfigurationNames().contains("filled"));
    assertSame(filler, factory.lookup("filled", NodePainter.class));
    // A part type absent from the map gives null rather than an error.
    assertNull(factory.lookup("filled", ContainsTest.class));

    DiagramGraph graph = new DiagramGraph();
    Fixtures.CountingView view = new Fixtures.CountingView(graph);
    GenericNodeRealizer realizer = new GenericNodeRealizer(10, 10, 20, 20);
    // Adding the realizer to the graph ties it to the counting view, so repaints can be observed.
    graph.createNode(realizer);
    factory.setConfiguration(realizer, "filled");
    // Applying the same configuration a second time is expected to do nothing: only one
    // initialization and one repaint.
    factory.setConfiguration(realizer, "filled");
    assertEquals(List.of(realizer), initialized);
    assertEquals(1, view.repaints);

    Fixtures.Canvas canvas = new Fixtures.Canvas();
    realizer.paint(canvas.gfx);
    // (20,20) lies inside the frame 10..30, so the registered painter filled it red.
    assertEquals(0xff0000, canvas.rgb(20, 20));

    factory.removeConfiguration("filled");
    assertFalse(factory.getConfigurationNames().contains("filled"));
    assertNull(factory.lookup("filled", NodePainter.class));
  }

  @Test
  void anUnknownIdIsRefused() {
    GenericNodeRealizer realizer = new GenericNodeRealizer(0, 0, 1, 1);
    // An unregistered id throws and leaves the realizer on the default configuration.
    assertThrows(IllegalArgumentException.class, () -> factory.setConfiguration(realizer, "unknown"));
    assertSame(factory.getDefaultConfiguration(), realizer.configuration);
  }
}
