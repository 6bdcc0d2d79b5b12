package nodeport.config;

import nodeport.geom.Box;

/**
 * A label of a node, placed in a box.
 */
public class NodeLabel {
  private final Box box;

  public NodeLabel(Box box) {
    this.box = box;
  }

  public Box getBox() {
    // Returns the box itself, not a copy.
    return box;
  }
}
