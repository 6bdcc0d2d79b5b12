package nodeport.config;

/**
 * Initializes a realizer when its configuration is set.
 */
public interface Initializer {
  /**
   * Receives the realizer whose configuration has just been set.
   */
  void initialize(GenericNodeRealizer realizer);
}
