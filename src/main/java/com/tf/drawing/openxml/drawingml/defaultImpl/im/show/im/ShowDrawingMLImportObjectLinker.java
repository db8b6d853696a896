/*
 * Merges parsed child elements into their parent fill objects during presentation import. Each
 * child carries its own FillFormatContext, and each overload copies or folds it into the parent's
 * context. Children nest as alpha effect, then blip, then blip fill, then general fill. Only the
 * blip-fill overload falls back to the picture linker for cases it does not handle. The blip and
 * general fill overloads ignore any other combination, and the sequence-choice overload hands
 * every call to the inherited element-holder linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTGradientFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTPatternFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportCTSolidColorFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.DrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.show.im.model.DrawingMLImportEGFillModeProperties;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipSequenceChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class ShowDrawingMLImportObjectLinker extends DrawingMLImportPictureObjectLinker {

    @Override
    public void mergeProperties(IDrawingMLImportCTBlip parent, IDrawingMLImportObject child, String attribute) {
        // The blip overload has no fallback to the superclass. Any parent or child type not
        // matched here is dropped.
        if (parent instanceof DrawingMLImportCTBlip) {
            DrawingMLImportCTBlip target = (DrawingMLImportCTBlip) parent;

            if (child instanceof DrawingMLImportCTBlipSequenceChoice) {
                DrawingMLImportCTBlipSequenceChoice choice = (DrawingMLImportCTBlipSequenceChoice) child;
                // Only an alpha-modulate-fixed effect inside the choice changes the blip. Any
                // other effect wrapped in a sequence choice leaves the blip's context unchanged.
                if (choice.getImplObject().getObject() instanceof DrawingMLCTAlphaModulateFixedEffect) {
                    DrawingMLCTAlphaModulateFixedEffect alpha = (DrawingMLCTAlphaModulateFixedEffect) choice.getImplObject().getObject();
                    // The amount's float value is stored as the alpha unchanged. The solid-fill
                    // branch below divides by 255 instead.
                    target.getFillFormatContext().setAlpha(Double.valueOf(alpha.getAmt().getValue().getFloatValue()));
                }
            }
        }
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTBlipFillProperties parent, IDrawingMLImportObject child, String attribute) {
        if (parent instanceof DrawingMLImportCTBlipFillProperties) {
            DrawingMLImportCTBlipFillProperties target = (DrawingMLImportCTBlipFillProperties) parent;
            if (child instanceof DrawingMLImportCTBlip) {
                DrawingMLImportCTBlip blip = (DrawingMLImportCTBlip) child;
                target.getFillFormatContext().merge(blip.getFillFormatContext());
                // Returning early keeps a matched child from also going to the superclass
                // overload.
                return;
            }
            if (child instanceof DrawingMLImportEGFillModeProperties) {
                DrawingMLImportEGFillModeProperties prop = (DrawingMLImportEGFillModeProperties) child;
                target.getFillFormatContext().merge(prop.getFillFormatContext());
                return;
            }
        }
        // Children that are not handled above reach the picture linker, such as the source
        // rectangle passed on by setSrcRect. So do parents of another implementation.
        super.mergeProperties(parent, child, attribute);
    }

    @Override
    public void mergeProperties(IDrawingMLImportCTBlipSequenceChoice parent, IDrawingMLImportObject child, String attribute) {
        // Sequence choices are element holders, so their contents are merged by the inherited
        // element-holder linker rather than here.
        elementHolderLinker.mergeProperties(parent, child, attribute);
    }

    @Override
    public void mergeProperties(IDrawingMLImportEGFillProperties parent, IDrawingMLImportObject child, String attribute) {
        if (parent instanceof DrawingMLImportEGFillProperties) {
            DrawingMLImportEGFillProperties target = (DrawingMLImportEGFillProperties) parent;
            if (child instanceof DrawingMLImportCTSolidColorFillProperties) {
                DrawingMLImportCTSolidColorFillProperties prop = (DrawingMLImportCTSolidColorFillProperties) child;
                // The colour comes from the child's resolved MSO colour. For scheme colours that
                // colour is produced by the colour getter given to the factory.
                target.getFillFormatContext().setDrawingMLMSOColor(prop.getMSOColorContext().getResultMSOColor());
                // Alpha is rescaled by dividing by 255. For example, a result alpha of 255 gives
                // 1.0, and 128 gives about 0.502.
                target.getFillFormatContext().setAlpha(prop.getMSOColorContext().getResultAlpha() / 255.0);
            }

            // This chain is separate from the solid-fill check above. Only one gradient, blip or
            // pattern child merges its whole context, and other children add nothing.
            if (child instanceof DrawingMLImportCTGradientFillProperties) {
                DrawingMLImportCTGradientFillProperties prop = (DrawingMLImportCTGradientFillProperties) child;
                target.getFillFormatContext().merge(prop.getFillFormatContext());
            } else if (child instanceof DrawingMLImportCTBlipFillProperties) {
                DrawingMLImportCTBlipFillProperties prop = (DrawingMLImportCTBlipFillProperties) child;
                target.getFillFormatContext().merge(prop.getFillFormatContext());
            } else if (child instanceof DrawingMLImportCTPatternFillProperties) {
                DrawingMLImportCTPatternFillProperties prop = (DrawingMLImportCTPatternFillProperties) child;
                target.getFillFormatContext().merge(prop.getFillFormatContext());
            }
        }
    }
}
