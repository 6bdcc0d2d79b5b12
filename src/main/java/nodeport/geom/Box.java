package nodeport.geom;

/**
 * An immutable axis-parallel box given by its upper left corner and its size.
 */
public class Box {
  private final double x, y, width, height;

  /**
   * (x, y) is the upper left corner, so the box spans x to x + width and y to y + height.
   */
  public Box(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }
}
