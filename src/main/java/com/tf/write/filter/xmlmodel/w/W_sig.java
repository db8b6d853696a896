/*
 * Writes six byte arrays as the hex attributes of one w:sig element. The constructor keeps the
 * caller's arrays, and exportXML formats each through toString(byte[]) and upper-cases it.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_sig implements IXMLExporter {
    private byte _usb_0[];
    private byte _usb_1[];
    private byte _usb_2[];
    private byte _usb_3[];
    private byte _csb_0[];
    private byte _csb_1[];

    /**
     * The 4-byte arrays allocated first are replaced right away by the arguments, so the fields
     * point at the caller's arrays. Later changes to those arrays show up in the export.
     */
    public W_sig(byte usb0[], byte usb1[], byte usb2[], byte usb3[], byte csb0[], byte csb1[]) {
        _usb_0 = new byte[4];
        _usb_1 = new byte[4];
        _usb_2 = new byte[4];
        _usb_3 = new byte[4];
        _csb_0 = new byte[4];
        _csb_1 = new byte[4];
        _usb_0 = usb0;
        _usb_1 = usb1;
        _usb_2 = usb2;
        _usb_3 = usb3;
        _csb_0 = csb0;
        _csb_1 = csb1;
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws IOException {
        ser.writeStartElement("w:sig");
        ser.writeAttribute("w:usb-0", toString(_usb_0).toUpperCase());
        ser.writeAttribute("w:usb-1", toString(_usb_1).toUpperCase());
        ser.writeAttribute("w:usb-2", toString(_usb_2).toUpperCase());
        ser.writeAttribute("w:usb-3", toString(_usb_3).toUpperCase());
        ser.writeAttribute("w:csb-0", toString(_csb_0).toUpperCase());
        ser.writeAttribute("w:csb-1", toString(_csb_1).toUpperCase());
        ser.writeEndElement();
    }

    /**
     * Reads exactly the first four bytes as unsigned values, each as two lowercase hex digits with
     * a leading zero when below 16. For example, {0x0A, (byte) 0xFF, 0, 1} gives "0aff0001". A
     * null array or one shorter than four throws at the index.
     */
    public String toString(byte bytes[]) {
        java.lang.String retVal = new String();
        for (int ii = 0; ii < 4; ii++) {
            int buf = bytes[ii] & 0xff;
            if (buf < 16)
                retVal += "0" + Integer.toHexString(buf);
            else
                retVal += Integer.toHexString(buf);
        }

        return retVal;
    }
}
