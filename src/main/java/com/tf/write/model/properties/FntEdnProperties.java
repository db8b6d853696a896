/*
 * Holds the numbering start, restart mode, number format and position shared by the footnote and
 * endnote property classes, which extend it; each setter boxes its int with the Integer
 * constructor and stores it under its Key.
 */
package com.tf.write.model.properties;

public class FntEdnProperties extends Properties {
	public static final Key POS = new Key("pos", Integer.valueOf(3));
	public static final Key NUM_START = new Key("numStart", Integer.valueOf(1));
	public static final Key NUM_RESTART = new Key("numRestart", Integer.valueOf(0));
	public static final Key NUM_FMT = new Key("numFmt", "lower-roman");
	
	public void setNumFmt(int fmt) {
		this.put(NUM_FMT, new Integer(fmt));
	}
	
	public void setNumReStart(int value) {
		this.put(NUM_RESTART, new Integer(value));
	}
	
	public void setNumStart(int value) {
		this.put(NUM_START, new Integer(value));
	}
	
	public void setPos(int pos) {
		this.put(POS, new Integer(pos));
	}
}
