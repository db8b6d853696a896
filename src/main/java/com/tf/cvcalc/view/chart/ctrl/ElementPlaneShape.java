/*
 * A chart element that draws a flat outline: it stores one Shape, keeps the element bounds equal
 * to that shape's bounding box, and reads its area, fill and line formats from the model, which
 * must be a DataFormatDoc for those getters to work.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Shape;
import com.tf.cvcalc.doc.chart.DataFormatDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRec;
import com.tf.cvcalc.doc.chart.rec.FillEffectFormat;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.view.chart.ElementPlaneShapeView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

/**
 * 평면의 도형을 그리는 요소이다. 
 */
public class ElementPlaneShape extends Element {
	protected Shape shape;

	public ElementPlaneShape(Node model, AbstractNode parent) {
		super(model, parent);
		painter = new ElementPlaneShapeView(this);
	}

	@Override
	public void fillShadow(ChartGraphics<?> cg) {
		if( hasShadow() ) {
			cg.fillBlackShadow(shape);
		}
	}

	public AreaFormatRec getAreaFormat() {
		return ((DataFormatDoc)getModel()).getDataAreaFormat();
	}

	public FillEffectFormat getFillEffectFormat() {
		return ((DataFormatDoc)getModel()).getDataFillFormat();
	}

	public LineFormatRec getLineFormat() {
		return ((DataFormatDoc)getModel()).getDataLineFormat();
	}

	public Shape getShape() {
		return shape;
	}

	/**
	 * Sets the series and category indices held by Element, then the shape, so all three describe
	 * the same piece.
	 */
	public void setAll(int seriesIdx, int categoryIdx, Shape shape) {
		m_seriesIndex = seriesIdx;
		m_categoryIndex = categoryIdx;
		setShape(shape);
	}

	public void setShape(Shape shape) {
		this.shape = shape;
		// Bounds are refreshed on every set, so getBounds and the stored shape always agree.
		setBounds(shape.getBounds());
	}
}
