package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * Position and size of a plot area, legend or text (the chart POS record): what the record
 * controls (usage), the autosize flag, and x, y, width and height.
 */
public class PosRec extends Node {

	private short recordUsage;
	private short autosizeFlag;
	private int x;
	private int y;
	private int width;
	private int height;

	public PosRec() {
	}

	public PosRec(short recordUsage, short autosizeFlag) {
		this.recordUsage = recordUsage;
		this.autosizeFlag = autosizeFlag;
	}

	@Override
	public Object clone() {
		PosRec rec = new PosRec(recordUsage, autosizeFlag);
		rec.x = x;
		rec.y = y;
		rec.width = width;
		rec.height = height;
		return rec;
	}

	public short getRecordUsage() {
		return recordUsage;
	}

	public void setRecordUsage(short recordUsage) {
		this.recordUsage = recordUsage;
	}

	public short getAutosizeFlag() {
		return autosizeFlag;
	}

	public void setAutosizeFlag(short autosizeFlag) {
		this.autosizeFlag = autosizeFlag;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
