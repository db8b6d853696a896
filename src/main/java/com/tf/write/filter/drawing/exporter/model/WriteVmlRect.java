/*
 * Builds a VML rectangle with Word style, client markup and image sources in the same way as the
 * oval, and adds an allowincell flag. The constructor creates the client element first, then sets
 * the style, the allowincell value and the three image sources.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.IShape;
import com.tf.drawing.vml.model.ImageData;
import com.tf.drawing.vml.model.Stroke;
import com.tf.drawing.vml.model.VmlRect;
import com.tf.drawing.vml.util.VmlConvertUtil;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordDrawingConstants;

public class WriteVmlRect extends VmlRect{

    private WriteClientElement clientElement;

    public WriteVmlRect(IShape shape){
        super(shape);

        clientElement = new WriteClientElement(shape);

        initAttributes();
        initElement();
    }

    private void initAllowincell(){
        ExtraFormat extra = (ExtraFormat)shape.get(WordDrawingConstants.EXTRA_ATTRI);
        extra = extra==null ? new ExtraFormat() : extra;

        // allowincell is set only when the wrap type is not 0; a missing ExtraFormat uses the
        // default format's wrap type. The value then comes from the PositionFormat, or from a
        // fresh default when that format is missing or constant-flagged.
        if(extra.getWrapType()!=0){
            PositionFormat position = (PositionFormat)shape.get(WordDrawingConstants.MSO_POSITION);
            position = (position == null||position.isConstant()) ? new PositionFormat() : position;
            super.setAllowincell(position.isAllowincell());
        }
    }

    private void initAttributes(){
        initStyle();
        initAllowincell();
    }

    private void initElement(){
        int shapeImageIdx = VmlConvertUtil.getShapeImageIdx(shape);
        if(shapeImageIdx != -1){
            ImageData data = super.getImageData();
            if(data != null){
                data.setSrc(WriteVmlUtil.getImageSrcName(shapeImageIdx));
            }
        }
        
        int index = VmlConvertUtil.getFillImageIdx(shape);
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

    private void initStyle(){
        WriteStyleAttribute.initStyleAttribute(shape,getStyleAttr());
    }

    @Override
    protected String getClientAttribute() {
        // Adds no client attribute, unlike the from and to values that WriteVmlLine adds.
        return null;
    }

    @Override
    protected String getClientElement() {
        return clientElement.toVML();
    }
}
