/*
 * Converts a relative rectangle given in DrawingML percentage units into RatioBounds. Left and top
 * are stored as the inset divided by 100000. Right and bottom are stored as positions measured
 * from the left or top edge, which is one minus the inset ratio. Right and bottom start at 1.0, so
 * a missing side means no inset.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

public class DrawingMLImportCTRelativeRect extends DrawingMLImportObject implements IDrawingMLImportCTRelativeRect {
	private RatioBounds bound = new RatioBounds();
	/**
	 * 100000 percentage units equal a ratio of 1.0.
	 */
	private double RateStPercentagePerRationBound = 100000.0;
	public DrawingMLImportCTRelativeRect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(importObjectFactory, objectLinker);
		this.bound.setRight(1.0d);
		this.bound.setBottom(1.0d);
	}
	public RatioBounds getBound() {
		return bound;
	}
	@Override
	public void setL(DrawingMLSTPercentage percentage) {
		// intValue drops any fractional part before the division; for example, l = 10000 gives a
		// left of 0.1.
		int intPercentage = percentage.getValue().intValue();
		this.getBound().setLeft(intPercentage/this.RateStPercentagePerRationBound);
	}
	@Override
	public void setT(DrawingMLSTPercentage percentage) {
		int intPercentage = percentage.getValue().intValue();
		this.getBound().setTop(intPercentage/this.RateStPercentagePerRationBound);
	}
	@Override
	public void setR(DrawingMLSTPercentage percentage) {
		int intPercentage = percentage.getValue().intValue();
		// The inset is taken from the full width. For example, r = 25000 gives (100000 - 25000) /
		// 100000 = 0.75. A negative inset of -10000 gives 1.1, beyond the edge.
		this.getBound().setRight((this.RateStPercentagePerRationBound-intPercentage)/this.RateStPercentagePerRationBound);
	}
	@Override
	public void setB(DrawingMLSTPercentage percentage) {
		int intPercentage = percentage.getValue().intValue();
		// Same rule as setR, applied to the bottom. For example, b = 50000 gives 0.5.
		this.getBound().setBottom((this.RateStPercentagePerRationBound-intPercentage)/this.RateStPercentagePerRationBound);
	}	
}
