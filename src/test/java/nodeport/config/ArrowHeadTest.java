/*
 * Checks ArrowHead bounds and painting. A directed arrow covers its segment, extended past both
 * ends, plus a cross around each bend point; an undirected arrow covers only its crosses. paint
 * draws in light gray unless a colour provider is set, and it leaves the stroke and colour of the
 * graphics as it found them.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Stroke;
import nodeport.geom.GeomPoint;
import org.junit.jupiter.api.Test;

class ArrowHeadTest {
  @Test
  void directedBoundsCoverTheExtendedSegmentAndEachCrossWithAMargin() {
    ArrowHead arrow = new ArrowHead(0, 0, 20, 0);
    arrow.addBendPoint(new GeomPoint(10, 0));
    arrow.addBendPoint(new GeomPoint(10, 10));
    assertEquals(new Rectangle(-12, -5, 44, 20), arrow.getBounds());
  }

  @Test
  void undirectedBoundsCoverOnlyTheCrosses() {
    ArrowHead arrow = new ArrowHead();
    assertTrue(arrow.getBounds().isEmpty());
    arrow.addBendPoint(new GeomPoint(50, 50));
    arrow.addBendPoint(new GeomPoint(60, 50));
    // Crosses at (50,50) and (60,50) each reach 5 around their centre, giving x from 45 to 65 and
    // y from 45 to 55.
    assertEquals(new Rectangle(45, 45, 20, 10), arrow.getBounds());
  }

  @Test
  void paintsInLightGrayOrTheProvidedColorAndRestoresTheGraphics() {
    Fixtures.Canvas canvas = new Fixtures.Canvas();
    Stroke stroke = new BasicStroke(4);
    canvas.gfx.setStroke(stroke);
    ArrowHead directed = new ArrowHead(10, 50, 80, 50);
    directed.addBendPoint(new GeomPoint(40, 20));
    directed.paint(canvas.gfx);
    // (5,50) lies left of the segment start at x 10, so the painted extension reaches it.
    assertEquals(Color.LIGHT_GRAY.getRGB() & 0xffffff, canvas.rgb(5, 50));
    assertTrue(canvas.painted(38, 18));

    ArrowHead undirected = new ArrowHead();
    undirected.addBendPoint(new GeomPoint(70, 80));
    undirected.setColorProvider(() -> Color.RED);
    undirected.paint(canvas.gfx);
    assertEquals(0xff0000, canvas.rgb(68, 82));
    assertEquals(0xff0000, canvas.rgb(68, 78));
    assertSame(stroke, canvas.gfx.getStroke());
    assertEquals(Color.WHITE, canvas.gfx.getColor());
  }
}
