package com.tf.write.filter.doc;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.PartialRoBinary;
import com.seltatec.io.RoBinary;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.filter.DFConverter;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordReader;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.IWriteImporter;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.doc.drawing.InLinePictureMgr;
import com.tf.write.filter.doc.drawing.WordRecordConverter;
import com.tf.write.filter.doc.structure.CFIB;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.DOP;
import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.doc.xmlcontrol.XmlControl;
import com.tf.write.filter.drawing.DrawingDoc;
import com.tf.write.filter.drawing.Page;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.model.Document;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The importer of Word 97-2003 binary documents (.doc). It reads the streams through DocReader
 * (decrypting them when the file has a password), then the piece table, the formatting (the CHPX
 * and PAPX pages, styles, sections, lists, fonts, fields, notes, comments and bookmarks), and
 * XmlControl turns the text into a W_wordDocument, which getXmlSource hands on as WordML.
 * <p>
 * A position in the text is a TextOfOffset: the file offset of the character in the WordDocument
 * stream, the index of its piece and its character position (CP). A position at the end of a
 * piece is given as the start of the next piece.
 */
public class WordDoc implements IWriteImporter {

	// fc/lcb pairs of the FIB, at 154 + 8 * index
	private static final int FC_STSHF = 162;
	private static final int FC_PLCFFNDREF = 170;
	private static final int FC_PLCFFNDTXT = 178;
	private static final int FC_PLCFANDREF = 186;
	private static final int FC_PLCFANDTXT = 194;
	private static final int FC_PLCFSED = 202;
	private static final int FC_PLCFHDD = 242;
	private static final int FC_PLCFBTECHPX = 250;
	private static final int FC_PLCFBTEPAPX = 258;
	private static final int FC_STTBFFFN = 274;
	private static final int FC_PLCFFLDMOM = 282;
	private static final int FC_PLCFFLDHDR = 290;
	private static final int FC_PLCFFLDFTN = 298;
	private static final int FC_PLCFFLDATN = 306;
	private static final int FC_STTBFBKMK = 322;
	private static final int FC_PLCFBKF = 330;
	private static final int FC_PLCFBKL = 338;
	private static final int FC_DOP = 402;
	private static final int FC_STTBFASSOC = 410;
	private static final int FC_CLX = 418;
	private static final int FC_GRPXSTATNOWNERS = 442;
	private static final int FC_PLCSPAMOM = 474;
	private static final int FC_PLCSPAHDR = 482;
	private static final int FC_PLCFATNBKF = 490;
	private static final int FC_PLCFATNBKL = 498;
	private static final int FC_DGGINFO = 554;
	private static final int FC_PLCFENDREF = 522;
	private static final int FC_PLCFENDTXT = 530;
	private static final int FC_PLCFFLDEDN = 538;
	private static final int FC_STTBFRMARK = 562;
	private static final int FC_PLCFTXBXTXT = 602;
	private static final int FC_PLCFFLDTXBX = 610;
	private static final int FC_PLCFHDRTXBXTXT = 618;
	private static final int FC_PLCFFLDHDRTXBX = 626;
	private static final int FC_PLCFLST = 738;
	private static final int FC_PLFLFO = 746;
	private static final int FC_STTBLISTNAMES = 890;
	private static final int FC_STTBRGTPLC = 922;
	private static final int FC_RGDOFR = 946;

	/** The document properties (footnote and endnote settings, compatibility options). */
	public DOP m_Dop = new DOP();

	private DocReader _docReader;
	private CFIB _fib;
	private Struct _main;
	private Struct _table;
	private Struct _data;
	private DocumentSession _session;

	private STDsMgr _styles = new STDsMgr();
	private FontInfo _fontInfo = new FontInfo();
	private SectionDocument _sectDoc = new SectionDocument();
	private ListInfo _listDoc;
	private ShapeDocument _shapeDoc = new ShapeDocument(this);
	private FtnEdnDocument _ftnEdnDoc = new FtnEdnDocument(this);
	private AnnotationDocument _atnDoc = new AnnotationDocument(this);
	private BookmarkDocument _bookmarkDoc = new BookmarkDocument();
	private FieldDocument _fieldDoc = new FieldDocument(this);
	private TextboxDocument _txbxDoc = new TextboxDocument();
	private Sttbfs _sttbfs = new Sttbfs();
	private SttbfAssocInfo _sttbfAssoc = new SttbfAssocInfo();
	private DrawingDoc _drawing;
	private InLinePictureMgr _drawingMgr;

	private CHP _chp = new CHP();
	private PAP _pap = new PAP(this);
	private TAP _tap = new TAP();
	private SEP _sep = new SEP();

	private int _atnId = 0;
	private int[] _hdd = new int[0];
	private boolean _pasteMode;
	private byte[] _xml;

	// the piece table
	private int[] _pcdCp = new int[0];
	private int[] _pcdFc = new int[0];
	private boolean[] _pcdByte = new boolean[0];
	private int[] _pcdPrm = new int[0];
	private List<byte[]> _grpprls = new ArrayList<byte[]>();

	// formatting runs of the CHPX and PAPX pages: [fcStart, fcEnd) and the grpprl of each
	private final List<int[]> _chpxRuns = new ArrayList<int[]>();
	private final List<byte[]> _chpxGrpprls = new ArrayList<byte[]>();
	private final List<int[]> _papxRuns = new ArrayList<int[]>();
	private final List<byte[]> _papxGrpprls = new ArrayList<byte[]>();

	public WordDoc() {
	}

	// ---------------------------------------------------------------- IWriteImporter

	public void readContent(RoBinary binary, DocumentSession session, String fileName, IDocPassword pwd)
			throws ImportException {
		_session = session;
		try {
			_docReader = new DocReader(binary, session, fileName, pwd);
			_docReader.readSubStream();
			_fib = _docReader.getFIB();
			_main = _docReader.getMainStruct();
			_table = _docReader.getTableStruct();
			_data = _docReader.getDataStruct();
			readStructures();
			W_wordDocument wdoc = new W_wordDocument();
			new XmlControl(this, wdoc).startDocument();
			wdoc.setPasteMode(_pasteMode);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			SimpleXmlSerializer xmls = new SimpleXmlSerializer(out);
			wdoc.exportXML(xmls);
			out.flush();
			_xml = out.toByteArray();
		} catch (DocException e) {
			// 11: no password given or the password refused; the user cancelled
			throw new ImportException(e.getType() == 11 ? 3 : 1);
		} catch (IOException e) {
			throw new ImportException(1);
		} catch (InvalidFormatException e) {
			throw new ImportException(1);
		}
	}

	public void readContent(InputStream is, DocumentSession session, String fileName, IDocPassword pwd)
			throws ImportException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) > 0)
				out.write(buf, 0, n);
			readContent(RoBinary.createByteArrayBinary(out.toByteArray()), session, fileName, pwd);
		} catch (IOException e) {
			throw new ImportException(1);
		}
	}

	public void readContent(InputStream is, DocumentSession session, Document document) throws ImportException {
		throw new AssertionError("not supported");
	}

	public InputStream getXmlSource() throws IOException, InvalidFormatException {
		return new ByteArrayInputStream(_xml == null ? new byte[0] : _xml);
	}

	public Hashtable getDataTable() {
		return null;
	}

	public IDrawingGroupContainer getDrawingGroupContainer() {
		return _drawing;
	}

	public boolean isPasteMode() {
		return _pasteMode;
	}

	public void setPasteMode(boolean p) {
		_pasteMode = p;
	}

	public boolean isDirectConversion() {
		return false;
	}

	public void closeImporter() {
		_main = _table = _data = null;
	}

	// ---------------------------------------------------------------- reading

	private int fc(int off) {
		return (int) _fib.get_fc(off);
	}

	private int lcb(int off) {
		return (int) _fib.get_lcb(off);
	}

	private void readStructures() throws DocException {
		readPieceTable();
		readFkps(FC_PLCFBTECHPX, true);
		readFkps(FC_PLCFBTEPAPX, false);

		if (lcb(FC_DOP) > 0)
			m_Dop.setData(_table, fc(FC_DOP), fc(FC_DOP) + lcb(FC_DOP));
		if (lcb(FC_STSHF) > 0)
			_styles.setSTDs(_table, fc(FC_STSHF), fc(FC_STSHF) + lcb(FC_STSHF), this);
		if (lcb(FC_STTBFFFN) > 0)
			_fontInfo.setData(_table, fc(FC_STTBFFFN));
		if (lcb(FC_PLCFSED) > 0)
			_sectDoc.setData(_main, _table, fc(FC_PLCFSED), (lcb(FC_PLCFSED) - 4) / 16, _sep);
		else
			throw new DocException(3);

		if (lcb(FC_PLCFLST) > 0 && lcb(FC_PLFLFO) > 0) {
			_listDoc = new ListInfo();
			int lfo = fc(FC_PLFLFO);
			int lfoCount = (int) _table.getINT32At(lfo);
			_listDoc.setData(_table, fc(FC_PLCFLST), lfo, lfo + 4 + lfoCount * 16, lcb(FC_PLCFLST));
			if (lcb(FC_STTBLISTNAMES) > 0)
				_listDoc.setDataSttbfListName(_table, fc(FC_STTBLISTNAMES));
			else
				_listDoc._m_ListNames = new Vector();
			if (lcb(FC_STTBRGTPLC) > 0)
				_listDoc.setData_lvl_tplc(_table, fc(FC_STTBRGTPLC));
			if (lcb(FC_RGDOFR) > 0)
				_listDoc.setData_listStyleLinks(_table, fc(FC_RGDOFR));
		}

		if (lcb(FC_PLCFHDD) > 0) {
			int n = lcb(FC_PLCFHDD) / 4;
			_hdd = new int[n];
			for (int i = 0; i < n; i++)
				_hdd[i] = (int) _table.getUINT32At(fc(FC_PLCFHDD) + i * 4);
		}

		_fieldDoc.setDataFLD(_table, fc(FC_PLCFFLDMOM), plcCount(FC_PLCFFLDMOM, 2));
		_fieldDoc.setDataFLDHdr(_table, fc(FC_PLCFFLDHDR), plcCount(FC_PLCFFLDHDR, 2));
		_fieldDoc.setDataFLDFtn(_table, fc(FC_PLCFFLDFTN), plcCount(FC_PLCFFLDFTN, 2));
		_fieldDoc.setDataFLDAtn(_table, fc(FC_PLCFFLDATN), plcCount(FC_PLCFFLDATN, 2));
		_fieldDoc.setDataFLDEdn(_table, fc(FC_PLCFFLDEDN), plcCount(FC_PLCFFLDEDN, 2));
		_fieldDoc.setDataFLDMcr(_table, 0, 0);
		_fieldDoc.setDataFldTxbx(_table, fc(FC_PLCFFLDTXBX), plcCount(FC_PLCFFLDTXBX, 2));
		_fieldDoc.setDataFldHdrTxbx(_table, fc(FC_PLCFFLDHDRTXBX), plcCount(FC_PLCFFLDHDRTXBX, 2));

		if (lcb(FC_PLCFFNDREF) > 0) {
			_ftnEdnDoc.setDataFtnRef(_table, fc(FC_PLCFFNDREF), plcCount(FC_PLCFFNDREF, 2));
			_ftnEdnDoc.setDataFtnTxt(_table, fc(FC_PLCFFNDTXT), plcCount(FC_PLCFFNDTXT, 0) + 1);
		}
		if (lcb(FC_PLCFENDREF) > 0) {
			_ftnEdnDoc.setDataEdnRef(_table, fc(FC_PLCFENDREF), plcCount(FC_PLCFENDREF, 2));
			_ftnEdnDoc.setDataEdnTxt(_table, fc(FC_PLCFENDTXT), plcCount(FC_PLCFENDTXT, 0) + 1);
		}

		if (lcb(FC_PLCFANDREF) > 0) {
			_atnDoc.setDataAntRef(_table, fc(FC_PLCFANDREF), plcCount(FC_PLCFANDREF, 30));
			_atnDoc.setDataAtnTxt(_table, fc(FC_PLCFANDTXT), lcb(FC_PLCFANDTXT) / 4);
		}
		if (lcb(FC_GRPXSTATNOWNERS) > 0)
			_atnDoc.setGrpXstAtnOwners(_table, fc(FC_GRPXSTATNOWNERS),
					fc(FC_GRPXSTATNOWNERS) + lcb(FC_GRPXSTATNOWNERS));

		if (lcb(FC_PLCFBKF) > 0) {
			_bookmarkDoc.setDataSTTBF(_table, fc(FC_STTBFBKMK));
			_bookmarkDoc.setDataBKF(_table, fc(FC_PLCFBKF), plcCount(FC_PLCFBKF, 4));
			_bookmarkDoc.setDataBKL(_table, fc(FC_PLCFBKL), lcb(FC_PLCFBKL) / 4);
		}
		if (lcb(FC_PLCFATNBKF) > 0) {
			_bookmarkDoc.setDataAtnBKF(_table, fc(FC_PLCFATNBKF), plcCount(FC_PLCFATNBKF, 4));
			_bookmarkDoc.setDataAtnBKL(_table, fc(FC_PLCFATNBKL), lcb(FC_PLCFATNBKL) / 4);
		}
		_bookmarkDoc.setAtnInfo();

		if (lcb(FC_PLCSPAMOM) > 0)
			_shapeDoc.setData(_table, fc(FC_PLCSPAMOM), plcCount(FC_PLCSPAMOM, 26));
		if (lcb(FC_PLCSPAHDR) > 0)
			_shapeDoc.setDataHdr(_table, fc(FC_PLCSPAHDR), plcCount(FC_PLCSPAHDR, 26));
		if (lcb(FC_DGGINFO) > 0)
			readDrawing(fc(FC_DGGINFO), fc(FC_DGGINFO) + lcb(FC_DGGINFO));
		if (lcb(FC_PLCFTXBXTXT) > 0)
			_txbxDoc.setDataTextBox(_table, fc(FC_PLCFTXBXTXT), plcCount(FC_PLCFTXBXTXT, 22));
		if (lcb(FC_PLCFHDRTXBXTXT) > 0)
			_txbxDoc.setDataTextBoxHdr(_table, fc(FC_PLCFHDRTXBXTXT), plcCount(FC_PLCFHDRTXBXTXT, 22));
		if (lcb(FC_STTBFRMARK) > 0)
			_sttbfs.readSttbfRMark(_table, fc(FC_STTBFRMARK));
		if (lcb(FC_STTBFASSOC) > 0)
			_sttbfAssoc.setData(_table, fc(FC_STTBFASSOC));
	}

	/**
	 * Reads the Office Art content of the table stream into the drawing group: the drawing group
	 * container (with the picture store, whose pictures lie in the WordDocument stream), then one
	 * drawing container for the main text (page 0) and one for the headers (page 1), each after a
	 * byte telling which.
	 */
	private void readDrawing(int pos, int end) throws DocException {
		try {
			_drawing = new DrawingDoc();
			DFConverter conv = new DFConverter(new WordRecordConverter(_shapeDoc, _session));
			int len = 8 + (int) _table.getUINT32At(pos + 4);
			MContainer dgg = readRecord(_table, pos, len);
			conv.convertDggContainer(dgg, _drawing);
			readPictures(conv, dgg);
			pos += len;
			Page[] pages = new Page[2];
			while (pos + 9 <= end) {
				int dgglbl = _table.getUINT8At(pos) == 1 ? 1 : 0;
				pos += 1;
				len = 8 + (int) _table.getUINT32At(pos + 4);
				Page page = new Page(_drawing);
				conv.convertDgContainer(readRecord(_table, pos, len), page);
				pages[dgglbl] = page;
				pos += len;
			}
			for (int i = 0; i < pages.length; i++)
				_drawing.addPage(i, pages[i] != null ? pages[i] : new Page(_drawing));
		} catch (IOException e) {
			throw new DocException(4);
		}
	}

	private MContainer readRecord(Struct s, int pos, int len) throws IOException {
		// the record reader seeks in its input (to take pictures in place), so it reads a part
		RoBinary bin = new PartialRoBinary(RoBinary.createByteArrayBinary(s.getBytesAt(pos, len)), 0, len);
		return new RecordReader(bin.createInputStream(), bin, _session).getContainer();
	}

	/** Puts the pictures of the picture store into the drawing, by their one-based index. */
	private void readPictures(DFConverter conv, MContainer dgg) throws IOException {
		MRecord store = dgg.searchRecord(0xF001);
		if (!(store instanceof MContainer))
			return;
		MRecord[] bses = ((MContainer) store).getChildren();
		RoBinary mainBin = RoBinary.createByteArrayBinary(_main.getBytes());
		for (int i = 0; i < ((MContainer) store).getChildCount(); i++) {
			if (!(bses[i] instanceof MsofbtBSE))
				continue;
			MsofbtBSE bse = (MsofbtBSE) bses[i];
			MsofbtBlip blip = bse.getBlipData();
			if (blip == null && bse.size > 0 && bse.foDelay >= 0 && bse.foDelay + bse.size <= _main.getSize())
				blip = conv.setBlip2Bse(new PartialRoBinary(mainBin, (int) bse.foDelay, (int) bse.size), bse);
			if (blip != null)
				_drawing.getBlipStore().addImage(i + 1, blip.getTFImageType(), bse.getTFImageData());
			else
				_drawing.getBlipStore().addImage(i + 1, -1, null);
		}
	}

	/** The element count of a PLC of 4-byte CPs with data of the given size. */
	private int plcCount(int off, int dataSize) {
		int l = lcb(off);
		if (l < 4)
			return 0;
		return (l - 4) / (4 + dataSize);
	}

	/** Reads the Clx: the property modifiers (Prc) and the piece table (Pcdt). */
	private void readPieceTable() throws DocException {
		int pos = fc(FC_CLX);
		int end = pos + lcb(FC_CLX);
		if (lcb(FC_CLX) <= 0)
			throw new DocException(3);
		while (pos < end && _table.getUINT8At(pos) == 1) {
			int cb = _table.getINT16At(pos + 1);
			_grpprls.add(_table.getBytesAt(pos + 3, cb));
			pos += 3 + cb;
		}
		if (pos >= end || _table.getUINT8At(pos) != 2)
			throw new DocException(3);
		int lcb = (int) _table.getUINT32At(pos + 1);
		pos += 5;
		int n = (lcb - 4) / 12;
		_pcdCp = new int[n + 1];
		_pcdFc = new int[n];
		_pcdByte = new boolean[n];
		_pcdPrm = new int[n];
		for (int i = 0; i <= n; i++)
			_pcdCp[i] = (int) _table.getUINT32At(pos + i * 4);
		int pcd = pos + (n + 1) * 4;
		for (int i = 0; i < n; i++, pcd += 8) {
			int fc = (int) _table.getUINT32At(pcd + 2);
			_pcdByte[i] = (fc & 0x40000000) != 0;
			_pcdFc[i] = _pcdByte[i] ? (fc & ~0x40000000) / 2 : fc;
			_pcdPrm[i] = _table.getUINT16At(pcd + 6);
		}
	}

	/** Reads every formatting page (FKP) that a bin table names into runs of file offsets. */
	private void readFkps(int off, boolean chpx) {
		int n = plcCount(off, 4);
		int pos = fc(off);
		for (int i = 0; i < n; i++) {
			int pn = (int) (_table.getUINT32At(pos + (n + 1) * 4 + i * 4) & 0x3FFFFF);
			int page = pn * 512;
			if (page + 512 > _main.getSize())
				continue;
			int crun = _main.getUINT8At(page + 511);
			for (int r = 0; r < crun; r++) {
				int fcStart = (int) _main.getUINT32At(page + r * 4);
				int fcEnd = (int) _main.getUINT32At(page + (r + 1) * 4);
				byte[] grpprl;
				if (chpx) {
					int b = _main.getUINT8At(page + (crun + 1) * 4 + r);
					grpprl = b == 0 ? new byte[0] : _main.getBytesAt(page + b * 2 + 1, _main.getUINT8At(page + b * 2));
					_chpxRuns.add(new int[] { fcStart, fcEnd });
					_chpxGrpprls.add(grpprl);
				} else {
					int b = _main.getUINT8At(page + (crun + 1) * 4 + r * 13);
					int at = page + b * 2;
					int cb = _main.getUINT8At(at);
					if (cb != 0) {
						grpprl = _main.getBytesAt(at + 1, cb * 2 - 1);
					} else {
						cb = _main.getUINT8At(at + 1);
						grpprl = _main.getBytesAt(at + 2, cb * 2);
					}
					_papxRuns.add(new int[] { fcStart, fcEnd });
					_papxGrpprls.add(grpprl);
				}
			}
		}
	}

	// ---------------------------------------------------------------- positions and text

	/** The piece holding a CP (the piece CPs ascend), or -1. */
	private int pieceOf(int cp) {
		int lo = 0, hi = _pcdFc.length - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			if (cp < _pcdCp[mid])
				hi = mid - 1;
			else if (cp >= _pcdCp[mid + 1])
				lo = mid + 1;
			else
				return mid;
		}
		return -1;
	}

	private int bpc(int piece) {
		return _pcdByte[piece] ? 1 : 2;
	}

	/** The position of a CP; past the text it is the end of the last piece. */
	private TextOfOffset toOffset(int cp) {
		int i = pieceOf(cp);
		if (i < 0) {
			int last = _pcdFc.length - 1;
			if (last < 0)
				return new TextOfOffset(0, 0, cp);
			if (cp < _pcdCp[0])
				return new TextOfOffset(_pcdFc[0], 0, _pcdCp[0]);
			return new TextOfOffset(_pcdFc[last] + (_pcdCp[last + 1] - _pcdCp[last]) * bpc(last), last,
					_pcdCp[last + 1]);
		}
		return new TextOfOffset(_pcdFc[i] + (cp - _pcdCp[i]) * bpc(i), i, cp);
	}

	/** The character at a CP, 0 outside the text. */
	public int getSingleText(int cp) {
		int i = pieceOf(cp);
		if (i < 0)
			return 0;
		int fc = _pcdFc[i] + (cp - _pcdCp[i]) * bpc(i);
		if (_pcdByte[i]) {
			int b = _main.getUINT8At(fc);
			if (b >= 0x80 && b < 0xA0) {
				try {
					return new String(new byte[] { (byte) b }, "Cp1252").charAt(0);
				} catch (UnsupportedEncodingException e) {
					return b;
				}
			}
			return b;
		}
		return _main.getUINT16At(fc);
	}

	public int getSingleText(TextOfOffset t) {
		return getSingleText(t.get_cCh());
	}

	public char[] getCharArray(TextOfOffset from, TextOfOffset to) {
		int start = from.get_cCh();
		int len = Math.max(0, to.get_cCh() - start);
		char[] cs = new char[len];
		for (int i = 0; i < len; i++)
			cs[i] = (char) getSingleText(start + i);
		return cs;
	}

	public char[] getCharArray_DeleteLastChar(TextOfOffset from, TextOfOffset to) {
		char[] cs = getCharArray(from, to);
		if (cs.length == 0)
			return cs;
		char[] r = new char[cs.length - 1];
		System.arraycopy(cs, 0, r, 0, r.length);
		return r;
	}

	/**
	 * The end of the paragraph that starts at cur: just after the next paragraph mark (13) or cell
	 * mark (7), or the end of the range. The paragraph's properties (those of its mark) become the
	 * current PAP and TAP. Null when cur is not before the end.
	 */
	public TextOfOffset getParagraphBoundTextAndSetNormalProperties(TextOfOffset cur, TextOfOffset end) {
		int cp = cur.get_cCh();
		int endCp = end.get_cCh();
		if (cp >= endCp)
			return null;
		while (cp < endCp) {
			int c = getSingleText(cp++);
			if (c == 13 || c == 7)
				break;
		}
		TextOfOffset markTo = toOffset(cp - 1);
		_pap = new PAP(this);
		_tap = new TAP();
		int idx = findRun(_papxRuns, markTo.get_offset());
		if (idx >= 0) {
			byte[] g = _papxGrpprls.get(idx);
			if (g.length >= 2) {
				Struct s = new Struct(g);
				_pap.set_istd(s.getUINT16At(0));
				applyGrpprl(s, 2, g.length);
			}
		}
		return toOffset(cp);
	}

	/** Applies the property modifier of the piece that holds the paragraph mark. */
	public void setParaPropertiesFastsave(TextOfOffset cur, TextOfOffset paraEnd) {
		int cp = Math.max(cur.get_cCh(), paraEnd.get_cCh() - 1);
		int piece = pieceOf(cp);
		if (piece >= 0)
			applyPrm(_pcdPrm[piece], 1);
	}

	private void applyPrm(int prm, int sgc) {
		if ((prm & 1) == 0)
			return;
		int igrpprl = prm >> 1;
		if (igrpprl >= _grpprls.size())
			return;
		byte[] g = _grpprls.get(igrpprl);
		Struct s = new Struct(g);
		int pos = 0;
		while (pos + 2 <= g.length) {
			int sprm = s.getUINT16At(pos);
			pos += 2;
			int size = operandSize(sprm, s, pos);
			int group = (sprm & 0x1C00) >> 10;
			if (group == sgc || (sgc == 1 && group == 5))
				uncompressSPRMOpCode(sprm, s, pos);
			pos += size;
		}
	}

	private void applyGrpprl(Struct s, int pos, int end) {
		while (pos + 2 <= end) {
			int sprm = s.getUINT16At(pos);
			pos += 2;
			int size = operandSize(sprm, s, pos);
			uncompressSPRMOpCode(sprm, s, pos);
			pos += size;
		}
	}

	private static int operandSize(int sprm, Struct s, int pos) {
		int spra = (sprm & 0xE000) >> 13;
		if (sprm == 0xD608 || sprm == 0xD606) // sprmTDefTable, sprmTDefTable10: 16-bit size
			return s.getUINT16At(pos) + 1;
		if (spra == 6) {
			int cb = s.getUINT8At(pos);
			if (sprm == 0xC615 && cb == 255) // sprmPChgTabs with its long form
				return 1 + s.getUINT8At(pos + 1) * 4 + 1 + s.getUINT8At(pos + 2 + s.getUINT8At(pos + 1) * 4) * 3 + 1;
			return cb + 1;
		}
		return getSpraOperandSize(spra);
	}

	/** The operand size of a sprm by its spra (0 for the variable size of spra 6). */
	public static int getSpraOperandSize(int spra) {
		switch (spra) {
		case 0:
		case 1:
			return 1;
		case 2:
		case 4:
		case 5:
			return 2;
		case 3:
			return 4;
		case 7:
			return 3;
		default:
			return 0;
		}
	}

	/**
	 * Applies one sprm to the current properties by its group: paragraph, character or table.
	 * Returns the operand size the property reader used.
	 */
	public int uncompressSPRMOpCode(int sprm, Struct s, int pos) {
		switch ((sprm & 0x1C00) >> 10) {
		case 1:
			return _pap.uncompressPAPXOpCode(sprm, s, pos);
		case 2:
			return _chp.uncompressCHPXOpCode(sprm, s, pos);
		case 5:
			return _tap.uncompressTAPXOpCode(sprm, s, pos, this);
		default:
			return operandSize(sprm, s, pos);
		}
	}

	/** The run holding fc (the runs of the formatting pages ascend by offset), or -1. */
	private static int findRun(List<int[]> runs, int fc) {
		int lo = 0, hi = runs.size() - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			int[] r = runs.get(mid);
			if (fc < r[0])
				hi = mid - 1;
			else if (fc >= r[1])
				lo = mid + 1;
			else
				return mid;
		}
		return -1;
	}

	/** The file offset where the character formatting run holding fc ends. */
	public int getCharBound(int fc) {
		int idx = findRun(_chpxRuns, fc);
		return idx < 0 ? Integer.MAX_VALUE : _chpxRuns.get(idx)[1];
	}

	/**
	 * The end of a run of equal character formatting that starts in the given piece: the
	 * formatting bound fcBound, the end of the piece or the end position to, whichever comes first.
	 */
	public TextOfOffset getTextOfOffset_Run(int iPCD, int fcBound, TextOfOffset to) {
		if (iPCD < 0 || iPCD >= _pcdFc.length)
			return to;
		int pieceEnd = _pcdCp[iPCD + 1];
		int cp = pieceEnd;
		int fcEnd = _pcdFc[iPCD] + (pieceEnd - _pcdCp[iPCD]) * bpc(iPCD);
		if (fcBound > _pcdFc[iPCD] && fcBound < fcEnd)
			cp = _pcdCp[iPCD] + (fcBound - _pcdFc[iPCD] + bpc(iPCD) - 1) / bpc(iPCD);
		if (cp > to.get_cCh())
			cp = to.get_cCh();
		return toOffset(cp);
	}

	/** The character properties of the run at from: its CHPX and the piece's modifier. */
	public void setRunProperties(TextOfOffset from, TextOfOffset to) {
		_chp = new CHP();
		int idx = findRun(_chpxRuns, from.get_offset());
		if (idx >= 0) {
			byte[] g = _chpxGrpprls.get(idx);
			applyGrpprl(new Struct(g), 0, g.length);
		}
		int piece = pieceOf(from.get_cCh());
		if (piece >= 0)
			applyPrm(_pcdPrm[piece], 2);
	}

	/** The section bounds need nothing beyond the SEP that setSEP made current. */
	public void setSectionProperties(TextOfOffset start, TextOfOffset end) {
		if (_sep == null)
			_sep = new SEP();
	}

	/**
	 * The start of section i (the end of section i - 1). The sections divide the main text; a
	 * last bound past it (some writers count the other stories in) ends at the main text's end.
	 */
	public TextOfOffset getTextOfOffset_section(int i) {
		return toOffset(sectionCp(i));
	}

	private int sectionCp(int i) {
		return (int) Math.min(_sectDoc.getFC(i), _fib.get_ccpText());
	}

	/** The position of the last character of section i - 1 (its section or paragraph mark). */
	public TextOfOffset getTextOfOffset_section_1(int i) {
		return toOffset(Math.max(0, sectionCp(i) - 1));
	}

	/** The position of a CP given relative to the start of a story. */
	public TextOfOffset getTextOfOffset_FC(int storyStart, int cp) {
		return toOffset(storyStart + cp);
	}

	private int ccp(int story) {
		long[] c = { _fib.get_ccpText(), _fib.get_ccpFtn(), _fib.get_ccpHdd(), _fib.get_ccpMcr(), _fib.get_ccpAtn(),
				_fib.get_ccpEdn(), _fib.get_ccpTxbx(), _fib.get_ccpHdrTxbx() };
		int sum = 0;
		for (int i = 0; i < story; i++)
			sum += (int) c[i];
		return sum;
	}

	public int get_FC_footnote(int cp) {
		return ccp(1) + cp;
	}

	public int get_FC_header(int cp) {
		return ccp(2) + cp;
	}

	public int get_FC_macro(int cp) {
		return ccp(3) + cp;
	}

	public int get_FC_annotation(int cp) {
		return ccp(4) + cp;
	}

	public int get_FC_endnote(int cp) {
		return ccp(5) + cp;
	}

	public int get_FC_textbox(int cp) {
		return ccp(6) + cp;
	}

	public int get_FC_HeaderTextbox(int cp) {
		return ccp(7) + cp;
	}

	public TextOfOffset getTextOfOffset_FC_Footnote(int cp) {
		return toOffset(get_FC_footnote(cp));
	}

	public TextOfOffset getTextOfOffset_FC_Endnote(int cp) {
		return toOffset(get_FC_endnote(cp));
	}

	public TextOfOffset getTextOfOffset_FC_Annotation(int cp) {
		return toOffset(get_FC_annotation(cp));
	}

	public TextOfOffset getTextOfOffset_FC_Header(int cp, int end) {
		return toOffset(get_FC_header(cp));
	}

	/** The start (or, for index + 1, the end) of text box story index. */
	public TextOfOffset getTextOfOffset_FC_Textbox(int index, int end) {
		return toOffset(get_FC_textbox(_txbxDoc.getFCTextbox(index)));
	}

	public TextOfOffset getTextOfOffset_FC_HeaderTextbox(int index, int end) {
		return toOffset(get_FC_HeaderTextbox(_txbxDoc.getFCTextboxHdr(index)));
	}

	/** Whether header story i (0-5: the note separators, then the sections' headers) has text. */
	public boolean isHeader(int i) {
		return i + 1 < _hdd.length && _hdd[i + 1] > _hdd[i];
	}

	public int[] get_fcPlcfhdd() {
		return _hdd;
	}

	public boolean isFtnEdn() {
		return _fib.get_ccpFtn() > 0 || _fib.get_ccpEdn() > 0;
	}

	public boolean isFtnRef(TextOfOffset t, int col) {
		return _ftnEdnDoc.isFtnRef(t, col);
	}

	public boolean isEdnRef(TextOfOffset t, int col) {
		return _ftnEdnDoc.isEdnRef(t, col);
	}

	public boolean isCmtRef(TextOfOffset t) {
		return _atnDoc.isCmtRef(t);
	}

	public AtnInfo get_AtnInfo(TextOfOffset t) {
		return _bookmarkDoc.get_AtnInfo(t);
	}

	public AtnInfo get_AtnInfo(TextOfOffset from, TextOfOffset to) {
		return _bookmarkDoc.get_AtnInfo(from, to);
	}

	public int get_atnId() {
		return _atnId;
	}

	public void inceaseAtnId() {
		_atnId++;
	}

	public int get_lastCmtId() {
		return _bookmarkDoc.get_lastCmtId();
	}

	public FLD findFld(int cp, int textType) {
		return _fieldDoc.findFld(cp, textType);
	}

	public int get_FTXBXS(int lid, int kind) {
		return _txbxDoc.get_FTXBXS(lid, kind);
	}

	// ---------------------------------------------------------------- current properties

	public CHP getCHP() {
		return _chp;
	}

	public void setCHP(CHP chp) {
		_chp = chp;
	}

	public PAP getPAP() {
		return _pap;
	}

	public void setPAP(PAP pap) {
		_pap = pap;
	}

	public TAP getTAP() {
		return _tap;
	}

	public void setTAP(TAP tap) {
		_tap = tap;
	}

	public SEP getSEP() {
		return _sep;
	}

	public void setSEP(SEP sep) {
		_sep = sep;
	}

	// ---------------------------------------------------------------- parts

	public STDsMgr getStyles() {
		return _styles;
	}

	public FontInfo getFontInfo() {
		return _fontInfo;
	}

	public SectionDocument getSectDoc() {
		return _sectDoc;
	}

	public ListInfo getListDoc() {
		return _listDoc;
	}

	/** The lists are written once; their data is let go afterwards. */
	public void deleteListProperties() {
		_listDoc = null;
	}

	public ShapeDocument getShapeDoc() {
		return _shapeDoc;
	}

	public FtnEdnDocument getFtnEdnDoc() {
		return _ftnEdnDoc;
	}

	public AnnotationDocument getAtnDoc() {
		return _atnDoc;
	}

	public Sttbfs getSttbfs() {
		return _sttbfs;
	}

	public SttbfAssocInfo getSttbfAssoc() {
		return _sttbfAssoc;
	}

	public DocReader getDocReader() {
		return _docReader;
	}

	public Struct get_DataStruct() {
		return _data;
	}

	public DocumentSession getDocumentSession() {
		return _session;
	}

	public InLinePictureMgr getDrawingMgr() {
		return _drawingMgr;
	}

	/** Makes the drawing group that inline pictures go into. */
	public void createInLinePictureDrawing() {
		if (_drawing == null)
			_drawing = new DrawingDoc();
		if (_drawingMgr == null)
			_drawingMgr = new InLinePictureMgr(this, 0);
	}

}
