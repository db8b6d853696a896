/*
 * Converts model property sets (paragraph, run, section, table, row, cell and grid) into the W_*
 * XML model objects. There is one public static converter per property kind, and each reads its
 * values through get(key) on the property object or through the PropertiesPool. Each converter
 * creates a fresh XML object and copies only the keys that are present. Along the way it rescales
 * a few values, halving font size and kern, doubling cell spacing and dividing border size by
 * eight. When a property set carries a "Word.Formatting" annotation with ORIGINAL properties, the
 * same converter runs recursively on those originals and nests the result inside the annotation.
 * The XmlModelBuilder, when given, resolves styles, records list ids and converts header and
 * footer stories.
 */
package com.tf.write.export.xml.convert;

import com.tf.write.export.xml.XmlModelBuilder;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HParaPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropDeletion;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HPropInsertion;
import com.tf.write.filter.xmlmodel.aml.HPropNumbering;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HRunDeletion;
import com.tf.write.filter.xmlmodel.aml.HRunInsertion;
import com.tf.write.filter.xmlmodel.aml.HRunPropContent;
import com.tf.write.filter.xmlmodel.aml.HSectPropContent;
import com.tf.write.filter.xmlmodel.aml.HTableGridPropContent;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.aml.HTblCellPropContent;
import com.tf.write.filter.xmlmodel.aml.HTblRowPropContent;
import com.tf.write.filter.xmlmodel.w.BorderSide;
import com.tf.write.filter.xmlmodel.w.HLangCode;
import com.tf.write.filter.xmlmodel.w.HTabVector;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_bdr;
import com.tf.write.filter.xmlmodel.w.W_col;
import com.tf.write.filter.xmlmodel.w.W_cols;
import com.tf.write.filter.xmlmodel.w.W_docGrid;
import com.tf.write.filter.xmlmodel.w.W_endnotePr;
import com.tf.write.filter.xmlmodel.w.W_footnotePr;
import com.tf.write.filter.xmlmodel.w.W_framePr;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_lnNumType;
import com.tf.write.filter.xmlmodel.w.W_pBdr;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_pgBorders;
import com.tf.write.filter.xmlmodel.w.W_pgMar;
import com.tf.write.filter.xmlmodel.w.W_pgNumType;
import com.tf.write.filter.xmlmodel.w.W_pgSz;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_tblBorders;
import com.tf.write.filter.xmlmodel.w.W_tblCellMar;
import com.tf.write.filter.xmlmodel.w.W_tblGrid;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tcBorders;
import com.tf.write.filter.xmlmodel.w.W_tcMar;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_textFlow;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_vAlign;
import com.tf.write.filter.xmlmodel.w.W_wAfter;
import com.tf.write.filter.xmlmodel.w.W_wBefore;
import com.tf.write.model.PropertiesPool;
import com.tf.write.model.Story;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.EdnDocProperties;
import com.tf.write.model.properties.FntEdnProperties;
import com.tf.write.model.properties.FrameProperties;
import com.tf.write.model.properties.FtnDocProperties;
import com.tf.write.model.properties.ListProperties;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.Style;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TablePositioningProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Border;
import com.tf.write.model.struct.Col;
import com.tf.write.model.struct.Cols;
import com.tf.write.model.struct.HDate;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.PageBorder;
import com.tf.write.model.struct.ParaBorder;
import com.tf.write.model.struct.RFonts;
import com.tf.write.model.struct.RowHeight;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.struct.Tab;
import com.tf.write.model.struct.TableBorder;
import com.tf.write.model.struct.TableCellBorder;
import com.tf.write.model.struct.TablePosition;
import com.tf.write.model.struct.TableWidth;
import com.tf.write.model.struct.Tabs;
import com.tf.write.model.struct.TblGrid;
import com.tf.write.model.struct.Underline;
import com.tf.write.model.util.FontMan;

import java.util.Date;

/**
 * Holds no fields and keeps no state between calls. Every method is static and works only on its
 * arguments, the pool and builder passed in, and the static FontMan and Debug helpers.
 */
public class XmlPropertyConverter
{
	private static ParaBorder _mergeBorders(ParaBorder modelValParaBdr, ParaBorder deltaParaBdr)
	{
		ParaBorder ret = null;
		if (modelValParaBdr == deltaParaBdr) {
			ret = modelValParaBdr;
		} else {
			ret = new ParaBorder();
			for (int si = 0; si < ret.getBorders().length; si++) {
				ret.getBorders()[si] = deltaParaBdr.getBorders()[si];
			}
			
			for (int b = 0; b < modelValParaBdr.getBorders().length; b++) {
				Border border = modelValParaBdr.getBorders()[b];
				if (border != null) {
					if (border._style == 0) {
						// to make default value not to make border, we should set this as null
						ret.getBorders()[b] = null;
					} else {
						ret.getBorders()[b] = border;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Copies one model Border onto an XML border side. A null border or a null side returns at
	 * once and leaves the side as created, so callers can pass a possibly absent border straight
	 * in. Colour is written only when the border has one: an auto colour becomes XColor.AUTO, and
	 * any other colour is written as its RGB value. Frame, shadow, space and style are copied
	 * unchanged.
	 */
	private static void convertBorder(Border border, BorderSide side) {
		if (border == null || side == null) {
			return;
		}
		
		if (border._color != null) {
			if (border._color.isAuto()) {
				side.set_color(XColor.AUTO);
			} else {
				side.set_color(new XColor(border._color.getRGB()));
			}
		}

		side.set_frame(border._frame);
		side.set_shadow(border._shadow);
		side.set_space(border._space);
		// Floating division keeps fractions. A _size of 12 gives sz 1.5 and a _size of 4 gives
		// 0.5.
		side.set_sz(border._size / 8.0);//the base value is 1/8 point.
		side.set_val(border._style);
	}
	
	/**
	 * Builds the cell's W_tcPr from the TableCellProperties, setting only the entries whose key is
	 * present. The pool is used only to convert the ORIGINAL properties of a formatting
	 * annotation, and that conversion happens by calling this method again.
	 */
	public static W_tcPr convertCellProperties(PropertiesPool pool, TableCellProperties tcProperties)
	{
		W_tcPr wTcPr = new W_tcPr();
		// The width value and width type are copied as a pair from the same TableWidth, so a
		// present TCW always yields both tcW fields.
		TableWidth tableWidth = (TableWidth) tcProperties.get(TableCellProperties.TCW);
		if (tableWidth != null) {
			wTcPr.set_tcW_w(tableWidth.get_value());
			wTcPr.set_tcW_type(tableWidth.get_type());
		}
		
		Integer gridSpan = (Integer) tcProperties.get(TableCellProperties.GRID_SPAN);
		if (gridSpan != null) {
			wTcPr.set_gridSpan(gridSpan);
		}
		
		Integer hmerge = (Integer)tcProperties.get(TableCellProperties.HMERGE);
		if (hmerge != null) {
			wTcPr.set_hmerge(hmerge);
		}
		
		TableCellProperties.Vmerge vmerge = (TableCellProperties.Vmerge)tcProperties.get(TableCellProperties.VMERGE);
		if (vmerge != null) {
			// The model's merge enum becomes XML integers: Continue gives 2 and Restart gives 1.
			// None leaves vmerge unset. Any other value leaves it unset too and, in debug builds
			// only, raises an assertion.
			if(vmerge == TableCellProperties.Vmerge.Continue) {
				wTcPr.set_vmerge(2);
			} else if (vmerge == TableCellProperties.Vmerge.Restart) {
				wTcPr.set_vmerge(1);
			} else if (vmerge != TableCellProperties.Vmerge.None && Debug.DEBUG) {
				Debug.ASSERT(false, "Invalid merge value : " + vmerge, true);
			}
		}
		
		// The border container is created every time but attached only when TC_BORDERS is present.
		// Sides the TableCellBorder does not define are never created.
		W_tcBorders tcBorders = new W_tcBorders();
		TableCellBorder border = (TableCellBorder) tcProperties.get(TableCellProperties.TC_BORDERS);
		if (border != null) {
			// Border slots are read by index: 0 top, 1 left, 2 bottom, 3 right, 4 inside
			// horizontal, 5 inside vertical, 6 top-left to bottom-right diagonal, 7 top-right to
			// bottom-left diagonal. Only the first four are written here in top, bottom, left,
			// right order.
			Border top = border.getBorder(0);
			if (top != null) {
				convertBorder(top, tcBorders.makeTopBorder());
			}
			Border bottom = border.getBorder(2);
			if (bottom != null) {
				convertBorder(bottom, tcBorders.makeBottomBorder());
			}
			Border left = border.getBorder(1);
			if (left != null) {
				convertBorder(left, tcBorders.makeLeftBorder());
			}
			Border right = border.getBorder(3);
			if (right != null) {
				convertBorder(right, tcBorders.makeRightBorder());
			}
			
			
			Border insideH = border.getBorder(4);
			if (insideH != null) {
				convertBorder(insideH, tcBorders.makeInsideHBorder());
			}
			
			Border insideV = border.getBorder(5);
			if (insideV != null) {
				convertBorder(insideV, tcBorders.makeInsideVBorder());
			}
			
			Border tlbr = border.getBorder(6);
			if (tlbr != null) {
				convertBorder(tlbr, tcBorders.makeTl2brBorder());
			}
			
			Border trbl = border.getBorder(7);
			if (trbl != null) {
				convertBorder(trbl, tcBorders.makeTr2blBorder());
			}
			wTcPr.set_cellBorder(tcBorders);
		}
		
		Object shadeObj = tcProperties.get(TableCellProperties.SHADE);
		if (shadeObj != null) {
			Shade shade = (Shade) shadeObj;
			W_shd shd = convertShade(shade);
			wTcPr.set_shd(shd);
		}
		
		// For each side, the width and the width type are written independently, guided by the
		// Margins defined flags. A side can therefore carry a type with no width, or the reverse.
		// The helpers number the sides 0 top, 1 bottom, 2 left, 3 right, which is not the border
		// index order above.
		Margins margins = (Margins) tcProperties.get(TableCellProperties.MARGINS);
		if (margins != null) {
			W_tcMar tcMar = new W_tcMar();
			boolean top = margins.isTopDefined();
			boolean topType = margins.isTopTypeDefined();
			if (top) {
				int value = getCellMarginSize(tcProperties, 0);
				tcMar.top.set_w(value);
			}
			
			if (topType) {
				int value = getCellMarginType(tcProperties, 0);
				tcMar.top.set_type(value);
			}
			
			boolean bottom = margins.isBottomDefined();
			boolean bottomType = margins.isBottomTypeDefined();
			if (bottom) {
				int value = getCellMarginSize(tcProperties, 1);
				tcMar.bottom.set_w(value);
			}
			
			if (bottomType) {
				int value = getCellMarginType(tcProperties, 1);
				tcMar.bottom.set_type(value);
			}
			
			boolean left = margins.isLeftDefined();
			boolean leftType = margins.isLeftTypeDefined();
			if (left) {
				int value = getCellMarginSize(tcProperties, 2);
				tcMar.left.set_w(value);
			}
			
			if (leftType) {
				int value = getCellMarginType(tcProperties, 2);
				tcMar.left.set_type(value);
			}
			
			boolean right = margins.isRightDefined();
			boolean rightType = margins.isRightTypeDefined();
			if (right) {
				int value = getCellMarginSize(tcProperties, 3);
				tcMar.right.set_w(value);
			}
			
			if (rightType) {
				int value = getCellMarginType(tcProperties, 3);
				tcMar.right.set_type(value);
			}
			wTcPr.set_tcMar(tcMar);
		}
		
		// Text flow, fit text and vertical alignment are each emitted only when their key exists.
		// The helpers' fallback values of 0, false and 0 therefore do not change the output here.
		if (tcProperties.get(TableCellProperties.TEXT_FLOW) != null) {
			int tFlow = getCellTextFlow(tcProperties);
			wTcPr.set_textFlow(new W_textFlow(tFlow));	
		}
		
		if (tcProperties.get(TableCellProperties.TC_FIT_TEXT) != null) {
			boolean fitText = isCellFitText(tcProperties);
			wTcPr.set_tcFitText(fitText);
		}
		
		if (tcProperties.get(TableCellProperties.VALIGN) != null) {
			int value = getCellVAlign(tcProperties);
			wTcPr.set_vAlign_val(value);
		}
		
		// A tracked formatting change keeps the cell's earlier properties under ORIGINAL. Those
		// are converted through this same method and wrapped in an HPropFormatting annotation.
		// Annotations of any other type, or one without ORIGINAL, add nothing. Recursion goes as
		// deep as the chain of ORIGINAL annotations.
		AnnotationProperties ap = (AnnotationProperties) tcProperties.get(TableCellProperties.ANNOTATION_PROP);
		if(ap != null) {
			TableCellProperties originTcProps = (TableCellProperties)ap.get(AnnotationProperties.ORIGINAL);
			if(originTcProps != null) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);
					HTblCellPropContent content = new HTblCellPropContent();
					W_tcPr w_tcPr = convertCellProperties(pool, originTcProps);
					content.set_tcPr(w_tcPr);
					aml.setContent(content);
					wTcPr.set_annotation(aml);
				}
			}
		}
		
		return wTcPr;
	}

	/**
	 * Returns the drop-cap code as stored, or 0 when the key is absent.
	 */
	private static int convertDropCap(FrameProperties properties)
	{
		int ret = 0;
		Object object = properties.get(FrameProperties.DROP_CAP);
		if(object != null) {
			ret = ((Integer)object).intValue();
		}
		return ret;
	}

	/**
	 * Returns the horizontal anchor as stored, or 0 when HANCHOR is absent. The frame conversion
	 * calls it only after seeing that key.
	 */
	private static int convertHAnchor(FrameProperties frPr)
	{
		int ret = 0;
		Integer integer = (Integer) frPr.get(FrameProperties.HANCHOR);
		if (integer != null ) {
			ret = integer.intValue();
		}
		return ret;
	}

	/**
	 * Converts every header and footer story the section refers to. The order is odd, even and
	 * first headers, then odd, even and first footers. Missing ids are skipped. Nothing is
	 * returned; each story goes through the converter the builder picks for its root element.
	 */
	public static void convertHdrFtrProperties(XmlModelBuilder builder, SectionProperties sectProp) {
		Object headerStoryIdObj = sectProp.get(SectionProperties.HEADER_ODD_STORY_ID);
		if(headerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)headerStoryIdObj);
		}
			
		headerStoryIdObj = sectProp.get(SectionProperties.HEADER_EVEN_STORY_ID);
		if(headerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)headerStoryIdObj);
		}
		
		headerStoryIdObj = sectProp.get(SectionProperties.HEADER_FIRST_STORY_ID);
		if(headerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)headerStoryIdObj);
		}
		
		Object footerStoryIdObj = sectProp.get(SectionProperties.FOOTER_ODD_STORY_ID);
		if(footerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)footerStoryIdObj);
		}
		
		footerStoryIdObj = sectProp.get(SectionProperties.FOOTER_EVEN_STORY_ID);
		if(footerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)footerStoryIdObj);
		}
		
		footerStoryIdObj = sectProp.get(SectionProperties.FOOTER_FIRST_STORY_ID);
		if(footerStoryIdObj != null) {
			convertHdrFtrStory(builder, (Integer)footerStoryIdObj);
		}
	}
	
	/**
	 * Looks up the story by id in the builder's document and hands its root element to the
	 * converter registered for that element. A ModelConversionException is printed and swallowed,
	 * so one failing story does not stop the rest of the section's headers and footers from being
	 * converted. Other exceptions propagate to the caller.
	 */
	private static void convertHdrFtrStory(XmlModelBuilder builder, int storyId) {
		Story headerStory = builder.getDocument().getStory(storyId);
		Story.Element hdrFtrElement = headerStory.getRootElement();
		XmlElementConverter converter = builder.getConverter(hdrFtrElement);
		try {
			converter.convert(hdrFtrElement);
		} catch (ModelConversionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unboxes LINES without a null check. The caller must first confirm the key is present, since
	 * an absent value would throw NullPointerException on unboxing.
	 */
	private static int convertLines(FrameProperties frPr) {
		return (Integer)frPr.get(FrameProperties.LINES);
	}
	
	/**
	 * Returns the anchor-lock flag, or false when ANCHOR_LOCK is absent.
	 */
	private static boolean convertLock(FrameProperties frPr) {
		boolean ret = false;
		Boolean object = (Boolean)frPr.get(FrameProperties.ANCHOR_LOCK);
		if(object != null) {
			ret = object.booleanValue();
		}
		return ret;
	}

	/**
	 * Builds a W_pPr from the paragraph properties. When outputPStyle is true, the style id from
	 * propData.getStyle(true) is looked up in the pool. It is written through builder.handleStyle
	 * only when both the style and the builder exist, so a null builder quietly drops pStyle. The
	 * builder also records list ids.
	 */
	public static W_pPr convertParagraphProperties(PropertiesPool pool, ParagraphProperties propData, XmlModelBuilder builder, boolean forStyle, boolean outputPStyle)
	{
		W_pPr ret = new W_pPr();
		
		if (outputPStyle) {
			// style
			Style style = pool.getStyle(propData.getStyle(true));
			if (style != null && builder != null) {
				ret.set_pStyle(builder.handleStyle(pool, style));
			}
		}
		
		// Each paragraph attribute is guarded by a presence check on its key. The XML therefore
		// carries only values set explicitly on this property set, and the getters' defaults
		// matter only to callers that skip such a check.
		if (propData.get(ParagraphProperties.KEEP_NEXT) != null) {
			ret.set_keepNext(getKeepNext(propData));
		}
		
		if (propData.get(ParagraphProperties.KEEP_LINES) != null) {
			ret.set_keepLines(getKeepLines(propData));
		}
		
		if (propData.get(ParagraphProperties.PAGE_BREAK_BEFORE) != null) {
			ret.set_pageBreakBefore(getPageBreakBefore(propData));
		}
		
		// The frame properties are converted field by field by convertToHFramePr. Only frame keys
		// that are present reach the W_framePr.
		if (propData.get(ParagraphProperties.FRAME_PR) != null) {
			FrameProperties frPr = getFramePr(propData);
			W_framePr hPr = convertToHFramePr(frPr);
			ret.set_framePr(hPr);
		}
		
		if (propData.get(ParagraphProperties.WIDOW_CONTROL) != null) {
			ret.set_widowControl(getWidowControl(propData));
		}
		
		// List numbering copies the list instance (ILFO), level (ILVL), number text and font, each
		// only when present.
		Object object = propData.get(ParagraphProperties.LIST_PR);
		if (object != null) {
			ListProperties lp = (ListProperties)object;
			W_listPr listPr = new W_listPr();
			Object o = lp.get(ListProperties.ILFO);
			if(o != null) {
				Integer v = (Integer)o;
				listPr.set_ilfo(v.intValue());
			}
			
			o = lp.get(ListProperties.ILVL);
			if(o != null) {
				Integer v = (Integer)o;
				listPr.set_ilvl(v.intValue());
			}
			
			o = lp.get(ListProperties.TEXT);
			if(o != null) {
				String v = (String)o;
				listPr.set_t(v);
			}
			
			o = lp.get(ListProperties.FONT);
			if(o != null) {
				String v = (String)o;
				listPr.set_font(v);
			}
			
			// The helpers all read the same ANNOTATION_PROP entry and compare its TYPE. At most
			// one of insertion, deletion, numbering and formatting is therefore non-null.
			// Insertion and deletion go through setAnnotation, while numbering and formatting go
			// through setAnnotationFormatting.
			o = lp.get(ListProperties.ANNOTATION_PROP);
			if(o != null) {
				AnnotationProperties insertionProp = getInsertion(lp);
				AnnotationProperties deletionProp = getDeletion(lp);
				AnnotationProperties numberingProp = getNumbering(lp);
				AnnotationProperties textFormatProp = getFormatting(lp);
				if(insertionProp != null) {
					AML_annotation aml = makeAnnotation(new HPropInsertion(), insertionProp);
					if(aml != null) {
						listPr.setAnnotation(aml);
					}
					
				} else if (deletionProp != null) {
					AML_annotation aml = makeAnnotation(new HPropDeletion(), deletionProp);
					if(aml != null) {
						listPr.setAnnotation(aml);
					}
				}  else if (numberingProp != null) {
					AML_annotation aml = makeAnnotation(new HPropNumbering(), numberingProp);
					if(aml != null) {
						listPr.setAnnotationFormatting(aml);
					}
				} else if (textFormatProp != null) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), textFormatProp);
					if(aml != null) {
						listPr.setAnnotationFormatting(aml);
					}
				}
			}
			
			ret.set_listPr(listPr);
			// The list id is reported to the builder only when a builder was supplied and ILFO is
			// set. This lets the builder know which list definitions the paragraphs use.
			if(builder != null) {
				o = lp.get(ListProperties.ILFO);
				if(o != null) {
					Integer listId = (Integer)o;
					builder.registerListId(listId);
				}
			}
		}
		
		if (propData.get(ParagraphProperties.SUPRESS_LINE_NUMBERS) != null) {
			ret.set_supressLineNumbers(getSuppressLineNumbers(propData));
		}
		
		// getParaBorder returns null when all four sides are empty, and then no pBdr is written.
		// Otherwise all four sides are created, indexed 0 top, 1 left, 2 bottom, 3 right. A side
		// whose Border is null stays as created, because convertBorder returns early for null.
		if (propData.get(ParagraphProperties.PARAGRAPH_BORDER) != null) {
			ParaBorder paraBorder = getParaBorder(propData);
			if (paraBorder != null) {
				W_pBdr paraBorderObject = new W_pBdr();
				BorderSide top = paraBorderObject.makeTopBorder();
				convertBorder(paraBorder.getBorders()[0], top);				
				
				BorderSide left = paraBorderObject.makeLeftBorder();
				convertBorder(paraBorder.getBorders()[1], left);				
				
				BorderSide bottom = paraBorderObject.makeBottomBorder();
				convertBorder(paraBorder.getBorders()[2], bottom);				
				
				BorderSide right = paraBorderObject.makeRightBorder();
				convertBorder(paraBorder.getBorders()[3], right);
				
				ret.set_pBdr(paraBorderObject);
			}
		}
		
		if (propData.get(ParagraphProperties.PARAGRAPH_SHADE) != null) {
			Shade shade = getParaShade(propData);
			W_shd sh = convertShade(shade);
			ret.set_shd(sh);
		}
		
		// Defined tab stops come first, each with position, alignment and mapped leader. Cleared
		// tabs follow them in the same vector.
		if (propData.get(ParagraphProperties.TABS) != null) {
			Tabs tabs = getDefinedTabSet(propData);
			HTabVector tabVector = new HTabVector();
			int tabCount = tabs.getTabCount();
			for (int tIdx = 0; tIdx < tabCount; tIdx++) {
				Tab t = tabs.getTab(tIdx);
				W_tab wt = new W_tab();
				wt.set_pos(t.getPosition());
				int align = t.getAlignment();
				wt.set_val(align);
				// Leader codes 0 to 3 pass through unchanged and code 6 becomes 4. Codes 4 and 5
				// leave the leader unset and, in debug builds, raise an assertion. Any other value
				// also leaves the leader unset and raises a debug assertion.
				switch(t.getLeader()) {
			        case 0:
			        	wt.set_leader(0);
			        	break;
			        case 1:
			        	wt.set_leader(1);
			        	break;
			        case 2:
			        	wt.set_leader(2);
			        	break;
			        case 3:
			        	wt.set_leader(3);
			        	break;
			        case 4:
			        case 5:
			        	if (Debug.DEBUG) {
			        		Debug.ASSERT(false, "filter model" + "과 서로 맞지 않는 tab leader 값!!?? -> "+ Tab.LEAD_STR[t.getLeader()]);
			        	}	        	
			        	break;
			        case 6:
			        	wt.set_leader(4);
			        	break;
			        default:
			        	if (Debug.DEBUG) {
			        		Debug.ASSERT(false, "들어갈 수 없는 값이 tab leader에 설정되었다.. -> "+ t.getLeader());
			        	}
				}
				
				tabVector.addElement(wt);
			}
			// A cleared tab is written as a tab at its position with val 6 and no leader, which
			// marks that stop as removed.
			int clearTabCount = tabs.getClearTabCount();
			for (int k=0; k<clearTabCount; k++) {
				Tab t = tabs.getClearTab(k);
				W_tab wt = new W_tab();
				wt.set_pos(t.getPosition());
				wt.set_val(6);
				tabVector.addElement(wt);
			}
			ret.set_tabs(tabVector);
		}
		
		if (propData.get(ParagraphProperties.SUPRESS_AUTO_HYPENS) != null) {
			ret.set_suppressAutoHyphens(getSuppressAutoHyphens(propData));
		}
		
		if (propData.get(ParagraphProperties.KINSOKU) != null) {
			ret.set_kinsoku(getKinsoku(propData));
		}
		
		if (propData.get(ParagraphProperties.WORDWRAP) != null) {
			ret.set_wordWrap(getWordWrap(propData));
		}
		
		if (propData.get(ParagraphProperties.OVERFLOW_PUNCT) != null) {
			ret.set_overflowPunct(getOverFlowPunct(propData));
		}
		
		if (propData.get(ParagraphProperties.TOP_LINE_PUNCT) != null) {
			ret.set_topLinePunct(getTopLinePunct(propData));
		}
		
		if (propData.get(ParagraphProperties.AUTO_SPACE_DE) != null) {
			ret.set_autoSpaceDE(getAutoSpaceDE(propData));
		}
		
		if (propData.get(ParagraphProperties.AUTO_SPACE_DN) != null) {
			ret.set_autoSpaceDN(getAutoSpaceDN(propData));
		}
		
		if (propData.get(ParagraphProperties.ADJUST_RIGHT_IND) != null) {
			ret.set_adjustRightInd(getAdjustRightInd(propData));
		}
		
		if (propData.get(ParagraphProperties.SNAP_TO_GRID) != null) {
			ret.set_snapToGrid(getSnapToGrid(propData));
		}
		
		// The spacing value is passed with a line height of 0. getBeforeLines returns 280 only
		// when auto spacing is on and no explicit value exists; otherwise it returns the stored
		// value, or 0.
		if (propData.get(ParagraphProperties.SPACING_BEFORE) != null) {
			int lineheight = 0;
			ret.set_before(getBeforeLines(propData), lineheight);
		}
		
		if (propData.get(ParagraphProperties.SPACING_BEFORE_AUTO) != null) {
			ret.set_before_autospacing(getBeforeAutospacing(propData));
		}
		
		if (propData.get(ParagraphProperties.SPACING_AFTER) != null) {
			int lineheight = 0;
			ret.set_after(getAfterLines(propData), lineheight);
		}

		if (propData.get(ParagraphProperties.SPACING_AFTER_AUTO) != null) {
			ret.set_after_autospacing(getAfterAutospacing(propData));
		}
		
		// getLineSpacing takes the absolute value, so a stored -360 is written as 360. The line
		// rule is emitted separately, only when LINE_RULE is present.
		if (propData.get(ParagraphProperties.SPACING_LINE) != null) {
			ret.set_line(getLineSpacing(propData));
		}

		if (propData.get(ParagraphProperties.LINE_RULE) != null) {
			ret.set_line_rule(getLineRule(propData));
		}
		
		// The indent getters return Integer.MIN_VALUE to mean "absent". Each indent is written
		// only when a real value came back, and always with a second argument of 0.
		if (propData.get(ParagraphProperties.LEFT) != null) {
			int left = getLeftIndentOfPara(propData, true);
			if (left != Integer.MIN_VALUE) {
				ret.set_left(left, 0);
			}
		}
		
		if (propData.get(ParagraphProperties.RIGHT) != null) {
			int right = getRightIndentOfPara(propData, true);
			if (right != Integer.MIN_VALUE) {
				ret.set_right(right, 0);
			}
		}
		
		if (propData.get(ParagraphProperties.FIRST_LINE) != null) {
			int fIndent = getFirstLineIndentOfPara(propData);
			if (fIndent != Integer.MIN_VALUE) {
				ret.set_first_line(fIndent, 0);
			}
		}
		
		if (propData.get(ParagraphProperties.SUPRESS_OVERLAP) != null) {
			ret.set_suppressOverlap(getSuppressOverlap(propData));
		}

		if (propData.get(ParagraphProperties.ALIGN) != null) {
			ret.set_jc(getAlignment(propData));
		}
		
		if (propData.get(ParagraphProperties.TEXT_ALIGNMENT) != null) {
			ret.set_textAlignment(getTextAlignment(propData));
		}
		
		if (propData.get(ParagraphProperties.OUTLINE_LEVEL) != null) {
			ret.set_outlineLvl(getOutlineLvl(propData));
		}
		
		// The ORIGINAL paragraph properties of a formatting annotation are converted with both
		// flags true, so the nested pPr also names its style. The result is attached as an
		// HPropFormatting annotation.
		AnnotationProperties ap = (AnnotationProperties) propData.get(ParagraphProperties.ANNOTATION_PROP);
		if(ap != null) {
			ParagraphProperties originProp = (ParagraphProperties)ap.get(AnnotationProperties.ORIGINAL);
			if( originProp!= null ) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);
					HParaPropContent content = new HParaPropContent();
					W_pPr w_pPr = convertParagraphProperties(pool, originProp, builder, true, true);
					content.set_pPr(w_pPr);
					aml.setContent(content);
					ret.set_annotation(aml);
				}
			}
		}
		
		return ret;
	}

	/**
	 * Builds a W_trPr from row properties, setting each field only when its key is present. The
	 * pool is passed on only for the recursive conversion of ORIGINAL properties.
	 */
	public static W_trPr convertRowProperties(PropertiesPool pool, TableRowProperties properties) {
		W_trPr trPr = new W_trPr();
		if (properties.get(TableRowProperties.DIV_ID) != null) {
			trPr.set_divId(getRowDivId(properties));
		}

		if (properties.get(TableRowProperties.GRID_BEFORE) != null) {
			trPr.set_gridBefore(getRowGridBefore(properties));
		}

		if (properties.get(TableRowProperties.GRID_AFTER) != null) {
			trPr.set_gridAfter(getRowGridAfter(properties));
		}
		
		// The widths before and after the row are each copied as a type and value pair into a new
		// W_wBefore or W_wAfter.
		if (properties.get(TableRowProperties.W_BEFORE) != null) {
			TableWidth tw = getRowWBefore(properties);

			W_wBefore w_before = new W_wBefore();
			w_before.set_type(tw.getType());
			w_before.set_w(tw.getValue());
			trPr.set_wBefore(w_before);
		}

		if (properties.get(TableRowProperties.W_AFTER) != null) {
			TableWidth tw = getRowWAfter(properties);

			W_wAfter w_after = new W_wAfter();
			w_after.set_type(tw.getType());
			w_after.set_w(tw.getValue());
			trPr.set_wAfter(w_after);
		}

		if (properties.get(TableRowProperties.CANT_SPLIT) != null) {
			trPr.set_cantSplit(isRowCantSplit(properties));
		}

		// The height rule and height value are written separately, each only when RowHeight
		// supplies it. A rule with no height, or a height with no rule, is therefore possible.
		Object obj = properties.get(TableRowProperties.HEIGHT);
		if (obj != null) {
			Integer integer = ((RowHeight) obj).getRule();
			if (integer != null) {
				trPr.set_trHeight_h_rule(integer.intValue());
			}

			integer = ((RowHeight) obj).getHeight();
			if (integer != null) {
				trPr.set_trHeight_val(integer.intValue());
			}
		}

		if (properties.get(TableRowProperties.TABLE_HEADER) != null) {
			trPr.set_tblHeader(isRowTableHeader(properties));
		}
		
		// Insertion and deletion come from the same ANNOTATION_PROP entry, compared by TYPE, so at
		// most one of them applies. They are emitted as run-style insertion and deletion
		// annotations.
		Object insertProp = getInsertion(properties);
		if (insertProp != null) {
			AnnotationProperties ap = (AnnotationProperties) insertProp;
			
			AML_annotation aml = makeAnnotation(new HRunInsertion(), ap);
			trPr.set_annotation_insertion(aml);
		}

		Object deletionProp = getDeletion(properties);
		if (deletionProp != null) {
			AnnotationProperties ap = (AnnotationProperties) deletionProp;
			AML_annotation aml = makeAnnotation(new HRunDeletion(), ap);
			trPr.set_annotation_deletion(aml);
		}
		
		// A "Word.Formatting" annotation with ORIGINAL row properties is converted recursively and
		// stored as the row's annotationFormatting.
		AnnotationProperties ap = (AnnotationProperties) properties.get(TableRowProperties.ANNOTATION_PROP);
		if(ap != null) {
			TableRowProperties originProp = (TableRowProperties)ap.get(AnnotationProperties.ORIGINAL);
			if( originProp!= null ) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);

					HTblRowPropContent content = new HTblRowPropContent();
					W_trPr w_trPr = convertRowProperties(pool, originProp);
					content.set_trPr(w_trPr);
					aml.setContent(content);
					
					trPr.set_annotationFormatting(aml);
				}
			}
		}
		
		return trPr;
	}

	/**
	 * Builds a W_rPr from run properties. When forStyle is true, the character style is resolved
	 * through the pool and written as rStyle, but only when a builder exists to register it.
	 * Recursive conversion of ORIGINAL properties always passes true.
	 */
	public static W_rPr convertRunProperties(PropertiesPool pool, RunProperties properties, XmlModelBuilder builder, boolean forStyle)
	{
		W_rPr ret = new W_rPr();
		
		if (forStyle) {
			Style style = pool.getStyle(properties.getStyle(true));
			if (style != null && builder != null) {
				ret.set_rStyle(builder.handleStyle(pool, style));
			}
		}
		
		// FONTS holds an index into the pool's run-font table, not font names. Each of the four
		// slots (ascii, h_ansi, fareast, cs) is written only when that slot is non-null in the
		// RFonts found.
		Object object = properties.get(RunProperties.FONTS);
		if (object != null) {
			Integer fonts = (Integer)object;
			RFonts rFonts = pool.getRunFonts(fonts);
			if (rFonts != null) {
				if(rFonts.ascii != null) {
					ret.set_rFonts_ascii(rFonts.ascii);
				}
				
				if(rFonts.hansi != null) {
					ret.set_rFonts_h_ansi(rFonts.hansi);
				}
				
				if(rFonts.fareast != null) {
					ret.set_rFonts_fareast(rFonts.fareast);
				}
				
				if(rFonts.cs != null) {
					ret.set_rFonts_cs(rFonts.cs);
				}
			}
		}

		// Language values are stored as strings and turned into numeric codes by
		// HLangCode.getLangCode. The same lookup is used for the standard, bidirectional and East
		// Asian languages.
		object = properties.get(RunProperties.LANG_VAL);
		if(object != null) {
			String hLangCode = (String)object;
			ret.set_lang_val(HLangCode.getLangCode(hLangCode));
		}

		object = properties.get(RunProperties.LANG_BIDI);
		if(object != null) {
			String hLangCode = (String)object;
			ret.set_lang_bidi(HLangCode.getLangCode(hLangCode));
		}

		object = properties.get(RunProperties.LANG_FAREAST);
		if(object != null) {
			String hLangCode = (String)object;
			ret.set_lang_fareast(HLangCode.getLangCode(hLangCode));
		}

		// Bold and italic each set both the normal and the complex-script flag to the same value,
		// so the two can never differ in the output.
		if (properties.get(RunProperties.BOLD) != null) {
			boolean isBold = isBold(properties);
			ret.set_b(isBold);
			ret.set_b_cs(isBold);
		}

		if (properties.get(RunProperties.ITALIC) != null) {
			boolean isItalic = isItalic(properties);
			ret.set_i(isItalic);
			ret.set_i_cs(isItalic);
		}

		if (properties.get(RunProperties.CAPS) != null) {
			ret.set_caps(isCaps(properties));
		}

		if (properties.get(RunProperties.SMALL_CAPS) != null) {
			ret.set_smallCaps(isSmallCaps(properties));
		}

		if (properties.get(RunProperties.STRIKE) != null) {
			ret.set_strike(isStrikeThrough(properties));
		}

		if (properties.get(RunProperties.DSTRIKE) != null) {
			ret.set_dstrike(isDStrikeThrough(properties));
		}

		if (properties.get(RunProperties.OUTLINE) != null) {
			ret.set_outline(isOutline(properties));
		}

		if (properties.get(RunProperties.SHADOW) != null) {
			ret.set_shadow(isShadow(properties));
		}

		if (properties.get(RunProperties.EMBOSS) != null) {
			ret.set_emboss(isEmboss(properties));
		}

		if (properties.get(RunProperties.IMPRINT) != null) {
			ret.set_imprint(isImprint(properties));
		}

		if (properties.get(RunProperties.SNAPTOGRID) != null) {
			ret.set_snapToGrid(isFontSnapToGrid(properties));
		}

		if (properties.get(RunProperties.VANISH) != null) {
			ret.set_vanish(isVanish(properties));
		}

		// An auto colour becomes XColor.AUTO. Any other colour is written as its RGB value.
		if (properties.get(RunProperties.COLOR) != null) {
			AutoableColor color = getForeground(properties);
			if (color.isAuto()) {
				ret.set_color(XColor.AUTO);
			} else {
				ret.set_color(new XColor(color.getRGB()));
			}
		}

		if (properties.get(RunProperties.SPACING) != null) {
			ret.set_spacing(getFontSpace(properties));
		}

		if (properties.get(RunProperties.W) != null) {
			ret.set_w(getW(properties));
		}

		// getKern returns a long, and the halving uses integer division. A stored 24 gives 12, and
		// 25 also gives 12.
		if (properties.get(RunProperties.KERN) != null) {
			ret.set_kern(getKern(properties) / 2);
		}

		if (properties.get(RunProperties.POSITION) != null) {
			ret.set_position(getFontPosition(properties));
		}

		// Font size is halved with integer division and written to both the normal and the
		// complex-script size. A stored 24 gives 12, and 21 gives 10.
		if (properties.get(RunProperties.SIZE) != null) {
			int v = getFontSize(properties);
			ret.set_sz(v / 2);
			ret.set_sz_cs(v / 2);
		}

		// The highlight name is turned into its position in W_rPr.HIGHLIGHT_NAMES. A name not in
		// that array, or a null one, gives -1.
		if (properties.get(RunProperties.HIGHTLIGHT) != null) {
			String v = getHighlight(properties);
			ret.set_highlight(getIndexOfString(v, W_rPr.HIGHLIGHT_NAMES));
		}

		// Both underline blocks key on the same UNDERLINE entry. The style comes from the
		// Underline's type and the colour from its colour, with auto mapped to XColor.AUTO.
		if (properties.get(RunProperties.UNDERLINE) != null) {
			int v = getUnderlineStyle(properties);
			ret.set_u(v);
		}
		
		if (properties.get(RunProperties.UNDERLINE) != null) {
			AutoableColor c = getUnderlineColor(properties);
			if (c.isAuto()) {
				ret.set_u_color(XColor.AUTO);
			} else {
				ret.set_u_color(new XColor(c.getRGB()));
			}
		}

		if (properties.get(RunProperties.EFFECT) != null) {
			int v = getEffect(properties);
			ret.set_effect(v);
		}

		// The text border is converted with the same convertBorder used for paragraphs and tables.
		// A missing border would become a default Border, but this block runs only when BDR is
		// present.
		if (properties.get(RunProperties.BDR) != null) {
			W_bdr bdr = new W_bdr();
			
			Border b = getTextBorder(properties);
			convertBorder(b, bdr);
			
			ret.set_bdr(bdr);
		}

		if (properties.get(RunProperties.SHADE) != null) {
			Shade sh = getTextShade(properties);
			W_shd hShd = convertShade(sh);
			
			ret.set_shd(hShd);
		}

		// The fit-text id and value are emitted separately. The id helper's fallback is -1 and the
		// value helper's is 0.
		if (properties.get(RunProperties.FITTEXT_ID) != null) {
			ret.set_fitText_id(getFitTextId(properties));
		}

		if (properties.get(RunProperties.FITTEXT_VAL) != null) {
			ret.set_fitText_val(getFitTextVal(properties));
		}

		if (properties.get(RunProperties.VERT_ALIGN) != null) {
			ret.set_vertAlign(getScriptType(properties));
		}

		if (properties.get(RunProperties.RTL) != null) {
			ret.set_rtl(isRTL(properties));
		}

		if (properties.get(RunProperties.EM) != null) {
			ret.set_em(getEmphasis(properties));
		}

		// A "Word.Formatting" annotation with ORIGINAL run properties is converted recursively,
		// including the style, and attached as annotation_formatting inside an HRunPropContent.
		AnnotationProperties ap = (AnnotationProperties) properties.get(RunProperties.ANNOTATION_PROP);
		if(ap != null) {
			RunProperties originProp = (RunProperties)ap.get(AnnotationProperties.ORIGINAL);
			if (originProp != null) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);
					
					HRunPropContent content = new HRunPropContent();
					W_rPr w_rPr = convertRunProperties(pool, originProp, builder, true);
					content.set_rPr(w_rPr);
					aml.setContent(content);
					ret.set_annotation_formatting(aml);
				}
			}
		}
		
		int runType = getRunType(properties);
		if (runType == 5 || runType == 7) {
			Object insertProp = getInsertion(properties);
			Object deletionProp = getDeletion(properties);
			if (insertProp != null) {
				AnnotationProperties aProp = getInsertion(properties);
				AML_annotation insertAnnotation = makeAnnotation(new HRunInsertion(), aProp);
				HRunContent contentInsert = new HRunContent();
				insertAnnotation.setContent(contentInsert);
				if (deletionProp != null) {
					AnnotationProperties aProp2 = getDeletion(properties);
					AML_annotation deleteAnnotation = makeAnnotation(new HRunDeletion(), aProp2);
					HRunContent contentDelete = new HRunContent();
					deleteAnnotation.setContent(contentDelete);
					contentInsert.addRunLevelElement((IRunLevelElement) deleteAnnotation);
				}
				
				ret.set_annotation_insertion(insertAnnotation);
			} else if (deletionProp != null) {
				AnnotationProperties ap2 = getDeletion(properties);
				AML_annotation deleteAnnotation = makeAnnotation(new HRunDeletion(), ap2);
				ret.set_annotation_deletion(deleteAnnotation);
			}
		}
		
		// The font name is always set. Its value follows FONT_LOCALE through getFontName and is
		// null when the locale is -1.
		ret.set_font(getFontName(pool, properties));
		
		return ret;
	}

	/**
	 * Builds a W_sectPr from section properties. Page size and page margins are always attached.
	 * Notes, break type, borders, line and page numbering, columns, alignment, title page, text
	 * flow and document grid are added only when their keys exist. A formatting annotation also
	 * converts the original header and footer stories through the builder.
	 */
	public static W_sectPr convertSectionProperties(XmlModelBuilder builder, PropertiesPool pool, SectionProperties properties) {
		W_sectPr wSectionPr = new W_sectPr();
		
		// FOOTNOTE_PROP holds an index into the pool's footnote and endnote table. Format, start,
		// restart rule and position are copied only when present in the entry found.
		if (properties.get(SectionProperties.FOOTNOTE_PROP) != null) {
			FntEdnProperties fp = getFootnotePr(pool, properties);
			W_footnotePr footnotePr = new W_footnotePr();

			Object o = fp.get(FtnDocProperties.NUM_FMT);
			if (o != null) {
				Integer v = (Integer) o;
				footnotePr.set_numFormat_val(v.intValue());
			}
			
			o = fp.get(FtnDocProperties.NUM_START);
			if (o != null) {
				Integer v = (Integer) o;
				footnotePr.set_numStart_val(v.intValue());
			}
			
			o = fp.get(FtnDocProperties.NUM_RESTART);
			if (o != null) {
				Integer v = (Integer) o;
				footnotePr.set_numRestart_val(v.intValue());
			}
			
			o = fp.get(FtnDocProperties.POS);
			if (o != null) {
				Integer v = (Integer) o;
				footnotePr.set_pos_val(v.intValue());
			}

			wSectionPr.set_footnotePr(footnotePr);
		}
		
		if (properties.get(SectionProperties.ENDNOTE_PROP) != null) {
			FntEdnProperties ep = getEndnotePr(pool, properties);
			W_endnotePr endnotePr = new W_endnotePr();
			
			Object o = ep.get(EdnDocProperties.NUM_FMT);
			if (o != null) {
				Integer v = (Integer) o;
				endnotePr.set_numFormat_val(v.intValue());
			}
			
			o = ep.get(EdnDocProperties.NUM_START);
			if (o != null) {
				Integer v = (Integer) o;
				endnotePr.set_numStart_val(v.intValue());
			}
			
			o = ep.get(EdnDocProperties.NUM_RESTART);
			if (o != null) {
				Integer v = (Integer) o;
				endnotePr.set_numRestart_val(v.intValue());
			}
			
			o = ep.get(EdnDocProperties.POS);
			if (o != null) {
				Integer v = (Integer) o;
				endnotePr.set_pos_val(v.intValue());
			}
			
			wSectionPr.set_endnotePr(endnotePr);
		}
		
		// Break types 0 to 4 pass through unchanged. Any other value is written as 0 and, in debug
		// builds, raises an assertion, so the output always carries a type in the 0 to 4 range.
		if (properties.get(SectionProperties.BREAK_TYPE) != null) {
			int breakType = getSectionBreakType(properties);
			switch (breakType) {
				case 0:
					wSectionPr.set_type(0);
					break;
				case 1:
					wSectionPr.set_type(1);
					break;
				case 2:
					wSectionPr.set_type(2);
					break;
				case 3:
					wSectionPr.set_type(3);
					break;
				case 4:
					wSectionPr.set_type(4);
					break;
				default:
					wSectionPr.set_type(0);
					if (Debug.DEBUG) {
						Debug.ASSERT(false, "invalid section break type : "+ breakType);
					}
			}
		}
		
		// The page size object is attached even when none of width, height, orientation or code is
		// present. In that case an empty pgSz is written.
		W_pgSz pageSize = new W_pgSz();
		Object o = properties.get(SectionProperties.WIDTH);
		if (o != null) {
			Integer v = (Integer) o;
			pageSize.set_w(v.intValue());
		}
		
		o = properties.get(SectionProperties.HEIGHT);
		if (o != null) {
			Integer v = (Integer) o;
			pageSize.set_h(v.intValue());
		}
		
		o = properties.get(SectionProperties.ORIENT);
		if (o != null) {
			Integer v = (Integer) o;
			pageSize.set_orient(v.intValue());
		}
		
		o = properties.get(SectionProperties.CODE);
		if (o != null) {
			Integer v = (Integer) o;
			pageSize.set_code(v.intValue());
		}
		
		wSectionPr.set_pgSz(pageSize);
		
		// Page margins follow the same rule: the W_pgMar is always attached, with only the present
		// edges filled in.
		W_pgMar pageMargin = new W_pgMar();

		o = properties.get(SectionProperties.PGMAR_TOP);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_top(v.intValue());
		}
		
		o = properties.get(SectionProperties.PGMAR_LEFT);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_left(v.intValue());
		}

		o = properties.get(SectionProperties.PGMAR_BOTTOM);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_bottom(v.intValue());
		}
		
		o = properties.get(SectionProperties.PGMAR_RIGHT);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_right(v.intValue());
		}
		
		o = properties.get(SectionProperties.PGMAR_HEADER);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_header(v.intValue());
		}
		
		o = properties.get(SectionProperties.PGMAR_FOOTER);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_footer(v.intValue());
		}
		
		o = properties.get(SectionProperties.PGMAR_GUTTER);
		if (o != null) {
			Integer v = (Integer) o;
			pageMargin.set_gutter(v.intValue());
		}
		
		wSectionPr.set_pgMar(pageMargin);
		
		// Z-order, display and offset origin are always copied. Page border sides are indexed 0
		// top, 1 left, 2 bottom, 3 right, and only non-null sides are created.
		if (properties.get(SectionProperties.BORDER) != null) {
			PageBorder pb = getPageBorder(properties);
			W_pgBorders wPgBorders = new W_pgBorders();
			
			wPgBorders.set_z_order(pb.getZOrder());
			wPgBorders.set_display(pb.getDisplay());
			wPgBorders.set_offset_from(pb.getOffSetFrom());
			
			if (pb.getBorders()[0] != null) {
				convertBorder(pb.getBorders()[0], wPgBorders.makeTopBorder());
			}
			if (pb.getBorders()[1] != null) {
				convertBorder(pb.getBorders()[1], wPgBorders.makeLeftBorder());
			}
			
			if (pb.getBorders()[2] != null) {
				convertBorder(pb.getBorders()[2], wPgBorders.makeBottomBorder());
			}
			
			if (pb.getBorders()[3] != null) {
				convertBorder(pb.getBorders()[3], wPgBorders.makeRightBorder());
			}
			wSectionPr.set_pgBorders(wPgBorders);
		}
		
		Object startObj = properties.get(SectionProperties.LNNUM_COUNT_BY);
		Object endObj = properties.get(SectionProperties.LNNUM_START);
		Object distanceObj = properties.get(SectionProperties.LNNUM_DISTANCE);
		Object restartObj = properties.get(SectionProperties.LNNUM_RESTART);
		// If any one of the four line-numbering keys exists, all four attributes are written and
		// missing ones take defaults. For example, with only LNNUM_DISTANCE = 360 set, the output
		// is count_by 1, start 1, distance 360, restart 0.
		if (startObj != null || endObj != null || distanceObj != null || restartObj != null) {
			W_lnNumType wLnNumType = new W_lnNumType();
			int count_by = getLineNumCountBy(properties);
			int start = getLineNumStart(properties);
			int distance = getLineNumDistance(properties);
			int restart = getLineNumRestart(properties);
			wLnNumType.set_count_by(count_by);
			wLnNumType.set_start(start);
			wLnNumType.set_distance(distance);
			wLnNumType.set_restart(restart);
			wSectionPr.set_lnNumType(wLnNumType);
		}
		
		Object fmt = properties.get(SectionProperties.PGNUM_TYPE_FORMAT);
		Object sObj = properties.get(SectionProperties.PGNUM_TYPE_START);
		Object style_Obj = properties.get(SectionProperties.PGNUM_TYPE_CHAP_STYLE);
		Object sepObj = properties.get(SectionProperties.PGNUM_TYPE_CHAP_SEP);
		// Start is always written once page numbering is emitted, as -1 when PGNUM_TYPE_START is
		// absent. Format, chapter style and separator are written only when their own key exists,
		// because their getters return null Integers that cannot be unboxed.
		if (fmt != null || sObj != null || style_Obj != null || sepObj != null) {
			W_pgNumType wPgNumType = new  W_pgNumType();
			int s = getPgNumTypeStart(properties);
			
			wPgNumType.set_start(s);
			if(fmt != null) {
				int f = getPgNumTypeFmt(properties);
				wPgNumType.set_fmt(f);
			}
			
			if (style_Obj != null) {
				int chap_style = getPgNumChapStyle(properties);
				wPgNumType.set_chap_style(chap_style);
			}
			
			if (sepObj != null) {
				int sep = getPgNumChapSep(properties);
				wPgNumType.set_chap_sep(sep);
			}
			wSectionPr.set_pgNumType(wPgNumType);
		}
		
		// Column settings create the W_cols lazily, so an empty Cols with no attributes attaches
		// nothing. An annotation on the section changes whether single-column details are kept.
		Object oCols = properties.get(SectionProperties.COLS);
		if (oCols != null) {
			Cols cols = (Cols)oCols;
			int colCount = cols.size();
			boolean isSectionAnnotation = false;
			AnnotationProperties ap = (AnnotationProperties)properties.get(SectionProperties.ANNOTATION_PROP);
			if(ap != null) {
				isSectionAnnotation = true;
			}
			W_cols wCols = null;
			// equalWidth is written only when it is true. A stored false is treated like an absent
			// value.
			if(cols.getEqualWidth() != null && cols.getEqualWidth()) {
				if(wCols == null) wCols = new W_cols();
				wCols.set_equalWidth(cols.getEqualWidth());	
			}
			
			if(cols.getNum() != null) {
				if(wCols == null) wCols = new W_cols();
				wCols.set_num(cols.getNum());	
			}
			
			if(cols.getSep() != null) {
				if(wCols == null) wCols = new W_cols();
				wCols.set_sep(cols.getSep());	
			}
			
			if(cols.getSpace() != null) {
				if(wCols == null) wCols = new W_cols();
				wCols.set_space(cols.getSpace());	
			}

			// Individual col entries are written when there are two or more columns, or one column
			// on an annotated section. For example, one column without an annotation gives no col
			// children, while one column with an annotation gives one.
			if (colCount > 1 || (colCount > 0 && isSectionAnnotation)) {
				if(wCols == null) wCols = new W_cols();
				for (int k = 0;k<cols.size(); k++) {
					W_col hCol = new W_col();
					Col col = cols.getElements().get(k);
					hCol.set_space(col.getSpace());
					hCol.set_w(col.getW());
					wCols.addElement(hCol);
				}
			}
			if (wCols != null) {
				wSectionPr.set_cols(wCols);
			}
		}
		
		if (properties.get(SectionProperties.VALIGN) != null) {
			W_vAlign wVAlign = new W_vAlign();
			wVAlign.set_val(getVAlign(properties));
			wSectionPr.set_vAlign(wVAlign);
		}
		
		if (properties.get(SectionProperties.TITLE_PAGE) != null) {
			wSectionPr.set_titlePg(getTitlePage(properties));
		}

		if (properties.get(SectionProperties.TEXT_FOLW) != null) {
			W_textFlow wTextFlow = new W_textFlow();
			wTextFlow.set_val(getTextFlow(properties));
			wSectionPr.set_textFlow(wTextFlow);
		}
		
		// If any of type, line pitch or char space exists, all three are written and missing ones
		// take defaults: type through the getDocGridType mapping, line pitch 360 and char space
		// 200.
		Object gridTypeObj = properties.get(SectionProperties.DOC_GRID_TYPE);
		Object gridLineObj = properties.get(SectionProperties.DOC_GRID_LINE);
		Object gridCharObj = properties.get(SectionProperties.DOC_GRID_CHAR);
		if (gridTypeObj != null || gridLineObj != null || gridCharObj != null) {
			W_docGrid w_docGrid = new W_docGrid();
			int gridType = getDocGridType(properties);
			int gridLine = getDocGridLine(properties);
			int gridchar = getDocGridChar(properties);
			w_docGrid.set_type(gridType);
			w_docGrid.set_line_pitch(gridLine);
			w_docGrid.set_char_space(gridchar);
			wSectionPr.set_docGrid(w_docGrid);
		}
		
		// The formatting annotation's ORIGINAL section is converted recursively into an
		// HSectPropContent. Its header and footer stories are also converted through the builder,
		// which may produce output beyond the returned object.
		AnnotationProperties ap = (AnnotationProperties) properties.get(SectionProperties.ANNOTATION_PROP);
		if(ap != null) {
			SectionProperties originProp = (SectionProperties)ap.get(AnnotationProperties.ORIGINAL);
			if( originProp != null ) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);
					HSectPropContent content = new HSectPropContent();
					W_sectPr w_sectPr = convertSectionProperties(builder, pool, originProp);
					content.set_sectPr(w_sectPr);
					convertHdrFtrProperties(builder, originProp);
					aml.setContent(content);
					wSectionPr.set_annotation(aml);
				}
			}
		}
			
		return wSectionPr;
	}

	/**
	 * Converts a Shade into W_shd. The pattern style is always written; background, foreground and
	 * fill colours are written only when present, with auto mapped to XColor.AUTO. The shade
	 * itself must not be null.
	 */
	private static W_shd convertShade(Shade shade) {
		W_shd wShd = new W_shd();
		if(shade.getBgColor() != null) {
			if(shade.getBgColor().isAuto()) {
				wShd.set_bgcolor(XColor.AUTO);
			} else {
				wShd.set_bgcolor(new XColor(shade.getBgColor().getRGB()));
			}
		}
		
		if(shade.getColor() != null) {
			if(shade.getColor().isAuto()) {
				wShd.set_color(XColor.AUTO);
			} else {
				wShd.set_color(new XColor(shade.getColor().getRGB()));
			}
		}
		
		if(shade.getFill() != null) {
			if(shade.getFill().isAuto()) {
				wShd.set_fill(XColor.AUTO);
			} else {
				wShd.set_fill(new XColor(shade.getFill().getRGB()));
			}
		}
		
		wShd.set_val(shade.getStyle());
		return wShd;
	}

	/**
	 * Copies the table's grid column list into a W_tblGrid when GRID is present. A formatting
	 * annotation nests the ORIGINAL table's grid, converted through this same method.
	 */
	public static W_tblGrid convertTableGridProperties(PropertiesPool pool, TableProperties properties, XmlModelBuilder builder, boolean b) {
		W_tblGrid tblGrid = new W_tblGrid();
		if (properties.get(TableProperties.GRID) != null) {
			TblGrid tblgrid = getTableGrid(properties);
			tblGrid.setTableGrid(tblgrid.getGrids());
		}
		
		AnnotationProperties ap = (AnnotationProperties) properties.get(TableProperties.ANNOTATION_PROP);
		if(ap != null) {
			TableProperties originTableProps = (TableProperties)ap.get(AnnotationProperties.ORIGINAL);
			if(originTableProps != null) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);
					HTableGridPropContent content = new HTableGridPropContent();
					W_tblGrid w_tblGrid = convertTableGridProperties(pool, originTableProps, builder, true);
					content.set_tblGrid(w_tblGrid);
					aml.setContent(content);
					
					tblGrid.set_annotation(aml);
				}
			}
		}
		return tblGrid;
	}
	
	/**
	 * Only horizontal anchors 0, 1 and 2 pass through. Anything else returns -1 and, in debug
	 * builds, raises an assertion. The caller writes whatever comes back, including -1.
	 */
	private static int convertTablePositionHAnchor(int hAnchor) {
		switch (hAnchor) {
            case 0:
            case 1:
            case 2:
            	return hAnchor;
            default:
            	if (Debug.DEBUG) {
            		Debug.ASSERT(false, "invalid tabpe position horizontal anchor : "+ hAnchor);
            	}
	    }
    	return -1;
	}

	/**
	 * Vertical anchors are checked the same way: 0 to 2 pass through, and any other value becomes
	 * -1.
	 */
	private static int convertTablePositionVAnchor(int vAnchor) {
		switch (vAnchor) {
            case 0:
            case 1:
            case 2:
            	return vAnchor;
            default:
            	if (Debug.DEBUG) {
            		Debug.ASSERT(false, "invalid tabpe position vertical anchor : "+ vAnchor);
            	}
	    }
    	return -1;
	}

	/**
	 * Builds a W_tblPr from table properties. Table borders and cell margins are always attached,
	 * even when empty. Every other field needs its key, except the style, which also needs
	 * outputTblStyle and a builder.
	 */
	public static W_tblPr convertTableProperties(PropertiesPool pool, TableProperties properties, XmlModelBuilder builder, boolean outputTblStyle)
	{
		W_tblPr tblPr = new W_tblPr();
		
		// The style written as tblStyle is the one named by BASED_ON in the table's own style, not
		// that style itself. If BASED_ON is absent, no tblStyle is written.
		if (outputTblStyle) {
			Style style = pool.getStyle(properties.getStyle(true));
			
			if (style != null && builder != null) {
				Integer id = (Integer)style.get(Style.BASED_ON);
				if(id != null) {
					tblPr.set_tblStyle(builder.handleStyle(pool, pool.getStyle(id.intValue())));
				}
			}
		}
		
		// The positioning entry is fetched from the pool by index. The four from-text distances
		// are read by index (0 top, 1 bottom, 2 left, 3 right) and always written, whether or not
		// the pool entry set them.
		if (properties.get(TableProperties.TABLE_POSITIONING_PROP) != null) {
			TablePosition pos = getTablePosition(pool, properties);
			tblPr.set_tblpPr_topFromText(pos.getFromText(0));
			tblPr.set_tblpPr_bottomFromText(pos.getFromText(1));
			tblPr.set_tblpPr_leftFromText(pos.getFromText(2));
			tblPr.set_tblpPr_rightFromText(pos.getFromText(3));
			int horAnchor = convertTablePositionHAnchor(pos.getHorizontalAnchor());
			tblPr.set_tblpPr_horzAnchor(horAnchor);
			int vAnchor = convertTablePositionVAnchor(pos.getVerticalAnchor());
			tblPr.set_tblpPr_vertAnchor(vAnchor);

			// If no absolute X is specified, the relative X spec is written only for values 0 to
			// 4, and other values are silently dropped. If an absolute X is specified, it is
			// written instead of any spec.
			if (pos.isPosXSpecified() == false) {
				int specX = pos.getPosXSpec();
				switch (pos.getPosXSpec()) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						tblPr.set_tblpPr_tblpXSpec(specX);
						break;
					default:
				}
			} else {
				tblPr.set_tblpPr_tblpX(pos.getPosX(true));	
			}

			
			// Y works the same way, but the accepted spec range is 0 to 5.
			if (pos.isPosYSpecified() == false) {
				int specY = pos.getPosYSpec();
				switch (specY) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						tblPr.set_tblpPr_tblpYSpec(specY);
						break;
					default:
				}
			} else {
				tblPr.set_tblpPr_tblpY(pos.getPosY(true));	
			}
		}
		
		if (properties.get(TableProperties.OVERLAP) != null) {
			tblPr.set_tblOverlap(getTableOverlap(properties));
		}
		
		if (properties.get(TableProperties.BIDI_VISUAL) != null) {
			tblPr.set_bidiVisual(isTableBidi(properties));
		}
		
		if (properties.get(TableProperties.ROW_BAND) != null) {
			int style_row_size = getTableStyleRowBandSize(properties);
			tblPr.set_tblStyleRowBandSize(style_row_size);
		}
		
		if (properties.get(TableProperties.COL_BAND) != null) {
			int style_col_size = getTableStyleColBandSize(properties);
			tblPr.set_tblStyleColBandSize(style_col_size);
		}
		
		if (properties.get(TableProperties.TBLW) != null) {
			TableWidth tw = getTableWidth(properties);
			tblPr.set_tblW_type(tw.getType());
			tblPr.set_tblW_w(tw.getValue());
		}
				
		if (properties.get(TableProperties.ALIGN) != null) {
			tblPr.set_jc(getTableJustify(properties));
		}
		
		// The stored cell spacing is doubled before writing, while its type is copied unchanged. A
		// stored value of 54 is written as 108.
		if (properties.get(TableProperties.TBL_CELL_CPACING) != null) {
			TableWidth tw = getTableCellSpacing(properties);
			tblPr.set_tblCellSpacing_w(tw.getValue()*2);
			tblPr.set_tblCellSpacing_type(tw.getType());
		}
		
		if (properties.get(TableProperties.INDENT) != null) {
			TableWidth tw = getTableIndent(properties);

			tblPr.set_tblInd_w(tw.getValue());
			tblPr.set_tblInd_type(tw.getType());
		}
		
		// Table border slots use the cell order 0 top, 1 left, 2 bottom, 3 right, 4 inside
		// horizontal, 5 inside vertical. Only non-null sides are created.
		W_tblBorders tblBorders = new W_tblBorders();
		TableBorder tb = (TableBorder)properties.get(TableProperties.TBL_BORDERS);
		
		if (tb != null) {
			Border top = tb.getBorder(0);
			if (top != null) {
				convertBorder(top, tblBorders.makeTopBorder());
			}
			
			Border left = tb.getBorder(1);
			if (left != null) {
				convertBorder(left, tblBorders.makeLeftBorder());
			}
			
			Border right = tb.getBorder(3);
			if (right != null) {
				convertBorder(right, tblBorders.makeRightBorder());
			}
			
			Border bottom = tb.getBorder(2);
			if (bottom != null) {
				convertBorder(bottom, tblBorders.makeBottomBorder());
			}
			
			Border insideH = tb.getBorder(4);
			if (insideH != null) {
				convertBorder(insideH, tblBorders.makeInsideHBorder());
			}
			
			Border insideV = tb.getBorder(5);
			if (insideV != null) {
				convertBorder(insideV, tblBorders.makeInsideVBorder());
			}
		}
		tblPr.set_tblBorders(tblBorders);

		if (properties.get(TableProperties.SHADE) != null) {
			Shade shade = getTableShade(properties);
			W_shd hShd = convertShade(shade);
			
			tblPr.set_shd(hShd);
		}
		
		// isTableLayout returning true gives layout 0, and false gives 1.
		if (properties.get(TableProperties.LAYOUT) != null) {
			tblPr.set_tblLayout(isTableLayout(properties) ? 0 : 1);
		}
		
		W_tblCellMar tblCellMar = new W_tblCellMar();
		Margins margins = (Margins) properties.get(TableProperties.MARGINS);
		
		if (margins != null) {
			boolean top = margins.isTopDefined();
			boolean topType = margins.isTopTypeDefined();

			if (top) {
				int value = getTableMarginSize(properties, 0);
				tblCellMar.top.set_w(value);
			}
			
			if (topType) {
				int value = getTableMarginType(properties, 0);
				tblCellMar.top.set_type(value);
			}
			
			boolean bottom = margins.isBottomDefined();
			boolean bottomType = margins.isBottomTypeDefined();
			if (bottom) {
				int value = getTableMarginSize(properties, 1);
				tblCellMar.bottom.set_w(value);
			}
			
			if (bottomType) {
				int value = getTableMarginType(properties, 1);
				tblCellMar.bottom.set_type(value);
			}
			
			boolean left = margins.isLeftDefined();
			boolean leftType = margins.isLeftTypeDefined();
			if (left) {
				int value = getTableMarginSize(properties, 2);
				tblCellMar.left.set_w(value);
			}
			
			if (leftType) {
				int value = getTableMarginType(properties, 2);
				tblCellMar.left.set_type(value);
			}
			
			boolean right = margins.isRightDefined();
			boolean rightType = margins.isRightTypeDefined();

			if (right) {
				int value = getTableMarginSize(properties, 3);
				tblCellMar.right.set_w(value);
			}
			
			if (rightType) {
				int value = getTableMarginType(properties, 3);
				tblCellMar.right.set_type(value);
			}
		}
		tblPr.set_tblCellMar(tblCellMar);
		
		// The look string is parsed as base 16, so "1F" becomes 31. A string that is not valid hex
		// throws NumberFormatException out of this method.
		if (properties.get(TableProperties.LOOK) != null) {
			String v = getTableLook(properties);
			long lookValue = Long.parseLong(v, 16); // this value is HEX type.
			tblPr.set_tblLook(lookValue);
		}
		
		// A formatting annotation's ORIGINAL table properties are converted recursively with
		// outputTblStyle true and attached as the table's annotation.
		AnnotationProperties ap = (AnnotationProperties) properties.get(TableProperties.ANNOTATION_PROP);
		if(ap != null) {
			TableProperties originTableProps = (TableProperties)ap.get(AnnotationProperties.ORIGINAL);
			if( originTableProps != null ) {
				boolean isFormatting  = isFormatting(ap);
				if (isFormatting) {
					AML_annotation aml = makeAnnotation(new HPropFormatting(), ap);

					HTablePropContent content = new HTablePropContent();
					W_tblPr w_tblPr = convertTableProperties(pool, originTableProps, builder, true);
					content.set_tblPr(w_tblPr);
					aml.setContent(content);
					
					tblPr.set_annotation(aml);
				}
			}
		}
		return tblPr;
	}

	/**
	 * Converts paragraph frame properties into a W_framePr by copying each key that is present.
	 * Each per-field helper re-reads the same key, so the values written are the stored values.
	 */
	private static W_framePr convertToHFramePr(FrameProperties frPr)
	{
		W_framePr ret = new W_framePr();
		if(frPr.get(FrameProperties.DROP_CAP) != null) {
			int drop_cap = convertDropCap(frPr);
			ret.set_drop_cap(drop_cap);
		}
		
		Integer object = (Integer)frPr.get(FrameProperties.W);
		if(object != null) {
			ret.set_w(object.intValue());
		}
		
		object = (Integer)frPr.get(FrameProperties.H);
		if(object != null) {
			ret.set_h(object.intValue());
		}
		
		object = (Integer)frPr.get(FrameProperties.VSPACE);
		if(object != null) {
			ret.set_vspace(object.intValue());
		}
		
		object = (Integer)frPr.get(FrameProperties.HSPACE);
		if(object != null) {
			ret.set_hspace(object.intValue());
		}
		
		object = (Integer)frPr.get(FrameProperties.WRAP);
		if(object != null) {
			int wrap = convertWrap(frPr);
			ret.set_wrap(wrap);
		}
		
		object = (Integer)frPr.get(FrameProperties.HANCHOR);
		if(object != null) {
			int hanchor = convertHAnchor(frPr);
			ret.set_hanchor(hanchor);
		}
		
		object = (Integer)frPr.get(FrameProperties.VANCHOR);
		if(object != null) {
			int vanchor = convertVAnchor(frPr);
			ret.set_vanchor(vanchor);
		}
		
		object = (Integer)frPr.get(FrameProperties.X_ALIGN);
		if(object != null) {
			int xAlign = convertXAlign(frPr);
			ret.set_x_align(xAlign);
		}
		
		object = (Integer)frPr.get(FrameProperties.X);
		if(object != null) {
			int x = convertX(frPr);
			ret.set_x(x);
		}
		
		object = (Integer)frPr.get(FrameProperties.Y_ALIGN);
		if(object != null) {
			int y_Align = convertYAlign(frPr);
			ret.set_y_align(y_Align);
		}
		
		object = (Integer)frPr.get(FrameProperties.Y);
		if(object != null) {
			int y = convertY(frPr);
			ret.set_y(y);
		}
		
		// The lock flag is tested as a Boolean, unlike the Integer keys around it, and is copied
		// through convertLock.
		if((Boolean)frPr.get(FrameProperties.ANCHOR_LOCK) != null) {
			boolean lock = convertLock(frPr);
			ret.set_anchor_lock(lock);
		}
		
		object = (Integer)frPr.get(FrameProperties.LINES);
		if(object != null) {
			int lines = convertLines(frPr);
			ret.set_lines(lines);
		}
		
		return ret;
	}

	private static int convertVAnchor(FrameProperties frPr)
	{
		int ret = 0;
		
		Integer object = (Integer)frPr.get(FrameProperties.VANCHOR);
		if (object != null) {
			ret = object.intValue();
		}
		return ret;
	}

	private static int convertWrap(FrameProperties frPr)
	{
		int ret = 0;
		
		Integer object = (Integer)frPr.get(FrameProperties.WRAP);
		if (object != null) {
			ret = object.intValue();
		}
		return ret;
	}

	private static int convertX(FrameProperties frPr)
	{
		int ret = 0;
		Integer integer = (Integer)frPr.get(FrameProperties.X);
		if(integer != null) {
			ret = integer.intValue();
		}
		return ret;
	}

	private static int convertXAlign(FrameProperties frPr)
	{
		int ret = 0;
		Object object = frPr.get(FrameProperties.X_ALIGN);
		if(object != null) {
			ret = ((Integer)object).intValue();
		}
		return ret;
	}
	
	private static int convertY(FrameProperties frPr) {
		int ret = 0;
		Integer integer =(Integer)frPr.get(FrameProperties.Y);
		if(integer != null) {
			ret = integer.intValue();
		}
		return ret;
	}

	/**
	 * Unlike the other frame helpers, the fallback here is 1 rather than 0. The frame conversion
	 * only calls it when Y_ALIGN is present.
	 */
	private static int convertYAlign(FrameProperties frPr) {
		int ret = 1;
		Integer integer =(Integer)frPr.get(FrameProperties.Y_ALIGN);
		if(integer != null) {
			ret = integer.intValue();
		}
		return ret;
	}

	/**
	 * Returns the stored flag, or true when ADJUST_RIGHT_IND is absent.
	 */
	private static boolean getAdjustRightInd(ParagraphProperties pProp) {
		Boolean v = (Boolean) pProp.get(ParagraphProperties.ADJUST_RIGHT_IND);
		boolean result;
		if(v != null) {
			result = v.booleanValue();
		} else {
			result = true;
		}
		return result;
	}
	
	private static boolean getAfterAutospacing(ParagraphProperties propData) {
		boolean afterAutospacing;
		Boolean v = (Boolean) propData.get(ParagraphProperties.SPACING_AFTER_AUTO);
		if (v != null) {
			afterAutospacing = v.booleanValue();
		} else {
			afterAutospacing = false;
		}
		return afterAutospacing;
	}
	
	/**
	 * Derives spacing after. Auto spacing with no explicit value gives 280, an explicit value wins
	 * whether or not auto spacing is on, and with neither the result is 0.
	 */
	private static int getAfterLines(ParagraphProperties propData) {
		boolean afterAutospacing = getAfterAutospacing(propData);
		Integer v = (Integer) propData.get(ParagraphProperties.SPACING_AFTER);
		int after;
		if (afterAutospacing && v == null) {
			after = 280;
		} else {
			if (v != null) {
				after = v.intValue();
			} else {
				after = 0;
			}
		}
		return after;
	}
	
	/**
	 * Returns the stored ALIGN integer. The paragraph conversion calls it only after confirming
	 * that key is present.
	 */
	private static int getAlignment(ParagraphProperties propData) {
		Object object = propData.get(ParagraphProperties.ALIGN);
		if (object != null) {
			return ((Integer) object).intValue();
		}
		Integer val = (object != null) ? (Integer) object
				: new Integer(3);
		return val.intValue();
	}
	
	private static boolean getAutoSpaceDE(ParagraphProperties propData) {
		boolean result;
		Boolean autoSpaceDE = (Boolean) propData.get(ParagraphProperties.AUTO_SPACE_DE);
		if (autoSpaceDE != null) {
			result = autoSpaceDE.booleanValue();
		} else {
			result = false;
		}
		return result;
	}
	
	private static boolean getAutoSpaceDN(ParagraphProperties propData) {
		boolean result;
		Boolean autoSpaceDN = (Boolean) propData.get(ParagraphProperties.AUTO_SPACE_DN);
		if (autoSpaceDN != null) {
			result = autoSpaceDN.booleanValue();
		} else {
			result = false;
		}
		return result;
	}
	
	private static boolean getBeforeAutospacing(ParagraphProperties propData) {
		Boolean before_autospacing = (Boolean) propData.get(ParagraphProperties.SPACING_BEFORE_AUTO);
		if (before_autospacing != null) {
			return before_autospacing.booleanValue();
		}
		return false;
	}
	
	private static int getBeforeLines(ParagraphProperties propData) {
		boolean beforeAutospacing = getBeforeAutospacing(propData);
		Integer v = (Integer) propData.get(ParagraphProperties.SPACING_BEFORE);
		int before;
		if (beforeAutospacing && v == null) {
			before = 280;
		} else if (v != null) {
			before = v.intValue();
		} else {
			before = 0;
		}
		return before;
	}

	/**
	 * Reads one side of the cell margins by index: 0 top, 1 bottom, 2 left, 3 right. It returns 0
	 * when MARGINS is absent or the index is outside 0 to 3.
	 */
	private static int getCellMarginSize(TableCellProperties tcProps, int marginIdx) {
		int result = 0;
		Margins margins = (Margins) tcProps.get(TableCellProperties.MARGINS);
		if (margins != null) {
			if (marginIdx == 0) {
				result = margins.getTop();
			} else if (marginIdx == 1) {
				result = margins.getBottom();
			} else if (marginIdx == 2) {
				result = margins.getLeft();
			} else if (marginIdx == 3) {
				result = margins.getRight();
			}
		}
		return result;
	}
	
	/**
	 * Same side indexing as the size helper, but returns the side's width type. Unknown indexes
	 * and missing margins give 0.
	 */
	private static int getCellMarginType(TableCellProperties tcProps, int marginIdx) {
	    int result = 0;
	    Margins margins = (Margins) tcProps.get(TableCellProperties.MARGINS);
		if (margins != null) {
			if (marginIdx == 0) {
				result = margins.getTopType();
			} else if (marginIdx == 1) {
				result = margins.getBottomType();
			} else if (marginIdx == 2) {
				result = margins.getLeftType();
			} else if (marginIdx == 3) {
				result = margins.getRightType();
			}
		}
		return result;
	}
	
	private static int getCellTextFlow(TableCellProperties tcProps) {
		int result = 0;
		Integer textFlow = (Integer) tcProps.get(TableCellProperties.TEXT_FLOW);
		if (textFlow != null) {
			result = textFlow.intValue();
		}
		return result;
	}
	
	private static int getCellVAlign(TableCellProperties tcProps) {
		int result = 0;
		Integer vAlign = (Integer) tcProps.get(TableCellProperties.VALIGN);
		if (vAlign != null) {
			result = vAlign.intValue();
		}
		return result;
	}
	
	/**
	 * Returns the stored Tabs or null. The paragraph conversion dereferences the result, so it
	 * calls this only when TABS is present.
	 */
	private static Tabs getDefinedTabSet(ParagraphProperties propData) {
		Tabs ret = null;
		Object value = propData.get(ParagraphProperties.TABS);
		if (value != null) {
			ret = (Tabs) value;
		} else {
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Returns the list's annotation when its TYPE is "Word.Deletion", otherwise null. A present
	 * annotation with a null TYPE throws NullPointerException on equals.
	 */
	private static AnnotationProperties getDeletion(ListProperties ll) {
		Object oAP = ll.get(ListProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Deletion")) {
				return ap;
			}
		}
		return null;
	}
	
	/**
	 * Same deletion check for run properties.
	 */
	private static AnnotationProperties getDeletion(RunProperties rp) {
		Object oAP = rp.get(RunProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Deletion")) {
				return ap;
			}
		}
		return null;
	}
	
	/**
	 * Same deletion check for row properties.
	 */
	private static AnnotationProperties getDeletion(TableRowProperties rp) {
		Object oAP = rp.get(TableRowProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Deletion")) {
				return ap;
			}
		}
		return null;
	}
	
	/**
	 * Returns the stored character grid spacing, or 200 when the key is absent.
	 */
	private static int getDocGridChar(SectionProperties propData) {
		int ret = 200;
		Object obj = propData.get(SectionProperties.DOC_GRID_CHAR);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the line pitch. Zero, negative or absent values all fall back to 360; for example, a
	 * stored 0 gives 360 and a stored 312 gives 312.
	 */
	private static int getDocGridLine(SectionProperties propData) {
		int ret = 360;
		Object obj = propData.get(SectionProperties.DOC_GRID_LINE);
		if (obj != null) {
			Integer v = (Integer) obj;
			if (v.intValue() <= 0) {
				ret = 360;
			} else {
				ret = v.intValue();
			}
		}
		return ret;
	}
	
	/**
	 * Collapses the stored grid type: 0 and 3 both become 0, and every other stored value becomes
	 * 2, so a stored 1 gives 2. An absent key gives 0.
	 */
	private static int getDocGridType(SectionProperties propData) {
		int ret = 0;
		Object obj = propData.get(SectionProperties.DOC_GRID_TYPE);
		if (obj != null) {
			Integer v = (Integer) obj;
			if (v.intValue() == 0)
				ret = 0;
			else if (v.intValue() == 3)
				ret = 0;
			else
				ret = 2;
		}
		return ret;
	}
	
	private static int getEffect(RunProperties rProp) {
		int result = 0;
		Integer v = (Integer) rProp.get(RunProperties.EFFECT);
		if (v != null) {
			result = v.intValue();
		}
		return result;
	}
	
	private static int getEmphasis(RunProperties rProp) {
		int result = 0;
		Integer v = (Integer) rProp.get(RunProperties.EM);
		if (v != null) {
			result = v.intValue();
		}
		return result;
	}
	
	/**
	 * Looks up the endnote settings in the pool by the section's index. When ENDNOTE_PROP is
	 * missing, an empty FntEdnProperties is returned, so callers always get an object to read.
	 */
	private static FntEdnProperties getEndnotePr(PropertiesPool propPool, SectionProperties propData) {
		FntEdnProperties ret = null;
		Object obj = propData.get(SectionProperties.ENDNOTE_PROP);
		if (obj != null) {
			Integer idx = (Integer) obj;
			ret = propPool.getFntEndProperties(idx.intValue());
		} else {
			ret = new FntEdnProperties();
		}
		return ret;
	}
	
	/**
	 * Returns the first-line indent, or Integer.MIN_VALUE as a sentinel for "absent" that the
	 * caller filters out.
	 */
	private static int getFirstLineIndentOfPara(ParagraphProperties propData) {
		int ret;
		Object left = propData.get(ParagraphProperties.FIRST_LINE);
		Integer fLine = (left != null) ? (Integer) left : null;
		if (fLine != null) {
			ret = fLine.intValue();
		} else {
			ret = Integer.MIN_VALUE;
		}
		return ret;
	}
	
	/**
	 * Returns the fit-text id, or -1 when FITTEXT_ID is absent.
	 */
	private static int getFitTextId(RunProperties propData) {
		int ret = -1;
		Object obj = propData.get(RunProperties.FITTEXT_ID);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	private static int getFitTextVal(RunProperties propData) {
		int ret = 0;
		Object obj = propData.get(RunProperties.FITTEXT_VAL);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}

	/**
	 * Chooses which slot of the run fonts names the run, based on FONT_LOCALE. -1 gives null, 0
	 * gives ascii, 1 gives fareast and 2 gives complex script. Any other value, or a missing
	 * locale, uses ascii.
	 */
	private static String getFontName(PropertiesPool pool, RunProperties rProp) {
		String result;
		Integer localeVal = (Integer) rProp.get(RunProperties.FONT_LOCALE);
		if (localeVal != null) {
			switch (localeVal.intValue()) {
			case -1:
			    result = null;
			    break;
			case 0:
			    result = getFontNameAscii(pool, rProp);
			    break;
			case 1:
			    result = getFontNameFareast(pool, rProp);
			    break;
			case 2:
			    result = getFontNameComplex(pool, rProp);
			    break;
			default:
			    result = getFontNameAscii(pool, rProp);
			    break;
			}
		} else {
		    result = getFontNameAscii(pool, rProp);
		}
		return result;
	}

	/**
	 * Returns the ascii font from the pool. If the run has no font index, or the ascii slot is
	 * null, it falls back to the East Asian lookup, which may end at the default font. For
	 * example, ascii null with fareast set gives the fareast name.
	 */
	private static String getFontNameAscii(PropertiesPool pool, RunProperties rProp) {
		String fontName;
		Object oFontIndex = rProp.get(RunProperties.FONTS);
		if (oFontIndex != null) {
			RFonts runFonts = pool.getRunFonts((Integer)oFontIndex);
			if(runFonts != null && runFonts.ascii != null) {
				fontName = runFonts.ascii;
			} else {
				return getFontNameFareast(pool, rProp);
			}
		} else {
			return getFontNameFareast(pool, rProp);
		}
		return fontName;
	}
	
	/**
	 * Returns the complex-script font. If it is missing, it goes straight to FontMan's default
	 * name without trying ascii or fareast.
	 */
	private static String getFontNameComplex(PropertiesPool pool, RunProperties rProp) {
		String fontName;
		Object oFontIndex = rProp.get(RunProperties.FONTS);
		if (oFontIndex != null) {
			RFonts runFonts = pool.getRunFonts((Integer)oFontIndex);
			if(runFonts != null && runFonts.cs != null) {
				fontName = runFonts.cs;
			} else {
				fontName = FontMan.get_default_font_name();//use default font
			}
		} else {
			fontName = FontMan.get_default_font_name();//use default font
		}
		return fontName;
	}
	
	/**
	 * Returns the East Asian font, or FontMan's default name when there is no font index or the
	 * fareast slot is empty. The ascii lookup relies on this as its final fallback.
	 */
	private static String getFontNameFareast(PropertiesPool pool, RunProperties rProp) {
		String fontName;
		Object oFontIndex = rProp.get(RunProperties.FONTS);
		if (oFontIndex != null) {
			RFonts runFonts = pool.getRunFonts((Integer)oFontIndex);
			if(runFonts != null && runFonts.fareast != null) {
				fontName = runFonts.fareast;
			} else {
				fontName = FontMan.get_default_font_name();//use default font
			}
		} else {
			fontName = FontMan.get_default_font_name();//use default font
		}
		return fontName;
	}
	
	private static int getFontPosition(RunProperties rProp) {
		int result;
		Integer v = (Integer) rProp.get(RunProperties.POSITION);
		if (v != null) {
			result = v.intValue();
		} else {
			result = 0;
		}
		return result;
	}
	
	/**
	 * Returns the stored size, or 20 when SIZE is absent. After the caller halves it, that default
	 * would be written as 10.
	 */
	private static int getFontSize(RunProperties rProp) {
		int result;
		Integer v = (Integer) rProp.get(RunProperties.SIZE);
		if (v != null) {
			result = v.intValue();
		} else {
			result = 20;
		}
		return result;
	}
	
	private static int getFontSpace(RunProperties rProp) {
		int result;
		Integer v = (Integer) rProp.get(RunProperties.SPACING);
		if (v != null) {
			result = v.intValue();
		} else {
			result = 0;
		}
		return result;
	}
	
	/**
	 * Looks up footnote settings in the pool by the section's index, returning an empty
	 * FntEdnProperties when FOOTNOTE_PROP is absent.
	 */
	private static FntEdnProperties getFootnotePr(PropertiesPool propPool, SectionProperties propData) {
		FntEdnProperties ret = null;
		Object obj = propData.get(SectionProperties.FOOTNOTE_PROP);
		if (obj != null) {
			Integer idx = (Integer) obj;
			ret = propPool.getFntEndProperties(idx.intValue());
		} else {
			ret = new FntEdnProperties();
		}
		return ret;
	}

	/**
	 * Returns the stored run colour, or AutoableColor.AUTO when COLOR is absent, so the result is
	 * never null.
	 */
	private static AutoableColor getForeground(RunProperties rProp) {
		AutoableColor result;
		AutoableColor color = (AutoableColor) rProp.get(RunProperties.COLOR);
		if (color != null) {
			result = color;
		} else {
			result = AutoableColor.AUTO;
		}
		return result;
	}
	
	/**
	 * Returns the list annotation only when its TYPE is "Word.Formatting", otherwise null.
	 */
	private static AnnotationProperties getFormatting(ListProperties ll) {
		Object oAP = ll.get(ListProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
						
			if (type.equals("Word.Formatting")) {
				return ap;
			}		
		}		
		return null;				
	}
	
	private static FrameProperties getFramePr(ParagraphProperties ppProp) {
		return (FrameProperties) ppProp.get(ParagraphProperties.FRAME_PR);
	}
	
	/**
	 * Returns the stored highlight name, or "none" when HIGHTLIGHT is absent.
	 */
	private static String getHighlight(RunProperties propData) {
		String ret = null;
		Object obj = propData.get(RunProperties.HIGHTLIGHT);
		if (obj != null) {
			ret = (String) obj;
		} else {
			ret = "none";
		}
		return ret;
	}
	
    /**
     *  Returns Index of given String in the given String[].
     */
    private static final int getIndexOfString(String s, String[] list)
    {
        // A null string or a null array yields -1 before any search. The loop returns the first
        // exact, case-sensitive match.
        if(s == null || list == null)
        {
            return -1;
        }

        for(int i=0; i<list.length; i++)
        {
            if( s.equals(list[i]) )
            {
                return i;
            }
        }
        return -1;
    }
		
	/**
	 * Returns the list annotation when its TYPE is "Word.Insertion", otherwise null.
	 */
	private static AnnotationProperties getInsertion(ListProperties ll) {
		Object oAP = ll.get(ListProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Insertion")) {
				return ap;
			}
		}		
		return null;				
	}

	/**
	 * Same insertion check for run properties.
	 */
	private static AnnotationProperties getInsertion(RunProperties rp) {
		Object oAP = rp.get(RunProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Insertion")) {
				return ap;
			}
		}		
		return null;				
	}
	
	/**
	 * Same insertion check for row properties.
	 */
	private static AnnotationProperties getInsertion(TableRowProperties rp) {
		Object oAP = rp.get(TableRowProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Insertion")) {
				return ap;
			}
		}		
		return null;				
	}

	private static boolean getKeepLines(ParagraphProperties propData) {
		boolean ret = false;
		Object obj = propData.get(ParagraphProperties.KEEP_LINES);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean getKeepNext(ParagraphProperties propData) {
		boolean ret = false;
		Object obj = propData.get(ParagraphProperties.KEEP_NEXT);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * The stored kern value is cast to Long, so it must be stored as a Long; an Integer would
	 * throw ClassCastException. The default is 2.
	 */
	private static long getKern(RunProperties propData) {
		long ret = 2;
		Object obj = propData.get(RunProperties.KERN);
		if (obj != null) {
			Long v = (Long) obj;
			ret = v.longValue();
		}
		return ret;
	}

	/**
	 * Returns the stored kinsoku flag, or true when the key is absent.
	 */
	private static boolean getKinsoku(ParagraphProperties propData) {
		boolean ret = true;
		Object obj = propData.get(ParagraphProperties.KINSOKU);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the LEFT indent, or Integer.MIN_VALUE when absent. Both values of the flag read the
	 * same key, so the result does not depend on it.
	 */
	private static int getLeftIndentOfPara(ParagraphProperties propData_,
			boolean hasTabStyle_) {
		int ret;
		Integer left = null;
		if (hasTabStyle_) {
			Object obj = propData_.get(ParagraphProperties.LEFT);
			if (obj != null) {
				left = (Integer) obj;
			}
		} else {
			Object obj = propData_.get(ParagraphProperties.LEFT);
			if (obj != null) {
				left = (Integer) obj;
			}
		}
		if (left != null) {
			ret = left.intValue();
		} else {
			ret = Integer.MIN_VALUE;
		}
		return ret;
	}
		
	/**
	 * Returns the line-number step, or 1 when LNNUM_COUNT_BY is absent.
	 */
	private static int getLineNumCountBy(SectionProperties propData) {
		int ret = 1;
		Object obj = propData.get(SectionProperties.LNNUM_COUNT_BY);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the line-number distance, or 0 when absent.
	 */
	private static int getLineNumDistance(SectionProperties propData) {
		int ret = 0;
		Object obj = propData.get(SectionProperties.LNNUM_DISTANCE);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the line-number restart code, or 0 when absent.
	 */
	private static int getLineNumRestart(SectionProperties propData) {
		int ret = 0;
		Object obj = propData.get(SectionProperties.LNNUM_RESTART);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the first line number, or 1 when LNNUM_START is absent.
	 */
	private static int getLineNumStart(SectionProperties propData) {
		int ret = 1;
		Object obj = propData.get(SectionProperties.LNNUM_START);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the stored rule as an Integer, or 0 when LINE_RULE is absent. The result is never
	 * null.
	 */
	private static Integer getLineRule(ParagraphProperties propData) {
		Integer ret;
		Object value = propData.get(ParagraphProperties.LINE_RULE);
		if (value != null) {
			ret = (Integer) value;
		} else {
			ret = Integer.valueOf(0);
		}
		return ret;
	}
	
	/**
	 * Returns the absolute line spacing, or 240 when SPACING_LINE is absent.
	 */
	private static int getLineSpacing(ParagraphProperties propData) {
		int spacing;
		Integer v = (Integer) propData.get(ParagraphProperties.SPACING_LINE);
		if (v != null) {
			spacing = Math.abs(v.intValue());
		} else {
			spacing = 240;
		}
		return spacing;
	}
	
	/**
	 * Returns the list annotation only when its TYPE is "Word.Numbering", otherwise null.
	 */
	private static AnnotationProperties getNumbering(ListProperties ll) {
		Object oAP = ll.get(ListProperties.ANNOTATION_PROP);
		if (oAP != null) {
			AnnotationProperties ap = (AnnotationProperties)oAP;
			String type = (String)ap.get(AnnotationProperties.TYPE);
			if (type.equals("Word.Numbering")) {
				return ap;
			}
		}		
		return null;				
	}
		
	/**
	 * Returns the outline level, or -1 when OUTLINE_LEVEL is absent.
	 */
	private static int getOutlineLvl(ParagraphProperties propData) {
		int ret = -1;
		Object obj = propData.get(ParagraphProperties.OUTLINE_LEVEL);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the overflow-punctuation flag, or true when absent.
	 */
	private static boolean getOverFlowPunct(ParagraphProperties propData) {
		boolean ret = true;
		Object obj = propData.get(ParagraphProperties.OVERFLOW_PUNCT);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the stored PageBorder unchecked. The section conversion calls it only when BORDER is
	 * present, because it dereferences the result.
	 */
	private static PageBorder getPageBorder(SectionProperties propData) {
		Object obj = propData.get(SectionProperties.BORDER);
		return (PageBorder)obj;
	}
	
	private static boolean getPageBreakBefore(ParagraphProperties propData) {
		boolean pageBreakBefore = false;
		Object obj = propData.get(ParagraphProperties.PAGE_BREAK_BEFORE);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			pageBreakBefore = v.booleanValue();
		}
		return pageBreakBefore;
	}
	
	private static ParaBorder getParaBorder(ParagraphProperties propData) {
		ParaBorder _pBorder = null;
		
		ParaBorder pBorder = (ParaBorder) propData
				.get(ParagraphProperties.PARAGRAPH_BORDER);
		
		if (_pBorder != null || pBorder != null) {
			if (_pBorder != null) {
				if (pBorder == null) {
					pBorder = _pBorder;
				} else {
					pBorder = _mergeBorders(pBorder, _pBorder);
				}
			}

			// A border set whose sides are all null counts as no border and is returned as null.
			// The caller then omits pBdr entirely instead of writing four empty sides.
			boolean nulled = true;
			for (int i = 0; i < pBorder.getBorders().length; i++) {
				if (pBorder.getBorders()[i] != null) {
					nulled = false;
					break;
				}
			}
			if (nulled) {
				pBorder = null;
			}
			return pBorder;
		}
		return null;
	}
	
	/**
	 * Returns the stored shade, or a style-0 shade with all three colours auto when
	 * PARAGRAPH_SHADE is absent.
	 */
	private static Shade getParaShade(ParagraphProperties propData) {
		Shade result;
		Shade shade = (Shade) propData.get(ParagraphProperties.PARAGRAPH_SHADE);
		if (shade != null) {
			result = shade;
		} else {
			result = new Shade(0, AutoableColor.AUTO,
					AutoableColor.AUTO, AutoableColor.AUTO);
		}
		return result;
	}
	
	/**
	 * Returns the chapter separator as an Integer, or null when absent. The caller unboxes it into
	 * an int, so it must only call this once the key is known to exist.
	 */
	private static Integer getPgNumChapSep(SectionProperties propData) {
		Integer ret = null;
		Object obj = propData.get(SectionProperties.PGNUM_TYPE_CHAP_SEP);
		if (obj != null) {
			ret = (Integer) obj;
		}
		return ret;
	}
	
	/**
	 * Same nullable pattern for the chapter style.
	 */
	private static Integer getPgNumChapStyle(SectionProperties propData) {
		Integer ret = null;
		Object obj = propData.get(SectionProperties.PGNUM_TYPE_CHAP_STYLE);
		if (obj != null) {
			ret = (Integer) obj;
		}
		return ret;
	}
	
	/**
	 * Same nullable pattern for the page number format.
	 */
	private static Integer getPgNumTypeFmt(SectionProperties propData) {
		Integer ret = null;
		Object obj = propData.get(SectionProperties.PGNUM_TYPE_FORMAT);
		if (obj != null) {
			ret = (Integer) obj;
		}
		return ret;
	}
	
	/**
	 * Returns the starting page number, or -1 when PGNUM_TYPE_START is absent. The section
	 * conversion writes this -1 as is.
	 */
	private static int getPgNumTypeStart(SectionProperties propData) {
		int ret = -1;
		Object obj = propData.get(SectionProperties.PGNUM_TYPE_START);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}
	
	private static int getRightIndentOfPara(ParagraphProperties propData_,
			boolean hasTabStyle_) {
		Integer right = null;
		int ret;
		if (hasTabStyle_) {
			Object obj = propData_.get(ParagraphProperties.RIGHT);
			if (obj != null) {
				right = (Integer) obj;
			}
		} else {

			Object obj = propData_.get(ParagraphProperties.RIGHT);
			if (obj != null) {
				right = (Integer) obj;
			}

		}
		if (right != null) {
			ret = right.intValue();
		} else {
			ret = Integer.MIN_VALUE;
		}
		return ret;
	}
	
	/**
	 * Returns the row's div id, or 0 when absent.
	 */
	private static int getRowDivId(TableRowProperties properties) {
		int wId = 0;
		Integer divId = (Integer) properties.get(TableRowProperties.DIV_ID);
		if (divId != null) {
		    wId = divId.intValue();
		}
		return wId;
	}
	
	/**
	 * Returns the number of grid columns skipped after the row, or 0 when absent.
	 */
	private static int getRowGridAfter(TableRowProperties properties) {
		int gridAfter = 0;
		Integer count = (Integer) properties
				.get(TableRowProperties.GRID_AFTER);
		if (count != null) {
		    gridAfter = count.intValue();
		}
		return gridAfter;
	}
	
	/**
	 * Returns the number of grid columns skipped before the row, or 0 when absent.
	 */
	private static int getRowGridBefore(TableRowProperties properties) {
		int gridBefore = 0;
		Integer before = (Integer) properties
				.get(TableRowProperties.GRID_BEFORE);
		if (before != null) {
		    gridBefore = before.intValue();
		}
		return gridBefore;
	}
	
	/**
	 * Returns the stored width after the row, or a default TableWidth when absent, so the caller
	 * can read type and value without a null check.
	 */
	private static TableWidth getRowWAfter(TableRowProperties properties) {
		TableWidth tAfter;
		TableWidth wAfter = (TableWidth) properties
				.get(TableRowProperties.W_AFTER);
		if (wAfter != null) {
		    tAfter = wAfter;
		} else {
		    tAfter = new TableWidth();
		}
		return tAfter;
	}
	
	/**
	 * Returns the stored width before the row, or a default TableWidth when absent.
	 */
	private static TableWidth getRowWBefore(TableRowProperties properties) {
		TableWidth tBefore;
		TableWidth wBefore = (TableWidth) properties
				.get(TableRowProperties.W_BEFORE);
		if (wBefore != null) {
		    tBefore = wBefore;
		} else {
		    tBefore = new TableWidth();
		}
		return tBefore;
	}

	// the stored run type is read but the normal run type is always returned
	private static int getRunType(RunProperties rProps) {
		Integer inserted = (Integer)rProps.get(RunProperties.RUN_TYPE);
		if (inserted != null) {
			inserted.intValue();
		}
		
		return 0;
	}

	/**
	 * Returns the vertical alignment code for the run, or 0 when VERT_ALIGN is absent.
	 */
	private static int getScriptType(RunProperties propData) {
		int ret = 0;
		Object obj = propData.get(RunProperties.VERT_ALIGN);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}

	/**
	 * Returns the stored break type, or 0 when absent. The caller then limits it to the range 0 to
	 * 4.
	 */
	private static int getSectionBreakType(SectionProperties propData) {
		int ret = 0;
		Object obj = propData.get(SectionProperties.BREAK_TYPE);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}

	/**
	 * Returns the paragraph snap-to-grid flag, or true when the key is absent.
	 */
	private static boolean getSnapToGrid(ParagraphProperties propData) {
		boolean ret = true;
		Boolean v = (Boolean) propData.get(ParagraphProperties.SNAP_TO_GRID);
		if (v != null) {
			ret = v.booleanValue();
		} else {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns the suppress-overlap flag, or true when the key is absent.
	 */
	private static boolean getSuppressOverlap(ParagraphProperties propData) {
		boolean ret = true;
		Boolean v = (Boolean) propData
				.get(ParagraphProperties.SUPRESS_OVERLAP);
		if (v != null) {
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the suppress-auto-hyphens flag, or false when absent.
	 */
	private static boolean getSuppressAutoHyphens(ParagraphProperties propData) {
		boolean ret = false;
		Boolean b = (Boolean) propData
				.get(ParagraphProperties.SUPRESS_AUTO_HYPENS);
		if (b != null) {
			ret = b.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the suppress-line-numbers flag, or false when absent.
	 */
	private static boolean getSuppressLineNumbers(ParagraphProperties propData) {
		boolean ret = false;
		Boolean v = (Boolean) propData
				.get(ParagraphProperties.SUPRESS_LINE_NUMBERS);
		if (v != null) {
			ret = v.booleanValue();
		}
		return ret;
	}
		
	/**
	 * Returns the stored cell spacing, or a TableWidth built with 0 when absent. The caller
	 * doubles the value either way.
	 */
	private static TableWidth getTableCellSpacing(TableProperties tableProps) {
		TableWidth wTableCellSpacing;
		TableWidth tblW = (TableWidth) tableProps
				.get(TableProperties.TBL_CELL_CPACING);
		if (tblW != null) {
			wTableCellSpacing = tblW;
		} else {
			wTableCellSpacing = new TableWidth(0);
		}
		return wTableCellSpacing;
	}
	
	private static TblGrid getTableGrid(TableProperties tableProps) {
	    TblGrid tblGrid = null;
		Object obj = tableProps.get(TableProperties.GRID);
		if (obj != null) {
			tblGrid = (TblGrid) obj;
		}
		return tblGrid;
	}

	/**
	 * Returns INDENT unchecked and possibly null. The table conversion calls it only after
	 * confirming the key exists.
	 */
	private static TableWidth getTableIndent(TableProperties tableProps) {
		return (TableWidth) tableProps.get(TableProperties.INDENT);
	}
	
	/**
	 * Returns the table justification code, or 0 when ALIGN is absent.
	 */
	private static int getTableJustify(TableProperties tableProps) {
		int ret = 0;
		Integer v = (Integer) tableProps.get(TableProperties.ALIGN);
		if (v != null) {
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the stored look string, or a fixed default hex string when LOOK is absent. Either
	 * result is parsed as hex by the caller.
	 */
	private static String getTableLook(TableProperties tableProps) {
		String u;
		String tbLook = (String) tableProps.get(TableProperties.LOOK);
		if (tbLook != null) {
		    u = tbLook;
		} else {
		    u = "000001E0";
		}
		return u;
	}
	
	/**
	 * Reads one side of the table's default cell margins by index: 0 top, 1 bottom, 2 left, 3
	 * right. It returns 0 for unknown indexes or missing margins.
	 */
	private static int getTableMarginSize(TableProperties tableProps, int marginIdx) {
		int result = 0;
		Margins margins = (Margins) tableProps.get(TableProperties.MARGINS);
		if (margins != null) {
			if (marginIdx == 0) {
				result = margins.getTop();
			} else if (marginIdx == 1) {
				result = margins.getBottom();
			} else if (marginIdx == 2) {
				result = margins.getLeft();
			} else if (marginIdx == 3) {
				result = margins.getRight();
			}
		}
		return result;
	}
	
	/**
	 * Returns the width type for the same side index, or 0 when margins are missing or the index
	 * is unknown.
	 */
	private static int getTableMarginType(TableProperties tableProps, int marginIdx) {
	    int result = 0;
	    Margins margins = (Margins) tableProps.get(TableProperties.MARGINS);
		if (margins != null) {
			if (marginIdx == 0) {
				result = margins.getTopType();
			} else if (marginIdx == 1) {
				result = margins.getBottomType();
			} else if (marginIdx == 2) {
				result = margins.getLeftType();
			} else if (marginIdx == 3) {
				result = margins.getRightType();
			}
		}
		return result;
	}
	
	/**
	 * Copies the pool's positioning entry for this table into a fresh TablePosition, field by
	 * field. The pool must hold an entry for the stored index, because the result is read without
	 * a null check. Fields the entry lacks keep TablePosition's own defaults.
	 */
	private static TablePosition getTablePosition(PropertiesPool pool, TableProperties propData) {
		Object index = propData.get(TableProperties.TABLE_POSITIONING_PROP);
		TablePositioningProperties tpProperties = pool.getTablePositioningProperties((Integer)index);
		TablePosition tpInfo = new TablePosition();
		
		// leftFromText is margin space left of a floating table.
		Integer lFText = (Integer)tpProperties.get(TablePositioningProperties.LEFT_FROM_TEXT);
		if(lFText != null) {
			tpInfo.setFromText(2, lFText);
		}
		
		// rightFromText is margin space right of a floating table.
		Integer rFText = (Integer)tpProperties.get(TablePositioningProperties.RIGHT_FROM_TEXT);
		if(rFText != null) {
			tpInfo.setFromText(3, rFText);
		}
		
		// _topFromText is margin space upper of a floating table.
		Integer topFText = (Integer)tpProperties.get(TablePositioningProperties.TOP_FROM_TEXT);
		if(topFText != null) {
			tpInfo.setFromText(0, topFText);
		}
		
		// _bottomFromText is margin space lower
		Integer bottomFText = (Integer)tpProperties.get(TablePositioningProperties.BOTTOM_FROM_TEXT);
		if(bottomFText != null) {
			tpInfo.setFromText(1, bottomFText);
		}
		
		// set vertical anchor.
		Integer vAnchor = (Integer)tpProperties.get(TablePositioningProperties.VANCHOR_VALUE);
		if(vAnchor != null) {
			tpInfo.setVerticalAnchor(vAnchor);
		}
		
		// set horizontal anchor.
		Integer hAnchor = (Integer)tpProperties.get(TablePositioningProperties.HANCHOR_VALUE);
		if(hAnchor != null) {
			tpInfo.setHorizontalAnchor(hAnchor);
		}
		
		Integer posX = (Integer)tpProperties.get(TablePositioningProperties.TBLP_X);
		if(posX != null) {
			tpInfo.setPosX(posX.intValue());
		}
		
		Integer posXSpec = (Integer)tpProperties.get(TablePositioningProperties.TBLP_X_SPEC);
		if(posXSpec != null) {
			tpInfo.setPosXSpec(posXSpec);
		}
		
		Integer posY = (Integer)tpProperties.get(TablePositioningProperties.TBLP_Y);
		if(posY != null) {
			tpInfo.setPosY(posY.intValue());
		}
		
		Integer posYSpec = (Integer)tpProperties.get(TablePositioningProperties.TBLP_Y_SPEC);
		if(posYSpec != null) {
			tpInfo.setPosYSpec(posYSpec);
		}
		
		return tpInfo;
	}
	
	/**
	 * Returns the table shade, or a style-0 shade with all colours auto when SHADE is absent.
	 */
	private static Shade getTableShade(TableProperties tableProps) {
		Shade resultShd;
		Shade shade = (Shade) tableProps.get(TableProperties.SHADE);
		if (shade != null) {
		    resultShd = shade;
		} else {
			resultShd = new Shade(0, AutoableColor.AUTO,
					AutoableColor.AUTO, AutoableColor.AUTO);
		}
		return resultShd;
	}
	
	/**
	 * Returns the column band size, or 0 when COL_BAND is absent.
	 */
	private static int getTableStyleColBandSize(TableProperties tableProps) {
		int item = 0;
		Integer v = (Integer) tableProps.get(TableProperties.COL_BAND);
		if (v != null) {
			item = v.intValue();
		}
		return item;
	}
	
	/**
	 * Returns the row band size, or 0 when ROW_BAND is absent.
	 */
	private static int getTableStyleRowBandSize(TableProperties tableProps) {
		int item = 0;
		Integer v = (Integer) tableProps.get(TableProperties.ROW_BAND);
		if (v != null) {
			item = v.intValue();
		}
		return item;
	}
	
	/**
	 * Returns the table width, or a default TableWidth when TBLW is absent.
	 */
	private static TableWidth getTableWidth(TableProperties tableProps) {
		TableWidth wTblWidth;
		TableWidth tblW = (TableWidth) tableProps.get(TableProperties.TBLW);
		if (tblW != null) {
		    wTblWidth = tblW;
		} else {
			wTblWidth = new TableWidth();
		}
		return wTblWidth;
	}

	/**
	 * Returns the paragraph's text alignment code, or 4 when TEXT_ALIGNMENT is absent.
	 */
	private static int getTextAlignment(ParagraphProperties propData) {
		int ret = 4;
		Integer v = (Integer) propData.get(ParagraphProperties.TEXT_ALIGNMENT);
		if (v != null) {
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the run border, or a freshly built default Border when BDR is absent, so
	 * convertBorder always gets a non-null border.
	 */
	private static Border getTextBorder(RunProperties propData) {
		Border result;
		Border border = (Border) propData.get(RunProperties.BDR);
		if (border != null) {
			result = border;
		} else {
			result = new Border();
		}
		return result;
	}

	/**
	 * Returns the section text flow, or 2 when absent.
	 */
	private static int getTextFlow(SectionProperties propData) {
		int ret = 2;
		Integer v = (Integer) propData.get(SectionProperties.TEXT_FOLW);
		if (v != null) {
			ret = v.intValue();
		}
		return ret;
	}

	/**
	 * Returns the run shade, or a style-0 shade with auto colours when SHADE is absent.
	 */
	private static Shade getTextShade(RunProperties propData) {
		Shade result;
		Shade shade = (Shade) propData.get(RunProperties.SHADE);
		if (shade != null) {
			result = shade;
		} else {
			result = new Shade(0, AutoableColor.AUTO,
					AutoableColor.AUTO, AutoableColor.AUTO);
		}
		return result;
	}
	
	/**
	 * Returns the title-page flag, or false when TITLE_PAGE is absent.
	 */
	private static boolean getTitlePage(SectionProperties propData) {
		boolean ret = false;
		Object obj = propData.get(SectionProperties.TITLE_PAGE);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean getTopLinePunct(ParagraphProperties propData) {
		boolean ret = false;
		Object obj = propData.get(ParagraphProperties.TOP_LINE_PUNCT);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the Underline's colour, or AutoableColor.AUTO when no underline is stored. The
	 * caller calls isAuto on the result.
	 */
	private static AutoableColor getUnderlineColor(RunProperties propData) {
		AutoableColor ret = null;
		Object obj = propData.get(RunProperties.UNDERLINE);
		if (obj != null) {
			ret = ((Underline) obj).getColor();
		} else {
			ret = AutoableColor.AUTO;
		}
		return ret;
	}
	
	/**
	 * Returns the Underline's type, or 17 when UNDERLINE is absent.
	 */
	private static int getUnderlineStyle(RunProperties propData) {
		int ret = 17;
		Object obj = propData.get(RunProperties.UNDERLINE);
		if (obj != null) {
			ret = ((Underline) obj).getType();
		}
		return ret;
	}
	
	private static int getVAlign(SectionProperties propData) {
		int ret = 0;
		Integer v = (Integer) propData.get(SectionProperties.VALIGN);
		if (v != null) {
			ret = v.intValue();
		}
		return ret;
	}
	
	/**
	 * Returns the stored character width value, or 100 when W is absent.
	 */
	private static int getW(RunProperties propData) {
		int ret = 100;
		Object obj = propData.get(RunProperties.W);
		if (obj != null) {
			Integer v = (Integer) obj;
			ret = v.intValue();
		}
		return ret;
	}

	/**
	 * Returns the widow-control flag, or true when the key is absent.
	 */
	private static boolean getWidowControl(ParagraphProperties propData) {
		boolean ret = true;
		Object obj = propData.get(ParagraphProperties.WIDOW_CONTROL);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}

	private static boolean getWordWrap(ParagraphProperties propData) {
		boolean ret = false;
		Object obj = propData.get(ParagraphProperties.WORDWRAP);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}

	private static boolean isBold(RunProperties propData) {
		boolean item;
		Boolean bold = (Boolean) propData.get(RunProperties.BOLD);
		if (bold != null) {
			item = bold.booleanValue();
		} else {
			item = false;
		}
		return item;
	}

	private static boolean isCaps(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.CAPS);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isCellFitText(TableCellProperties tableCellProps) {
		boolean fitText;
		Boolean v = (Boolean) tableCellProps
				.get(TableCellProperties.TC_FIT_TEXT);
		if (v != null) {
		    fitText = v.booleanValue();
		} else {
		    fitText = false;
		}
		return fitText;
	}
	
	private static boolean isDStrikeThrough(RunProperties rProp) {
		boolean result;
		Boolean v = (Boolean) rProp.get(RunProperties.DSTRIKE);
		if (v != null) {
			result = v.booleanValue();
		} else {
			result = false;
		}
		return result;
	}
	
	private static boolean isEmboss(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.EMBOSS);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	/**
	 * Returns the run snap-to-grid flag, or true when the key is absent, matching the paragraph
	 * default.
	 */
	private static boolean isFontSnapToGrid(RunProperties propData) {
		boolean ret = true;
		Object obj = propData.get(RunProperties.SNAPTOGRID);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
		
	/**
	 * True only for an annotation whose TYPE is exactly "Word.Formatting". Each converter uses
	 * this before nesting ORIGINAL properties. A null TYPE throws NullPointerException.
	 */
	private static boolean isFormatting(AnnotationProperties ap) {
		String type = (String)ap.get(AnnotationProperties.TYPE);		
		if (type.equals("Word.Formatting")) {
			return true;
		} else {
			return false;
		}
	}
	
	private static boolean isImprint(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.IMPRINT);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isItalic(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.ITALIC);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isOutline(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.OUTLINE);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isRTL(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.RTL);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isRowCantSplit(TableRowProperties properties) {
		boolean fSplit = false;
		Boolean split = (Boolean) properties
				.get(TableRowProperties.CANT_SPLIT);
		if (split != null) {
		    fSplit = split.booleanValue();
		}
		return fSplit;
	}
	
	private static boolean isRowTableHeader(TableRowProperties properties) {
		boolean header = false;
		Boolean fHeader = (Boolean) properties
				.get(TableRowProperties.TABLE_HEADER);
		if (fHeader != null) {
		    header = fHeader.booleanValue();
		}
		return header;
	}
	
	private static boolean isShadow(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.SHADOW);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	private static boolean isSmallCaps(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.SMALL_CAPS);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isTableBidi(TableProperties tableProps) {
		boolean _bidi;
		Boolean bidi = (Boolean) tableProps.get(TableProperties.BIDI_VISUAL);
		if (bidi != null) {
		    _bidi = bidi.booleanValue();
		} else {
		    _bidi = false;
		}
		return _bidi;
	}
	
	/**
	 * Returns the stored LAYOUT flag, or true when it is absent. The table conversion writes true
	 * as 0 and false as 1.
	 */
	private static boolean isTableLayout(TableProperties tblProperty) {
		boolean ret = true;
		Boolean fixed = (Boolean) tblProperty.get(TableProperties.LAYOUT);
		if (fixed != null) {
			ret = fixed.booleanValue();
		} else {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns the table overlap code, or 0 when OVERLAP is absent.
	 */
	private static int getTableOverlap(TableProperties tableProps) {
		int result = 0;
		Integer v = (Integer) tableProps.get(TableProperties.OVERLAP);
		if (v != null) {
			result = v.intValue();
		}
		return result;
	}
	private static boolean isVanish(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.VANISH);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}
	
	private static boolean isStrikeThrough(RunProperties propData) {
		boolean ret = false;
		Object obj = propData.get(RunProperties.STRIKE);
		if (obj != null) {
			Boolean v = (Boolean) obj;
			ret = v.booleanValue();
		}
		return ret;
	}

	/**
	 * Fills the given annotation with id, name, author, initials and creation date from the model,
	 * then returns the same object so callers can create and fill it in one expression. CREATEDATE
	 * must be present, because a null HDate throws NullPointerException.
	 */
	public static AML_annotation makeAnnotation(AML_annotation aml, AnnotationProperties anonData) {		
		String id = (String)anonData.get(AnnotationProperties.ID);
		aml.set_id(id);
		
		String name = (String)anonData.get(AnnotationProperties.NAME);
		aml.set_name(name);
		
		String author = (String)anonData.get(AnnotationProperties.AUTHOR);
		aml.set_author(author);
		
		String initials = (String)anonData.get(AnnotationProperties.INITIALS);
		aml.set_initials(initials);
		
		anonData.get(AnnotationProperties.ORIGINAL);
		// the original properties are not written out
		aml.set_original("");
		
		// The model's HDate is turned into a java.util.Date and wrapped in the XML model's own
		// HDate type. The two HDate classes share a name, which is why the target one is written
		// fully qualified.
		HDate hDate = (HDate)anonData.get(AnnotationProperties.CREATEDATE);
		Date date = hDate.getTime();
		com.tf.write.filter.xmlmodel.w.HDate w_date = new com.tf.write.filter.xmlmodel.w.HDate(date);
		aml.set_createdate(w_date);
		return aml;
	}
}
