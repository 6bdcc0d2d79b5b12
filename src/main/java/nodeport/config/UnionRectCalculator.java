package nodeport.config;

/**
 * Marker for the UnionRectCalculator part of a realizer configuration.
 */
public interface UnionRectCalculator {
}
