package nodeport.model;

/**
 * A node whose values a context looks up.
 */
public class Node {
}
