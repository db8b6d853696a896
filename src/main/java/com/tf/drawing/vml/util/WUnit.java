/*
 * Holds a length as a unit code with a float value and converts it between twips, points,
 * millimetres, centimetres, inches and pixels. Conversion goes through twips as the common base,
 * and the unit code doubles as the index into UNIT_STR.
 */
package com.tf.drawing.vml.util;

public class WUnit implements Cloneable{
	private int _measurement;
	private float _value;
	
	/**
	 * Indexed by unit code: 0 twip through 5 px, matching the cases in convert.
	 */
	public static final String[]  UNIT_STR = {"twip", "pt", "mm", "cm", "in", "px"};
	
	public WUnit(int unit, float value){
		this._measurement = unit;
		this._value = value;
	}

	/**
	 * Equal units return the value unchanged, even for an unknown code; otherwise it goes source
	 * to twips to target, so 2.54 cm gives 1440.18 twips and about 1.0001 in, and an unknown
	 * source or target code gives 0.
	 */
	public static float convert(int sourceUnit, float sourceValue, int targetUnit){
		float result = 0;
		if(sourceUnit != targetUnit){
			float midValue = sourceValue;
			// source to twip
			switch(sourceUnit){
				case 0 : 
					midValue = sourceValue;
					break;
				case 1 : 
					//1pt = 20twip
					midValue = sourceValue * 20;
					break;
				case 2 :
					//1mm == 56.7twip
					midValue = sourceValue * 56.7f;
					break;
				case 3 :
					//1cm == 567twip
					midValue = sourceValue * 567;
					break;
				case 4 :
					//1in == 1440twip
					midValue = sourceValue * 1440;
					break;
				case 5 :
					//1px == 15twip
					midValue = sourceValue * 15;
					break;
				default :
					midValue = 0f;
			}
			
			switch(targetUnit){
				case 0 : 
					result = midValue;
					break;
				case 1 : 
					result = midValue / 20;
					break;
				case 2 :
					result = midValue / 56.7f;
					break;
				case 3 :
					result = midValue / 567;
					break;
				case 4 :
					result = midValue / 1440;
					break;
				case 5 :
					result = midValue / 15;
					break;
				default :
					result = 0f;
			}
		}else{
			result = sourceValue;
		}
		return result;
	}
	
	/**
	 * Asking for the value in its own unit takes convert's equal-unit branch, so the copy keeps
	 * the exact stored value.
	 */
	public Object clone(){
		return new WUnit(getMeasurement(), getValue(getMeasurement()));
	}
	
	public int getMeasurement() {
		return _measurement;
	}
	
	/**
	 * Rounds to the nearest whole twip, e.g. 1.5 pt gives 30.
	 */
	public int getTwipValue(){
		return Math.round(getValue(0));
	}
	
	public float getValue(int unit){
		return WUnit.convert(_measurement, _value, unit);
	}
	
	/**
	 * A unit code outside 0 to 5 throws ArrayIndexOutOfBoundsException here; WUnit(1, 12f) prints
	 * "12.0 pt".
	 */
	public String toString(){
		return "" + getValue(_measurement) + " " + UNIT_STR[_measurement];
	}
}
