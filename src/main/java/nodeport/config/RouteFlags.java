package nodeport.config;

/**
 * Switches for the route contexts.
 */
public class RouteFlags {
  /** When set, activating a context fails after the switch. */
  public static boolean rejectActivation = false;
}
