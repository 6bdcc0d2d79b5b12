package nodeport.config;

import java.util.HashMap;
import java.util.Map;

import nodeport.context.NodeContext;
import nodeport.model.NodeValue;
import nodeport.model.ValueGroup;

/**
 * Source of a node context that keeps what its lookups resolved.
 */
public class ValueSource {
  /** The context lookups go to, or null for the default context. */
  final NodeContext context;
  /** key = looked-up key, value = the value resolved for it */
  final Map resolvedValues = new HashMap();
  /** key = group passed in, value = the group resolved for it */
  final Map resolvedGroups = new HashMap();

  public ValueSource(NodeContext context) {
    this.context = context;
  }

  /**
   * A later result for the same key replaces the earlier one. A null result is kept too, so
   * containsKey is true even when nothing was found.
   */
  void valueResolved(NodeValue key, NodeValue value) {
    resolvedValues.put(key, value);
  }

  void groupResolved(ValueGroup group, ValueGroup value) {
    resolvedGroups.put(group, value);
  }

  /**
   * Returns a new context whose lookups go to this source's context and are kept here.
   */
  public NodeContext getContext() {
    // Each call builds a new context, but every one of them records into this source's maps.
    return new DelegatingContext(this);
  }
}
