/*
 * Holds a text direction code as a nullable Integer. It stays null when built with the no-argument
 * constructor until set_val is called.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.write.constant.ITextDirectionValue;
import com.tf.write.filter.xmlmodel.IXMLExporter;

/**
 * text direction 을 나타내는 property 이다.
 */
public abstract class TextDirectionProperty implements ITextDirectionValue, IXMLExporter {

    private Integer _val;
    
    public TextDirectionProperty() {
    }
    
    public TextDirectionProperty(int val) {
        set_val(val);
    }
    
    public Integer get_val() {
        return _val;
    }
    
    public void set_val(int val) {
        _val = val;
    }
}
