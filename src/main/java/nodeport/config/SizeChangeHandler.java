package nodeport.config;

/**
 * Marker for the SizeChangeHandler part of a realizer configuration.
 */
public interface SizeChangeHandler {
}
