package nodeport.config;

/**
 * A named set of the ports of a node; unset ports are null.
 */
class PortConfig {
  final String name;
  InputPort inputPort;
  OutputPort outputPort;
  ControlPort controlPort;
  EventPort eventPort;
  DataPort dataPort;
  ScriptPort scriptPort;
  ErrorPort errorPort;

  /**
   * Every port starts null.
   */
  PortConfig(String name) {
    this.name = name;
  }
}
