/*
 * Serializes a shape as a VML element. The constructor reads the IShape into a ShapeAttrs for the
 * element's fill and line attributes and into a list of child elements. exportXML writes the tag
 * with core, fill/line, subclass and client attributes, then each child that has XML, then the
 * client element. Subclasses supply the tag name and client parts, and may add attributes or
 * replace the stroke or shadow.
 */
package com.tf.drawing.vml.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * A drawn VML shape: the element with its core, fill and line attributes, then its child
 * elements (image data, fill, stroke, shadow, lock) and the host's client element.
 */
public abstract class VmlShapeObject extends AbstractVmlObject {

	/** fill and line attributes of the shape element itself */
	public static class ShapeAttrs {
		private String fillcolor;
		private boolean filled = true;
		private String strokecolor;
		private boolean stroked = true;
		/**
		 * -1 marks an unset width; any value of 0 or more is written.
		 */
		private double strokeweight = -1;

		ShapeAttrs(IShape shape) {
			FillFormat ff = shape.getFillFormat();
			if (ff != null) {
				filled = ff.isFilled();
				if (ff.isDefined(FillFormat.COLOR))
					fillcolor = VmlConvertUtil.convertColor(ff.getColor().toRGBColor(shape));
			}
			LineFormat lf = shape.getLineFormat();
			if (lf != null) {
				stroked = lf.isStroked();
				if (lf.isDefined(LineFormat.COLOR))
					strokecolor = VmlConvertUtil.convertColor(lf.getColor().toRGBColor(shape));
				if (lf.isDefined(LineFormat.WIDTH))
					strokeweight = lf.getWidth();
			}
		}

		/** @return the attributes, each with a leading space */
		public String toVml() {
			StringBuilder sb = new StringBuilder();
			if (fillcolor != null)
				sb.append(" fillcolor=\"").append(fillcolor).append('"');
			// filled and stroked are written only when false; being on is the default.
			if (!filled)
				sb.append(" filled=\"f\"");
			if (strokecolor != null)
				sb.append(" strokecolor=\"").append(strokecolor).append('"');
			if (strokeweight >= 0)
				sb.append(" strokeweight=\"").append(strokeweight).append("pt\"");
			if (!stroked)
				sb.append(" stroked=\"f\"");
			return sb.toString();
		}
	}

	private ShapeAttrs shapeAttrs;
	private List<ShapeElement> elements = new ArrayList<ShapeElement>();

	/**
	 * Without a shape, shapeAttrs stays null and no child elements are made, so exportXML writes
	 * only the core, subclass and client attributes.
	 */
	protected VmlShapeObject() {
	}

	public VmlShapeObject(IShape shape) {
		super(shape);
		shapeAttrs = new ShapeAttrs(shape);
		BlipFormat bf = shape.getBlipFormat();
		if (bf != null && bf.isDefined(BlipFormat.IMAGE_INDEX))
			elements.add(new ImageData());
		elements.add(new Fill(shape));
		// createStroke and createShadow are called from this constructor, so an override runs
		// before the subclass's own fields are initialized.
		elements.add(createStroke(shape));
		elements.add(createShadow(shape));
		if (shape.isDefined(IShape.LOCK_ASPECT_RATIO) && Boolean.TRUE.equals(shape.get(IShape.LOCK_ASPECT_RATIO)))
			elements.add(new Lock(true));
	}

	protected ShapeElement createShadow(IShape shape) {
		return new Shadow(shape);
	}

	protected ShapeElement createStroke(IShape shape) {
		return new Stroke(shape);
	}

	public ShapeAttrs getShapeAttrs() {
		return shapeAttrs;
	}

	public ShapeElement[] getShapeElements() {
		return elements.toArray(new ShapeElement[elements.size()]);
	}

	public void setShapeElements(ShapeElement[] e) {
		// Copied into a new ArrayList because the Arrays.asList view is fixed-size and
		// addShapeElement must still be able to add.
		elements = new ArrayList<ShapeElement>(Arrays.asList(e));
	}

	public void addShapeElement(ShapeElement e) {
		elements.add(e);
	}

	private <T> T find(Class<T> type) {
		// Returns the first element of the type, or null; a subclass of the type also matches.
		for (ShapeElement e : elements) {
			if (type.isInstance(e))
				return type.cast(e);
		}
		return null;
	}

	public ImageData getImageData() {
		return find(ImageData.class);
	}

	public Fill getFill() {
		return find(Fill.class);
	}

	public Stroke getStroke() {
		return find(Stroke.class);
	}

	/** @return the element name, such as "v:rect" */
	protected abstract String getTagName();

	/** @return the attributes of this kind of shape, each with a leading space, or null */
	protected String getAttribute() {
		return null;
	}

	protected abstract String getClientAttribute();

	protected abstract String getClientElement();

	@Override
	public String exportXML() {
		StringBuilder sb = new StringBuilder("<").append(getTagName());
		sb.append(getCoreAttrs().toVml());
		if (shapeAttrs != null)
			sb.append(shapeAttrs.toVml());
		String attr = getAttribute();
		// Adds the separating space only when the attribute text lacks one.
		if (attr != null)
			sb.append(attr.startsWith(" ") ? "" : " ").append(attr);
		String client = getClientAttribute();
		if (client != null)
			sb.append(client.startsWith(" ") ? "" : " ").append(client);
		// Overlap and in-cell placement are written only when disallowed.
		if (!isAllowOverlap())
			sb.append(" o:allowoverlap=\"f\"");
		if (!isAllowincell())
			sb.append(" o:allowincell=\"f\"");
		sb.append('>');
		for (ShapeElement e : elements) {
			String x = e.toVml();
			// Elements whose toVml is null, such as a solid Fill or a Shadow that is off, are
			// skipped.
			if (x != null)
				sb.append(x);
		}
		String element = getClientElement();
		if (element != null)
			sb.append(element);
		return sb.append("</").append(getTagName()).append('>').toString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
