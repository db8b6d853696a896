package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTEffectStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTFillStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTHyperlink;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTLineStyleList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextFont;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraph;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextParagraphProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextUnderlineFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportEGTextUnderlineLine;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrix;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBlipBullet;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBody;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextField;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextLineBreak;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextListStyle;

/**
 * Links DrawingML import objects to their parent elements.
 */
public class DrawingMLImportElementHolderObjectLinker implements IDrawingMLImportObjectLinker {

    /**
     * Attaches a child of a style matrix to its parent based on the child's import type. The
     * element name is not consulted. If the parent is not the concrete
     * DrawingMLImportCTStyleMatrix, or the child is of any other type, nothing happens and no
     * error is raised, so an unmapped child is simply dropped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrix _parent, IDrawingMLImportObject _object, String _elemName) {
        // The downcast gives access to getImplObject. Any other implementation of the parent
        // interface gets nothing merged.
        if (_parent instanceof DrawingMLImportCTStyleMatrix) {
            DrawingMLImportCTStyleMatrix parentObject = (DrawingMLImportCTStyleMatrix) _parent;
            if (_object instanceof DrawingMLImportCTFillStyleList) {
                DrawingMLImportCTFillStyleList element = (DrawingMLImportCTFillStyleList) _object;
                parentObject.getImplObject().setFillStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTLineStyleList) {
                DrawingMLImportCTLineStyleList element = (DrawingMLImportCTLineStyleList) _object;
                parentObject.getImplObject().setLnStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTEffectStyleList) {
                DrawingMLImportCTEffectStyleList element = (DrawingMLImportCTEffectStyleList) _object;
                parentObject.getImplObject().setEffectStyleLst(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTBackgroundFillStyleList) {
                DrawingMLImportCTBackgroundFillStyleList element = (DrawingMLImportCTBackgroundFillStyleList) _object;
                parentObject.getImplObject().setBgFillStyleLst(element.getImplObject());
            }
        }
    }

    /**
     * Links a color child of a style matrix reference. The branches are tested in order and the
     * first matching instanceof wins. If a concrete color holder is also a
     * DrawingMLImportEGColorChoice, it reaches setEGColorChoice instead of its own setter.
     * Reordering the branches changes which setter such a shared subtype reaches.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTStyleMatrixReference _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTStyleMatrixReference) {
            DrawingMLImportCTStyleMatrixReference parentObject = (DrawingMLImportCTStyleMatrixReference) _parent;
            if (_object instanceof DrawingMLImportEGColorChoice) {
                DrawingMLImportEGColorChoice element = (DrawingMLImportEGColorChoice) _object;
                parentObject.getImplObject().setEGColorChoice(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTScRgbColor) {
                DrawingMLImportCTScRgbColor element = (DrawingMLImportCTScRgbColor)_object;
                parentObject.getImplObject().setScrgbClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSRgbColor) {
                DrawingMLImportCTSRgbColor element = (DrawingMLImportCTSRgbColor)_object;
                parentObject.getImplObject().setSrgbClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTHslColor) {
                DrawingMLImportCTHslColor element = (DrawingMLImportCTHslColor)_object;
                parentObject.getImplObject().setHslClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSystemColor) {
                DrawingMLImportCTSystemColor element = (DrawingMLImportCTSystemColor)_object;
                parentObject.getImplObject().setSysClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTSchemeColor) {
                DrawingMLImportCTSchemeColor element = (DrawingMLImportCTSchemeColor)_object;
                parentObject.getImplObject().setSchemeClr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTPresetColor) {
                DrawingMLImportCTPresetColor element = (DrawingMLImportCTPresetColor)_object;
                parentObject.getImplObject().setPrstClr(element.getImplObject());
            }
        }
    }

    /**
     * Each color transform child goes to addEGColorTransform, one call per child, so several
     * transforms can build up on one system color. Any other child type is dropped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTSystemColor _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTSystemColor) {
            DrawingMLImportCTSystemColor parentObject = (DrawingMLImportCTSystemColor) _parent;
            if (_object instanceof DrawingMLImportEGColorTransform) {
                DrawingMLImportEGColorTransform element = (DrawingMLImportEGColorTransform) _object;
                parentObject.getImplObject().addEGColorTransform(element.getImplObject());
            }
        }
    }

    /**
     * A blip bullet takes only its picture. A DrawingMLImportCTBlip is passed to setBlip, and
     * anything else is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextBlipBullet _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextBlipBullet) {
            DrawingMLImportCTTextBlipBullet parentObject = (DrawingMLImportCTTextBlipBullet) _parent;
            if (_object instanceof DrawingMLImportCTBlip) {
                DrawingMLImportCTBlip element = (DrawingMLImportCTBlip) _object;
                parentObject.getImplObject().setBlip(element.getImplObject());
            }
        }
    }

    /**
     * For a text body, body properties and list style go to single-valued setters, while
     * paragraphs go to addP. The element name is not consulted.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextBody _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextBody) {
            DrawingMLImportCTTextBody parentObject = (DrawingMLImportCTTextBody) _parent;
            if (_object instanceof DrawingMLImportCTTextBodyProperties) {
                DrawingMLImportCTTextBodyProperties element = (DrawingMLImportCTTextBodyProperties) _object;
                parentObject.getImplObject().setBodyPr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextListStyle) {
                DrawingMLImportCTTextListStyle element = (DrawingMLImportCTTextListStyle) _object;
                parentObject.getImplObject().setLstStyle(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextParagraph) {
                DrawingMLImportCTTextParagraph element = (DrawingMLImportCTTextParagraph) _object;
                // addP is called once per paragraph child, so the order of these calls decides the
                // order in which paragraphs reach the body. Callers must deliver paragraphs in
                // document order.
                parentObject.getImplObject().addP(element.getImplObject());
            }
        }
    }

    /**
     * Body properties accept five child kinds, chosen by import type only. The same extension list
     * type is also handled under character properties and list style, each with its own setExtLst.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextBodyProperties _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextBodyProperties) {
            DrawingMLImportCTTextBodyProperties parentObject = (DrawingMLImportCTTextBodyProperties) _parent;
            if (_object instanceof DrawingMLImportCTPresetTextShape) {
                DrawingMLImportCTPresetTextShape element = (DrawingMLImportCTPresetTextShape) _object;
                parentObject.getImplObject().setPrstTxWarp(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextAutofit) {
                DrawingMLImportEGTextAutofit element = (DrawingMLImportEGTextAutofit) _object;
                parentObject.getImplObject().setEGTextAutofit(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTScene3D) {
                DrawingMLImportCTScene3D element = (DrawingMLImportCTScene3D) _object;
                parentObject.getImplObject().setScene3d(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGText3D) {
                DrawingMLImportEGText3D element = (DrawingMLImportEGText3D) _object;
                parentObject.getImplObject().setEGText3D(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element.getImplObject());
            }
        }
    }

    /**
     * Character properties need _elemName because one import type can fill several slots. A text
     * font can be latin, ea, cs or sym, and a hyperlink can be hlinkClick or hlinkMouseOver. For
     * every other child type the name is ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextCharacterProperties _parent, IDrawingMLImportObject _object,
                                String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextCharacterProperties) {
            DrawingMLImportCTTextCharacterProperties parentObject = (DrawingMLImportCTTextCharacterProperties) _parent;
            if (_object instanceof DrawingMLImportCTLineProperties) {
                DrawingMLImportCTLineProperties element = (DrawingMLImportCTLineProperties) _object;
                parentObject.getImplObject().setLn(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGFillProperties) {
                DrawingMLImportEGFillProperties element = (DrawingMLImportEGFillProperties) _object;
                parentObject.getImplObject().setEGFillProperties(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGEffectProperties) {
                DrawingMLImportEGEffectProperties element = (DrawingMLImportEGEffectProperties) _object;
                parentObject.getImplObject().setEGEffectProperties(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTColor) {
                // Every DrawingMLImportCTColor child becomes the highlight, whatever its element
                // name. A second color-typed child under character properties would also land
                // here.
                DrawingMLImportCTColor element = (DrawingMLImportCTColor) _object;
                parentObject.getImplObject().setHighlight(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextUnderlineLine) {
                DrawingMLImportEGTextUnderlineLine element = (DrawingMLImportEGTextUnderlineLine) _object;
                parentObject.getImplObject().setEGTextUnderlineLine(element.getImplObject());
            } else if (_object instanceof DrawingMLImportEGTextUnderlineFill) {
                DrawingMLImportEGTextUnderlineFill element = (DrawingMLImportEGTextUnderlineFill) _object;
                parentObject.getImplObject().setEGTextUnderlineFill(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextFont) {
                DrawingMLImportCTTextFont element = (DrawingMLImportCTTextFont) _object;
                // compareTo(...) == 0 is an exact, case-sensitive match, the same as equals. A
                // prefixed name such as "a:latin" matches no branch and the font is dropped
                // without error. _elemName must be non-null here, or compareTo throws
                // NullPointerException.
                if (_elemName.compareTo("latin") == 0) {
                    parentObject.getImplObject().setLatin(element.getImplObject());
                } else if (_elemName.compareTo("ea") == 0) {
                    parentObject.getImplObject().setEa(element.getImplObject());
                } else if (_elemName.compareTo("cs") == 0) {
                    parentObject.getImplObject().setCs(element.getImplObject());
                } else if (_elemName.compareTo("sym") == 0) {
                    parentObject.getImplObject().setSym(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTHyperlink) {
                DrawingMLImportCTHyperlink element = (DrawingMLImportCTHyperlink) _object;
                // A hyperlink whose element name is neither hlinkClick nor hlinkMouseOver is
                // dropped without error. As with fonts, a null _elemName throws
                // NullPointerException.
                if (_elemName.compareTo("hlinkClick") == 0) {
                    parentObject.getImplObject().setHlinkClick(element.getImplObject());
                } else if (_elemName.compareTo("hlinkMouseOver") == 0) {
                    parentObject.getImplObject().setHlinkMouseOver(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element2 = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element2.getImplObject());
            }
        }
    }

    /**
     * A text field carries both run properties, through setRPr, and paragraph properties, through
     * setPPr. Other children are ignored.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextField _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextField) {
            DrawingMLImportCTTextField parentObject = (DrawingMLImportCTTextField) _parent;
            if (_object instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties element = (DrawingMLImportCTTextCharacterProperties) _object;
                parentObject.getImplObject().setRPr(element.getImplObject());
            } else if (_object instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties element = (DrawingMLImportCTTextParagraphProperties) _object;
                parentObject.getImplObject().setPPr(element.getImplObject());
            }
        }
    }

    /**
     * A line break accepts only run properties, and any other child is dropped.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextLineBreak _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextLineBreak) {
            DrawingMLImportCTTextLineBreak parentObject = (DrawingMLImportCTTextLineBreak) _parent;
            if (_object instanceof DrawingMLImportCTTextCharacterProperties) {
                DrawingMLImportCTTextCharacterProperties element = (DrawingMLImportCTTextCharacterProperties) _object;
                parentObject.getImplObject().setRPr(element.getImplObject());
            }
        }
    }

    /**
     * In a list style, one paragraph-properties type fills ten slots: defPPr plus lvl1pPr through
     * lvl9pPr, chosen by _elemName. An extension list child is matched by type alone.
     */
    @Override
    public void mergeProperties(IDrawingMLImportCTTextListStyle _parent, IDrawingMLImportObject _object, String _elemName) {
        if (_parent instanceof DrawingMLImportCTTextListStyle) {
            DrawingMLImportCTTextListStyle parentObject = (DrawingMLImportCTTextListStyle) _parent;
            if (_object instanceof DrawingMLImportCTTextParagraphProperties) {
                DrawingMLImportCTTextParagraphProperties element = (DrawingMLImportCTTextParagraphProperties) _object;
                // Names are matched exactly and case-sensitively. A null _elemName throws
                // NullPointerException here. Any name outside defPPr and lvl1pPr to lvl9pPr, such
                // as "lvl10pPr", drops the properties without error.
                if (_elemName.compareTo("defPPr") == 0) {
                    parentObject.getImplObject().setDefPPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl1pPr") == 0) {
                    parentObject.getImplObject().setLvl1pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl2pPr") == 0) {
                    parentObject.getImplObject().setLvl2pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl3pPr") == 0) {
                    parentObject.getImplObject().setLvl3pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl4pPr") == 0) {
                    parentObject.getImplObject().setLvl4pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl5pPr") == 0) {
                    parentObject.getImplObject().setLvl5pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl6pPr") == 0) {
                    parentObject.getImplObject().setLvl6pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl7pPr") == 0) {
                    parentObject.getImplObject().setLvl7pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl8pPr") == 0) {
                    parentObject.getImplObject().setLvl8pPr(element.getImplObject());
                } else if (_elemName.compareTo("lvl9pPr") == 0) {
                    parentObject.getImplObject().setLvl9pPr(element.getImplObject());
                }
            } else if (_object instanceof DrawingMLImportCTOfficeArtExtensionList) {
                DrawingMLImportCTOfficeArtExtensionList element2 = (DrawingMLImportCTOfficeArtExtensionList) _object;
                parentObject.getImplObject().setExtLst(element2.getImplObject());
            }
        }
    }

}
