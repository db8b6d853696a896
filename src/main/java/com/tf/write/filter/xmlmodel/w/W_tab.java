/*
 * Holds one tab stop of a run as three integer codes (alignment kind, leader style, position) and
 * writes it as a w:tab element. Each code starts at -1, meaning unset, and exportXML leaves out
 * the attribute of any code still at -1. The setters check codes against their switch ranges
 * through Debug.ASSERT, and clone and equals copy and compare all three codes through the getters.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;

import java.io.IOException;

public class W_tab implements IRunContent, Cloneable {
    private int _val;
    private int _pos;
    private int _leader;

    public W_tab() {
        super();
        // With -1 in all three fields, a fresh tab exports as a bare w:tab element with no
        // attributes.
        _val = -1;
        _pos = -1;
        _leader = -1;
    }

    public Object clone() {
        W_tab tab = new W_tab();
        tab.set_pos(get_pos());
        tab.set_val(get_val());
        tab.set_leader(get_leader());
        return tab;
    }

    /**
     * Two tabs are equal only when all three codes match, matching -1 values included; null or any
     * non-W_tab gives false because instanceof fails for them.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof W_tab) {
            W_tab tab = (W_tab) obj;
            if (get_pos() == tab.get_pos() && get_leader() == tab.get_leader() && get_val() == tab.get_val()) {
                ret = true;
            }
        }
        return ret;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws IOException {
        out.writeStartElement("w:tab");
        if (get_val() != -1) {
            // Codes 0 to 6 map to the val names below; any other code writes no w:val and only
            // asserts in debug builds, so the element is still written.
            switch (get_val()) {
            case 0:
                out.writeAttribute("w:val", "left");
                break;
            case 1:
                out.writeAttribute("w:val", "center");
                break;
            case 2:
                out.writeAttribute("w:val", "right");
                break;
            case 3:
                out.writeAttribute("w:val", "decimal");
                break;
            case 4:
                out.writeAttribute("w:val", "bar");
                break;
            case 5:
                out.writeAttribute("w:val", "list");
                break;
            case 6:
                out.writeAttribute("w:val", "clear");
                break;

            default: {
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "Invalid Value...HTab() : val ");
                }
                break;
            }
            }
        }
        // a cleared tab stop carries no leader
        if ((get_leader() != -1) && get_val() != 6) {
            // Leader codes 0 to 5 map to names; for example leader 1 on a tab with val 0 writes
            // w:val="left" w:leader="dot".
            switch (get_leader()) {
            case 0:
                out.writeAttribute("w:leader", "none");
                break;
            case 1:
                out.writeAttribute("w:leader", "dot");
                break;
            case 2:
                out.writeAttribute("w:leader", "hyphen");
                break;
            case 3:
                out.writeAttribute("w:leader", "underscore");
                break;
            case 4:
                out.writeAttribute("w:leader", "middle-dot");
                break;
            case 5:
                out.writeAttribute("w:leader", "heavy");
                break;

            default: {
                if (Debug.DEBUG) {
                    Debug.ASSERT(false, "Invalid Value...HTab() : leader ");
                }
                break;
            }
            }
        }
        // The position is written last as a plain decimal integer, so a tab with val 2, leader -1
        // and pos 720 yields w:val="right" w:pos="720".
        if (get_pos() != -1) {
            out.writeAttribute("w:pos", Integer.toString(get_pos()));

        }
        out.writeEndElement();
    }

    public int get_leader() {
        return _leader;
    }

    public int get_pos() {
        return _pos;
    }

    public int get_val() {
        return _val;
    }

    /**
     * Codes 0 to 5 pass silently; any other code reaches Debug.ASSERT, and unlike the check in
     * set_val this one is not guarded by Debug.DEBUG.
     */
    public void set_leader(int value) {
        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            break;

        default: {
            Debug.ASSERT(false, "Invalid Value...HTab() : _leader ");
            break;
        }
        }
        _leader = value;
    }

    public void set_pos(int twips) {
        _pos = twips;
    }

    /**
     * Accepts 0 to 6, where 6 is the clear kind that exportXML writes without a leader.
     */
    public void set_val(int value) {
        if (Debug.DEBUG) {
            switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;

            default: {
                Debug.ASSERT(false, "Invalid Value...HTab() : _val ");
                break;
            }
            }
        }

        _val = value;
    }

    public String toString() {
        return "TAB (pos=" + get_pos() + ", val=" + get_val() + ", leader=" + get_leader() + ")";
    }
}
