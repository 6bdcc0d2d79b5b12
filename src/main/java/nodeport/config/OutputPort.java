package nodeport.config;

/**
 * The output port of a node.
 */
public class OutputPort extends NodePort {
}
