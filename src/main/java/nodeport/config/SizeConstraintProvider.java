package nodeport.config;

/**
 * Marker for the SizeConstraintProvider part of a realizer configuration.
 */
public interface SizeConstraintProvider {
}
