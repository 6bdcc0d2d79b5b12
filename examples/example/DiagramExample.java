/*
 * Builds a graph of three nodes joined by two edges, then registers an orange-fill realizer
 * configuration and gives it to the first node. It also registers a port configuration and a route
 * context, and prints the names of each registry. Next it runs the select action and counts the
 * selected nodes. Finally it paints a 250 by 190 view into an image and writes it as PNG to
 * args[0], so a missing argument ends in ArrayIndexOutOfBoundsException.
 */
package example;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import nodeport.config.BendHandler;
import nodeport.config.ContextRegistry;
import nodeport.config.DiagramGraph;
import nodeport.config.DiagramView;
import nodeport.config.GenericNodeRealizer;
import nodeport.config.InputPort;
import nodeport.config.NodeBase;
import nodeport.config.NodePainter;
import nodeport.config.NodePortRegistry;
import nodeport.config.RealizerConfigurations;
import nodeport.config.RouteRegistryHolder;
import nodeport.config.SelectAction;
import nodeport.lookup.Node;
import nodeport.lookup.NodeCursor;

/**
 * Uses the diagram library through its public classes and writes the view to the PNG file named
 * by the first argument.
 */
public class DiagramExample {
  public static void main(String[] args) throws IOException {
    DiagramGraph graph = new DiagramGraph();
    GenericNodeRealizer filled = new GenericNodeRealizer(20, 20, 60, 40);
    Node a = graph.createNode(filled);
    Node b = graph.createNode(new GenericNodeRealizer(170, 20, 60, 40));
    Node c = graph.createNode(new GenericNodeRealizer(95, 130, 60, 40));
    graph.createEdge(a, b);
    graph.createEdge(b, c);

    RealizerConfigurations factory = GenericNodeRealizer.getFactory();
    Map parts = factory.newMap();
    // Parts are keyed by the interface class that they implement.
    parts.put(NodePainter.class, new NodePainter() {
      public void paint(GenericNodeRealizer realizer, Graphics2D gfx) {
        Color old = gfx.getColor();
        gfx.setColor(Color.ORANGE);
        // getBounds returns a copy of the realizer's frame, so filling it cannot change the node.
        gfx.fill(realizer.getBounds());
        // Restoring the colour matters because nodes are painted one after another on the same
        // graphics, and later outlines would otherwise come out orange.
        gfx.setColor(old);
      }
    });
    factory.register("filled", parts);
    factory.setConfiguration(filled, "filled");
    System.out.println("Realizer configurations: " + factory.getConfigurationNames());

    NodePortRegistry ports = NodeBase.getPortRegistry();
    Map portMap = ports.createMap();
    portMap.put(InputPort.class, new InputPort());
    ports.addConfig("single-input", portMap);
    // The NodeBase is not kept; only the registered names are printed.
    ports.applyConfig(new NodeBase(), "single-input");
    System.out.println("Port configurations: " + ports.getConfigNames());

    ContextRegistry contexts = RouteRegistryHolder.getContextRegistry();
    contexts.register("orthogonal", contexts.defaultHandlers());
    contexts.activate(new RouteRegistryHolder(), "orthogonal");
    System.out.println("Route contexts: " + contexts.getNames());
    System.out.println("Bend handler of \"orthogonal\": "
        + contexts.getHandler("orthogonal", BendHandler.class).getClass().getSimpleName());

    DiagramView view = new DiagramView(graph);
    new SelectAction(view).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, "select"));
    int selected = 0;
    // The cursor walks only nodes in the graph's selected set, so the count shows what the action
    // selected.
    for (NodeCursor nc = graph.selectedNodes(); nc.ok(); nc.next()) {
      selected++;
    }
    System.out.println("Selected nodes: " + selected);

    // JComponent.paint draws nothing while the width or height is zero, and an unshown view has no
    // size unless one is set.
    view.setSize(250, 190);
    // JComponent.paint sets the graphics colour to the foreground, so edges and outlines come out
    // black.
    view.setForeground(Color.BLACK);
    BufferedImage image = new BufferedImage(250, 190, BufferedImage.TYPE_INT_RGB);
    Graphics2D gfx = image.createGraphics();
    // A TYPE_INT_RGB image starts black, so it is cleared to white first.
    gfx.setColor(Color.WHITE);
    gfx.fillRect(0, 0, 250, 190);
    view.paint(gfx);
    gfx.dispose();
    ImageIO.write(image, "png", new File(args[0]));
    System.out.println("View written to " + args[0]);
  }
}
