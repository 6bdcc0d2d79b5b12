package nodeport.config;

/**
 * Marker for the RouteHandlerMap handler of a route context.
 */
public interface RouteHandlerMap {
}
