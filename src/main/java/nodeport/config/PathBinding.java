/*
 * Holds a RouteSegment and SegmentKey pair, set once in the constructor and read through the
 * getters.
 */
package nodeport.config;

final class PathBinding {
  private final RouteSegment first;
  private final SegmentKey second;

  public PathBinding(RouteSegment first, SegmentKey second) {
    this.first = first;
    this.second = second;
  }

  public RouteSegment getFirst() {
    return this.first;
  }

  public SegmentKey getSecond() {
    return this.second;
  }
}
