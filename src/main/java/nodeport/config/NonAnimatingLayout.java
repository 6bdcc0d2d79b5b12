package nodeport.config;

/**
 * A {@link LayoutUpdate} for a view, created with <code>false</code> as its flag.
 */
public class NonAnimatingLayout extends LayoutUpdate {
  public NonAnimatingLayout(DiagramView view) {
    // Every instance passes false; no constructor takes another flag.
    super(view,false);    
  }
}
