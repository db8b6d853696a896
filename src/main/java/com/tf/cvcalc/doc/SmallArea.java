/*
 * An Area whose row and column getters and setters all throw InternalError, so a bare SmallArea
 * carries no coordinates of its own.
 */
package com.tf.cvcalc.doc;

/**
 * 셀 하나/세로/가로로 구성된 범위를 나타내는 최적화된 구조
 */
public class SmallArea extends Area{
	
	public SmallArea(){
		
	}

	/**
	 * A subclass used as a real range has to override each accessor it relies on, since calling
	 * one here fails at runtime.
	 */
	public int getCol1() {
		throw new InternalError("Badly shrinked");
	}

	public int getCol2() {
		throw new InternalError("Badly shrinked");
	}

	public int getRow1() {
		throw new InternalError("Badly shrinked");
	}

	public int getRow2() {
		throw new InternalError("Badly shrinked");
	}

	public void setCol1(int col1) {
		throw new InternalError("Badly shrinked");
	}

	public void setCol2(int col2) {
		throw new InternalError("Badly shrinked");
	}

	public void setRow1(int row1) {
		throw new InternalError("Badly shrinked");
	}

	public void setRow2(int row2) {
		throw new InternalError("Badly shrinked");
	}

}
