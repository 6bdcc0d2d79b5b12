package nodeport.config;

/**
 * The default bend handler of a route context.
 */
public class CostModel implements BendHandler {
}
