/*
 * Models a section's line numbering settings (interval, start, distance and restart mode) as
 * nullable Integers, where null means unset. exportXML always writes a w:lnNumType element and
 * adds an attribute for each value that is set. The setters check ranges only when Debug.DEBUG is
 * set and store the value regardless.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ISectionValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * <b>CT_LineNumber</b>
 */
public class W_lnNumType implements IXMLExporter, Cloneable {
    // w:count-by(Count By :Line Numbering Interval)	
    private Integer _count_by;

    // w:distance(Line Offset)
    private Integer _distance;

    // w:restart(Restart Line Numbering Each Page)
    private Integer _restart;

    // w:start(Starting Line Number)
    private Integer _start;

    /**
     * Copies each field that is set into a new instance; unset fields stay null.
     */
    public Object clone() {
        W_lnNumType newObj = new W_lnNumType();

        if (get_count_by() != null) {
            newObj.set_count_by(get_count_by());
        }
        if (get_start() != null) {
            newObj.set_start(get_start());
        }
        if (get_distance() != null) {
            newObj.set_distance(get_distance());
        }
        if (get_restart() != null) {
            newObj.set_restart(get_restart());
        }

        return newObj;
    }

    public void exportXML(W_wordDocument wordDoc,
                          SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        // The element is written even when no field is set, which gives an empty w:lnNumType.
        serializer.writeStartElement("w:lnNumType");

        if (get_count_by() != null) {
            serializer.writeAttribute("w:count-by", ""
                + get_count_by());
        }
        if (get_start() != null) {
            serializer.writeAttribute("w:start", "" + get_start());
        }
        if (get_distance() != null) {
            serializer.writeAttribute("w:distance", ""
                + get_distance());
        }
        if (get_restart() != null) {
            // Only 0, 1 and 2 are used as indexes into the restart name table; any other stored
            // value leaves the attribute out, because the setter's check runs only in debug.
            switch (get_restart().intValue()) {
                case 0:
                case 1:
                case 2: {
                    serializer.writeAttribute("w:restart",
                        ISectionValue.LINE_NUM_RESTART_STR[get_restart().intValue()]);
                    break;
                }
            }
        }

        serializer.writeEndElement();
    }

    public Integer get_count_by() {
        return _count_by;
    }

    public Integer get_distance() {
        return _distance;
    }

    public Integer get_restart() {
        return _restart;
    }

    public Integer get_start() {
        return _start;
    }

    /**
     * Line Numbering Interval Example: If this value is 3, line numbers are displayed every three
     * lines.
     * 
     * @OOXML Min : 1, Max : 32767
     */
    public void set_count_by(int count_by) {
        if (Debug.DEBUG) {
            Debug.ASSERT(count_by >= 1 && count_by <= 32767,
                "out of bounds : count_by(" + count_by + ")", true);
        }
        // The value is boxed and stored even when it is out of range and debug checks are off.
        this._count_by = count_by;
    }

    /**
     * Distance from linked text
     * 
     * @OOXML Min : 0
     */
    public void set_distance(int distance) {
        if (Debug.DEBUG) {
            Debug.ASSERT(distance >= 0, "out of bounds : distance(" + distance + ")",
                true);
        }
        this._distance = distance;
    }

    /**
     * restart line numbering, one of 0, 1 and 2
     */
    public void set_restart(int restart) {
        if (Debug.DEBUG) {
            Debug.ASSERT(restart == 0 || restart == 1 || restart == 2,
                "invalid restart(" + restart + ")", true);
        }

        // Stored without a debug check failing the call, so a value such as 5 is kept but later
        // skipped by exportXML.
        this._restart = restart;
    }

    /**
     * Number to start at
     * 
     * @OOXML Max : 32766
     */
    public void set_start(int start) {
        if (Debug.DEBUG) {
            Debug.ASSERT(start >= 0 && start <= 32766, "out of bounds : start("
                + start + ")", true);
        }
        this._start = start;
    }
}
