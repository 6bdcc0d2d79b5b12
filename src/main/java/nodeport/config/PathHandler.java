package nodeport.config;

/**
 * Marker for the PathHandler handler of a route context.
 */
public interface PathHandler {
}
