package nodeport.lookup;

/**
 * A node of a graph; its realizer is kept by the graph.
 */
public class Node {
}
