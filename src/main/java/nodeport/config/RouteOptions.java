package nodeport.config;

/**
 * Marker for the RouteOptions handler of a route context.
 */
public interface RouteOptions {
}
