package nodeport.config;

/**
 * Marker for the RouteState handler of a route context.
 */
public interface RouteState {
}
