package nodeport.config;

/**
 * Marker for the MouseInputEditorProvider part of a realizer configuration.
 */
public interface MouseInputEditorProvider {
}
