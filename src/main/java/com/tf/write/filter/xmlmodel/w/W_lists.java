/*
 * Holds the three collections of a document's list part (picture bullets, list definitions and
 * list instances) and writes them inside one w:lists element in that order. Lists refer to
 * definitions by ilst, and the lookups join them: get_List finds an instance by ilfo, and
 * get_listDef(W_list) resolves that instance's definition through its ilst. In paste mode the
 * element is framed by StartFragment and EndFragment processing instructions.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The w:lists element in the ListsPart
 */
public class W_lists implements IXMLExporter {

    // ListsPart elements

    private Vector<W_listPicBullet> _listPicBullets;

    private Vector<W_listDef> _listDefs;

    private Vector<W_list> _lists;

    /**
     * When true, export wraps w:lists in fragment processing instructions; false by default.
     */
    private boolean _pasteMode = false;

    public W_lists() {
        super();
        _listPicBullets = new Vector<>();
        _listDefs = new Vector<>();
        _lists = new Vector<>();
    }

    public void add_list(W_list o) {
        _lists.addElement(o);
    }

    public void add_listDef(W_listDef o) {
        _listDefs.addElement(o);
    }

    public boolean empty() {
        return _listPicBullets.size() == 0 && _listDefs.size() == 0
            && _lists.size() == 0;
    }

    public void exportXML(W_wordDocument wordDoc,
                          SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        if (_pasteMode) {
            serializer.writeProcessingInstruction("StartFragment");
        }
        serializer.writeStartElement("w:lists");

        // Runs only when Debug.DEBUG is set: for every list, j scans the definitions for a
        // matching id, and j reaching the size means no definition matched.
        if (Debug.DEBUG) {
            // check the integrity of List and ListDef.
            for (int i = 0; i < _lists.size(); i++) {
                W_list list = _lists.elementAt(i);
                int ilst = list.get_ilst().intValue();
                int j = 0;
                while (j < _listDefs.size()
                    && _listDefs.elementAt(j).get_listDefId() != ilst) {
                    j++;
                }
                Debug.ASSERT(j < _listDefs.size(), true);
            }
        }

        // Picture bullets are written first, then definitions, then lists, each in insertion
        // order.
        for (int i = 0; i < _listPicBullets.size(); i++) {
            _listPicBullets.elementAt(i)
                .exportXML(wordDoc, serializer);
        }
        for (int i = 0; i < _listDefs.size(); i++) {
            _listDefs.elementAt(i)
                .exportXML(wordDoc, serializer);
        }
        for (int i = 0; i < _lists.size(); i++) {
            _lists.elementAt(i).exportXML(wordDoc, serializer);
        }

        serializer.writeEndElement();
        if (_pasteMode) {
            serializer.writeProcessingInstruction("EndFragment");
        }
    }

    public Vector<W_listDef> getAllListDefs() {
        return _listDefs;
    }

    public Vector<W_list> getAllLists() {
        return _lists;
    }

    /**
     * @param ilfo the list instance index
     * @return w_list(W_list), or null if none matches
     */
    public W_list get_List(int ilfo) {
        // Linear scan that returns the first list whose ilfo matches, so any later list with the
        // same ilfo is never returned.
        for (Enumeration<W_list> e = _lists.elements(); e.hasMoreElements();) {
            W_list list = e.nextElement();

            if(list.get_ilfo().intValue()==ilfo){
               return list;
            }
        }

        return null;
    }

    /**
     * Returns the first definition whose id equals ilst, or null when none matches.
     */
    public W_listDef get_listDef(int ilst) {
        for (int i = 0; i < _listDefs.size(); i++) {
            W_listDef listDef = _listDefs.elementAt(i);
            if (listDef.get_listDefId() == ilst) {
                return _listDefs.elementAt(i);
            }
        }

        return null;
    }

    public W_listDef get_listDef(W_list list) {
        return get_listDef(list.get_ilst().intValue());
    }

    public void set_pasteMode(boolean _pasteMode) {
        this._pasteMode = _pasteMode;
    }
}
