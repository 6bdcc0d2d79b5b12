/*
 * Immutable coordinate pair compared by value: equals uses Double.compare on each axis, so NaN
 * equals NaN while 0.0 and -0.0 differ, and hashCode combines both axes the same way.
 */
package nodeport.geom;

/**
 * An immutable point in graph coordinates.
 */
public class GeomPoint {
  public final double X, Y;

  public GeomPoint(double x, double y) {
    this.X = x;
    this.Y = y;
  }

  public double getX() {
    return X;
  }

  public double getY() {
    return Y;
  }

  public boolean equals(Object o) {
    if (!(o instanceof GeomPoint)) {
      return false;
    }
    GeomPoint p = (GeomPoint) o;
    return Double.compare(X, p.X) == 0 && Double.compare(Y, p.Y) == 0;
  }

  public int hashCode() {
    return 31 * Double.valueOf(X).hashCode() + Double.valueOf(Y).hashCode();
  }
}
