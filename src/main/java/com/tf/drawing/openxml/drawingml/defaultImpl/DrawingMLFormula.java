/*
 * Parses a whitespace-separated guide formula (an operator token followed by its arguments) into
 * an operator type and an ordered argument list, and prints it back in the same form. fromString
 * hands each argument token to DrawingMLArgument.fromString. toString joins the operator token
 * with each argument's text.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.Argument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * An object of this class represents a formula in OpenXML. It is a
 * composite object of {@link DrawingMLArgument}.
 * 
 */
public class DrawingMLFormula {

	/**
	 * A formula is a specific operation composed on multiple {@link DrawingMLArgument},
	 * which are acceptable by a presentation application.
	 * 
	 */
	public static enum Type {
		MUL_DIV("*/"), 
		ADD_SUB("+-"), 
		ADD_DIV("+/"), 
		IF_ELSE("?:"), 
		ABS("abs"),
		ATAN("at2"), 
		COS_ATAN("cat2"), 
		COS("cos"), 
		MAX("max"), 
		MIN("min"), 
		MOD("mod"),
		PIN("pin"), 
		SIN_ATAN("sat2"), 
		SIN("sin"), 
		SQRT("sqrt"), 
		TAN("tan"), 
		VAL("val");

		/**
		 * Matches the exact operator token; an unknown token gives null rather than an exception.
		 */
		public static Type fromString(String str) {
			for (Type type : values()) {
				if (type.value.equals(str)) {
					return type;
				}
			}
			return null;
		}

		public String toString() {
			return value;
		}

		private Type(String value) {
			this.value = value;
		}

		private final String value;
	}
	
	public static DrawingMLFormula fromString(String str) {
		StringTokenizer tokenizer = new StringTokenizer(str);
		// Sized to the token count minus the operator; the array stays empty, and only its length
		// decides how many argument tokens are read. An empty or blank string gives a length of -1
		// and throws NegativeArraySizeException.
		Argument[] args = new Argument[tokenizer.countTokens()-1] ;
		Type type = DrawingMLFormula.Type.fromString(tokenizer.nextToken());
		
		DrawingMLFormula formula = null;
		
		// An unknown operator token yields a null formula, and its argument tokens are not read.
		if (type != null) {
			formula = new DrawingMLFormula();
			formula.type = type;		
	
			for (int i = 0; i < args.length; ++i) {
				formula.arguments.add(DrawingMLArgument.fromString(tokenizer.nextToken()));
			}
		}
		
		return formula;
	}
	
	public Iterator<DrawingMLArgument> getArguments() {
		return arguments.iterator();
	}

	public Type getType() {
		return type;
	}

	/**
	 * Value arguments print truncated to int, so a formula parsed from "+- 2.5 w" prints as "+- 2
	 * w".
	 */
	public String toString() {
		String str = type.toString();
		
		for (Iterator<DrawingMLArgument> i = arguments.iterator(); i.hasNext(); ){
			str += " " + i.next().toString();
		}
		
		return str;
	}

	private Type type = null;
	private ArrayList<DrawingMLArgument> arguments = new ArrayList<DrawingMLArgument>();
}
