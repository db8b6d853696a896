/*
 * Models a header or footer and writes it as a w:hdr or w:ftr element. Paragraph-level elements
 * are kept in _paras in the order they are added, except while a border group is open, when
 * addParaLevelElement sends them to that group instead. exportXML switches the document's export
 * area to the header/footer area and writes the element with a w:type attribute chosen from the
 * type bits. It then exports each collected element in order and restores the caller's area. In
 * debug builds it also checks that the last border group was ended and that field begin and end
 * characters pair up among the top-level paragraphs.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.wx.WX_pBdrGroup;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class W_hdr implements IXMLExporter, IAddpBdrGroup
{
    /**
     * True for a header and false for a footer; this alone picks the element name at export.
     */
    private boolean _is_header = true;    
    private Vector<IParaLevelElement> _paras = new Vector<IParaLevelElement>(); 
    /**
     * Bit values 1, 2 and 4 select the odd, even and first w:type; a value of 0 writes no w:type
     * attribute.
     */
    private int _type;
    
    /**
     * The open border group, non-null only while a group is open and until endBdrGroup clears it;
     * while it is set it takes in each new paragraph element.
     */
    private WX_pBdrGroup _pBdrGroup = null;
    
    public W_hdr (boolean is_header){
        _is_header = is_header;
    }
    
    public void addParaLevelElement (IParaLevelElement paraElt)
    {
        if (Debug.DEBUG) {
            // bdrGroup 객체를 HParagraphVector에 바로 넣으려 할 때는 예외가 나야한다.
            // HPBdrGroup 객체는 HParaElt를 구현했지만 이렇게 함부로 HParagraphVector에 넣으면 안된다.
            // 그 대신에 beginBdrGroup가 불린뒤 bdrGroup insert 방법을 사용하면 된다.
            Debug.ASSERT((paraElt instanceof WX_pBdrGroup == false),
                    "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...",
                    true);
        }
        // Routing to the open group nests the paragraphs inside it: after a group is begun, three
        // added paragraphs all land in the group and _paras gets none of them.
        if (isBdrGroupBegun()) {            
            _pBdrGroup.addParaLevelElement(paraElt);
        }
        else {
            _paras.addElement(paraElt);
        }
    }
    
    public boolean endBdrGroup()
    {
        if (Debug.DEBUG) {
            // 아직 HPBdrGroup가 시작되지 않았는데 HPBdrGroup의 종료를 명령하는 경우로,
            // 이런 경우가 생겨서는 안된다.
            // 침해 위치 찾기가 쉬울 수 있도록 아래와 같은 에러가 발생된다. 
            Debug.ASSERT(isBdrGroupBegun(), "No pBdrGroup is opened", true);
        }
        // In release builds, where the assertion above is off, ending with no open group returns
        // false instead of throwing.
        if (!isBdrGroupBegun())
        {
            // No pBdrGroup is opened. HPBdrGroup is supposed to be opened before ending it.
            return false;
        }
        else
        {   
            // Dropping the reference is all it takes to close the group; paragraphs added
            // afterwards go back into _paras.
            _pBdrGroup = null;            
            return true;
        }
    }
        
    public void exportXML(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        // The saved area is restored after the end tag, so the code exporting the surrounding
        // document sees its own area again.
        int old_export_area = export_context.get_area();
        // header/footer export area
        export_context.set_area(1);
        
        if (Debug.DEBUG) {
            // The last pBdrGroup is not closed...
            Debug.ASSERT(isBdrGroupBegun() == false,
                    "The last pBdrGroup is not closed...", true);
        }        
        
        if (is_header())
            serializer.writeStartElement("w:hdr");
        else
            serializer.writeStartElement("w:ftr");
        // Each bit is tested on its own: a type of 4 yields w:type="first", and a type of 0 writes
        // no attribute.
        if ((get_type() & 1) == 1)
            serializer.writeAttribute("w:type", "odd");
        if ((get_type() & 2) == 2)
            serializer.writeAttribute("w:type", "even");
        if ((get_type() & 4) == 4)
            serializer.writeAttribute("w:type", "first");
        
        // A debug-only walk over the top-level paragraphs that tracks whether the run stream is
        // inside a field; it writes nothing.
        if (Debug.DEBUG)
        {
            boolean inField = false;
            for (int i = 0; i < _paras.size(); i++)
            {
                IParaLevelElement para = _paras.elementAt(i);
                if (para instanceof W_p)
                {
                    Enumeration e = ((W_p)para).runElements();
                    while (e.hasMoreElements())
                    {
                        IRunLevelElement run = (IRunLevelElement)e.nextElement();
                        if (run instanceof W_r)
                        {                            
                            W_r r = (W_r)run;
                            if (r.getContent() instanceof W_fldChar)
                            {
                                W_fldChar fldChar = (W_fldChar)r.getContent();
                                // 0: begin, 2: end, 1: separate
                                if (fldChar.get_fldCharType().intValue() == 0)
                                {
                                    if (Debug.DEBUG) {
                                        Debug.ASSERT(inField == false);
                                    }
                                    // Fields must not nest: a second begin before an end fails the
                                    // assertion above.
                                    inField = true;
                                }
                                else if (fldChar.get_fldCharType().intValue() == 2)
                                {
                                    if (Debug.DEBUG) {
                                        Debug.ASSERT(inField == true);
                                    }
                                    inField = false;
                                }
                                else if (fldChar.get_fldCharType().intValue() == 1)
                                {
                                    // A separator, like instruction text, is only valid between a
                                    // begin and its end.
                                    if (Debug.DEBUG) {
                                        Debug.ASSERT(inField == true);
                                    }
                                }
                            }
                        }
                        else if (run instanceof W_instrText)
                        {
                            if (Debug.DEBUG) {
                                Debug.ASSERT(inField == true);
                            }
                        }
                    }
                }
            }
            // This assertion means that the begin and the end field char are match in the header & footer area.
            if (Debug.DEBUG) {
                Debug.ASSERT(inField == false);
            }
        }
        
        // Elements are exported in the order they were added, and each writes into the same
        // serializer.
        for (int i = 0; i < _paras.size(); i++)
        {
            IParaLevelElement para = _paras.elementAt(i);
            para.exportXML(export_context,serializer);
        }
        
        serializer.writeEndElement();
        
        export_context.set_area(old_export_area);
        
    }

    /**
     * @return the _paras
     */
    public Vector<IParaLevelElement> getParaLevelElement() {
        // Returns the live vector, not a copy, so changes made through it affect what exportXML
        // writes.
        return _paras;
    }

    /**
     * @return the _type
     */
    public int get_type() {
        return _type;
    }

    public boolean isBdrGroupBegun()
    {
        return (_pBdrGroup != null);
    }

    /**
     * @return the _is_header
     */
    public boolean is_header() {
        return _is_header;
    }

    /**
     * @param type the _type to set
     */
    public void set_type(int type) {
        // Debug builds accept only a single bit 1, 2 or 4; release builds store any value without
        // checking.
        if (Debug.DEBUG) {
            switch(type)
            {
                case 1:
                case 2:
                case 4:
                    break;
                default:
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false, true);
                    }
            }
        }
        this._type = type;
    }
}
