package com.tf.write.filter.xmlmodel.wx;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IStartFragmentElt;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.IAddpBdrGroup;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * section 정보를 구성하기 위한 class으로, wx:sect 요소를 기록한다.
 */
public class WX_sect implements IXMLExporter, IAddpBdrGroup, IStartFragmentElt, IParaLevelElement {
    /**
     * Paragraph level elements are written in this order. Elements added while a border group is
     * open are not stored here.
     */
    private Vector<IParaLevelElement>  _paras = new Vector<IParaLevelElement>();
    private W_sectPr _sectPr = new W_sectPr();
    /**
     * 문단 그룹 테두리를 표시함.
     * _pBdrGroup이 null이 아니면, pBdrGroup은 열린것이다.
     */
    private WX_pBdrGroup _pBdrGroup = null;

    /**
     * true이면 wx:sect 앞에 StartFragment processing instruction을 기록한다.
     */
    private boolean startFragment = false;

    /**
     * 기록이 끝난 뒤 보유한 객체들을 해제한다.
     */
    private void free() {
        // After this the section holds no data. Any later export or paragraph query throws
        // NullPointerException.
        _paras.clear();
        _paras = null;
        _sectPr = null;
        _pBdrGroup = null;
    }

    /**
     * Adds a paragraph level element. While a pBdrGroup is open the element is
     * added to that group, otherwise directly to this section.
     * A <code>WX_pBdrGroup</code> must not be added directly.
     * 
     * @param paraElt
     */
    public void addParaLevelElement(IParaLevelElement paraElt){
        // This check runs in debug builds only. Otherwise a WX_pBdrGroup would be stored like any
        // other element.
        if (Debug.DEBUG)
            Debug.ASSERT(!(paraElt instanceof WX_pBdrGroup),
                    "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...",
                    true);
        if (isBdrGroupBegun())
            _pBdrGroup.addParaLevelElement(paraElt);
        else
            _paras.addElement(paraElt);
    }

    /**
     * Real number of paragraphs.
     * 
     * @return
     */
    public int countOfParas() {
        // Counts only direct children. Elements added while a border group was open are not
        // included.
        return _paras.size();
    }

    //
    // Implement IXMLExporter
    //
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws InvalidFormatException, IOException {
        // This overload writes nothing. Sections must be exported through the index/count
        // overload.
        if (Debug.DEBUG) Debug.ASSERT(false, "사용하지 않음", true);
    }

    /**
     * index is the zero-based position of this section and count is the number of sections. With
     * count 3, only index 2 is the last.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output, W_sectPr sectPr) throws IOException, InvalidFormatException {
        exportXML(doc, output, 0, 1);
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output, int index, int count) throws IOException, InvalidFormatException {
        
        if (startFragment) {
            // The processing instruction has to precede the wx:sect start tag, so it is written
            // first.
            output.writeProcessingInstruction("StartFragment");
        }
        output.writeStartElement("wx:sect");
        
        //
        // 각종 check
        //
        if (Debug.DEBUG) Debug.ASSERT(_sectPr != null, true);
        
        if (Debug.DEBUG) Debug.ASSERT(_paras.size() > 0, true); // 최소한 한개의 문단은 속해 있어야 함
        if (Debug.DEBUG) Debug.ASSERT(!isBdrGroupBegun(), "The last pBdrGroup is not closed...", true); // 마지막에 pBdrGroup이 완료됐는 지 확인함.
        
        // 필드가 open된 채로 section이 끝났는 지 확인한다.
        if (Debug.DEBUG) {
            // Field nesting is tracked across all paragraphs of the section. Type 0 opens (state
            // 1), type 2 closes (state 0), and type 1 or instrText is valid only while a field is
            // open. A type 0 inside an open field fails, so nested fields are rejected. A field
            // may span paragraphs but not sections.
            int fieldState = 0;
            for (int i = 0 ; i < _paras.size() ; i++) {
                IParaLevelElement para = _paras.elementAt(i);
                if (para instanceof W_p) {
                	Enumeration e = ((W_p)para).runElements();
                    while (e.hasMoreElements()) {
                        IRunLevelElement elt = (IRunLevelElement)e.nextElement();
                        if (elt instanceof W_r) {
                            W_r run = (W_r)elt;
                        	if (run.getContent() instanceof W_fldChar) {
                                W_fldChar fldChar = (W_fldChar)run.getContent();
                                // A fldChar with a null type throws NullPointerException here, in
                                // debug builds only.
                                if (fldChar.get_fldCharType().intValue() == 0) {
                                    if (Debug.DEBUG) Debug.ASSERT(fieldState == 0);
                                    fieldState = 1;
                                }
                                else if (fldChar.get_fldCharType().intValue() == 2) {
                                    if (Debug.DEBUG) Debug.ASSERT(fieldState == 1);
                                    fieldState = 0;
                                }
                                else if (fldChar.get_fldCharType().intValue() == 1) {
                                    if (Debug.DEBUG) Debug.ASSERT(fieldState == 1);
                                }
                            }
                        }
                        else if (elt instanceof W_instrText) {
                            if (Debug.DEBUG) Debug.ASSERT(fieldState == 1);
                        }
                    }
                }
            }
            Debug.ASSERT(fieldState == 0);
        }
        
        // Worked example with count 3: sections 0 and 1 are not last, section 2 is.
        boolean isLastSectPr = (count == index + 1);
        
        // 마지막 section이 아니면 마지막 문단이 sectPr을 함께 기록한다.
        for ( int i=0; i<_paras.size(); i++) {
            IParaLevelElement paraElt = _paras.elementAt(i);
            // In a non-last section, the last paragraph receives the sectPr and writes it. Only
            // the last section writes sectPr as a direct child of wx:sect, after its paragraphs.
            if (!isLastSectPr && i + 1 == _paras.size()) {
                paraElt.exportXML(doc, output, this.get_sectPr());
            } else {
                paraElt.exportXML(doc, output);
            }
        }
        
        //
        // wx:sect자식으로 sectPr을 넣는다.
        //
        if (isLastSectPr) {
            if (Debug.DEBUG) Debug.ASSERT(_sectPr != null);
             // A null sectPr is skipped outside debug builds.
             if (_sectPr != null) _sectPr.exportXML(doc, output);
        }
        
        output.writeEndElement();

        // Runs after the end tag, so each section can be exported only once.
        free();
    }

    /**
     * Answer the first paragraph level element, or null if there is none.
     * 
     * @return IParaLevelElement
     */
    public IParaLevelElement getFirstParagraph() {
        return _paras.size() == 0 ? null : _paras.elementAt(0);
    }

    /**
     * Answer the last paragraph level element, or null if there is none.
     * 
     * @return IParaLevelElement
     */
    public IParaLevelElement getLastParagraph() {
        return _paras.size() == 0 ? null : _paras.elementAt(_paras.size() - 1);
    }

    /**
     * Answer a IParaLevelElement corresponding to indexOfParas
     * 
     * @param indexOfParas
     *            index of paragraph that be want to query.
     * @return IParaLevelElement
     * @see #countOfParas
     */
    public IParaLevelElement getParaElt(int indexOfParas) {
        // An index outside 0..countOfParas()-1 throws ArrayIndexOutOfBoundsException.
        return _paras.elementAt(indexOfParas);
    }
    
    public Vector<IParaLevelElement> getParaLevelElement(){
    	// Returns the live list. Changes made through it alter what is exported.
    	return _paras;
    }

    /**
     * Answer a sectPr object.
     * 
     * @return W_sectPr
     */
    public W_sectPr get_sectPr() {
        return _sectPr;
    }

    /**
     * 문단 테두리 그룹이 열려 있는지 여부를 반환한다. <BR>
     * true인 동안에는 문단이 그룹의 자식으로 삽입된다.
     * 
     * @return
     */
    public boolean isBdrGroupBegun() {
        return _pBdrGroup != null;
    }

    public void setStartFragment(boolean startFragment) {
        this.startFragment = startFragment;
    }
    /**
     * Assign a W_sectPr object.
     * 
     * @param newValue
     *            W_sectPr
     */
    public void set_sectPr(W_sectPr newValue) {
        // Null is accepted. A non-last section then hands null to its last paragraph, and the last
        // section writes no sectPr.
        _sectPr = newValue;
    }
    
}
