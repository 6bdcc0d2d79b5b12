package nodeport.config;

/**
 * An anchor of a point on a port.
 */
public class PortAnchor {
}
