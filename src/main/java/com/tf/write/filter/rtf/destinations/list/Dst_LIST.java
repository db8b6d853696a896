/*
 * Collects one list-table entry into a W_listDef. Numeric words set its id and template. Each
 * \listlevel hands off to a new level destination that adds to the same definition. \listname
 * turns text capture on until the next group end. At close the definition is registered with the
 * reader under the \listid it saw.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_listDef;

/**
 * A list definition of the list table: its levels (\listlevel), name, template and id. The
 * reader keeps it under its \listid, which the list override table refers to.
 */
public class Dst_LIST extends Destination {

    private final W_listDef listDef = new W_listDef();
    /**
     * Stays 0 unless a \listid arrives, and close registers the definition under this value.
     */
    private int listId = 0;
    /**
     * Gives the levels ilvl 0, 1, 2 and so on, in the order their \listlevel words appear.
     */
    private int levelCount = 0;
    private boolean inName = false;
    private int depth = 0;

    public Dst_LIST(RTFReader reader) {
        super(reader);
        listDef.set_listDefId(reader.getListDefID());
    }

    public void begingroup() {
        depth++;
    }

    /**
     * Any group end during capture finishes the name, so "Bullets;" becomes "Bullets". A blank
     * name leaves the definition unnamed. The buffer is cleared so later text does not join the
     * name.
     */
    public void endgroup() {
        depth--;
        if (inName) {
            String name = getText().trim();
            if (name.endsWith(";"))
                name = name.substring(0, name.length() - 1);
            if (name.length() > 0)
                listDef.set_name(name);
            deleteText();
            inName = false;
        }
    }

    public void open() {
    }

    public void close() {
        getReader().addListDef(listId, listDef);
    }

    public boolean handleControlWord(ControlWord cw) {
        switch (cw.getKey()) {
            case 0x280: // listlevel
                // The level gets the shared listDef and adds itself to it when it closes.
                getReader().changeDestination(new Dst_LISTLEVEL(getReader(), listDef, levelCount++));
                return true;
            case 0x281: // listname
                inName = true;
                deleteText();
                return true;
            default:
                return true;
        }
    }

    public boolean handleControlWord(ControlWord cw, int param) {
        switch (cw.getKey()) {
            case 0x27f: // listid
                listId = param;
                listDef.set_lsid(param);
                break;
            case 0x28d: // listtemplateid
                listDef.set_tmpl(param);
                break;
            default:
                break;
        }
        return true;
    }

    public void handleText(String text) {
        // Text outside the name group is dropped.
        if (inName)
            appendText(text);
    }
}
