package nodeport.config;

/**
 * The script port of a node.
 */
public class ScriptPort extends NodePort {
}
