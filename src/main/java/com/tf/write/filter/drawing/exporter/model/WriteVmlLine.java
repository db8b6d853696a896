package com.tf.write.filter.drawing.exporter.model;

import com.tf.awt.Rectangle;
import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.Stroke;
import com.tf.drawing.vml.model.StyleAttribute;
import com.tf.drawing.vml.model.VmlLine;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.write.util.Converter;

public class WriteVmlLine extends VmlLine{

    private WriteClientElement clientElement;

    public WriteVmlLine(IShape shape){
        super(shape);
        clientElement = new WriteClientElement(shape);
        initAttributes();
        initElement();
    }
    
    /**
     * Children write the raw endpoint numbers. Top-level lines pass each coordinate through
     * Converter.convert and append pt to each one, giving from="Xpt,Ypt" to="Xpt,Ypt".
     */
    private String getFromToAttribute(){
        
        StringBuffer result = new StringBuffer();
        if(shape.isChild()){
		    result.append("from=\"" + super.getFromX() + "," + super.getFromY() + "\" ");
		 	result.append("to=\"" + super.getToX() + "," + super.getToY()+ "\"");
        }else{
            float l_fromx, l_fromy, l_tox, l_toy;
            l_fromx = super.getFromX();
            l_fromy = super.getFromY();
            l_tox = super.getToX();
            l_toy = super.getToY();
            
            l_fromx = Converter.convert(0,l_fromx,2);
            l_fromy = Converter.convert(0,l_fromy,2);
            l_tox = Converter.convert(0,l_tox,2);
            l_toy = Converter.convert(0,l_toy,2);
            
		    result.append("from=\"" + l_fromx + "pt," + l_fromy + "pt\" ");
            result.append("to=\"" + l_tox + "pt," + l_toy+ "pt\"");
        }
        
        return result.toString();
    }

    private void initAttributes(){
        initStyle();
        initFromTo();
    }
    
    private void initElement(){
        
        int index = VmlConvertUtil.getShapeImageIdx(shape);
        // Each of the three image indices is applied only when VmlConvertUtil returns something
        // other than -1. The image data and stroke are changed only when they are non-null.
        if(index != -1){
            ImageData data = super.getImageData();
            if(data != null){
                data.setSrc(WriteVmlUtil.getImageSrcName(index));
            }
        }
        
        index = VmlConvertUtil.getFillImageIdx(shape);
        if(index != -1){
            super.getFill().setSrc(WriteVmlUtil.getImageSrcName(index));
        }
        
        index = VmlConvertUtil.getLineImageIdx(shape);
        if(index != -1){
            Stroke stroke = super.getStroke();
            if(stroke != null){
                stroke.setSrc(WriteVmlUtil.getImageSrcName(index));
            }
        }
    }
    
    private void initFromTo(){
        Rectangle bounds = WriteVmlUtil.getBounds(shape);
        // Endpoints run from the top-left to the bottom-right corner of the bounds. For example, x
        // 10, y 20, width 30 and height 40 give from (10,20) and to (40,60). With null bounds the
        // endpoints are left unchanged.
        if(bounds!=null){
            
            float x = (float)bounds.getX();
            float y = (float)bounds.getY();
            float w = (float)bounds.getWidth();
            float h = (float)bounds.getHeight();
            
            super.setFromX(x);
            super.setFromY(y);
            super.setToX(x+w);
            super.setToY(h+y);
            
        }
    }
    
    private void initStyle(){
        StyleAttribute attr =  getStyleAttr();
        WriteStyleAttribute.initStyleAttribute(shape,attr);
        
        // After the shared style is built, position and size are overwritten with 0 and 100. This
        // means the shape's bounds reach the line only through the from and to values.
        attr.setTop(0);
        attr.setLeft(0);
        attr.setMargin_Top(0);
        attr.setMargin_Left(0);
        attr.setWidth(100);
        attr.setHeight(100);
        attr.setWidthPoint(100);
        attr.setHeightPoint(100);
        
    }
    
    
    @Override
    protected String getClientAttribute() {
        return getFromToAttribute();
    }

    @Override
    protected String getClientElement() {
        return clientElement.toVML();
    }
    
    @Override
    public String toString(){
        // Returns null rather than a text form of the line.
        return null;
    }

}
