package nodeport.config;

import java.util.Map;

import nodeport.context.NodeContext;
import nodeport.model.Node;
import nodeport.model.NodeValue;
import nodeport.model.ValueGroup;

/**
 * A context with no values of its own: lookups find nothing, a group comes back as passed,
 * and an update makes the node current.
 */
class DefaultNodeContext implements NodeContext {
  private Node node;

  /**
   * Never finds a value, so every key gives null.
   */
  public NodeValue lookup(Node node, NodeValue key) {
    return null;
  }

  public ValueGroup lookupGroup(Node node, NodeValue key, NodeValue reference, ValueGroup group) {
    return group;
  }

  public Node getNode() {
    return node;
  }

  /**
   * The packet is not used; only the node is kept, the same as in updateAll.
   */
  public void update(Node node, Node packet) {
    this.node = node;
  }

  public void updateAll(Node node, Node packet, Map values, Map links) {
    this.node = node;
  }
}
