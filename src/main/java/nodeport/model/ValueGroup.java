package nodeport.model;

/**
 * A group of node values.
 */
public class ValueGroup {
}
