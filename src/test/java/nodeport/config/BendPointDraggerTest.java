/*
 * Checks that BendPointDragger snaps a dragged point onto the x or y of related points and onto
 * snap-context points within a zoom-scaled distance, and that isStable reports true when snapping
 * would leave a point where it is.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.List;
import nodeport.geom.GeomPoint;
import org.junit.jupiter.api.Test;

class BendPointDraggerTest {
  private final DiagramView view = new DiagramView(new DiagramGraph());
  private final BendDragMode mode = new BendDragMode(view);
  private final BendPointDragger dragger = new BendPointDragger(mode, 1, null, new GeomPoint(0, 0),
      new BendInfo(new GeomPoint(0, 0), List.of(new GeomPoint(100, 20))));

  {
    // With zoom 2, (98,3), which is 2 from the x of (100,20), snaps to x 100, while (93,3), which
    // is 7 away, is left alone.
    view.setZoom(2);
    mode.snapContext.add(new GeomPoint(50, 50));
  }

  private Point2D.Double drag(double x, double y, byte expected) {
    Point2D.Double p = new Point2D.Double(x, y);
    assertEquals(expected, dragger.dragPoint(null, p, (byte) 0));
    return p;
  }

  @Test
  void snapsToAlignmentsAndContextWithinTheZoomScaledDistance() {
    assertEquals(new Point2D.Double(100, 3), drag(98, 3, PositionedHandle.SIDE_BOTH));
    // (52,51) lies near the context point (50,50) and snaps onto it on both axes.
    assertEquals(new Point2D.Double(50, 50), drag(52, 51, PositionedHandle.SIDE_BOTH));
    assertEquals(new Point2D.Double(93, 3), drag(93, 3, PositionedHandle.SIDE_NONE));
  }

  @Test
  void aPointIsStableWhenSnappingLeavesItWhereItIs() {
    assertTrue(dragger.isStable(null, new GeomPoint(100, 3), (byte) 0));
    assertTrue(dragger.isStable(null, new GeomPoint(93, 3), (byte) 0));
    assertFalse(dragger.isStable(null, new GeomPoint(98, 3), (byte) 0));
  }
}
