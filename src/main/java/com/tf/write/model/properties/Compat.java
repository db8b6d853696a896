/*
 * Gathers a document's layout-compatibility switches as boolean entries in the inherited property
 * store. Each public static Key names one switch, and each setter boxes its boolean argument and
 * passes it, with its one Key, to the inherited put. The class declares no readers, so values come
 * back through the inherited get(Key, boolean) that sibling property classes call. Setting a
 * switch touches only its own key, so switches can be written in any order and no call has to come
 * before another.
 */
package com.tf.write.model.properties;

public class Compat extends Properties {
	/**
	 * Every key in this block is built from a name string and null as the second argument. Each
	 * Key object is static and so shared by all Compat instances, which means a setter and any
	 * reader must use the same field to reach one entry.
	 */
	public static Key ORIGWORDTABLERULES = new Key("origWordTableRules", null);
	public static Key WPJUSTIFICATION = new Key("wpJustification", null);
	public static Key NOTABHANGIND = new Key("noTabHangInd", null);
	public static Key NOLEADING = new Key("noLeading", null);
	public static Key SPACEFORUL = new Key("spaceForUL", null);
	public static Key NOCOLUMNBALANCE = new Key("noColumnBalance", null);
	/**
	 * Field names are the key names upper-cased with separators dropped, as
	 * balanceSingleByteDoubleByteWidth becomes BALANCESINGLEBYTEDOUBLEBYTEWIDTH; keeping that
	 * pattern lets each setter be matched to its field by name.
	 */
	public static Key BALANCESINGLEBYTEDOUBLEBYTEWIDTH = new Key("balanceSingleByteDoubleByteWidth", null);
	public static Key TRANSPARENTMETAFILES = new Key("transparentMetafiles", null);
	public static Key NOEXTRALINESPACING = new Key("noExtraLineSpacing", null);
	public static Key DONOTLEAVEBACKSLASHALONE = new Key("doNotLeaveBackslashAlone", null);
	public static Key ULTRAILSPACE = new Key("ulTrailSpace", null);
	public static Key DONOTEXPANDSHIFTRETURN = new Key("doNotExpandShiftReturn", null);
	public static Key SPACINGINWHOLEPOINTS = new Key("spacingInWholePoints", null);
	public static Key LINEWRAPLIKEWORD6 = new Key("lineWrapLikeWord6", null);
	public static Key PRINTBODYTEXTBEFOREHEADER = new Key("printBodyTextBeforeHeader", null);
	public static Key PRINTCOLBLACK = new Key("printColBlack", null);
	public static Key WPSPACEWIDTH = new Key("wpSpaceWidth", null);
	public static Key SHOWBREAKSINFRAMES = new Key("showBreaksInFrames", null);
	public static Key SUBFONTBYSIZE = new Key("subFontBySize", null);
	public static Key SUPPRESSBOTTOMSPACING = new Key("suppressBottomSpacing", null);
	public static Key SUPPRESSTOPSPACING = new Key("suppressTopSpacing", null);
	/**
	 * Top-spacing suppression is split across three separate keys, plain, Mac5 and WP, each
	 * written by its own setter; setting one never writes the others, so a caller wanting all
	 * three must call all three setters.
	 */
	public static Key SUPPRESSTOPSPACINGMAC5 = new Key("suppressTopSpacingMac5", null);
	public static Key SUPPRESSTOPSPACINGWP = new Key("suppressTopSpacingWP", null);
	public static Key SUPPRESSSPBFAFTERPGBRK = new Key("suppressSpBfAfterPgBrk", null);
	public static Key SWAPBORDERSFACINGPAGES = new Key("swapBordersFacingPages", null);
	public static Key CONVMAILMERGEESC = new Key("convMailMergeEsc", null);
	public static Key TRUNCATEFONTHEIGHT = new Key("truncateFontHeight", null);
	public static Key MWSMALLCAPS = new Key("mwSmallCaps", null);
	public static Key USEPRINTERMETRICS = new Key("usePrinterMetrics", null);
	public static Key WW6BORDERRULES = new Key("ww6BorderRules", null);
	public static Key WRAPTRAILSPACES = new Key("wrapTrailSpaces", null);
	/**
	 * The footnote and shape layout keys are independent entries, written by
	 * setFootnoteLayoutLikeWW8 and setShapeLayoutLikeWW8 respectively.
	 */
	public static Key FOOTNOTELAYOUTLIKEWW8 = new Key("footnoteLayoutLikeWW8", null);
	public static Key SHAPELAYOUTLIKEWW8 = new Key("shapeLayoutLikeWW8", null);
	public static Key ALIGNTABLESROWBYROW = new Key("alignTablesRowByRow", null);
	public static Key FORGETLASTTABALIGNMENT = new Key("forgetLastTabAlignment", null);
	public static Key ADJUSTLINEHEIGHTINTABLE = new Key("adjustLineHeightInTable", null);
	public static Key AUTOSPACELIKEWORD95 = new Key("autoSpaceLikeWord95", null);
	public static Key NOSPACERAISELOWER = new Key("noSpaceRaiseLower", null);
	public static Key DONOTUSEHTMLPARAGRAPHAUTOSPACING = new Key("doNotUseHTMLParagraphAutoSpacing", null);
	public static Key LAYOUTRAWTABLEWIDTH = new Key("layoutRawTableWidth", null);
	public static Key LAYOUTTABLEROWSAPART = new Key("layoutTableRowsApart", null);
	public static Key USEWORD97LINEBREAKINGRULES = new Key("useWord97LineBreakingRules", null);
	public static Key BREAKWRAPPEDTABLES = new Key("breakWrappedTables", null);
	public static Key SNAPTOGRIDINCELL = new Key("snapToGridInCell", null);
	public static Key DONTALLOWFIELDENDSELECT = new Key("dontAllowFieldEndSelect", null);
	public static Key APPLYBREAKINGRULES = new Key("applyBreakingRules", null);
	public static Key WRAPTEXTWITHPUNCT = new Key("wrapTextWithPunct", null);
	public static Key USEASIANBREAKRULES = new Key("useAsianBreakRules", null);
	public static Key USEWORD2002TABLESTYLERULES = new Key("useWord2002TableStyleRules", null);
	public static Key DONTGROWAUTOFIT = new Key("dontGrowAutofit", null);
	/**
	 * Last key of the list. The setters below follow method-name order rather than this field
	 * order, so adding a switch means declaring a Key here and placing its setter in that
	 * sequence.
	 */
	public static Key USEFELAYOUT = new Key("useFELayout", null);


	/**
	 * Boxes b with the Boolean constructor, which creates a new object on every call, and passes
	 * it with ADJUSTLINEHEIGHTINTABLE to the inherited put. Every setter in the class has this
	 * same shape and differs only in the Key used.
	 */
	public void setAdjustLineHeightInTable(boolean b) {
		this.put(ADJUSTLINEHEIGHTINTABLE, new Boolean(b));
	}
	
	public void setAlignTablesRowByRow(boolean b) {
		this.put(ALIGNTABLESROWBYROW, new Boolean(b));
	}
	
	public void setApplyBreakingRules(boolean b) {
		this.put(APPLYBREAKINGRULES, new Boolean(b));
	}
	
	public void setAutoSpaceLikeWord95(boolean b) {
		this.put(AUTOSPACELIKEWORD95, new Boolean(b));
	}
	
	public void setBalanceSingleByteDoubleByteWidth(boolean b) {
		this.put(BALANCESINGLEBYTEDOUBLEBYTEWIDTH, new Boolean(b));
	}
	
	public void setBreakWrappedTables(boolean b) {
		this.put(BREAKWRAPPEDTABLES, new Boolean(b));
	}
	
	public void setConvMailMergeEsc(boolean b) {
		this.put(CONVMAILMERGEESC, new Boolean(b));
	}
	
	public void setDoNotExpandShiftReturn(boolean b) {
		this.put(DONOTEXPANDSHIFTRETURN, new Boolean(b));
	}
	
	public void setDoNotLeaveBackslashAlone(boolean b) {
		this.put(DONOTLEAVEBACKSLASHALONE, new Boolean(b));
	}
	
	public void setDoNotUseHTMLParagraphAutoSpacing(boolean b) {
		this.put(DONOTUSEHTMLPARAGRAPHAUTOSPACING, new Boolean(b));
	}
	
	public void setDontAllowFieldEndSelect(boolean b) {
		this.put(DONTALLOWFIELDENDSELECT, new Boolean(b));
	}
	
	public void setDontGrowAutofit(boolean b) {
		this.put(DONTGROWAUTOFIT, new Boolean(b));
	}
	
	public void setFootnoteLayoutLikeWW8(boolean b) {
		this.put(FOOTNOTELAYOUTLIKEWW8, new Boolean(b));
	}
	
	public void setForgetLastTabAlignment(boolean b) {
		this.put(FORGETLASTTABALIGNMENT, new Boolean(b));
	}
	
	public void setLayoutRawTableWidth(boolean b) {
		this.put(LAYOUTRAWTABLEWIDTH, new Boolean(b));
	}
	
	public void setLayoutTableRowsApart(boolean b) {
		this.put(LAYOUTTABLEROWSAPART, new Boolean(b));
	}
	
	public void setLineWrapLikeWord6(boolean b) {
		this.put(LINEWRAPLIKEWORD6, new Boolean(b));
	}
	
	public void setMwSmallCaps(boolean b) {
		this.put(MWSMALLCAPS, new Boolean(b));
	}
	
	/**
	 * A false argument is passed on to put as well; the setter never skips the call, so turning a
	 * switch off still calls put for NOCOLUMNBALANCE.
	 */
	public void setNoColumnBalance(boolean b) {
		this.put(NOCOLUMNBALANCE, new Boolean(b));
	}
	
	public void setNoExtraLineSpacing(boolean b) {
		this.put(NOEXTRALINESPACING, new Boolean(b));
	}
	
	public void setNoLeading(boolean b) {
		this.put(NOLEADING, new Boolean(b));
	}
	
	public void setNoSpaceRaiseLower(boolean b) {
		this.put(NOSPACERAISELOWER, new Boolean(b));
	}
	
	public void setNoTabHangInd(boolean b) {
		this.put(NOTABHANGIND, new Boolean(b));
	}
	
	/**
	 * Because the parameter is a primitive boolean, this method can never hand null to put; the
	 * same holds for every setter in the class.
	 */
	public void setOrigWordTableRules(boolean b) {
		this.put(ORIGWORDTABLERULES, new Boolean(b));
	}
	
	public void setPrintBodyTextBeforeHeader(boolean b) {
		this.put(PRINTBODYTEXTBEFOREHEADER, new Boolean(b));
	}
	
	public void setPrintColBlack(boolean b) {
		this.put(PRINTCOLBLACK, new Boolean(b));
	}
	
	public void setShapeLayoutLikeWW8(boolean b) {
		this.put(SHAPELAYOUTLIKEWW8, new Boolean(b));
	}
	
	public void setShowBreaksInFrames(boolean b) {
		this.put(SHOWBREAKSINFRAMES, new Boolean(b));
	}
	
	public void setSnapToGridInCell(boolean b) {
		this.put(SNAPTOGRIDINCELL, new Boolean(b));
	}
	
	public void setSpaceForUL(boolean b) {
		this.put(SPACEFORUL, new Boolean(b));
	}
	
	/**
	 * Records the flag alone; no spacing value is computed or rounded in this class.
	 */
	public void setSpacingInWholePoints(boolean b) {
		this.put(SPACINGINWHOLEPOINTS, new Boolean(b));
	}
	
	public void setSubFontBySize(boolean b) {
		this.put(SUBFONTBYSIZE, new Boolean(b));
	}
	
	public void setSuppressBottomSpacing(boolean b) {
		this.put(SUPPRESSBOTTOMSPACING, new Boolean(b));
	}
	
	public void setSuppressSpBfAfterPgBrk(boolean b) {
		this.put(SUPPRESSSPBFAFTERPGBRK, new Boolean(b));
	}
	
	public void setSuppressTopSpacing(boolean b) {
		this.put(SUPPRESSTOPSPACING, new Boolean(b));
	}
	
	public void setSuppressTopSpacingMac5(boolean b) {
		this.put(SUPPRESSTOPSPACINGMAC5, new Boolean(b));
	}
	
	public void setSuppressTopSpacingWP(boolean b) {
		this.put(SUPPRESSTOPSPACINGWP, new Boolean(b));
	}
	
	public void setSwapBordersFacingPages(boolean b) {
		this.put(SWAPBORDERSFACINGPAGES, new Boolean(b));
	}
	
	public void setTransparentMetafiles(boolean b) {
		this.put(TRANSPARENTMETAFILES, new Boolean(b));
	}
	
	public void setTruncateFontHeight(boolean b) {
		this.put(TRUNCATEFONTHEIGHT, new Boolean(b));
	}
	
	public void setUlTrailSpace(boolean b) {
		this.put(ULTRAILSPACE, new Boolean(b));
	}
	
	public void setUseAsianBreakRules(boolean b) {
		this.put(USEASIANBREAKRULES, new Boolean(b));
	}
	
	/**
	 * Like every setter here it returns void, so calls cannot be chained; each switch needs a
	 * separate statement.
	 */
	public void setUseFELayout(boolean b) {
		this.put(USEFELAYOUT, new Boolean(b));
	}
	
	public void setUsePrinterMetrics(boolean b) {
		this.put(USEPRINTERMETRICS, new Boolean(b));
	}
	
	public void setUseWord2002TableStyleRules(boolean b) {
		this.put(USEWORD2002TABLESTYLERULES, new Boolean(b));
	}
	
	public void setUseWord97LineBreakingRules(boolean b) {
		this.put(USEWORD97LINEBREAKINGRULES, new Boolean(b));
	}
	
	public void setWpJustification(boolean b) {
		this.put(WPJUSTIFICATION, new Boolean(b));
	}
	
	public void setWpSpaceWidth(boolean b) {
		this.put(WPSPACEWIDTH, new Boolean(b));
	}
	
	public void setWrapTextWithPunct(boolean b) {
		this.put(WRAPTEXTWITHPUNCT, new Boolean(b));
	}
	
	public void setWrapTrailSpaces(boolean b) {
		this.put(WRAPTRAILSPACES, new Boolean(b));
	}
	
	/**
	 * Final setter; its key WW6BORDERRULES sits near the middle of the field list, which shows how
	 * far setter order and field order diverge.
	 */
	public void setWw6BorderRules(boolean b) {
		this.put(WW6BORDERRULES, new Boolean(b));
	}
}
