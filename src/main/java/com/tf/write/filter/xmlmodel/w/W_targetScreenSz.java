/*
 * Stores a screen size choice as an index from 0 to 10 and writes it as a w:targetScreenSz element
 * whose w:val is the matching resolution text. The constructor routes through set_val, which
 * checks the index with isValid in debug builds. exportXML checks it again and writes nothing for
 * an index outside the range or for index 3, the 800x600 default.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_targetScreenSz implements IXMLExporter {

    /**
     * Starts at 3, the default size, though the constructor always overwrites it through set_val.
     */
    private int _val = 3;

    public W_targetScreenSz(int val) {
        set_val(val);
    }

    /**
     * Accepts exactly the indices 0 to 10 that exportXML knows how to name; for example 11 or -1
     * gives false.
     */
    private static boolean isValid(int value) {
        boolean ret;

        switch (value) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
            ret = true;
            break;

        default: {
            ret = false;
            break;
        }
        }

        return ret;
    }

    /**
     * An out-of-range index is skipped without writing anything here rather than raising
     * InvalidFormatException, even though the signature declares it.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws InvalidFormatException, IOException {

        if (isValid(get_val())) {
            // 800x600 is the default and is not written
            if (get_val() != 3) {
                // Each case writes one self-contained element; for example index 4 yields
                // w:targetScreenSz with w:val="1024x768", while index 3 never reaches this switch.
                switch (get_val()) {
                case 0:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","544x376");
                    out.writeEndElement();
                    break;
                case 1:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","640x480");
                    out.writeEndElement();
                    break;
                case 2:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","720x512");
                    out.writeEndElement();
                    break;
                case 3:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","800x600");
                    out.writeEndElement();
                    break;
                case 4:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1024x768");
                    out.writeEndElement();
                    break;
                case 5:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1152x882");
                    out.writeEndElement();
                    break;
                case 6:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1152x900");
                    out.writeEndElement();
                    break;
                case 7:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1280x1024");
                    out.writeEndElement();
                    break;
                case 8:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1600x1200");
                    out.writeEndElement();
                    break;
                case 9:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1800x1440");
                    out.writeEndElement();
                    break;
                case 10:
                    out.writeStartElement("w:targetScreenSz");
                    out.writeAttribute("w:val","1920x1200");
                    out.writeEndElement();
                    break;
                }
            }
        }
    }

    public int get_val() {
        return _val;
    }

    /**
     * The range check runs only in debug builds; in other builds any int is stored, and exportXML
     * later writes nothing for an index outside 0 to 10.
     */
    public void set_val(final int value) {
        if (Debug.DEBUG) {
            Debug.ASSERT(isValid(value), "invalid", true); // NOI18N
        }
        _val = value;
    }
}
