/*
 * Tests whether a path element passes, given geometry, path and rectangle.
 */
package nodeport.config;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public interface PathFilter {
  boolean accept(GeoModel geo, PathElement p, GeneralPath path, Rectangle2D rect, boolean includeEnds);
}
