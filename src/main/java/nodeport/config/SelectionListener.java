package nodeport.config;

import nodeport.lookup.GraphEvent;
import nodeport.lookup.GraphListener;

/**
 * Refreshes the owner when an event of type 5 arrives for the graph
 * of the owner's view.
 */
class SelectionListener implements GraphListener {

  private final GraphViewMode owner;

  SelectionListener(GraphViewMode owner) {
    this.owner = owner;
  }

  public void onGraphEvent(GraphEvent e) {
    // Events of other types are ignored, and so are events for graphs other than the owner's view
    // graph.
    if(e.getType() == DiagramGraph.SELECTION_EVENT) {
      if (e.getGraph().equals(GraphViewMode.viewOf(owner).getGraph())) {
        GraphViewMode.refresh(owner);
      }
    }
  }
}
