package nodeport.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action on a view: a fixed one, or else the view that is the source of the event.
 */
public abstract class ViewAction extends AbstractAction {
  private final DiagramView target;

  protected ViewAction(String name, DiagramView target) {
    super(name);
    this.target = target;
  }

  /**
   * Returns the fixed target, else the event's source if it is a view, else null.
   */
  protected DiagramView getTarget(ActionEvent ev) {
    // A fixed target wins, so such an action ignores where the event came from.
    if (target != null) {
      return target;
    }
    // Null when there is no fixed target and the source is not a view.
    return ev.getSource() instanceof DiagramView ? (DiagramView) ev.getSource() : null;
  }
}
