package nodeport.config.support;

import nodeport.lookup.NodeList;

/**
 * Selects the nodes it is given.
 */
public interface NodeSelector {
  void select(NodeList nodes);
}
