/*
 * Keeps route contexts by name, each built by register from a map keyed by Class objects. Those
 * Class keys are cached in static fields on RouteRegistryHolder, filled by loadClass the first
 * time each is needed and reused afterwards. getHandler reads one slot of a registered context,
 * activate installs a registered context on a RouteRegistryHolder and refreshes it, and unregister
 * drops a name. defaultHandlers builds a map filling the two keys that register insists on, and
 * getNames exposes the registered names.
 */
package nodeport.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
 * Registry of named route contexts, each one holding the services and
 * handlers registered for it.
 */
public final class ContextRegistry {

  /**
   * Given a CostModel and a RouteCache by the constructor but never put into contexts, so
   * getHandler, getNames and activate do not see it; it is reachable only through
   * getDefaultContext.
   */
  private final RouteContext defaultContext = new RouteContext("DEFAULT");

  /**
   * A second register call with the same name replaces the earlier context rather than merging
   * with it.
   */
  Map contexts; // key = name, value = context
  /**
   * Read-only view over the key set of contexts, so it follows later register and unregister calls
   * without being rebuilt, and callers cannot add or remove names through it.
   */
  Set names;

  ContextRegistry() {
    this.defaultContext.costModel = new CostModel();
    this.defaultContext.handlerMap = new RouteCache();
    this.contexts = new HashMap();
    // The view must wrap the map created on the line above, so the two assignments stay in this
    // order.
    this.names = Collections.unmodifiableSet(this.contexts.keySet());
  }

  /**
   * Returns a new map on each call, holding a CostModel under the BendHandler key and a RouteCache
   * under the RouteHandlerMap key, the same two keys register checks for.
   */
  public Map defaultHandlers() {
    Map handlers = new HashMap();

    // Each key expression returns the cached Class if the static field is already set; otherwise
    // it loads the class, stores it in that field and yields it in one step.
    handlers.put(RouteRegistryHolder.bendHandlerClass == null ? (RouteRegistryHolder.bendHandlerClass = RouteRegistryHolder.loadClass(BendHandler.class.getName())) : RouteRegistryHolder.bendHandlerClass, new CostModel());
    handlers.put(RouteRegistryHolder.handlerMapClass == null ? (RouteRegistryHolder.handlerMapClass = RouteRegistryHolder.loadClass(RouteHandlerMap.class.getName())) : RouteRegistryHolder.handlerMapClass, new RouteCache());

    return handlers;
  }

  /**
   * Each of the sixteen slots is read with get under its Class key, so a missing key leaves that
   * slot null and entries under any other key are ignored. A value of the wrong type under a known
   * key makes its cast throw before anything is stored.
   */
  public void register(String name, Map handlerMap) {
    // A fresh context on every call, so slots from an earlier registration under this name are
    // never carried over.
    RouteContext c = new RouteContext(name);

    c.pathHandler = (PathHandler) handlerMap.get(RouteRegistryHolder.pathHandlerClass == null ? (RouteRegistryHolder.pathHandlerClass = RouteRegistryHolder.loadClass(PathHandler.class.getName())) : RouteRegistryHolder.pathHandlerClass);
    c.routeState = (RouteState) handlerMap.get(RouteRegistryHolder.routeStateClass == null ? (RouteRegistryHolder.routeStateClass = RouteRegistryHolder.loadClass(RouteState.class.getName())) : RouteRegistryHolder.routeStateClass);
    c.bendRule = (BendRule) handlerMap.get(RouteRegistryHolder.bendRuleClass == null ? (RouteRegistryHolder.bendRuleClass = RouteRegistryHolder.loadClass(BendRule.class.getName())) : RouteRegistryHolder.bendRuleClass);
    c.listener = (RouteListener) handlerMap.get(RouteRegistryHolder.routeListenerClass == null ? (RouteRegistryHolder.routeListenerClass = RouteRegistryHolder.loadClass(RouteListener.class.getName())) : RouteRegistryHolder.routeListenerClass);
    c.step = (RouteStep) handlerMap.get(RouteRegistryHolder.routeStepClass == null ? (RouteRegistryHolder.routeStepClass = RouteRegistryHolder.loadClass(RouteStep.class.getName())) : RouteRegistryHolder.routeStepClass);
    c.handlerMap = (RouteHandlerMap) handlerMap.get(RouteRegistryHolder.handlerMapClass == null ? (RouteRegistryHolder.handlerMapClass = RouteRegistryHolder.loadClass(RouteHandlerMap.class.getName())) : RouteRegistryHolder.handlerMapClass);
    c.limit = (RouteLimit) handlerMap.get(RouteRegistryHolder.routeLimitClass == null ? (RouteRegistryHolder.routeLimitClass = RouteRegistryHolder.loadClass(RouteLimit.class.getName())) : RouteRegistryHolder.routeLimitClass);
    c.filter = (PathFilter) handlerMap.get(RouteRegistryHolder.pathFilterClass == null ? (RouteRegistryHolder.pathFilterClass = RouteRegistryHolder.loadClass(PathFilter.class.getName())) : RouteRegistryHolder.pathFilterClass);
    c.adapter = (PathAdapter) handlerMap.get(RouteRegistryHolder.pathAdapterClass == null ? (RouteRegistryHolder.pathAdapterClass = RouteRegistryHolder.loadClass(PathAdapter.class.getName())) : RouteRegistryHolder.pathAdapterClass);
    c.turnRule = (TurnRule) handlerMap.get(RouteRegistryHolder.turnRuleClass == null ? (RouteRegistryHolder.turnRuleClass = RouteRegistryHolder.loadClass(TurnRule.class.getName())) : RouteRegistryHolder.turnRuleClass);
    // The costModel slot is taken from the BendHandler key, and getHandler maps that same key back
    // to costModel.
    c.costModel = (BendHandler) handlerMap.get(RouteRegistryHolder.bendHandlerClass == null ? (RouteRegistryHolder.bendHandlerClass = RouteRegistryHolder.loadClass(BendHandler.class.getName())) : RouteRegistryHolder.bendHandlerClass);
    c.evaluator = (RouteEvaluator) handlerMap.get(RouteRegistryHolder.evaluatorClass == null ? (RouteRegistryHolder.evaluatorClass = RouteRegistryHolder.loadClass(RouteEvaluator.class.getName())) : RouteRegistryHolder.evaluatorClass);
    c.policy = (RoutePolicy) handlerMap.get(RouteRegistryHolder.routePolicyClass == null ? (RouteRegistryHolder.routePolicyClass = RouteRegistryHolder.loadClass(RoutePolicy.class.getName())) : RouteRegistryHolder.routePolicyClass);
    c.calculator = (PathCalculator) handlerMap.get(RouteRegistryHolder.pathCalculatorClass == null ? (RouteRegistryHolder.pathCalculatorClass = RouteRegistryHolder.loadClass(PathCalculator.class.getName())) : RouteRegistryHolder.pathCalculatorClass);
    c.options = (RouteOptions) handlerMap.get(RouteRegistryHolder.routeOptionsClass == null ? (RouteRegistryHolder.routeOptionsClass = RouteRegistryHolder.loadClass(RouteOptions.class.getName())) : RouteRegistryHolder.routeOptionsClass);
    c.geometry = (RouteGeometry) handlerMap.get(RouteRegistryHolder.routeGeometryClass == null ? (RouteRegistryHolder.routeGeometryClass = RouteRegistryHolder.loadClass(RouteGeometry.class.getName())) : RouteRegistryHolder.routeGeometryClass);

    // Nothing is stored unless both required entries are present, so a failed call leaves the
    // registry unchanged.
    if (c.handlerMap == null)
      throw new IllegalArgumentException("Need RouteHandlerMap instance!");
    if (c.costModel == null)
      throw new IllegalArgumentException("Need BendHandler instance!");

    // Reached only when both required slots are non-null.
    this.contexts.put(name, c);
  }

  /**
   * Returns null for an unknown name, for a type that is not one of the sixteen slot classes, or
   * for a slot left unfilled. Types are compared with ==, so only the exact Class object held in
   * the matching RouteRegistryHolder field matches; a subtype does not. For example, passing the
   * BendHandler class returns the context's costModel.
   */
  public Object getHandler(String name, Class type) {
    RouteContext c = (RouteContext) this.contexts.get(name);
    if (c == null)
      return null;
    // As in register, each test may fill the cached Class field before comparing.
    if (type == (RouteRegistryHolder.pathHandlerClass == null ? (RouteRegistryHolder.pathHandlerClass = RouteRegistryHolder.loadClass(PathHandler.class.getName())) : RouteRegistryHolder.pathHandlerClass))
      return c.pathHandler;
    if (type == (RouteRegistryHolder.routeStateClass == null ? (RouteRegistryHolder.routeStateClass = RouteRegistryHolder.loadClass(RouteState.class.getName())) : RouteRegistryHolder.routeStateClass))
      return c.routeState;
    if (type == (RouteRegistryHolder.bendRuleClass == null ? (RouteRegistryHolder.bendRuleClass = RouteRegistryHolder.loadClass(BendRule.class.getName())) : RouteRegistryHolder.bendRuleClass))
      return c.bendRule;
    if (type == (RouteRegistryHolder.routeListenerClass == null ? (RouteRegistryHolder.routeListenerClass = RouteRegistryHolder.loadClass(RouteListener.class.getName())) : RouteRegistryHolder.routeListenerClass))
      return c.listener;
    if (type == (RouteRegistryHolder.routeStepClass == null ? (RouteRegistryHolder.routeStepClass = RouteRegistryHolder.loadClass(RouteStep.class.getName())) : RouteRegistryHolder.routeStepClass))
      return c.step;
    if (type == (RouteRegistryHolder.handlerMapClass == null ? (RouteRegistryHolder.handlerMapClass = RouteRegistryHolder.loadClass(RouteHandlerMap.class.getName())) : RouteRegistryHolder.handlerMapClass))
      return c.handlerMap;
    if (type == (RouteRegistryHolder.routeLimitClass == null ? (RouteRegistryHolder.routeLimitClass = RouteRegistryHolder.loadClass(RouteLimit.class.getName())) : RouteRegistryHolder.routeLimitClass))
      return c.limit;
    if (type == (RouteRegistryHolder.pathFilterClass == null ? (RouteRegistryHolder.pathFilterClass = RouteRegistryHolder.loadClass(PathFilter.class.getName())) : RouteRegistryHolder.pathFilterClass))
      return c.filter;
    if (type == (RouteRegistryHolder.pathAdapterClass == null ? (RouteRegistryHolder.pathAdapterClass = RouteRegistryHolder.loadClass(PathAdapter.class.getName())) : RouteRegistryHolder.pathAdapterClass))
      return c.adapter;
    if (type == (RouteRegistryHolder.turnRuleClass == null ? (RouteRegistryHolder.turnRuleClass = RouteRegistryHolder.loadClass(TurnRule.class.getName())) : RouteRegistryHolder.turnRuleClass))
      return c.turnRule;
    if (type == (RouteRegistryHolder.bendHandlerClass == null ? (RouteRegistryHolder.bendHandlerClass = RouteRegistryHolder.loadClass(BendHandler.class.getName())) : RouteRegistryHolder.bendHandlerClass))
      return c.costModel;
    if (type == (RouteRegistryHolder.evaluatorClass == null ? (RouteRegistryHolder.evaluatorClass = RouteRegistryHolder.loadClass(RouteEvaluator.class.getName())) : RouteRegistryHolder.evaluatorClass))
      return c.evaluator;
    if (type == (RouteRegistryHolder.routePolicyClass == null ? (RouteRegistryHolder.routePolicyClass = RouteRegistryHolder.loadClass(RoutePolicy.class.getName())) : RouteRegistryHolder.routePolicyClass))
      return c.policy;
    if (type == (RouteRegistryHolder.pathCalculatorClass == null ? (RouteRegistryHolder.pathCalculatorClass = RouteRegistryHolder.loadClass(PathCalculator.class.getName())) : RouteRegistryHolder.pathCalculatorClass))
      return c.calculator;
    if (type == (RouteRegistryHolder.routeOptionsClass == null ? (RouteRegistryHolder.routeOptionsClass = RouteRegistryHolder.loadClass(RouteOptions.class.getName())) : RouteRegistryHolder.routeOptionsClass))
      return c.options;
    if (type == (RouteRegistryHolder.routeGeometryClass == null ? (RouteRegistryHolder.routeGeometryClass = RouteRegistryHolder.loadClass(RouteGeometry.class.getName())) : RouteRegistryHolder.routeGeometryClass))
      return c.geometry;
    else
      return null;
  }

  /**
   * Returns the same instance on each call, so changes made to it by callers last.
   */
  RouteContext getDefaultContext() {
    return this.defaultContext;
  }

  /**
   * Throws IllegalArgumentException when name is not registered. If that context is already
   * installed on the registry, it returns at once with no attach and no refresh. Otherwise it
   * installs the context, attaches its calculator if one is set, refreshes the registry, and then
   * throws when RouteFlags.rejectActivation is true, after the switch has already happened.
   */
  public void activate(RouteRegistryHolder registry, String name) {
    RouteContext c = (RouteContext) this.contexts.get(name);
    if (c != null) {
      // Identity comparison, so activating the context that is already current skips the refresh.
      if (RouteRegistryHolder.getContext(registry) == c) return;
      RouteRegistryHolder.setContext(registry, c);

      // The calculator slot is optional; when present it is attached to the registry before
      // refresh is called.
      if (RouteRegistryHolder.getContext(registry).calculator != null)
        RouteRegistryHolder.getContext(registry).calculator.attach(registry);

      registry.refresh();
      if (!RouteFlags.rejectActivation) return;
    }

    // Reached for an unregistered name, or after a completed switch when
    // RouteFlags.rejectActivation is set.
    throw new IllegalArgumentException();
  }

  /**
   * Returns the same live view on every call.
   */
  public Set getNames() {
    return this.names;
  }

  /**
   * Removing a name that is not registered does nothing; no registry is told, and a context
   * already installed by activate is left in place.
   */
  public void unregister(String name) {
    this.contexts.remove(name);
  }
}
