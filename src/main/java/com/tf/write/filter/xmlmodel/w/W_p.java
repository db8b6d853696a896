/*
 * Models one paragraph: an optional paragraph property block plus an ordered list of run-level
 * children, written out as a w:p element. Callers set the properties once through set_pPr, append
 * runs with addRunLevelElement, and then call exportXML once. Export writes the optional fragment
 * processing instructions, then the properties, then each run in insertion order, and finally
 * frees the instance. After export the run list is null, so any later call that touches the runs
 * throws.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IEndFragmentElt;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.PropertyPoolManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class W_p implements IParaLevelElement, IEndFragmentElt,
        IRunLevelElementContainer {

    protected W_pPr _pPr = null;

    protected Vector<IRunLevelElement> _runs = new Vector<IRunLevelElement>();
    
    /**
     * These flags mark the paragraph as the first or last of a fragment; export turns each one
     * into a processing instruction.
     */
    private boolean startFragment = false;
    private boolean endFragment = false;
    
    /**
     * This is set and checked only when Debug.DEBUG is on, where it makes a second export of the
     * same instance fail the assertion.
     */
    private boolean __exported = false;

    /**
     * Called at the end of export. Because _runs becomes null, countOfRun, addRunLevelElement and
     * the run getters throw NullPointerException afterwards.
     */
    private void free() {
        _pPr = null;
        _runs.removeAllElements();
        _runs = null;
    }

    @Override
    public void addRunLevelElement(IRunLevelElement elt) {
        _runs.addElement(elt);
    }

    public int countOfRun() {
        return _runs.size();
    }

    @Override
    public void exportXML(W_wordDocument doc,
            SimpleXmlSerializer output) throws InvalidFormatException, IOException {
        exportXML(doc, output, null);
    }
    
    @Override
    public void exportXML(W_wordDocument doc,
            SimpleXmlSerializer output, W_sectPr sectPr) throws IOException, InvalidFormatException {
    	if(Debug.DEBUG) {
    		Debug.ASSERT(!__exported, "이미 사용된 instance입니다." + this, true);
    		__exported = true;
    	}
    	
    	// StartFragment is written before the opening tag, while EndFragment is written just
    	// inside it, ahead of the properties and runs.
    	if(startFragment) {
    		output.writeProcessingInstruction("StartFragment");
    	}
    	output.writeStartElement("w:p");
        if (endFragment) {
        	output.writeProcessingInstruction("EndFragment");
    	}
        if (_pPr != null) {
            _pPr.exportXML(doc, output, sectPr);
        } else if (sectPr != null) {
            _pPr = new W_pPr();
        	_pPr.exportXML(doc, output, sectPr);
        }
        

        for (int i = 0; i < _runs.size(); i++) {

            _runs.elementAt(i).exportXML(doc, output);

        }

        output.writeEndElement();
        free();
    }

    /**
     * On an empty paragraph this throws ArrayIndexOutOfBoundsException, unlike getLastRun, which
     * returns null for a count of 0.
     */
    public IRunLevelElement getFirstRun() {
        return _runs.elementAt(0);
    }

    public IRunLevelElement getLastRun() {
        int count = _runs.size();
        return (count == 0) ? null : _runs
                .elementAt(count - 1);
    }

    public IRunLevelElement getRunElt(int idx) {

        return _runs.elementAt(idx);

    }

    public W_pPr get_pPr() {
        return _pPr;
    }

    public Enumeration runElements() {
        return _runs.elements();
    }

    @Override
    public void setEndFragment(boolean endFragment) {
        this.endFragment = endFragment;
    }

    @Override
    public void setStartFragment(boolean startFragment) {
        this.startFragment = startFragment;
    }

    public void set_pPr(W_pPr _pPr) {
    	set_pPr(_pPr, true);
    }
    /**
     * With isPooled true, the stored reference is whatever PropertyPoolManager's get_pPrInstance
     * returns for the argument, so it may not be the caller's object. With false, the argument is
     * kept as is. In debug builds a second call fails the assertion.
     */
    public void set_pPr(W_pPr _pPr, boolean isPooled) {
    	if(Debug.DEBUG) {
    		Debug.ASSERT(this._pPr==null, "단 한번만 설정할 수 있다.", true);
    	}
    	
        if (isPooled) {
        	this._pPr = PropertyPoolManager.getInstance().get_pPrInstance(_pPr);
        } else {
        	this._pPr = _pPr;
        }
    }
}
