/*
 * Turns geometry guide values into formula arguments, either a numeric value or a symbolic
 * reference by name. The static factories choose the subclass from which part of the input is set,
 * and DrawingMLFormula calls fromString for each token after its operator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * An objects of this class represents a single argument of a formula in OpenXML, {@link DrawingMLFormula}.
 * An argument can has a different value type according to the type of a formula.
 * 
 */
public class DrawingMLArgument {
	
	/**
	 * Takes the numeric branch when an angle value is present and cuts it to int; otherwise the
	 * guide name is assumed to be set.
	 */
	public static DrawingMLArgument fromAngle(DrawingMLSTAdjAngle angle) {
		DrawingMLArgument arg = null;
		if (angle.getSTAngle() != null) {
			arg = new DrawingMLValueArgument(angle.getSTAngle().getValue().intValue());
			
		} else {
			arg = new DrawingMLRefArgument(angle.getSTGeomGuideName().getValue());
		}
		return arg;
	}
	
	public static DrawingMLArgument fromCoord(DrawingMLSTAdjCoordinate coord) {
		if (coord.getSTCoordinate() != null) {
			return new DrawingMLValueArgument(coord.getSTCoordinate().getValue().longValue());
			
		} else if (coord.getSTGeomGuideName() != null) {		
			// A guide name still goes through fromString, so a name that parses as a number, such
			// as "5400", becomes a value argument.
			return fromString(coord.getSTGeomGuideName().getValue());	
		}

		// Null when neither a coordinate nor a guide name is set.
		return null;
	}
	
	public static DrawingMLArgument fromString(String str) {
		DrawingMLArgument arg = null;
		
		try {		
			// Any text Float.parseFloat accepts becomes a value; for example "2.5" gives 2.5f.
			// Other text such as "w" or "adj1" throws NumberFormatException and becomes a
			// reference instead.
			arg = new DrawingMLValueArgument(Float.parseFloat(str));
			
		} catch (NumberFormatException e) {
			arg = new DrawingMLRefArgument(str);
		}
		
		return arg;
	}
	
	public static class DrawingMLValueArgument extends DrawingMLArgument {
		public DrawingMLValueArgument(float value) {
			this.value = value;
		}
		
		public float getValue() {
			return value;
		}
		
		@Override
		public String toString() {
			// Truncates toward zero, so 2.9 prints as "2" and -2.9 as "-2".
			return Integer.toString((int) value);
		}
		
		private float value;
	}
	
	public static class DrawingMLRefArgument extends DrawingMLArgument {
		public DrawingMLRefArgument(String symbol) {
			this.symbol = symbol;
		}
		
		public String getSymbol() {
			return symbol;
		}
		
		@Override
		public String toString() {
			return symbol;
		}
		
		private String symbol = null; 
	}
}
