package nodeport.config;

/**
 * Marker for the HotSpotPainter part of a realizer configuration.
 */
public interface HotSpotPainter {
}
