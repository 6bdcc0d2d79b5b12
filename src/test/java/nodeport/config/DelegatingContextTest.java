/*
 * Tests the context that ValueSource.getContext returns. Each value and group lookup is answered
 * by the source's context, or by the default context when the source has none. The source records
 * each result, keyed by the key or group that was passed in. Update calls reach the same context,
 * which then reports the node.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import nodeport.context.NodeContext;
import nodeport.model.Node;
import nodeport.model.NodeValue;
import nodeport.model.ValueGroup;
import org.junit.jupiter.api.Test;

class DelegatingContextTest {
  private final Node node = new Node();
  private final NodeValue key = new NodeValue();
  private final ValueGroup group = new ValueGroup();

  @Test
  void lookupsGoToTheSourcesContextAndTheSourceKeepsEachResult() {
    NodeValue value = new NodeValue();
    ValueGroup resolved = new ValueGroup();
    ValueSource source = new ValueSource(new DefaultNodeContext() {
      public NodeValue lookup(Node n, NodeValue k) {
        return n == node && k == key ? value : null;
      }

      public ValueGroup lookupGroup(Node n, NodeValue k, NodeValue reference, ValueGroup g) {
        return resolved;
      }
    });
    NodeContext context = source.getContext();

    assertSame(value, context.lookup(node, key));
    assertSame(resolved, context.lookupGroup(node, key, null, group));
    // The value map is keyed by the looked-up key and the group map by the group argument; the
    // node is not part of either key.
    assertEquals(Map.of(key, value), source.resolvedValues);
    assertEquals(Map.of(group, resolved), source.resolvedGroups);
    context.updateAll(node, null, null, null);
    assertSame(node, source.context.getNode());
  }

  @Test
  void withoutAContextOfItsOwnTheDefaultContextAnswers() {
    ValueSource source = new ValueSource(null);
    NodeContext context = source.getContext();

    assertNull(context.lookup(node, key));
    // A null result is still recorded, so containsKey is true even though the stored value is
    // null.
    assertTrue(source.resolvedValues.containsKey(key));
    // The default context answers a group lookup with the group that was passed in.
    assertSame(group, context.lookupGroup(node, key, null, group));
    assertSame(group, source.resolvedGroups.get(group));
    context.update(node, null);
    assertSame(node, context.getNode());
  }
}
