package nodeport.config;

/**
 * Marker for the TurnRule handler of a route context.
 */
public interface TurnRule {
}
