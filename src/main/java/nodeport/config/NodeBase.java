package nodeport.config;

/**
 * A node that holds a port configuration, from the start the registry's default one.
 *
 * @see NodePortRegistry
 */
public class NodeBase {
  private static final NodePortRegistry portRegistry = new NodePortRegistry();

  /** The port classes, each loaded on first use. */
  static Class inputPortClass, outputPortClass, controlPortClass, eventPortClass,
      dataPortClass, scriptPortClass, errorPortClass;

  /**
   * Each new node starts with the registry's default config.
   */
  PortConfig config = portRegistry.getDefaultConfig();

  public static NodePortRegistry getPortRegistry() {
    return portRegistry;
  }

  /**
   * Loads the named class; a missing class is a NoClassDefFoundError.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an error and keeps the cause, so callers need no throws
      // clause.
      throw (NoClassDefFoundError) new NoClassDefFoundError(name).initCause(e);
    }
  }
}
