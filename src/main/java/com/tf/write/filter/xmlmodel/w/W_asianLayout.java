/*
 * Models the asianLayout run property as five optional values (id, combine, combine brackets,
 * vert, vert compress) kept in one string-keyed table, where an absent key means the attribute is
 * unset. Export writes a w:asianLayout element with one attribute for each present value. clone
 * copies only the present values, and equals compares the whole table, so two layouts match only
 * when the same keys hold equal values.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

/**
 * <p>
 * <code>W_asianLayout</code> 는 Word 2002 에서의 <b>asianLayout</b> property 에 해당하는 오브젝트를
 * 표현하기 위해 사용된다.
 * </p>
 * 
 * 
 */
public class W_asianLayout implements IXMLExporter, Cloneable {
    /**
     * No method removes a key, so once a value is set it can be changed but not cleared.
     */
    private Hashtable __properties = new Hashtable(5);

    public W_asianLayout() {
    }

    public Object clone() {
        W_asianLayout w_asianLayout = new W_asianLayout();
        // Each value is copied through its setter only if present, so unset values stay unset in
        // the copy instead of gaining a default.
        if (get_id() != null)
            w_asianLayout.set_id(get_id());

        if (get_combine() != null)
            w_asianLayout.set_combine(get_combine());

        if (get_combine_brackets() != null)
            w_asianLayout.set_combine_brackets(get_combine_brackets());

        if (get_vert() != null)
            w_asianLayout.set_vert(get_vert());

        if (get_vert_compress() != null)
            w_asianLayout.set_vert_compress(get_vert_compress());

        return w_asianLayout;
    }

    public boolean equals(Object obj) {
        if (obj instanceof W_asianLayout) {
            W_asianLayout cmp = (W_asianLayout) obj;
            
            // 값이 다 같은 지 검사한다.
            return __properties.equals(cmp.__properties);
        }
        
        return false;
    }

    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws IOException {
        serializer.writeStartElement("w:asianLayout");

        if (get_id() != null)
            serializer.writeAttribute("w:id", Integer.toString(get_id().intValue()));

        if (get_combine() != null) {
            // true is written as lines and false as letters.
            if (get_combine().booleanValue() == true)
                serializer.writeAttribute("w:combine", "lines");
            else
                serializer.writeAttribute("w:combine", "letters");
        }

        if (get_combine_brackets() != null) {
            // Codes 0 to 4 map to none, round, square, angle and curly, so 2 gives square. Any
            // other code writes nothing, with an assertion only in debug builds.
            switch (get_combine_brackets().intValue()) {
            case 0:
                serializer.writeAttribute("w:combine-brackets", "none");
                break;
            case 1:
                serializer.writeAttribute("w:combine-brackets", "round");
                break;
            case 2:
                serializer.writeAttribute("w:combine-brackets", "square");
                break;
            case 3:
                serializer.writeAttribute("w:combine-brackets", "angle");
                break;
            case 4:
                serializer.writeAttribute("w:combine-brackets", "curly");
                break;
            default:
                if (JDebug.DEBUG)
                    JDebug.ASSERT(false, "combine-brackets 값이 적절하지 않습니다.");
            }
        }

        if (get_vert() != null) {
            // An explicit false is written as off, whereas an unset value writes no attribute at
            // all.
            if (get_vert().booleanValue() == true)
                serializer.writeAttribute("w:vert", "on");
            else
                serializer.writeAttribute("w:vert", "off");
        }

        if (get_vert_compress() != null) {
            if (get_vert_compress().booleanValue() == true)
                serializer.writeAttribute("w:vert-compress", "on");
            else
                serializer.writeAttribute("w:vert-compress", "off");
        }

        serializer.writeEndElement();
    }

    public Boolean get_combine() {
        return (Boolean) __properties.get("combine");
    }

    public Integer get_combine_brackets() {
        return (Integer) __properties.get("combine_brackets");
    }

    public Integer get_id() {
        return (Integer) __properties.get("id");
    }

    public Boolean get_vert() {
        return (Boolean) __properties.get("vert");
    }

    public Boolean get_vert_compress() {
        return (Boolean) __properties.get("vert_compress");
    }

    public void set_combine(boolean val) {
        __properties.put("combine", new Boolean(val));
    }

    public void set_combine_brackets(int val) {
        // The range check runs only in debug builds; in release builds an out-of-range code is
        // stored and export then skips it.
        if (JDebug.DEBUG) {
            switch (val) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                JDebug.ASSERT(false, "combine-brackets 값으로 적절하지 않습니다.", true);
            }
        }
        __properties.put("combine_brackets", new Integer(val));
    }

    public void set_id(int val) {
        __properties.put("id", new Integer(val));
    }

    public void set_vert(boolean val) {
        __properties.put("vert", new Boolean(val));
    }

    public void set_vert_compress(boolean val) {
        __properties.put("vert_compress", new Boolean(val));
    }
}
