package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.Stroke;
import com.tf.drawing.vml.model.VmlRoundRect;
import com.tf.drawing.vml.util.VmlConvertUtil;

/**
 * wrap the class, it's function calls the service from word's context
 */
public class WriteVmlRoundRect extends VmlRoundRect{

	public WriteVmlRoundRect(IShape shape) {
		super(shape);
		// Must be set before the init calls and before any getClientElement call, which
		// dereferences it without a null check.
		clientElement = new WriteClientElement(shape);
		initAttributes();
		initElement();
	}

	private WriteClientElement clientElement;

	/**
	 * init attributes of ShapeType
	 */
	private void initAttributes(){
		initStyle();
	}

	/**
	 * init element of ShapeType
	 */
	private void initElement(){
		// An index of -1 means that part has no image. The shape, fill and line images are each
		// resolved and set independently.
		int imageIndex = VmlConvertUtil.getShapeImageIdx(shape);
		if(imageIndex != -1){
			ImageData imageData = super.getImageData();
			if(imageData != null)
				imageData.setSrc(WriteVmlUtil.getImageSrcName(imageIndex));
		}
		imageIndex = VmlConvertUtil.getFillImageIdx(shape);
		if(imageIndex != -1){
			super.getFill().setSrc(WriteVmlUtil.getImageSrcName(imageIndex));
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
		// No client attribute is written for this shape.
		return null;
	}

	@Override
	protected String getClientElement() {
		return clientElement.toVML();
	}

}
