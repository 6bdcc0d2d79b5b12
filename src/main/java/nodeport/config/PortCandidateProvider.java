package nodeport.config;

/**
 * Marker for the PortCandidateProvider part of a realizer configuration.
 */
public interface PortCandidateProvider {
}
