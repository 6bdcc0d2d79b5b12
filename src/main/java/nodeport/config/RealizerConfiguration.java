/*
 * Holds one named set of optional parts for a GenericNodeRealizer. A part left null means that
 * part is unset.
 */
package nodeport.config;

import nodeport.config.support.GroupingHandler;

/**
 * The named set of parts that a {@link GenericNodeRealizer} is configured with; unset parts are null.
 */
class RealizerConfiguration {
  final String name;
  /**
   * GenericNodeRealizer.updateConfiguration copies this part. When it is null, paint falls back to
   * the plain rectangle outline of NodeRealizer.
   */
  NodePainter painter;
  ContainsTest containsTest;
  IntersectionTest intersectionTest;
  BoundsHandler boundsHandler;
  HotSpotPainter hotSpotPainter;
  HotSpotHitTest hotSpotHitTest;
  LayerHandler layerHandler;
  UserDataHandler userDataHandler;
  SizeConstraintProvider sizeConstraintProvider;
  PortCandidateProvider portCandidateProvider;
  MouseInputEditorProvider mouseInputEditorProvider;
  GroupingHandler groupingHandler;
  UnionRectCalculator unionRectCalculator;
  Initializer initializer;
  LabelLayoutHandler labelLayoutHandler;
  SelectionPainter selectionPainter;
  SizeChangeHandler sizeChangeHandler;

  RealizerConfiguration(String name) {
    this.name = name;
  }
}
