package nodeport.config;

import nodeport.context.NodeContext;
import nodeport.model.Node;
import nodeport.model.NodeValue;
import nodeport.model.ValueGroup;

import java.util.Map;

/**
 * Implementation of <code>NodeContext</code> that delegates to the source's
 * context, or to a default one, and passes looked-up values back to the
 * source.
 *
 */
final class DelegatingContext implements NodeContext {

  /**
   * The source for the context.
   */
  private final ValueSource source;

  /**
   * The context calls are delegated to.
   */
  private final NodeContext delegate;

  /**
   * Construct a new instance for the specified source.
   *
   * @param source Source for the new context
   */
  DelegatingContext(ValueSource source) {
    // The source receives every resolved value and group, so it must not be null.
    this.source = source;

    NodeContext delegate = source.context;
    // The source's context is read only once, here; if it is changed later, this object keeps the
    // old delegate. When the source has no context, a DefaultNodeContext is used.
    this.delegate = delegate != null ? delegate : createDefaultDelegate();
  }

  /**
   * Get a value from the delegate and pass it to the source.
   *
   * @param node The node to look up
   * @param key The key to look up

   * @return The value from the delegate
   */
  public NodeValue lookup(Node node,
                                       NodeValue key) {
    // The source is told about every result, including null. If the delegate throws, the source is
    // not told.
    NodeValue delegateValue = delegate.lookup(node, key);
    source.valueResolved(key, delegateValue);
    return delegateValue;
  }

  /**
   * Get a group from the delegate and pass it to the source.
   *
   * @param node The node to look up
   * @param key The key to look up

   * @return The group from the delegate
   */
  public ValueGroup lookupGroup(Node node,
                                             NodeValue key,
                                             NodeValue reference,
                                             ValueGroup group) {
    ValueGroup delegateValue = delegate.lookupGroup(node, key, reference, group);
    // The source receives the group that was passed in along with the delegate's result, not the
    // key.
    source.groupResolved(group, delegateValue);
    return delegateValue;
  }

  /**
   * Get the node from the delegate.
   *
   * @return The node from the delegate
   */
  public Node getNode() {
    return delegate.getNode();
  }

  public void update(Node node, Node packet) {
    delegate.update(node, packet);
  }

  public void updateAll(Node node, Node packet,
                             Map values, Map links) {
    delegate.updateAll(node, packet, values, links);
  }

  /**
   * Create a default delegate context.
   *
   * @return A <code>DefaultNodeContext</code> instance
   */
  private static NodeContext createDefaultDelegate() {
    return new DefaultNodeContext();
  }
}
