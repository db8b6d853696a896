package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.GradientColorElement;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;

/**
 * Implementation of CT_StyleMatrixReference.
 */
public class DrawingMLImportCTStyleMatrixReference extends
        com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTStyleMatrixReference
{
    // need a MSOColorContext to represent the color and alpha
    private MSOColorContext msoColorContext = null;

    /**
     * Constructor with the same params as the base class constructor.
     */
    public DrawingMLImportCTStyleMatrixReference(DrawingMLImportPictureObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker)
    {
        super(objectFactory, objectLinker);
        msoColorContext = objectFactory.createMSOColorContext();
    }

    /**
     * this class contains a reference to a drawingml style in the theme,
     * the colors of that style are resolved against the color of msoColorContext.
     */
    public FillFormatContext getFillFormatContext()
    {
        FillFormatContext retVal = null;

        // Returns null without a theme or for index 0, which this code treats as the null style.
        if (getObjectFactory().getDrawingMLTheme() != null && getImplObject().getIdx().getValue() != 0)
        { // only for non nullstyle
            retVal =  new FillFormatContext();
            retVal.merge(getObjectFactory().getDrawingMLTheme().getFillStyle(getImplObject().getIdx().getValue()));

            // apply this color, so we don't have to change FillFormatContext
            if (retVal.getDrawingMLMSOColor() != null) // resolve the MSOColor
            {
                // Theme colors are resolved against this reference's color. Alpha goes from 0..255
                // to 0.0..1.0, for example 128 / 255 = 0.502.
                retVal.setDrawingMLMSOColor(retVal.getDrawingMLMSOColor().generateMSOColor(getMSOColorContext().getResultMSOColor()));
                retVal.setAlpha((double) getMSOColorContext().getResultAlpha() / 255d);
            }
            
            // resolve the GradientColors
            if(retVal.getGradientColorElements() != null){
                // Entries are replaced in the array returned by getGradientColorElements. Each
                // stop keeps its position.
                GradientColorElement[] gradientColorElements = retVal.getGradientColorElements();
                
                for (int i = 0; i < gradientColorElements.length; i++) {
                    DrawingMLMSOColor drawingMLMSOColor = null;
                    
                    // When the result is not fully opaque, the stop color is rebuilt from the
                    // input color. The alpha operation is merged into the color operation so the
                    // stop carries the alpha.
                    if(getMSOColorContext().getResultAlpha() != 255){
                        // change alpha
                        drawingMLMSOColor = new DrawingMLMSOColor(getMSOColorContext().getInputColor());
                        GroupColorOperation groupColorOperation = getMSOColorContext().getColorOperation();
                        groupColorOperation.merge(getMSOColorContext().getAlphaOperation());
                        drawingMLMSOColor.setColorOperation(groupColorOperation);
                        
                    }else{
                        drawingMLMSOColor = getMSOColorContext().getResultMSOColor();
                    }
                    
                    // resolve MSOColor
                    DrawingMLMSOColor mSOColor = ((DrawingMLMSOColor) gradientColorElements[i].getColor()).generateMSOColor(drawingMLMSOColor);
                    
                    gradientColorElements[i] = new GradientColorElement(mSOColor, gradientColorElements[i].getPostion());
                }
            }
        }

        return retVal;
    }

    /**
     * this class contains a reference to a drawingml style in the theme,
     * the colors of that style are resolved against the color of msoColorContext.
     */
    public LineFormatContext getLineFormatContext()
    {
        LineFormatContext retVal = null;

        if (getObjectFactory().getDrawingMLTheme() != null && getImplObject().getIdx().getValue() != 0)
        { // only for non nullstyle
            retVal =  new LineFormatContext();
            retVal.merge(getObjectFactory().getDrawingMLTheme().getLineStyle(getImplObject().getIdx().getValue()));

            // apply this color, so we don't have to change LineFormatContext
            if (retVal.getDrawingMLMSOColor() != null && retVal.getDrawingMLMSOColor().getType() == -1) // resolve the DrawingMLColor within the MSOColor
            {
                retVal.setDrawingMLMSOColor(retVal.getDrawingMLMSOColor().generateMSOColor(getMSOColorContext().getResultMSOColor()));
                retVal.setAlpha((double) getMSOColorContext().getResultAlpha() / 255d);
            }
        }

        return retVal;
    }

    /**
     * return the msoColorContext for this reference.
     * @return The result msoColorContext.
     */
    public MSOColorContext getMSOColorContext()
    {
        return msoColorContext;
    }

    /**
     * this class contains a reference to a drawingml style in the theme,
     * the colors of that style are resolved against the color of msoColorContext.
     */
    public ShadowFormatContext getShadowFormatContext()
    {
        // Unlike fill and line, this also returns null when the theme has no effect style at the
        // index.
        if (getObjectFactory().getDrawingMLTheme() == null)
        {
            return null;
        }

        // get the value from theme
        int idx = getImplObject().getIdx().getValue();
        if (idx == 0 || getObjectFactory().getDrawingMLTheme().getEffectStyle(idx) == null)
        {
            return null;
        }

        ShadowFormatContext retVal = new ShadowFormatContext();
        retVal.merge(getObjectFactory().getDrawingMLTheme().getEffectStyle(idx));

        if (retVal.getDrawingMLMSOColor() != null) // resolve the MSOColor within the drawingmlcolor
        {
            retVal.setDrawingMLMSOColor(retVal.getDrawingMLMSOColor().generateMSOColor(getMSOColorContext().getResultMSOColor()));
            retVal.setAlpha((double) getMSOColorContext().getResultAlpha() / 255d);
        }

        return retVal;
    }

    /**
     * Set the msoColorContext for this reference.
     * 
     * @param msoColorContext - MSOColorContext to set for the reference.
     */
    public void setMSOColorContext(MSOColorContext msoColorContext)
    {
        // The getters read the context when they are called, so it must be set before they run.
        this.msoColorContext = msoColorContext;
    }
}
