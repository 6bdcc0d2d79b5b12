package nodeport.lookup;

/**
 * An edge of a graph; its realizer is kept by the graph.
 */
public class Edge {
}
