package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * This class contains trend detail information.
 */
public class SerAuxTrendRec extends Node {
	
	/** The regression type */
	private byte type;
	/** The equation order */
	private byte order;
	/** The intercept */
	private double intercept = Double.NaN;
	/** If TRUE, the trend line equation is displayed */
	private boolean hasEquation;
	/** If TRUE, the R-squared value is displayed */
	private boolean hasR_square;
	/** Number of units forecast */
	private double numForecast;
	/** Number of units backcast */
	private double numBackcast;

	/**
	 * Clones the object.
	 * 
	 * @return {@link Object}
	 */
	public Object clone() {
		SerAuxTrendRec auxTrendRec = new SerAuxTrendRec();

		auxTrendRec.type = type;
		auxTrendRec.order = order;
		// A NaN intercept is copied as NaN, so the copy also reads as having no intercept.
		auxTrendRec.intercept = intercept;
		auxTrendRec.hasEquation = hasEquation;
		auxTrendRec.hasR_square = hasR_square;
		auxTrendRec.numForecast = numForecast;
		auxTrendRec.numBackcast = numBackcast;

		return auxTrendRec;
	}
	
	/**
	 * get backcastNumber
	 */
	public final double getBackcastNumber() {
		return numBackcast;
	}
	
	/**
	 * get equationOrder
	 */
	public final byte getEquationOrder() {
		return order;
	}
	
	/**
	 * get ForecastNumber
	 */
	public final double getForecastNumber() {
		return numForecast;
	}
	
	public final double getInterceptNumber() {
		return intercept;
	}
	
	public final byte getRegressionType() {
		return type;
	}
	
	/** 
	 * If TRUE, the linear trend line equation is displayed in the chart.
	 */
	public final boolean isEquationShow() {
		return hasEquation;
	}
	
	/** 
	 * If TRUE, the R-squared value is displayed in the chart.
	 */
	public final boolean isValueShow() {
		return hasR_square;
	}
	
	public final void setBackcastNumber(double backcast) {
		numBackcast = backcast;
	}
	
	/**
	 * The order is stored without validation.
	 */
	public final void setEquationOrder(byte order) {
		this.order = order;
	}
	
	public final void setEquationShow(boolean show) {
		hasEquation = show;
	}
	
	public final void setForecastNumber(double forecast) {
		numForecast = forecast;
	}
	
	public final void setInterceptNumber(double param) {
		intercept = param;
	}
	
	/**
	 * Sets the same field that isValueShow reads.
	 */
	public final void setRSquaredValueShow(boolean param) {
		hasR_square = param;
	}
	
	public final void setRegressionType(byte param) {
		type = param;
	}
}
