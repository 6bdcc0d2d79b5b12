/*
 * Receives a ViewProxy whenever the current view changes.
 */
package nodeport.config;

public interface ViewChangeListener {
  public void currentViewChanged(ViewProxy proxy);
}
