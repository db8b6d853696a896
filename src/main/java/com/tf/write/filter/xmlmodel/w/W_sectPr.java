/*
 * Models the section properties of a document. Single-valued layout parts such as page size,
 * margins, columns and grid are held in fields, on/off flags and the break type sit in a
 * string-keyed table, and headers, footers and page number fields are held in lists. exportXML
 * writes a w:sectPr element whose children come in a fixed sequence, skipping parts that are null.
 * The element can optionally be wrapped in StartFragment/EndFragment processing instructions.
 * After writing, exportXML calls free(), which nulls the tables and lists, so an instance supports
 * a single export. The constructor supplies default page size and margin objects.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * _sectPr 노드에 해당되는 클래스
 *
 */
public class W_sectPr implements IXMLExporter, Cloneable {
	/**
	 * Holds Boolean values under "bidi", "formProt", "noEndnote", "rtlGutter" and "titlePg", and
	 * an Integer under "type". A missing key means the matching element is not written.
	 */
	private Hashtable __properties = new Hashtable();
	/**
	 * At most one entry per type is expected here. add_header and add_footer drop an existing
	 * entry of the same type before appending the new one.
	 */
	private Vector<W_hdr> _headers = new Vector<W_hdr>();
	private Vector<W_hdr> _footers = new Vector<W_hdr>();
	private W_footnotePr _footnotePr = null;
	private W_endnotePr _endnotePr = null;
	private W_pgSz _pgSz = null;
	private W_pgMar _pgMar = null;
	private W_paperSrc _paperSrc = null;
	private W_pgBorders _pgBorders = null;
	private W_lnNumType _lnNumType = null;
	private W_pgNumType _pgNumType = null;
	private W_cols _cols = null;
	private W_vAlign _vAlign = null;
	private W_textFlow _textFlow = null;
	private W_docGrid _docGrid = null;
	/**
	 * Page number fields are exported right after the footers. Debug builds assert there are at
	 * most 4.
	 */
	private Vector<HPageNumber> _pgNums = new Vector<HPageNumber>();
	private AML_annotation annotation = null;

    /**
     * When true, exportXML surrounds the w:sectPr element with the StartFragment and EndFragment
     * processing instructions.
     */
    private boolean fragmentWrap = false;
// 초기 값 세팅
	public W_sectPr() {
		// Because of these defaults, get_pgSz and get_pgMar return non-null until they are
		// replaced or export runs free.
		set_pgSz(new W_pgSz());
		set_pgMar(new W_pgMar());
	}


     /**
      * Drops every reference held by the section. Afterwards __properties, _headers, _footers and
      * _pgNums are null, so flag getters, add_header, add_footer and another exportXML call would
      * throw NullPointerException.
      */
     private void free() {
		__properties.clear();
   		__properties = null;

		_headers.clear();
		_headers = null;
        
		_footers.clear();
		_footers = null;

		_footnotePr = null;
		_endnotePr = null;
		_pgSz = null;
		_pgMar = null;
		_paperSrc = null;
		_pgBorders = null;
		_lnNumType = null;
		_cols = null;
		_vAlign = null;
		_textFlow = null;
		_docGrid = null;

        _pgNums.clear();
        _pgNums = null;

        annotation = null;
    }
	/**
	 * Compares the new footer's type with each stored footer and removes a match before appending,
	 * so the last footer added for a type is the one kept. For example, with types [1,2] stored,
	 * adding a type-2 footer gives [1, new 2]. Debug builds also raise an assertion saying the
	 * older footer is being overwritten.
	 */
	public void add_footer(W_hdr footer) {
		for (int i = 0; i < _footers.size(); i++) {
			W_hdr temp = _footers.elementAt(i);
			if (temp.get_type() == footer.get_type())
				_footers.removeElementAt(i);
			if (Debug.DEBUG)
				Debug.ASSERT(temp.get_type() != footer.get_type(), "같은 타입 꼬리말이 이미 등록되어 있습니다. 나중 것으로 덮어씁니다.", true); //$NON-NLS-1$
		}
		_footers.addElement(footer);
	}
	/**
	 * Works the same way as add_footer, but for headers.
	 */
	public void add_header(W_hdr header) {
		for (int i = 0; i < _headers.size(); i++) {
			W_hdr temp = _headers.elementAt(i);
			if (temp.get_type() == header.get_type())
				_headers.removeElementAt(i);
			if (Debug.DEBUG)
				Debug.ASSERT(temp.get_type() != header.get_type(), "같은 타입의 머리말이 이미 등록되어 있습니다. 나중 것으로 덮어씁니다.", true); //$NON-NLS-1$
		}
		_headers.addElement(header);
	}
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object clone(){
        W_sectPr sp = new W_sectPr();
        sp.__properties = (Hashtable)__properties.clone();
        if(get_pgSz() != null){sp.set_pgSz((W_pgSz)get_pgSz().clone());};
        if(get_pgMar() != null){sp.set_pgMar((W_pgMar)get_pgMar().clone());};
        if(get_paperSrc() != null){sp.set_paperSrc((W_paperSrc)get_paperSrc().clone());};
        if(get_pgBorders() != null){sp.set_pgBorders((W_pgBorders)get_pgBorders().clone());};
        if(get_lnNumType() != null){sp.set_lnNumType((W_lnNumType)get_lnNumType().clone());};
        if(get_pgNumType() != null){sp.set_pgNumType((W_pgNumType)get_pgNumType().clone());};
        if(get_cols() != null){sp.set_cols((W_cols)get_cols().clone());};
        if(get_vAlign() != null){sp.set_vAlign((W_vAlign)get_vAlign().clone());};
        if(get_textFlow() != null){sp.set_textFlow((W_textFlow)get_textFlow().clone());};
        if(get_docGrid() != null){sp.set_docGrid((W_docGrid)get_docGrid().clone());};

        return sp;
    }

	public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        //머리말에대한 확인절차
        if(Debug.DEBUG) {
            //even head
            int even = 0;
            //odd head
            int odd = 0;
            //first head
            int first = 0;

            // The header type is treated as bit flags: 2 counts as even, 4 as first and 1 as odd.
            // A type with several bits set counts toward each of them, so type 3 adds to both even
            // and odd. Each count must end at 1 or less.
            for (int i = 0; i < _headers.size(); i++) {
                W_hdr temp = _headers.elementAt(i);
                if ((temp.get_type() & 2) == 2) {
                    even++;
                }
                if ((temp.get_type() & 4) == 4) {
                    first++;
                }
                odd = (temp.get_type() & 1) == 1 ? odd + 1 : odd;
            }


            Debug.ASSERT(first <= 1, ("머리말에서 TYPE_FIRST가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
            Debug.ASSERT(even <= 1, ("머리말에서 TYPE_EVEN가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
            Debug.ASSERT(odd <= 1, ("머리말에서 TYPE_ODD가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
        }        
        

        //꼬리말에대한 중복확인절차
        if(Debug.DEBUG) {
            //even foot
            int even = 0;
            //odd foot
            int odd = 0;
            //first foot
            int first = 0;

            for (int i = 0; i < _footers.size(); i++) {
                W_hdr temp = _footers.elementAt(i);
                if ((temp.get_type() & 2) == 2) {
                    even++;
                }
                if ((temp.get_type() & 4) == 4) {
                    first++;
                }
                odd = (temp.get_type() & 1) == 1 ? odd + 1 : odd;
            }

            Debug.ASSERT(first <= 1, ("꼬리말에서 TYPE_FIRST가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
            Debug.ASSERT(even <= 1, ("꼬리말에서 TYPE_EVEN가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
            Debug.ASSERT(odd <= 1, ("꼬리말에서 TYPE_ODD가 중복되어 등록되어 있습니다."), true); //$NON-NLS-1$
        }

        if(fragmentWrap) {
            serializer.writeProcessingInstruction("StartFragment");
        }

        serializer.writeStartElement("w:sectPr");

		if (Debug.DEBUG)
			Debug.ASSERT(_headers.size() <= 3, true);
		// Headers and then footers are exported in the order they were added to their lists.
		if (_headers.size() > 0)
			for (int i = 0; i < _headers.size(); i++)
				_headers.elementAt(i).exportXML(doc, serializer);
		if (Debug.DEBUG)
			Debug.ASSERT(_footers.size() <= 3, true);
		if (_footers.size() > 0)
			for (int i = 0; i < _footers.size(); i++)
				_footers.elementAt(i).exportXML(doc, serializer);
        if(Debug.DEBUG){
            Debug.ASSERT(_pgNums.size() <= 4, "Page number fields exceeds 4...", true);
        }
        if(_pgNums.size() > 0){
            for(int i = 0; i < _pgNums.size(); i++){
                _pgNums.elementAt(i).exportXML(doc, serializer);
            }
        }

		// Each child is written in this fixed sequence, so moving a call changes the element order
		// in the output.
		if (get_footnotePr() != null)
			get_footnotePr().exportXML(doc, serializer);
		if (get_endnotePr() != null)
			get_endnotePr().exportXML(doc, serializer);
		// The break type is written after the footnote and endnote properties and before the page
		// size.
		write_type(serializer);
		if (get_pgSz() != null)
			get_pgSz().exportXML(doc, serializer);
		if (get_pgMar() != null)
			get_pgMar().exportXML(doc, serializer);
		if (get_paperSrc() != null)
			get_paperSrc().exportXML(doc, serializer);
        if (get_pgBorders() != null)
            get_pgBorders().exportXML(doc, serializer);
		if (get_lnNumType() != null)
			get_lnNumType().exportXML(doc, serializer);
		if (get_pgNumType() != null)
			get_pgNumType().exportXML(doc, serializer);
		if (get_cols() != null)
			get_cols().exportXML(doc, serializer);
		// The flag writers emit nothing when their key is absent from __properties.
		write_formProt(serializer);

		if (get_vAlign() != null)
			get_vAlign().exportXML(doc, serializer);
		write_noEndnote(serializer);
		write_titlePg(serializer);
		if (get_textFlow() != null)
			get_textFlow().exportXML(doc, serializer);
		write_bidi(serializer);
		write_rtfGutter(serializer);
		if (get_docGrid() != null)
			get_docGrid().exportXML(doc, serializer);

		if (get_annotation() != null)
			get_annotation().exportXML(doc, serializer);
        

		serializer.writeEndElement();

        if(fragmentWrap) {
            serializer.writeProcessingInstruction("EndFragment");
        }


        // Releases all state once the element has been written. Callers must not export or query
        // this section again afterwards.
        free();
	}


    public AML_annotation get_annotation() {
    	return annotation;
    }

	public Boolean get_bidi() {
		return (Boolean) __properties.get("bidi"); //$NON-NLS-1$
	}

	public W_cols get_cols() {
		return _cols;
	}

	public W_docGrid get_docGrid() {
		return _docGrid;
	}

	public W_endnotePr get_endnotePr() {
		return _endnotePr;
	}
	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in the next export.
	 * The result is null after export has run.
	 */
	public Vector<W_hdr> get_footers() {
		return _footers;
	}
	public W_footnotePr get_footnotePr() {
		return _footnotePr;
	}
	public Boolean get_formProt() {
		return (Boolean) __properties.get("formProt"); //$NON-NLS-1$
	}
	/**
	 * Returns the live header list, which becomes null after export.
	 */
	public Vector<W_hdr> get_headers() {
		return _headers;
	}
	public W_lnNumType get_lnNumType() {
		return _lnNumType;
	}

	public Boolean get_noEndnote() {
		return (Boolean) __properties.get("noEndnote"); //$NON-NLS-1$
	}



	public W_paperSrc get_paperSrc() {
		return _paperSrc;
	}

	public W_pgBorders get_pgBorders() {
		return _pgBorders;
	}

	public W_pgMar get_pgMar() {
		return _pgMar;
	}

	public W_pgNumType get_pgNumType() {
		return _pgNumType;
	}

	public W_pgSz get_pgSz() {
		return _pgSz;
	}
	public Boolean get_rtlGutter() {
		return (Boolean) __properties.get("rtlGutter"); //$NON-NLS-1$
	}
	public W_textFlow get_textFlow() {
		return _textFlow;
	}

	public Boolean get_titlePg() {
		return (Boolean) __properties.get("titlePg"); //$NON-NLS-1$
	}

    public Integer get_type(){
        return (Integer)__properties.get("type");
    }
	public W_vAlign get_vAlign() {
		return _vAlign;
	}

    public void set_annotation(AML_annotation annotation) {
        this.annotation = annotation;
    }


	public void set_bidi(boolean bidi) {
		__properties.put("bidi",new Boolean(bidi)); //$NON-NLS-1$
	}

	public void set_cols(W_cols cols) {
		_cols = cols;
	}

	public void set_docGrid(W_docGrid docGrid) {
		_docGrid = docGrid;
	}

	public void set_endnotePr(W_endnotePr endnotePr) {
		_endnotePr = endnotePr;
	}

	public void set_footnotePr(W_footnotePr footnotePr) {
		_footnotePr = footnotePr;
	}

	public void set_formProt(boolean formProt) {
		__properties.put("formProt",new Boolean(formProt)); //$NON-NLS-1$
	}

	public void set_lnNumType(W_lnNumType lnNumType) {
		_lnNumType = lnNumType;
	}

	public void set_noEndnote(boolean noEndnote) {
		__properties.put("noEndnote",new Boolean(noEndnote)); //$NON-NLS-1$
	}

	public void set_paperSrc(W_paperSrc paperSrc) {
		_paperSrc = paperSrc;
	}

	public void set_pgBorders(W_pgBorders pgBorders) {
		_pgBorders = pgBorders;
	}

	public void set_pgMar(W_pgMar pgMar) {
		_pgMar = pgMar;
	}

	public void set_pgNumType(W_pgNumType pgNumType) {
		_pgNumType = pgNumType;
	}

	public void set_pgSz(W_pgSz pgSz) {
		_pgSz = pgSz;
	}

	public void set_rtlGutter(boolean rtlGutter) {
		__properties.put("rtlGutter",new Boolean(rtlGutter)); //$NON-NLS-1$
	}

	public void set_textFlow(W_textFlow textFlow) {
		_textFlow = textFlow;
	}

	public void set_titlePg(boolean titlePg) {
		__properties.put("titlePg",new Boolean(titlePg)); //$NON-NLS-1$
	}

    /**
     * The accepted codes 0 to 4 map in write_type to next-page, next-column, continuous, even-page
     * and odd-page. Other values are still stored outside debug builds, and write_type then writes
     * no element for them.
     */
    public void set_type(int type){
        if(Debug.DEBUG){
            Debug.ASSERT(((type == 0) || (type == 1) || (type == 2) || (type == 4) || (type == 3)), ("invalid sectPr type(" + Integer.toString(type) + ")"), true); //$NON-NLS-1$
        }

        __properties.put("type", new Integer(type)); //$NON-NLS-1$
    }

	public void set_vAlign(W_vAlign vAlign) {
		_vAlign = vAlign;
	}
	
	/**
	 * Null writes nothing, true writes an empty w:bidi, and false writes w:bidi with w:val="off".
	 * The other write_ flag methods below follow the same three-way pattern.
	 */
	public void write_bidi(SimpleXmlSerializer s) throws IOException {
		if (get_bidi() != null)
			if (get_bidi().booleanValue()) {
				s.writeEmptyElement("w:bidi"); //$NON-NLS-1$
			} else {
				s.writeStartElement("w:bidi"); //$NON-NLS-1$
				s.writeAttribute("w:val","off"); //$NON-NLS-1$ //$NON-NLS-2$
				s.writeEndElement();
			}
	}

	public void write_formProt(SimpleXmlSerializer s) throws IOException {
		if (get_formProt() != null)
			if (get_formProt().booleanValue()) {
				s.writeEmptyElement("w:formProt"); //$NON-NLS-1$
			} else {
				s.writeStartElement("w:formProt"); //$NON-NLS-1$
				s.writeAttribute("w:val","off"); //$NON-NLS-1$ //$NON-NLS-2$
				s.writeEndElement();
			}
	}

	public void write_noEndnote(SimpleXmlSerializer s) throws IOException {
		if (get_noEndnote() != null)
			if (get_noEndnote().booleanValue()) {
				s.writeEmptyElement("w:noEndnote"); //$NON-NLS-1$
			} else {
				s.writeStartElement("w:noEndnote"); //$NON-NLS-1$
				s.writeAttribute("w:val","off"); //$NON-NLS-1$ //$NON-NLS-2$
				s.writeEndElement();
			}

	}
	/**
	 * Reads the "rtlGutter" key and writes the w:rtlGutter element.
	 */
	public void write_rtfGutter(SimpleXmlSerializer s) throws IOException {
		if (get_rtlGutter() != null)
			if (get_rtlGutter().booleanValue()) {
				s.writeEmptyElement("w:rtlGutter"); //$NON-NLS-1$
			} else {
				s.writeStartElement("w:rtlGutter"); //$NON-NLS-1$
				s.writeAttribute("w:val","off"); //$NON-NLS-1$ //$NON-NLS-2$
				s.writeEndElement();
			}
	}
	public void write_titlePg(SimpleXmlSerializer s) throws IOException {
		if (get_titlePg() != null)
			if (get_titlePg().booleanValue()) {
				s.writeEmptyElement("w:titlePg"); //$NON-NLS-1$
			} else {
				s.writeStartElement("w:titlePg"); //$NON-NLS-1$
				s.writeAttribute("w:val","off"); //$NON-NLS-1$ //$NON-NLS-2$
				s.writeEndElement();
			}
	}
    
    
    /**
     * Each known code produces one w:type element with its name as w:val. The default case calls
     * Debug.ASSERT without checking Debug.DEBUG, and writes nothing.
     */
    public void write_type(SimpleXmlSerializer s)throws IOException{
        if(this.get_type() != null){
            switch(this.get_type().intValue()){
                case 0:
                    s.writeStartElement("w:type");
                    s.writeAttribute("w:val", "next-page");
                    s.writeEndElement();
                    break;
                case 1:
                    s.writeStartElement("w:type");
                    s.writeAttribute("w:val", "next-column");
                    s.writeEndElement();
                    break;
                case 2:
                    s.writeStartElement("w:type");
                    s.writeAttribute("w:val", "continuous");
                    s.writeEndElement();
                    break;
                case 3:
                    s.writeStartElement("w:type");
                    s.writeAttribute("w:val", "even-page");
                    s.writeEndElement();
                    break;
                case 4:
                    s.writeStartElement("w:type");
                    s.writeAttribute("w:val", "odd-page");
                    s.writeEndElement();
                    break;
                default:
                    Debug.ASSERT(false, true);
            }
        }
    }

    private static class HPgFactory {
	}
}
