/*
 * Tests the shared ContextRegistry from RouteRegistryHolder. A context built from the default
 * handler map is registered, looked up by name and handler class, activated on a holder and
 * unregistered. Registration refuses a map that lacks a RouteHandlerMap or a BendHandler.
 * Activation fails for an unknown name, and also while RouteFlags.rejectActivation is set. The
 * registry is static, so the tests unregister the names they add.
 */
package nodeport.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ContextRegistryTest {
  private final ContextRegistry registry = RouteRegistryHolder.getContextRegistry();
  private final List calls = new ArrayList();

  /**
   * Starts from the default handlers and adds a path calculator and a route listener that record
   * attach and changed into calls, so the activation calls can be checked.
   */
  private Map handlers() {
    Map map = registry.defaultHandlers();
    map.put(PathCalculator.class, (PathCalculator) holder -> calls.add("attach"));
    map.put(RouteListener.class, (RouteListener) holder -> calls.add("changed"));
    return map;
  }

  @Test
  void registerLookUpActivateAndUnregisterAContext() {
    Map map = handlers();
    assertInstanceOf(CostModel.class, map.get(BendHandler.class));
    assertInstanceOf(RouteCache.class, map.get(RouteHandlerMap.class));
    registry.register("ctx", map);
    assertTrue(registry.getNames().contains("ctx"));
    assertSame(map.get(BendHandler.class), registry.getHandler("ctx", BendHandler.class));
    assertSame(map.get(PathCalculator.class), registry.getHandler("ctx", PathCalculator.class));
    // A handler is found only under the class key it was stored by; CostModel is just the type of
    // the value stored under BendHandler.
    assertNull(registry.getHandler("ctx", CostModel.class));

    RouteRegistryHolder holder = new RouteRegistryHolder();
    // A holder on which nothing was activated reports the registry's default context.
    assertSame(registry.getDefaultContext(), RouteRegistryHolder.getContext(holder));
    registry.activate(holder, "ctx");
    // Activating the same context twice still records one attach and one changed, so the repeated
    // activation does not call the handlers again.
    registry.activate(holder, "ctx");
    assertEquals(List.of("attach", "changed"), calls);
    assertEquals("ctx", RouteRegistryHolder.getContext(holder).name);

    registry.unregister("ctx");
    assertFalse(registry.getNames().contains("ctx"));
    assertNull(registry.getHandler("ctx", BendHandler.class));
  }

  @Test
  void aContextWithoutTheRequiredHandlersIsRefused() {
    Class[] required = {RouteHandlerMap.class, BendHandler.class};
    for (int i = 0; i < required.length; i++) {
      Map map = handlers();
      map.remove(required[i]);
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.register("incomplete", map));
      // The message names the missing handler's simple class name, and the refused name must not
      // be left registered.
      assertEquals("Need " + required[i].getSimpleName() + " instance!", e.getMessage());
      assertFalse(registry.getNames().contains("incomplete"));
    }
  }

  @Test
  void activationFailsForAnUnknownNameAndWhenRejected() {
    RouteRegistryHolder holder = new RouteRegistryHolder();
    // An unknown name throws and leaves the holder on the default context.
    assertThrows(IllegalArgumentException.class, () -> registry.activate(holder, "unknown"));
    assertSame(registry.getDefaultContext(), RouteRegistryHolder.getContext(holder));

    registry.register("rejected", handlers());
    RouteFlags.rejectActivation = true;
    try {
      assertThrows(IllegalArgumentException.class, () -> registry.activate(holder, "rejected"));
      // When activation is rejected, the exception is thrown yet the holder already reports the
      // rejected context; the static flag is reset in finally.
      assertEquals("rejected", RouteRegistryHolder.getContext(holder).name);
    } finally {
      RouteFlags.rejectActivation = false;
      registry.unregister("rejected");
    }
  }
}
