package nodeport.config;

/**
 * Marker for the SelectionPainter part of a realizer configuration.
 */
public interface SelectionPainter {
}
