package nodeport.config;

/**
 * Marker for the BendRule handler of a route context.
 */
public interface BendRule {
}
