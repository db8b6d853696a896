/*
 * Builds a lighter highlight colour for a few preset shadow ids by cloning the given colour and
 * chaining extra colour operations after the clone's own operation.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.DrawingConstant;
import com.tf.drawing.color.operations.ApplyColorLimit;
import com.tf.drawing.color.operations.ColorMatrix;
import com.tf.drawing.color.operations.ColorTransform;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.ui.StyleUIConstants;

public class PresetShadowUtil implements DrawingConstant, StyleUIConstants
{

	/**
	 * Returns a transform that writes d into the offset column of matrix row i, which shifts that
	 * one colour component by a constant.
	 */
	private static ColorTransform applyColorOff( int i, float d) {
		ColorTransform colorTransform = new ColorTransform();

		colorTransform.setElement(i, ColorMatrix.OFFSET_COMPONENT_INDEX,d);

		return colorTransform;
	}

	/**
	 * Returns null for every id except 13, 17 and 18; for those ids the clone's existing operation
	 * runs first, then each of red, blue and green is raised by 0.4, and ApplyColorLimit runs last
	 * so that it limits the summed result rather than an intermediate value.
	 */
	public static DrawingMLMSOColor getShadowHighlight( int shadowID, DrawingMLMSOColor color)
	{
		DrawingMLMSOColor highlight = null;
		switch( shadowID)
		{
				case 13:
				case 17:
				case 18:
					// lighten each RGB component by a fixed offset
					highlight = color.clone();
					GroupColorOperation groupColorOperation = new GroupColorOperation();
					groupColorOperation.add( highlight.getColorOperation());
					groupColorOperation.add( applyColorOff( ColorMatrix.RED_COMPONENT_INDEX, 0.4f) );
					groupColorOperation.add( applyColorOff( ColorMatrix.BLUE_COMPONENT_INDEX, 0.4f) );
					groupColorOperation.add( applyColorOff( ColorMatrix.GREEN_COMPONENT_INDEX, 0.4f) );
					groupColorOperation.add( new ApplyColorLimit());
					highlight.setColorOperation( groupColorOperation);
					break;
		}

		return highlight;
	}

}
