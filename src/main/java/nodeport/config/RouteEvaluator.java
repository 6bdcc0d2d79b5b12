package nodeport.config;

/**
 * Marker for the RouteEvaluator handler of a route context.
 */
public interface RouteEvaluator {
}
