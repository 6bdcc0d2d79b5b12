package nodeport.geom;

/**
 * A vector in graph coordinates that can be scaled to unit length in place.
 */
public class GeomVector {
  private double dx, dy;

  public GeomVector(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  /**
   * Scales this vector to length 1.
   */
  public void normalize() {
    // Example: (3, 4) has length 5 and becomes (0.6, 0.8). A zero vector has length 0, and both
    // components become NaN.
    double length = Math.sqrt(dx * dx + dy * dy);
    dx /= length;
    dy /= length;
  }

  public double getX() {
    return dx;
  }

  public double getY() {
    return dy;
  }
}
