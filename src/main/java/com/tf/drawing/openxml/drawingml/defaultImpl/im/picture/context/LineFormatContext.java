/*
 * Collects line properties from DrawingML in nullable fields, where null means unset. merge layers
 * contexts so that later set values win, and applyProperties writes the set values onto a
 * LineFormat. Head-end fields feed start-arrow settings and tail-end fields feed end-arrow
 * settings. A pattern index switches the line type to 1, and noStroke decides whether the line is
 * stroked.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.LineFormat;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

/**
 * A context representation of line format in DrawingML
 */
public class LineFormatContext {
    private Double width = null;
    private DrawingMLMSOColor color = null;
    private DrawingMLMSOColor secondColor = null;
    /**
     * Once this is set, applyProperties also sets line type 1 on the result.
     */
    private Integer patternIndex = null;
    private Double alpha = null;
    private Integer endCapStyle = null;
    private Integer compoundStyle = null;
    private Integer dashStyle = null;
    private Integer joinStyle = null;
    /**
     * The headEnd fields go to the result's start-arrow setters and the tailEnd fields go to its
     * end-arrow setters.
     */
    private Integer headEndType = null;
    private Integer headEndWidth = null;
    private Integer headEndLength = null;
    private Integer tailEndType = null;
    private Integer tailEndWidth = null;
    private Integer tailEndLength = null;
    /**
     * Only null versus non-null is checked, so a stored false also turns stroking off.
     */
    private Boolean noStroke = null;
    
    public LineFormatContext() {
        
    }
    
    /**
     * Copies each non-null field and leaves the target's value unchanged for null fields. Stroked
     * is the exception: it is always written, and it is true when noStroke is null.
     */
    public void applyProperties(LineFormat result) {
        if (color != null) {
            result.setColor(color);
        }
        if (secondColor != null) {
             result.setSecondColor(secondColor);
        }
        if (patternIndex != null) {
            // With no pattern index, the target keeps its own type; with one, type 1 is forced and
            // the index is stored as the line's image index.
            result.setType(1);
            result.setImageIndex(patternIndex);
        }
        if (width != null) {
            result.setWidth(width);
        }
        if (endCapStyle != null) {
             result.setEndCapStyle(endCapStyle);
        }
        if (compoundStyle != null) {
            result.setCompoundStyle(compoundStyle);
        }
        if (dashStyle != null) {
            result.setDashStyle(dashStyle);
        }
        if (joinStyle != null){
            result.setJoinStyle(joinStyle);
        }
        if (headEndType != null) {
            result.setStartArrowHead(headEndType);
        }
        if (headEndWidth != null) {
            result.setStartArrowWidth(headEndWidth);
        }
        if (headEndLength != null) {
            result.setStartArrowLength(headEndLength);
        }
        if (tailEndType != null) {
            result.setEndArrowHead(tailEndType);
        }
        if (tailEndWidth != null) {
            result.setEndArrowWidth(tailEndWidth);
        }
        if (tailEndLength != null) {
            result.setEndArrowLength(tailEndLength);
        }
        if (alpha != null) {
            result.setOpacity(alpha);
        }
        // Example: merging a context with noStroke false into one with null still ends in
        // setStroked(false).
        if(noStroke != null){
            result.setStroked(false);
        } else {
            result.setStroked(true);
        }
    }
    
    /**
     * Returns null when no dash style has been set.
     */
    public Integer getDashStyle(){
        return this.dashStyle;
    }
    
    public DrawingMLMSOColor getDrawingMLMSOColor() {
        return color;
    }
    
    /**
     * Null here means applyProperties turns stroking on.
     */
    public Boolean getNoStroke(){
        return this.noStroke;
    }
    
    public Integer getPatternIndex() {
        return patternIndex;
    }
  
    /**
     * Builds a new LineFormat on each call with the preserve-default flag on, then writes this
     * context's set fields over it.
     */
    public LineFormat getResultLineFormat() {
        LineFormat lf = new LineFormat();
        lf.setDefaultValuePreserved(true);
        applyProperties(lf);
        return lf;
    }

    public DrawingMLMSOColor getSecondColor() {
        return secondColor;
    }
    
    /**
     * Non-null values in the argument replace this context's values, and nulls never clear a set
     * value. Since the last non-null value wins, merge from lowest to highest priority. Colors are
     * shared by reference.
     */
    public void merge(LineFormatContext lineFormatContext) {
        if (lineFormatContext.color != null) {
            this.setDrawingMLMSOColor(lineFormatContext.color);
        }
        if (lineFormatContext.secondColor != null) {
            this.setSecondColor(lineFormatContext.secondColor);
        }
        if (lineFormatContext.patternIndex != null) {
            this.setPatternIndex(lineFormatContext.patternIndex);
        }
        if (lineFormatContext.width != null) {
            this.setWidth(lineFormatContext.width);
        }
        if (lineFormatContext.endCapStyle != null) {
            this.setEndCapStyle(lineFormatContext.endCapStyle);
        }
        if (lineFormatContext.compoundStyle != null) {
            this.setCompoundStyle(lineFormatContext.compoundStyle);
        }
        if (lineFormatContext.dashStyle != null) {
            this.setDashStyle(lineFormatContext.dashStyle);
        }
        if (lineFormatContext.joinStyle != null){
            this.setJoinStyle(lineFormatContext.joinStyle);
        }
        if (lineFormatContext.headEndType != null) {
            this.setHeadEndType(lineFormatContext.headEndType);
        }
        if (lineFormatContext.headEndWidth != null) {
            this.setHeadEndWidth(lineFormatContext.headEndWidth);
        }
        if (lineFormatContext.headEndLength != null) {
            this.setHeadEndLength(lineFormatContext.headEndLength);
        }
        if (lineFormatContext.tailEndType != null) {
            this.setTailEndType(lineFormatContext.tailEndType);
        }
        if (lineFormatContext.tailEndWidth != null) {
            this.setTailEndWidth(lineFormatContext.tailEndWidth);
        }
        if (lineFormatContext.tailEndLength != null) {
            this.setTailEndLength(lineFormatContext.tailEndLength);
        }
        if (lineFormatContext.alpha != null) {
            this.setAlpha(lineFormatContext.alpha);
        }
        if(lineFormatContext.noStroke != null){
            this.setNoStroke(lineFormatContext.noStroke);
        }
    }
    
    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public void setCompoundStyle(Integer compoundStyle) {
        this.compoundStyle = compoundStyle;
    }
    
    public void setDashStyle(Integer dashStyle){
        this.dashStyle = dashStyle;
    }

    public void setDrawingMLMSOColor(DrawingMLMSOColor color) {
        this.color = color;
    }

    public void setEndCapStyle(Integer endCapStyle) {
        this.endCapStyle = endCapStyle;
    }

    public void setHeadEndLength(Integer headEndLength) {
        this.headEndLength = headEndLength;
    }

    public void setHeadEndType(Integer headEndType) {
        this.headEndType = headEndType;
    }

    public void setHeadEndWidth(Integer headEndWidth) {
        this.headEndWidth = headEndWidth;
    }

    public void setJoinStyle(Integer joinStyle){
        this.joinStyle = joinStyle;
    }
    
    public void setNoStroke(Boolean noStroke){
        this.noStroke = noStroke;
    }
    
    /**
     * Takes a primitive int, so this setter cannot reset the index to null; merge passes the
     * argument's non-null Integer, which is unboxed here.
     */
    public void setPatternIndex(int patternIndex) {
        this.patternIndex = patternIndex;
    }
    
    public void setSecondColor(DrawingMLMSOColor secondColor) {
        this.secondColor = secondColor;
    }
    
    public void setTailEndLength(Integer tailEndLength) {
        this.tailEndLength = tailEndLength;
    }

    public void setTailEndType(Integer tailEndType) {
        this.tailEndType = tailEndType;
    }

    public void setTailEndWidth(Integer tailEndWidth) {
        this.tailEndWidth = tailEndWidth;
    }

    public void setWidth(Double width) {
        this.width = width;
    }
}
