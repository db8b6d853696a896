/*
 * Records a frame's placement, size, spacing, anchoring, wrapping and drop-cap settings as entries
 * in the inherited store. Each Key field has one setter that writes only that key. Primitive int
 * and boolean arguments are boxed with a constructor. The six setters for drop cap, the two
 * anchors, wrap and the two alignments take an Integer and pass it as given, so null can reach put
 * only through those six.
 */
package com.tf.write.model.properties;

public class FrameProperties extends Properties {
	public static final Key ANCHOR_LOCK = new Key("anchor_lock", null);
	public static final Key DROP_CAP = new Key("drop_cap", null);
	public static final Key H = new Key("h", null);
	public static final Key H_RULE = new Key("h_rule", null);
	public static final Key HANCHOR = new Key("hanchor", null);
	public static final Key HSPACE = new Key("hspace", null);
	public static final Key LINES = new Key("lines", null);
	public static final Key VANCHOR = new Key("vanchor", null);
	public static final Key VSPACE = new Key("vspace", null);
	public static final Key W = new Key("w", null);
	public static final Key WRAP = new Key("wrap", null);
	public static final Key X = new Key("x", null);
	public static final Key X_ALIGN = new Key("x_align", null);
	public static final Key Y = new Key("y", null);
	public static final Key Y_ALIGN = new Key("y_align", null);
	
	/**
	 * The only boolean entry in this class; every other setter stores an Integer.
	 */
	public void setAnchorLock(boolean anchorLock) {
		this.put(ANCHOR_LOCK, new Boolean(anchorLock));
	}
	
	public void setDropCap(Integer dropCap) {
		this.put(DROP_CAP, dropCap);
	}
	
	public void setH(int h) {
		this.put(H, new Integer(h));
	}
	
	public void setHRule(int hRule) {
		this.put(H_RULE, new Integer(hRule));
	}
	
	public void setHSpace(int hSpace) {
		this.put(HSPACE, new Integer(hSpace));
	}
	
	public void setHanchor(Integer hanchor) {
		this.put(HANCHOR, hanchor);
	}
	
	public void setLines(int lines) {
		this.put(LINES, new Integer(lines));
	}
	
	public void setVSpace(int vSpace) {
		this.put(VSPACE, new Integer(vSpace));
	}
	
	public void setVanchor(Integer vanchor) {
		this.put(VANCHOR, vanchor);
	}
	
	public void setW(int w) {
		this.put(W, new Integer(w));
	}
	
	public void setWrap(Integer wrap) {
		this.put(WRAP, wrap);
	}
	
	public void setX(int x) {
		this.put(X, new Integer(x));
	}
	
	public void setXAlign(Integer xAlign) {
		this.put(X_ALIGN, xAlign);
	}
	
	public void setY(int y) {
		this.put(Y, new Integer(y));
	}
	
	public void setYAlign(Integer yAlign) {
		this.put(Y_ALIGN, yAlign);
	}
}
