package nodeport.config;

/**
 * A proxy for the current view.
 */
public class ViewProxy {
}
