package nodeport.config;

/**
 * A mode of interaction with a view; it is refreshed when the selection of the view's graph changes.
 */
public class GraphViewMode {
  final DiagramView view;

  public GraphViewMode(DiagramView view) {
    this.view = view;
    // Each mode adds its own listener to the graph of its view.
    view.getGraph().addGraphListener(new SelectionListener(this));
  }

  static DiagramView viewOf(GraphViewMode mode) {
    return mode.view;
  }

  /**
   * Repaints the view of the mode.
   */
  static void refresh(GraphViewMode mode) {
    mode.view.repaint();
  }
}
