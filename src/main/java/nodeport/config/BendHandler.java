package nodeport.config;

/**
 * Marker for the BendHandler handler of a route context.
 */
public interface BendHandler {
}
