package nodeport.config;

/**
 * Base of the containers.
 */
public abstract class AbstractContainer {
}
