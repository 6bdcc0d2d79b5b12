package nodeport.config;

import java.awt.geom.Point2D;

import nodeport.geom.GeomPoint;
import nodeport.util.Comparisons;

/**
 * A handle with an order, a drawable and an optional user object that
 * decides how a dragged point is adjusted.
 * Handles are compared by their order.
 */
public abstract class PositionedHandle implements Comparable {
  private double order;
  private Drawable drawable;
  
  /**
   * Bit flags: SIDE_BOTH equals SIDE_FIRST|SIDE_SECOND.
   */
  public static final byte SIDE_FIRST = 1, SIDE_SECOND = 2, SIDE_BOTH = 3, SIDE_NONE = 0;

  private Object userObject;

  /**
   * Must be built with a non-null drawable. During its own construction DEFAULT is still null, so
   * the fallback below would fail.
   */
  public static final PositionedHandle DEFAULT = new DefaultHandle(0d,new DefaultDrawable());
  
  protected PositionedHandle(final double order){
    this(order,null);
  }
  
  protected PositionedHandle(final double order, final Drawable drawable){
    this(order,drawable,null);
  }

  /**
   * If <code>drawable</code> is null, the drawable of {@link #DEFAULT} is used.
   */
  protected PositionedHandle(final double order, final Drawable drawable, final Object userObject){
    this.order = order;
    // Passes nulls, which the base getDrawable ignores.
    this.drawable = (drawable != null) ? drawable : DEFAULT.getDrawable(null,null);
    this.userObject = userObject;
  }
  
  public Object getUserObject() {
    return userObject;
  }
  
  protected void setUserObject(final Object userObject) {
    this.userObject = userObject;
  }

  /**
   * Returns the order of this PositionedHandle.
   * @return the order of this PositionedHandle
   */
  public double getOrder(){
    return order;
  }
  
  /**
   * Adjusts the dragged point <code>to</code> in place.
   *
   * @param prev the previous coordinates of this handle
   * @param to the current coordinates of this handle
   * @param mode the drag mode
   * @return one of {@link #SIDE_FIRST SIDE_FIRST}, {@link #SIDE_SECOND SIDE_SECOND},
   *         {@link #SIDE_BOTH SIDE_BOTH}, or {@link #SIDE_NONE SIDE_NONE}
   */
  public abstract byte dragPoint(final GeomPoint prev, final Point2D.Double to, final byte mode);

  /**
   * Returns if the coordinates <code>next</code> need no further adjustment.
   * @param from the coordinates before translation
   * @param next the coordinates after translation
   * @param mode the drag mode, see {@link #dragPoint(GeomPoint, Point2D.Double, byte)}
   */
  public abstract boolean isStable(final GeomPoint from, final GeomPoint next, final byte mode);

  /**
   * Default comparison over {@link #getOrder()}.
   * @param o1       an object to compare to "this" one.
   */
  public int compareTo(final Object o1) {
    // Throws ClassCastException for an object that is not a PositionedHandle.
    final PositionedHandle other = (PositionedHandle) o1;
    // Distinct handles with equal order compare as 0, so a sorted set keeps only one of them.
    return Comparisons.compare(this.getOrder(),other.getOrder());
  }

  /**
   * Returns the drawable of this handle.
   * The default implementation ignores both arguments.
   * @param node host of the handle
   * @param nodeCenter center of the host
   * @return the drawable of this handle
   */
  public Drawable getDrawable(final HandleHost node, final GeomPoint nodeCenter) {
    return drawable;
  }

  /**
   * Static convenience constructor that returns a {@link SnapHandle} without user object.
   * @param order the order, see {@link #getOrder()}
   * @param dr the drawable
   * @param fixed whether the handle is fixed
   * @param adsorption the adsorption distance
   * @return a new PositionedHandle
   */
  public static PositionedHandle create(final double order, final Drawable dr, final boolean fixed, final double adsorption){
    return new SnapHandle(order,dr,fixed,adsorption,null);
  }

  /**
   * Static convenience constructor that returns a {@link SnapHandle}.
   * @param order the order, see {@link #getOrder()}
   * @param dr the drawable
   * @param fixed whether the handle is fixed
   * @param adsorption the adsorption distance
   * @param userObject the user object, see {@link #getUserObject}
   * @return a new PositionedHandle
   */
  public static PositionedHandle create(final double order, final Drawable dr, final boolean fixed, final double adsorption, final Object userObject){
    return new SnapHandle(order,dr,fixed,adsorption,userObject);
  }
}
