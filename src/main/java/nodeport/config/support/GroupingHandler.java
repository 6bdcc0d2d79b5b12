package nodeport.config.support;

/**
 * Marker for the grouping part of a realizer configuration.
 */
public interface GroupingHandler {
}
