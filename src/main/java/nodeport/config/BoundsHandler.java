package nodeport.config;

/**
 * Marker for the BoundsHandler part of a realizer configuration.
 */
public interface BoundsHandler {
}
