package com.tf.write.filter.rtf.destinations.colortbl;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.XColor;

/**
 * The colour table: \redN\greenN\blueN; per entry. An entry with no components (the usual
 * first one) is the automatic colour.
 */
public class Dst_COLORTBL extends Destination {

	/** the colour of an empty entry, and of an index the table does not have */
	public static final XColor DEFAULT_COLOR = XColor.AUTO;

	private int red, green, blue;
	private boolean defined = false;

	public Dst_COLORTBL(RTFReader reader) {
		super(reader);
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
	}

	public boolean handleControlWord(ControlWord cw) {
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		switch (cw.getKey()) {
			case 0x3ce: // red
				red = param;
				break;
			case 0x220: // green
				green = param;
				break;
			case 0x78: // blue
				blue = param;
				break;
			default:
				return true;
		}
		defined = true;
		return true;
	}

	public void handleText(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == ';') {
				getReader().addColor(defined ? new XColor(red & 0xff, green & 0xff, blue & 0xff) : DEFAULT_COLOR);
				red = green = blue = 0;
				defined = false;
			}
		}
	}
}
