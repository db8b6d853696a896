/*
 * Parses a fixed-layout binary document-properties record into typed fields and exposes them
 * through getters for the writer filter. setData walks the record from begin in a fixed order. It
 * unpacks bit fields from 8-, 16- and 32-bit reads and hands fixed-size sub-blocks to COPTS, DTTM,
 * COPTS2, DOPTYPOGRAPHY, DOGRID, ASUMYI and COPTS3 objects. It stops early when end falls at one
 * of several record lengths, and records in _size which tier was reached. The getters turn raw
 * bits into booleans through Util.isONOrOFF or remap numeric codes, and isValidValue lets callers
 * and dump_DocPr skip fields beyond the parsed tier. setData must run before dump_DocPr or the
 * COPTS getters, because the COPTS objects are only created while parsing.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.LongHexNumberType;

/**
 * Extends FtnEdnElt so that the footnote getters override its get_ftr_* methods; the endnote
 * getters are extra public methods built on the same inherited get_pos, get_numFmt and
 * get_numRestart helpers.
 */
public class DOP extends FtnEdnElt {

    /**
     * Bit 0 of the first 16-bit word, 0 or 1; read through get_fFacingPages.
     */
    private int _fFacingPages;

    private int _fWindowControl;

    private int _fPMHMainDoc;

    private int _grfSuppression;

    /**
     * Two-bit field (mask 0x0060), so 0 to 3; get_ftr_pos hands it to the inherited get_pos, and
     * isDefault_fpc treats 1 as the default.
     */
    private int _fpc;

    private int _reserved0_7;

    /**
     * High byte of the first word, kept as 0 to 255 because the mask drops every bit above bit 15.
     */
    private int _grpflhdt;

    /**
     * Low two bits of bytes 2-3, so 0 to 3; isDefault_rncFtn treats 0 as the default, and
     * get_ftr_numRestart passes it on.
     */
    private int _rncFtn;

    /**
     * Upper 14 bits of bytes 2-3, so 0 to 16383 whatever sign the 16-bit read returns, because the
     * int mask 0xFFFC clears every higher bit.
     */
    private int _nFtn;

    /**
     * During setData this briefly holds the whole of byte 4, so that _reserved4_1 can take the
     * upper seven bits before this field is cut down to bit 0.
     */
    private byte _fOutlineDirtySave;

    private byte _reserved4_1;

    private int _fOnlyMacPics;

    private int _fOnlyWinPics;

    private int _fLabelDoc;

    private int _fHyphCapitals;

    private int _fAutoHyphen;

    private int _fFormNoFields;

    private int _fLinkStyles;

    /**
     * Bit 7 of byte 5, surfaced by isTrackRevisions.
     */
    private int _fRevMarking;

    private int _fBackup;

    private int _fExactCWords;

    private int _fPagHidden;

    private int _fPagResults;

    /**
     * One of the three flags that get_oldDpEdit and isVaildOldDocumentProtection test, together
     * with _fLockRev and _fProtEnabled.
     */
    private int _fLockAtn;

    private int _fMirrorMargins;

    private int _reserved6_6;

    private int _fDfltTrueType;

    private int _fPagSuppressTopSpacing;

    private int _fProtEnabled;

    private int _fDispFormFldSel;

    private int _fRMView;

    private int _fRMPrint;

    private int _reserved7_5;

    private int _fLockRev;

    private int _fEmbedFonts;

    /**
     * Two-byte sub-block at bytes 8-9. It stays null until setData creates it, so dump_DocPr
     * throws if it runs before any parse.
     */
    private COPTS _copts;

    private int _dxaTab;

    private int _wSpare;

    private int _dxaHorZ;

    private int _cConsecHypLim;

    private int _wSpare2;

    /**
     * The DTTM objects are built with the instance, unlike the COPTS blocks, because setData fills
     * them in place through DTTM.setData.
     */
    private DTTM _dttmCreated = new DTTM();

    private DTTM _dttmRevised = new DTTM();

    private DTTM _dttmLastPrint = new DTTM();

    private int _nRevision;

    private int _tmEdited;

    private int _cWords;

    private int _cCh;

    private int _cPg;

    private int _cParas;

    private int _rncEdn;

    private int _nEdn;

    private int _epc;

    private int _nfcFtnRef;

    private int _nfcEdnRef;

    private int _fPrintFormData;

    private int _fSaveFormData;

    private int _fShadeFormData;

    private int _reserved54_13;

    private int _fWCFtnEdn;

    private int _cLines;

    private int _cWordsFtnEnd;

    private int _cChFtnEdn;

    private int _cPgFtnEdn;

    private int _cParasFtnEdn;

    private int _cLinesFtnEdn;

    /**
     * Raw 32 bits of bytes 78-81, narrowed to int from the unsigned read. getUnprotectPassword
     * wraps it, and dump_DocPr prints it in hex.
     */
    private int _lKeyProtDoc;

    /**
     * Three-bit view field (mask 0x0007), 0 to 7; get_wvkSaved remaps it before use.
     */
    private int _wvkSaved;

    /**
     * Nine-bit field (mask 0x0FF8 shifted by 3), so it can hold 0 to 511, although get_wScaleSaved
     * only accepts 0 or 10 to 500.
     */
    private int _wScaleSaved;

    /**
     * Two-bit field (mask 0x3000), 0 to 3.
     */
    private int _zkSaved;

    private int _fRotateFontW6;

    private int _iGutterPos;

    /**
     * Four-byte sub-block at bytes 84-87, created in setData.
     */
    private COPTS2 _copts2;

    /**
     * Taken from a full 16-bit read rather than a masked field, so get_adt can meet values outside
     * 0 to 2.
     */
    private int _adt;

    /**
     * Fills bytes 90 to 399. setData advances pos by 310 after it, no matter what the block itself
     * reads.
     */
    private DOPTYPOGRAPHY _doptypography = new DOPTYPOGRAPHY();

    /**
     * Ten-byte sub-block at bytes 400-409.
     */
    private DOGRID _dogrid = new DOGRID();

    private int _reserved410;

    private int _lvl;

    private int _fGramAllDone;

    private int _fGramAllClean;

    private int _fSubsetFonts;

    private int _fHideLastVersion;

    private int _fHtmlDoc;

    private int _reserved410_11;

    private int _fSnapBorder;

    private int _fIncludeHeader;

    private int _fIncludeFooter;

    private int _fForcePageSizePag;

    private int _fMinFontSizePag;

    private int _fHaveVersions;

    private int _fAutoVersion;

    private int _reserved412_2;

    /**
     * Twelve-byte sub-block at bytes 414-425.
     */
    private ASUMYI _asumyi = new ASUMYI();

    private int _cChWS;

    private int _cChWSFtnEdn;

    private int _grfDocEvents;

    private int _fVirusPrompted;

    private int _fVirusLoadSafe;

    private int _KeyVirusSession30;

    /**
     * Exactly 30 bytes, 442 to 471. The loops in setData and dump_DocPr both run a fixed 30 times
     * to match this length.
     */
    private byte[] _Spare = new byte[30];

    private int _reserved472;

    private int _reserved476;

    private int _cDBC;

    private int _cDBCFtnEdn;

    private int _reserved488;

    /**
     * Full 16-bit number-format code from bytes 492-493. get_ftr_numFmt uses this field, not the
     * four-bit _nfcFtnRef from byte 54.
     */
    private int _new_nfcFtnRef;

    private int _new_nfcEdnRef;

    private int _hpsZoomFontPag;

    private int _dywDispPag;

    /**
     * First field past the 500-byte base. It keeps its default or previous value when the record
     * ends at byte 500.
     */
    private short _ilvlLastBulletMain;

    private short _ilvlLastNumberMain;

    private int _clickAndTypeStyle;

    private byte _fLADAllDone;

    private byte _fShowEnvelope;

    private byte _fMaybeTentativeListInDoc;

    private byte _fMaybeFitText;

    private byte _reserved504_4;

    private byte _reserved505_0;

    private byte _fRelyOnCss;

    private byte _fRelyOnVML;

    private byte _fAllowPNG;

    private byte _screenSize_webOpt;

    private byte _fOrganizeInFolder;

    private byte _fUseLongFileNames;

    private short _iPixelsPerInch_webOpt;

    private byte _fWebOptionsInit;

    private byte _fMaybeFEL;

    private byte _fCharLineUnits;

    private byte _fMaybeRTLTables;

    /**
     * Created only when parsing gets past byte 507, so getCOPTS3 can return null after a 500-byte
     * record. dump_DocPr reaches it only when isValidValue(2) holds.
     */
    private COPTS3 _copts3;

    /**
     * These reserved words are kept as long so that the unsigned 32-bit reads fit without a sign.
     */
    private long _reserved516;

    private long _reserved520;

    private long _reserved524;

    private long _reserved528;

    private long _reserved532;

    private long _reserved536;

    private int _verCompatPreW10;

    private byte _fNoMargPgvwSaved;

    private byte _fNoMargPgvwPag;

    private byte _fWebViewPag;

    private byte _fSeeDrawingsPag;

    private byte _fBulletProofed;

    private byte _fCorrupted;

    private byte _fSaveUim;

    private byte _fRemovePersonalInformation;

    private byte _fInReplaceNoRM;

    private byte _fSeenRepairs;

    private byte _fHasXML;

    private byte _fSeeScriptAnchorsPag;

    private byte _fValidateAgainstSchema;

    private byte _fSaveInvalidXML;

    private byte _fUnderlineInvalidXML;

    private byte _fAlwaysMergeEmptyNamespace;

    /**
     * First field of the group from byte 544 onward, read only when the record is longer than 544
     * bytes.
     */
    private long _cpMaxListCacheMainDoc;

    private byte _doNotEmbedSystemFonts;

    private byte _fWordCompat;

    private byte _fLiveRecover;

    private byte _fEmbedFactoids;

    private byte _fFactoidXML;

    private byte _fFactoidAllDone;

    /**
     * Bit 6 of byte 548, so setData stores only 0 or 1 here.
     */
    private byte _bookFoldPrinting;

    private byte _fReverseFolio;

    private byte _iTextLineEnding;

    private byte _fHideFcc;

    private byte _fAcetateShowMarkup;

    private byte _fAcetateShowAtn;

    private byte _fAcetateShowInsDel;

    private byte _fAcetateShowProps;

    private int _istdTableDflt;

    private int _verCompat;

    private int _grfFmtFilter;

    /**
     * Signed 16-bit value from bytes 556-557; get_bookFoldPrintingSheets runs checks on it in
     * debug builds.
     */
    private short _bookFoldPrintingSheets;

    private int _cpgText;

    private long _cpMinRMText;

    private long _cpMinRMFtn;

    private long _cpMinRMHdd;

    private long _cpMinRMAtn;

    private long _cpMinRMEdn;

    private long _cpMinRMTxbx;

    private long _cpMinRMHdrTxbx;

    private long _rsidRoot;

    /**
     * Flags from byte 592 onward are read only when the record is longer than 594 bytes.
     */
    private byte _fTreatLockAtnAsReadOnly;

    private byte _fStyleLock;

    private byte _autoFormatOverride;

    private byte _fRemoveWordML;

    private byte _fApplyCustomForm;

    private byte _fStyleLockEnforced;

    private byte _fFakeLockAtn;

    private byte _fIgnoreMixedContent;

    private byte _fAlwaysShowPlaceholderText;

    /**
     * Holds bits 9 through 16 of the 32-bit word at byte 592, since setData casts the shifted
     * value to byte.
     */
    private int _grf;

    private byte _fReadingModeInkLockDown;

    private byte _fAcetateShowInkAtn;

    private byte _fFilterDttm;

    private byte _fEnforceDocProt;

    /**
     * Three-bit field (mask 0x0070), 0 to 7. get_dpEdit maps 0 to 3 and sends the rest to its
     * default.
     */
    private byte _iDocProtcur;

    private byte _fDispBkSpSaved;

    private byte _fSpare;

    /**
     * Fields from byte 598 onward are read only in records longer than 600 bytes.
     */
    private short _dxaPageLock;

    private short _dyaPageLock;

    private int _pctFontLock;

    private short _reserved607;

    private int _ilfoMacAtCleanup;

    private int _size = 0; /* extent read by setData, checked by isValidValue */

    /**
     * When JDebug.DUMP is set, prints each parsed field in record order, and the nested blocks
     * print themselves. Fields past byte 500 are printed in three groups, each guarded by
     * isValidValue, so a shorter record does not show defaults as if they had been read. A prior
     * setData is required because _copts and _copts2 are called without a null check.
     */
    public void dump_DocPr() {
        if (!JDebug.DUMP) {
            return;
        }

        JDebug.dump_println(0, "\n@@Document Properties  정보@@@@@@@@@@@@@@@@@@@@@@@@");
        JDebug.dump_println(1, "fFacingPages(evenAndOddHeaders: 머리글/바닥글- 짝수, 홀수 페이지 다르게 지정) : "
                + this.get_fFacingPages());
        JDebug.dump_println(1, "fWindowControl() : " + _fWindowControl);
        JDebug.dump_println(1, "fPMHMainDoc() : " + _fPMHMainDoc);
        JDebug.dump_println(1, "grfSuppression() : " + _grfSuppression);
        JDebug.dump_println(1, "fpc() : " + _fpc);
        JDebug.dump_println(1, "reserved0_7() : " + _reserved0_7);
        JDebug.dump_println(1, "fgrplhdt() : " + _grpflhdt);
        JDebug.dump_println(1, "rncFtn() : " + _rncFtn);
        JDebug.dump_println(1, "nFtn() : " + _nFtn);
        JDebug.dump_println(1, "fOutlineDirtySave() : " + _fOutlineDirtySave);
        JDebug.dump_println(1, "reserved4_1() : " + _reserved4_1);
        JDebug.dump_println(1, "fOnlyMacPics() : " + _fOnlyMacPics);
        JDebug.dump_println(1, "fOnlyWinPics() : " + _fOnlyWinPics);
        JDebug.dump_println(1, "fLabelDoc() : " + _fLabelDoc);
        JDebug.dump_println(1, "fHyphCapitals(doNotHyphenateCaps) : " + _fHyphCapitals);
        JDebug.dump_println(1, "fAutoHyphen(autoHyphenation) : " + _fAutoHyphen);
        JDebug.dump_println(1, "fFormNoField() : " + _fFormNoFields);
        JDebug.dump_println(1, "fLinkStyles(linkStyles) : " + this._fLinkStyles);
        JDebug.dump_println(1, "fRevMarking(trackRevisions) : " + this._fRevMarking);
        JDebug.dump_println(1, "fBackup() : " + this._fBackup);
        JDebug.dump_println(1, "fExactWords() : " + this._fExactCWords);
        JDebug.dump_println(1, "fPagHidden(dontDisplayPageBoundaries) : " + this._fPagHidden);
        JDebug.dump_println(1, "fPagResults() : " + this._fPagResults);
        JDebug.dump_println(1, "fLockAtn() : " + this._fLockAtn);
        JDebug.dump_println(1, "fMirrorMargins(mirrorMargins) : " + this._fMirrorMargins);
        JDebug.dump_println(1, "reserved6_6() : " + this._reserved6_6);
        JDebug.dump_println(1, "fDfltTrueType() : " + this._fDfltTrueType);
        JDebug.dump_println(1, "fPagSuppressTopSpacing() : " + this._fPagSuppressTopSpacing);
        JDebug.dump_println(1, "fProtEnable() : " + this._fProtEnabled);
        JDebug.dump_println(1, "fDispFormFldSel() : " + this._fDispFormFldSel);
        JDebug.dump_println(1, "fRMView() : " + this._fRMView);
        JDebug.dump_println(1, "fRMPrint() : " + this._fRMPrint);
        JDebug.dump_println(1, "reserved7_5() : " + this._reserved7_5);
        JDebug.dump_println(1, "fLockRev() : " + this._fLockRev);
        JDebug.dump_println(1, "fEmbedFonts(embedTrueTypeFonts) : " + this._fEmbedFonts);
        // _copts is null before setData, so this call throws if the dump runs first.
        this._copts.dump();
        JDebug.dump_println(1, "dxaTab(defaultTabStop: 기본탭 간격) : " + this._dxaTab);
        JDebug.dump_println(1, "wSpare() : " + this._wSpare);
        JDebug.dump_println(1, "dxaHorz(hyphenationZone) : " + this._dxaHorZ);
        JDebug.dump_println(1, "cConsecHypLim() : " + this._cConsecHypLim);
        JDebug.dump_println(1, "wSpare2() : " + this._wSpare2);
        JDebug.dump_println(1, "dttmCreated() : ");
        // Each DTTM prints its converted date through getDate().toString(), on its own line below
        // the label.
        JDebug.dump_println(1, _dttmCreated.getDate().toString());
        JDebug.dump_println(1, "dttmRevised() : ");
        JDebug.dump_println(1, _dttmRevised.getDate().toString());
        JDebug.dump_println(1, "dttmLastPrint() : ");
        JDebug.dump_println(1, _dttmLastPrint.getDate().toString());
        JDebug.dump_println(1, "nRivision() : " + this._nRevision);
        JDebug.dump_println(1, "tmEdited() : " + this._tmEdited);
        JDebug.dump_println(1, "cWords() : " + this._cWords);
        JDebug.dump_println(1, "cCh() : " + this._cCh);
        JDebug.dump_println(1, "cPg() : " + this._cPg);
        JDebug.dump_println(1, "cParas() : " + this._cParas);
        JDebug.dump_println(1, "rncEdn() : " + this._rncEdn);
        JDebug.dump_println(1, "nEdn() : " + this._nEdn);
        JDebug.dump_println(1, "epc() : " + this._epc);
        JDebug.dump_println(1, "nfcFtnRef() : " + this._nfcFtnRef);
        JDebug.dump_println(1, "nfcEdnRef() : " + this._nfcEdnRef);
        JDebug.dump_println(1, "fPrintFormData(printFormsData) : " + this._fPrintFormData);
        JDebug.dump_println(1, "fSaveFormData() : " + this._fSaveFormData);
        JDebug.dump_println(1, "fShadeFormData(doNotShadeFormData) : " + this._fShadeFormData);
        JDebug.dump_println(1, "reserved54_13() : " + this._reserved54_13);
        JDebug.dump_println(1, "fWCFtnEdn() : " + this._fWCFtnEdn);
        JDebug.dump_println(1, "cLines() : " + this._cLines);
        JDebug.dump_println(1, "cWordsFtnEnd() : " + this._cWordsFtnEnd);
        JDebug.dump_println(1, "cChFtnEdn() : " + this._cChFtnEdn);
        JDebug.dump_println(1, "cPgFtnEdn() : " + this._cPgFtnEdn);
        JDebug.dump_println(1, "cParaFtnEdn() : " + this._cParasFtnEdn);
        JDebug.dump_println(1, "cLinesFtnEdn() : " + this._cLinesFtnEdn);
        // Printed in hex because the value is a raw 32-bit key rather than a count.
        JDebug.dump_println(1, "lKeyProtDoc(unprotectPassword) 0x: " + Integer.toHexString(this._lKeyProtDoc));
        JDebug.dump_println(1, "wvkSaved(view) : " + this._wvkSaved);
        JDebug.dump_println(1, "wScaleSaved(zoom-percent) : " + this._wScaleSaved);
        JDebug.dump_println(1, "zkSaved(zoom-val) : " + this._zkSaved);
        JDebug.dump_println(1, "fRotateFontW6() : " + this._fRotateFontW6);
        JDebug.dump_println(1, "iGutterPos(gutterAtTop) : " + this._iGutterPos);
        this._copts2.dump();
        JDebug.dump_println(1, "adt(documentType) : " + this._adt);
        this._doptypography.dump();
        this._dogrid.dump_DOGRID();
        JDebug.dump_println(1, "reserved410() : " + this._reserved410);
        JDebug.dump_println(1, "lvl() : " + this._lvl);
        JDebug.dump_println(1, "fGramAllDone() : " + this._fGramAllDone);
        JDebug.dump_println(1, "fGramAllClean() : " + this._fGramAllClean);
        JDebug.dump_println(1, "fSubsetFonts(saveSubsetFonts) : " + this._fSubsetFonts);
        JDebug.dump_println(1, "fHideLastVersion() : " + this._fHideLastVersion);
        JDebug.dump_println(1, "fHtmlDoc() : " + this._fHtmlDoc);
        JDebug.dump_println(1, "reserved410_11() : " + this._reserved410_11);
        JDebug.dump_println(1, "fSnapBorder(alignBordersAndEdges) : " + this._fSnapBorder);
        JDebug.dump_println(1, "fIncludeHeader(bordersDontSurroundHeader) : " + this._fIncludeHeader);
        JDebug.dump_println(1, "fIncludeFooter(bordersDontSurroundFooter) : " + this._fIncludeFooter);
        JDebug.dump_println(1, "fForcePageSizePag() : " + this._fForcePageSizePag);
        JDebug.dump_println(1, "fMinFontSizePag() : " + this._fMinFontSizePag);
        JDebug.dump_println(1, "fHaveVersions() : " + this._fHaveVersions);
        JDebug.dump_println(1, "fAutoVersion() : " + this._fAutoVersion);
        JDebug.dump_println(1, "reserved412_2() : " + this._reserved412_2);
        this._asumyi.dump();
        JDebug.dump_println(1, "cChWS() : " + this._cChWS);
        JDebug.dump_println(1, "cChWSFtnEdn() : " + this._cChWSFtnEdn);
        JDebug.dump_println(1, "grfDocEvents() : " + this._grfDocEvents);
        JDebug.dump_println(1, "fVirusPrompted() : " + this._fVirusPrompted);
        JDebug.dump_println(1, "fVirusLoadSafe() : " + this._fVirusLoadSafe);
        JDebug.dump_println(1, "KeyVirusSession30() : " + this._KeyVirusSession30);
        JDebug.dump_println(1, "Spare() : ");
        // Integer.toHexString sign-extends each byte, so a stored 0x80 prints as ffffff80 while
        // 0x7f prints as 7f.
        for (int i = 0; i < 30; i++) {
            JDebug.dump_print(0, Integer.toHexString(_Spare[i]) + " ");
        }
        JDebug.dump_println(1, "");
        JDebug.dump_println(1, "reserved472() : " + this._reserved472);
        JDebug.dump_println(1, "reserved476() : " + this._reserved476);
        JDebug.dump_println(1, "cDBC() : " + this._cDBC);
        JDebug.dump_println(1, "cDBCFtnEdn() : " + this._cDBCFtnEdn);
        JDebug.dump_println(1, "reserved488() : " + this._reserved488);
        JDebug.dump_println(1, "nfcFtnRef() : " + this._new_nfcFtnRef);
        JDebug.dump_println(1, "nfcEdnRef() : " + this._new_nfcEdnRef);
        JDebug.dump_println(1, "hpsZoonFontPag() : " + this._hpsZoomFontPag);
        JDebug.dump_println(1, "dywDispPag() : " + this._dywDispPag);
        if (this.isValidValue(2)) {
            JDebug.dump_println(1, "ilvlLastBulletMain() : " + this._ilvlLastBulletMain);
            JDebug.dump_println(1, "ilvlLastNumberMain() : " + this._ilvlLastNumberMain);
            JDebug.dump_println(1, "clickAndTypeStyle() : " + this._clickAndTypeStyle);
            JDebug.dump_println(1, "fLADAllDone() : " + this._fLADAllDone);
            JDebug.dump_println(1, "fShowEnvelop() : " + this._fShowEnvelope);
            JDebug.dump_println(1, "fMaybeTentativeListInDoc() : " + this._fMaybeTentativeListInDoc);
            JDebug.dump_println(1, "fMaybeFitText() : " + this._fMaybeFitText);
            JDebug.dump_println(1, "reserved504_4() : " + this._reserved504_4);
            JDebug.dump_println(1, "reserved505_0(1) : " + this._reserved505_0);
            JDebug.dump_println(1, "fRelyOnCss() : " + this._fRelyOnCss);
            JDebug.dump_println(1, "fRelyOnVML() : " + this._fRelyOnVML);
            JDebug.dump_println(1, "fAllowPNG() : " + this._fAllowPNG);
            JDebug.dump_println(1, "screenSize_webOpt() : " + this._screenSize_webOpt);
            JDebug.dump_println(1, "fOrganizeInFolder() : " + this._fOrganizeInFolder);
            JDebug.dump_println(1, "fUseLongFileNames() : " + this._fUseLongFileNames);
            JDebug.dump_println(1, "iPixelsPerInch_webOpt() : " + this._iPixelsPerInch_webOpt);
            JDebug.dump_println(1, "fWebOptionsInit() : " + this._fWebOptionsInit);
            JDebug.dump_println(1, "fMaybeFEL() : " + this._fMaybeFEL);
            JDebug.dump_println(1, "fCharLineUnits() : " + this._fCharLineUnits);
            JDebug.dump_println(1, "fMaybeRTLTables() : " + this._fMaybeRTLTables);
            this._copts3.dump();
            JDebug.dump_println(1, "reserved516(4) : 0x" + Long.toHexString(this._reserved516));
            JDebug.dump_println(1, "reserved520(4) : 0x" + Long.toHexString(this._reserved520));
            JDebug.dump_println(1, "reserved524(4) : 0x" + Long.toHexString(this._reserved524));
            JDebug.dump_println(1, "reserved528(4) : 0x" + Long.toHexString(this._reserved528));
            JDebug.dump_println(1, "reserved532(4) : 0x" + Long.toHexString(this._reserved532));
            JDebug.dump_println(1, "reserved536(4) : 0x" + Long.toHexString(this._reserved536));
            JDebug.dump_println(1, "verCompatPreW10() : " + this._verCompatPreW10);
            JDebug.dump_println(1, "fNoMargPgSaved() : " + this._fNoMargPgvwSaved);
            JDebug.dump_println(1, "fNoMargPgvwPag() : " + this._fNoMargPgvwPag);
            JDebug.dump_println(1, "fWebViewPag() : " + this._fWebViewPag);
            JDebug.dump_println(1, "fSeeDrawingsPag() : " + this._fSeeDrawingsPag);
            JDebug.dump_println(1, "fBulletProofed() : " + this._fBulletProofed);
            JDebug.dump_println(1, "fCorrupted() : " + this._fCorrupted);
            JDebug.dump_println(1, "fSaveUim() : " + this._fSaveUim);
            JDebug.dump_println(1, "fRemovePersonalInformation(?) : " + this._fRemovePersonalInformation);
            JDebug.dump_println(1, "fInReplaceNoRM() : " + this._fInReplaceNoRM);
            JDebug.dump_println(1, "fSeenRepairs() : " + this._fSeenRepairs);
            JDebug.dump_println(1, "fHasXML() : " + this._fHasXML);
            JDebug.dump_println(1, "fSeeScriptAnchorsPag() : " + this._fSeeScriptAnchorsPag);
            JDebug.dump_println(1, "fValidateAgainstSchema() : " + this._fValidateAgainstSchema);
            JDebug.dump_println(1, "fSaveInvalidXML() : " + this._fSaveInvalidXML);
            JDebug.dump_println(1, "fUnderlineInvalidXML() : " + this._fUnderlineInvalidXML);
            JDebug.dump_println(1, "fAlwaysMergeEmptyNamespace() : " + this._fAlwaysMergeEmptyNamespace);
        }
        // Group read from byte 544 onward, present when _size is 3 or 4.
        if (this.isValidValue(3)) {
            JDebug.dump_println(1, "cpMaxListCacheMainDoc() : " + this._cpMaxListCacheMainDoc);
            JDebug.dump_println(1, "doNotEmbedSystemFonts() : " + this._doNotEmbedSystemFonts);
            JDebug.dump_println(1, "fWordCompat() : " + this._fWordCompat);
            JDebug.dump_println(1, "fLiveRecover() : " + this._fLiveRecover);
            JDebug.dump_println(1, "fEmbedFactoids() : " + this._fEmbedFactoids);
            JDebug.dump_println(1, "fFactoidXML() : " + this._fFactoidXML);
            JDebug.dump_println(1, "fFactoidAllDone() : " + this._fFactoidAllDone);
            JDebug.dump_println(1, "bookFoldPrinting() : " + this._bookFoldPrinting);
            JDebug.dump_println(1, "fReverseFolio() : " + this._fReverseFolio);
            JDebug.dump_println(1, "iTextLineEnding() : " + this._iTextLineEnding);
            JDebug.dump_println(1, "fHideFcc() : " + this._fHideFcc);
            JDebug.dump_println(1, "fAcetateShowMarup() : " + this._fAcetateShowMarkup);
            JDebug.dump_println(1, "fAcetateShowAtn() : " + this._fAcetateShowAtn);
            JDebug.dump_println(1, "fAcetateShowInsDel() : " + this._fAcetateShowInsDel);
            JDebug.dump_println(1, "fAcetateShowProps() : " + this._fAcetateShowProps);
            JDebug.dump_println(1, "istdTableDflt() : " + this._istdTableDflt);
            JDebug.dump_println(1, "verCompat() : " + this._verCompat);
            JDebug.dump_println(1, "grfFmtFilter() : " + this._grfFmtFilter);
            JDebug.dump_println(1, "bookFoldPrintingSheets() : " + this._bookFoldPrintingSheets);
            JDebug.dump_println(1, "cpgText() : " + this._cpgText);
            JDebug.dump_println(1, "cpMinRMText() : " + _cpMinRMText);
            JDebug.dump_println(1, "cpMinRMFtn() : " + _cpMinRMFtn);
            JDebug.dump_println(1, "cpMinRMHdd() : " + _cpMinRMHdd);
            JDebug.dump_println(1, "cpMinRMAtn() : " + _cpMinRMAtn);
            JDebug.dump_println(1, "cpMinRMEdn() : " + _cpMinRMEdn);
            JDebug.dump_println(1, "cpMinRMTxbx() : " + _cpMinRMTxbx);
            JDebug.dump_println(1, "cpMinRMHdrTxbx() : " + _cpMinRMHdrTxbx);
            JDebug.dump_println(1, "rsidRoot() : " + _rsidRoot);
        }
        // Only the 616-byte layout sets _size to 4, so only that record shows this group.
        if (this.isValidValue(4)) {
            JDebug.dump_println(1, "fTreatLockAtnAsReadOnly() : " + this._fTreatLockAtnAsReadOnly);
            JDebug.dump_println(1, "fStyleLock() : " + this._fStyleLock);
            JDebug.dump_println(1, "autoFormatOverride() : " + this._autoFormatOverride);
            JDebug.dump_println(1, "fRemoveWordML() : " + this._fRemoveWordML);
            JDebug.dump_println(1, "fApplyCustomForm() : " + this._fApplyCustomForm);
            JDebug.dump_println(1, "fStyleLockEnforced() : " + this._fStyleLockEnforced);
            JDebug.dump_println(1, "fFakeLockAtn() : " + this._fFakeLockAtn);
            JDebug.dump_println(1, "fIgnoreMixedContent() : " + this._fIgnoreMixedContent);
            JDebug.dump_println(1, "fAlwaysShowPlacholderText() : " + this._fAlwaysShowPlaceholderText);
            JDebug.dump_println(1, "grf() : " + this._grf);
            JDebug.dump_println(1, "ReadingModeInkLockDown() : " + this._fReadingModeInkLockDown);
            JDebug.dump_println(1, "fAcetateShowInkAtn() : " + this._fAcetateShowInkAtn);
            JDebug.dump_println(1, "fFilterDttm() : " + this._fFilterDttm);
            JDebug.dump_println(1, "fEnforceDocProt() : " + this._fEnforceDocProt);
            JDebug.dump_println(1, "iDocProtcur() : " + this._iDocProtcur);
            JDebug.dump_println(1, "fDispBkSpSaved() : " + this._fDispBkSpSaved);
            JDebug.dump_println(1, "fSpare() : " + this._fSpare);
            JDebug.dump_println(1, "dxaPageLock() : " + this._dxaPageLock);
            JDebug.dump_println(1, "dyaPageLock() : " + this._dyaPageLock);
            JDebug.dump_println(1, "pctFontLock() : " + this._pctFontLock);
            JDebug.dump_println(1, "reserved607() : " + this._reserved607);
            JDebug.dump_println(1, "ilfoMacAtCleanup() : " + this._ilfoMacAtCleanup);
        }
    }

    /**
     * Debug hook called at each early exit of setData. When JDebug.DEBUG is on, it dumps every
     * field and prints the start, extension and end offsets in hex. Every caller passes begin+500
     * as pos, so the extension offset marks where the bytes beyond the 500-byte base begin.
     */
    @SuppressWarnings("unused")
    private void extendedDop(Struct s, int begin, int pos, int end, String msg) {
        if (JDebug.DEBUG) {
            this.dump_DocPr();
            JDebug.dump_println(0, msg + " - initOffset: " + Integer.toHexString(begin) + "  extend offset: "
                    + Integer.toHexString(pos) + "  limit offset: " + Integer.toHexString(end));
            int ext_size = end - pos;
            JDebug.dump_println(0, "확장 DOP binary");
            int dop_size = end - begin;

            JDebug.dump_println(0, "DOP binary");
        }
    }

    /**
     * Converts the stored bit with Util.isONOrOFF. The dump label ties this flag to separate even
     * and odd page headers and footers.
     */
    public boolean get_fFacingPages() {
        return Util.isONOrOFF(_fFacingPages);
    }

    /**
     * Bit 15 of bytes 82-83, converted with Util.isONOrOFF.
     */
    public boolean get_iGutterPos() {
        return Util.isONOrOFF(_iGutterPos);
    }

    /**
     * Footnote position: the two-bit _fpc passed through the inherited get_pos mapping.
     */
    @Override
    public int get_ftr_pos() {
        return get_pos(_fpc);
    }

    /**
     * Reads the 16-bit _new_nfcFtnRef from byte 492. Every record setData accepts reaches byte 492
     * before the first exit, so this field is always read.
     */
    @Override
    public int get_ftr_numFmt() {
        return get_numFmt(_new_nfcFtnRef);
    }

    /**
     * Footnote restart rule: the two-bit _rncFtn passed to the inherited get_numRestart.
     */
    @Override
    public int get_ftr_numRestart() {
        return get_numRestart(_rncFtn);
    }

    /**
     * Endnote counterpart of get_ftr_pos, built on the two-bit _epc from bytes 54-55.
     */
    public int get_etr_pos() {
        return get_pos(_epc);
    }

    /**
     * Endnote counterpart of get_ftr_numFmt, built on the 16-bit _new_nfcEdnRef from bytes
     * 494-495.
     */
    public int get_etr_numFmt() {
        return get_numFmt(_new_nfcEdnRef);
    }

    /**
     * Endnote restart rule from the two-bit _rncEdn at bytes 52-53.
     */
    public int get_etr_numRestart() {
        return get_numRestart(_rncEdn);
    }

    /**
     * Returns the object created by setData, or null before any parse.
     */
    public COPTS2 getCOPTS2() {
        return this._copts2;
    }

    public COPTS3 getCOPTS3() {
        return this._copts3;
    }

    /**
     * Keeps its default or previous value for a 500-byte record, since byte 502 is not read then.
     */
    public int getClickAndTypeStyle() {
        return this._clickAndTypeStyle;
    }

    public DOGRID getDOGRID() {
        return this._dogrid;
    }

    public DOPTYPOGRAPHY getDOPTYPOGRAPHY() {
        return this._doptypography;
    }

    /**
     * return Beginning number used for endnotes.
     * */
    public int getEdnNumStart() {
        return this._nEdn;
    }

    /**
     * return Beginning number used for footnotes.
     * */
    public int getFtnNumStart() {
        return this._nFtn;
    }

    /**
     * return Automatic hyphenation zone.
     * */
    public int getHyphenationZone() {
        return this._dxaHorZ;
    }

    /**
     * Returns the tier code that setData set (1 to 4, or 0 before any tier matched), not a byte
     * count; isValidValue compares against the same code.
     */
    public int getSize() {
        return this._size;
    }

    /**
     * Builds a new wrapper around the raw 32-bit key on each call.
     */
    public LongHexNumberType getUnprotectPassword() {
        return new LongHexNumberType(this._lKeyProtDoc);
    }

    /**
     * Passes 0, 1 and 2 through unchanged and maps any other value to 0, asserting first when
     * JDebug.DEBUG is on; for example, a stored 5 returns 0.
     */
    public int get_adt() {
        int ret;
        switch (_adt) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            default:
                if (JDebug.DEBUG) {
                    JDebug.ASSERT(false, "Invalid Value", true);
                }
                ret = 0;
        }

        return ret;
    }

    /**
     * @return the bookFoldPrintingSheets
     */
    public short get_bookFoldPrintingSheets() {
        // The debug checks only report values that are not a multiple of 4 or that are below -4; 6
        // fails the first check and -8 the second. The raw value is returned in every case.
        if (JDebug.DEBUG) {
            if (_bookFoldPrintingSheets % 4 != 0) {
                JDebug.ASSERT(false, "Invalid Value", true);
            }
            if (_bookFoldPrintingSheets < -4) {
                JDebug.ASSERT(false, "Invalid Value", true);
            }
        }
        return _bookFoldPrintingSheets;
    }

    /**
     * Translates the three-bit _iDocProtcur into another code: 0 gives 3, 1 gives 2, 2 gives 4 and
     * 3 gives 1. Stored values 4 to 7 reach the default, which also returns 1 after a debug
     * assertion.
     */
    public short get_dpEdit() {
        int dpEdit;
        switch (_iDocProtcur) {
            case 0:
                dpEdit = 3;
                break;
            case 1:
                dpEdit = 2;
                break;
            case 2:
                dpEdit = 4;
                break;
            case 3:
                dpEdit = 1;
                break;
            default:
                if (JDebug.DEBUG) {
                    JDebug.ASSERT(false, "Invalid Value", true);
                }
                dpEdit = 1;
        }
        return (short) dpEdit;
    }

    /**
     * @return the dxaTab
     */
    public int get_dxaTab() {
        // Debug-only check; the stored value is returned whether or not it passes.
        if (JDebug.DEBUG) {
            JDebug.ASSERT(_dxaTab >= 0, "Invalid Value", true);
        }
        return _dxaTab;
    }

    /**
     * Derives a protection code from the older flags, testing _fLockRev first, then _fLockAtn,
     * then _fProtEnabled. A record with both _fLockRev and _fProtEnabled set therefore gives 3,
     * not 4, and no flag set gives 0. The non-zero codes are the same values get_dpEdit returns.
     */
    public short get_oldDpEdit() {
        short dpEdit;
        if (this._fLockRev == 1) {
            dpEdit = 3;
        } else if (this._fLockAtn == 1) {
            dpEdit = 2;
        } else if (this._fProtEnabled == 1) {
            dpEdit = 4;
        } else {
            dpEdit = 0;
        }
        return dpEdit;
    }

    /**
     * @return the wScaleSaved
     */
    public int get_wScaleSaved() {
        // In debug builds, accepts 0 or 10 to 500. The nine-bit field can hold up to 511, so a
        // stored 505 is reported but still returned.
        if (JDebug.DEBUG) {
            JDebug.ASSERT((_wScaleSaved >= 10 && _wScaleSaved <= 500) || _wScaleSaved == 0,
                    "Invalid Value" + _wScaleSaved, true);
        }
        return _wScaleSaved;
    }

    /**
     * @return the wvkSaved
     */
    public int get_wvkSaved() {
        // Remaps the three-bit view code: 2 and 3 swap, 7 joins 1, and 0, 4 and 5 pass through.
        // Since the field is three bits wide, only 6 reaches the default, which returns 1.
        int ret;
        switch (_wvkSaved) {
            case 0:
                ret = 0;
                break;
            case 1:
            case 7:
                ret = 1;
                break;
            case 2:
                ret = 3;
                break;
            case 3:
                ret = 2;
                break;
            case 4:
                ret = 4;
                break;
            case 5:
                ret = 5;
                break;
            default:
                if (JDebug.DEBUG) {
                    JDebug.ASSERT(false, "Invalid Value" + _wvkSaved, true);
                }
                ret = 1;
        }
        return ret;
    }

    /**
     * @return the zkSaved
     */
    public int get_zkSaved() {
        // Passes 0 to 3 through. The two-bit field that setData stores never reaches the default
        // branch, which would return 0.
        int ret;
        switch (_zkSaved) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 1;
                break;
            case 2:
                ret = 2;
                break;
            case 3:
                ret = 3;
                break;
            default:
                if (JDebug.DEBUG) {
                    JDebug.ASSERT(false, "Invalid Value", true);
                }
                ret = 0;
        }

        return ret;
    }

    /**
     * Like the other single-bit getters below, converts the stored flag with Util.isONOrOFF and
     * returns the result directly.
     */
    public boolean isAllowPNG() {
        return Util.isONOrOFF(_fAllowPNG);
    }

    public boolean isAlwaysShowPlaceholderText() {
        return Util.isONOrOFF(_fAlwaysShowPlaceholderText);
    }

    public boolean isAutoFormatOverride() {
        return Util.isONOrOFF(_autoFormatOverride);
    }

    public boolean isAutoHyphenation() {
        return Util.isONOrOFF(_fAutoHyphen);
    }

    /**
     * Returns true only when _bookFoldPrinting is 1; 0 gives false. Any other value also gives
     * false, with a debug assertion unless _bookFoldPrintingSheets is 3, in which case it returns
     * false silently.
     */
    public boolean isBookFoldPrinting() {
        boolean ret;
        if (_bookFoldPrinting == 1) {
            ret = true;
        } else if (_bookFoldPrintingSheets == 3 || _bookFoldPrinting == 0) {
            ret = false;
        } else {
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "Invalid Value", true);
            }
            ret = false;
        }

        return ret;
    }

    /**
     * Returns true only for a stored 3. A 0 or 1 gives false silently, and anything else gives
     * false after a debug assertion.
     */
    public boolean isBookFoldRevPrinting() {
        boolean ret;
        if (_bookFoldPrinting == 3) {
            ret = true;
        } else if (_bookFoldPrinting == 1 || _bookFoldPrinting == 0) {
            ret = false;
        } else {
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "Invalid Value", true);
            }
            ret = false;
        }

        return ret;
    }

    /**
     * The isDefault_ checks compare raw stored values with fixed defaults: 1 for _fpc, 1 for both
     * starting numbers and 0 for _rncFtn.
     */
    public boolean isDefault_fpc() {
        return (_fpc == 1);
    }

    public boolean isDefault_nEdn() {
        return (_nEdn == 1);
    }

    public boolean isDefault_nFtn() {
        return (_nFtn == 1);
    }

    public boolean isDefault_rncFtn() {
        return (_rncFtn == 0);
    }

    public boolean isDisplayBackgraoundShape() {
        // not support
        return false;
    }

    public boolean isDoNotEmbedSystemFonts() {
        return Util.isONOrOFF(_doNotEmbedSystemFonts);
    }

    /**
     * This getter and the isDoNot getters after it negate Util.isONOrOFF, so a set flag such as
     * _fHyphCapitals gives false for the negatively named option.
     */
    public boolean isDoNotHyphenateCaps() {
        return !Util.isONOrOFF(_fHyphCapitals);
    }

    public boolean isDoNotOrganizeInFolder() {
        return !Util.isONOrOFF(_fOrganizeInFolder);
    }

    public boolean isDoNotRelyOnCss() {
        return !Util.isONOrOFF(_fRelyOnCss);
    }

    public boolean isDoNotShadeFormData() {
        return !Util.isONOrOFF(_fShadeFormData);
    }

    public boolean isDoNotUnderlineInvalidXML() {
        return !Util.isONOrOFF(_fUnderlineInvalidXML);
    }

    public boolean isDoNotUseLongFileNames() {
        return !Util.isONOrOFF(_fUseLongFileNames);

    }

    public boolean isDontDisplayPageBoundaries() {
        // not support
        return false;
    }

    /**
     * Reads the bit-3 flag of bytes 596-597, which exists only when the record is longer than 594
     * bytes; otherwise it keeps its default or previous value.
     */
    public boolean isDpEnforcement() {
        return Util.isONOrOFF(_fEnforceDocProt);
    }

    public boolean isDpFormatting() {
        // not supported
        return false;
    }

    public boolean isEmbedFonts() {
        return Util.isONOrOFF(_fEmbedFonts);
    }

    public boolean isHideGrammaticalErrors() {
        // not support
        return false;
    }

    public boolean isHideSpellingErrors() {
        // not support
        return false;
    }

    public boolean isIgnoreMixedContent() {
        return Util.isONOrOFF(_fIgnoreMixedContent);
    }

    public boolean isIncludeFooter() {
        return Util.isONOrOFF(_fIncludeFooter);
    }

    public boolean isIncludeHeader() {
        return Util.isONOrOFF(_fIncludeHeader);
    }

    public boolean isLinkStyles() {
        return Util.isONOrOFF(_fLinkStyles);
    }

    public boolean isMirrorMargins() {
        return Util.isONOrOFF(_fMirrorMargins);
    }

    public boolean isPrintFormData() {
        return Util.isONOrOFF(_fPrintFormData);
    }

    public boolean isPrintFractionalCharacterWidth() {
        // not support
        return false;
    }

    public boolean isPrintPostScriptOverText() {
        // not support
        return false;
    }

    public boolean isRelyOnVML() {
        return Util.isONOrOFF(_fRelyOnVML);
    }

    public boolean isRevomePersonalInformation() {
        return Util.isONOrOFF(_fRemovePersonalInformation);
    }

    public boolean isSaveInvalidXML() {
        return Util.isONOrOFF(_fSaveInvalidXML);
    }

    public boolean isShowEnvelope() {
        return Util.isONOrOFF(_fShowEnvelope);
    }

    public boolean isSnapBorder() {
        return Util.isONOrOFF(_fSnapBorder);
    }

    public boolean isSubsetFonts() {
        return Util.isONOrOFF(_fSubsetFonts);
    }

    public boolean isTrackRevisions() {
        return Util.isONOrOFF(_fRevMarking);
    }

    /**
     * Looks only at _fProtEnabled; isVaildOldDocumentProtection also counts the two lock flags.
     */
    public boolean isVaildDocumentProtection() {
        return Util.isONOrOFF(this._fProtEnabled);
    }

    public boolean isVaildOldDocumentProtection() {
        // Compares each flag with 1 directly instead of going through Util.isONOrOFF. The result
        // is true when any of the three flags get_oldDpEdit tests is set.
        return (_fLockRev == 1 || _fLockAtn == 1 || _fProtEnabled == 1);
    }

    public boolean isValidValue(int value) {
        // Tier codes: 1 means the record ended 500 bytes after begin, 2 at 544, 3 at 594 or 600,
        // and 4 at 616. So isValidValue(2) is true for every matched record of 544 bytes or more
        // and false after a 500-byte one.
        return (_size >= value);
    }

    public boolean isValidateAgainstSchema() {
        return Util.isONOrOFF(_fValidateAgainstSchema);
    }

    /**
     * Decodes the record from begin in a fixed order, advancing pos by each field's width, and
     * returns the offset it treats as the record's end. The first 500 bytes are read without any
     * comparison against end. After that, checks for end at exactly 500, 544, 594, 600 or 616
     * bytes decide where decoding stops and which _size tier is recorded.
     */
    public int setData(Struct s, int begin, int end) {
        int pos = begin;
        int tmp;
        // - byte 0~1
        tmp = s.getINT16At(pos);
        pos += 2;
        // Worked example: a first word of 0x0165 gives _fFacingPages 1, _fWindowControl 0,
        // _fPMHMainDoc 1, _grfSuppression 0, _fpc 3, _reserved0_7 0 and _grpflhdt 1.
        this._fFacingPages = (tmp & 0x0001);
        this._fWindowControl = ((tmp & 0x0002) >> 1);
        this._fPMHMainDoc = ((tmp & 0x0004) >> 2);
        this._grfSuppression = ((tmp & 0x0018) >> 3);
        this._fpc = ((tmp & 0x0060) >> 5);
        this._reserved0_7 = ((tmp & 0x0080) >> 7);
        this._grpflhdt = ((tmp & 0xFF00) >> 8);
        // byte 2~3
        tmp = s.getINT16At(pos);
        pos += 2;
        // For example, 0x0005 gives _rncFtn 1 and _nFtn 1, while 0x0004 gives _rncFtn 0 and _nFtn
        // 1, which both isDefault_ checks report as defaults.
        this._rncFtn = (tmp & 0x0003);
        this._nFtn = (tmp & 0xFFFC) >> 2;
        // byte 4
        this._fOutlineDirtySave = (byte) s.getUINT8At(pos);
        // The upper seven bits must be taken from the full byte before the next line masks
        // _fOutlineDirtySave down to bit 0; swapping the two lines would leave _reserved4_1 always
        // 0.
        this._reserved4_1 = (byte) ((_fOutlineDirtySave & 0xFE) >> 1);
        this._fOutlineDirtySave = (byte) (_fOutlineDirtySave & 0x01);
        pos += 1;
        // byte 5
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fOnlyMacPics = (tmp & 0x01);
        this._fOnlyWinPics = ((tmp & 0x02) >> 1);
        this._fLabelDoc = ((tmp & 0x04) >> 2);
        this._fHyphCapitals = ((tmp & 0x08) >> 3);
        this._fAutoHyphen = ((tmp & 0x10) >> 4);
        this._fFormNoFields = ((tmp & 0x20) >> 5);
        this._fLinkStyles = ((tmp & 0x40) >> 6);
        this._fRevMarking = ((tmp & 0x80) >> 7);
        // byte 6
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fBackup = (tmp & 0x01);
        this._fExactCWords = (tmp & 0x02) >> 1;
        this._fPagHidden = (tmp & 0x04) >> 2;
        this._fPagResults = (tmp & 0x08) >> 3;
        this._fLockAtn = (tmp & 0x10) >> 4;
        this._fMirrorMargins = (tmp & 0x20) >> 5;
        this._reserved6_6 = (tmp & 0x40) >> 6;
        this._fDfltTrueType = (tmp & 0x80) >> 7;
        // byte 7
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fPagSuppressTopSpacing = (tmp & 0x01);
        this._fProtEnabled = (tmp & 0x02) >> 1;
        this._fDispFormFldSel = (tmp & 0x04) >> 2;
        this._fRMView = (tmp & 0x08) >> 3;
        this._fRMPrint = (tmp & 0x10) >> 4;
        this._reserved7_5 = (tmp & 0x20) >> 5;
        this._fLockRev = ((tmp & 0x40) >> 6);
        this._fEmbedFonts = (tmp & 0x80) >> 7;
        // byte 8~9
        this._copts = new COPTS();
        // COPTS reads its own bytes at pos, and pos is advanced here by the two bytes the block
        // occupies.
        this._copts.setData(s, pos);
        pos += 2;
        // byte 10~11
        this._dxaTab = s.getUINT16At(pos);
        pos += 2;
        // byte 12~13
        this._wSpare = s.getUINT16At(pos);
        pos += 2;
        // byte 14~15
        this._dxaHorZ = s.getUINT16At(pos);
        pos += 2;
        // byte 16~17
        this._cConsecHypLim = s.getUINT16At(pos);
        pos += 2;
        // byte 18~19
        this._wSpare2 = s.getUINT16At(pos);
        pos += 2;
        // byte 20~23
        this._dttmCreated.setData(s, pos);
        pos += 4;
        // byte 24~27
        this._dttmRevised.setData(s, pos);
        pos += 4;
        // byte 28~31
        this._dttmLastPrint.setData(s, pos);
        pos += 4;
        // byte 32~33
        this._nRevision = s.getUINT16At(pos);
        pos += 2;
        // byte 34~37
        this._tmEdited = (int) s.getINT32At(pos);
        pos += 4;
        // byte 38~41
        this._cWords = (int) s.getINT32At(pos);
        pos += 4;
        // byte 42~45
        this._cCh = (int) s.getINT32At(pos);
        pos += 4;
        // byte 46~47
        this._cPg = s.getUINT16At(pos);
        pos += 2;
        // byte 48~51
        this._cParas = (int) s.getINT32At(pos);
        pos += 4;
        // byte 52~53
        tmp = s.getINT16At(pos);
        pos += 2;
        this._rncEdn = (tmp & 0x0003);
        this._nEdn = (tmp & 0xFFFC) >> 2;
        // byte 54~55
        tmp = s.getINT16At(pos);
        pos += 2;
        // Worked example: 0x1445 gives _epc 1, _nfcFtnRef 1, _nfcEdnRef 1, _fPrintFormData 1,
        // _fSaveFormData 0, _fShadeFormData 1, _reserved54_13 0 and _fWCFtnEdn 0.
        this._epc = (tmp & 0x0003);
        this._nfcFtnRef = (tmp & 0x003C) >> 2;
        this._nfcEdnRef = (tmp & 0x03C0) >> 6;
        this._fPrintFormData = (tmp & 0x0400) >> 0xA;
        this._fSaveFormData = (tmp & 0x0800) >> 0xB;
        this._fShadeFormData = (tmp & 0x1000) >> 0xC;
        this._reserved54_13 = (tmp & 0x6000) >> 0xD;
        this._fWCFtnEdn = (tmp & 0x8000) >> 0xF;
        // byte 56~59
        this._cLines = (int) s.getINT32At(pos);
        pos += 4;
        // byte 60~63
        this._cWordsFtnEnd = (int) s.getINT32At(pos);
        pos += 4;
        // byte 64~67
        this._cChFtnEdn = (int) s.getINT32At(pos);
        pos += 4;
        // byte 68~69
        this._cPgFtnEdn = s.getINT16At(pos);
        pos += 2;
        // byte 70~73
        this._cParasFtnEdn = (int) s.getINT32At(pos);
        pos += 4;
        // byte 74~77
        this._cLinesFtnEdn = (int) s.getINT32At(pos);
        pos += 4;
        // byte 78~81
        this._lKeyProtDoc = (int) s.getUINT32At(pos);
        pos += 4;
        // byte 82~83
        tmp = s.getINT16At(pos);
        pos += 2;
        // Worked example: 0x0323 gives _wvkSaved 3, _wScaleSaved 100 (0x0320 shifted right by 3),
        // _zkSaved 0, _fRotateFontW6 0 and _iGutterPos 0.
        this._wvkSaved = (tmp & 0x0007);
        this._wScaleSaved = (tmp & 0x0FF8) >> 3;
        this._zkSaved = (tmp & 0x3000) >> 0xC;
        this._fRotateFontW6 = (tmp & 0x4000) >> 0xE;
        this._iGutterPos = (tmp & 0x8000) >> 0xF;
        // byte 84~87
        this._copts2 = new COPTS2();
        this._copts2.setData(s, pos);
        pos += 4;
        // byte 88~89
        this._adt = s.getINT16At(pos);
        pos += 2;
        // byte 90~399
        this._doptypography.setData(s, pos);
        pos += 310;
        // byte 400~409
        this._dogrid.setData(s, pos);
        pos += 10;
        // byte 410~411
        tmp = s.getINT16At(pos);
        pos += 2;
        this._reserved410 = (tmp & 0x0001);
        // Four-bit field (mask 0x001E), so _lvl ranges from 0 to 15.
        this._lvl = (tmp & 0x001E) >> 1;
        this._fGramAllDone = (tmp & 0x0020) >> 5;
        this._fGramAllClean = (tmp & 0x0040) >> 6;
        this._fSubsetFonts = (tmp & 0x0080) >> 7;
        this._fHideLastVersion = (tmp & 0x0100) >> 8;
        this._fHtmlDoc = (tmp & 0x0200) >> 9;
        this._reserved410_11 = (tmp & 0x0400) >> 0xA;
        this._fSnapBorder = (tmp & 0x0800) >> 0xB;
        this._fIncludeHeader = (tmp & 0x1000) >> 0xC;
        this._fIncludeFooter = (tmp & 0x2000) >> 0xD;
        this._fForcePageSizePag = (tmp & 0x4000) >> 0xE;
        this._fMinFontSizePag = (tmp & 0x8000) >> 0xF;
        // byte 412~413
        tmp = s.getINT16At(pos);
        pos += 2;
        this._fHaveVersions = (tmp & 0x0001);
        this._fAutoVersion = (tmp & 0x0002) >> 1;
        this._reserved412_2 = (tmp & 0xFFFC) >> 2;
        // byte 414~425
        this._asumyi.setData(s, pos);
        pos += 12;
        // byte 426~429
        this._cChWS = (int) s.getINT32At(pos);
        pos += 4;
        // byte 430~433
        this._cChWSFtnEdn = (int) s.getINT32At(pos);
        pos += 4;
        // byte 434~437
        this._grfDocEvents = (int) s.getINT32At(pos);
        pos += 4;
        // byte 438~441
        tmp = (int) s.getINT32At(pos);
        pos += 4;
        this._fVirusPrompted = (tmp & 0x00000001);
        this._fVirusLoadSafe = (tmp & 0x00000002) >> 1;
        this._KeyVirusSession30 = (tmp & 0xFFFFFFFC) >> 2;
        // byte 442~471
        for (int i = 0; i < 30; i++, pos++) {
            this._Spare[i] = (byte) s.getUINT8At(pos);
        }
        // byte 472~475
        this._reserved472 = (int) s.getINT32At(pos);
        pos += 4;
        // byte 476~479
        this._reserved476 = (int) s.getINT32At(pos);
        pos += 4;
        // byte 480~483
        this._cDBC = (int) s.getINT32At(pos);
        pos += 4;
        // byte 484~487
        this._cDBCFtnEdn = (int) s.getINT32At(pos);
        pos += 4;
        // byte 488~491
        this._reserved488 = (int) s.getINT32At(pos);
        pos += 4;
        // byte 492~493
        this._new_nfcFtnRef = s.getINT16At(pos);
        pos += 2;
        // byte 494~495
        this._new_nfcEdnRef = s.getINT16At(pos);
        pos += 2;
        // byte 496~497
        this._hpsZoomFontPag = s.getINT16At(pos);
        pos += 2;
        // byte 498~499
        this._dywDispPag = s.getINT16At(pos);
        pos += 2;

        // A record that ends exactly at byte 500 is the shortest layout accepted. _size becomes 1
        // and nothing past byte 499 is read, so later fields keep their defaults or previous
        // values and _copts3 may stay null.
        if (pos == end) {
            this._size = 1;
            // word 97
            if (JDebug.DEBUG) {
                extendedDop(s, begin, pos, end, "word97, 500(8)");
            }

            return pos;
        }

        // byte 500
        this._ilvlLastBulletMain = (short) s.getUINT8At(pos);
        pos += 1;
        // byte 501
        this._ilvlLastNumberMain = (short) s.getUINT8At(pos);
        pos += 1;
        // byte 502~503
        this._clickAndTypeStyle = s.getINT16At(pos);
        pos += 2;
        // byte 504
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fLADAllDone = (byte) ((tmp & 0x01));
        this._fShowEnvelope = (byte) ((tmp & 0x02) >> 1);
        this._fMaybeTentativeListInDoc = (byte) ((tmp & 0x04) >> 2);
        this._fMaybeFitText = (byte) ((tmp & 0x08) >> 3);
        this._reserved504_4 = (byte) ((tmp & 0xF0) >> 4);
        // byte 505
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._reserved505_0 = (byte) ((tmp & 0x01));
        this._fRelyOnCss = (byte) ((tmp & 0x02) >> 1);
        this._fRelyOnVML = (byte) ((tmp & 0x04) >> 2);
        this._fAllowPNG = (byte) ((tmp & 0x08) >> 3);
        // The top four bits of byte 505, so _screenSize_webOpt ranges from 0 to 15.
        this._screenSize_webOpt = (byte) ((tmp & 0xF0) >> 4);
        // byte 506~507
        tmp = s.getUINT16At(pos);
        pos += 2;
        this._fOrganizeInFolder = (byte) ((tmp & 0x0001));
        this._fUseLongFileNames = (byte) ((tmp & 0x0002) >> 1);
        // Ten-bit field; for example, 96 pixels per inch is stored as 0x0180, and (0x0180 &
        // 0x0FFC) >> 2 gives 96 back.
        this._iPixelsPerInch_webOpt = (short) ((tmp & 0x0FFC) >> 2);
        this._fWebOptionsInit = (byte) ((tmp & 0x1000) >> 0xC);
        this._fMaybeFEL = (byte) ((tmp & 0x2000) >> 0xD);
        this._fCharLineUnits = (byte) ((tmp & 0x4000) >> 0xE);
        this._fMaybeRTLTables = (byte) ((tmp & 0x8000) >> 0xF);
        // byte 508~515
        this._copts3 = new COPTS3();
        this._copts3.setData(s, pos);
        pos += 8;
        // byte 516~519
        this._reserved516 = s.getUINT32At(pos);
        pos += 4;
        // byte 520~523
        this._reserved520 = s.getUINT32At(pos);
        pos += 4;
        // byte 524~527
        this._reserved524 = s.getUINT32At(pos);
        pos += 4;
        // byte 528~531
        this._reserved528 = s.getUINT32At(pos);
        pos += 4;
        // byte 532~535
        this._reserved532 = s.getUINT32At(pos);
        pos += 4;
        // byte 536~539
        this._reserved536 = s.getUINT32At(pos);
        pos += 4;
        // byte 540~541
        this._verCompatPreW10 = s.getUINT16At(pos);
        pos += 2;
        // byte 542
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fNoMargPgvwSaved = (byte) ((tmp & 0x01));
        this._fNoMargPgvwPag = (byte) ((tmp & 0x02) >> 1);
        this._fWebViewPag = (byte) ((tmp & 0x04) >> 2);
        this._fSeeDrawingsPag = (byte) ((tmp & 0x08) >> 3);
        this._fBulletProofed = (byte) ((tmp & 0x10) >> 4);
        this._fCorrupted = (byte) ((tmp & 0x20) >> 5);
        this._fSaveUim = (byte) ((tmp & 0x40) >> 6);
        this._fRemovePersonalInformation = (byte) ((tmp & 0x80) >> 7);
        // byte 543
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._fInReplaceNoRM = (byte) ((tmp & 0x01));
        this._fSeenRepairs = (byte) ((tmp & 0x02) >> 1);
        this._fHasXML = (byte) ((tmp & 0x04) >> 2);
        this._fSeeScriptAnchorsPag = (byte) ((tmp & 0x08) >> 3);
        this._fValidateAgainstSchema = (byte) ((tmp & 0x10) >> 4);
        this._fSaveInvalidXML = (byte) ((tmp & 0x20) >> 5);
        this._fUnderlineInvalidXML = (byte) ((tmp & 0x40) >> 6);
        this._fAlwaysMergeEmptyNamespace = (byte) ((tmp & 0x80) >> 7);
        // Here pos is begin+544. A record ending there records tier 2, and pos - 44 gives
        // extendedDop the offset begin+500.
        if (pos == end) {
            this._size = 2;
            if (JDebug.DEBUG) {
                extendedDop(s, begin, pos - 44, end, "word2000, 544");
            }
            return pos;
        }
        // byte 544~547
        this._cpMaxListCacheMainDoc = s.getUINT32At(pos);
        pos += 4;
        // byte 548
        tmp = s.getUINT8At(pos);
        pos += 1;
        // Byte 548 holds eight single-bit flags; bit 6 is the one isBookFoldPrinting tests.
        this._doNotEmbedSystemFonts = (byte) ((tmp & 0x01));
        this._fWordCompat = (byte) ((tmp & 0x02) >> 1);
        this._fLiveRecover = (byte) ((tmp & 0x04) >> 2);
        this._fEmbedFactoids = (byte) ((tmp & 0x08) >> 3);
        this._fFactoidXML = (byte) ((tmp & 0x10) >> 4);
        this._fFactoidAllDone = (byte) ((tmp & 0x20) >> 5);
        this._bookFoldPrinting = (byte) ((tmp & 0x40) >> 6);
        this._fReverseFolio = (byte) ((tmp & 0x80) >> 7);
        // byte 549
        tmp = s.getUINT8At(pos);
        pos += 1;
        this._iTextLineEnding = (byte) ((tmp & 0x07));
        this._fHideFcc = (byte) ((tmp & 0x08) >> 3);
        this._fAcetateShowMarkup = (byte) ((tmp & 0x10) >> 4);
        this._fAcetateShowAtn = (byte) ((tmp & 0x20) >> 5);
        this._fAcetateShowInsDel = (byte) ((tmp & 0x40) >> 6);
        this._fAcetateShowProps = (byte) ((tmp & 0x80) >> 7);
        // byte 550~551
        this._istdTableDflt = s.getUINT16At(pos);
        pos += 2;
        // byte 552~553
        this._verCompat = s.getUINT16At(pos);
        pos += 2;
        // byte 554~555
        this._grfFmtFilter = s.getUINT16At(pos);
        pos += 2;
        // byte 556~557
        this._bookFoldPrintingSheets = (short) s.getINT16At(pos);
        pos += 2;
        // byte 558~559
        this._cpgText = s.getUINT16At(pos);
        pos += 2;
        // byte 560~563
        this._cpMinRMText = s.getUINT32At(pos);
        pos += 4;
        // byte 564~567
        this._cpMinRMFtn = s.getUINT32At(pos);
        pos += 4;
        // byte 568~571
        this._cpMinRMHdd = s.getUINT32At(pos);
        pos += 4;
        // byte 572~575
        this._cpMinRMAtn = s.getUINT32At(pos);
        pos += 4;
        // byte 576~579
        this._cpMinRMEdn = s.getUINT32At(pos);
        pos += 4;
        // byte 580~583
        this._cpMinRMTxbx = s.getUINT32At(pos);
        pos += 4;
        // byte 584~587
        this._cpMinRMHdrTxbx = s.getUINT32At(pos);
        pos += 4;
        // byte 588~591
        this._rsidRoot = (s.getUINT32At(pos));
        pos += 4;
        // After _rsidRoot, pos is begin+592. A record ending two bytes later (594) is accepted as
        // tier 3 and pos + 2 is returned, so the caller steps past those two bytes, which are not
        // decoded here.
        if ((pos + 2) == end) {
            this._size = 3;
            if (JDebug.DEBUG) {
                extendedDop(s, begin, pos + 2 - 94, end, "word2002, 594");
            }
            return (pos + 2);
        }
        // byte 592~595
        long tmp4 = s.getINT32At(pos);
        pos += 4;
        this._fTreatLockAtnAsReadOnly = (byte) ((int) ((0x00000001 & tmp4)));
        this._fStyleLock = (byte) ((int) ((0x00000002 & tmp4) >> 1));
        this._autoFormatOverride = (byte) ((int) ((0x00000004 & tmp4) >> 2));
        this._fRemoveWordML = (byte) ((int) ((0x00000008 & tmp4) >> 3));
        this._fApplyCustomForm = (byte) ((int) ((0x00000010 & tmp4) >> 4));
        this._fStyleLockEnforced = (byte) ((int) ((0x00000020 & tmp4) >> 5));
        this._fFakeLockAtn = (byte) ((int) ((0x00000040 & tmp4) >> 6));
        this._fIgnoreMixedContent = (byte) ((int) ((0x00000080 & tmp4) >> 7));
        this._fAlwaysShowPlaceholderText = (byte) ((int) ((0x00000100 & tmp4) >> 8));
        // The byte cast keeps only bits 9 through 16 of the word; the higher bits selected by the
        // mask are dropped.
        this._grf = (byte) ((int) ((0xFFFFFE00 & tmp4) >> 9));
        // byte 596~597
        tmp = s.getUINT16At(pos);
        pos += 2;
        this._fReadingModeInkLockDown = (byte) ((tmp & 0x0001));
        this._fAcetateShowInkAtn = (byte) ((tmp & 0x0002) >> 1);
        this._fFilterDttm = (byte) ((tmp & 0x0004) >> 2);
        this._fEnforceDocProt = (byte) ((tmp & 0x0008) >> 3);
        // Three bits (mask 0x0070), 0 to 7; only 0 to 3 map to distinct codes in get_dpEdit.
        this._iDocProtcur = (byte) ((tmp & 0x0070) >> 4);
        this._fDispBkSpSaved = (byte) ((tmp & 0x0080) >> 7);
        this._fSpare = (byte) ((tmp & 0xFF00) >> 8);
        // A record ending at byte 600 also records tier 3, so isValidValue(4) stays false for it,
        // and pos + 2 skips the two trailing bytes.
        if ((pos + 2) == end) {
            this._size = 3;
            if (JDebug.DEBUG) {
                extendedDop(s, begin, pos + 2 - 100, end, "open office(?), 600");
            }
            return (pos + 2);
        }
        // byte 598~599
        this._dxaPageLock = (short) s.getINT16At(pos);
        pos += 2;
        // byte 600~601
        this._dyaPageLock = (short) s.getINT16At(pos);
        pos += 2;
        // byte 602~605
        this._pctFontLock = (int) s.getINT32At(pos);
        pos += 4;
        // byte 606
        this._reserved607 = (short) s.getUINT8At(pos);
        pos++;
        // byte 607~608
        this._ilfoMacAtCleanup = s.getUINT16At(pos);
        pos += 2;

        // After _ilfoMacAtCleanup, pos is begin+609. A record ending at 616 becomes tier 4, and
        // the seven remaining bytes are skipped by the pos += 7 below. For any other end, _size
        // keeps its earlier value and begin+609 is returned.
        if ((pos + 7) == end) {
            this._size = 4;
            if (JDebug.DEBUG) {
                extendedDop(s, begin, pos + 7 - 116, end, "word2003, 616");
            }

            pos += 7;

        }

        return pos;
    }

}
