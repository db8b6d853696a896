/*
 * Converts a parsed binary WordDoc into a W_wordDocument XML model. startDocument fixes the order:
 * fonts, then lists, styles and document properties, then the body. The body walk chains sections
 * so that each one starts where the previous one ended. Run and section properties are set on the
 * WordDoc before each XCSection is started, and one FieldInfo is shared by all sections.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.FontInfo;
import com.tf.write.filter.doc.SectionDocument;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.FFN;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.xmlmodel.w.W_defaultFonts;
import com.tf.write.filter.xmlmodel.w.W_font;
import com.tf.write.filter.xmlmodel.w.W_panose_1;
import com.tf.write.filter.xmlmodel.w.W_sig;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

public class XmlControl {

	/**
	 * Source document read from and target model written to; both are fixed at construction.
	 */
	WordDoc __worddoc;
	W_wordDocument __w_doc;

	public XmlControl(WordDoc worddoc_, W_wordDocument w_doc) {
		__worddoc = worddoc_;
		__w_doc = w_doc;
	}

	/**
	 * One FieldInfo instance goes to every XCSection, so field state can carry across section
	 * boundaries.
	 */
	private void controlBody() {
		FieldInfo finfo = new FieldInfo();
		TextOfOffset start = __worddoc.getTextOfOffset_section(0);
		TextOfOffset end = null;

		SectionDocument sect_cx = __worddoc.getSectDoc();
		final int sectionCount = sect_cx.size();

		for (int i = 0; i < sectionCount; i++) {

			// Run properties use the bound from getTextOfOffset_section_1, while section
			// properties use the separate bound from getTextOfOffset_section.
			TextOfOffset runEnd = __worddoc.getTextOfOffset_section_1(i + 1);
			__worddoc.getCharBound(runEnd.get_offset());
			__worddoc.setRunProperties(start, runEnd);
			end = __worddoc.getTextOfOffset_section(i + 1);
			SEP sep_ = sect_cx.getSEP(i);
			__worddoc.setSEP(sep_);
			__worddoc.setSectionProperties(start, end);
			if (JDebug.DUMP)
				dumpBound(i, start, end);

			new XCSection(__worddoc, __w_doc, i, finfo).startSection(start, end);
			// Chaining start to the previous end makes the sections contiguous; for three sections
			// the bounds are [0,1], [1,2] and [2,3] in section-offset terms.
			start = end;
		}

		// end stays null only if the loop never ran, that is when sectionCount is zero or less;
		// then index is sectionCount - 1, for example -1 with zero sections, and end is looked up
		// at index + 1.
		if (end == null) {
			final int index = sectionCount - 1;
			end = __worddoc.getTextOfOffset_section(index + 1);
			SEP sep_ = sect_cx.getSEP(index);
			__worddoc.setSEP(sep_);
			__worddoc.setSectionProperties(start, end);
			if (JDebug.DUMP)
				dumpBound(index, start, end);

			new XCSection(__worddoc, __w_doc, index, finfo).startSection(start, end);
		}
	}

	/**
	 * Adds each non-null, valid FFN as a W_font, then sets the default fonts. If the font info is
	 * null or holds no fonts, nothing is added and no default fonts are set.
	 */
	private void controlFonts() {
		FontInfo fontinfo = __worddoc.getFontInfo();
		if (fontinfo == null)
			return;

		int len = fontinfo.count();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				FFN ffn_ = fontinfo.getFFN(i);
				if (ffn_ != null && ffn_.isVaild()) {
					W_panose_1 w_panose = new W_panose_1(ffn_._panose);
					W_sig w_sig = new W_sig(ffn_.get_sig_usb_0(), ffn_.get_sig_usb_1(), ffn_
							.get_sig_usb_2(), ffn_.get_sig_usb_3(), ffn_.get_sig_csb_0(), ffn_
							.get_sig_csb_1());

					W_font w_font = new W_font(ffn_.getFontName(), 
												ffn_.getAltFontName(), 
												ffn_._chs, 
												ffn_.get_ff(),
												w_panose, 
												w_sig);
					w_font.set_pitch(ffn_.get_prq());
					// The notTrueType flag is written only when it is true and is otherwise left
					// at the W_font default.
					if (ffn_.isNotTrueType()) {
						w_font.set_notTrueType(ffn_.isNotTrueType());
					}
					__w_doc.addFont(w_font);
				}
			}

			// The standard style font indexes map in order to ascii, fareast and hAnsi; the
			// complex-script entry is set only when the array has a fourth element.
			int[] stdfonts = __worddoc.getStyles().get_stshi().get_rgftcStandardChpStsh();

			W_defaultFonts w_def_fonts = new W_defaultFonts();
			w_def_fonts.set_ascii(fontinfo.getFontName(stdfonts[0]));
			w_def_fonts.set_fareast(fontinfo.getFontName(stdfonts[1]));
			w_def_fonts.set_h_ansi(fontinfo.getFontName(stdfonts[2]));

			if (stdfonts.length > 3)
				w_def_fonts.set_cs(fontinfo.getFontName(stdfonts[3]));

			__w_doc.get_fonts().set_defaultFonts(w_def_fonts);

		}
	}

	/**
	 * List properties are removed from the WordDoc right after the lists have been written.
	 */
	private void controlLists() {
		XCLists lists = new XCLists(__worddoc, __w_doc);
		lists.startLists();
		__worddoc.deleteListProperties();

	}

	private void controlStyles() {
		XCStyles styles = new XCStyles(__worddoc, __w_doc);
		styles.startStyles();
	}

	/**
	 * Offsets print in hex, so an offset of 1024 shows as 400.
	 */
	private void dumpBound(int secs, TextOfOffset start, TextOfOffset end) {
		if (JDebug.DUMP) {
			System.out.println("---------" + secs);
			System.out.println("section  start( " + start.get_iPCD() + " ) : "
					+ Integer.toHexString(start.get_offset()) + "  end( " + end.get_iPCD()
					+ " ) : " + Integer.toHexString(end.get_offset()));
		}
	}

	private void setDocPr() {
		new XCDocPr().setDocPr(__worddoc, __w_doc);
	}

	/**
	 * Fonts and lists are converted before styles and the body, because later steps may refer to
	 * them by name or id.
	 */
	public void startDocument() {
		controlFonts();
		controlLists();
		controlStyles();
		setDocPr();
		controlBody();
	}

}
