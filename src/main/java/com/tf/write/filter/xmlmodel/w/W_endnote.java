/*
 * Holds an endnote: a list of paragraph-level elements with an optional type and suppressRef flag.
 * While a paragraph border group is open (_pBdrGroup is non-null), addParaLevelElement sends new
 * elements into that group instead of the endnote's own list, and endBdrGroup closes the group.
 * exportXML writes w:endnote with its attributes and then each element in order. Under Debug.DEBUG
 * it first checks that no group is still open and that the field characters in W_r runs directly
 * inside its W_p paragraphs are balanced.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.INoteValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.wx.WX_pBdrGroup;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class W_endnote implements INote {

	protected Vector<IParaLevelElement> _paras = new Vector<IParaLevelElement>();
	protected Integer _type = null;
	private Boolean _suppressRef = null;
	private WX_pBdrGroup _pBdrGroup = null;

	@Override
	public void addParaLevelElement(IParaLevelElement para)
	{
		if (Debug.DEBUG) {
			Debug.ASSERT(!(para instanceof WX_pBdrGroup),
				"HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...",
				true);
		}
		if (isBdrGroupBegun())
			_pBdrGroup.addParaLevelElement(para); // NOPMD
		else
			_paras.addElement(para);
	}

	/**
	 * Returns false and changes nothing when no group is open. Otherwise it drops the reference,
	 * so later elements go to _paras again.
	 */
	public boolean endBdrGroup() {
		if (Debug.DEBUG) {
			Debug.ASSERT(isBdrGroupBegun(), "No pBdrGroup is opened", true);
		}
		if (!isBdrGroupBegun()) {
			return false;
		} else {
			_pBdrGroup = null;
			return true;
		}
	}

	@Override
	public void exportXML(W_wordDocument wordDocument, SimpleXmlSerializer xmlSerializer)
		throws InvalidFormatException, IOException {
		if (Debug.DEBUG) {
			Debug.ASSERT(!isBdrGroupBegun(), "The last pBdrGroup is not closed...", true);
		}
		xmlSerializer.writeStartElement("w:endnote");
		
		Integer temp = get_type();
		if (temp != null) {
			switch (temp.intValue()) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Type codes 0..3 index INoteValue.STR_TYPE to get the attribute text.
				xmlSerializer.writeAttribute("w:type", INoteValue.STR_TYPE[temp.intValue()]);
				break;
			default:
				Debug.ASSERT(false, true);
			}
		}
		
		if (get_suppressRef() != null) {
			if (get_suppressRef().booleanValue())
				xmlSerializer.writeAttribute("w:suppressRef", "on");
			else
				xmlSerializer.writeAttribute("w:suppressRef", "off");
		}

		if (Debug.DEBUG) {
			// Tracks whether a field is open. A begin (0) is accepted only while closed and opens
			// the field, an end (2) only while open and closes it, and a separate (1) or
			// W_instrText only while open. For example, begin, instrText, separate, end passes and
			// leaves state at 0.
			int state = 0; // 0: ended state, 1 : begun state
			for (int i=0; i<_paras.size(); i++) {
				IParaLevelElement obj = _paras.elementAt(i);
				if (obj instanceof W_p) {
					Enumeration e = ((W_p) obj).runElements();
					while (e.hasMoreElements()) {
						IRunLevelElement runElt = (IRunLevelElement) e.nextElement();
						if (runElt instanceof W_r) {
							W_r run = (W_r) runElt;
							if (run.getContent() instanceof W_fldChar) {
								W_fldChar fldChar = (W_fldChar) run.getContent();
								if (fldChar.get_fldCharType().intValue() == 0) {
									if (Debug.DEBUG) {
										Debug.ASSERT(state == 0);
									}
									state = 1;
								} else if (fldChar.get_fldCharType().intValue() == 2) {
									if (Debug.DEBUG) {
										Debug.ASSERT(state == 1);
									}
									state = 0;
								} else if (fldChar.get_fldCharType().intValue() == 1) {
									if (Debug.DEBUG) {
										Debug.ASSERT(state == 1);
									}
								}
							}
						} else if (runElt instanceof W_instrText) {
							if (Debug.DEBUG) {
								Debug.ASSERT(state == 1);
							}
						}
					}
				}
			}
			// Every field begun in the note must be ended by its last paragraph.
			Debug.ASSERT(state == 0);
		}
		
		
		
		if (_paras.size() > 0) {
			for (int i=0; i<_paras.size(); i++) {	
				IParaLevelElement element = _paras.elementAt(i);
				element.exportXML(wordDocument, xmlSerializer);
			}
		}
		xmlSerializer.writeEndElement();
	}

	/**
	 * @see com.tf.write.filter.xmlmodel.w.INote#getParaLevelElement()
	 */
	@Override
	public Vector<IParaLevelElement> getParaLevelElement() {
		return _paras;
	}

	public Boolean get_suppressRef() {
		return _suppressRef;
	}

	public Integer get_type() {
		return _type;
	}

	public boolean isBdrGroupBegun() {
		return _pBdrGroup != null;
	}

	public void set_suppressRef(boolean suppressRef) {
		_suppressRef = new Boolean(suppressRef);
	}

	public void set_type(int type) {
		if (Debug.DEBUG) {
			switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			default:
				Debug.ASSERT(false, true);
			}
		}
		_type = new Integer(type);
	}
}
