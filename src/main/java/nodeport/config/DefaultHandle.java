package nodeport.config;

import java.awt.geom.Point2D;

import nodeport.geom.GeomPoint;

/**
 * Handle that leaves a dragged point where it is.
 */
class DefaultHandle extends PositionedHandle {
  DefaultHandle(double order, Drawable drawable) {
    super(order, drawable);
  }

  public byte dragPoint(GeomPoint prev, Point2D.Double to, byte mode) {
    // Never moves the point and always reports no side.
    return SIDE_NONE;
  }

  /**
   * Stable whatever the points or mode.
   */
  public boolean isStable(GeomPoint from, GeomPoint next, byte mode) {
    return true;
  }
}
