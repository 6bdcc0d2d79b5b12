/*
 * Groups one named set of route handlers, each optional. A RouteRegistryHolder points at its
 * current context.
 */
package nodeport.config;

/**
 * A named set of route handlers; unset handlers are null.
 */
class RouteContext {
  final String name;
  PathHandler pathHandler;
  RouteState routeState;
  BendRule bendRule;
  /**
   * RouteRegistryHolder.refresh calls this listener only when it is not null.
   */
  RouteListener listener;
  RouteStep step;
  RouteHandlerMap handlerMap;
  RouteLimit limit;
  PathFilter filter;
  PathAdapter adapter;
  TurnRule turnRule;
  BendHandler costModel;
  RouteEvaluator evaluator;
  RoutePolicy policy;
  PathCalculator calculator;
  RouteOptions options;
  RouteGeometry geometry;

  RouteContext(String name) {
    this.name = name;
  }
}
