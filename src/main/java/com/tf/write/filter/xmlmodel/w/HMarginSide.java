/*
 * Holds one margin side: its element name, a type index and a width, where 0xffffffff (-1) means
 * unset for both numbers. It writes itself as a w:<name> element with w:w and w:type attributes.
 * Its merge logic either clears the side when it matches a base side or fills in defaults.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ITableValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class HMarginSide implements IXMLExporter, Cloneable, ITableValue {

    /**
     * Used as an index into ITableValue.W_TYPE_NAME on export; in debug builds set_type accepts
     * only 0 to 3.
     */
    private int __type;

    private int __w;

    /**
     * Side name from MARGIN_NAME, used both as the element name and to choose the default width.
     */
    private String __name;

    protected HMarginSide(String s) {
        __type = 0xffffffff;
        __w = 0xffffffff;
        __name = s;
    }

    private void modifyPropertyComparison(HMarginSide comparedMarginSide) {
        if (this.equals(comparedMarginSide)) delete();
    }

    public Object clone() {
        HMarginSide ret = new HMarginSide(__name);
        ret.__name = __name;
        ret.__type = __type;
        ret.__w = __w;
        return ret;
    }

    public void delete() {
        __type = 0xffffffff;
        __w = 0xffffffff;
    }

    /**
     * The names must match too, so top and left sides with equal type and width still compare
     * unequal. An argument that is not an HMarginSide throws ClassCastException.
     */
    public boolean equals(Object comparedMarginSide) {
        HMarginSide marginSide = (HMarginSide) comparedMarginSide;
        return marginSide.__name.equals(this.__name) && marginSide.get_type() == this.get_type()
                && marginSide.get_w() == this.get_w();
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws IOException {
        if (Debug.DEBUG) Debug.ASSERT(this.get_type() != 0xffffffff, __name
                + " 여백의 type 설정 안됨.",
                true);

        serializer.writeStartElement("w:" + __name);

        serializer.writeAttribute("w:w", String.valueOf(this.get_w()));

        if (Debug.DEBUG) Debug.ASSERT(this.get_w() != 0xffffffff, __name
                + " 여백의 값 설정 안됨", true);

        // With an unset type the index is -1, so this lookup throws ArrayIndexOutOfBoundsException
        // when debug checks are off.
        serializer.writeAttribute("w:type", ITableValue.W_TYPE_NAME[this.get_type()]);

        serializer.writeEndElement();

    }

    public int get_type() {
        return __type;
    }

    public int get_w() {
        return __w;
    }

    /**
     * If the base side is set and this side is set, this side is cleared when the two are
     * identical. If the base is set and this side is unset, or both are unset, this side gets
     * defaults. If the base is unset and this side is set, nothing changes.
     */
    public void modifyProperties(HMarginSide comparedMarginSide) {
        if (comparedMarginSide.get_type() != 0xffffffff) {
            if (this.get_type() != 0xffffffff)
                modifyPropertyComparison(comparedMarginSide);
            else setPropertyDefault();
        } else if (this.get_type() == 0xffffffff) setPropertyDefault();
    }

    public void setPropertyDefault() {
        // The type is set before the width because set_w asserts a type in debug builds. Top and
        // bottom (MARGIN_NAME 0 and 1) get width 0, and left and right get 108.
        set_type(3);
        if (__name.equals(ITableValue.MARGIN_NAME[0])
                || __name.equals(ITableValue.MARGIN_NAME[1])) set_w(0);
        else set_w(108);
    }

    public void set_type(int i) {
        if (Debug.DEBUG) switch (i) {
        case 0:
        case 1:
        case 2:
        case 3:
            break;

        default:
            Debug.ASSERT(false, "type 값이 적절하지 않습니다." + i, true);
            break;
        }

        __type = i;
    }

    public void set_w(int i) {
        if (Debug.DEBUG) Debug.ASSERT(this.get_type() != 0xffffffff, "type이 설정되지 않았습니다.",
                true);

        if (Debug.DEBUG) Debug.ASSERT(i >= 0 && i <= 31678, "Invalid Value", true);

        __w = i;
    }
}
