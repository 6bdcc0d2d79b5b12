package nodeport.config;

import java.awt.geom.Line2D;

/**
 * Visits the lines of a geometry one at a time; the line may be reused after the call.
 */
interface LineVisitor {
  /**
   * Copy the line to keep it, because it may change after return.
   */
  void visit(Line2D line);
}
