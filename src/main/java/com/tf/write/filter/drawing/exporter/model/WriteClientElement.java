/*
 * Builds the Word-specific child markup of a VML shape from the shape's ExtraFormat and its client
 * text box property. The constructor reads the wrap type, anchor lock flag and text box string
 * once. toVML then concatenates a w10:wrap element, an optional w10:anchorlock element and the raw
 * text box markup, in that order.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.IShape;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordDrawingConstants;

public class WriteClientElement {
    private boolean isAnchorLock;
    private String wrapType;
    private String textBoxString; 

    public WriteClientElement(IShape shape){
        
        // A shape without EXTRA_ATTRI gets a default ExtraFormat, so its wrap type and anchor lock
        // come from that default.
        ExtraFormat extra = (ExtraFormat)shape.get(WordDrawingConstants.EXTRA_ATTRI);
        extra = extra == null ? new ExtraFormat(): extra;
        
        String wt_string = null;
        // Wrap codes 1, 2, 5 and 6 map to square, tight, through and topandbottom. Every other
        // code, including 0, gives none.
        switch(extra.getWrapType()){
            case 6:
                wt_string = "topandbottom";
                break;
            case 2:
                wt_string = "tight";
                break;
            case 5:
                wt_string = "through";
                break;
            case 1:
                wt_string = "square";
                break;
            default:
                wt_string = "none";
        }
        setWrapType(wt_string);
        setAnchorLock(extra.isAnchorlock());
        setTextBoxString((String)shape.getAdditionalProperty(IShape.CLIENT_TEXTBOX));
                
    }
    
    private String getAnchorLockElement(){
        // Yields an empty string when the lock is off, so toVML leaves the element out.
        return isAnchorLock()==false?"":new StringBuffer().append("<w10:anchorlock ").append("/>").toString();
    }
    
    private String getTextBoxElement(){
        return textBoxString==null? "": this.textBoxString;
    }
    
    private String getWrapTypeElement(){
        StringBuffer sb = new StringBuffer();
        sb.append("<w10:wrap ");
        if(wrapType!=null){
            // The constructor's mapping never leaves wrapType null, so the type attribute is
            // written unless setWrapType(null) is called later.
            sb.append("type=\"" + getWrapType() + "\"");
        }
        sb.append("/>");
        
        return sb.toString();
    }
    
    public String getWrapType() {
        return wrapType;
    }
    
    public boolean isAnchorLock() {
        return isAnchorLock;
    }
    
    public void setAnchorLock(boolean isAnchorLock) {
        this.isAnchorLock = isAnchorLock;
    }
    
    public void setTextBoxString(String textBoxString) {
        this.textBoxString = textBoxString;
    }
    
    public void setWrapType(String wrapType) {
        this.wrapType = wrapType;
    }

    public String toVML(){
        return getWrapTypeElement() + getAnchorLockElement() + getTextBoxElement();
    }
}
