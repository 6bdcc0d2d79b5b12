package nodeport.config;

/**
 * The event port of a node.
 */
public class EventPort extends NodePort {
}
