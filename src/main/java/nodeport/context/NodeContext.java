package nodeport.context;

import java.util.Map;

import nodeport.model.Node;
import nodeport.model.NodeValue;
import nodeport.model.ValueGroup;

/**
 * Looks up the values and groups of nodes and keeps the node that was last updated.
 */
public interface NodeContext {
  NodeValue lookup(Node node, NodeValue key);

  ValueGroup lookupGroup(Node node, NodeValue key, NodeValue reference, ValueGroup group);

  /**
   * Returns the node given to the latest update or updateAll call.
   */
  Node getNode();

  void update(Node node, Node packet);

  void updateAll(Node node, Node packet, Map values, Map links);
}
