package nodeport.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of nodes.
 */
public class NodeList {
  private final List nodes = new ArrayList();

  public NodeList() {
  }

  /**
   * Creates a list of the nodes the cursor passes from its current position on.
   */
  public NodeList(NodeCursor cursor) {
    // Starts from the cursor's current position and leaves the cursor past its last node.
    for (; cursor.ok(); cursor.next()) {
      nodes.add(cursor.node());
    }
  }

  public void add(Node node) {
    nodes.add(node);
  }

  public boolean isEmpty() {
    return nodes.isEmpty();
  }

  /**
   * Returns a cursor over the nodes of this list.
   */
  public NodeCursor nodes() {
    // Each call gives a new cursor starting at index 0. It reads the live list, so it also sees
    // nodes added later.
    return new NodeCursor() {
      private int index;

      public boolean ok() {
        return index < nodes.size();
      }

      public void next() {
        index++;
      }

      public Node node() {
        // Calling node() when ok() is false throws IndexOutOfBoundsException from the list.
        return (Node) nodes.get(index);
      }
    };
  }
}
