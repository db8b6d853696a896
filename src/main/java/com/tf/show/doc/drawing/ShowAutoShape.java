package com.tf.show.doc.drawing;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IClientData;
import com.tf.drawing.IShape;

/**
 * A shape of a slide. The presentation's own parts of it are its ShowClientData (placeholder,
 * animation, bullets, OLE reference) and its ShowClientTextbox.
 */
public class ShowAutoShape extends AutoShape {

	/**
	 * Whether the outline of a shape without a line is drawn dashed while editing, as empty
	 * placeholders are.
	 */
	public static final IShape.Key NO_LINE_DRAW_DASH = new IShape.Key("ShowShape", "NoLineDrawDash", Boolean.FALSE);

	public ShowAutoShape() {
		super();
	}

	public ShowAutoShape(int shapeType) {
		super(shapeType);
	}

	public boolean isNoLineDrawDash() {
		return Boolean.TRUE.equals(get(NO_LINE_DRAW_DASH));
	}

	public void setNoLineDrawDash(boolean dash) {
		put(NO_LINE_DRAW_DASH, Boolean.valueOf(dash));
	}

	/**
	 * Returns the client data set on this shape itself, not one taken from its master format.
	 */
	public IClientData getOwnClientData() {
		return (IClientData) getOwnValue(CLIENT_DATA);
	}

	/**
	 * Whether the shape's client data holds an animation.
	 */
	public boolean hasAnimation() {
		IClientData data = getClientData();
		return data instanceof ShowClientData && ((ShowClientData) data).isAnimated();
	}

	/**
	 * Whether the shape's client data refers to an OLE object.
	 */
	public boolean hasOleReference() {
		IClientData data = getClientData();
		return data instanceof ShowClientData && ((ShowClientData) data).getOleReference() != null;
	}
}
