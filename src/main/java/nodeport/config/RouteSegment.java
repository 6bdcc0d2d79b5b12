package nodeport.config;

/**
 * A segment of a route.
 */
public class RouteSegment {
}
