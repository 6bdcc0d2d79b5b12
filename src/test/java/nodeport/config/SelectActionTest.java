/*
 * Tests SelectAction on a graph of three nodes, only the first selected. It checks the event types
 * the graph reports, the resulting selection and repaints of the counting view. It also checks
 * that an overriding selector's changes are undone afterwards, and that the action's target comes
 * from the event source when none is given.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import nodeport.config.support.NodeSelector;
import nodeport.lookup.Node;
import nodeport.lookup.NodeCursor;
import org.junit.jupiter.api.Test;

class SelectActionTest {
  private final DiagramGraph graph = new DiagramGraph();
  private final Fixtures.CountingView view = new Fixtures.CountingView(graph);
  private final List events = new ArrayList();
  private final Node first = graph.createNode(new NodeRealizer(0, 0, 1, 1));

  {
    graph.createNode(new NodeRealizer(5, 5, 1, 1));
    graph.createNode(new NodeRealizer(9, 9, 1, 1));
    graph.setSelected(first, true);
    // The listener is added after the setup selection, so that selection is not recorded.
    graph.addGraphListener(e -> events.add(e.getType()));
  }

  private int selectedCount() {
    int n = 0;
    for (NodeCursor nc = graph.selectedNodes(); nc.ok(); nc.next()) {
      n++;
    }
    return n;
  }

  @Test
  void selectsTheSelectableNodesBetweenOnePreAndOnePostEvent() {
    new SelectAction(view).actionPerformed(new ActionEvent(new Object(), 0, "select"));
    assertEquals(3, selectedCount());
    // The test expects one event of type 5 for each of the two nodes not yet selected, framed by
    // 12 and 13, the pre and post events named in the test.
    assertEquals(List.of(12, 5, 5, 13), events);
    assertEquals(1, view.repaints);
  }

  @Test
  void theOldSelectionIsRestoredAfterTheSelectorRan() {
    SelectAction deselectingAll = new SelectAction(view) {
      // The selector deselects every node. The test expects selectElements to restore the earlier
      // selection afterwards, so only first stays selected.
      protected NodeSelector getNodeSelector(DiagramGraph g) {
        return nodes -> {
          for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            g.setSelected(nc.node(), false);
          }
        };
      }
    };
    deselectingAll.selectElements(view);
    assertEquals(1, selectedCount());
    assertTrue(graph.selected.contains(first));
  }

  @Test
  void theTargetIsTheEventSourceOrNothing() {
    // An action made without a view does nothing when the event source is not a view: no events
    // and no repaint.
    new SelectAction().actionPerformed(new ActionEvent(new Object(), 0, "select"));
    assertEquals(List.of(), events);
    assertEquals(0, view.repaints);

    new SelectAction().actionPerformed(new ActionEvent(view, 0, "select"));
    assertEquals(3, selectedCount());
    assertEquals(1, view.repaints);
  }
}
