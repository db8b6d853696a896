package com.tf.write.filter.rtf.destinations.field;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText2;

/**
 * {\field {\*\fldinst code}{\fldrslt result}}: written into the paragraph as a complex field,
 * a begin mark, the code, a separate mark, the result runs and an end mark. The result is read
 * by the paragraph destination itself.
 */
public class Dst_FIELD extends Destination {

	private static final int NONE = 0, INSTRUCTION = 1, RESULT = 2;

	private final PAR par;
	private int mode = NONE;
	private int depth = 0;
	private int modeDepth = 0;
	private boolean codeWritten = false;
	/** for each open group, whether its start was handed to the paragraph */
	private final java.util.ArrayList<Boolean> forwarded = new java.util.ArrayList<Boolean>();

	public Dst_FIELD(RTFReader reader, PAR par) {
		super(reader);
		this.par = par;
		par.increaseFieldNestLevel();
	}

	private void addFldChar(int type) {
		par.makeRUN().setContent(new W_fldChar(type));
		par.handleText(null);
	}

	/** the begin mark, the code and the separate mark, once */
	private void writeCode() {
		if (codeWritten)
			return;
		codeWritten = true;
		addFldChar(0);
		String code = getText();
		deleteText();
		if (code.length() > 0) {
			par.makeRUN().setContent(new W_instrText2(code));
			par.handleText(null);
		}
		addFldChar(1);
	}

	public void begingroup() {
		depth++;
		forwarded.add(Boolean.valueOf(mode == RESULT));
		if (mode == RESULT)
			par.begingroup();
	}

	public void endgroup() {
		if (!forwarded.isEmpty() && forwarded.remove(forwarded.size() - 1).booleanValue())
			par.endgroup();
		depth--;
		if (mode != NONE && depth < modeDepth) {
			if (mode == INSTRUCTION)
				writeCode();
			mode = NONE;
		}
	}

	public void open() {
	}

	public void close() {
		writeCode();
		addFldChar(2);
		par.decreaseFieldNestLevel();
	}

	public boolean handleControlWord(ControlWord cw) {
		switch (cw.getKey()) {
			case 0x1d0: // fldinst
				mode = INSTRUCTION;
				modeDepth = depth;
				return true;
			case 0x1d3: // fldrslt
				writeCode();
				mode = RESULT;
				modeDepth = depth;
				return true;
			default:
				return mode == RESULT ? par.handleControlWord(cw) : true;
		}
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return mode == RESULT ? par.handleControlWord(cw, param) : true;
	}

	public void handleText(String text) {
		if (mode == RESULT)
			par.handleText(text);
		else if (mode == INSTRUCTION)
			appendText(text);
	}

	@Override
	public void handleBytes(byte[] bytes) {
		if (mode == RESULT)
			par.handleBytes(bytes);
		else if (mode == INSTRUCTION)
			super.handleBytes(bytes);
	}

	@Override
	public void handleUnicode(int unicode) {
		if (mode == RESULT)
			par.handleUnicode(unicode);
		else if (mode == INSTRUCTION)
			super.handleUnicode(unicode);
	}
}
