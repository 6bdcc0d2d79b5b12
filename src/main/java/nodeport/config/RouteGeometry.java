package nodeport.config;

/**
 * Marker for the RouteGeometry handler of a route context.
 */
public interface RouteGeometry {
}
