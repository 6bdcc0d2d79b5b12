package nodeport.lookup;

/**
 * An edit handed from the start of an operation to its end.
 */
public class Edit {
}
