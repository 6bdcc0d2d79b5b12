package nodeport.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nodeport.geom.GeomPoint;

/**
 * A bend and its neighbouring points (GeomPoint), which a moved bend may line up with.
 */
class BendInfo {
  private final GeomPoint bend;
  private final List neighbours;

  BendInfo(GeomPoint bend, List neighbours) {
    this.bend = bend;
    this.neighbours = neighbours;
  }

  /**
   * Returns, for each neighbour, the points where the bend moved by (dx, dy) lines up with it
   * vertically and horizontally.
   */
  List snapCandidates(double dx, double dy) {
    // Two candidates per neighbour; with no neighbours the list is empty.
    List candidates = new ArrayList();
    for (Iterator it = neighbours.iterator(); it.hasNext();) {
      GeomPoint n = (GeomPoint) it.next();
      // For example, bend (10,10) moved by (2,3) with neighbour (20,5) gives (20,13), then (12,5).
      candidates.add(new GeomPoint(n.X, bend.Y + dy));
      candidates.add(new GeomPoint(bend.X + dx, n.Y));
    }
    return candidates;
  }
}
