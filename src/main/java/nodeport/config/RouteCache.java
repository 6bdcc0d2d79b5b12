package nodeport.config;

/**
 * The default handler map of a route context.
 */
public class RouteCache implements RouteHandlerMap {
}
