package nodeport.config;

/**
 * Marker for the ContainsTest part of a realizer configuration.
 */
public interface ContainsTest {
}
