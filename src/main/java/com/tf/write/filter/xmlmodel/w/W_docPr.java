/*
 * Holds document-level settings and serializes them as one w:docPr element through a
 * SimpleXmlSerializer. Boolean settings are packed as single bits into two int fields, which
 * paired is_ and set_ methods test and mask. Numeric, string and object-valued settings sit in
 * their own fields with plain getters and setters. exportXML opens w:docPr, calls one write_
 * method per setting in a fixed sequence, and closes it; each write_ method decides on its own
 * whether to emit anything, usually skipping clear flags, null children and values equal to a
 * default. Range checks in setters run only when Debug.DEBUG is true.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.util.Converter;

import java.io.IOException;

/**
 * Mutable settings holder: setters change fields in place, and exportXML writes whatever state
 * those calls have left, so all setters meant to affect output must run before export.
 */
public class W_docPr implements IXMLExporter{


    /**
     * Packs 32 boolean settings, one per bit, and uses every bit from 0x1 through 0x80000000,
     * including the int sign bit. A new flag therefore cannot go here without reusing a bit. Each
     * bit is read only by its is_ method and changed only by its set_ method, the constructor
     * included.
     */
    private int _flag1   = 0;
    /**
     * Uses 17 bits, 0x1 through 0x10000, one per boolean setting, so bits from 0x20000 upward are
     * free. It starts at zero; the constructor turns on bits 0x1 and 0x100.
     */
    private int _flag2   = 0;


    /**
     * Zero is the value write_hyphenation treats as unset: w:consecutiveHyphenLimit is written
     * only when this is non-zero.
     */
    private int					_consecutiveHyphenLimit			= 0;
    /**
     * The literal 360 is repeated in write_hyphenation as the value to skip. If this initializer
     * changes and that comparison does not, a fresh object starts writing w:hyphenationZone.
     */
    private int					_hyphenationZone				= 360; // twips
    /**
     * Written on every export, even at this initial value; write_defaultTabStop has no default
     * check.
     */
    private int					_defaultTabStop					= 720; // 0.5 inches
    /**
     * A code from 0 to 5 that toViewString turns into the w:val text; the initial 1 maps to
     * "print".
     */
    private int					_view							= 1;
    /**
     * Always written, as the w:percent attribute of w:zoom, whatever its value.
     */
    private int					_zoom_percent					= 100;
    /**
     * A code from 0 to 3 mapped by toZoomValString; 0 leaves the w:val attribute off w:zoom.
     */
    private int					_zoom_val						= 0;
    private W_proofState		_proofState						= null;
    /**
     * Starts non-null, so write_attachedTemplate emits the element on every export unless a caller
     * stores null.
     */
    private String				_attachedTemplate				= "";
    private int					_documentType					= 0;
    private W_revisionView		_revisionView					= null;
    private W_documentProtection _documentProtection			= null;
    private W_clickAndTypeStyle	_clickAndTypeStyle				= null;
    private W_defaultTableStyle	_defaultTableStyle				= null;
    private W_footnotePr		_footnotePr						= null;
    private W_endnotePr			_endnotePr						= null;
    /**
     * Written only when non-zero. The setter's debug checks expect a multiple of four that is not
     * below -4.
     */
    private int					_bookFoldPrintingSheets			= 0;
    /**
     * Both spacing initializers equal the 180 that their write_ methods skip, so these produce
     * output only after a setter changes them.
     */
    private int					_drawingGridHorizontalSpacing	= 180; // 0.125 inches
    private int					_drawingGridVerticalSpacing		= 180; // 0.125 inches
    /**
     * The write_ methods for both "Every" fields skip only the value 1. A fresh object therefore
     * writes both: horizontal with w:val="0" and vertical with w:val="2".
     */
    private int					_displayHorizontalDrawingGridEvery = 0;
    private int					_displayVerticalDrawingGridEvery   = 2;
    /**
     * These origins reach the output only through write_useMarginsForDrawingGridOrigin, and only
     * while that flag bit is set. With the flag clear, these values are never written.
     */
    private int					_drawingGridHorizontalOrigin	   = 1701;
    private int					_drawingGridVerticalOrigin         = 1985;
    /**
     * The constructor replaces this null with a new instance, so by default the child is exported.
     */
    private W_characterSpacingControl _characterSpacingControl     = null;
    /**
     * These two have no getters here. Unlike the other children, they are exported inside wrapper
     * elements that this class opens. Both stay null, and produce no output, until their setters
     * run.
     */
    private KinsokuProperty noLineBreaksAfter;
    private KinsokuProperty noLineBreaksBefore;

    /**
     * The same constant write_pixelsPerInch compares against: a stored value equal to it writes
     * nothing.
     */
    public final static int DEFAULT_PIXELSPERINCH = Converter.SCREEN_RESOLUTION;

    /**
     * Starts at the default, so w:pixelsPerInch is absent from output until set_pixelsPerInch
     * stores a different value.
     */
    private int		 _pixelsPerInch				= DEFAULT_PIXELSPERINCH;
    /**
     * Null until set; write_targetScreenSz exports it only when present.
     */
    private W_targetScreenSz	_targetScreenSz = null;
    /**
     * The constructor replaces this null with a new W_compat, so compat output is present by
     * default.
     */
    private W_compat			_compat			= null;


    /**
     * Turns on five flags through their setters. This leaves _flag1 as 0x4000 | 0x8000 | 0x10 =
     * 0xC010 and _flag2 as 0x1 | 0x100 = 0x101. It also creates the character spacing control and
     * compat children. A new object therefore exports those five flags and both children with no
     * further calls.
     */
    public W_docPr() {
        set_bordersDontSurroundHeader(true);
        set_bordersDontSurroundFooter(true);
        set_displayBackgroundShape(true);
        set_optimizeForBrowser(true);
        set_validateAgainstSchema(true);
        _characterSpacingControl	= new W_characterSpacingControl(0);
        _compat						= new W_compat();
    }

    /**
     * May return null if a caller stored null, in which case the attached template element is
     * omitted.
     */
    public String get_attachedTemplate() {
        return _attachedTemplate;
    }

    public int get_bookFoldPrintingSheets() {
        return _bookFoldPrintingSheets;
    }

    public W_characterSpacingControl get_characterSpacingControl() {
        return _characterSpacingControl;
    }

    public W_clickAndTypeStyle get_clickAndTypeStyle() {
        return _clickAndTypeStyle;
    }

    /**
     * Can be null after set_compat(null); write_compat checks for that before exporting.
     */
    public W_compat get_compat() {
        return _compat;
    }

    public int get_consecutiveHyphenLimit() {
        return _consecutiveHyphenLimit;
    }

    public int get_defaultTabStop() {
        return _defaultTabStop;
    }

    public W_defaultTableStyle get_defaultTableStyle() {
        return _defaultTableStyle;
    }

    public int get_displayHorizontalDrawingGridEvery() {
        return _displayHorizontalDrawingGridEvery;
    }

    public int get_displayVerticalDrawingGridEvery() {
        return _displayVerticalDrawingGridEvery;
    }

    public W_documentProtection get_documentProtection() {
        return _documentProtection;
    }

    public int get_documentType() {
        return _documentType;
    }

    public int get_drawingGridHorizontalOrigin() {
        return _drawingGridHorizontalOrigin;
    }

    public int get_drawingGridHorizontalSpacing() {
        return _drawingGridHorizontalSpacing;
    }

    public int get_drawingGridVerticalOrigin() {
        return _drawingGridVerticalOrigin;
    }

    public int get_drawingGridVerticalSpacing() {
        return _drawingGridVerticalSpacing;
    }

    public W_endnotePr get_endnotePr() {
        return _endnotePr;
    }

    public W_footnotePr get_footnotePr() {
        return _footnotePr;
    }

    public int get_hyphenationZone() {
        return _hyphenationZone;
    }

    public int get_pixelsPerInch() {
        return this._pixelsPerInch;
    }

    public W_proofState get_proofState() {
        return _proofState;
    }

    public W_revisionView get_revisionView() {
        return _revisionView;
    }



    public W_targetScreenSz get_targetScreenSz() {
        return _targetScreenSz;
    }

    public int get_view() {
        return _view;
    }

    public int get_zoom_percent() {
        return _zoom_percent;
    }

    public int get_zoom_val() {
        return _zoom_val;
    }

    /**
     * Every is_ method masks one bit of _flag1 or _flag2 and tests the result against zero, so no
     * other bit can affect the answer.
     */
    public boolean is_alignBordersAndEdges() {
        return (_flag1 & 0x2000) != 0;
    }

    public boolean is_allowPNG() {
        return (_flag2 & 0x4) != 0;
    }

    public boolean is_alwaysMergeEmptyNamespace() {
        return (_flag2 & 0x10000) != 0;
    }

    public boolean is_alwaysShowPlaceholderText() {
        return (_flag2 & 0x800) != 0;
    }

    public boolean is_autoFormatOverride() {
        return (_flag1 & 0x400000) != 0;
    }

    public boolean is_autoHyphenation() {
        return (_flag1 & 0x1) != 0;
    }

    public boolean is_bookFoldPrinting() {
        return (_flag1 & 0x4000000) != 0;
    }

    public boolean is_bookFoldRevPrinting() {
        return (_flag1 & 0x2000000) != 0;
    }

    public boolean is_bordersDontSurroundFooter() {
        return (_flag1 & 0x8000) != 0;
    }

    public boolean is_bordersDontSurroundHeader() {
        return (_flag1 & 0x4000) != 0;
    }

    public boolean is_displayBackgroundShape() {
        return (_flag1 & 0x10) != 0;
    }

    public boolean is_doNotEmbedSystemFonts() {
        return (_flag1 & 0x200) != 0;
    }

    public boolean is_doNotHyphenateCaps() {
        return (_flag1 & 0x2) != 0;
    }

    public boolean is_doNotOrganizeInFolder() {
        return (_flag2 & 0x20) != 0;
    }

    public boolean is_doNotRelyOnCSS() {
        return (_flag2 & 0x8) != 0;
    }

    public boolean is_doNotSaveWebPagesAsSingleFile() {
        return (_flag2 & 0x10) != 0;
    }

    public boolean is_doNotShadeFormData() {
        return (_flag1 & 0x10000000) != 0;
    }

    public boolean is_doNotUnderlineInvalidXML() {
        return (_flag2 & 0x1000) != 0;
    }

    public boolean is_doNotUseLongFileNames() {
        return (_flag2 & 0x40) != 0;
    }

    public boolean is_dontDisplayPageBoundaries() {
        return (_flag1 & 0x8) != 0;
    }

    public boolean is_embedTrueTypeFonts() {
        return (_flag1 & 0x100) != 0;
    }

    public boolean is_evenAndOddHeaders() {
        return (_flag1 & 0x1000000) != 0;
    }

    public boolean is_formsDesign() {
        return (_flag1 & 0x80000) != 0;
    }

    public boolean is_gutterAtTop() {
        return (_flag1 & 0x10000) != 0;
    }

    public boolean is_hideGrammaticalErrors() {
        return (_flag1 & 0x40000) != 0;
    }

    public boolean is_hideSpellingErrors() {
        return (_flag1 & 0x20000) != 0;
    }

    public boolean is_ignoreMixedContent() {
        return (_flag2 & 0x400) != 0;
    }

    public boolean is_linkStyles() {
        return (_flag1 & 0x100000) != 0;
    }

    public boolean is_mirrorMargins() {
        return (_flag1 & 0x1000) != 0;
    }

    public boolean is_optimizeForBrowser() {
        return (_flag2 & 0x1) != 0;
    }



    public boolean is_printFormsData() {
        return (_flag1 & 0x80) != 0;
    }

    public boolean is_printFractionalCharacterWidth() {
        return (_flag1 & 0x40) != 0;
    }

    public boolean is_printPostScriptOverText() {
        return (_flag1 & 0x20) != 0;
    }

    public boolean is_printTwoOnOne() {
        return (_flag1 & 0x40000000) != 0;
    }

    public boolean is_punctuationKerning() {
        return (_flag1 & 0x20000000) != 0;
    }

    public boolean is_relyOnVML() {
        return (_flag2 & 0x2) != 0;
    }

    public boolean is_removePersonalInformation() {
        return (_flag1 & 0x4) != 0;
    }

    public boolean is_removeWordSchemaOnSave() {
        return (_flag2 & 0x2000) != 0;
    }

    public boolean is_saveFormsData() {
        return (_flag1 & 0x800) != 0;
    }

    public boolean is_saveInvalidXML() {
        return (_flag2 & 0x200) != 0;
    }

    public boolean is_savePreviewPicture() {
        return (_flag2 & 0x80) != 0;
    }

    public boolean is_saveSubsetFonts() {
        return (_flag1 & 0x400) != 0;
    }

    public boolean is_showEnvelope() {
        return (_flag1 & 0x800000) != 0;
    }

    public boolean is_showXMLTags() {
        return (_flag2 & 0x8000) != 0;
    }

    public boolean is_strictFirstAndLastChars() {
        // 0x80000000 is the int sign bit, so setting it makes _flag1 negative. The test is != 0
        // rather than > 0, which is what makes it correct in that case.
        return (_flag1 & 0x80000000) != 0;
    }

    public boolean is_trackRevisions() {
        return (_flag1 & 0x200000) != 0;
    }

    public boolean is_useMarginsForDrawingGridOrigin() {
        return (_flag1 & 0x8000000) != 0;
    }

    public boolean is_useXSLTWhenSaving() {
        return (_flag2 & 0x4000) != 0;
    }

    public boolean is_validateAgainstSchema() {
        return (_flag2 & 0x100) != 0;
    }

    /**
     * Every boolean setter ORs the mask in to set the bit and ANDs with its complement to clear
     * it, leaving the other bits of the same int untouched. Repeating a call with the same value
     * changes nothing.
     */
    public void set_alignBordersAndEdges(boolean b) {
        if(b)
            _flag1 |= 0x2000;
        else
            _flag1 &= (~0x2000);
    }

    public void set_allowPNG(boolean b) {
        if(b)
            _flag2 |= 0x4;
        else
            _flag2 &= (~0x4);
    }

    public void set_alwaysMergeEmptyNamespace(boolean b) {
        if(b)
            _flag2 |= 0x10000;
        else
            _flag2 &= (~0x10000);
    }

    public void set_alwaysShowPlaceholderText(boolean b) {
        if(b)
            _flag2 |= 0x800;
        else
            _flag2 &= (~0x800);
    }

    /**
     * Stores the reference as given. Null makes write_attachedTemplate skip the element; any
     * non-null string, even an empty one, is written as w:val.
     */
    public void set_attachedTemplate(String string) {
        _attachedTemplate = string;
    }

    public void set_autoFormatOverride(boolean b) {
        if(b)
            _flag1 |= 0x400000;
        else
            _flag1 &= (~0x400000);
    }

    public void set_autoHyphenation(boolean b) {
        if(b)
            _flag1 |= 0x1;
        else
            _flag1 &= (~0x1);
    }

    public void set_bookFoldPrinting(boolean b) {
        if(b)
            _flag1 |= 0x4000000;
        else
            _flag1 &= (~0x4000000);
    }

    
    /**
     * The checks run only when Debug.DEBUG is true, and the assignment below follows them in the
     * code either way. Java's remainder keeps the dividend's sign: -4 % 4 is 0 and passes the
     * first check, while -3 % 4 is -3 and fails it.
     */
    public void set_bookFoldPrintingSheets(int newSheetCount)
    {
        if (Debug.DEBUG)
        {
            if ((newSheetCount % 4) != 0)
            {
                Debug.ASSERT(false, "the parameter is not a multiple of four.", true);
            }
            
            // -4 itself is accepted here, but -8 fails even though it passes the multiple-of-four
            // test. The accepted values are therefore -4, 0, 4, 8 and so on.
            if (newSheetCount < -4)
            {
                Debug.ASSERT(false, "the parameter is less than -4", true);
            }
        }
        _bookFoldPrintingSheets = newSheetCount;
    }
    
    

    public void set_bookFoldRevPrinting(boolean b) {
        if(b)
            _flag1 |= 0x2000000;
        else
            _flag1 &= (~0x2000000);
    }

    public void set_bordersDontSurroundFooter(boolean b) {
        if(b)
            _flag1 |= 0x8000;
        else
            _flag1 &= (~0x8000);
    }

    public void set_bordersDontSurroundHeader(boolean b) {
        if(b)
            _flag1 |= 0x4000;
        else
            _flag1 &= (~0x4000);
    }

    /**
     * Storing null removes this setting from the export, since write_characterSpacingControl skips
     * a null child.
     */
    public void set_characterSpacingControl(W_characterSpacingControl charater_spacing_control) {
        _characterSpacingControl = charater_spacing_control;
    }

    public void set_clickAndTypeStyle(W_clickAndTypeStyle _style) {
        _clickAndTypeStyle = _style;
    }

    /**
     * Passing null drops the compat output entirely, because write_compat checks for null before
     * delegating.
     */
    public void set_compat(W_compat compat) {
        _compat = compat;
    }

    /**
     * The debug check accepts 0 to Short.MAX_VALUE (32767). Zero is also the value
     * write_hyphenation leaves out.
     */
    public void set_consecutiveHyphenLimit(int newConsecutiveHyphenLimit) {
        if (Debug.DEBUG) {
            Debug.ASSERT(newConsecutiveHyphenLimit >= 0 && newConsecutiveHyphenLimit <= Short.MAX_VALUE,
                    "invalid", true);
        }
        _consecutiveHyphenLimit = newConsecutiveHyphenLimit;
    }

    /**
     * No range check: any int, negatives included, is written as given by write_defaultTabStop.
     */
    public void set_defaultTabStop(int newDefaultTabStop) {
        _defaultTabStop = newDefaultTabStop;
    }



    public void set_defaultTableStyle(W_defaultTableStyle _style) {
        _defaultTableStyle = _style;
    }



    public void set_displayBackgroundShape(boolean b) {
        if(b)
            _flag1 |= 0x10;
        else
            _flag1 &= (~0x10);
    }

    /**
     * No validation here. At export only the value 1 is suppressed, so 0 is written as w:val="0".
     */
    public void set_displayHorizontalDrawingGridEvery(int newDisplayHorizontalDrawingGridEvery) {
        _displayHorizontalDrawingGridEvery = newDisplayHorizontalDrawingGridEvery;
    }

    public void set_displayVerticalDrawingGridEvery(int newDisplayVerticalDrawingGridEvery) {
        _displayVerticalDrawingGridEvery = newDisplayVerticalDrawingGridEvery;
    }

    public void set_doNotEmbedSystemFonts(boolean b) {
        if(b)
            _flag1 |= 0x200;
        else
            _flag1 &= (~0x200);
    }

    public void set_doNotHyphenateCaps(boolean b) {
        if(b)
            _flag1 |= 0x2;
        else
            _flag1 &= (~0x2);
    }

    public void set_doNotOrganizeInFolder(boolean b) {
        if(b)
            _flag2 |= 0x20;
        else
            _flag2 &= (~0x20);
    }

    public void set_doNotRelyOnCSS(boolean b) {
        if(b)
            _flag2 |= 0x8;
        else
            _flag2 &= (~0x8);
    }

    public void set_doNotSaveWebPagesAsSingleFile(boolean b) {
        if(b)
            _flag2 |= 0x10;
        else
            _flag2 &= (~0x10);
    }

    public void set_doNotShadeFormData(boolean b) {
        if(b)
            _flag1 |= 0x10000000;
        else
            _flag1 &= (~0x10000000);
    }

    public void set_doNotUnderlineInvalidXML(boolean b) {
        if(b)
            _flag2 |= 0x1000;
        else
            _flag2 &= (~0x1000);
    }

    public void set_doNotUseLongFileNames(boolean b) {
        if(b)
            _flag2 |= 0x40;
        else
            _flag2 &= (~0x40);
    }

    public void set_documentProtection(W_documentProtection _documentProtection) {
        this._documentProtection = _documentProtection;
    }

    public void set_documentType(int newDocumentType) {
        if (Debug.DEBUG) {
            Debug.ASSERT(newDocumentType == 0
                    || newDocumentType == 1
                    || newDocumentType == 2, "invalid", true);
        }
        _documentType = newDocumentType;
    }

    public void set_dontDisplayPageBoundaries(boolean b) {
        if(b)
            _flag1 |= 0x8;
        else
            _flag1 &= (~0x8);
    }

    public void set_drawingGridHorizontalOrigin(int newDrawingGridHorizontalOrigin) {
        _drawingGridHorizontalOrigin = newDrawingGridHorizontalOrigin;
    }

    public void set_drawingGridHorizontalSpacing(int newDrawingGridHorizontalSpacing) {
        _drawingGridHorizontalSpacing = newDrawingGridHorizontalSpacing;
    }

    public void set_drawingGridVerticalOrigin(int newDrawingGridVerticalOrigin) {
        _drawingGridVerticalOrigin = newDrawingGridVerticalOrigin;
    }

    public void set_drawingGridVerticalSpacing(int newDrawingGridVerticalSpacing) {
        _drawingGridVerticalSpacing = newDrawingGridVerticalSpacing;
    }

    public void set_embedTrueTypeFonts(boolean b) {
        if(b)
            _flag1 |= 0x100;
        else
            _flag1 &= (~0x100);
    }

    public void set_endnotePr(W_endnotePr endnotePr) {
        this._endnotePr = endnotePr;
    }

    public void set_evenAndOddHeaders(boolean b) {
        if(b)
            _flag1 |= 0x1000000;
        else
            _flag1 &= (~0x1000000);
    }

    public void set_footnotePr(W_footnotePr footnotePr) {
        this._footnotePr = footnotePr;
    }

    public void set_formsDesign(boolean b) {
        if(b)
            _flag1 |= 0x80000;
        else
            _flag1 &= (~0x80000);
    }

    public void set_gutterAtTop(boolean b) {
        if(b)
            _flag1 |= 0x10000;
        else
            _flag1 &= (~0x10000);
    }

    public void set_hideGrammaticalErrors(boolean b) {
        if(b)
            _flag1 |= 0x40000;
        else
            _flag1 &= (~0x40000);
    }

    public void set_hideSpellingErrors(boolean b) {
        if(b)
            _flag1 |= 0x20000;
        else
            _flag1 &= (~0x20000);
    }

    /**
     * The debug range is 0 to 31680 inclusive. The value 360 is skipped at export, so storing 360
     * looks the same in output as never calling this.
     */
    public void set_hyphenationZone(int newHyphenaionZone) {
        if (Debug.DEBUG) {
            Debug
                    .ASSERT(newHyphenaionZone >= 0
                            && newHyphenaionZone <= 31680, "invalid", true);
        }
        _hyphenationZone = newHyphenaionZone;
    }

    public void set_ignoreMixedContent(boolean b) {
        if(b)
            _flag2 |= 0x400;
        else
            _flag2 &= (~0x400);
    }

    public void set_linkStyles(boolean b) {
        if(b)
            _flag1 |= 0x100000;
        else
            _flag1 &= (~0x100000);
    }

    public void set_mirrorMargins(boolean b) {
        if(b)
            _flag1 |= 0x1000;
        else
            _flag1 &= (~0x1000);
    }

    /**
     * Stores the reference. The next export wraps its output in w:noLineBreaksAfter; null removes
     * that wrapper and its contents.
     */
    public void set_noLineBreaksAfter(KinsokuProperty noLineBreaksAfter) {
        this.noLineBreaksAfter = noLineBreaksAfter;
    }

    public void set_noLineBreaksBefore(KinsokuProperty noLineBreaksBefore) {
        this.noLineBreaksBefore = noLineBreaksBefore;
    }

    public void set_optimizeForBrowser(boolean b) {
        if(b)
            _flag2 |= 0x1;
        else
            _flag2 &= (~0x1);
    }

    /**
     * No validation. A value equal to DEFAULT_PIXELSPERINCH cannot be told apart at export from
     * never calling this, since write_pixelsPerInch skips it.
     */
    public void set_pixelsPerInch(int newPixelsPerInch) {
        this._pixelsPerInch = newPixelsPerInch;
    }



    public void set_printFormsData(boolean b) {
        if(b)
            _flag1 |= 0x80;
        else
            _flag1 &= (~0x80);
    }

    public void set_printFractionalCharacterWidth(boolean b) {
        if(b)
            _flag1 |= 0x40;
        else
            _flag1 &= (~0x40);
    }

    public void set_printPostScriptOverText(boolean b) {
        if(b)
            _flag1 |= 0x20;
        else
            _flag1 &= (~0x20);
    }

    public void set_printTwoOnOne(boolean b) {
        if(b)
            _flag1 |= 0x40000000;
        else
            _flag1 &= (~0x40000000);
    }

    public void set_proofState(W_proofState _proofState) {
        this._proofState = _proofState;
    }

    public void set_punctuationKerning(boolean b) {
        if(b)
            _flag1 |= 0x20000000;
        else
            _flag1 &= (~0x20000000);
    }

    public void set_relyOnVML(boolean b) {
        if(b)
            _flag2 |= 0x2;
        else
            _flag2 &= (~0x2);
    }

    public void set_removePersonalInformation(boolean b) {
        if(b)
            _flag1 |= 0x4;
        else
            _flag1 &= (~0x4);
    }

    public void set_revisionView(W_revisionView _view) {
        this._revisionView = _view;
    }

    public void set_saveFormsData(boolean b) {
        if(b)
            _flag1 |= 0x800;
        else
            _flag1 &= (~0x800);
    }

    public void set_saveInvalidXML(boolean b) {
        if(b)
            _flag2 |= 0x200;
        else
            _flag2 &= (~0x200);
    }

    public void set_savePreviewPicture(boolean b) {
        if(b)
            _flag2 |= 0x80;
        else
            _flag2 &= (~0x80);
    }

    public void set_saveSubsetFonts(boolean b) {
        if(b)
            _flag1 |= 0x400;
        else
            _flag1 &= (~0x400);
    }

    public void set_showEnvelope(boolean b) {
        if(b)
            _flag1 |= 0x800000;
        else
            _flag1 &= (~0x800000);
    }

    public void set_strictFirstAndLastChars(boolean b) {
        // Sets the sign bit. Clearing ANDs with ~0x80000000, which is 0x7FFFFFFF, so the other 31
        // bits of _flag1 survive.
        if(b)
            _flag1 |= 0x80000000;
        else
            _flag1 &= (~0x80000000);
    }

    public void set_targetScreenSz(W_targetScreenSz _screenSize) {
        this._targetScreenSz = _screenSize;
    }

    public void set_trackRevisions(boolean b) {
        if(b)
            _flag1 |= 0x200000;
        else
            _flag1 &= (~0x200000);
    }

    public void set_useMarginsForDrawingGridOrigin(boolean b) {
        if(b)
            _flag1 |= 0x8000000;
        else
            _flag1 &= (~0x8000000);
    }

    public void set_validateAgainstSchema(boolean b) {
        if(b)
            _flag2 |= 0x100;
        else
            _flag2 &= (~0x100);
    }

    /**
     * The debug check accepts exactly 0 through 5, the codes toViewString knows. Out-of-range
     * codes make toViewString return null, and write_view then emits no w:view.
     */
    public void set_view(int newView) {
        if (Debug.DEBUG) {
            Debug.ASSERT(newView == 0 || newView == 4
                    || newView == 1 || newView == 2
                    || newView == 5 || newView == 3,
                    "invalid", true);
        }
        _view = newView;
    }

    /**
     * 0, or 10 through 500, pass the debug check. The value is written unchanged as w:percent, so
     * 0 appears as "0".
     */
    public void set_zoom_percent(int newZoomPercent) {
        if (Debug.DEBUG) {
            Debug.ASSERT((newZoomPercent >= 10 && newZoomPercent <= 500) || newZoomPercent == 0,
                    "invalid", true);
        }
        _zoom_percent = newZoomPercent;
    }

    /**
     * Codes 0 to 3 are accepted. 0 means write_zoom leaves w:val off w:zoom; 1 to 3 become
     * "full-page", "best-fit" and "text-fit".
     */
    public void set_zoom_val(int newZoomVal) {
        if (Debug.DEBUG) {
            Debug.ASSERT(newZoomVal == 0 || newZoomVal == 1
                    || newZoomVal == 2 || newZoomVal == 3,
                    "invalid", true);
        }
        _zoom_val = newZoomVal;
    }

    /**
     * Maps the stored code to the text written as w:val. For an unknown code the result stays
     * null, after a debug assert, and callers read null as "write nothing". Example: 1 gives
     * "letter".
     */
    private String toDocumentTypeString() {
        String ret = null;
        switch (get_documentType()) {
            case 0:
                ret = "not-specified";
                break;
            case 1:
                ret = "letter";
                break;
            case 2:
                ret = "e-mail";
                break;
            default:
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "invalid", true);
                }
        }
        return ret;
    }

    /**
     * Mapping for w:view. Example: 4 gives "normal", 3 gives "master-pages"; 6 leaves ret null, so
     * write_view emits nothing.
     */
    private String toViewString() {
        String ret = null;
        switch (get_view()) {
            case 0:
                ret = "none";
                break;
            case 1:
                ret = "print";
                break;
            case 2:
                ret = "outline";
                break;
            case 3:
                ret = "master-pages";
                break;
            case 4:
                ret = "normal";
                break;
            case 5:
                ret = "web";
                break;
            default:
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "invalid", true);
                }

        }
        return ret;
    }

    /**
     * Mapping for the w:val attribute of w:zoom; unknown codes return null and write_zoom drops
     * the attribute.
     */
    private String toZoomValString() {
        String ret = null;
        switch (get_zoom_val()) {
            case 0:
                ret = "none";
                break;
            case 1:
                ret = "full-page";
                break;
            case 2:
                ret = "best-fit";
                break;
            case 3:
                ret = "text-fit";
                break;
            default:
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "invalid", true);
                }
        }
        return ret;
    }

    /**
     * @param document the document being exported
     * @param serializer a XML serializer
     */
    @Override
    public void exportXML(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        // Each write_ call below appends straight into the open w:docPr. This sequence therefore
        // sets the order of child elements in the output, and moving a call moves its element.
        // Children with their own exportXML are handed the same document and serializer, and their
        // InvalidFormatException or IOException propagates out of this method.
        serializer.writeStartElement("w:docPr");
        
        // w:view comes first and is written whenever its code is known, which the default code 1
        // is.
        write_view(serializer);
        // w:zoom is always emitted, so every exported w:docPr has at least w:view (by default),
        // w:zoom and w:defaultTabStop.
        write_zoom(document, serializer);
        write_removePersonalInformation(serializer);
        write_dontDisplayPageBoundaries(serializer);
        write_displayBackgroundShape(serializer);
        write_printPostScriptOverText(serializer);
        write_printFractionCharacterWidth(serializer);
        write_printFormsData(serializer);
        write_embedTrueTypeFonts(serializer);
        write_doNotEmbedSystemFonts(serializer);
        write_saveSubsetFonts(serializer);
        write_saveFormsData(serializer);
        write_mirrorMargins(serializer);
        write_alignBordersAndEdges(serializer);
        write_bordersDontSurroundHeader(serializer);
        write_bordersDontSurroundFooter(serializer);
        write_gutterAtTop(serializer);
        write_hideSpellingErrors(serializer);
        write_hideGrammaticalErrors(serializer);
        // proofState is null by default, so this contributes nothing until set_proofState stores
        // an object.
        write_proofState(document, serializer);
        write_formsDesign(serializer);
        write_attachedTemplate(serializer);
        write_linkStyles(serializer);
        write_documentType(serializer);
        write_revisionView(document, serializer);
        write_trackRevisions(serializer);
        write_documentProtection(document, serializer);
        write_autoFormatOverride(serializer);
        write_defaultTabStop(serializer);
        // One call writes four settings in order: autoHyphenation, consecutiveHyphenLimit,
        // hyphenationZone and doNotHyphenateCaps.
        write_hyphenation(document, serializer);
        write_showEnvelop(serializer);
        write_clickAndTypeStyle(document, serializer);
        write_defaultTableStyle(document, serializer);
        write_evenAndOddHeaders(serializer);
        write_bookFoldRevPrinting(serializer);
        write_bookFoldPrinting(serializer);
        write_bookFoldPrintingSheets(serializer);
        write_drawingGridHorizontalSpacing(serializer);
        write_drawingGridVerticalSpacing(serializer);
        write_displayHorizontalDrawingGirdEvery(serializer);
        write_displayVerticalDrawingGridEvery(serializer);
        // Besides the flag element, this writes the two drawing grid origins, but only when the
        // flag is set.
        write_useMarginsForDrawingGridOrigin(serializer);
        write_doNotShadeFormData(serializer);
        write_punctuationKerning(serializer);
        // Present by default because the constructor creates the character spacing control.
        write_characterSpacingControl(document, serializer);
        write_printTowOnOne(serializer);
        write_printFirstAndLastChars(serializer);
        // The two kinsoku properties are the only children wrapped in elements opened by this
        // class.
        write_noLineBreaksAfter(document, serializer);
        write_noLineBreaksBefore(document, serializer);
        write_optimizeForBrowser(serializer);
        write_relyOnVML(serializer);
        write_allowPNG(serializer);
        write_doNotRelyOnCSS(serializer);
        write_doNotSaveWebPagesAsSingleFile(serializer);				
        write_doNotOrganizeInFolder(serializer);						
        write_doNotUseLongFileNames(serializer);						
        write_pixelsPerInch(serializer);
        write_targetScreenSz(document, serializer);						
        write_savePreviewPicture(serializer);
        // This and the next four writers can emit an element even when the flag is off. Together
        // with the constructor defaults, a fresh object writes w:validateAgainstSchema in its
        // empty form and w:saveInvalidXML, w:ignoreMixedContent and w:alwaysShowPlaceholderText
        // with w:val="off".
        write_validateAgainstSchema(serializer);
        write_saveInvalidXML(serializer);
        write_ignoreMixedContent(serializer);
        write_alwaysShowPlaceholderText(serializer);
        write_doNotUnderlineInvalidXML(serializer);						
        write_removeWordSchemaOnSave(serializer);
        write_useXSLTWhenSaving(serializer);							
        write_showXMLTags(serializer);									
        write_alwaysMergeEmptyNamespace(serializer);					
        write_footnotePr(document, serializer);
        write_endnotePr(document, serializer);
        // compat is the last child inside w:docPr and is present by default.
        write_compat(document, serializer);

        // Closes w:docPr. Every write_ method above must leave the serializer at the depth it
        // found it, or this would close the wrong element.
        serializer.writeEndElement();
    }

    /**
     * The usual flag writer: an empty element when the bit is set, nothing when it is clear. For
     * these flags, absence is the only way "off" is represented.
     */
    public void write_alignBordersAndEdges(SimpleXmlSerializer serializer) throws IOException{
        if(is_alignBordersAndEdges()) {
            serializer.writeEmptyElement("w:alignBordersAndEdges");
        }
    }

    public void write_allowPNG(SimpleXmlSerializer serializer) throws IOException{
        if(is_allowPNG()) {
            serializer.writeEmptyElement("w:allowPNG");
        }
    }

    public void write_alwaysMergeEmptyNamespace(SimpleXmlSerializer serializer) throws IOException{
        if(is_alwaysMergeEmptyNamespace()) {
            serializer.writeEmptyElement("w:alwaysMergeEmptyNamespace");
        }
    }

    /**
     * Written in both states: an empty element when set, and w:val="off" when clear. The bit
     * starts clear, so a fresh object writes the "off" form.
     */
    public void write_alwaysShowPlaceholderText(SimpleXmlSerializer serializer)  throws IOException{
        if(is_alwaysShowPlaceholderText()) {
            serializer.writeEmptyElement("w:alwaysShowPlaceholderText");
        } else {
            serializer.writeStartElement("w:alwaysShowPlaceholderText");
            serializer.writeAttribute("w:val", "off");
            serializer.writeEndElement();
        }
    }

    /**
     * Only null suppresses output; with the initial value the element is written with an empty
     * w:val.
     */
    public void write_attachedTemplate(SimpleXmlSerializer serializer)  throws IOException{
        if(get_attachedTemplate()!=null) {
            serializer.writeStartElement("w:attachedTemplate");
            serializer.writeAttribute("w:val", get_attachedTemplate());
            serializer.writeEndElement();
        }
    }

    public void write_autoFormatOverride(SimpleXmlSerializer serializer) throws IOException{
        if(is_autoFormatOverride()) {
            serializer.writeEmptyElement("w:autoFormatOverride");
        }
    }

    public void write_bookFoldPrinting(SimpleXmlSerializer serializer)  throws IOException{
        if(is_bookFoldPrinting()) {
            serializer.writeEmptyElement("w:bookFoldPrinting");
        }
    }

    /**
     * Example: 8 sheets writes w:val="8"; 0, the initial value, writes nothing.
     */
    public void write_bookFoldPrintingSheets(SimpleXmlSerializer serializer) throws IOException{
        if(get_bookFoldPrintingSheets()!=0) {
            serializer.writeStartElement("w:bookFoldPrintingSheets");
            serializer.writeAttribute("w:val", Integer.toString(get_bookFoldPrintingSheets()));
            serializer.writeEndElement();
        }
    }

    public void write_bookFoldRevPrinting(SimpleXmlSerializer serializer) throws IOException{
        if(is_bookFoldRevPrinting()) {
            serializer.writeEmptyElement("w:bookFoldRevPrinting");
        }
    }

    public void write_bordersDontSurroundFooter(SimpleXmlSerializer serializer) throws IOException{
        if(is_bordersDontSurroundFooter()) {
            serializer.writeEmptyElement("w:bordersDontSurroundFooter");
        }
    }

    public void write_bordersDontSurroundHeader(SimpleXmlSerializer serializer) throws IOException{
        if(is_bordersDontSurroundHeader()) {
            serializer.writeEmptyElement("w:bordersDontSurroundHeader");
        }
    }

    /**
     * Delegates all output to the child's exportXML and adds no wrapper here, unlike
     * write_noLineBreaksAfter.
     */
    public void write_characterSpacingControl(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_characterSpacingControl()!=null) {
            get_characterSpacingControl().exportXML(document, serializer);
        }
    }

    public void write_clickAndTypeStyle(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_clickAndTypeStyle()!=null) {
            get_clickAndTypeStyle().exportXML(document, serializer);
        }
    }

    public void write_compat(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_compat()!=null) {
            get_compat().exportXML(document, serializer);
        }
    }

    /**
     * Unconditional: even the initial 720 is written.
     */
    public void write_defaultTabStop(SimpleXmlSerializer serializer) throws IOException{
        serializer.writeStartElement("w:defaultTabStop");
        serializer.writeAttribute("w:val", Integer.toString(get_defaultTabStop()));
        serializer.writeEndElement();
    }

    public void write_defaultTableStyle(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_defaultTableStyle()!=null) {
            get_defaultTableStyle().exportXML(document, serializer);
        }
    }

    public void write_displayBackgroundShape(SimpleXmlSerializer serializer) throws IOException{
        if(is_displayBackgroundShape()) {
            serializer.writeEmptyElement("w:displayBackgroundShape");
        }
    }

    /**
     * Skips only the value 1. The initial 0 is written as w:val="0"; setting 1 removes the
     * element.
     */
    public void write_displayHorizontalDrawingGirdEvery(SimpleXmlSerializer serializer) throws IOException{
        if(get_displayHorizontalDrawingGridEvery()!=1) {
            serializer.writeStartElement("w:displayHorizontalDrawingGridEvery");
            serializer.writeAttribute("w:val", Integer.toString(get_displayHorizontalDrawingGridEvery()));
            serializer.writeEndElement();
        }
    }

    /**
     * The initial 2 differs from the skipped 1, so this element is written by default with
     * w:val="2".
     */
    public void write_displayVerticalDrawingGridEvery(SimpleXmlSerializer serializer) throws IOException{
        if(get_displayVerticalDrawingGridEvery()!=1) {
            serializer.writeStartElement("w:displayVerticalDrawingGridEvery");
            serializer.writeAttribute("w:val", Integer.toString(get_displayVerticalDrawingGridEvery()));
            serializer.writeEndElement();
        }
    }

    public void write_doNotEmbedSystemFonts(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotEmbedSystemFonts()) {
            serializer.writeEmptyElement("w:doNotEmbedSystemFonts");
        }
    }

    public void write_doNotOrganizeInFolder(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotOrganizeInFolder()) {
            serializer.writeEmptyElement("w:doNotOrganizeInFolder");
        }
    }

    public void write_doNotRelyOnCSS(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotRelyOnCSS()) {
            serializer.writeEmptyElement("w:doNotRelyOnCSS");
        }
    }

    public void write_doNotSaveWebPagesAsSingleFile(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotSaveWebPagesAsSingleFile()) {
            serializer.writeEmptyElement("w:doNotSaveWebPagesAsSingleFile");
        }
    }

    public void write_doNotShadeFormData(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotShadeFormData()) {
            serializer.writeEmptyElement("w:doNotShadeFormData");
        }
    }

    public void write_doNotUnderlineInvalidXML(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotUnderlineInvalidXML()) {
            serializer.writeEmptyElement("w:doNotUnderlineInvalidXML");
        }
    }

    public void write_doNotUseLongFileNames(SimpleXmlSerializer serializer) throws IOException{
        if(is_doNotUseLongFileNames()) {
            serializer.writeEmptyElement("w:doNotUseLongFileNames");
        }
    }

    public void write_documentProtection(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_documentProtection()!=null) {
            get_documentProtection().exportXML(document, serializer);
        }
    }

    public void write_documentType(SimpleXmlSerializer serializer) throws IOException{
        if((get_documentType() != 0)&&(toDocumentTypeString()!=null)) {
            serializer.writeStartElement("w:documentType");
            serializer.writeAttribute("w:val", toDocumentTypeString());
            serializer.writeEndElement();
        }
    }

    public void write_dontDisplayPageBoundaries(SimpleXmlSerializer serializer) throws IOException{
        if(is_dontDisplayPageBoundaries()) {
            serializer.writeEmptyElement("w:dontDisplayPageBoundaries");
        }
    }

    /**
     * The 180 here must match the field initializer for default output to stay empty. For example,
     * setting 240 writes w:val="240".
     */
    public void write_drawingGridHorizontalSpacing(SimpleXmlSerializer serializer) throws IOException{
        if(get_drawingGridHorizontalSpacing()!=180) {
            serializer.writeStartElement("w:drawingGridHorizontalSpacing");
            serializer.writeAttribute("w:val", Integer.toString(get_drawingGridHorizontalSpacing()));
            serializer.writeEndElement();
        }
    }

    public void write_drawingGridVerticalSpacing(SimpleXmlSerializer serializer) throws IOException{
        if(get_drawingGridVerticalSpacing()!=180) {
            serializer.writeStartElement("w:drawingGridVerticalSpacing");
            serializer.writeAttribute("w:val", Integer.toString(get_drawingGridVerticalSpacing()));
            serializer.writeEndElement();
        }
    }

    public void write_embedTrueTypeFonts(SimpleXmlSerializer serializer) throws IOException{
        if(is_embedTrueTypeFonts()) {
            serializer.writeEmptyElement("w:embedTrueTypeFonts");
        }
    }

    public void write_endnotePr(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_endnotePr()!=null) {
            get_endnotePr().exportXML(document, serializer);
        }
    }

    public void write_evenAndOddHeaders(SimpleXmlSerializer serializer) throws IOException{
        if(is_evenAndOddHeaders()) {
            serializer.writeEmptyElement("w:evenAndOddHeaders");
        }
    }

    public void write_footnotePr(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_footnotePr()!=null) {
            get_footnotePr().exportXML(document, serializer);
        }
    }

    public void write_formsDesign(SimpleXmlSerializer serializer) throws IOException{
        if(is_formsDesign()) {
            serializer.writeEmptyElement("w:formsDesign");
        }
    }

    public void write_gutterAtTop(SimpleXmlSerializer serializer) throws IOException{
        if(is_gutterAtTop()) {
            serializer.writeEmptyElement("w:gutterAtTop");
        }
    }

    public void write_hideGrammaticalErrors(SimpleXmlSerializer serializer) throws IOException{
        if(is_hideGrammaticalErrors()) {
            serializer.writeEmptyElement("w:hideGrammaticalErrors");
        }
    }

    public void write_hideSpellingErrors(SimpleXmlSerializer serializer) throws IOException{
        if(is_hideSpellingErrors()) {
            serializer.writeEmptyElement("w:hideSpellingErrors");
        }
    }

    /**
     * Emits up to four elements in fixed order. Example: with autoHyphenation set, limit 3 and
     * zone 720, it writes w:autoHyphenation, w:consecutiveHyphenLimit w:val="3" and
     * w:hyphenationZone w:val="720"; a zone of 360 would be omitted.
     */
    public void write_hyphenation(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException{
        if(is_autoHyphenation()) {
            serializer.writeEmptyElement("w:autoHyphenation");
        }
        if(get_consecutiveHyphenLimit()!=0) {
            serializer.writeStartElement("w:consecutiveHyphenLimit");
            serializer.writeAttribute("w:val", Integer.toString(get_consecutiveHyphenLimit()));
            serializer.writeEndElement();
        }
        if(get_hyphenationZone()!=360) {
            serializer.writeStartElement("w:hyphenationZone");
            serializer.writeAttribute("w:val", Integer.toString(get_hyphenationZone()));
            serializer.writeEndElement();
        }
        if(is_doNotHyphenateCaps()) {
            serializer.writeEmptyElement("w:doNotHyphenateCaps");
        }
    }

    /**
     * Never omitted. The clear state, which is the initial one, writes w:val="off".
     */
    public void write_ignoreMixedContent(SimpleXmlSerializer serializer) throws IOException{
        if(is_ignoreMixedContent()) {
            serializer.writeEmptyElement("w:ignoreMixedContent");
        } else {
            serializer.writeStartElement("w:ignoreMixedContent");
            serializer.writeAttribute("w:val", "off");
            serializer.writeEndElement();
        }
    }

    public void write_linkStyles(SimpleXmlSerializer serializer) throws IOException{
        if(is_linkStyles()) {
            serializer.writeEmptyElement("w:linkStyles");
        }
    }

    public void write_mirrorMargins(SimpleXmlSerializer serializer) throws IOException{
        if(is_mirrorMargins()) {
            serializer.writeEmptyElement("w:mirrorMargins");
        }
    }

    /**
     * Opens the wrapper element here and lets the KinsokuProperty write its content inside it. The
     * closing writeEndElement then assumes the property's exportXML left no element open.
     */
    public void write_noLineBreaksAfter(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(noLineBreaksAfter!=null) {
            serializer.writeStartElement("w:noLineBreaksAfter");
            noLineBreaksAfter.exportXML(document, serializer);
            serializer.writeEndElement();
        }
    }

    public void write_noLineBreaksBefore(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException, InvalidFormatException{
        if(noLineBreaksBefore!=null) {
            serializer.writeStartElement("w:noLineBreaksBefore");
            noLineBreaksBefore.exportXML(document, serializer);
            serializer.writeEndElement();
        }
    }

    /**
     * The constructor sets this bit, so a fresh object writes w:optimizeForBrowser.
     */
    public void write_optimizeForBrowser(SimpleXmlSerializer serializer) throws IOException{
        if(is_optimizeForBrowser()) {
            serializer.writeEmptyElement("w:optimizeForBrowser");
        }
    }

    /**
     * Example: a stored value equal to Converter.SCREEN_RESOLUTION writes nothing; any other
     * value, such as 120 when the constant differs from it, is written as w:val="120".
     */
    public void write_pixelsPerInch(SimpleXmlSerializer serializer) throws IOException{
        if(get_pixelsPerInch()!=DEFAULT_PIXELSPERINCH) {
            serializer.writeStartElement("w:pixelsPerInch");
            serializer.writeAttribute("w:val", Integer.toString(get_pixelsPerInch()));
            serializer.writeEndElement();
        }
    }

    /**
     * Writes w:strictFirstAndLastChars from bit 0x80000000 of _flag1.
     */
    public void write_printFirstAndLastChars(SimpleXmlSerializer serializer) throws IOException{
        if(is_strictFirstAndLastChars()) {
            serializer.writeEmptyElement("w:strictFirstAndLastChars");
        }
    }

    public void write_printFormsData(SimpleXmlSerializer serializer) throws IOException{
        if(is_printFormsData()) {
            serializer.writeEmptyElement("w:printFormsData");
        }
    }

    public void write_printFractionCharacterWidth(SimpleXmlSerializer serializer) throws IOException{
        if(is_printFractionalCharacterWidth()) {
            serializer.writeEmptyElement("w:printFractionalCharacterWidth");
        }
    }

    public void write_printPostScriptOverText(SimpleXmlSerializer serializer) throws IOException{
        if(is_printPostScriptOverText()) {
            serializer.writeEmptyElement("w:printPostScriptOverText");
        }
    }

    /**
     * Writes w:printTwoOnOne from bit 0x40000000 of _flag1.
     */
    public void write_printTowOnOne(SimpleXmlSerializer serializer) throws IOException{
        if(is_printTwoOnOne()) {
            serializer.writeEmptyElement("w:printTwoOnOne");
        }
    }

    public void write_proofState(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_proofState()!=null) {
            get_proofState().exportXML(document, serializer);
        }
    }

    public void write_punctuationKerning(SimpleXmlSerializer serializer) throws IOException{
        if(is_punctuationKerning()) {
            serializer.writeEmptyElement("w:punctuationKerning");
        }
    }

    public void write_relyOnVML(SimpleXmlSerializer serializer) throws IOException{
        if(is_relyOnVML()) {
            serializer.writeEmptyElement("w:relyOnVML");
        }
    }

    public void write_removePersonalInformation(SimpleXmlSerializer serializer) throws IOException{
        if(is_removePersonalInformation()) {
            serializer.writeEmptyElement("w:removePersonalInformation");
        }
    }

    public void write_removeWordSchemaOnSave(SimpleXmlSerializer serializer) throws IOException{
        if(is_removeWordSchemaOnSave()) {
            serializer.writeEmptyElement("w:removeWordSchemaOnSave");
        }
    }

    public void write_revisionView(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_revisionView()!=null) {
            get_revisionView().exportXML(document, serializer);
        }
    }

    public void write_saveFormsData(SimpleXmlSerializer serializer) throws IOException{
        if(is_saveFormsData()) {
            serializer.writeEmptyElement("w:saveFormsData");
        }
    }

    /**
     * Same two-state pattern as write_ignoreMixedContent. The bit starts clear, so w:val="off" is
     * written until set_saveInvalidXML(true) is called.
     */
    public void write_saveInvalidXML(SimpleXmlSerializer serializer) throws IOException{
        if(is_saveInvalidXML()) {
            serializer.writeEmptyElement("w:saveInvalidXML");
        } else {
            serializer.writeStartElement("w:saveInvalidXML");
            serializer.writeAttribute("w:val", "off");
            serializer.writeEndElement();
        }
    }

    public void write_savePreviewPicture(SimpleXmlSerializer serializer) throws IOException{
        if(is_savePreviewPicture()) {
            serializer.writeEmptyElement("w:savePreviewPicture");
        }
    }

    public void write_saveSubsetFonts(SimpleXmlSerializer serializer) throws IOException{
        if(is_saveSubsetFonts()) {
            serializer.writeEmptyElement("w:saveSubsetFonts");
        }
    }

    /**
     * Writes w:showEnvelope from bit 0x800000 of _flag1.
     */
    public void write_showEnvelop(SimpleXmlSerializer serializer) throws IOException{
        if(is_showEnvelope()) {
            serializer.writeEmptyElement("w:showEnvelope");
        }
    }

    public void write_showXMLTags(SimpleXmlSerializer serializer) throws IOException{
        if(is_showXMLTags()) {
            serializer.writeEmptyElement("w:showXMLTags");
        }
    }

    public void write_targetScreenSz(W_wordDocument document, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if(get_targetScreenSz()!=null) {
            get_targetScreenSz().exportXML(document, serializer);
        }
    }

    public void write_trackRevisions(SimpleXmlSerializer serializer) throws IOException{
        if(is_trackRevisions()) {
            serializer.writeEmptyElement("w:trackRevisions");
        }
    }

    /**
     * The two origin elements follow w:useMarginsForDrawingGridOrigin and are written only with
     * it. With the flag set and default origins, the output is the flag, then w:val="1701" and
     * w:val="1985".
     */
    public void write_useMarginsForDrawingGridOrigin(SimpleXmlSerializer serializer) throws IOException{
        if(is_useMarginsForDrawingGridOrigin()) {
            serializer.writeEmptyElement("w:useMarginsForDrawingGridOrigin");
            serializer.writeStartElement("w:drawingGridHorizontalOrigin");
            serializer.writeAttribute("w:val", Integer.toString(get_drawingGridHorizontalOrigin()));
            serializer.writeEndElement();
            serializer.writeStartElement("w:drawingGridVerticalOrigin");
            serializer.writeAttribute("w:val", Integer.toString(get_drawingGridVerticalOrigin()));
            serializer.writeEndElement();
        }
    }

    public void write_useXSLTWhenSaving(SimpleXmlSerializer serializer) throws IOException{
        if(is_useXSLTWhenSaving()) {
            serializer.writeEmptyElement("w:useXSLTWhenSaving");
        }
    }

    /**
     * The constructor sets this flag, so a fresh object writes the empty form. Clearing it writes
     * w:val="off" instead of dropping the element.
     */
    public void write_validateAgainstSchema(SimpleXmlSerializer serializer) throws IOException{
        if(is_validateAgainstSchema()) {
            serializer.writeEmptyElement("w:validateAgainstSchema");
        } else {
            serializer.writeStartElement("w:validateAgainstSchema");
            serializer.writeAttribute("w:val", "off");
            serializer.writeEndElement();
        }
    }

    /**
     * With the default code 1 this writes w:val="print"; unknown codes give null and no element.
     */
    public void write_view(SimpleXmlSerializer serializer) throws IOException{
        if(toViewString()!=null) {
            serializer.writeStartElement("w:view");
            serializer.writeAttribute("w:val", toViewString());
            serializer.writeEndElement();
        }
    }

    /**
     * w:zoom is always written. With defaults it carries only w:percent="100". With zoom_val 2 and
     * percent 75, the code writes w:val="best-fit" first and then w:percent="75".
     */
    public void write_zoom(W_wordDocument document, SimpleXmlSerializer serializer) throws IOException{
        serializer.writeStartElement("w:zoom");
        if((get_zoom_val() != 0)&&(toZoomValString()!=null)) {
            serializer.writeAttribute("w:val", toZoomValString());
        }
        serializer.writeAttribute("w:percent", Integer.toString(get_zoom_percent()));
        serializer.writeEndElement();
    }

}
