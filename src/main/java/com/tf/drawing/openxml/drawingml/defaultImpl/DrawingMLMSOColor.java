package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.awt.Color;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.ColorOperationGenerator;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.color.operations.IColorOperation;
import com.tf.drawing.color.operations.RatioColor;

/**
 * This class wraps a {@link MSOColor}. It has a collection of color change
 * operations defined in OpenXML.
 * 
 */
public class DrawingMLMSOColor extends MSOColor {
	
	public DrawingMLMSOColor() {
		super(0);
		// Type -1 marks a color that carries only transform operations.
		super.setType(-1);
	}

	public DrawingMLMSOColor(int rgb) {
		super(rgb);
	}
	
	public DrawingMLMSOColor(Color c) {
		super(c);
		
		// Use a alpha color operation to include the alpha value in case of alpha value is not 255. 
		if (c.getAlpha() != 255) {
			// Alpha 255 adds no operation, so opaque colors keep the empty default group.
			setAlphaColorOperation(c.getAlpha());
		}		
	}

	public DrawingMLMSOColor(MSOColor c) {
		super(c);
	}

	public DrawingMLMSOColor clone() {
		DrawingMLMSOColor clone = new DrawingMLMSOColor(0);
		// The type is copied after construction so a -1 marker survives. The operation is cloned
		// so the two colors never share it.
		clone.setType(getType());
		clone.setValue(getValue());
		clone.setColorOperation(colorOperation.clone());
		
		return clone;
	}
	
	public DrawingMLMSOColor generateMSOColor(DrawingMLMSOColor msoColor) {
		DrawingMLMSOColor res = msoColor;
		
		// In case of self has no base color, use a copy of self on the given color combined with both color operations.
		if (super.getType() == -1) {
			res = clone();
			res.setType(msoColor.getType());
			res.setValue(msoColor.getValue());
			
			// The given color's operations are applied first, with this color's operations on top,
			// in that order.
			GroupColorOperation groupedOperation = new GroupColorOperation();
			groupedOperation.add(msoColor.colorOperation);
			groupedOperation.add(colorOperation);
			res.setColorOperation(groupedOperation);
		}
		
		// When this color has a base color of its own, its operations are ignored and the argument
		// itself is returned, not a copy.
		return res;
	}

	public IColorOperation getColorOperation() {
		// Returns a copy, so changing it does not alter this color; the setter, by contrast, keeps
		// the reference it is given.
		return colorOperation.clone();
	}

	public void setColorOperation(IColorOperation operation) {
		this.colorOperation = operation;
	}

	public void setAlphaColorOperation(int alpha) {		
		// Replaces any existing operations. The 255.0 divisor keeps the division in floating
		// point: alpha 128 gives about 0.502, where integer division would give 0.
		colorOperation = ColorOperationGenerator.generateAlphaSet((float) (alpha / 255.0));
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Color toRGBColor(IShape shape) {
		// The transform color operations are performed.	
		RatioColor value = new RatioColor(super.toRGBColor(shape));		
		colorOperation.apply(value);
		
		return value.toColorObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Color toRGBColor(IShape shape, int maxComponent) {
		// The transform color operations are performed.	
		RatioColor value = new RatioColor(super.toRGBColor(shape, maxComponent));
		colorOperation.apply(value);
		
		return value.toColorObject();
	}

	private IColorOperation colorOperation = new GroupColorOperation();	
}
