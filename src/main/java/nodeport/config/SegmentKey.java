package nodeport.config;

/**
 * The key of a route segment.
 */
public class SegmentKey {
}
