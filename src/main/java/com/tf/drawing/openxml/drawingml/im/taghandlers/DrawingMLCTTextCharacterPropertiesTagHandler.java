/*
 * Builds a text character properties object while a parse walks a run-properties element and its
 * children. start creates the object from the factory and copies each present attribute into it.
 * getNewHandler then hands out one child handler per nested element, and notifyElementEnd stores
 * each finished child's object through the matching setter. Group handlers for fill, effect and
 * the two underline groups are probed by tag and started under a pseudo-name, and that pseudo-name
 * is the tag notifyElementEnd matches to store the group's result. start must run before any child
 * ends, because notifyElementEnd writes into the object start creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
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

import org.xml.sax.Attributes;

public class DrawingMLCTTextCharacterPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextCharacterProperties>{

    public DrawingMLCTTextCharacterPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * One flag per child element or element group; once a flag is set, getNewHandler gives later
     * occurrences of that element or group no handler.
     */
    private boolean isReadLn = false;
    private boolean isRead_EG_FillProperties = false;
    private boolean isRead_EG_EffectProperties = false;
    private boolean isReadHighlight = false;
    private boolean isRead_EG_TextUnderlineLine = false;
    private boolean isRead_EG_TextUnderlineFill = false;
    private boolean isReadLatin = false;
    private boolean isReadEa = false;
    private boolean isReadCs = false;
    private boolean isReadSym = false;
    private boolean isReadHlinkClick = false;
    private boolean isReadHlinkMouseOver = false;
    private boolean isReadExtLst = false;

    @SuppressWarnings("unchecked")
    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {

        // Stays null when no branch matches or when the element was already read, and null is then
        // what the method returns.
        DrawingMLTagHandler handler = null;
        // group handlers own the group element; the returned handler is the matching child
        DrawingMLEGFillPropertiesTagHandler fillHandler;
        DrawingMLEGEffectPropertiesTagHandler effectHandler;
        DrawingMLEGTextUnderlineLineTagHandler underlineLineHandler;
        DrawingMLEGTextUnderlineFillTagHandler underlineFillHandler;

        // Branch order matters: ln is tested first, and each group probe sits ahead of the later
        // name checks, so a tag a group handler accepts never reaches the highlight, font,
        // hyperlink or extLst branches.
        if (tagName.compareTo("ln")==0 && !isReadLn) {
            handler = new DrawingMLCTLinePropertiesTagHandler(this.getFactory());
            ((DrawingMLCTLinePropertiesTagHandler)handler).setParent(this);
            isReadLn = true;
        } else if (!isRead_EG_FillProperties && (handler = (fillHandler = new DrawingMLEGFillPropertiesTagHandler(this.getFactory())).getHandler(tagName)) != null) {
            fillHandler.setParent(this);
            // Starting the group under this pseudo-name, with null attributes, is what lets
            // notifyElementEnd recognise its result as _EG_FillProperties, so the group's start
            // has to cope with null attributes.
            fillHandler.start("_EG_FillProperties", null);
            isRead_EG_FillProperties = true;
        } else if (!isRead_EG_EffectProperties && (handler = (effectHandler = new DrawingMLEGEffectPropertiesTagHandler(this.getFactory())).getHandler(tagName)) != null) {
            effectHandler.setParent(this);
            effectHandler.start("_EG_EffectProperties", null);
            isRead_EG_EffectProperties = true;
        } else if (tagName.compareTo("highlight")==0 && !isReadHighlight) {
            handler = new DrawingMLCTColorTagHandler(this.getFactory());
            ((DrawingMLCTColorTagHandler)handler).setParent(this);
            isReadHighlight = true;
        } else if (!isRead_EG_TextUnderlineLine && (handler = (underlineLineHandler = new DrawingMLEGTextUnderlineLineTagHandler(this.getFactory())).getHandler(tagName)) != null) {
            underlineLineHandler.setParent(this);
            underlineLineHandler.start("_EG_TextUnderlineLine", null);
            isRead_EG_TextUnderlineLine = true;
        } else if (!isRead_EG_TextUnderlineFill && (handler = (underlineFillHandler = new DrawingMLEGTextUnderlineFillTagHandler(this.getFactory())).getHandler(tagName)) != null) {
            underlineFillHandler.setParent(this);
            underlineFillHandler.start("_EG_TextUnderlineFill", null);
            isRead_EG_TextUnderlineFill = true;
        } else if (tagName.compareTo("latin")==0 && !isReadLatin) {
            handler = new DrawingMLCTTextFontTagHandler(this.getFactory());
            ((DrawingMLCTTextFontTagHandler)handler).setParent(this);
            isReadLatin = true;
        } else if (tagName.compareTo("ea")==0 && !isReadEa) {
            handler = new DrawingMLCTTextFontTagHandler(this.getFactory());
            ((DrawingMLCTTextFontTagHandler)handler).setParent(this);
            isReadEa = true;
        } else if (tagName.compareTo("cs")==0 && !isReadCs) {
            handler = new DrawingMLCTTextFontTagHandler(this.getFactory());
            ((DrawingMLCTTextFontTagHandler)handler).setParent(this);
            isReadCs = true;
        } else if (tagName.compareTo("sym")==0 && !isReadSym) {
            handler = new DrawingMLCTTextFontTagHandler(this.getFactory());
            ((DrawingMLCTTextFontTagHandler)handler).setParent(this);
            isReadSym = true;
        } else if (tagName.compareTo("hlinkClick")==0 && !isReadHlinkClick) {
            handler = new DrawingMLCTHyperlinkTagHandler(this.getFactory());
            ((DrawingMLCTHyperlinkTagHandler)handler).setParent(this);
            isReadHlinkClick = true;
        } else if (tagName.compareTo("hlinkMouseOver")==0 && !isReadHlinkMouseOver) {
            handler = new DrawingMLCTHyperlinkTagHandler(this.getFactory());
            ((DrawingMLCTHyperlinkTagHandler)handler).setParent(this);
            isReadHlinkMouseOver = true;
        } else if (tagName.compareTo("extLst")==0 && !isReadExtLst) {
            handler = new DrawingMLCTOfficeArtExtensionListTagHandler(this.getFactory());
            ((DrawingMLCTOfficeArtExtensionListTagHandler)handler).setParent(this);
            isReadExtLst = true;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler childhandler) {
        // Each check is an independent exact match, and the cast assumes the child handler that
        // getNewHandler built for the same name, so a child of another type here would throw
        // ClassCastException.
        if (tagName.compareTo("ln")==0) {
            this.object.setLn((IDrawingMLImportCTLineProperties)childhandler.getObject());
        }
        // Matches the pseudo-name given to the fill group in getNewHandler, not a tag from the
        // document.
        if (tagName.compareTo("_EG_FillProperties")==0) {
            this.object.setEGFillProperties((IDrawingMLImportEGFillProperties)childhandler.getObject());
        }
        if (tagName.compareTo("_EG_EffectProperties")==0) {
            this.object.setEGEffectProperties((IDrawingMLImportEGEffectProperties)childhandler.getObject());
        }
        if (tagName.compareTo("highlight")==0) {
            this.object.setHighlight((IDrawingMLImportCTColor)childhandler.getObject());
        }
        if (tagName.compareTo("_EG_TextUnderlineLine")==0) {
            this.object.setEGTextUnderlineLine((IDrawingMLImportEGTextUnderlineLine)childhandler.getObject());
        }
        if (tagName.compareTo("_EG_TextUnderlineFill")==0) {
            this.object.setEGTextUnderlineFill((IDrawingMLImportEGTextUnderlineFill)childhandler.getObject());
        }
        if (tagName.compareTo("latin")==0) {
            this.object.setLatin((IDrawingMLImportCTTextFont)childhandler.getObject());
        }
        if (tagName.compareTo("ea")==0) {
            this.object.setEa((IDrawingMLImportCTTextFont)childhandler.getObject());
        }
        if (tagName.compareTo("cs")==0) {
            this.object.setCs((IDrawingMLImportCTTextFont)childhandler.getObject());
        }
        if (tagName.compareTo("sym")==0) {
            this.object.setSym((IDrawingMLImportCTTextFont)childhandler.getObject());
        }
        if (tagName.compareTo("hlinkClick")==0) {
            this.object.setHlinkClick((IDrawingMLImportCTHyperlink)childhandler.getObject());
        }
        if (tagName.compareTo("hlinkMouseOver")==0) {
            this.object.setHlinkMouseOver((IDrawingMLImportCTHyperlink)childhandler.getObject());
        }
        if (tagName.compareTo("extLst")==0) {
            this.object.setExtLst((IDrawingMLImportCTOfficeArtExtensionList)childhandler.getObject());
        }
    }

    @Override
    public void start(String localName, Attributes attrs) {
        // The base start runs before the object exists; attrs must be non-null here, since every
        // lookup below dereferences it.
        super.start(localName, attrs);
        // A new object is made on each start; attributes that are absent are never set, leaving
        // whatever the factory's object holds.
        this.object = this.getFactory().createCTTextCharacterProperties();

        // Boolean attributes go through stringToBoolean; languages, sizes, underline and strike
        // types, points, caps and percentages go through the static parsers of the matching
        // simple-type handlers.
        if (attrs.getValue("kumimoji") != null)
            this.object.setKumimoji(stringToBoolean(attrs.getValue("kumimoji")));
        if (attrs.getValue("lang") != null)
            this.object.setLang(DrawingMLSTTextLanguageIDTagHandler.createObjectFromString(attrs.getValue("lang")));
        if (attrs.getValue("altLang") != null)
            this.object.setAltLang(DrawingMLSTTextLanguageIDTagHandler.createObjectFromString(attrs.getValue("altLang")));
        if (attrs.getValue("sz") != null)
            this.object.setSz(DrawingMLSTTextFontSizeTagHandler.createObjectFromString(attrs.getValue("sz")));
        if (attrs.getValue("b") != null)
            this.object.setB(stringToBoolean(attrs.getValue("b")));
        if (attrs.getValue("i") != null)
            this.object.setI(stringToBoolean(attrs.getValue("i")));
        if (attrs.getValue("u") != null)
            this.object.setU(DrawingMLSTTextUnderlineTypeTagHandler.createObjectFromString(attrs.getValue("u")));
        if (attrs.getValue("strike") != null)
            this.object.setStrike(DrawingMLSTTextStrikeTypeTagHandler.createObjectFromString(attrs.getValue("strike")));
        if (attrs.getValue("kern") != null)
            this.object.setKern(DrawingMLSTTextNonNegativePointTagHandler.createObjectFromString(attrs.getValue("kern")));
        if (attrs.getValue("cap") != null)
            this.object.setCap(DrawingMLSTTextCapsTypeTagHandler.createObjectFromString(attrs.getValue("cap")));
        if (attrs.getValue("spc") != null)
            this.object.setSpc(DrawingMLSTTextPointTagHandler.createObjectFromString(attrs.getValue("spc")));
        if (attrs.getValue("normalizeH") != null)
            this.object.setNormalizeH(stringToBoolean(attrs.getValue("normalizeH")));
        if (attrs.getValue("baseline") != null)
            this.object.setBaseline(DrawingMLSTPercentageTagHandler.createObjectFromString(attrs.getValue("baseline")));
        if (attrs.getValue("noProof") != null)
            this.object.setNoProof(stringToBoolean(attrs.getValue("noProof")));
        if (attrs.getValue("dirty") != null)
            this.object.setDirty(stringToBoolean(attrs.getValue("dirty")));
        if (attrs.getValue("err") != null)
            this.object.setErr(stringToBoolean(attrs.getValue("err")));
        if (attrs.getValue("smtClean") != null)
            this.object.setSmtClean(stringToBoolean(attrs.getValue("smtClean")));
        // Parsed with Integer.parseInt, so smtId="12" gives 12, while a non-numeric or
        // out-of-range value throws NumberFormatException out of start.
        if (attrs.getValue("smtId") != null)
            this.object.setSmtId(Integer.parseInt(attrs.getValue("smtId")));
        // bmk is stored as the raw attribute string with no conversion.
        if (attrs.getValue("bmk") != null)
            this.object.setBmk(attrs.getValue("bmk"));
    }
}
