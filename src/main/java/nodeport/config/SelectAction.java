package nodeport.config;

import java.awt.event.ActionEvent;

import nodeport.config.support.NodeSelector;
import nodeport.lookup.Edit;
import nodeport.lookup.Node;
import nodeport.lookup.NodeCursor;
import nodeport.lookup.NodeList;

/**
 * Action that passes the selectable nodes of a graph to its {@link NodeSelector}
 * and afterwards reselects the previously selected nodes if
 * <code>restoresSelection()</code> holds.
 */
public class SelectAction extends ViewAction {

  /**
   * Constructs a SelectAction whose target is taken from the ActionEvent.
   */
  public SelectAction() {
    // With a null target, the target is resolved per event by getTarget.
    this(null);
  }

  /**
   * Constructs a SelectAction that operates on the
   * specified target.
   */
  public SelectAction(final DiagramView target) {
    super(ActionNames.SELECT.toString(),target);
  }

  /**
   * Performs the operation on the target of the event and updates its views.
   * @see #getTarget(ActionEvent)
   */
  public void actionPerformed(final ActionEvent ev) {
    final DiagramView theTarget = getTarget(ev);
    if (theTarget != null) {
      selectElements(theTarget);
      theTarget.getGraph().updateViews();
    }
  }

  /**
   * Actually performs the operation for the given
   * target.
   */
  public void selectElements(final DiagramView target) {
    final DiagramGraph graph = target.getGraph();

    final NodeSelector selector = getNodeSelector(graph);
    // Without a selector nothing is selected or restored, but actionPerformed still calls
    // updateViews.
    if (selector != null) {
      final NodeList selectables = new NodeList();
      for (final NodeCursor nc = graph.nodes();nc.ok();nc.next())
      {
        final Node n = nc.node();
        if (isSelectable(graph, n)) {
          selectables.add(n);
        }
      }


      // Copied before the selector runs, because select may change the selection.
      final NodeList oldSelection = new NodeList(graph.selectedNodes());
      // With nothing selectable, no events fire and no edit is created, but the old selection is
      // still restored.
      if (!selectables.isEmpty()) {
        graph.firePreEvent();
        try {
          final Edit edit = createEdit(selectables, graph);
          selector.select(selectables);
          finishEdit(edit, graph);
        } finally {
          graph.firePostEvent();
        }
      }
      for (final NodeCursor roc = oldSelection.nodes(); roc.ok(); roc.next()) {
        final Node n = roc.node();
        // Only reselects old nodes; nodes the selector selected are never deselected here.
        if (restoresSelection()) {
          graph.setSelected(n, true);
        }
      }
    }
  }

  /**
   * Returns the selector the selectable nodes are passed to; it selects each given node in
   * the graph.
   */
  protected NodeSelector getNodeSelector(final DiagramGraph graph) {
    return new NodeSelector() {
      public void select(final NodeList nodes) {
        for (final NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
          graph.setSelected(nc.node(), true);
        }
      }
    };
  }

  /**
   * Defines if the previously selected nodes are selected again afterwards.
   */
  protected boolean restoresSelection() {
    return true;
  }

  /**
   * Defines if the specified node should be passed on.
   */
  protected boolean isSelectable(final DiagramGraph graph, final Node item) {
    return graph.isSelectionAllowed(item);
  }

  /**
   * Called immediately before the nodes are passed on.<p>
   * This method returns an Edit that will be passed to finishEdit.
   * The default implementation returns a new Edit.
   */
  protected Edit createEdit(final NodeList selectables, final DiagramGraph graph) {
    return new Edit();
  }

  /**
   * Called immediately after the nodes are passed on.
   * The default implementation does nothing.
   */
  protected void finishEdit(final Edit edit, final DiagramGraph graph) {
  }
}
