package nodeport.config;

/**
 * An element of a path.
 */
public class PathElement {
}
