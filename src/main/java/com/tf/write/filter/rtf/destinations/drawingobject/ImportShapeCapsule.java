/*
 * Gathers a shape's parts while its RTF is read: the shape, bounds, absolute-position layout,
 * preserved properties, the formats, the coordinate space and the path vertices and segments. Each
 * format is created on first request, so only the ones a property touched exist. makeCompleteShape
 * must run after all properties are read. It copies the formats that exist onto the shape, stores
 * the position and layout formats under their keys, sets the bounds and coordinate space, and for
 * an AutoShape builds a VML path from the vertices and segments.
 */
package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.awt.Point;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.filter.MsoBytesArray;
import com.tf.drawing.filter.MsoPointArray;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.util.BinToVml;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.rtf.drawing.SPArray;
import com.tf.write.filter.xmlmodel.vml.V_textbox;

import java.util.HashMap;
import java.util.Map;

/**
 * A shape while its RTF is read: the shape, its bounds and the formats the properties fill.
 * makeCompleteShape puts them on the shape.
 */
public class ImportShapeCapsule implements WordDrawingConstants {

	private final IShape shape;
	private final WordClientBounds bounds = new WordClientBounds();
	private final ExtraFormat extraFormat = new ExtraFormat();
	private final PositionFormat positionFormat = new PositionFormat();
	/**
	 * A map that is created empty here and handed out through getPreservedProperties.
	 */
	private final Map preservedProperties = new HashMap();

	private FillFormat fillFormat;
	private LineFormat lineFormat;
	private ShadowFormat shadowFormat;
	private TextFormat textFormat;
	private GeoTextFormat geoTextFormat;
	private BlipFormat blipFormat;

	/**
	 * Null means the property never appeared, which tells makeCompleteShape whether to build a
	 * coordinate space at all.
	 */
	private Integer geoLeft, geoTop, geoRight, geoBottom;
	private SPArray pVertices, pSegmentInfo;
	private V_textbox textbox;

	public ImportShapeCapsule(IShape shape) {
		this.shape = shape;
		// Every capsule starts positioned absolutely; later properties may change this through
		// getExtraFormat.
		extraFormat.setPositionAbsolute(true);
	}

	public IShape getShape() {
		return shape;
	}

	public WordClientBounds getBounds() {
		return bounds;
	}

	public ExtraFormat getExtraFormat() {
		return extraFormat;
	}

	public PositionFormat getPositionFormat() {
		return positionFormat;
	}

	public Map getPreservedProperties() {
		return preservedProperties;
	}

	/**
	 * Created on first request only, so a shape with no fill properties keeps its own fill format
	 * when it is completed.
	 */
	public FillFormat getFillFormat() {
		if (fillFormat == null)
			fillFormat = new FillFormat();
		return fillFormat;
	}

	public LineFormat getLineFormat() {
		if (lineFormat == null)
			lineFormat = new LineFormat();
		return lineFormat;
	}

	public ShadowFormat getShadowFormat() {
		if (shadowFormat == null)
			shadowFormat = new ShadowFormat();
		return shadowFormat;
	}

	public TextFormat getTextFormat() {
		if (textFormat == null)
			textFormat = new TextFormat();
		return textFormat;
	}

	public GeoTextFormat getGeoTextFormat() {
		if (geoTextFormat == null)
			geoTextFormat = new GeoTextFormat();
		return geoTextFormat;
	}

	public BlipFormat getBlipFormat() {
		if (blipFormat == null)
			blipFormat = new BlipFormat();
		return blipFormat;
	}

	public void setGeoLeft(int v) {
		geoLeft = Integer.valueOf(v);
	}

	public void setGeoTop(int v) {
		geoTop = Integer.valueOf(v);
	}

	public void setGeoRight(int v) {
		geoRight = Integer.valueOf(v);
	}

	public void setGeoBottom(int v) {
		geoBottom = Integer.valueOf(v);
	}

	/** the shape's text (\shptxt), or null */
	public V_textbox getTextbox() {
		return textbox;
	}

	public void setTextbox(V_textbox textbox) {
		this.textbox = textbox;
	}

	public void setPVertices(SPArray vertices) {
		pVertices = vertices;
	}

	public void setPSegmentInfo(SPArray segments) {
		pSegmentInfo = segments;
	}

	/**
	 * Puts the formats, the position and layout, the bounds, the coordinate space and the path
	 * on the shape, and returns it.
	 */
	public IShape makeCompleteShape() {
		if (fillFormat != null)
			shape.setFillFormat(fillFormat);
		if (lineFormat != null)
			shape.setLineFormat(lineFormat);
		if (shadowFormat != null)
			shape.setShadowFormat(shadowFormat);
		if (textFormat != null)
			shape.setTextFormat(textFormat);
		if (geoTextFormat != null)
			shape.setGeoTextFormat(geoTextFormat);
		if (blipFormat != null)
			shape.setBlipFormat(blipFormat);
		// Taken from the shape at completion time, so properties read earlier decide whether the
		// shape sits below the text.
		extraFormat.setBelowText(shape.isBehindDocument());
		shape.put(MSO_POSITION, positionFormat);
		shape.put(EXTRA_ATTRI, extraFormat);
		// child bounds may already sit on the shape; otherwise the capsule's are the shape's
		if (!(shape.getBounds() instanceof WordClientBounds))
			shape.setBounds(bounds);
		// A coordinate space is built only if at least one side was set. Each missing side
		// defaults: 0 for left and top, 21600 for right and bottom. With only geoRight = 10800,
		// the space is (0, 0, 10800, 21600).
		if (geoLeft != null || geoTop != null || geoRight != null || geoBottom != null) {
			shape.setCoordinateSpace(new CoordinateSpace(
				geoLeft == null ? 0 : geoLeft.intValue(),
				geoTop == null ? 0 : geoTop.intValue(),
				geoRight == null ? 21600 : geoRight.intValue(),
				geoBottom == null ? 21600 : geoBottom.intValue()));
		}
		// A path is built only for an AutoShape with vertices. A GroupShape gets no path even if
		// vertices were read.
		if (pVertices != null && shape instanceof AutoShape) {
			Point[] points = new Point[pVertices.getSize()];
			for (int i = 0; i < points.length; i++) {
				int[] v = (int[]) pVertices.get(i);
				// Each vertex is an int array; a vertex with one value gets y = 0, so {500}
				// becomes (500, 0).
				points[i] = new Point(v[0], v.length > 1 ? v[1] : 0);
			}
			MsoBytesArray segments = null;
			if (pSegmentInfo != null) {
				int n = pSegmentInfo.getSize();
				// Six header values, then two per segment. The count n goes in low/high byte pairs
				// at 0–1 and again at 2–3, slot 4 holds 2, and slot 5 stays 0. For n = 3 the array
				// has 12 values and begins 3, 0, 3, 0, 2, 0.
				int[] data = new int[6 + n * 2];
				data[0] = n & 0xff;
				data[1] = (n >> 8) & 0xff;
				data[2] = n & 0xff;
				data[3] = (n >> 8) & 0xff;
				data[4] = 2;
				for (int i = 0; i < n; i++) {
					// Only each segment's first int is used, split into its low and high byte. For
					// example, 0x4001 gives 0x01 then 0x40.
					int s = ((int[]) pSegmentInfo.get(i))[0];
					data[6 + i * 2] = s & 0xff;
					data[7 + i * 2] = (s >> 8) & 0xff;
				}
				segments = new MsoBytesArray(326, data);
			}
			((AutoShape) shape).setPath(new VmlPath(
				BinToVml.createPathString(new MsoPointArray(325, points), segments)));
		}
		return shape;
	}
}
