package com.tf.drawing;

import com.tf.awt.Rectangle;

/**
 * class Formula
 * <p>
 * This class represents a formula for Autoshape.<br>
 */
public class Formula {
	/**
	 * The equation
	 */
	private Equation equation;

	/**
	 * Constructor.
	 */
	 public Formula() {}
	
	/**
	 * Constructor.
	 */
	public Formula(Equation equation) {
		setEquation(equation);
	}

	/**
	 * Gets the value of the 'equation' property. This describes all the arguments
	 * and the equation operation type.
	 */
	public Equation getEquation() {
		return equation;
	}

	/**
	 * Returns the result.
	 */   
    public double getResult(AutoShape as, boolean limosin, Rectangle bounds) {
		// The equation must be set; setEquation(String) leaves it null for an unknown operator,
		// and then this throws.
		return this.equation.getResult(as, limosin, bounds);
	}

	/**
	 * Sets the value of the 'equation' property.
	 */
	public void setEquation(Equation equation) {
		this.equation = equation;
	}

	/**
	 * Sets the value of the 'equation' property, given the equation string
	 * to be parsed into the equation.
	 */
	public void setEquation(String equation) {
		// An unknown operator name leaves the equation null.
		this.equation = Equation.create(equation);
	}

	/**
	 * Gives the string representation of this formula.
	 */
	public String toString() {
		return "eqn=" + this.equation + ")";
	}
    
}
