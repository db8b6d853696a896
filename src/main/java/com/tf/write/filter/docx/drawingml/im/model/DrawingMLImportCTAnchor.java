/*
 * Collects the attributes and child elements of an anchored drawing and turns them into an
 * AutoShape. Each setter writes into one WriteShapeContext. setGraphic merges the graphic's
 * context, and setExtent and setPositionH/V fill one shared WordClientBounds. setEGWrapType fills
 * an ExtraFormat, and the position setters fill a PositionFormat. getResultShape builds the shape
 * from that context; relativeHeight and behindDoc are only stored.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.awt.Point;
import com.tf.drawing.AutoShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualDrawingProps;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model.DrawingMLImportCTNonVisualGraphicFrameProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPositiveSize2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.filter.docx.drawingml.im.context.WriteShapeContext;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;
import com.tf.write.util.Converter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents DrawingML anchored; CT_Anchor in OOXML Spec.
 */
public class DrawingMLImportCTAnchor extends DrawingMLObject {

	// class fields
	private Integer relativeHeight = null;
	/**
	 * Must be set before setEGWrapType receives a wrap-none element, since that method unboxes it
	 * and a null value throws NullPointerException.
	 */
	private Boolean behindDoc = null;

	private WriteShapeContext shapeContext = new WriteShapeContext();
	private ExtraFormat extraFormat = new ExtraFormat();
	/**
	 * Shared with the context by reference. setPositionH registers it, and later changes from
	 * setPositionV or setAllowOverlap reach the shape through that reference; without setPositionH
	 * it is never registered.
	 */
	private PositionFormat positionFormat = new PositionFormat();

	private AutoShape shape = null;

	// constructor
	public DrawingMLImportCTAnchor() {
		// Defaults: absolutely positioned and not below text.
		this.extraFormat.setPositionAbsolute(true);
		this.extraFormat.setBelowText(false);
	}

	/**
	 * Builds the wrap polygon from the start point followed by each lineTo point in order, all in
	 * twips.
	 */
	private void SetWrappingPath(WriteShapeContext pShapeContext, DrawingMLImportCTWrapPath wrapPath) {
		ArrayList<Point> alWrappingPath = new ArrayList<Point>();

		alWrappingPath.add(convertToPoint(wrapPath.getStart()));
		Iterator<DrawingMLCTPoint2D> iWrappingPath = wrapPath.getLineTos();
		while (iWrappingPath.hasNext())
			alWrappingPath.add(convertToPoint(iWrappingPath.next()));

		pShapeContext.setWrapPolygon(alWrappingPath.toArray(new Point[0]));
	}

	private Point convertToPoint(DrawingMLCTPoint2D aCTPoint2D) {
		// The int cast truncates twip values toward zero.
		int x = (int) aCTPoint2D.getX().getValueInTwip();
		int y = (int) aCTPoint2D.getY().getValueInTwip();

		return new Point(x, y);
	}

	// getter and setter
	public Boolean getBehindDoc() {
		return this.behindDoc;
	}

	public Integer getRelativeHeight() {
		return this.relativeHeight;
	}

	/**
	 * The first call builds the shape from the context. Later calls reapply the context's
	 * properties onto that same shape instead of building a new one.
	 */
	public AutoShape getResultShape() {
		if (shape != null)
			shape = this.shapeContext.applyProperties(this.shape);
		else
			shape = this.shapeContext.getResultShape();
		return shape;
	}

	public void setAllowOverlap(Boolean allowOverlap) {
		this.positionFormat.setAllowoverlap(allowOverlap);
	}

	public void setBehindDoc(Boolean behindDoc) {
		this.behindDoc = behindDoc;
	}

	public void setCNvGraphicFramePr(DrawingMLImportCTNonVisualGraphicFrameProperties properties) {
	}

	/**
	 * Wrap distances are not stored and never reach the shape; the other empty setters likewise
	 * ignore their arguments.
	 */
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

	/**
	 * Maps the exact class of the wrap element to a wrap type code. None gives 4, or 3 with
	 * below-text when behindDoc is true; square gives 1, tight 2, through 5 and top-bottom 6.
	 * Tight and through also copy their polygon when present. A subclass matches no branch, so the
	 * wrap type keeps its prior value.
	 */
	public void setEGWrapType(DrawingMLImportEGWrapType aWrapType) {
		// behindDoc setting
		if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapNone.class)) {
			if (getBehindDoc())
				this.extraFormat.setBelowText(true);
		}

		if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapNone.class)) {
			if (!getBehindDoc())
				this.extraFormat.setWrapType(4);
			else
				this.extraFormat.setWrapType(3);
		} else if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapSquare.class)) {
			this.extraFormat.setWrapType(1);
		} else if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapTight.class)) {
			this.extraFormat.setWrapType(2);
			DrawingMLImportCTWrapTight wrapTight = (DrawingMLImportCTWrapTight) aWrapType.getObject();
			if (wrapTight.getWrapPolygon() != null)
				this.SetWrappingPath(this.shapeContext, wrapTight.getWrapPolygon());
		} else if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapThrough.class)) {
			this.extraFormat.setWrapType(5);
			DrawingMLImportCTWrapThrough wrapThrough = (DrawingMLImportCTWrapThrough) aWrapType.getObject();
			if (wrapThrough.getWrapPolygon() != null)
				this.SetWrappingPath(this.shapeContext, wrapThrough.getWrapPolygon());
		} else if ((aWrapType.getObject().getClass() == DrawingMLImportCTWrapTopBottom.class)) {
			this.extraFormat.setWrapType(6);
		}

		// Registered even when no branch matched.
		this.shapeContext.setExtraFormat(this.extraFormat);
	}

	public void setEffectExtent(DrawingMLImportCTEffectExtent effectExtent) {
	}

	/**
	 * Reuses any bounds already on the context, so x and y from setPositionH/V survive in either
	 * call order; width and height are truncated to int.
	 */
	public void setExtent(IDrawingMLImportCTPositiveSize2D extent) {
		DrawingMLCTPositiveSize2D _extent = ((DrawingMLImportCTPositiveSize2D) extent).getImplObject();
		// set shape bounds, converting EMU to twips
		WordClientBounds bounds = this.shapeContext.getWordBounds();
		if (bounds == null)
			bounds = new WordClientBounds();
		bounds.setWidth((int) Converter.convert(9, _extent.getCx().getValue().longValue(), 0));
		bounds.setHeight((int) Converter.convert(9, _extent.getCy().getValue().longValue(), 0));
		this.shapeContext.setBounds(bounds);
	}

	public void setGraphic(IDrawingMLImportCTGraphicalObject graphic) {
		// set shape context
		this.shapeContext.merge(((DrawingMLImportCTGraphicalObject) graphic).getShapeContext());
	}

	public void setHidden(Boolean hidden) {
	}

	public void setLayoutInCell(Boolean layoutInCell) {
	}

	public void setLocked(Boolean islocked) {
	}

	/**
	 * Copies the horizontal relative code and position, then stores the offset as x in the reused
	 * bounds.
	 */
	public void setPositionH(DrawingMLImportCTPosH aPosH) {
		// set positionFormat
		this.positionFormat.setPosHorzRelative(aPosH.getPositionFormat().getPosHorzRelative());
		this.positionFormat.setPosHorz(aPosH.getPositionFormat().getPosHorz());
		this.shapeContext.setPositionFormat(this.positionFormat);

		// set shape bounds
		WordClientBounds bounds = this.shapeContext.getWordBounds();
		if (bounds == null)
			bounds = new WordClientBounds();
		bounds.setX(aPosH.getOffset());
		this.shapeContext.setBounds(bounds);
	}

	/**
	 * Unlike setPositionH, this does not register positionFormat with the context itself.
	 */
	public void setPositionV(DrawingMLImportCTPosV aPosV) {
		// set positionV
		this.positionFormat.setPosVertRelative(aPosV.getPositionFormat().getPosVertRelative());
		this.positionFormat.setPosVert(aPosV.getPositionFormat().getPosVert());

		// set shape bounds
		WordClientBounds bounds = this.shapeContext.getWordBounds();
		if (bounds == null)
			bounds = new WordClientBounds();
		bounds.setY(aPosV.getOffset());
		this.shapeContext.setBounds(bounds);
	}

	public void setRelativeHeight(Integer relHeight) {
		this.relativeHeight = relHeight;
	}

	public void setSimplePos(IDrawingMLImportCTPoint2D simplePos) {
	}

	public void setSimplePosAttribute(Boolean simplePos) {
	}
}
