/*
 * Paints every edge realizer of its graph, then every node realizer, on a graphics scaled by the
 * zoom. The view adds itself to the graph's view list, so DiagramGraph.updateViews repaints it.
 */
package nodeport.config;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Iterator;

import javax.swing.JComponent;

import nodeport.lookup.Edge;
import nodeport.lookup.Node;

/**
 * Component that shows a graph, its edges below its nodes, scaled by a zoom factor.
 */
public class DiagramView extends JComponent {
  private final DiagramGraph graph;
  private double zoom = 1d;

  public DiagramView(DiagramGraph graph) {
    this.graph = graph;
    // Nothing removes the view from this list, so the graph keeps a reference to the view.
    graph.views.add(this);
  }

  public DiagramGraph getGraph() {
    return graph;
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    this.zoom = zoom;
    repaint();
  }

  protected void paintComponent(Graphics g) {
    // Scaling a copy keeps the zoom from leaking into the caller's graphics.
    Graphics2D gfx = (Graphics2D) g.create();
    gfx.scale(zoom, zoom);
    // Edges go first so that the nodes cover the line ends at their centres.
    for (Iterator it = graph.edges.iterator(); it.hasNext();) {
      graph.getEdgeRealizer((Edge) it.next()).paint(gfx);
    }
    for (Iterator it = graph.nodes.iterator(); it.hasNext();) {
      graph.getNodeRealizer((Node) it.next()).paint(gfx);
    }
    gfx.dispose();
  }
}
