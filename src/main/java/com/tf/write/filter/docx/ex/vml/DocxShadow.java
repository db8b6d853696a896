/*
 * Writes a VML v:shadow element for a shape. It reuses the fields and defaults that the Shadow
 * base class fills from the shape, and emits each attribute only when it differs from its default.
 * The whole element is dropped, as null, whenever the shadow is off, whatever the other values
 * are.
 */
package com.tf.write.filter.docx.ex.vml;

import com.tf.awt.Color;
import com.tf.drawing.IShape;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.vml.model.Shadow;
import com.tf.drawing.vml.parser.XML;
import com.tf.drawing.vml.util.VmlConvertUtil;

import java.util.Arrays;

public class DocxShadow extends Shadow {

    /**
     * Kept so toVml can ask the shape's shadow format for its own SHADOW value at output time.
     */
    private IShape shape;
    
    public DocxShadow(IShape shape){
        super(shape);
        this.shape = shape;
    }
    
    @Override
    public String toVml() {
        StringBuffer buf = new StringBuffer();
        buf.append("<" + XML.Tag.v_shadow);
        if (_id != null) {
            buf.append(" id=\"" + _id + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        
        ShadowFormat shadowFormat = this.shape.getShadowFormat();
        // on is written only when getOwnValue for SHADOW is non-null and the shadow is on.
        if(shadowFormat.getOwnValue(ShadowFormat.SHADOW) != null && _shadow){
            buf.append(" on=\"" + _shadow + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_type != 0) {
            buf.append(" type=\"" + SHADOW_STR[_type] + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        
        if (!Color.GRAY.equals(_color)) {
            buf.append(" color=\"" + VmlConvertUtil.convertColor(_color) + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (_opacity != 1) {
            // Scaled by 65536 and rounded here, not by 65535 as in the fill; 0.5 gives 32768f.
            buf.append(" opacity=\"" + (Math.round(_opacity * 65536)) + "f\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_OFFSET.equals(_offset)) {
            buf.append(" offset=\"" + _offset.x + "pt," + _offset.y + "pt\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_COLOR2.equals(_color2)) {
            buf.append(" color2=\"" + VmlConvertUtil.convertColor(_color2) + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_OFFSET2.equals(_offset2)) {
            buf.append(" offset2=\"" + _offset2.x + "pt," + _offset2.y + "pt\"");//$NON-NLS-1$ //$NON-NLS-2$
        }
        if (!DEFAULT_ORIGIN.equals(_origin)) {
            buf.append(" origin=\"" + _origin.getX() + "," + _origin.getY() + "\"");//$NON-NLS-1$ //$NON-NLS-2$
        }

        // Entries 0 to 3 are multiplied by 65536 and suffixed with f, and later entries are
        // divided by 256. Entries equal to their default stay empty between commas, and the
        // trailing comma is removed afterwards.
        if (!Arrays.equals(_matrix, DEFAULT_MATRIX)) {
            buf.append(" matrix=\"");//$NON-NLS-1$
            // default entries are left empty between the separators
            for (int i = 0; i < _matrix.length; i++) {
                if (DEFAULT_MATRIX[i] != _matrix[i]) {
                    if (i <= 3) {
                        buf.append((_matrix[i] * 65536.0 + "f"));//$NON-NLS-1$
                    } else {
                        buf.append(_matrix[i] / 256.0);
                    }
                }
                buf.append(",");//$NON-NLS-1$
            }
            buf.deleteCharAt(buf.length() - 1);
            buf.append("\"");//$NON-NLS-1$
        }
        buf.append("/>");//$NON-NLS-1$
        
        // The attributes are built even when the shadow is off, but in that case null is returned.
        return (!_shadow) ? null : buf.toString();
    }

}
