package com.tf.write.model.properties;

import com.tf.write.model.struct.NoLineBreaks;

/**
 * Holds document-wide settings as entries in the inherited Properties store. Each public static
 * Key below names one setting, and each setter writes its single argument under exactly one of
 * those keys through the inherited put. Only COMPAT has a typed getter here. Any other value is
 * read back by passing the public Key constant to the inherited get and casting to whatever type
 * the matching setter takes.
 */
public class DocPr extends Properties {

  /**
   * The Key constants are static and final, so every DocPr instance shares the same Key objects,
   * and setters and readers must pass these exact constants. Every Key in this class is built from
   * a name string and null as the second constructor argument.
   */
  public static final Key VIEW = new Key("view", null);
  /**
   * The name string here is "zoom", not "zoomVal", so a constant's identifier does not always
   * match its name string. Check the string itself wherever the key's name is used.
   */
  public static final Key ZOOM_VAL = new Key("zoom", null);
  /**
   * The setters give ZOOM_PERCENT and ZOOM_VAL separate int values under separate keys. Writing
   * one leaves the other unchanged.
   */
  public static final Key ZOOM_PERCENT = new Key("zoomPercent", null);

  /**
   * Every setter in this class for the keys from here through GUTTER_AT_TOP takes a boolean, so a
   * reader of these entries can expect flag values when they were written through DocPr.
   */
  public static final Key REMOVE_PERSONAL_INFORMATION = new Key("removePersonalInformation", null);
  public static final Key DONT_DISPLAY_PAGE_BOUNDARIES = new Key("dontDisplayPageBoundaries", null);
  public static final Key DISPLAY_BACKGROUND_SHAPE = new Key("displayBackgroundShape", null);
  public static final Key PRINT_POST_SCRIPT_OVER_TEXT = new Key("printPostScriptOverText", null);
  public static final Key PRINT_FRACTIONAL_CHARACTER_WIDTH = new Key("printFractionalCharacterWidth", null);
  public static final Key PRINT_FORMS_DATA = new Key("printFormsData", null);
  public static final Key EMBED_TRUE_TYPE_FONTS = new Key("embedTrueTypeFonts", null);
  public static final Key DO_NOT_EMBED_SYSTEM_FONTS = new Key("doNotEmbedSystemFonts", null);
  public static final Key SAVE_SUBSET_FONTS = new Key("saveSubsetFonts", null);
  public static final Key SAVE_FORMS_DATA = new Key("saveFormsData", null);
  public static final Key MIRROR_MARGINS = new Key("mirrorMargins", null);
  public static final Key ALIGN_BORDERS_AND_EDGES = new Key("alignBordersAndEdges", null);
  public static final Key BORDERS_DONT_SURROUND_HEADER = new Key("bordersDontSurroundHeader", null);
  public static final Key BORDERS_DONT_SURROUND_FOOTER = new Key("bordersDontSurroundFooter", null);
  public static final Key GUTTER_AT_TOP = new Key("gutterAtTop", null);

  /**
   * This group mixes value types. The five ACTIVE_WRITING_STYLE keys receive a String language, an
   * int vendor id, an int DLL version, a boolean NL check and an int option set from their
   * setters. A cast after get must match that per-key type.
   */
  public static final Key HIDE_SPELLING_ERRORS = new Key("hideSpellingErrors", null);
  public static final Key HIDE_GRAMMATICAL_ERRORS = new Key("hideGrammaticalErrors", null);
  public static final Key ACTIVE_WRITING_STYLE_LANG = new Key("activeWritingStyleLang", null);
  public static final Key ACTIVE_WRITING_STYLE_VENDOR_ID = new Key("activeWritingStyleVendorID", null);
  public static final Key ACTIVE_WRITING_STYLE_DLL_VERSION = new Key("activeWritingStyleDLLVersion", null);
  public static final Key ACTIVE_WRITING_STYLE_NL_CHECK = new Key("activeWritingStyleNlCheck", null);
  public static final Key ACTIVE_WRITING_STYLE_OPTION_SET = new Key("activeWritingStyleOptionSet", null);
  /**
   * Both proof-state keys take int values from their setters, while the two hide-errors keys above
   * take booleans.
   */
  public static final Key PROOF_STATE_SPELLING = new Key("proofStateSpelling", null);
  public static final Key PROOF_STATE_GRAMMAR = new Key("proofStateGrammar", null);
  public static final Key FORMS_DESIGN = new Key("formsDesign", null);
  /**
   * ATTACHED_TEMPLATE and STYLE_PANE_FORMAT_FILTER take String values. FORMS_DESIGN and
   * LINK_STYLES take booleans.
   */
  public static final Key ATTACHED_TEMPLATE = new Key("attachedTemplate", null);
  public static final Key LINK_STYLES = new Key("linkStyles", null);
  public static final Key STYLE_PANE_FORMAT_FILTER = new Key("stylePaneFormatFilter", null);

  public static final Key DOCUMENT_TYPE = new Key("documentType", null);
  public static final Key MAIL_MERGE = new Key("mailMerge", null);

  /**
   * The revision-view keys and TRACK_REVISIONS all receive booleans from their setters in this
   * class.
   */
  public static final Key REVISION_VIEW_MARKUP = new Key("revisionViewMarkup", null);
  public static final Key REVISION_VIEW_COMMENTS = new Key("revisionViewComments", null);
  /**
   * The name string keeps a hyphen, "revisionViewIns-Del", that the constant and
   * setRevisionViewInsDel leave out.
   */
  public static final Key REVISION_VIEW_INS_DEL = new Key("revisionViewIns-Del", null);
  public static final Key REVISION_VIEW_FORMATTING = new Key("revisionViewFormatting", null);
  /**
   * The name string uses the singular "Annotation" and a hyphen, while the setter is named
   * setRevisionViewInkAnnotations. Both refer to this one key.
   */
  public static final Key REVISION_VIEW_INK_ANNOTATION = new Key("revisionViewInk-Annotation", null);
  public static final Key TRACK_REVISIONS = new Key("trackRevisions", null);
  public static final Key DOCUMENT_PROTECTION = new Key("documentProtection", null);
  public static final Key AUTO_FORMAT_OVERRIDE = new Key("autoFormatOverride", null);

  /**
   * DEFAULT_TAB_STOP, CONSECUTIVE_HYPHEN_LIMIT and HYPHENATION_ZONE take int values.
   * AUTO_HYPHENATION and DO_NOT_HYPHENATE_CAPS take booleans.
   */
  public static final Key DEFAULT_TAB_STOP = new Key("defaultTabStop", null);
  public static final Key AUTO_HYPHENATION = new Key("autoHyphenation", null);
  public static final Key CONSECUTIVE_HYPHEN_LIMIT = new Key("consecutiveHyphenLimit", null);
  public static final Key HYPHENATION_ZONE = new Key("hyphenationZone", null);
  public static final Key DO_NOT_HYPHENATE_CAPS = new Key("doNotHyphenateCaps", null);

  public static final Key SHOW_ENVELOPE = new Key("showEnvelope", null);

  public static final Key SUMMARY_LENGTH = new Key("summaryLength", null);
  /**
   * The Sti and Val members of each style pair both take a String, including the Sti one. Each
   * pair is stored as two independent entries.
   */
  public static final Key CLICK_AND_TYPE_STYLE_STI = new Key("clickAndTypeStyleSti", null);
  public static final Key CLICK_AND_TYPE_STYLE_VAL = new Key("clickAndTypeStyleVal", null);
  public static final Key DEFAULT_TABLE_STYLE_STI = new Key("defaultTableStyleSti", null);
  public static final Key DEFAULT_TABLE_STYLE_VAL = new Key("defaultTableStyleVal", null);
  public static final Key EVEN_AND_ODD_HEADERS = new Key("evenAndOddHeaders", null);

  /**
   * Book-fold printing is split across two booleans and an int sheet count, each under its own
   * key.
   */
  public static final Key BOOK_FOLD_REV_PRINTING = new Key("bookFoldRevPrinting", null);
  public static final Key BOOK_FOLD_PRINTING = new Key("bookFoldPrinting", null);
  public static final Key BOOK_FOLD_PRINTING_SHEETS = new Key("bookFoldPrintingSheets", null);

  /**
   * Grid spacing, display frequency and origin values are ints.
   * USE_MARGINS_FOR_DRAWING_GRID_ORIGIN is the only boolean in this group.
   */
  public static final Key DRAWING_GRID_HORIZONTAL_SPACING = new Key("drawingGridHorizontalSpacing", null);
  public static final Key DRAWING_GRID_VERTICAL_SPACING = new Key("drawingGridVerticalSpacing", null);
  public static final Key DISPLAY_HORIZONTAL_DRAWING_GRID_EVERY = new Key("displayHorizontalDrawingGridEvery", null);
  public static final Key DISPLAY_VERTICAL_DRAWING_GRID_EVERY = new Key("displayVerticalDrawingGridEvery", null);
  public static final Key USE_MARGINS_FOR_DRAWING_GRID_ORIGIN = new Key("useMarginsForDrawingGridOrigin", null);
  public static final Key DRAWING_GRID_HORIZONTAL_ORIGIN = new Key("drawingGridHorizontalOrigin", null);
  public static final Key DRAWING_GRID_VERTICAL_ORIGIN = new Key("drawingGridVerticalOrigin", null);

  public static final Key DO_NOT_SHADE_FORM_DATA = new Key("doNotShadeFormData", null);
  public static final Key PUNCTUATION_KERNING = new Key("punctuationKerning", null);
  /**
   * CHARACTER_SPACING_CONTROL takes an int from its setter, unlike the two boolean keys just above
   * it.
   */
  public static final Key CHARACTER_SPACING_CONTROL = new Key("characterSpacingControl", null);

  public static final Key PRINT_TWO_ON_ONE = new Key("printTwoOnOne", null);

  public static final Key STRICT_FIRST_AND_LAST_CHARS = new Key("strictFirstAndLastChars", null);
  /**
   * The two no-line-breaks keys hold NoLineBreaks objects, which is why that type is imported.
   */
  public static final Key NO_LINE_BREAKS_AFTER = new Key("noLineBreaksAfter", null);
  public static final Key NO_LINE_BREAKS_BEFORE = new Key("noLineBreaksBefore", null);

  /**
   * WEB_PAGE_ENCODING and TARGET_SCREEN_SZ take Strings and PIXELS_PER_INCH takes an int. The
   * remaining keys in this group take booleans.
   */
  public static final Key WEB_PAGE_ENCODING = new Key("webPageEncoding", null);
  public static final Key OPTIMIZE_FOR_BROWSER = new Key("optimizeForBrowser", null);
  public static final Key RELY_ON_VML = new Key("relyOnVML", null);
  public static final Key ALLOW_PNG = new Key("allowPNG", null);
  public static final Key DO_NOT_RELY_ON_CSS = new Key("doNotRelyOnCSS", null);
  public static final Key DO_NOT_SAVE_WEB_PAGES_AS_SINGLE_FILE = new Key("doNotSaveWebPagesAsSingleFile", null);
  public static final Key DO_NOT_ORGANIZE_IN_FOLDER = new Key("doNotOrganizeInFolder", null);
  public static final Key DO_NOT_USE_LONG_FILE_NAMES = new Key("doNotUseLongFileNames", null);
  public static final Key PIXELS_PER_INCH = new Key("pixelsPerInch", null);
  public static final Key TARGET_SCREEN_SZ = new Key("targetScreenSz", null);
  public static final Key SAVE_PREVIEW_PICTURE = new Key("savePreviewPicture", null);

  /**
   * Every setter for the keys in this group takes a boolean.
   */
  public static final Key VALIDATE_AGAINST_SCHEMA = new Key("validateAgainstSchema", null);
  public static final Key SAVE_INVALID_XML = new Key("saveInvalidXML", null);
  public static final Key IGNORE_MIXED_CONTENT = new Key("ignoreMixedContent", null);
  public static final Key ALWAYS_SHOW_PLACEHOLDER_TEXT = new Key("alwaysShowPlaceholderText", null);
  public static final Key DO_NOT_UNDERLINE_INVALID_XML = new Key("doNotUnderlineInvalidXML", null);
  public static final Key REMOVE_WORD_SCHEMA_ON_SAVE = new Key("removeWordSchemaOnSave", null);

  /**
   * USE_XSLT_WHEN_SAVING, SHOW_XML_TAGS and ALWAYS_MERGE_EMPTY_NAMESPACE take booleans. The two
   * SAVE_THROUGH_XSLT keys take Strings.
   */
  public static final Key USE_XSLT_WHEN_SAVING = new Key("useXSLTWhenSaving", null);
  public static final Key SAVE_THROUGH_XSLT_XSLT = new Key("saveThroughXSLTXSLT", null);
  public static final Key SAVE_THROUGH_XSLT_SOLUTION_ID = new Key("saveThroughXSLTSolutionID", null);
  public static final Key SHOW_XML_TAGS = new Key("showXMLTags", null);
  public static final Key ALWAYS_MERGE_EMPTY_NAMESPACE = new Key("alwaysMergeEmptyNamespace", null);

  public static final Key HDR_SHAPE_DEFAULTS_BIN_DATA_NAME = new Key("hdrShapeDefaultsBinDataName", null);
  /**
   * FTN_DOC_PR and EDN_DOC_PR hold whole FtnDocProperties and EdnDocProperties objects rather than
   * scalar values.
   */
  public static final Key FTN_DOC_PR = new Key("ftnDocPr", null);
  public static final Key EDN_DOC_PR = new Key("ednDocPr", null);

  /**
   * COMPAT is written by setCompat and read back typed by getCompat.
   */
  public static final Key COMPAT = new Key("compat", null);
  /**
   * DOC_VARS receives a boolean from setDocVars.
   */
  public static final Key DOC_VARS = new Key("docVars", null);

  /**
   * Fetches the COMPAT entry with the inherited get and casts it to Compat. A null result passes
   * through the cast as null. Any other non-Compat value stored under COMPAT, for example through
   * a direct put, makes the cast throw ClassCastException.
   */
  public Compat getCompat() {
    return (Compat) get(COMPAT);
  }

  /**
   * This and the other four activeWritingStyle setters each write their own key independently, so
   * they can be called in any order and any subset may be set.
   */
  public void setActiveWritingStyleDLLVersion(int dllVersion) {
    put(ACTIVE_WRITING_STYLE_DLL_VERSION, dllVersion);
  }

  public void setActiveWritingStyleLang(String lang) {
    put(ACTIVE_WRITING_STYLE_LANG, lang);
  }

  public void setActiveWritingStyleNlCheck(boolean nlCheck) {
    put(ACTIVE_WRITING_STYLE_NL_CHECK, nlCheck);
  }

  public void setActiveWritingStyleOptionSet(int optionSet) {
    put(ACTIVE_WRITING_STYLE_OPTION_SET, optionSet);
  }

  public void setActiveWritingStyleVendorID(int nVendorID) {
    put(ACTIVE_WRITING_STYLE_VENDOR_ID, nVendorID);
  }

  /**
   * Like every setter below, this is a single put under one constant, with no validation or
   * conversion of the argument in this class.
   */
  public void setAlignBordersAndEdges(boolean val) {
    put(ALIGN_BORDERS_AND_EDGES, val);
  }

  public void setAllowPng(boolean val) {
    put(ALLOW_PNG, val);
  }

  public void setAlwaysMergeEmptyNamespace(boolean val) {
    put(ALWAYS_MERGE_EMPTY_NAMESPACE, val);
  }

  public void setAlwaysShowPlaceholderText(boolean val) {
    put(ALWAYS_SHOW_PLACEHOLDER_TEXT, val);
  }

  /**
   * The template string is stored exactly as passed. This method does not check it for emptiness
   * or format.
   */
  public void setAttachedTemplate(String file) {
    put(ATTACHED_TEMPLATE, file);
  }

  public void setAutoFormatOverride(boolean b) {
    put(AUTO_FORMAT_OVERRIDE, b);
  }

  public void setAutoHyphenation(boolean val) {
    put(AUTO_HYPHENATION, val);
  }

  public void setBookFoldPrinting(boolean val) {
    put(BOOK_FOLD_PRINTING, val);
  }

  /**
   * The sheet count is stored as given, with no range check here. Book-fold printing itself is the
   * separate BOOK_FOLD_PRINTING flag, which this call does not change.
   */
  public void setBookFoldPrintingSheets(int val) {
    put(BOOK_FOLD_PRINTING_SHEETS, val);
  }

  public void setBookFoldRevPrinting(boolean val) {
    put(BOOK_FOLD_REV_PRINTING, val);
  }

  public void setBordersDontSurroundFooter(boolean val) {
    put(BORDERS_DONT_SURROUND_FOOTER, val);
  }

  public void setBordersDontSurroundHeader(boolean val) {
    put(BORDERS_DONT_SURROUND_HEADER, val);
  }

  /**
   * Takes an int even though neighbouring setters for similar layout options take booleans.
   */
  public void setCharacterSpacingControl(int val) {
    put(CHARACTER_SPACING_CONTROL, val);
  }

  public void setClickAndTypeStyleSti(String val) {
    put(CLICK_AND_TYPE_STYLE_STI, val);
  }

  public void setClickAndTypeStyleVal(String val) {
    put(CLICK_AND_TYPE_STYLE_VAL, val);
  }

  /**
   * Counterpart of getCompat. Whatever Compat reference is passed here is what getCompat later
   * returns through the cast.
   */
  public void setCompat(Compat compat) {
    put(COMPAT, compat);
  }

  public void setConsecutiveHyphenLimit(int val) {
    put(CONSECUTIVE_HYPHEN_LIMIT, val);
  }

  public void setDefaultTabStop(int val) {
    put(DEFAULT_TAB_STOP, val);
  }

  public void setDefaultTableStyleSti(String val) {
    put(DEFAULT_TABLE_STYLE_STI, val);
  }

  public void setDefaultTableStyleVal(String val) {
    put(DEFAULT_TABLE_STYLE_VAL, val);
  }

  public void setDisplayBackgroundShape(boolean val) {
    put(DISPLAY_BACKGROUND_SHAPE, val);
  }

  public void setDisplayHorizontalDrawingGridEvery(int val) {
    put(DISPLAY_HORIZONTAL_DRAWING_GRID_EVERY, val);
  }

  public void setDisplayVerticalDrawingGridEvery(int val) {
    put(DISPLAY_VERTICAL_DRAWING_GRID_EVERY, val);
  }

  public void setDoNotEmbedSystemFonts(boolean val) {
    put(DO_NOT_EMBED_SYSTEM_FONTS, val);
  }

  public void setDoNotHyphenateCaps(boolean val) {
    put(DO_NOT_HYPHENATE_CAPS, val);
  }

  public void setDoNotOrganizeInFolder(boolean val) {
    put(DO_NOT_ORGANIZE_IN_FOLDER, val);
  }

  public void setDoNotRelyOnCss(boolean val) {
    put(DO_NOT_RELY_ON_CSS, val);
  }

  public void setDoNotSaveWebPagesAsSingleFile(boolean val) {
    put(DO_NOT_SAVE_WEB_PAGES_AS_SINGLE_FILE, val);
  }

  public void setDoNotShadeFormData(boolean val) {
    put(DO_NOT_SHADE_FORM_DATA, val);
  }

  public void setDoNotUnderlineInvalidXml(boolean val) {
    put(DO_NOT_UNDERLINE_INVALID_XML, val);
  }

  public void setDoNotUseLongFileNames(boolean val) {
    put(DO_NOT_USE_LONG_FILE_NAMES, val);
  }

  /**
   * Stores a boolean under DOC_VARS, so readers of that key get a flag rather than a collection of
   * variables.
   */
  public void setDocVars(boolean b) {
    put(DOC_VARS, b);
  }

  public void setDocumentType(int val) {
    put(DOCUMENT_TYPE, val);
  }

  public void setDontDisplayPageBoundaries(boolean val) {
    put(DONT_DISPLAY_PAGE_BOUNDARIES, val);
  }

  public void setDrawingGridHorizontalOrigin(int val) {
    put(DRAWING_GRID_HORIZONTAL_ORIGIN, val);
  }

  public void setDrawingGridHorizontalSpacing(int val) {
    put(DRAWING_GRID_HORIZONTAL_SPACING, val);
  }

  public void setDrawingGridVerticalOrigin(int val) {
    put(DRAWING_GRID_VERTICAL_ORIGIN, val);
  }

  public void setDrawingGridVerticalSpacing(int val) {
    put(DRAWING_GRID_VERTICAL_SPACING, val);
  }

  /**
   * Stores the EdnDocProperties object under EDN_DOC_PR. setFtnDocPr does the same for footnotes
   * under its own key.
   */
  public void setEdnDocPr(EdnDocProperties val) {
    put(EDN_DOC_PR, val);
  }

  public void setEmbedTrueTypeFonts(boolean val) {
    put(EMBED_TRUE_TYPE_FONTS, val);
  }

  public void setEvenAndOddHeaders(boolean val) {
    put(EVEN_AND_ODD_HEADERS, val);
  }

  public void setFormsDesign(boolean b) {
    put(FORMS_DESIGN, b);
  }

  public void setFtnDocPr(FtnDocProperties val) {
    put(FTN_DOC_PR, val);
  }

  public void setGutterAtTop(boolean val) {
    put(GUTTER_AT_TOP, val);
  }

  public void setHideGrammaticalErrors(boolean val) {
    put(HIDE_GRAMMATICAL_ERRORS, val);
  }

  public void setHideSpellingErrors(boolean val) {
    put(HIDE_SPELLING_ERRORS, val);
  }

  public void setHyphenationZone(int val) {
    put(HYPHENATION_ZONE, val);
  }

  public void setIgnoreMixedContent(boolean val) {
    put(IGNORE_MIXED_CONTENT, val);
  }

  public void setLinkStyles(boolean b) {
    put(LINK_STYLES, b);
  }

  public void setMirrorMargins(boolean val) {
    put(MIRROR_MARGINS, val);
  }

  /**
   * The after and before variants write to two separate keys, so each needs its own NoLineBreaks
   * value.
   */
  public void setNoLineBreaksAfter(NoLineBreaks val) {
    put(NO_LINE_BREAKS_AFTER, val);
  }

  public void setNoLineBreaksBefore(NoLineBreaks val) {
    put(NO_LINE_BREAKS_BEFORE, val);
  }

  public void setOptimizeForBrowser(boolean val) {
    put(OPTIMIZE_FOR_BROWSER, val);
  }

  public void setPixelsPerInch(int val) {
    put(PIXELS_PER_INCH, val);
  }

  public void setPrintFormsData(boolean val) {
    put(PRINT_FORMS_DATA, val);
  }

  public void setPrintFractionalCharacterWidth(boolean val) {
    put(PRINT_FRACTIONAL_CHARACTER_WIDTH, val);
  }

  public void setPrintPostScriptOverText(boolean val) {
    put(PRINT_POST_SCRIPT_OVER_TEXT, val);
  }

  public void setPrintTwoOnOne(boolean val) {
    put(PRINT_TWO_ON_ONE, val);
  }

  /**
   * Stores an int state value. setProofStateSpelling below writes the spelling counterpart under a
   * different key.
   */
  public void setProofStateGrammar(int val) {
    put(PROOF_STATE_GRAMMAR, val);
  }

  public void setProofStateSpelling(int val) {
    put(PROOF_STATE_SPELLING, val);
  }

  public void setPunctuationKerning(boolean val) {
    put(PUNCTUATION_KERNING, val);
  }

  public void setRelyOnVml(boolean val) {
    put(RELY_ON_VML, val);
  }

  public void setRemovePersonalInformation(boolean val) {
    put(REMOVE_PERSONAL_INFORMATION, val);
  }

  public void setRemoveWordSchemaOnSave(boolean val) {
    put(REMOVE_WORD_SCHEMA_ON_SAVE, val);
  }

  public void setRevisionViewComments(boolean val) {
    put(REVISION_VIEW_COMMENTS, val);
  }

  public void setRevisionViewFormatting(boolean val) {
    put(REVISION_VIEW_FORMATTING, val);
  }

  /**
   * Writes the key whose name string is "revisionViewInk-Annotation".
   */
  public void setRevisionViewInkAnnotations(boolean val) {
    put(REVISION_VIEW_INK_ANNOTATION, val);
  }

  public void setRevisionViewInsDel(boolean val) {
    put(REVISION_VIEW_INS_DEL, val);
  }

  public void setRevisionViewMarkup(boolean val) {
    put(REVISION_VIEW_MARKUP, val);
  }

  public void setSaveFormsData(boolean val) {
    put(SAVE_FORMS_DATA, val);
  }

  public void setSaveInvalidXml(boolean val) {
    put(SAVE_INVALID_XML, val);
  }

  public void setSavePreviewPicture(boolean val) {
    put(SAVE_PREVIEW_PICTURE, val);
  }

  public void setSaveSubsetFonts(boolean val) {
    put(SAVE_SUBSET_FONTS, val);
  }

  public void setSaveThroughXsltSolutionID(String val) {
    put(SAVE_THROUGH_XSLT_SOLUTION_ID, val);
  }

  /**
   * Stores the XSLT string. The solution id set by setSaveThroughXsltSolutionID is a separate
   * entry and is not changed here.
   */
  public void setSaveThroughXsltXSLT(String val) {
    put(SAVE_THROUGH_XSLT_XSLT, val);
  }

  public void setShowEnvelope(boolean val) {
    put(SHOW_ENVELOPE, val);
  }

  public void setShowXmlTags(boolean val) {
    put(SHOW_XML_TAGS, val);
  }

  public void setStrictFirstAndLastChars(boolean val) {
    put(STRICT_FIRST_AND_LAST_CHARS, val);
  }

  public void setStylePaneFormatFilter(String val) {
    put(STYLE_PANE_FORMAT_FILTER, val);
  }

  public void setSummaryLength(int val) {
    put(SUMMARY_LENGTH, val);
  }

  /**
   * The target screen size is kept as a String, not as numeric width and height.
   */
  public void setTargetScreenSz(String val) {
    put(TARGET_SCREEN_SZ, val);
  }

  public void setTrackRevisions(boolean val) {
    put(TRACK_REVISIONS, val);
  }

  public void setUseMarginsForDrawingGridOrigin(boolean val) {
    put(USE_MARGINS_FOR_DRAWING_GRID_ORIGIN, val);
  }

  public void setUseXsltWhenSaving(boolean val) {
    put(USE_XSLT_WHEN_SAVING, val);
  }

  public void setValidateAgainstSchema(boolean val) {
    put(VALIDATE_AGAINST_SCHEMA, val);
  }

  /**
   * Stores the view as an int under VIEW.
   */
  public void setView(int view) {
    put(VIEW, view);
  }

  public void setWebPageEncoding(String val) {
    put(WEB_PAGE_ENCODING, val);
  }

  /**
   * Writes only ZOOM_PERCENT.
   */
  public void setZoomPercent(int zoomPercent) {
    put(ZOOM_PERCENT, zoomPercent);
  }

  /**
   * Writes ZOOM_VAL, whose name string is "zoom", and leaves ZOOM_PERCENT untouched.
   */
  public void setZoomVal(int zoomVal) {
    put(ZOOM_VAL, zoomVal);
  }
}
