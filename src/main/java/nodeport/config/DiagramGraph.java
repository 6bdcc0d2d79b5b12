package nodeport.config;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nodeport.lookup.Edge;
import nodeport.lookup.GraphEvent;
import nodeport.lookup.GraphListener;
import nodeport.lookup.Node;
import nodeport.lookup.NodeCursor;
import nodeport.lookup.NodeList;

/**
 * A graph of nodes and edges, each drawn by its realizer, with a node selection,
 * listeners for its events and the views that show it.
 */
public class DiagramGraph {
  /** Type of the event sent when the selection of a node changes. */
  static final int SELECTION_EVENT = 5;
  /** Types of the events that enclose a series of changes. */
  private static final int PRE_EVENT = 12, POST_EVENT = 13;

  /**
   * Creation order; views paint nodes and edges in this order.
   */
  final List nodes = new ArrayList();
  final List edges = new ArrayList();
  /** key = node or edge, value = its realizer */
  final Map realizers = new HashMap();
  /**
   * Holds nodes only; being a set, selecting a node twice changes nothing.
   */
  final Set selected = new HashSet();
  /**
   * Listeners are called in the order they were added.
   */
  final List listeners = new ArrayList();
  final List views = new ArrayList();

  public Node createNode(NodeRealizer realizer) {
    Node n = new Node();
    // The realizer records its graph so that its repaint can reach the views.
    realizer.graph = this;
    nodes.add(n);
    realizers.put(n, realizer);
    return n;
  }

  /**
   * Both nodes must already be in this graph; otherwise the edge realizer gets a null end.
   */
  public Edge createEdge(Node source, Node target) {
    Edge e = new Edge();
    edges.add(e);
    realizers.put(e, new EdgeRealizer(getNodeRealizer(source), getNodeRealizer(target)));
    return e;
  }

  public Node firstNode() {
    return nodes.isEmpty() ? null : (Node) nodes.get(0);
  }

  public Edge firstEdge() {
    return edges.isEmpty() ? null : (Edge) edges.get(0);
  }

  public NodeCursor nodes() {
    // The list is built again on each call.
    return collect(false).nodes();
  }

  public NodeRealizer getNodeRealizer(Node node) {
    return (NodeRealizer) realizers.get(node);
  }

  public EdgeRealizer getEdgeRealizer(Edge edge) {
    return (EdgeRealizer) realizers.get(edge);
  }

  /**
   * Returns the union of the bounds of all node realizers, or an empty rectangle.
   */
  public Rectangle getBoundingBox() {
    // For example, frames (20,20,60,40) and (170,20,60,40) give (20,20,210,40); with no nodes the
    // result is an empty rectangle.
    Rectangle box = null;
    for (Iterator it = nodes.iterator(); it.hasNext();) {
      Rectangle r = getNodeRealizer((Node) it.next()).frame.getBounds();
      box = box == null ? r : box.union(r);
    }
    return box == null ? new Rectangle() : box;
  }

  public NodeCursor selectedNodes() {
    return collect(true).nodes();
  }

  /**
   * Selects or deselects the node; a change is sent to the listeners as an event of type 5.
   */
  public void setSelected(Node node, boolean select) {
    // add and remove report whether the set changed, so repeating the same call sends no event.
    boolean changed = select ? selected.add(node) : selected.remove(node);
    if (changed) {
      fire(SELECTION_EVENT);
    }
  }

  public boolean isSelectionAllowed(Node node) {
    // True for any node of this graph, selected or not.
    return realizers.containsKey(node);
  }

  /**
   * Pre and post events (types 12 and 13) enclose a series of changes.
   */
  public void firePreEvent() {
    fire(PRE_EVENT);
  }

  public void firePostEvent() {
    fire(POST_EVENT);
  }

  public void addGraphListener(GraphListener listener) {
    listeners.add(listener);
  }

  /**
   * Repaints each view of this graph.
   */
  public void updateViews() {
    for (Iterator it = views.iterator(); it.hasNext();) {
      ((DiagramView) it.next()).repaint();
    }
  }

  /**
   * Keeps creation order; when selectedOnly is true, only selected nodes are kept.
   */
  private NodeList collect(boolean selectedOnly) {
    NodeList list = new NodeList();
    for (Iterator it = nodes.iterator(); it.hasNext();) {
      Node n = (Node) it.next();
      if (!selectedOnly || selected.contains(n)) {
        list.add(n);
      }
    }
    return list;
  }

  private void fire(int type) {
    GraphEvent e = new GraphEvent(this, type);
    // Iterates over a copy so that a listener may add listeners while an event is being sent.
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((GraphListener) it.next()).onGraphEvent(e);
    }
  }
}
