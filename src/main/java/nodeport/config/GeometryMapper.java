package nodeport.config;

import nodeport.geom.GeomPoint;

/**
 * Maps between port anchors and point coordinates.
 */
public interface GeometryMapper {
  
  
  /**
   * Returns the point that the given anchor denotes on the given port.
   * @param p the port
   * @param anchor the anchor
   * @return the point of the anchor
   */
  public GeomPoint locatePoint(NodePort p, PortAnchor anchor);
  
  /**
   * @param p the node realizer
   * @param point the point to map
   * @return anchor for the given point
   */
  public PortAnchor createAnchor(NodeRealizer p, GeomPoint point);
  
  
}
