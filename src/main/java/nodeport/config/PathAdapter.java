package nodeport.config;

/**
 * Marker for the PathAdapter handler of a route context.
 */
public interface PathAdapter {
}
