package nodeport.lookup;

/**
 * An event of a given type sent by a graph to its listeners.
 */
public class GraphEvent {
  /**
   * Kept as Object, so listeners cast to the graph type they expect.
   */
  private final Object graph;
  private final int type;

  public GraphEvent(Object graph, int type) {
    this.graph = graph;
    this.type = type;
  }

  public Object getGraph() {
    return graph;
  }

  public int getType() {
    return type;
  }
}
