package nodeport.model;

/**
 * A value of a node, also used as the key it is looked up by.
 */
public class NodeValue {
}
