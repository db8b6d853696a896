package com.tf.drawing.openxml.drawingml.defaultImpl;

/**
 * A shape guide (a:gd): a name and the formula that computes its value.
 */
public class DrawingMLGuide {

	private String name;
	private DrawingMLFormula formula;

	public DrawingMLGuide() {
	}

	public DrawingMLGuide(String name, DrawingMLFormula formula) {
		this.name = name;
		this.formula = formula;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DrawingMLFormula getFormula() {
		return formula;
	}

	public void setFormula(DrawingMLFormula formula) {
		this.formula = formula;
	}

	@Override
	public String toString() {
		return name + " = " + formula;
	}
}
