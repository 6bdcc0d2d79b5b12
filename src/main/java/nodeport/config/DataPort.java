package nodeport.config;

/**
 * The data port of a node.
 */
public class DataPort extends NodePort {
}
