package nodeport.config;

/**
 * Marker for the LabelLayoutHandler part of a realizer configuration.
 */
public interface LabelLayoutHandler {
}
