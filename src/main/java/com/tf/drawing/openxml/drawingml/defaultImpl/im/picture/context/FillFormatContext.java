/*
 * Collects fill properties read from DrawingML in nullable fields, where null means unset, then
 * writes them onto a FillFormat. Contexts are layered with merge so that set values of a later
 * context replace earlier ones, and getResultFillFormat builds a new FillFormat from the merged
 * state. While writing, a raw gradient angle is reduced to one of four angles plus a focus, and a
 * tile rectangle can then move that focus to 50 or -50.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.GradientFormatConvertor;

/**
 * A surrogate representation for FillFormat during the DrawingML processing
 */
public class FillFormatContext {
    private Integer fillType = null;
    private Double alpha = null;
    private DrawingMLMSOColor fillColor = null;
    private DrawingMLMSOColor secondColor = null;
    private Double secondAlpha = null;
    private GradientColorElement[] gradClrs = null;
    private Double gradientAngle = null;
    private RatioBounds gradientFillToRect = null;
    private Integer imageIndex = null;
    /**
     * Only whether this is null matters in applyProperties; a stored false still turns filling
     * off.
     */
    private Boolean noFill = null;
    
    /**
     * Used for the focus only when gradientFillToRect is null; its right and bottom are read as
     * distances from the far edge after they are flipped.
     */
    private RatioBounds tileRect = null;
    
    /**
     * The half range is [0.4, 0.6): 0.4 and 0.5 pass, 0.6 does not.
     */
    private boolean isHalfRange(double doubleValue) {
        return doubleValue >= 0.4 && doubleValue < 0.6;
    }
    
    public FillFormatContext() {
        
    }
    
    /**
     * Order matters: gradient colors set focus 100, a gradient angle then replaces it, and the
     * tile rectangle step may replace it again after reading the angle already on result, which is
     * either the converted angle or whatever result held before.
     */
    public void applyProperties(FillFormat result) {
        if (fillColor != null) {
            result.setColor(fillColor);
        }
        if (secondColor != null) {
            result.setSecondColor(secondColor);
        }
        if (imageIndex != null) {
            result.setImageIndex(imageIndex);
        }
        if (fillType != null) {
            result.setType(fillType);
        }
        if (gradClrs != null) {
            result.setGradientColors(gradClrs);
            result.setGradientFocus(100); // This is set a default way
        }
        if (gradientAngle != null) {
            // Focus and angle both come from the same raw angle; for example, 270 gives focus 0
            // and angle 0.
            result.setGradientFocus(GradientFormatConvertor.convertGradientFocus(gradientAngle));
            result.setGradientAngle(GradientFormatConvertor.convertGradientAngle(gradientAngle));
        }
        // When a fill-to rectangle is set, it becomes the focus bounds and the tile rectangle is
        // ignored.
        if (gradientFillToRect != null) {
            result.setFocusBounds(gradientFillToRect);
        } else if (tileRect != null) {  // if we have the tileRect, we have to do some conversion 
            // This flips bottom and right of a copy of the shared RatioBounds for the checks below:
            // a bottom of 0.7 becomes 0.3. The shared object is left as it is.
            RatioBounds tileRect = (RatioBounds) this.tileRect.clone();
            tileRect.setBottom(1 - tileRect.getBottom());
            tileRect.setRight(1 - tileRect.getRight());
            
            // Example for angle 0: top 0.1 and stored bottom 0.5 give a flipped bottom of 0.5.
            // Both are above 0, the bottom is in the half range and the top is below 0.25, so the
            // focus becomes 50.
            if (result.getGradientAngle() == 0) {
                // The logic to handle the focus.
                if (tileRect.getBottom() > 0 && tileRect.getTop() > 0) {
                    if (isHalfRange(tileRect.getBottom()) && tileRect.getTop() < 0.25) {
                        result.setGradientFocus(50);
                    } else if (isHalfRange(tileRect.getTop()) && tileRect.getBottom() < 0.25) {
                        result.setGradientFocus(-50);
                    }
                } else {
                    // Reached when the top or the flipped bottom is 0 or less; then only the
                    // half-range test decides, and the bottom takes priority over the top.
                    if (isHalfRange(tileRect.getBottom())) {
                        result.setGradientFocus(50);
                    } else if (isHalfRange(tileRect.getTop())) {
                        result.setGradientFocus(-50);
                    }
                }
            } else if (result.getGradientAngle() == -90) {
                // The logic to handle the focus.
                if (tileRect.getLeft() > 0 && tileRect.getRight() > 0) {
                    // Angle -90 uses the same rules as angle 0, with left in place of the flipped
                    // bottom and the flipped right in place of the top.
                    if (isHalfRange(tileRect.getLeft()) && tileRect.getRight() < 0.25) {
                        result.setGradientFocus(50);
                    } else if (isHalfRange(tileRect.getRight()) && tileRect.getLeft() < 0.25) {
                        result.setGradientFocus(-50);
                    }
                } else {
                    if (isHalfRange(tileRect.getLeft())) {
                        result.setGradientFocus(50);
                    } else if (isHalfRange(tileRect.getRight())) {
                        result.setGradientFocus(-50);
                    }
                }
            } else if (result.getGradientAngle() == -45) {
                // Diagonal angles need both sides in the half range. For -45, bottom with left
                // gives 50 and top with right gives -50; if neither pair matches, the earlier
                // focus stays.
                if (isHalfRange(tileRect.getBottom()) && isHalfRange(tileRect.getLeft())) {
                    result.setGradientFocus(50);
                } else if (isHalfRange(tileRect.getTop()) && isHalfRange(tileRect.getRight())) {
                    result.setGradientFocus(-50);
                }
            } else if (result.getGradientAngle() == -135) {
                // For -135, top with left gives 50 and bottom with right gives -50.
                if (isHalfRange(tileRect.getTop()) && isHalfRange(tileRect.getLeft())) {
                    result.setGradientFocus(50);
                } else if (isHalfRange(tileRect.getBottom()) && isHalfRange(tileRect.getRight())) {
                    result.setGradientFocus(-50);
                }
            }
        }
        if (alpha != null) {
            result.setOpacity(alpha);
        }
        if (secondAlpha != null) {
            result.setSecondOpacity(secondAlpha);
        }
        // A non-null noFill, even false, marks the result unfilled; otherwise filled is set to
        // true, replacing whatever the target held.
        if (noFill != null) {
            result.setFilled(false);
        } else {
            result.setFilled(true);
        }
    }
    
    public DrawingMLMSOColor getDrawingMLMSOColor() {
        return fillColor;
    }
    
    public Integer getFillType() {
        return fillType;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public GradientColorElement[] getGradientColorElements() {
        return gradClrs;
    }

    public RatioBounds getGradientFillToRect() {
        return gradientFillToRect;
    }

    public Integer getImageIndex() {
        return imageIndex;
    }

    /**
     * Each call builds a new FillFormat, but colors, bounds and gradient arrays are handed over by
     * reference.
     */
    public FillFormat getResultFillFormat() {
        FillFormat ff = new FillFormat();
        ff.setDefaultValuePreserved(true);
        applyProperties(ff);
        return ff;
    }
    
    public DrawingMLMSOColor getSecondColor() {
        return secondColor;
    }
    
    /**
     * Set values in the argument overwrite this context's values, and nulls never clear them.
     * tileRect is shared by reference.
     */
    public void merge(FillFormatContext fillFormatContext) {
        if (fillFormatContext.fillColor != null) {
            this.setDrawingMLMSOColor(fillFormatContext.fillColor);
        }
        if (fillFormatContext.secondColor != null) {
            this.setSecondColor(fillFormatContext.secondColor);
        }
        if (fillFormatContext.imageIndex != null) {
            this.setImageIndex(fillFormatContext.imageIndex);
        }
        if (fillFormatContext.fillType != null) {
            this.setFillType(fillFormatContext.fillType);
        }
        if (fillFormatContext.gradClrs != null) {
            this.setGradientColorElements(fillFormatContext.gradClrs);
        }
        if (fillFormatContext.gradientAngle != null) {
            this.setGradientAngle(fillFormatContext.gradientAngle);
        }
        if (fillFormatContext.gradientFillToRect != null) {
            this.setGradientFillToRect(fillFormatContext.gradientFillToRect);
        }
        if (fillFormatContext.tileRect != null) {
            this.setTileRect(fillFormatContext.tileRect);
        }
        if (fillFormatContext.alpha != null) {
            this.setAlpha(fillFormatContext.alpha);
        }
        if (fillFormatContext.secondAlpha != null) {
            this.setSecondAlpha(fillFormatContext.secondAlpha);
        }
        if (fillFormatContext.noFill != null) {
            this.setNoFill(fillFormatContext.noFill);
        }
    }
    
    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public void setDrawingMLMSOColor(DrawingMLMSOColor fillColor) {
        this.fillColor = fillColor;
    }
    
    public void setFillType(Integer fillType) {
        this.fillType = fillType;
    }

    /**
     * Stores the raw DrawingML angle; it is converted only in applyProperties.
     */
    public void setGradientAngle(Double angle) {
        gradientAngle = angle;
    }
    
    public void setGradientColorElements(GradientColorElement[] gradClrs) {
        this.gradClrs = gradClrs;
    }

    public void setGradientFillToRect(RatioBounds gradientFillToRect) {
        this.gradientFillToRect = gradientFillToRect;
    }

    public void setImageIndex(Integer imageIndex) {
        this.imageIndex = imageIndex;
    }
    
    public void setNoFill(Boolean noFill) {
        this.noFill = noFill;
    }
    
    public void setSecondAlpha(Double secondAlpha) {
        this.secondAlpha = secondAlpha;
    }

    public void setSecondColor(DrawingMLMSOColor secondColor) {
        this.secondColor = secondColor;
    }

    /**
     * Kept by reference; applyProperties flips a clone, so this object is not altered there.
     */
    public void setTileRect(RatioBounds tileRect) {
        this.tileRect = tileRect;
    }
}
