/*
 * Checks that SelectionListener refreshes the mode's view only for a selection change of that
 * view's graph. A bare pre event, or a type-5 event from another graph, leaves the repaint count
 * at 1.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import nodeport.lookup.GraphEvent;
import org.junit.jupiter.api.Test;

class SelectionListenerTest {
  @Test
  void onlyASelectionChangeOfTheViewsGraphRefreshesTheMode() {
    DiagramGraph graph = new DiagramGraph();
    Fixtures.CountingView view = new Fixtures.CountingView(graph);
    GraphViewMode mode = new GraphViewMode(view);

    graph.setSelected(graph.createNode(new NodeRealizer(0, 0, 1, 1)), true);
    assertEquals(1, view.repaints);
    graph.firePreEvent();
    assertEquals(1, view.repaints);

    new SelectionListener(mode).onGraphEvent(new GraphEvent(new DiagramGraph(), 5));
    assertEquals(1, view.repaints);
  }
}
