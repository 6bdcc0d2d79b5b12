package nodeport.config;

/**
 * Calculates paths for the holder it is attached to when its context is activated.
 */
public interface PathCalculator {
  /**
   * Receives the holder whose context was activated.
   */
  void attach(RouteRegistryHolder holder);
}
