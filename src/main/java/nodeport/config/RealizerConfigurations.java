/*
 * Keeps a map from identifiers to configurations. Each configuration is built by
 * createConfiguration from a map keyed by part interface class. register stores or replaces an
 * entry, and lookup, getConfiguration and setConfiguration read entries back. configure builds a
 * configuration for one realizer without registering it. Assigning a configuration to a realizer
 * goes through refresh, which runs the configuration's initializer before updating and repainting
 * the realizer.
 */
package nodeport.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nodeport.config.support.GroupingHandler;

/**
 * Registry of named {@link RealizerConfiguration}s for {@link GenericNodeRealizer}.
 */
public final class RealizerConfigurations {
  /**
   * Created once with id DEFAULT and kept out of the configurations map here. So
   * getConfiguration("DEFAULT") fails unless something is registered under that id.
   */
  private final RealizerConfiguration defaultConfiguration;
  Map configurations;
  Set configurationNames;

  RealizerConfigurations() {
    defaultConfiguration = new RealizerConfiguration("DEFAULT");
    configurations = new HashMap();
    // A live read-only view of the map's keys. Ids that are registered or removed show up in it
    // without rebuilding, and callers cannot change the registry through it.
    configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }
  
  /**
   * Returns an empty mutable map that callers fill with parts, keyed by interface class, before
   * passing it to register.
   */
  public Map newMap() {
    return new HashMap();
  }
  
  public void register(String id, Map realizers) {
    // Registering under an existing id replaces the entry. Realizers that already hold the old
    // configuration object keep it until they are reassigned.
    RealizerConfiguration cfg = createConfiguration(id,realizers);
    configurations.put(id,cfg);
 
  }
  
  /**
   * Returns null for an unknown identifier and for a key class not listed below. It also returns
   * null for a listed key whose part was absent from the registration map, so null alone does not
   * tell these cases apart.
   */
  public Object lookup(String identifier, Class key) {
    RealizerConfiguration cfg = (RealizerConfiguration)configurations.get(identifier);
    if (cfg == null) {
      return null;
    }
    // Keys are compared by class identity, so a subtype of a listed interface does not match.
    if (key == NodePainter.class) {
      return cfg.painter;
    } else if (key == ContainsTest.class) {
      return cfg.containsTest;
    } else if (key == IntersectionTest.class) {
      return cfg.intersectionTest;
    } else if (key ==BoundsHandler.class) {
      return cfg.boundsHandler;
    } else if (key == HotSpotPainter.class) {
      return cfg.hotSpotPainter;
    } else if (key == HotSpotHitTest.class) {
      return cfg.hotSpotHitTest;
    } else if (key == LayerHandler.class) {
      return cfg.layerHandler;
    } else if (key == UserDataHandler.class) {
      return cfg.userDataHandler;
    } else if (key ==SizeConstraintProvider.class) {
      return cfg.sizeConstraintProvider;
    } else if (key == PortCandidateProvider.class) {
      return cfg.portCandidateProvider;
    } else if (key ==MouseInputEditorProvider.class) {
      return cfg.mouseInputEditorProvider;
    } else if (key == GroupingHandler.class) {
      return cfg.groupingHandler;
    } else if (key ==UnionRectCalculator.class) {
      return cfg.unionRectCalculator;
    } else if (key == Initializer.class) {
      return cfg.initializer;
    }else if (key == LabelLayoutHandler.class) {
      return cfg.labelLayoutHandler;
    }else if (key == SelectionPainter.class) {
      return cfg.selectionPainter;
    }else if (key == SizeChangeHandler.class) {
      return cfg.sizeChangeHandler;
    }
    return null;
  }
  
  RealizerConfiguration getDefaultConfiguration() {
    return this.defaultConfiguration;
  }

  /**
   * Returns the configuration registered under the given identifier.
   * @throws IllegalArgumentException if no such configuration exists
   */
  RealizerConfiguration getConfiguration(String identifier) {
    RealizerConfiguration cfg = (RealizerConfiguration) this.configurations.get(identifier);
    if (cfg == null) {
      throw new IllegalArgumentException(
              "Given configuration for GenericNodeRealizer does not exist: \""
              + identifier + "\"");
    }
    return cfg;
  }
  
  /**
   * Assigns the named configuration to the realizer and refreshes it
   * if the configuration changed.
   */
  public void setConfiguration(GenericNodeRealizer r, String id) {
    // Throws IllegalArgumentException for an unknown id before the realizer is touched.
    RealizerConfiguration cfg = getConfiguration(id);
    // This is a reference comparison. Assigning the same configuration again skips refresh, so its
    // initializer does not run twice.
    if (r.configuration != cfg) {
      r.configuration = cfg;
      refresh(r);
    }
  }
  
  public Set getConfigurationNames() {
    return this.configurationNames;
  }
  
  public void removeConfiguration(String id) {
    // Realizers already assigned this configuration keep it; only later lookups by this id return
    // null or throw.
    this.configurations.remove(id);
  }
  
  /**
   * Runs the initializer of the realizer's configuration, if any, and updates the realizer.
   */
  static void refresh(GenericNodeRealizer r) {
    // The initializer runs before updateConfiguration and repaint, so both see whatever it changed
    // on the realizer.
    Initializer initializer = r.configuration.initializer;
    if (initializer != null) {
      initializer.initialize(r);
    }
    
    r.updateConfiguration();
    r.repaint();
  }
  
  /**
   * Gives the realizer a new configuration that is not stored in the registry, and refreshes it
   * unconditionally.
   */
  static void configure(GenericNodeRealizer r, String id, Map realizers) {
    r.configuration = createConfiguration(id,realizers);
    refresh(r);
  }
  
  /**
   * Creates a configuration whose parts are taken from the map, keyed by their class.
   */
  private static RealizerConfiguration createConfiguration(String id, Map realizers) {
    // A missing key leaves the matching field null. A value of the wrong type throws
    // ClassCastException here, at creation rather than when the part is used.
    RealizerConfiguration cfg = new RealizerConfiguration(id);
    cfg.painter = (NodePainter) realizers.get(NodePainter.class);
    cfg.containsTest = (ContainsTest) realizers.get(ContainsTest.class);
    cfg.intersectionTest = (IntersectionTest) realizers.get(IntersectionTest.class);
    cfg.boundsHandler = (BoundsHandler) realizers.get(BoundsHandler.class);
    cfg.hotSpotPainter = (HotSpotPainter) realizers.get(HotSpotPainter.class);
    cfg.hotSpotHitTest = (HotSpotHitTest) realizers.get(HotSpotHitTest.class);
    cfg.layerHandler = (LayerHandler) realizers.get(LayerHandler.class);
    cfg.userDataHandler = (UserDataHandler) realizers.get(UserDataHandler.class);
    cfg.sizeConstraintProvider = (SizeConstraintProvider) realizers.get(SizeConstraintProvider.class);
    cfg.portCandidateProvider = (PortCandidateProvider) realizers.get(PortCandidateProvider.class);
    cfg.mouseInputEditorProvider = (MouseInputEditorProvider) realizers.get(MouseInputEditorProvider.class);
    cfg.groupingHandler = (GroupingHandler) realizers.get(GroupingHandler.class);
    cfg.unionRectCalculator = (UnionRectCalculator) realizers.get(UnionRectCalculator.class);
    cfg.initializer= (Initializer) realizers.get(Initializer.class);
    cfg.labelLayoutHandler= (LabelLayoutHandler) realizers.get(LabelLayoutHandler.class);
    cfg.selectionPainter= (SelectionPainter) realizers.get(SelectionPainter.class);
    cfg.sizeChangeHandler= (SizeChangeHandler) realizers.get(SizeChangeHandler.class);
    return cfg;
  }
  
}
