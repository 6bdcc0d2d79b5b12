/*
 * Snaps a bend point while it is dragged, using the owning mode's static snap routine. Both
 * dragPoint and isStable take the mouse offset from the initial coordinates and ask the bend info
 * for snap candidates for that offset. They then snap the position within the owner's snap
 * distance divided by the view zoom.
 */
package nodeport.config;

import java.awt.geom.Point2D;

import nodeport.geom.GeomPoint;

/**
 * Handle that snaps a dragged bend point by means of its owning {@link BendDragMode}.
 */
class BendPointDragger extends PositionedHandle {
  private final GeomPoint initialCoordinates;
  private final BendInfo bendInfo;
  private final BendDragMode owner;
  
  BendPointDragger(BendDragMode owner, double precedence, Drawable drawable, GeomPoint initialCoordinates, BendInfo bendInfo){
    super(precedence,drawable);
    this.owner = owner;
    this.initialCoordinates = initialCoordinates;
    this.bendInfo = bendInfo;
  }
  
  
  public byte dragPoint(GeomPoint cnow, Point2D.Double current, byte mode) {
    double mouseDeltaX = current.x - initialCoordinates.X;
    double mouseDeltaY = current.y - initialCoordinates.Y;
    GeomPoint deltaSnapped = BendDragMode.snap(owner,current.x,current.y,BendDragMode.getSnapDistance(owner)/owner.view.getZoom(),owner.snapContext,bendInfo.snapCandidates(mouseDeltaX,mouseDeltaY));
    
    byte type = SIDE_NONE;
    
    // The point is rewritten in place and both sides are reported only when snapping moved it.
    // Otherwise SIDE_NONE is returned and current is left as it was.
    if (current.x != deltaSnapped.X || current.y != deltaSnapped.Y) {
      type = SIDE_FIRST|SIDE_SECOND;
      current.x = deltaSnapped.X;
      current.y = deltaSnapped.Y;
    }
    
    return type;
  }

  public boolean isStable(GeomPoint cnow,GeomPoint cmouse, byte mode) {
    double mouseDeltaX = cmouse.X - initialCoordinates.X;
    double mouseDeltaY = cmouse.Y - initialCoordinates.Y;
    
    GeomPoint deltaSnapped = BendDragMode.snap(owner,cmouse.X,cmouse.Y,BendDragMode.getSnapDistance(owner)/owner.view.getZoom(),owner.snapContext,bendInfo.snapCandidates(mouseDeltaX,mouseDeltaY));
    // Stable when the snapped result equals the mouse point, that is, when snapping would not
    // shift it.
    return deltaSnapped.equals(cmouse);
  }

  
}
