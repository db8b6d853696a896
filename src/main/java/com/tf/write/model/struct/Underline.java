/*
 * Holds a run's underline style as an integer type code plus an AutoableColor, defaulting to type
 * 17 with the automatic color. The string setters turn text into these values: known type names
 * map to codes 0 to 16, and anything else maps to 17. equals compares the type code first and then
 * the color.
 */
package com.tf.write.model.struct;

public class Underline {

	private int type;

	private AutoableColor color;

	public Underline() {
		// 17 is the "none" underline type
		this.type = 17;
		this.color = AutoableColor.AUTO;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o != null && getClass() == o.getClass()) {
			Underline ut = (Underline) o;
			if (getType() != ut.getType()) {
				return false;
			}
			// Identical color references, including both null, pass; a null own color against a
			// non-null one fails; otherwise AutoableColor.equals decides.
			if (getColor() != ut.getColor()) {
				if (getColor() != null) {
					if (!getColor().equals(ut.getColor())) {
						return false;
					}
				} else {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns the underline color of this <code>Underline</code>.
	 * 
	 * @return the underline color of this <code>Underline</code>.
	 */
	public AutoableColor getColor() {
		return this.color;
	}

	/**
	 * Returns the underline type of this <code>Underline</code>.
	 * 
	 * @return the underline type of this <code>Underline</code>.
	 */
	public int getType() {
		return this.type;
	}

	public void setColor(AutoableColor color) {
		this.color = color;
	}

	/**
	 * Delegates parsing of the text form to AutoableColor.parse.
	 */
	public void setColor(String value) {
		setColor(AutoableColor.parse(value));
	}

	public void setType(int data) {
		this.type = data;
	}

	/**
	 * Matches the name exactly and case-sensitively; for example "dash-long" gives 8, while null,
	 * "none", "Single" or any unknown name gives 17.
	 */
	public void setType(String type) {
		int resultSTUnderline = 17;
		if (type != null) {
			if (type.equals("single")) {
				resultSTUnderline = 0;
			} else if (type.equals("words")) {
				resultSTUnderline = 1;
			} else if (type.equals("double")) {
				resultSTUnderline = 2;
			} else if (type.equals("thick")) {
				resultSTUnderline = 3;
			} else if (type.equals("dotted")) {
				resultSTUnderline = 4;
			} else if (type.equals("dotted-heavy")) {
				resultSTUnderline = 5;
			} else if (type.equals("dash")) {
				resultSTUnderline = 6;
			} else if (type.equals("dashed-heavy")) {
				resultSTUnderline = 7;
			} else if (type.equals("dash-long")) {
				resultSTUnderline = 8;
			} else if (type.equals("dash-long-heavy")) {
				resultSTUnderline = 9;
			} else if (type.equals("dot-dash")) {
				resultSTUnderline = 10;
			} else if (type.equals("dash-dot-heavy")) {
				resultSTUnderline = 11;
			} else if (type.equals("dot-dot-dash")) {
				resultSTUnderline = 12;
			} else if (type.equals("dash-dot-dot-heavy")) {
				resultSTUnderline = 13;
			} else if (type.equals("wave")) {
				resultSTUnderline = 14;
			} else if (type.equals("wavy-heavy")) {
				resultSTUnderline = 15;
			} else if (type.equals("wavy-double")) {
				resultSTUnderline = 16;
			} else if (type.equals("none")) {
				resultSTUnderline = 17;
			} else {
				resultSTUnderline = 17;
			}
		}
		setType(resultSTUnderline);
	}

	/**
	 * Output shows the raw type code, for example type=17 for a new instance.
	 */
	public String toString() {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("[Underline : ");
		stringBuffer.append("type=").append(getType());
		stringBuffer.append(", color=").append(getColor());
		stringBuffer.append("]");

		return stringBuffer.toString();
	}

}
