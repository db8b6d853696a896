/*
 * Models a text box: paragraph-level elements are collected and written as a v:textbox element,
 * whose optional inset and style attributes wrap a w:txbxContent element holding each paragraph's
 * own export. addParaLevelElement puts elements into _paras, or into _pBdrGroup while a border
 * group is open; endBdrGroup clears that group, and exportXML asserts in debug builds that none is
 * open. Inset and fit-to-text settings live in a string-keyed Hashtable that typed getters read
 * back. getTextBoxXML runs exportXML into an in-memory buffer and returns the result as a String.
 */
package com.tf.write.filter.xmlmodel.vml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.w.IAddpBdrGroup;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;
import com.tf.write.filter.xmlmodel.wx.WX_pBdrGroup;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class V_textbox implements IAddpBdrGroup{
    /**
     * Top-level paragraph elements in insertion order, which is also the export order;
     * getParaLevelElement hands out this same Vector, so changes made through it show up in later
     * exports.
     */
    protected Vector<IParaLevelElement> _paras = new Vector();
    /**
     * Non-null while a border group is open; as long as it is set, addParaLevelElement sends new
     * elements here instead of into _paras.
     */
    private WX_pBdrGroup _pBdrGroup = null;
    /**
     * Keys used here are inset_left, inset_top, inset_right, inset_bottom (Integer) and
     * mso_fit_shape_to_text (Boolean); a missing key means the setting is unset.
     */
    private Hashtable __properties = new Hashtable();   //from string to various type

    
    
    /**
     * Writes w:txbxContent around the paragraphs. In debug builds it first walks every run of
     * every W_p and tracks field state: fldChar type 0 sets the in-field flag, type 1 must occur
     * inside a field, type 2 clears the flag, and W_instrText must occur inside a field. For
     * example, the sequence 0, 1, 2 passes, while a 0 with no later 2 fails the final check.
     */
    private void exportTebxContentXML(W_wordDocument doc, com.tf.io.xml.SimpleXmlSerializer writer) throws java.io.IOException,
            InvalidFormatException {
        writer.writeStartElement("w:txbxContent");
        if (Debug.DEBUG)
        { //double check...
            boolean isInFld = false;
            for (int i = 0; i < _paras.size(); i++)
            {
                IParaLevelElement pl = _paras.elementAt(i);
                if (pl instanceof W_p)
                {
                    Enumeration runLevelElts = ((W_p) pl).runElements();
                    while (runLevelElts.hasMoreElements())
                    {
                        IRunLevelElement rl = (IRunLevelElement) runLevelElts.nextElement();
                        if (rl instanceof W_r)
                        {
                            W_r r = (W_r) rl;
                            if (r.getContent() instanceof W_fldChar)
                            {
                                W_fldChar fldChr = (W_fldChar) r.getContent();
                                if (fldChr.get_fldCharType().intValue() == 0)
                                {
                                    if (Debug.DEBUG)
                                    {
                                        Debug.ASSERT(isInFld == false);
                                    }
                                    isInFld = true;
                                }
                                else if (fldChr.get_fldCharType().intValue() == 2)
                                { //End
                                    if (Debug.DEBUG)
                                    {
                                        Debug.ASSERT(isInFld == true);
                                    }
                                    isInFld = false;
                                }
                                else if (fldChr.get_fldCharType().intValue() == 1)
                                { //Separate

                                    if (Debug.DEBUG)
                                    {
                                        Debug.ASSERT(isInFld == true);
                                    }
                                }
                            }
                        }
                        else if (rl instanceof W_instrText)
                        {
                            if (Debug.DEBUG)
                            {
                                Debug.ASSERT(isInFld == true);
                            }
                        }
                    }
                }
            }
            if (Debug.DEBUG)
            {
                // Content must not end while a field is still open.
                Debug.ASSERT(isInFld == false);
            }
        }
        // This export runs whether or not the debug walk ran, and the walk only asserts, so it
        // never changes what is written.
        for (int i = 0; i < _paras.size(); i++)
        {
            IParaLevelElement pl = _paras.elementAt(i);
            pl.exportXML(doc, writer);
        }
        writer.writeEndElement();
    }
    
    /**
     *    add a paragraph element to this textbox.
     *    @param pElt - parLevel content.
     */
    @Override
    public void addParaLevelElement(IParaLevelElement pElt)
    {
        if (Debug.DEBUG)
        {
            // Border groups must not be added as plain elements; the assertion reports this, but
            // execution continues and the element is still stored below.
            Debug.ASSERT(pElt instanceof WX_pBdrGroup == false, "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
        }
        if (this.isBdrGroupBegun() == true)
        {
            _pBdrGroup.addParaLevelElement(pElt);
        }
        else
        {
            _paras.addElement(pElt);
        }
    }
    
    public boolean endBdrGroup()
    {
        if (Debug.DEBUG)
        {
            Debug.ASSERT(_pBdrGroup != null, "No pBdrGroup is opened", true);
        }
        // A call when no group is open returns false instead of throwing, so callers can detect an
        // unbalanced end.
        if (_pBdrGroup == null)
        {
            return false;
        }
        // Only the reference is dropped; elements added after this go back to _paras.
        _pBdrGroup = null;
        return true;
    }
    public void exportXML(W_wordDocument doc, com.tf.io.xml.SimpleXmlSerializer writer) throws java.io.IOException,
            InvalidFormatException {
        if (Debug.DEBUG)
        {
            Debug.ASSERT(this.isBdrGroupBegun() == false, "The last pBdrGroup is not closed...", true);
        }
        
        writer.writeStartElement("v:textbox");
        // Only the left value is tested because set_inset stores all four together. For example,
        // set_inset(5, 3, 5, 3) gives inset="5,3,5,3," in left, top, right, bottom order, with a
        // trailing comma.
        if (get_inset_left() != null)
        {
            writer.writeAttribute("inset", get_inset_left().intValue() + "," + get_inset_top().intValue() + "," + get_inset_right().intValue()
                    + "," + get_inset_bottom().intValue() + ",");
        }
        // The style attribute is written only when the flag was set to true; an unset flag reads
        // as false.
        if (is_mso_fit_shape_to_text())
        {
            writer.writeAttribute("style","mso-fit-shape-to-text:t");
        }
        // The attributes above have to be written before the child content starts.
        exportTebxContentXML(doc, writer);
        writer.writeEndElement();
    }
    
    @Override
    public Vector<IParaLevelElement> getParaLevelElement()
    {
        return _paras;
    }
    
    /**
     * Each call builds a fresh serializer over a ByteArrayOutputStream, so the string holds only
     * this text box. Both flushes run before toByteArray so that buffered output reaches the
     * array, and the bytes are then decoded as UTF-8.
     */
    public String getTextBoxXML(W_wordDocument doc) throws IOException, InvalidFormatException
    {
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();            
        SimpleXmlSerializer xmlSerializer = new SimpleXmlSerializer(stream);
        exportXML(doc, xmlSerializer);
        xmlSerializer.flush();
        stream.flush();
        byte[] buf = stream.toByteArray();
        
        return new String(buf, "UTF-8");
    }

    /**
     * The four inset getters return null until set_inset has been called.
     */
    public Integer get_inset_bottom() {
        return (Integer) __properties.get("inset_bottom");
    }

    public Integer get_inset_left() {
        return (Integer) __properties.get("inset_left");
    }

    public Integer get_inset_right() {
        return (Integer) __properties.get("inset_right");
    }

    public Integer get_inset_top() {
        return (Integer) __properties.get("inset_top");
    }

    /**
     *     return true if there are pBdrGroup and it has not been closed.
     */
    public boolean isBdrGroupBegun()
    {
        return _pBdrGroup != null;
    }

    /**
     * A missing key yields false rather than null.
     */
    public boolean is_mso_fit_shape_to_text() {
        Boolean bval = (Boolean) __properties.get("mso_fit_shape_to_text");
        if (bval == null)
        {
            return false;
        }
        return bval.booleanValue();
    }

    /**
     * All four keys are written together, so this method never leaves a partial inset.
     */
    public void set_inset(int left, int top, int right, int bottom) {
        __properties.put("inset_left", new Integer(left));
        __properties.put("inset_top", new Integer(top));
        __properties.put("inset_right", new Integer(right));
        __properties.put("inset_bottom", new Integer(bottom));
    }

    public void set_mso_fit_shape_to_text(boolean autoSize) {
        __properties.put("mso_fit_shape_to_text", new Boolean(autoSize));
    }

}
