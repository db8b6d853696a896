/*
 * Models a paragraph's list membership: the list instance (ilfo), the level within it (ilvl), nine
 * per-level counters and, in HTML mode, the label text and bullet font. exportXML skips the
 * element when neither ilfo nor ilvl is set. Otherwise, in HTML mode, it first calls set_wx_t,
 * which looks up the list and its definition in the document, rebuilds the counters through the
 * document's ListPrSet, and derives the text and font. Any text and font that are set are then
 * written as wx:t and wx:font.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.ListManager;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;

/**
 * <b>CT_PPrBase.listPr</b>
 */
public class W_listPr implements IXMLExporter, Cloneable {
    /**
     * The numbers of the nine list levels.
     */
    private int[] _numbers;

    /**
     * Optional annotations written inside w:listPr after the other children, with
     * annotationFormatting after annotation.
     */
    private AML_annotation annotation = null;

    private AML_annotation annotationFormatting = null;

    /*
     * w:ilfo (list instance index), {@link W_list#get_ilfo()}.
     * -1 when unset.
     */
    private int _ilfo = -1;

    /**
     * w:ilvl, the level in a list to which this paragraph belongs.
     * -1 when unset.
     */
    private int _ilvl = -1;

    
    /**
     * The text to display for numbered (vs. bulleted) lists
     * w:t
     */
    private String levelText = null;

    /**
     * The font to use when displaying list bullets
     * wx:font
     */
    private String _font = null;

    public W_listPr() {
        super();
    }

    /**
     * The nine counters are allocated before copying, so nums is taken only when it also has
     * length 9; a null array or any other length leaves every counter at 0.
     */
    public W_listPr(int ilvl, int ilfo, int[] nums) {
        _numbers = new int[9];
        _numbers[0] = 0; // temporary value, do not care.
        _ilvl = ilvl;
        _ilfo = ilfo;
        setNumbers(nums);
    }

    public static W_listPr makeDefault(){
        return new W_listPr();
    }


    /**
     * Copies only ilfo, ilvl, the text and the font into a no-argument instance, so the copy's
     * counters array and annotations are null.
     */
    public Object clone() {
        W_listPr newObj = new W_listPr();
        if (get_ilfo() != -1) {
            newObj.set_ilfo(get_ilfo());
        }
        if (get_ilvl() != -1) {
            newObj.set_ilvl(get_ilvl());
        }
        if (get_t() != null) {
            newObj.set_t(get_t());
        }
        if (get_font() != null) {
            newObj.set_font(get_font());
        }

        return newObj;
    }

    /**
     * Compares ilfo, ilvl, the display text and the font.
     */
    public boolean equals(Object obj) {
        if (obj instanceof W_listPr) {
            W_listPr listPr = (W_listPr) obj;
            // Each ternary reduces to plain equality because -1 is compared like any other value:
            // ilfo -1 against 3 gives false, and -1 against -1 gives true.
            boolean equals = get_ilfo() != -1 ?
                get_ilfo() == listPr.get_ilfo() :
                listPr.get_ilfo() == -1 ?
                    true :
                    false;
            equals &= get_ilvl() != -1 ? get_ilvl() == listPr.get_ilvl() : listPr //
                        .get_ilvl() == -1 ? true : false;
            equals &= get_t() != null ? get_t().equals(listPr.get_t()) : listPr.get_t() == null;
            equals &= get_font() != null ? get_font().equals(listPr.get_font()) : listPr
                .get_font() == null;

            if (equals)
                return true;
        }

        return false;
    }

    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        if (isDefault()) {
            return;
        }

        // A value of -1 also counts as non-zero here, so a listPr with only ilvl set still has its
        // text recomputed; only ilfo 0 together with ilvl 0 skips it.
        if(wordDoc.isHtmlMode() && (_ilfo != 0 || _ilvl != 0)){
            set_wx_t(wordDoc);
        }

        serializer.writeStartElement("w:listPr");

        // Children are written in the order ilvl, ilfo, wx:t, wx:font, then the annotations.
        if (get_ilvl() != -1) {
            serializer.writeStartElement("w:ilvl");
            serializer.writeAttribute("w:val", "" + get_ilvl());
            serializer.writeEndElement();
        }
        if (get_ilfo() != -1) {
            serializer.writeStartElement("w:ilfo");
            serializer.writeAttribute("w:val", "" + get_ilfo());
            serializer.writeEndElement();
        }
        if (get_t() != null) {
            serializer.writeStartElement("wx:t");
            serializer.writeAttribute("wx:val", get_t());
            serializer.writeEndElement();
        }
        if (get_font() != null) {
            serializer.writeStartElement("wx:font");
            serializer.writeAttribute("wx:val", get_font());
            serializer.writeEndElement();
        }

        if (getAnnotation() != null) {
            getAnnotation().exportXML(wordDoc, serializer);
        }
        if (getAnnotationFormatting() != null) {
            getAnnotationFormatting().exportXML(wordDoc, serializer);
        }

        serializer.writeEndElement();
    }

    public AML_annotation getAnnotation() {
        return annotation;
    }

    public AML_annotation getAnnotationFormatting() {
        return annotationFormatting;
    }

    public int[] getNumbers() {
        return _numbers;
    }

    public String get_font() {
        return _font;
    }

    public int get_ilfo() {
        return _ilfo;
    }

    public int get_ilvl() {
        return _ilvl;
    }

    // for HTML
    public String get_t() {
        return levelText;
    }

    /**
     * Levels 9 and above are ignored and negative levels are not checked; the counters array must
     * already exist, which the no-argument constructor does not provide.
     */
    public void increaseNumber(int level) {
        if (level < 9) {
            _numbers[level]++;
        }
    }

    /*
     * True when neither ilfo nor ilvl is set; such a listPr is not exported.
     */
    public boolean isDefault() {
        return (get_ilfo()==-1 && get_ilvl()==-1);
    }


    public void setAnnotation(AML_annotation annotation) {
        this.annotation = annotation;
    }

    public void setAnnotationFormatting(AML_annotation annotationFormatting) {
        this.annotationFormatting = annotationFormatting;
    }

    /**
     * No bounds check: level must be 0 to 8 and the counters array must already be allocated.
     */
    public void setNumber(int level, int number) {
        _numbers[level] = number;
    }

    /**
     * Copies nums only when its length matches.
     */
    public void setNumbers(int[] nums) {
        // For example, a 9-element array is copied element by element, while an 8-element array
        // leaves the counters unchanged.
        if (nums != null && nums.length == _numbers.length) {
            for (int i = 0; (i < _numbers.length); i++)
                _numbers[i] = nums[i];
        }
    }

    public void set_font(String font) {
        this._font = font;
    }

    public void set_ilfo(int ilfo) {
        // The non-negative check runs only when Debug.DEBUG is set; the value is stored either
        // way.
        if (Debug.DEBUG) {
            Debug.ASSERT(ilfo >= 0, true);
        }
        this._ilfo = ilfo;
    }
    public void set_ilvl(int ilvl) {
        this._ilvl = ilvl;
    }

    /**
     * set the display string of numbered list
     */
    public void set_t(String t) {
        this.levelText = t;
    }

    /**
     * for HTML Mode
     */
    public void set_wx_t(W_wordDocument doc) {
        // Does nothing when the document has no lists or no list with this ilfo.
        ListManager.ListPrSet listPrSet = doc.get_listPrSet();
        W_lists lists = doc.get_lists();
        if (lists != null) {
            W_list list = lists.get_List(_ilfo);
            if (list != null) {
                // Only the list's level-0 override is handed to the ListPrSet.
                W_lvlOverride lvlOverride = list.get_lvlOverride(0);
                if (lvlOverride != null) {
                    listPrSet.setLvlOverrideInfo(lvlOverride);
                }

                // The key is "LISTDEF" plus the list's ilst, so ilst 5 gives "LISTDEF5".
                String listDefId = "LISTDEF" + list.get_ilst();
                W_listDef listDef = lists.get_listDef(list);
                // Fresh counters are filled from the list definition first, then replaced by the
                // ListPrSet's final numbers when that array has length 9.
                _numbers = new int[9];
                listDef.setNumbers(_numbers);
                setNumbers(listPrSet.getFinalNum(this, listDefId));

                // The label is formatted from the definition at this level using the counters just
                // computed, and the font is the definition's ascii font for the same level.
                set_t(ListManager.getFormatString(listDef, _ilvl, _numbers));
                set_font(listDef.getAsciiFont(get_ilvl()));
            }

        }
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("ilvl=" + _ilvl + ",");
        buf.append("ilfo=" + _ilfo + ",");
        buf.append("numbers=");
        if (_numbers == null) {
            return buf.append("null").toString();
        }
        for (int i = 0; i < _numbers.length; i++) {
            buf.append(_numbers[i] + "-");
        }

        // Drops the trailing '-', giving for example "ilvl=0,ilfo=1,numbers=1-0-0-0-0-0-0-0-0";
        // the null case returns earlier without trimming.
        return buf.toString().substring(0, buf.length() - 1);
    }

}
