package nodeport.config;

/**
 * The error port of a node.
 */
public class ErrorPort extends NodePort {
}
