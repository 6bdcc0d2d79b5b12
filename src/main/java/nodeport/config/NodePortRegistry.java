package nodeport.config;

/**
 * Provides a registry where named NodePort configurations can be stored,
 * maintained, and applied to nodes.
 *
 * <h2>NodePort Configurations</h2>
 *
 * A NodePort configuration is a set of specialized NodePorts which
 * represent the input, output, control, event, data, script, and error ports of
 * a node.
 * <p>
 * Port configurations are managed as follows:
 * <ol>
 * <li>Create a Map using NodePortRegistry.createMap().
 * <li>Call the put() method of the Map to add the NodePorts of the
 * configuration.  The key is the class of the NodePort being added
 * (such as InputPort, OutputPort, et cetera) and the value is the
 * NodePort object which will be returned for that class.
 * <li>Call NodePortRegistry.addConfig() with the name for the
 * configuration and the Map.
 * </ol>
 *
 * @see nodeport.config.NodeBase
 */

public final class NodePortRegistry {

    /**
     * Maps each configuration name to its PortConfig. A second addConfig with the same name
     * replaces the earlier entry.
     */
    final java.util.Map configs
            = new java.util.HashMap ();

    /**
     * This is a live read-only view of the map's keys, so it reflects later adds and removes
     * without being rebuilt. Callers cannot change the registry through it.
     */
    final java.util.Set configNames
            = java.util.Collections.unmodifiableSet (configs.keySet ());

    /**
     * Configuration named "DEFAULT"; it is not stored in the registry map.
     */
    final PortConfig defaultConfig;

    NodePortRegistry () {
        // The default configuration is kept outside the map, so applyConfig and getPort never find
        // it by the name "DEFAULT" unless a configuration is also added under that name.
        defaultConfig = new PortConfig ("DEFAULT");
    }

    /**
     * Creates a Map suitable for specifying port types representing a
     * NodePort configuration.
     * <p>
     * Input, output, control, event, data, script, and error
     * port types are read from it by {@link #addConfig(String,java.util.Map)}.
     *
     */
    public java.util.Map createMap () {
        // Each call returns a new map that the registry keeps no reference to. Changes made to it
        // after addConfig have no effect on the stored configuration.
        return new java.util.HashMap ();
    }

    /**
     * This method adds a configuration to the list of available
     * configurations.  A configuration already registered under the same
     * name is replaced.
     *
     * @param name The name by which references to this configuration
     * will be made.
     * @param ports A map where keys are the classes representing the
     * type of nodeport being specified, and values are the NodePort
     * objects being used to represent the port.  The ports are copied
     * from the map when this method is called; a value of the wrong
     * type causes a ClassCastException.
     */
    public void addConfig (String name, java.util.Map ports) {
        // A new PortConfig is built on every call. Nodes that received an earlier configuration
        // under this name keep pointing at the old object.
        PortConfig newConfig = new PortConfig (name);

        // The port class is looked up once and cached in NodeBase, and later calls reuse it. The
        // map key must be that exact Class object; a missing key leaves this port null.
        newConfig.inputPort =
            (InputPort) ports.get (
                (NodeBase.inputPortClass == null) ?
                (NodeBase.inputPortClass =
                    NodeBase.classForName (InputPort.class.getName ())) :
                    NodeBase.inputPortClass
                );

        newConfig.outputPort =
            (OutputPort) ports.get (
                (NodeBase.outputPortClass == null) ?
                (NodeBase.outputPortClass =
                    NodeBase.classForName (OutputPort.class.getName ())) :
                    NodeBase.outputPortClass
                );

        newConfig.controlPort =
            (ControlPort) ports.get (
                (NodeBase.controlPortClass == null) ?
                (NodeBase.controlPortClass =
                    NodeBase.classForName (ControlPort.class.getName ())) :
                    NodeBase.controlPortClass
                );

        newConfig.eventPort =
            (EventPort) ports.get (
                (NodeBase.eventPortClass == null) ?
                (NodeBase.eventPortClass =
                    NodeBase.classForName (EventPort.class.getName ())) :
                    NodeBase.eventPortClass
                );

        newConfig.dataPort =
            (DataPort) ports.get (
                (NodeBase.dataPortClass == null) ?
                (NodeBase.dataPortClass =
                    NodeBase.classForName (DataPort.class.getName ())) :
                    NodeBase.dataPortClass
                );

        newConfig.scriptPort =
            (ScriptPort) ports.get (
                (NodeBase.scriptPortClass == null) ?
                (NodeBase.scriptPortClass =
                    NodeBase.classForName (ScriptPort.class.getName ())) :
                    NodeBase.scriptPortClass
                );

        newConfig.errorPort =
            (ErrorPort) ports.get (
                (NodeBase.errorPortClass == null) ?
                (NodeBase.errorPortClass =
                    NodeBase.classForName (ErrorPort.class.getName ())) :
                    NodeBase.errorPortClass
                );

        // Storing happens only after all seven casts succeed. A ClassCastException or a null map
        // therefore leaves the registry unchanged rather than half-filled.
        configs.put (name, newConfig);
    }

    /**
     * Removes a configuration from the list of available configurations.
     *
     * @param name The name of the configuration to be removed.  If the
     * configuration does not exist, the method ends without generating an
     * exception but no action is taken.
     */
    public void removeConfig (String name) {
        // Nodes that already hold this configuration keep it; removal only stops new lookups by
        // this name.
        configs.remove (name);
    }

    /**
     * Returns an unmodifiable view of the names of all registered
     * configurations.
     */
    public java.util.Set getConfigNames () {
        return configNames;
    }

    /**
     * This method associates a node with a registered configuration.
     *
     * @param node The node which will have the configuration applied.
     * @param configName The name of the configuration to use.
     *
     * @throws IllegalArgumentException if no configuration is registered
     * under the given name.
     *
     * @see #removeConfig(String)
     * @see nodeport.config.PortConfig
     */
    public void applyConfig (NodeBase node, String configName) {
        PortConfig config = (PortConfig) configs.get (configName);
        if (config == null) {
            throw new IllegalArgumentException (
                "NodePort configuration does not exist: " + "\"" +
                configName + "\"");
        }

        // Compares by identity, so the assignment is skipped only when the node already holds this
        // exact object.
        if (node.config != config) {
            node.config = config;
        }
    }

    /**
     * This method returns a nodeport object associated with a registered
     * configuration.
     *
     * @param configName The unique name of the configuration in the
     * registry.
     * @param portType The class of the requested port.
     *
     * @return The port object which was associated with the port class.
     * This will return <code>null</code> if the configuration is not
     * registered, if <code>portType</code> is not one of the supported
     * port classes, or if no port was registered for it.
     *
     * @see #addConfig(String,java.util.Map)
     * @see nodeport.config.PortConfig
     */
    public Object getPort (String configName, Class portType) {
        PortConfig config = (PortConfig) configs.get (configName);
        if (config == null) {
            return null;
        }

        // The match is by identity, not assignability. A subclass of InputPort falls through every
        // branch and gets null.
        if (portType ==
            ((NodeBase.inputPortClass == null) ?
            (NodeBase.inputPortClass =
                NodeBase.classForName (InputPort.class.getName ())) :
                NodeBase.inputPortClass)) {
            return config.inputPort;

        }
        if (portType ==
            ((NodeBase.outputPortClass == null) ?
            (NodeBase.outputPortClass =
                NodeBase.classForName (OutputPort.class.getName ())) :
                NodeBase.outputPortClass)) {
            return config.outputPort;

        }
        if (portType ==
            ((NodeBase.controlPortClass == null) ?
            (NodeBase.controlPortClass =
                NodeBase.classForName (ControlPort.class.getName ())) :
                NodeBase.controlPortClass)) {
            return config.controlPort;

        }
        if (portType ==
            ((NodeBase.eventPortClass == null) ?
            (NodeBase.eventPortClass =
                NodeBase.classForName (EventPort.class.getName ())) :
                NodeBase.eventPortClass)) {
            return config.eventPort;

        }
        if (portType ==
            ((NodeBase.dataPortClass == null) ?
            (NodeBase.dataPortClass =
                NodeBase.classForName (DataPort.class.getName ())) :
                NodeBase.dataPortClass)) {
            return config.dataPort;

        }
        if (portType ==
            ((NodeBase.scriptPortClass == null) ?
            (NodeBase.scriptPortClass =
                NodeBase.classForName (ScriptPort.class.getName ())) :
                NodeBase.scriptPortClass)) {
            return config.scriptPort;

        }
        if (portType ==
            ((NodeBase.errorPortClass == null) ?
            (NodeBase.errorPortClass =
                NodeBase.classForName (ErrorPort.class.getName ())) :
                NodeBase.errorPortClass)) {
            return config.errorPort;

        }

        // Reached for any class other than the seven port classes, including null.
        return null;
    }

    /**
     * This is the only way to reach the default configuration, since it is never registered by
     * name.
     */
    PortConfig getDefaultConfig () {
        return defaultConfig;
    }
}
