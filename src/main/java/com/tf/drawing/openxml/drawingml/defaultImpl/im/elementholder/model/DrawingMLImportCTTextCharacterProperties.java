/*
 * Gathers run-level character formatting read during DrawingML import into a
 * DrawingMLCTTextCharacterProperties model created in the constructor. Attribute setters, such as
 * flags, sizes, spacing, language and underline or strike kinds, write their argument through
 * getImplObject() to that model without checks. Setters for child elements (fonts, fill, effects,
 * outline, highlight colour, hyperlinks, underline groups and the extension list) store nothing
 * themselves. They pass the child holder to the object linker, with this holder as the target and
 * either a name string or null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextCapsType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextLanguageID;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextNonNegativePoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextStrikeType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextUnderlineType;

public class DrawingMLImportCTTextCharacterProperties extends DrawingMLImportThemeObject<DrawingMLCTTextCharacterProperties> implements IDrawingMLImportCTTextCharacterProperties {

	/**
	 * Each holder creates its own model instance, and all the attribute setters below write to it.
	 */
	public DrawingMLImportCTTextCharacterProperties(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
		super(objectFactory, objectLinker);
		implObject = new DrawingMLCTTextCharacterProperties();
	}

	@Override
	public void setAltLang(DrawingMLSTTextLanguageID altLang) {
		getImplObject().setAltLang(altLang);
	}

	/**
	 * Boolean rather than boolean lets null be passed for an absent attribute instead of forcing
	 * false; the same applies to the other flag setters in this class.
	 */
	@Override
	public void setB(Boolean b) {
		getImplObject().setB(b);
	}

	@Override
	public void setBaseline(DrawingMLSTPercentage baseline) {
		getImplObject().setBaseline(baseline);
	}

	@Override
	public void setBmk(String bmk) {
		getImplObject().setBmk(bmk);
	}

	@Override
	public void setCap(DrawingMLSTTextCapsType cap) {
		getImplObject().setCap(cap);
	}

	/**
	 * The four font setters cs, ea, latin and sym take the same IDrawingMLImportCTTextFont type
	 * and differ only in the name string passed to mergeProperties, so that string is the only
	 * value that tells these calls apart.
	 */
	@Override
	public void setCs(IDrawingMLImportCTTextFont cs) {
		getObjectLinker().mergeProperties(this, cs, "cs");
	}

	@Override
	public void setDirty(Boolean dirty) {
		getImplObject().setDirty(dirty);
	}

	/**
	 * Group children such as effects and fill pass null as the name; in this class each of these
	 * holder types has a single setter, so no sibling of the same type shares the call.
	 */
	@Override
	public void setEGEffectProperties(IDrawingMLImportEGEffectProperties egEffectProperties) {
		getObjectLinker().mergeProperties(this, egEffectProperties, null);
	}

	@Override
	public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
		getObjectLinker().mergeProperties(this, egFillProperties, null);
	}

	@Override
	public void setEGTextUnderlineFill(IDrawingMLImportEGTextUnderlineFill egTextUnderlineFill) {
		getObjectLinker().mergeProperties(this, egTextUnderlineFill, null);
	}

	@Override
	public void setEGTextUnderlineLine(IDrawingMLImportEGTextUnderlineLine egTextUnderlineLine) {
		getObjectLinker().mergeProperties(this, egTextUnderlineLine, null);
	}

	@Override
	public void setEa(IDrawingMLImportCTTextFont ea) {
		getObjectLinker().mergeProperties(this, ea, "ea");
	}

	@Override
	public void setErr(Boolean err) {
		getImplObject().setErr(err);
	}

	@Override
	public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
		getObjectLinker().mergeProperties(this, extLst, null);
	}

	/**
	 * Highlight is a colour child, but unlike the hyperlinks it passes null as the name; it is the
	 * only IDrawingMLImportCTColor setter in this class.
	 */
	@Override
	public void setHighlight(IDrawingMLImportCTColor highlight) {
		getObjectLinker().mergeProperties(this, highlight, null);
	}

	/**
	 * Both hyperlink setters share the IDrawingMLImportCTHyperlink type, so the names hlinkClick
	 * and hlinkMouseOver are what separate the two merge calls.
	 */
	@Override
	public void setHlinkClick(IDrawingMLImportCTHyperlink hlinkClick) {
		getObjectLinker().mergeProperties(this, hlinkClick, "hlinkClick");
	}

	@Override
	public void setHlinkMouseOver(IDrawingMLImportCTHyperlink hlinkMouseOver) {
		getObjectLinker().mergeProperties(this, hlinkMouseOver, "hlinkMouseOver");
	}

	@Override
	public void setI(Boolean i) {
		getImplObject().setI(i);
	}

	/**
	 * Kerning, spacing and size each use their own simple type and are passed on without unit
	 * conversion or range checks.
	 */
	@Override
	public void setKern(DrawingMLSTTextNonNegativePoint kern) {
		getImplObject().setKern(kern);
	}

	@Override
	public void setKumimoji(Boolean kumimoji) {
		getImplObject().setKumimoji(kumimoji);
	}

	@Override
	public void setLang(DrawingMLSTTextLanguageID lang) {
		getImplObject().setLang(lang);
	}

	@Override
	public void setLatin(IDrawingMLImportCTTextFont latin) {
		getObjectLinker().mergeProperties(this, latin, "latin");
	}

	@Override
	public void setLn(IDrawingMLImportCTLineProperties ln) {
		getObjectLinker().mergeProperties(this, ln, null);
	}

	@Override
	public void setNoProof(Boolean noProof) {
		getImplObject().setNoProof(noProof);
	}

	@Override
	public void setNormalizeH(Boolean normalizeH) {
		getImplObject().setNormalizeH(normalizeH);
	}

	@Override
	public void setSmtClean(Boolean smtClean) {
		getImplObject().setSmtClean(smtClean);
	}

	/**
	 * Integer lets null stand for an absent attribute, and the value is not range-checked here.
	 */
	@Override
	public void setSmtId(Integer smtId) {
		getImplObject().setSmtId(smtId);
	}

	@Override
	public void setSpc(DrawingMLSTTextPoint spc) {
		getImplObject().setSpc(spc);
	}

	@Override
	public void setStrike(DrawingMLSTTextStrikeType strike) {
		getImplObject().setStrike(strike);
	}

	@Override
	public void setSym(IDrawingMLImportCTTextFont sym) {
		getObjectLinker().mergeProperties(this, sym, "sym");
	}

	@Override
	public void setSz(DrawingMLSTTextFontSize sz) {
		getImplObject().setSz(sz);
	}

	@Override
	public void setU(DrawingMLSTTextUnderlineType u) {
		getImplObject().setU(u);
	}

}
