package nodeport.config;

/**
 * An update of the layout of a view, animated or not.
 */
public class LayoutUpdate {
  final DiagramView view;
  final boolean animated;

  /**
   * Only holds the view and the flag; it does no updating itself.
   */
  public LayoutUpdate(DiagramView view, boolean animated) {
    this.view = view;
    this.animated = animated;
  }
}
