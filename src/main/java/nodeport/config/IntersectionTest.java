package nodeport.config;

/**
 * Marker for the IntersectionTest part of a realizer configuration.
 */
public interface IntersectionTest {
}
