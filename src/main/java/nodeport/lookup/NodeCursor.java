package nodeport.lookup;

/**
 * Cursor over a sequence of nodes.
 */
public interface NodeCursor {
  /** Returns whether the cursor points at a node. */
  boolean ok();

  /** Moves the cursor to the next node. */
  void next();

  /** Returns the node the cursor points at. */
  Node node();
}
