/*
 * Holds a table width as a type code plus a measurement, both boxed Integers that the constructors
 * always set. The type code indexes W_TYPE_NAME to give its string form, and equality compares the
 * two widths by value.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.write.constant.ITableValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

/**
 * table width property 를 나타내기 위한 기본 class 이다.
 * 
 */
public abstract class HTableWidthProperty implements IXMLExporter, ITableValue {

    private Integer _type;
    private Integer _w;

    public HTableWidthProperty() {
        // The no-argument form gives type 1 with a width of 0.
        this(1, 0);
    }

    public HTableWidthProperty(int type, int w) {
        set_type(type);
        set_w(w);
    }

    /**
     * Only codes 0 through 3 pass; any other value fails the check.
     */
    private static boolean isValidType(int type) {
        switch (type) {
        case 0:
        case 1:
        case 2:
        case 3:
            return true;
        }
        return false;
    }

    public boolean equals(Object obj) {
        if (obj instanceof HTableWidthProperty) {
            HTableWidthProperty cmp = (HTableWidthProperty) obj;
            // For example, (type 1, w 0) equals (type 3, w 0), while (type 1, w 100) and (type 3,
            // w 100) differ.
            if (_w.equals(cmp._w)) {// w 가 0 이면 type 은 중요하지 않음.
                if (_w.equals(new Integer(0)) || _type.equals(cmp._type))
                    return true;
            }
        }

        return false;
    }

    public String getTypeString() {
        // The type code is used directly as an array index into W_TYPE_NAME.
        return (get_type() == null) ? null : W_TYPE_NAME[get_type().intValue()];
    }

    public Integer get_type() {
        return _type;
    }

    public Integer get_w() {
        return _w;
    }

    public void set_type(int val) {
        // The range check runs only when Debug.DEBUG is set; otherwise any value is stored.
        if (Debug.DEBUG)
            Debug.ASSERT(isValidType(val), "Invalid table width property's type...", true);
        _type = new Integer(val);
    }

    public void set_w(int w) {
        _w = new Integer(w);
    }
}
