/*
 * Fills a VML StyleAttribute from a shape's bounds, its Word position and extra formats, and its
 * text format. initStyleAttribute is the only entry point. It resolves default formats, then runs
 * the size, position, coordinate, relative-coordinate, distance, z-order and wrap steps on the
 * same attribute object. Group children get int width, height, left and top, while top-level
 * shapes get width, height and margins passed through Converter.convert.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.awt.Rectangle;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.drawing.vml.model.StyleAttribute;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.util.Converter;

public class WriteStyleAttribute {
    
    private static void initEtc(IShape shape, StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt) {
        // Shapes behind text get z-index -1. Other shapes get their one-based index in the
        // container's shape list, so the first shape gets 1 and later shapes stack above it; a
        // shape missing from the list would get 0.
        if (eFmt.isBelowText()) {
            attr.setZ_index(-1);
        } else {
            attr.setZ_index(shape.getContainer().getShapeList().indexOf(shape) + 1);
        }
    }
    
    //style="width:151.65pt;height:83.4pt"
    private static void initSize(IShape shape, StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt){
        Rectangle bounds = WriteVmlUtil.getBounds(shape);
        
        // Children keep raw bound values truncated to int, e.g. a width of 151.9 becomes 151.
        // Top-level shapes instead fill the point fields through Converter.convert.
        if(shape.isChild()){
            
            float w = (float)bounds.getWidth();
            float h = (float)bounds.getHeight();
            attr.setWidth((int)w);
            attr.setHeight((int)h);
            
        }else{
            
            float w = (float)bounds.getWidth();
            float h = (float)bounds.getHeight();
            
            attr.setWidthPoint(Converter.convert(0,w,2));
            attr.setHeightPoint(Converter.convert(0,h,2));
            
        }
    }
    
    public static void initStyleAttribute(IShape shape, StyleAttribute attr) {
        PositionFormat pFmt= (PositionFormat)shape.get(WordDrawingConstants.MSO_POSITION); 
        // A missing or constant-flagged format is replaced by a fresh default, so the later steps
        // never see null or use the constant-flagged instance.
        pFmt = (pFmt == null||pFmt.isConstant())?  new PositionFormat() : pFmt;
        ExtraFormat eFmt= (ExtraFormat)shape.get(WordDrawingConstants.EXTRA_ATTRI);
        eFmt = (eFmt == null||eFmt.isConstant())?  new ExtraFormat() : eFmt;
        TextFormat tFmt = shape.getTextFormat();
        eFmt = (eFmt == null||eFmt.isConstant())?  new ExtraFormat() : eFmt;

        initSize(shape, attr, pFmt, eFmt);
        initStyle_Position(attr, pFmt, eFmt);
        initStyle_Coordinates(shape, attr, pFmt, eFmt);
        initStyle_CoordinatesRel(attr, pFmt, eFmt);
        initStyle_Distances(attr, pFmt, eFmt);
        initEtc(shape, attr, pFmt, eFmt);
        
        initStyle_Wrap(attr,tFmt);
    }

    //<v:rect id=\"_x0000_s1036\" style=\"position:absolute;margin-left:29.55pt;margin-top:12pt;" +
    //"width:151.65pt;height:83.4pt;z-index:251544064\" />
    private static void initStyle_Coordinates(IShape shape, StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt){
        Rectangle bounds = WriteVmlUtil.getBounds(shape);
        // Children set left and top as truncated ints, while top-level shapes set margin-left and
        // margin-top through Converter.convert.
        if(shape.isChild()){
            
            float l = (float)bounds.getX();
            float t = (float)bounds.getY();
            attr.setLeft((int)l);
            attr.setTop((int)t);
            
        }else{
            
            float l = (float)bounds.getX();
            float t = (float)bounds.getY();
            attr.setMargin_Left(Converter.convert(0,l,2));
            attr.setMargin_Top(Converter.convert(0,t,2));
            
        }
        
        // Horizontal codes 0 to 5 map to absolute, left, center, right, inside and outside. Any
        // other code leaves mso-position-horizontal unset.
        switch(pFmt.getPosHorz()){
        	case 0:
        		attr.setMSO_Position_Horizontal("absolute");
        		break;
        	case 1:
        		attr.setMSO_Position_Horizontal("left");
        		break;
        	case 2:
        		attr.setMSO_Position_Horizontal("center");
        		break;
        	case 3:
        		attr.setMSO_Position_Horizontal("right");
        		break;
        	case 4:
        		attr.setMSO_Position_Horizontal("inside");
        		break;
        	case 5:
        		attr.setMSO_Position_Horizontal("outside");
        }
        
        // Vertical codes 0 to 5 map to absolute, top, center, bottom, inside and outside. Other
        // codes leave the attribute unset.
        switch(pFmt.getPosVert()){
        	case 0:
        		attr.setMSO_Position_Vertical("absolute");
        		break;
        	case 1:
        		attr.setMSO_Position_Vertical("top");
        		break;
        	case 2:
        		attr.setMSO_Position_Vertical("center");
        		break;
        	case 3:
        		attr.setMSO_Position_Vertical("bottom");
        		break;
        	case 4:
        		attr.setMSO_Position_Vertical("inside");
        		break;
        	case 5:
        		attr.setMSO_Position_Vertical("outside");
        		break;
        }
    }

    private static void initStyle_CoordinatesRel(StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt){
	    // Only codes 0, 1 and 3 are written: horizontal gives margin, page and char, and vertical
	    // gives margin, page and line. Code 2 and any other code leave the relative attributes
	    // unset.
	    switch(pFmt.getPosHorzRelative()) {
	    	case 0:
	    		attr.setMSO_Position_Horizontal_Relative("margin");
	    		break;
	    	case 1:
	    		attr.setMSO_Position_Horizontal_Relative("page");
	    		break;
	    	case 3:
	    		attr.setMSO_Position_Horizontal_Relative("char");
	    		break;	
	    }
	    
	    switch(pFmt.getPosVertRelative()) {
	    	case 0:
	    		attr.setMSO_Position_Vertical_Relative("margin");
	    		break;
	    	case 1:
	    		attr.setMSO_Position_Vertical_Relative("page");
	    		break;
	    	case 3:
	    		attr.setMSO_Position_Vertical_Relative("line");
	    		break;
	    }
		
    }
    
    /**
     * The body is empty, so this step sets no distance attributes.
     */
    private static void initStyle_Distances(StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt){
        
    }
    
    private static void initStyle_Position(StyleAttribute attr, PositionFormat pFmt, ExtraFormat eFmt){
        // position is only ever set to absolute, and only when the flag is on. Otherwise it keeps
        // the value the StyleAttribute already holds.
        if(eFmt.isPositionAbsolute()){
        	attr.setPosition("absolute");
        }
    }
    
    /**
     * Only wrap mode 2 writes mso-wrap-style none. Mode -1 and every other mode leave the
     * attribute untouched.
     */
    private static void initStyle_Wrap(StyleAttribute attr,TextFormat tFmt){
    	if(tFmt.getWrapMode()==-1)
    		return;
    	else if(tFmt.getWrapMode()==2)
    		attr.setMSO_Wrap_Style("none");
    }
}
