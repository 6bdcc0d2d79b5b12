package nodeport.config;

/**
 * Marker for the RouteLimit handler of a route context.
 */
public interface RouteLimit {
}
