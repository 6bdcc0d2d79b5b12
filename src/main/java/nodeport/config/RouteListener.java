package nodeport.config;

/**
 * Told when the current context of a holder changes.
 */
public interface RouteListener {
  /**
   * Called by refresh with the holder whose context changed.
   */
  void contextChanged(RouteRegistryHolder holder);
}
