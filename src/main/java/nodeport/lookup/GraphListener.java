package nodeport.lookup;

/**
 * Receives the events of a graph.
 */
public interface GraphListener {
  /**
   * Called for each event the graph sends to its listeners.
   */
  void onGraphEvent(GraphEvent e);
}
