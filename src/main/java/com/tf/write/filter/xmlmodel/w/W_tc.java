/*
 * Models a table cell: its cell properties and the paragraph-level elements added to it, exported
 * as w:tc. addParaLevelElement sends new elements into the open border group when one is begun,
 * otherwise into _paras. exportXML writes the cell properties, then the paragraphs, and in debug
 * builds checks that field characters across the cell's runs follow begin, separate, end order.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.wx.WX_pBdrGroup;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML Model for w:tc
 */
public class W_tc implements ITblCell, IAddpBdrGroup {

	/**
	 * Must be set before exportXML, which calls it without a null check outside debug builds.
	 */
	protected W_tcPr _tcPr = null;
	
	/**
	 * getParaLevelElement returns this vector itself, so changes made through it are what
	 * exportXML writes.
	 */
	protected Vector<IParaLevelElement> _paras = new Vector<IParaLevelElement>();

	// 꾸미기 그룹을 구성하기위한 버퍼...
    private WX_pBdrGroup _pBdrGroup = null;

    public boolean isBdrGroupBegun() {
    	return this._pBdrGroup != null;
    }
    
	/** 디버깅 용도로 사용하는 변수로서, 모든 instance는 exportXML() 메서드 호출 이후 
	 * 폐기되어야 한다. */
	private boolean __exported = false;

	public W_tcPr get_tcPr() {
		return this._tcPr;
	}

	public void set_tcPr(W_tcPr tcPr) {
		this._tcPr = tcPr;
	}
		
	@Override
    public void exportXML(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws InvalidFormatException, IOException 	{
		if(Debug.DEBUG) {
			Debug.ASSERT( !this.__exported, "이미 사용된 instance입니다.", true);
			__exported = true;
		}
		if(Debug.DEBUG) Debug.ASSERT( !this.isBdrGroupBegun(), "The last pBdrGroup is not closed...", true);
		
		serializer.writeStartElement("w:tc");
		if(Debug.DEBUG) Debug.ASSERT(this._tcPr != null, "Null Pointer : tcPr", true);
		this._tcPr.exportXML(docx, serializer);
		if(Debug.DEBUG) {
			// fldChar 의 begin(0), separate(1), end(2) 순서가 올바른지 검사한다.
			int fieldState = 0;
			for(int i=0; i<_paras.size(); i++) {
				IParaLevelElement paraElement = _paras.elementAt(i);
				// Paragraph-level elements other than W_p are skipped by this check.
				if(!(paraElement instanceof W_p)) continue;
				Enumeration runs = ((W_p) paraElement).runElements();
				while(runs.hasMoreElements()) {
					IRunLevelElement runElement = (IRunLevelElement) runs.nextElement();
					if(runElement instanceof W_r) {
						W_r run = (W_r) runElement;
						if(run.getContent() instanceof W_fldChar) {
							W_fldChar fldChar = (W_fldChar) run.getContent();
							if(fldChar.get_fldCharType().intValue() == 0) {
								Debug.ASSERT(fieldState == 0);
								fieldState = 1;
							} else if(fldChar.get_fldCharType().intValue() == 2) {
								Debug.ASSERT(fieldState == 1);
								fieldState = 0;
							} else if(fldChar.get_fldCharType().intValue() == 1) {
								Debug.ASSERT(fieldState == 1);
							}
						}
					} else if(runElement instanceof W_instrText) {
						Debug.ASSERT(fieldState == 1);
					}
				}
			}
			Debug.ASSERT(fieldState == 0);
		}
		
		// 각 셀은 최소한 하나의 paragraph element로 구성되어 있다.
		if(_paras.size() > 0) {
			for(int i=0; i<_paras.size(); i++) {
				_paras.elementAt(i).exportXML(docx, serializer);
			}
		} else {
			// With no elements added, a bare w:p is written in their place.
			serializer.writeEmptyElement("w:p");
		}
		
		serializer.writeEndElement();
	}

	@Override
	public boolean is_aml_annotation() {
		return false;
	}

	@Override
	public void addParaLevelElement(IParaLevelElement paraElement) {
		// In debug builds, passing a border group here raises the assertion.
		if(Debug.DEBUG) Debug.ASSERT(!(paraElement instanceof WX_pBdrGroup), "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, " +
				"though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...", true);
		
		// While a border group is open, elements go into it instead of _paras.
		if(this.isBdrGroupBegun()) {
			this._pBdrGroup.addParaLevelElement(paraElement);
		} else {
			this._paras.addElement(paraElement);
		}
	}

	@Override
	public Vector<IParaLevelElement> getParaLevelElement() {
		return _paras;
	}
		
}
