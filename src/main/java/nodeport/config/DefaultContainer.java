/*
 * A public concrete subclass of AbstractContainer that adds no members of its own.
 */
package nodeport.config;

public class DefaultContainer extends AbstractContainer{
}
