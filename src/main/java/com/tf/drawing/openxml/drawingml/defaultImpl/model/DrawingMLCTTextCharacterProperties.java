/*
 * Collects the character, or run, properties of text: outline, fill and effect groups, highlight
 * colour, underline line and fill, four font slots, two hyperlinks, an extension list, and
 * optional attributes such as size, bold, italic, underline, strike, spacing, baseline and
 * language. Every field starts null and is filled by its own setter, which only stores the
 * reference. Readers use the getters and must check each for null, since no inherited or default
 * values are resolved here. Getters cover the fonts, fill, effects, line, size, bold, italic,
 * underline, strike, baseline, languages and click hyperlink.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextCapsType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextNonNegativePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;

public class DrawingMLCTTextCharacterProperties extends
		DrawingMLObject {

	/**
	 * Child elements are single objects, not lists; setting one again replaces the earlier value.
	 */
	private DrawingMLCTLineProperties ln = null;

	/**
	 * The fill and effect groups each hold one chosen variant, and the last setter call wins.
	 */
	private DrawingMLEGFillProperties _EG_FillProperties = null;

	private DrawingMLEGEffectProperties _EG_EffectProperties = null;

	private DrawingMLCTColor highlight = null;

	/**
	 * The underline line and underline fill are kept apart from the underline type in u, so each
	 * can be set without the others.
	 */
	private DrawingMLEGTextUnderlineLine _EG_TextUnderlineLine = null;

	private DrawingMLEGTextUnderlineFill _EG_TextUnderlineFill = null;

	/**
	 * latin, ea, cs and sym are four separate font slots, each null until its setter runs; a
	 * reader picking a font for a character has to choose the slot itself.
	 */
	private DrawingMLCTTextFont latin = null;

	private DrawingMLCTTextFont ea = null;

	private DrawingMLCTTextFont cs = null;

	private DrawingMLCTTextFont sym = null;

	/**
	 * The two hyperlinks are set apart; only the click link has a getter.
	 */
	private DrawingMLCTHyperlink hlinkClick = null;

	private DrawingMLCTHyperlink hlinkMouseOver = null;

	private DrawingMLCTOfficeArtExtensionList extLst = null;

	/**
	 * Boolean attributes are three-state wrappers where null means not given. Auto-unboxing them,
	 * for example in if (getB()), throws NullPointerException while unset.
	 */
	private Boolean kumimoji = null;
	private DrawingMLSTTextLanguageID lang = null;
	private DrawingMLSTTextLanguageID altLang = null;
	/**
	 * Size, kerning, spacing and baseline are kept as simple-type objects and are not turned into
	 * numbers here.
	 */
	private DrawingMLSTTextFontSize sz = null;
	private Boolean b = null;
	private Boolean i = null;
	private DrawingMLSTTextUnderlineType u = null;
	private DrawingMLSTTextStrikeType strike = null;
	private DrawingMLSTTextNonNegativePoint kern = null;
	private DrawingMLSTTextCapsType cap = null;
	private DrawingMLSTTextPoint spc = null;
	private Boolean normalizeH = null;
	private DrawingMLSTPercentage baseline = null;
	private Boolean noProof = null;
	private Boolean dirty = null;
	private Boolean err = null;
	private Boolean smtClean = null;
	/**
	 * smtId is an Integer wrapper so that null can mean the attribute was absent.
	 */
	private Integer smtId = null;
	private String bmk = null;

	/**
	 * Each getter returns the stored reference or null, never a computed or inherited value.
	 */
	public DrawingMLSTTextLanguageID getAltLang() {
		return altLang;
	}

	public Boolean getB() {
		return b;
	}

	public DrawingMLSTPercentage getBaseline() {
		return baseline;
	}

	public DrawingMLCTTextFont getCs() {
		return cs;
	}

	public DrawingMLEGEffectProperties getEGEffectProperties() {
		return _EG_EffectProperties;
	}

	public DrawingMLEGFillProperties getEGFillProperties() {
		return _EG_FillProperties;
	}

	public DrawingMLCTTextFont getEa() {
		return ea;
	}

	public DrawingMLCTHyperlink getHlinkClick() {
		return this.hlinkClick;
	}

	public Boolean getI() {
		return i;
	}

	public DrawingMLSTTextLanguageID getLang() {
		return lang;
	}

	public DrawingMLCTTextFont getLatin() {
		return latin;
	}

	public DrawingMLCTLineProperties getLn() {
		return ln;
	}

	public DrawingMLSTTextStrikeType getStrike() {
		return strike;
	}

	public DrawingMLSTTextFontSize getSz() {
		return sz;
	}

	public DrawingMLSTTextUnderlineType getU() {
		return u;
	}

	public void setAltLang(DrawingMLSTTextLanguageID altLang) {
		this.altLang = altLang;
	}

	public void setB(Boolean b) {
		this.b = b;
	}

	public void setBaseline(DrawingMLSTPercentage baseline) {
		this.baseline = baseline;
	}

	public void setBmk(String bmk) {
		this.bmk = bmk;
	}

	public void setCap(DrawingMLSTTextCapsType cap) {
		this.cap = cap;
	}

	public void setCs(DrawingMLCTTextFont cs) {
		this.cs = cs;
	}

	public void setDirty(Boolean dirty) {
		this.dirty = dirty;
	}

	public void setEGEffectProperties(DrawingMLEGEffectProperties _EG_EffectProperties) {
		this._EG_EffectProperties = _EG_EffectProperties;
	}

	public void setEGFillProperties(DrawingMLEGFillProperties _EG_FillProperties) {
		this._EG_FillProperties = _EG_FillProperties;
	}

	public void setEGTextUnderlineFill(DrawingMLEGTextUnderlineFill _EG_TextUnderlineFill) {
		this._EG_TextUnderlineFill = _EG_TextUnderlineFill;
	}

	public void setEGTextUnderlineLine(DrawingMLEGTextUnderlineLine _EG_TextUnderlineLine) {
		this._EG_TextUnderlineLine = _EG_TextUnderlineLine;
	}

	public void setEa(DrawingMLCTTextFont ea) {
		this.ea = ea;
	}

	public void setErr(Boolean err) {
		this.err = err;
	}

	public void setExtLst(DrawingMLCTOfficeArtExtensionList extLst) {
		this.extLst = extLst;
	}

	public void setHighlight(DrawingMLCTColor highlight) {
		this.highlight = highlight;
	}

	public void setHlinkClick(DrawingMLCTHyperlink hlinkClick) {
		this.hlinkClick = hlinkClick;
	}

	public void setHlinkMouseOver(DrawingMLCTHyperlink hlinkMouseOver) {
		this.hlinkMouseOver = hlinkMouseOver;
	}

	public void setI(Boolean i) {
		this.i = i;
	}

	public void setKern(DrawingMLSTTextNonNegativePoint kern) {
		this.kern = kern;
	}

	public void setKumimoji(Boolean kumimoji) {
		this.kumimoji = kumimoji;
	}

	public void setLang(DrawingMLSTTextLanguageID lang) {
		this.lang = lang;
	}

	public void setLatin(DrawingMLCTTextFont latin) {
		this.latin = latin;
	}

	public void setLn(DrawingMLCTLineProperties ln) {
		this.ln = ln;
	}

	public void setNoProof(Boolean noProof) {
		this.noProof = noProof;
	}

	public void setNormalizeH(Boolean normalizeH) {
		this.normalizeH = normalizeH;
	}

	public void setSmtClean(Boolean smtClean) {
		this.smtClean = smtClean;
	}

	public void setSmtId(Integer smtId) {
		this.smtId = smtId;
	}

	public void setSpc(DrawingMLSTTextPoint spc) {
		this.spc = spc;
	}

	public void setStrike(DrawingMLSTTextStrikeType strike) {
		this.strike = strike;
	}

	public void setSym(DrawingMLCTTextFont sym) {
		this.sym = sym;
	}

	public void setSz(DrawingMLSTTextFontSize sz) {
		this.sz = sz;
	}

	public void setU(DrawingMLSTTextUnderlineType u) {
		this.u = u;
	}
}
