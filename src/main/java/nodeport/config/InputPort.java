package nodeport.config;

/**
 * The input port of a node.
 */
public class InputPort extends NodePort {
}
