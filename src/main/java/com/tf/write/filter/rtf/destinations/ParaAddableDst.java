package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;

/**
 * A destination whose text is paragraphs: the body, a header or footer, a note, a comment. Its
 * PAR builds the paragraphs and tables; the subclass decides where they go.
 */
public abstract class ParaAddableDst extends Destination {

	protected PAR par;

	public ParaAddableDst(RTFReader reader) {
		super(reader);
		par = new PAR(reader, this);
	}

	/** takes the PAR's finished paragraph (getPARA) */
	public abstract void addParagraph();

	/** takes the PAR's finished table (get_table) */
	public abstract void addTable();

	/** a paragraph starts (\pard) */
	public abstract void initParagraph();

	public abstract boolean isHdrFtr();

	public PAR getPAR() {
		return par;
	}

	@Override
	public void begingroup() {
		par.begingroup();
	}

	@Override
	public void endgroup() {
		par.endgroup();
	}

	@Override
	public void open() {
		par.open();
	}

	@Override
	public void close() {
		par.close();
	}

	@Override
	public boolean handleControlWord(ControlWord cw) {
		return par.handleControlWord(cw);
	}

	@Override
	public boolean handleControlWord(ControlWord cw, int param) {
		return par.handleControlWord(cw, param);
	}

	@Override
	public void handleText(String text) {
		par.handleText(text);
	}

	@Override
	public void handleBytes(byte[] bytes) {
		par.handleBytes(bytes);
	}

	@Override
	public void handleUnicode(int unicode) {
		par.handleUnicode(unicode);
	}

	@Override
	public boolean isUnicodeOccurred() {
		return par.isUnicodeOccurred();
	}

	@Override
	public void setUnicodeOccurred(boolean unicodeOccurred) {
		par.setUnicodeOccurred(unicodeOccurred);
	}
}
