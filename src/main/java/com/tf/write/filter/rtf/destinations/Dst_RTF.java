/*
 * Parses the outermost RTF group. Control words either open a sub-destination through
 * reader.changeDestination, or set section, code page or default-font state here. Words not
 * handled here go to PAR through super and then to DOP. Paragraphs and tables that PAR finishes
 * come back through addParagraph and addTable and are collected in the current WX_sect. The body
 * receives a section only at \sect or at close. The nested destinations keep per-entry state
 * between words and commit each entry when they read ';' or when depth falls below a recorded
 * group depth.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.common.i18n.CodePage;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.colortbl.Dst_COLORTBL;
import com.tf.write.filter.rtf.destinations.comment.Dst_ANNOTATION;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_FOOTNOTE;
import com.tf.write.filter.rtf.destinations.generator.Dst_GENERATOR;
import com.tf.write.filter.rtf.destinations.hdrftr.Dst_Hdr;
import com.tf.write.filter.rtf.destinations.info.Dst_INFO;
import com.tf.write.filter.rtf.destinations.list.Dst_LISTTABLE;
import com.tf.write.filter.rtf.destinations.stylesheet.Dst_STYLESHEET;
import com.tf.write.filter.rtf.util.CPGUtility;
import com.tf.write.filter.xmlmodel.w.W_font;
import com.tf.write.filter.xmlmodel.w.W_hdr;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_panose_1;
import com.tf.write.filter.xmlmodel.w.W_pgMar;
import com.tf.write.filter.xmlmodel.w.W_pgSz;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.filter.xmlmodel.wx.WX_sect;

/**
 * The root destination: the document body. Its paragraphs and tables go into the current
 * section. It reads the document-level groups itself (font table, colour table, style sheet,
 * list tables, info, headers and footers, notes, comments), hands the document properties to
 * DOP, keeps the section properties and starts a new section at \sect.
 */
public class Dst_RTF extends ParaAddableDst {

	/**
	 * Must be created before defaultSectPr runs in the constructor, because defaultSectPr reads
	 * the paper size and margins from it.
	 */
	private final DOP dop;
	private final W_wordDocument wordDocument;

	/**
	 * Collects the paragraph-level elements of the section being read; it reaches the body only in
	 * endSection or close.
	 */
	private WX_sect section = new WX_sect();
	/**
	 * The properties stored with the current section: replaced by \sectd, and cloned at \sect so
	 * the next section starts from the same values.
	 */
	private W_sectPr sectPr;

	/**
	 * Stays 0 when the document has no \deff.
	 */
	private int deff = 0;
	/**
	 * -1 means the document gave no such word.
	 */
	private int stshfdbch = -1, stshfhich = -1, stshfloch = -1;

	/** the comment initials and author read before the next \annotation */
	private String atnInitials, atnAuthor;

	public Dst_RTF(RTFReader reader) {
		super(reader);
		wordDocument = reader.getWordDocument();
		dop = new DOP(reader);
		sectPr = defaultSectPr();
	}

	public DOP getDOP() {
		return dop;
	}

	/** the default font (\deff) */
	public int getDeff() {
		return deff;
	}

	public int getStshfdbch() {
		return stshfdbch;
	}

	public int getStshfhich() {
		return stshfhich;
	}

	public int getStshfloch() {
		return stshfloch;
	}

	/** a section with the document's page size and margins */
	private W_sectPr defaultSectPr() {
		W_sectPr pr = new W_sectPr();
		W_pgSz pgSz = new W_pgSz();
		// Takes the DOP values current at the time of the call; the two-argument handleControlWord
		// rebuilds this when DOP changes before any content.
		pgSz.set_w(dop.get_paperw());
		pgSz.set_h(dop.get_paperh());
		pr.set_pgSz(pgSz);
		W_pgMar pgMar = new W_pgMar();
		pgMar.set_top(dop.get_margt());
		pgMar.set_bottom(dop.get_margb());
		pgMar.set_left(dop.get_margl());
		pgMar.set_right(dop.get_margr());
		pgMar.set_gutter(dop.get_gutter());
		pr.set_pgMar(pgMar);
		return pr;
	}

	/** ends the current section at \sect; the next one keeps its properties */
	private void endSection() {
		// The pending table and paragraph are flushed first, so their content lands in the section
		// being closed rather than in the next one.
		par.handleRemainTable();
		par.handleRemainParagraph();
		section.set_sectPr(sectPr);
		wordDocument.get_body().add_section(section);
		section = new WX_sect();
		// \sect does not reset section properties, so the next section starts from a clone of
		// those just stored; only \sectd restores the document defaults.
		sectPr = (W_sectPr) sectPr.clone();
	}

	@Override
	public void close() {
		// PAR is closed first, so anything it still hands over on close lands in this last section
		// before the section is added to the body.
		super.close();
		section.set_sectPr(sectPr);
		wordDocument.get_body().add_section(section);
	}

	public void addParagraph() {
		// A paragraph inside a table row goes to PAR's table handling; the table reaches the
		// section later, through addTable.
		if (par.isInTbl()) {
			par.handleTblPara();
		} else {
			section.addParaLevelElement(par.getPARA());
		}
		// Cleared after handing over, so the same paragraph is not added again.
		par.setPARA(null);
	}

	public void addTable() {
		section.addParaLevelElement(par.get_table());
		par.set_table(null);
	}

	public void initParagraph() {
		par.set_borders(null);
	}

	public boolean isHdrFtr() {
		return false;
	}

	/** a header or footer of the current section; type 1 odd, 2 even, 4 first page */
	private void header(boolean isHeader, int type) {
		// The header or footer is attached to sectPr before its content is read; Dst_Hdr fills it
		// in. For example, \headerl gives header(true, 2).
		W_hdr hdr = new W_hdr(isHeader);
		hdr.set_type(type);
		if (isHeader)
			sectPr.add_header(hdr);
		else
			sectPr.add_footer(hdr);
		Dst_Hdr dst = new Dst_Hdr(getReader());
		dst.set_hdr(hdr);
		getReader().changeDestination(dst);
	}

	@Override
	public boolean handleControlWord(ControlWord cw) {
		RTFReader reader = getReader();
		switch (cw.getKey()) {
			case 0x3e9: // rtf
				return true;
			case 0x43: // ansi
			case 0x29f: // mac
			case 0x2fe: // pc
			case 0x2ff: // pca
				// The control word's key itself is passed as the character-set id.
				reader.setCharacterSet(cw.getKey());
				return true;
			case 0x1dd: // fonttbl
				reader.changeDestination(new FontTable(reader));
				return true;
			case 0x101: // colortbl
				reader.changeDestination(new Dst_COLORTBL(reader));
				return true;
			case 0x479: // stylesheet
				reader.changeDestination(new Dst_STYLESHEET(reader));
				return true;
			case 0x28c: // listtable
				reader.changeDestination(new Dst_LISTTABLE(reader));
				return true;
			case 0x286: // listoverridetable
				reader.changeDestination(new ListOverrideTable(reader));
				return true;
			case 0x240: // info
				reader.changeDestination(new Dst_INFO(reader, wordDocument.get_oDocumentProperties()));
				return true;
			case 0x21f: // generator
				reader.changeDestination(new Dst_GENERATOR(reader, wordDocument.get_oDocumentProperties()));
				return true;
			case 0x3da: // revtbl
				reader.changeDestination(new AuthorTable(reader));
				return true;
			case 0x225: // header
			case 0x228: // headerr
				// Plain \header and \headerr both give type 1.
				header(true, 1);
				return true;
			case 0x227: // headerl
				header(true, 2);
				return true;
			case 0x226: // headerf
				header(true, 4);
				return true;
			case 0x1de: // footer
			case 0x1e1: // footerr
				header(false, 1);
				return true;
			case 0x1e0: // footerl
				header(false, 2);
				return true;
			case 0x1df: // footerf
				header(false, 4);
				return true;
			case 0x1e3: // footnote
				reader.changeDestination(new Dst_FOOTNOTE(reader, par));
				return true;
			// Accepted so that it does not fall through to PAR or DOP.
			case 0xc8: // chftn: the note run is the reference
				return true;
			case 0x50: // atnid
				// The group's text becomes atnInitials when TextGroup closes; \atnauthor below
				// fills atnAuthor the same way.
				reader.changeDestination(new TextGroup(reader, true));
				return true;
			case 0x4d: // atnauthor
				reader.changeDestination(new TextGroup(reader, false));
				return true;
			case 0x41: // annotation
				reader.changeDestination(new Dst_ANNOTATION(reader, par, atnInitials, atnAuthor));
				// Reset after use, so a later annotation without its own \atnid or \atnauthor gets
				// null instead of the previous values.
				atnInitials = null;
				atnAuthor = null;
				return true;
			case 0x41b: // sectd
				// A new object: headers, footers and title-page flags added to the previous sectPr
				// are not carried over.
				sectPr = defaultSectPr();
				return true;
			case 0x41a: // sect
				endSection();
				return true;
			case 0x49c: // titlepg
				sectPr.set_titlePg(true);
				return true;
			case 0x290: // lndscpsxn
				if (sectPr.get_pgSz() != null)
					sectPr.get_pgSz().set_orient(1);
				return true;
			default:
				break;
		}
		// Order of fallback: section and table words above, then paragraph and character words in
		// PAR, then document properties; false only if none of them takes the word.
		if (super.handleControlWord(cw))
			return true;
		// what the paragraph does not take may be a document property
		return dop.handleControlWord(cw);
	}

	@Override
	public boolean handleControlWord(ControlWord cw, int param) {
		RTFReader reader = getReader();
		switch (cw.getKey()) {
			case 0x3e9: // rtf1
				return true;
			case 0x44: // ansicpg
				// The code page is always recorded; the charset changes only when CodePage knows a
				// Java name for it, otherwise the earlier one stays.
				reader.setCodePage(param);
				String charset = CodePage.toJavaCharsetName(param);
				if (charset != null)
					reader.setCharset(charset);
				return true;
			case 0x117: // deff
				// Read back through getDeff.
				deff = param;
				return true;
			case 0x476: // stshfdbch
				stshfdbch = param;
				return true;
			case 0x477: // stshfhich
				stshfhich = param;
				return true;
			case 0x478: // stshfloch
				stshfloch = param;
				return true;
			case 0x336: // pgwsxn
				// pgSz() and pgMar() create the element when sectPr has none.
				pgSz().set_w(param);
				return true;
			case 0x308: // pghsxn
				pgSz().set_h(param);
				return true;
			case 0x2a6: // marglsxn
				pgMar().set_left(param);
				return true;
			case 0x2a9: // margrsxn
				pgMar().set_right(param);
				return true;
			case 0x2ab: // margtsxn
				pgMar().set_top(param);
				return true;
			case 0x2a4: // margbsxn
				pgMar().set_bottom(param);
				return true;
			case 0x229: // headery
				pgMar().set_header(param);
				return true;
			case 0x1e2: // footery
				pgMar().set_footer(param);
				return true;
			default:
				break;
		}
		if (super.handleControlWord(cw, param))
			return true;
		// A word DOP takes may change the paper size or margins.
		boolean handled = dop.handleControlWord(cw, param);
		// the document's page size and margins are the defaults of the first section
		if (handled && section.getParaLevelElement().isEmpty() && wordDocument.get_body().countSection() == 0)
			sectPr = defaultSectPr();
		return handled;
	}

	/**
	 * Creates the element on first use, so section words work even after sectPr has lost it.
	 */
	private W_pgSz pgSz() {
		if (sectPr.get_pgSz() == null)
			sectPr.set_pgSz(new W_pgSz());
		return sectPr.get_pgSz();
	}

	private W_pgMar pgMar() {
		if (sectPr.get_pgMar() == null)
			sectPr.set_pgMar(new W_pgMar());
		return sectPr.get_pgMar();
	}

	/**
	 * A group that only gives text: the comment initials (\atnid) or author (\atnauthor).
	 */
	private class TextGroup extends Destination {

		/**
		 * true for \atnid, false for \atnauthor.
		 */
		private final boolean initials;

		TextGroup(RTFReader reader, boolean initials) {
			super(reader);
			this.initials = initials;
		}

		public void begingroup() {
		}

		public void endgroup() {
		}

		public void open() {
		}

		/**
		 * Writes the gathered text into the enclosing Dst_RTF's fields; control words inside the
		 * group are swallowed, so only plain text counts.
		 */
		public void close() {
			if (initials)
				atnInitials = getText();
			else
				atnAuthor = getText();
		}

		public boolean handleControlWord(ControlWord cw) {
			return true;
		}

		public boolean handleControlWord(ControlWord cw, int param) {
			return true;
		}

		public void handleText(String text) {
			appendText(text);
		}
	}

	/**
	 * The revision author table (\revtbl): one name per entry, ended by ';'.
	 */
	private static class AuthorTable extends Destination {

		AuthorTable(RTFReader reader) {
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
			return true;
		}

		public void handleText(String text) {
			// Text may arrive in pieces, so the name is built across calls; each ';' adds the
			// trimmed name and clears the buffer. Example: "Ann; Bob;" adds "Ann" and "Bob". Text
			// after the last ';' is never added.
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == ';') {
					getReader().addAuthor(getText().trim());
					deleteText();
				} else {
					appendText(String.valueOf(c));
				}
			}
		}
	}

	/**
	 * The font table: per entry \fN, a family word, \fcharsetN, \fprqN, optional {\*\panose}
	 * and {\*\falt} groups, and the name ended by ';'.
	 */
	private static class FontTable extends Destination {

		/**
		 * The kind of text being read: the font name, the hex digits of {\*\panose}, or the
		 * alternative name from {\*\falt}.
		 */
		private static final int NAME = 0, PANOSE = 1, ALT = 2;

		/**
		 * Per-entry defaults; addFont restores them after each font, except id, which the next \f
		 * sets.
		 */
		private int id = 0, charset = -1, pitch = 2;
		private String family = null, alt = null, panose = null;
		/**
		 * modeDepth is the depth at which \panose or \falt was read, inside its own group.
		 */
		private int mode = NAME, depth = 0, modeDepth = 0;
		private final StringBuilder part = new StringBuilder();

		FontTable(RTFReader reader) {
			super(reader);
		}

		public void begingroup() {
			depth++;
		}

		public void endgroup() {
			depth--;
			// If \panose is read at depth 2, the brace that closes its group brings depth to 1,
			// below modeDepth. The gathered text is then stored and names are read again.
			if (mode != NAME && depth < modeDepth) {
				if (mode == PANOSE)
					panose = part.toString().trim();
				else
					alt = part.toString().trim();
				part.setLength(0);
				mode = NAME;
			}
		}

		public void open() {
		}

		public void close() {
			// Adds a last entry whose name has no closing ';'.
			if (getText().trim().length() > 0)
				addFont();
		}

		private void addFont() {
			String name = getText().trim();
			deleteText();
			W_panose_1 pan = null;
			// Only a 20-digit value is converted: each two hex digits become one byte, so
			// "020B0604020202020204" gives 0x02, 0x0B, 0x06 and so on. Any other length leaves the
			// panose null.
			if (panose != null && panose.length() == 20) {
				byte[] b = new byte[10];
				for (int i = 0; i < 10; i++)
					b[i] = (byte) Integer.parseInt(panose.substring(i * 2, i * 2 + 2), 16);
				pan = new W_panose_1(b);
			}
			W_font font = new W_font(name, alt, charset, family, pan, pitch, null);
			getReader().putFont(id, font);
			charset = -1;
			pitch = 2;
			family = null;
			alt = null;
			panose = null;
		}

		/**
		 * Every word returns true, so nothing inside the table reaches another handler; family
		 * words not listed are ignored.
		 */
		public boolean handleControlWord(ControlWord cw) {
			switch (cw.getKey()) {
				case 0x2f8: // panose
					mode = PANOSE;
					modeDepth = depth;
					break;
				case 0x1a9: // falt
					mode = ALT;
					modeDepth = depth;
					break;
				// \fnil, \ftech and \fbidi all map to "Auto".
				case 0x1d9: family = "Auto"; break;       // fnil
				case 0x1f1: family = "Roman"; break;      // froman
				case 0x1f6: family = "Swiss"; break;      // fswiss
				case 0x1d5: family = "Modern"; break;     // fmodern
				case 0x1f5: family = "Script"; break;     // fscript
				case 0x1b0: family = "Decorative"; break; // fdecor
				case 0x578: family = "Auto"; break;       // ftech
				case 0x1ad: family = "Auto"; break;       // fbidi
				default:
					break;
			}
			return true;
		}

		public boolean handleControlWord(ControlWord cw, int param) {
			switch (cw.getKey()) {
				case 0x1a4: // f
					id = param;
					break;
				case 0x1af: // fcharset
					charset = param;
					break;
				case 0x1e9: // fprq
					pitch = param;
					break;
				default:
					break;
			}
			return true;
		}

		@Override
		public void handleBytes(byte[] bytes) {
			// Uses the charset of the current entry's \fcharset when one was read, otherwise the
			// document charset.
			String s = CPGUtility.bytesToUnicode(bytes, charset >= 0
					? CPGUtility.fontCharsetCode2JavaCharsetName(charset) : getReader().getCharset());
			handleText(s);
		}

		public void handleText(String text) {
			// Inside a panose or falt group all text, including ';', goes to part, so a ';' there
			// does not end the font.
			if (mode != NAME) {
				part.append(text);
				return;
			}
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == ';')
					addFont();
				else
					appendText(String.valueOf(c));
			}
		}
	}

	/**
	 * The list override table: per \listoverride, \listidN names the list definition and \lsN
	 * the number paragraphs use (\ls) for it.
	 */
	private static class ListOverrideTable extends Destination {

		/**
		 * listId and ls are reset at each \listoverride.
		 */
		private int listId = 0, ls = 0, depth = 0, overrideDepth = 0;
		private boolean inOverride = false;

		ListOverrideTable(RTFReader reader) {
			super(reader);
		}

		public void begingroup() {
			depth++;
		}

		public void endgroup() {
			depth--;
			// Leaving the group that held \listoverride commits the entry. A list is added only
			// when the reader knows the definition for listId and ls is positive.
			if (inOverride && depth < overrideDepth) {
				W_listDef def = getReader().getListDef(listId);
				if (def != null && ls > 0) {
					W_list list = new W_list();
					list.set_ilfo(ls);
					// Links the override number (ilfo) to the definition's own id (ilst).
					list.set_ilst(def.get_listDefId());
					getReader().addList(ls, list);
				}
				inOverride = false;
			}
		}

		public void open() {
		}

		public void close() {
		}

		public boolean handleControlWord(ControlWord cw) {
			if (cw.getKey() == 0x282) { // listoverride
				inOverride = true;
				// The depth at which the entry began; endgroup compares against it.
				overrideDepth = depth;
				listId = 0;
				ls = 0;
			}
			return true;
		}

		public boolean handleControlWord(ControlWord cw, int param) {
			if (cw.getKey() == 0x27f) // listid
				listId = param;
			else if (cw.getKey() == 0x294) // ls
				ls = param;
			return true;
		}

		/**
		 * The table holds no text that matters; any text is dropped.
		 */
		public void handleText(String text) {
		}
	}
}
