package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.Fill;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.Stroke;
import com.tf.drawing.vml.model.VmlShape;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;

/**
 *  wrap the class, it's function calls the service from word's context
 */
public class WriteVmlShape extends VmlShape{

	public WriteVmlShape(IShape shape) {
		super(shape);
		clientElement = new WriteClientElement(shape);
		initAttributes();
		initElement();
	}

	private WriteClientElement clientElement;

	/**
	 * init allowinCell attribute
	 */
	private void initAllowincell() {
		// A shape with no extra format gets a new default one, so the wrap-type test below still
		// runs instead of failing on null.
		ExtraFormat exf = (ExtraFormat) (shape.get(WordDrawingConstants.EXTRA_ATTRI));
		if (exf == null) {
			exf = new ExtraFormat();
		}
		int wrapType = exf.getWrapType();
		// With wrap type 0 the allowincell attribute is left as the superclass set it.
		if (wrapType != 0) {
			PositionFormat pos = ((PositionFormat) shape.get(WordDrawingConstants.MSO_POSITION));
			// A missing or constant position format is replaced by a new default one, so the flag
			// then comes from the defaults.
			if (pos == null || pos.isConstant()) {
				pos = new PositionFormat();
			}
			super.setAllowincell(pos.isAllowincell());
		}
	}

	/**
	 * init allowoverlap attribute
	 */
	private void initAllowoverlap() {
		ExtraFormat exf = (ExtraFormat) (shape.get(WordDrawingConstants.EXTRA_ATTRI));
		if (exf == null) {
			exf = new ExtraFormat();
		}
		int wrapType = exf.getWrapType();
		// Same rule as initAllowincell: with wrap type 0 the overlap flag is not touched.
		if (wrapType != 0) {
			PositionFormat pos = ((PositionFormat) shape.get(WordDrawingConstants.MSO_POSITION));
			if (pos == null || pos.isConstant()) {
				pos = new PositionFormat();
			}
			super.setAllowOverlap(pos.isAllowoverlap());
		}
	}

	/**
	 * init attributes of ShapeType
	 */
	private void initAttributes(){
		// Style is filled first, then the overlap and in-cell flags, which both read the same
		// extra and position formats.
		initStyle();
		initAllowoverlap();
		initAllowincell();
	}

	/**
	 * init element of ShapeType
	 */
	private void initElement(){
		int imageIndex = VmlConvertUtil.getShapeImageIdx(shape);
		if(imageIndex != -1){
			ImageData imageData = super.getImageData();
			if(imageData != null)
				imageData.setSrc(WriteVmlUtil.getImageSrcName(imageIndex));
		}
		imageIndex = VmlConvertUtil.getFillImageIdx(shape);
		if(imageIndex != -1){
			// The fill source is set only when the superclass supplies a fill object.
			Fill fill = super.getFill();
			if(fill != null)
				fill.setSrc(WriteVmlUtil.getImageSrcName(imageIndex));
		}
		imageIndex = VmlConvertUtil.getLineImageIdx(shape);
		if(imageIndex != -1){
			Stroke stroke = super.getStroke();
			if(stroke != null)
				stroke.setSrc(WriteVmlUtil.getImageSrcName(imageIndex));
		}
	}

	private void initStyle(){
		WriteStyleAttribute.initStyleAttribute(shape, getStyleAttr());
	}

	@Override
	protected String getClientAttribute() {
		return null;
	}

	@Override
	protected String getClientElement() {
		return clientElement.toVML();
	}

}
