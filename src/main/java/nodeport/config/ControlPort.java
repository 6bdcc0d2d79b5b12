package nodeport.config;

/**
 * The control port of a node.
 */
public class ControlPort extends NodePort {
}
