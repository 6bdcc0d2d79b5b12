package nodeport.config;

/**
 * Marker for the UserDataHandler part of a realizer configuration.
 */
public interface UserDataHandler {
}
