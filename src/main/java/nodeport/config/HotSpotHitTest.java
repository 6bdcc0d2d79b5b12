package nodeport.config;

/**
 * Marker for the HotSpotHitTest part of a realizer configuration.
 */
public interface HotSpotHitTest {
}
