package nodeport.util;

/**
 * Comparison helpers.
 */
public final class Comparisons {
  private Comparisons() {
  }

  /**
   * Returns -1, 0 or 1 as the first value is less than, equal to or greater than the second.
   */
  public static int compare(double first, double second) {
    // NaN is neither less nor greater than anything, so a NaN argument gives 0.
    return first < second ? -1 : (first > second ? 1 : 0);
  }
}
