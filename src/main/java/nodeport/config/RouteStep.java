package nodeport.config;

/**
 * Marker for the RouteStep handler of a route context.
 */
public interface RouteStep {
}
