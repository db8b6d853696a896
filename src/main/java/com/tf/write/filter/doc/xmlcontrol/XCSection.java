package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HSectPropContent;
import com.tf.write.filter.xmlmodel.w.W_col;
import com.tf.write.filter.xmlmodel.w.W_cols;
import com.tf.write.filter.xmlmodel.w.W_docGrid;
import com.tf.write.filter.xmlmodel.w.W_lnNumType;
import com.tf.write.filter.xmlmodel.w.W_paperSrc;
import com.tf.write.filter.xmlmodel.w.W_pgMar;
import com.tf.write.filter.xmlmodel.w.W_pgNumType;
import com.tf.write.filter.xmlmodel.w.W_pgSz;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_textFlow;
import com.tf.write.filter.xmlmodel.w.W_vAlign;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.filter.xmlmodel.wx.WX_sect;

/**
 * Word의 섹션을 Xml의 sectPr 프로퍼티로 변환한다.
 */
public class XCSection extends SepParagraph {
	/**
	 * Section counter passed to header/footer conversion; -1 is reserved for the revision copy in
	 * setAnnotation.
	 */
	private int __iSect = 0;
	private FieldInfo __fieldInfo = null;

	/**
	 * 생성자
	 * 
	 * @param doc
	 *            Word 도큐먼트
	 * @param w_doc
	 *            Xml Word 도큐먼트
	 * @param iSect
	 *            섹션 카운터
	 * @param fieldInfo
	 *            FieldController
	 */
	public XCSection(WordDoc doc, W_wordDocument w_doc, int iSect,
			FieldInfo fieldInfo) {
		__worddoc = doc;
		__w_doc = w_doc;
		__iSect = iSect;
		__fieldInfo = fieldInfo;
	}

	/**
	 * set w:pgNumType을 sectPr에 붙이면서 만들어준다
	 * 
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 * @return pgNumType 페이지번호 서식
	 */
	private static W_pgNumType createPgNumType(W_sectPr w_sectPr) {
		W_pgNumType pgNumType = new W_pgNumType();
		// The element is attached before it is returned, so callers fill it in place.
		w_sectPr.set_pgNumType(pgNumType);
		return pgNumType;
	}

	/**
	 * set a:annotation
	 * 
	 * @param doc
	 *            Word 도큐먼트
	 * @param w_doc
	 *            Xml Word 도큐먼트
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setAnnotation(WordDoc doc, W_wordDocument w_doc,
			SEP sep, W_sectPr w_sectPr) {
		// With a property revision mark, the pre-revision SEP is converted into a nested sectPr.
		// Passing -1 keeps headers and footers from being emitted a second time. The recursion
		// ends at a SEP without a revision mark.
		if (sep.get_propsRM() != null && sep.isPropRMark()) {
			SEP originalSEP = sep.getOriginalSEP();
			HPropFormatting hPropFormatting = new HPropFormatting();
			Util.setAtnAttrs(doc, sep.get_propRMark(), hPropFormatting);
			HSectPropContent hSectPropContent = new HSectPropContent();
			W_sectPr originalW_sectPr = new W_sectPr();
			set_sectPr(doc, originalSEP, w_doc, -1, originalW_sectPr);
			hSectPropContent.set_sectPr(originalW_sectPr);
			hPropFormatting.setContent(hSectPropContent);
			w_sectPr.set_annotation(hPropFormatting);
		}
	}

	// section - start----------------------------------------------------------

	/**
	 * set w:cols. 섹션내의 컬럼정의를 set한다.
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setCols(SEP sep, W_sectPr w_sectPr) {
		W_cols w_cols = new W_cols();
		if (sep.get_ccolM1() != null) {
			// ccolM1 is the column count minus one. Example: ccolM1 2 gives 3 columns.
			w_cols.set_num(sep.get_ccolM1().intValue() + 1);
		}
		if (sep.get_fLBetween() != null) {
			w_cols.set_sep(sep.isSep());
		}
		if (sep.get_fEvenlySpaced() != null) {
			w_cols.set_equalWidth(sep.isEqualWidth());
		}
		if (sep.get_dxaColumns() != null) {
			w_cols.set_space(sep.get_dxaColumns());
		}

		boolean bColumnContainer = false;

		// The array interleaves width and spacing per column, with column i at [2i] and [2i+1].
		// Three columns need 6 entries.
		if (sep.get_ccolM1() != null && sep.get_dxaColumnWidthSpacing() != null) {
			//width, space 지정이 가변
			for (int i = 0; i < sep.get_ccolM1().intValue() + 1; i++) {
				W_col w_col = new W_col();
				int w = sep.get_dxaColumnWidthSpacing()[i * 2];
				int space = sep.get_dxaColumnWidthSpacing()[i * 2 + 1];
				w_col.set_w(w);
				w_col.set_space(space);
				w_cols.addElement(w_col);
			}
			bColumnContainer = true;
		} else if (sep.get_dxaColumnWidthSpacing() != null) {
			//width, space 지정이 고정
			int w = sep.get_dxaColumnWidthSpacing()[0];
			int space = sep.get_dxaColumnWidthSpacing()[1];
			W_col w_col = new W_col();
			w_col.set_w(w);
			if (space != 0) {
				w_col.set_space(space);
			}
			w_cols.addElement(w_col);
			bColumnContainer = true;
		} else if (sep.get_dxaColumnWidth() != null) {
			int dxaColumns = sep.get_dxaColumnWidth().intValue();
			W_col w_col = new W_col();
			w_col.set_w(dxaColumns);
			w_cols.addElement(w_col);
			bColumnContainer = true;
		}
		// w:cols is attached only if at least one column property was present, so an empty element
		// is never emitted.
		if (sep.get_ccolM1() != null || sep.get_fLBetween() != null
				|| sep.get_fEvenlySpaced() != null
				|| sep.get_dxaColumns() != null || bColumnContainer) {
			w_sectPr.set_cols(w_cols);
		}
	}

	/**
	 * set w:docGrid
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setDocGrid(SEP sep, W_sectPr w_sectPr) {
		W_docGrid docGrid = new W_docGrid();
		// Attached even when all three values are null; callers invoke this only when isdocGrid()
		// holds.
		w_sectPr.set_docGrid(docGrid);
		if (sep.get_clm() != null) {
			docGrid.set_type(sep.get_docGrid_type());
		}
		if (sep.get_dyaLinePitch() != null) {
			docGrid.set_line_pitch(sep.get_dyaLinePitch());
		}
		if (sep.get_dxtCharSpace() != null) {
			docGrid.set_char_space(sep.get_dxtCharSpace());
		}
	}

	/**
	 * set w:lnNumType
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setLnNumType(SEP sep, W_sectPr w_sectPr) {
		// nLnnMod 0 means no line numbering, so no lnNumType is emitted.
		if (sep.get_nLnnMod() != null && sep.get_nLnnMod().intValue() != 0) {
			W_lnNumType w_lnNumType = new W_lnNumType();
			if (sep.get_nLnnMod() != null) {
				w_lnNumType.set_count_by(sep.get_nLnnMod());
			}
			if (sep.get_lnnMin() != null) {
				w_lnNumType.set_start(sep.get_lnnMin());
			}
			if (sep.get_dxaLnn() != null) {
				w_lnNumType.set_distance(sep.get_dxaLnn());
			}
			if (sep.get_lnc() != null) {
				w_lnNumType.set_restart(sep.getLnNumType_restart());
			}
			w_sectPr.set_lnNumType(w_lnNumType);
		}
	}

	/**
	 * set w:paperSrc
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setPaperSrc(SEP sep, W_sectPr w_sectPr) {
		W_paperSrc w_paperSrc = new W_paperSrc();
		if (sep.get_dmBinFirst() != null) {
			w_paperSrc.set_first(sep.get_dmBinFirst());

		}
		if (sep.get_dmBinOther() != null) {
			w_paperSrc.set_other(sep.get_dmBinOther());
		}
		w_sectPr.set_paperSrc(w_paperSrc);
	}

	/**
	 * set w:pgMar
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setPgMar(SEP sep, W_sectPr w_sectPr) {
		// Margins and page size modify the objects already held by w_sectPr. Null SEP values leave
		// the existing values untouched.
		W_pgMar w_pgMar = w_sectPr.get_pgMar();
		if (sep.get_dyaTop() != null) {
			w_pgMar.set_top(sep.get_dyaTop());
		}
		if (sep.get_dxaRight() != null) {
			w_pgMar.set_right(sep.get_dxaRight().intValue());
		}
		if (sep.get_dyaBottom() != null) {
			w_pgMar.set_bottom(sep.get_dyaBottom());
		}
		if (sep.get_dxaLeft() != null) {
			w_pgMar.set_left(sep.get_dxaLeft().intValue());
		}
		if (sep.get_dyaHdrTop() != null) {
			w_pgMar.set_header(sep.get_dyaHdrTop().intValue());
		}
		if (sep.get_dyaHdrBottom() != null) {
			w_pgMar.set_footer(sep.get_dyaHdrBottom().intValue());
		}
		if (sep.get_dzaGutter() != null) {
			w_pgMar.set_gutter(sep.get_dzaGutter().intValue());
		}
	}

	/**
	 * set w:pgNumType
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setPgNumType(SEP sep, W_sectPr w_sectPr) {
		if (sep.isPgNumType()) {
			W_pgNumType w_pgNumType = createPgNumType(w_sectPr);
			if (sep.get_nfcPgn() != null) {
				w_pgNumType.set_fmt(sep.get_pgNumType_fmt());
			}
			// The start number is written only when the SEP also flags a restart; it defaults to 1.
			if (sep.isPgNumTypeRestart()) {
				w_pgNumType.set_start(sep.get_pgnStart() != null ? sep.get_pgnStart() : 1);
			}
			if (sep.get_iHeadingPgn() != null) {
				w_pgNumType.set_chap_style(sep.get_iHeadingPgn());
			}

		} else if (sep.isPgNumTypeRestart()) {
			W_pgNumType w_pgNumType = createPgNumType(w_sectPr);
			w_pgNumType.set_start(1);
		}
	}

	/**
	 * set w:pgSz
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setPgSz(SEP sep, W_sectPr w_sectPr) {
		W_pgSz w_pgSz = w_sectPr.get_pgSz();

		if (sep.get_xaPage() != null) {
			w_pgSz.set_w(sep.get_xaPage().intValue());
		}
		if (sep.get_yaPage() != null) {
			w_pgSz.set_h(sep.get_yaPage().intValue());
		}
		if (sep.get_dmOrientPage() != null) {
			w_pgSz.set_orient(sep.get_pgSz_orient());
		}
		if (sep.get_dmPaperReq() != null) {
			w_pgSz.set_code(sep.get_pgSz_code());
		}
	}

	/**
	 * set w:textFlow
	 * 
	 * @param sep
	 *            SEP
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void setTextFlow(SEP sep, W_sectPr w_sectPr) {
		W_textFlow w_textFlow = new W_textFlow();
		w_textFlow.set_val(sep.getTextFlow());
		w_sectPr.set_textFlow(w_textFlow);
	}

	/**
	 * set w:sectPr
	 * 
	 * @param doc
	 *            Word 도큐먼트
	 * @param sep
	 *            SEP
	 * @param w_doc
	 *            Xml Word 도큐먼트
	 * @param iSect
	 *            섹션 카운터
	 * @param w_sectPr
	 *            섹션을 담는 저장소
	 */
	private static void set_sectPr(WordDoc doc, SEP sep,
			W_wordDocument w_doc, int iSect, W_sectPr w_sectPr) {
		// Headers and footers are converted only for a real section.
		if (iSect != -1) {
			XCHeaderAndFooter xcHeaderAndFooter = new XCHeaderAndFooter(doc,
					w_doc, w_sectPr, iSect);
			xcHeaderAndFooter.startHdrAndFtr();
		}

		// Section-specific footnote and endnote properties take precedence. Otherwise defaults are
		// written only if the document has footnotes or endnotes.
		if (sep.isFootnotePr()) {
			XCFtnEdn xcFtnEdn = new XCFtnEdn(doc, w_doc);
			xcFtnEdn.startFtnPrSectPr(w_sectPr, sep);
		} else if (doc.isFtnEdn()) {
			XCFtnEdn xcFtnEdn = new XCFtnEdn(doc, w_doc);
			xcFtnEdn.startDefaultFtnPrSectPr(w_sectPr);
		}
		if (sep.isEndnotePr()) {
			XCFtnEdn xcFtnEdn = new XCFtnEdn(doc, w_doc);
			xcFtnEdn.startEdnPrSectPr(w_sectPr, sep);
		} else if (doc.isFtnEdn()) {
			XCFtnEdn xcFtnEdn = new XCFtnEdn(doc, w_doc);
			xcFtnEdn.startDefaultEdnPrSectPr(w_sectPr);
		}

		// set w:type
		if (sep.get_bkc() != null) {
			w_sectPr.set_type(sep.get_breakCode());
		}
		setPgSz(sep, w_sectPr);
		setPgMar(sep, w_sectPr);
		if (sep.isPaperSrc()) {
			setPaperSrc(sep, w_sectPr);
		}
		if (sep.isPageBorder()) {
			XCBorder xcBorder = new XCBorder();
			xcBorder.controlBorderSection(w_sectPr, sep);
		}
		setLnNumType(sep, w_sectPr);
		setPgNumType(sep, w_sectPr);
		setCols(sep, w_sectPr);
		if (sep.get_fUnlocked() != null) {
			w_sectPr.set_formProt(sep.isFormProt());
		}
		if (sep.get_vjc() != null) {
			W_vAlign w_vAlign = new W_vAlign();
			w_vAlign.set_val(sep.getVAlign());
			w_sectPr.set_vAlign(w_vAlign);
		}
		if (sep.get_fEndnote() != null) {
			w_sectPr.set_noEndnote(sep.isNoEndnote());
		}
		if (sep.get_fTitlePage() != null) {
			w_sectPr.set_titlePg(sep.isTitlePage());
		}
		if (sep.get_wTextFlow() != null) {
			setTextFlow(sep, w_sectPr);
		}
		if (sep.get_fBiDi() != null) {
			w_sectPr.set_bidi(sep.isBiDi());
		}
		if (sep.get_fRtlGutter() != null) {
			w_sectPr.set_rtlGutter(sep.isRtlGutter());
		}
		if (sep.isdocGrid()) {
			setDocGrid(sep, w_sectPr);
		}
		// Runs last, so the revision copy is attached after all current section properties.
		setAnnotation(doc, w_doc, sep, w_sectPr);
	}
	// section - end---------------------------------------

	/**
	 * 섹션,머리글과 바닥글 및 각주나 미주를 xml 프로퍼티로 변환하며 set해준다.
	 * 
	 * @param fc
	 *            섹션을 담는 자료구조
	 * @param fieldOffset
	 *            필드 오프셋
	 */
	public void startSection(TextOfOffset fc, TextOfOffset fieldOffset) {
		WX_sect wx_sect = new WX_sect();
		// The section is added to the document before its paragraphs and properties are filled.
		__w_doc.add_section(wx_sect);

		separateParagraph_sect(wx_sect, fc, fieldOffset, __fieldInfo, 0);
		W_sectPr w_sectPr = new W_sectPr();
		// Properties come from the document's current SEP, not from the fc range.
		set_sectPr(__worddoc, __worddoc.getSEP(), __w_doc, __iSect, w_sectPr);
		wx_sect.set_sectPr(w_sectPr);
	}
}
