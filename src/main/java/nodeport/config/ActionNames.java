package nodeport.config;

/**
 * Names of the view actions.
 */
public enum ActionNames {
  /**
   * The only constant, so its ordinal is zero.
   */
  SELECT
}
