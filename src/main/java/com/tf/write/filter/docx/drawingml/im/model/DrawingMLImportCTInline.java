/*
 * Collects an inline drawing's graphic and extent into a WriteShapeContext and builds an AutoShape
 * from it. The constructor fixes the placement up front: both relative position codes are 3, the
 * wrap type is 0 and positioning is not absolute. Both formats are registered with the context at
 * once, so they reach the shape whichever setters are called.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.AutoShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.filter.docx.drawingml.im.context.WriteShapeContext;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;
import com.tf.write.util.Converter;

/**
 * This class represents a drawing of inline in OOXML spec.
 */
public class DrawingMLImportCTInline extends DrawingMLObject {

	// class fields
	private WriteShapeContext shapeContext = new WriteShapeContext();
	private AutoShape shape = null;

	/**
	 * Kept in a field so repeated setExtent calls update one bounds object.
	 */
	private WordClientBounds bounds = null;
	private ExtraFormat extraFormat = new ExtraFormat();
	private PositionFormat positionFormat = new PositionFormat();

	// constructor
	public DrawingMLImportCTInline() {
		this.positionFormat.setPosHorzRelative(3);
		this.positionFormat.setPosVertRelative(3);
		this.shapeContext.setPositionFormat(this.positionFormat);

		this.extraFormat.setWrapType(0);
		this.extraFormat.setPositionAbsolute(false);

		this.shapeContext.setExtraFormat(this.extraFormat);
	}

	// getter and setter
	public AutoShape getResultShape() {
		// The first call builds the shape; later calls reapply the context's properties to that
		// same shape.
		if (shape != null)
			shape = this.shapeContext.applyProperties(this.shape);
		else
			shape = this.shapeContext.getResultShape();
		return shape;
	}

	/**
	 * This and the distance, document-property and effect-extent setters ignore their arguments.
	 */
	public void setCNvGraphicFramePr(DrawingMLImportCTNonVisualGraphicFrameProperties properties) {
	}

	public void setDistB(DrawingMLSTWrapDistance distB) {
	}

	public void setDistL(DrawingMLSTWrapDistance distL) {
	}

	public void setDistR(DrawingMLSTWrapDistance distR) {
	}

	public void setDistT(DrawingMLSTWrapDistance distT) {
	}

	public void setDocPr(DrawingMLImportCTNonVisualDrawingProps pProperties) {
	}

	public void setEffectExtent(DrawingMLImportCTEffectExtent effectExtent) {
	}

	/**
	 * On first use, takes the context's bounds, or a new WordClientBounds when there are none. It
	 * then sets width and height truncated to int, and later calls reuse the cached bounds object.
	 */
	public void setExtent(IDrawingMLImportCTPositiveSize2D extent) {
		DrawingMLCTPositiveSize2D _extent = ((DrawingMLImportCTPositiveSize2D) extent).getImplObject();
		// merge shape bounds, converting EMU to twips
		if (this.bounds == null)
			this.bounds = this.shapeContext.getWordBounds();
		if (this.bounds == null)
			this.bounds = new WordClientBounds();
		this.bounds.setWidth((int) Converter.convert(9, _extent.getCx().getValue().longValue(), 0));
		this.bounds.setHeight((int) Converter.convert(9, _extent.getCy().getValue().longValue(), 0));
		this.shapeContext.setBounds(bounds);
	}

	/**
	 * The graphic must be a DrawingMLImportCTGraphicalObject, or the cast throws
	 * ClassCastException.
	 */
	public void setGraphic(IDrawingMLImportCTGraphicalObject graphic) {
		// set shape context
		this.shapeContext.merge(((DrawingMLImportCTGraphicalObject) graphic).getShapeContext());
	}
}
