package nodeport.config;

/**
 * Marker for the RoutePolicy handler of a route context.
 */
public interface RoutePolicy {
}
