package nodeport.config;

import java.awt.geom.Point2D;

import nodeport.geom.GeomPoint;

/**
 * Handle that puts a dragged point back where it was when the handle is fixed, or when the
 * point lies within the adsorption distance of where it was.
 */
class SnapHandle extends PositionedHandle {
  private final boolean fixed;
  private final double adsorption;

  SnapHandle(double order, Drawable drawable, boolean fixed, double adsorption, Object userObject) {
    super(order, drawable, userObject);
    this.fixed = fixed;
    this.adsorption = adsorption;
  }

  /**
   * A fixed handle always pulls back; otherwise only a point within the adsorption distance, the
   * boundary included, is pulled back.
   */
  private boolean pullsBack(GeomPoint from, double x, double y) {
    return fixed || Point2D.distance(from.X, from.Y, x, y) <= adsorption;
  }

  public byte dragPoint(GeomPoint prev, Point2D.Double to, byte mode) {
    // A point already at prev needs no change, so it gets SIDE_NONE, as does a point out of reach.
    if (!pullsBack(prev, to.x, to.y) || (to.x == prev.X && to.y == prev.Y)) {
      return SIDE_NONE;
    }
    to.x = prev.X;
    to.y = prev.Y;
    return SIDE_BOTH;
  }

  /**
   * Stable when out of pull-back reach or already at from, the cases in which dragging leaves the
   * point where it is.
   */
  public boolean isStable(GeomPoint from, GeomPoint next, byte mode) {
    return !pullsBack(from, next.X, next.Y) || from.equals(next);
  }
}
