/*
 * Checks handles made by PositionedHandle.create: how dragPoint snaps a dragged point back to the
 * origin or leaves it, and which side byte it reports. It also checks that isStable agrees with
 * that snapping, that a missing drawable falls back to DEFAULT's, and that sorting follows
 * getOrder.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import nodeport.geom.GeomPoint;
import org.junit.jupiter.api.Test;

class PositionedHandleTest {
  private static final GeomPoint ORIGIN = new GeomPoint(0, 0);

  /**
   * dragPoint rewrites the passed point in place and returns a side byte, so the helper asserts
   * both the return value and the mutated point.
   */
  private static void assertDrag(PositionedHandle handle, double x, double y, byte side, Point2D.Double expected) {
    Point2D.Double to = new Point2D.Double(x, y);
    assertEquals(side, handle.dragPoint(ORIGIN, to, (byte) 0));
    assertEquals(expected, to);
  }

  @Test
  void aFixedHandlePutsThePointBack() {
    PositionedHandle fixed = PositionedHandle.create(1, null, true, 0);
    // A fixed handle sends any moved point back to the origin and reports SIDE_BOTH. A point
    // already at the origin gives SIDE_NONE.
    assertDrag(fixed, 30, 40, PositionedHandle.SIDE_BOTH, new Point2D.Double(0, 0));
    assertDrag(fixed, 0, 0, PositionedHandle.SIDE_NONE, new Point2D.Double(0, 0));
    assertFalse(fixed.isStable(ORIGIN, new GeomPoint(30, 40), (byte) 0));
    assertTrue(fixed.isStable(ORIGIN, ORIGIN, (byte) 0));
  }

  @Test
  void aLooseHandlePullsBackOnlyWithinTheAdsorptionDistance() {
    // The extra "user" argument sits after the distance of 5.
    PositionedHandle loose = PositionedHandle.create(1, null, false, 5, "user");
    // (3,4) is exactly 5 from the origin (3-4-5 triangle), so the boundary counts as within reach
    // and the point is pulled back. (30,40) is 50 away and stays put.
    assertDrag(loose, 3, 4, PositionedHandle.SIDE_BOTH, new Point2D.Double(0, 0));
    assertDrag(loose, 30, 40, PositionedHandle.SIDE_NONE, new Point2D.Double(30, 40));
    // isStable is false exactly where a drag would pull the point back.
    assertFalse(loose.isStable(ORIGIN, new GeomPoint(3, 4), (byte) 0));
    assertTrue(loose.isStable(ORIGIN, new GeomPoint(30, 40), (byte) 0));
  }

  @Test
  void withoutADrawableTheDefaultsEmptyOneIsUsed() {
    // A handle built with a null drawable returns the very same empty drawable as DEFAULT.
    Drawable fallback = PositionedHandle.create(1, null, false, 0).getDrawable(null, null);
    assertSame(PositionedHandle.DEFAULT.getDrawable(null, null), fallback);
    assertTrue(fallback.getBounds().isEmpty());
  }

  @Test
  void handlesAreOrderedByTheirOrder() {
    List handles = new ArrayList();
    for (double order : new double[] {3, 1, 2}) {
      handles.add(PositionedHandle.create(order, null, false, 0));
    }
    Collections.sort(handles);
    for (int i = 0; i < 3; i++) {
      assertEquals(i + 1, ((PositionedHandle) handles.get(i)).getOrder());
    }
    // compareTo looks only at the order: a fixed handle of order 2 compares equal to the loose one
    // of order 2.
    assertEquals(0, PositionedHandle.create(2, null, true, 0).compareTo(handles.get(1)));
  }
}
