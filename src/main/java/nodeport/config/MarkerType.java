/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package nodeport.config;

class MarkerType {
}
