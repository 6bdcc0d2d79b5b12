/*
 * Tests the NodePortRegistry from NodeBase. A map of port instances keyed by port class is added
 * under a name, read back per class, applied to a node and then removed. Applying an unknown name
 * fails with a message that quotes the name. Adding a map whose value does not match its class key
 * throws ClassCastException and registers nothing.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class NodePortRegistryTest {
  private final NodePortRegistry registry = NodeBase.getPortRegistry();

  @Test
  void addGetApplyAndRemoveAConfiguration() {
    InputPort input = new InputPort();
    ErrorPort error = new ErrorPort();
    Map ports = registry.createMap();
    ports.put(InputPort.class, input);
    ports.put(ErrorPort.class, error);
    registry.addConfig("ports", ports);

    assertTrue(registry.getConfigNames().contains("ports"));
    assertSame(input, registry.getPort("ports", InputPort.class));
    assertSame(error, registry.getPort("ports", ErrorPort.class));
    assertNull(registry.getPort("ports", OutputPort.class));
    // A lookup by the NodePort supertype returns null rather than one of the stored subclass
    // ports.
    assertNull(registry.getPort("ports", NodePort.class));

    NodeBase node = new NodeBase();
    // A new node starts on the registry's default configuration.
    assertSame(registry.getDefaultConfig(), node.config);
    registry.applyConfig(node, "ports");
    assertSame(input, node.config.inputPort);

    registry.removeConfig("ports");
    assertFalse(registry.getConfigNames().contains("ports"));
    assertNull(registry.getPort("ports", InputPort.class));
    // Removing the configuration leaves the ports of nodes it was already applied to unchanged.
    assertSame(input, node.config.inputPort);
  }

  @Test
  void unknownNameAndWrongPortTypeAreRefused() {
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> registry.applyConfig(new NodeBase(), "missing"));
    assertTrue(e.getMessage().contains("\"missing\""));

    Map ports = registry.createMap();
    ports.put(InputPort.class, new OutputPort());
    assertThrows(ClassCastException.class, () -> registry.addConfig("wrong", ports));
    assertFalse(registry.getConfigNames().contains("wrong"));
  }
}
