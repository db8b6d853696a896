package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

/**
 * Shape Locking
 *  
 * This element specifies all locking properties for a shape. These 
 * properties inform the generating application about specific properties that have 
 * been locked and thus should not be changed.
 */
public interface IDrawingMLImportCTShapeLocking extends IDrawingMLImportObject
{	
	//noGrp: No Group, specifies that grouping must be disabled on this shape.
	
	//noSelect: No Select, specifies that selection must be disabled on this shape.
	
	//noRot: No Rotate, specifies that rotation must be disabled for this shape.
	
	//noChangeAspect: No Change Aspect Ratio, specifies that changing the aspect ratio of this shape must be disabled.
	
	//noMove: No Move, specifies that moving must be disabled for this shape.
	
	//noResize: No Resize, specifies that resizing must be disabled for this shape.
	
	//noEditPoints: No Edit Points, specifies that editing the shape by adjusting the individual points of this shape must be disabled.
	
	//noAdjustHandles: No Adjust Handles, specifies that adjusting this shape using the visual adjustment handles drawn in the shape must be disabled.
	
	//noChangeArrowheads: No Change Arrowheads
	
	//noChangeShapeType: No Change Shape Type
	
	//extLst: List of Extensions
}
