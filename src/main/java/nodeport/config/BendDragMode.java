package nodeport.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nodeport.geom.GeomPoint;

/**
 * View mode for dragging bends, which snap to nearby points.
 */
public class BendDragMode extends GraphViewMode {
  /** The points (GeomPoint) that dragged bends snap to. */
  final List snapContext = new ArrayList();
  /**
   * The radius that getSnapDistance returns; it is 10 unless changed.
   */
  private double snapDistance = 10d;

  public BendDragMode(DiagramView view) {
    super(view);
  }

  static double getSnapDistance(BendDragMode mode) {
    return mode.snapDistance;
  }

  /**
   * Returns the point of the context or the candidates nearest to (x, y) within the given
   * distance, or else (x, y) itself.
   */
  static GeomPoint snap(BendDragMode mode, double x, double y, double distance, List context, List candidates) {
    // Returned unchanged when no point lies within distance.
    GeomPoint nearest = new GeomPoint(x, y);
    double best = distance;
    List all = new ArrayList(context);
    all.addAll(candidates);
    for (Iterator it = all.iterator(); it.hasNext();) {
      GeomPoint p = (GeomPoint) it.next();
      // For example, p=(3,4) and (x,y)=(0,0) give d=5.
      double d = Math.hypot(p.X - x, p.Y - y);
      // With <=, a later point at the same distance wins, so on a tie a candidate replaces a
      // context point.
      if (d <= best) {
        best = d;
        nearest = p;
      }
    }
    return nearest;
  }
}
