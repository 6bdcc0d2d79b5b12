package nodeport.config;

/**
 * Marker for the LayerHandler part of a realizer configuration.
 */
public interface LayerHandler {
}
