package nodeport.config;

/**
 * Marker for the host of a handle.
 */
public interface HandleHost {
}
