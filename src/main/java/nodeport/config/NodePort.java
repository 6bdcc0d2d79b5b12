package nodeport.config;

/**
 * A port of a node.
 */
public class NodePort {
}
