package nodeport.config;

/**
 * Holds the current route context, from the start the registry's default one.
 *
 * @see ContextRegistry
 */
public class RouteRegistryHolder {
  private static final ContextRegistry contextRegistry = new ContextRegistry();

  /** The handler classes, each loaded on first use. */
  static Class pathHandlerClass, routeStateClass, bendRuleClass, routeListenerClass,
      routeStepClass, handlerMapClass, routeLimitClass, pathFilterClass, pathAdapterClass,
      turnRuleClass, bendHandlerClass, evaluatorClass, routePolicyClass, pathCalculatorClass,
      routeOptionsClass, routeGeometryClass;

  /**
   * Each new holder starts with the registry's default context.
   */
  private RouteContext context = contextRegistry.getDefaultContext();

  public static ContextRegistry getContextRegistry() {
    return contextRegistry;
  }

  /**
   * Loads the named class; a missing class is a NoClassDefFoundError.
   */
  static Class loadClass(String name) {
    // Same loading as in NodeBase, so a missing class raises an error, not a checked exception.
    return NodeBase.classForName(name);
  }

  static RouteContext getContext(RouteRegistryHolder holder) {
    return holder.context;
  }

  static void setContext(RouteRegistryHolder holder, RouteContext context) {
    // Only swaps the context; the listener hears of it only when refresh is called.
    holder.context = context;
  }

  /**
   * Tells the listener of the current context, if any, that the context changed.
   */
  public void refresh() {
    // A context without a listener makes refresh do nothing.
    if (context.listener != null) {
      context.listener.contextChanged(this);
    }
  }
}
