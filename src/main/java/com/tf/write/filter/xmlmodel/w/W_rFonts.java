/*
 * Represents a run's font choice as a w:rFonts element whose five optional attributes live in
 * HFontsElt. Clone and equals both work attribute by attribute. Export wraps the parent's
 * attribute output in the element and writes nothing when no attribute needs exporting.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;

import java.io.IOException;

/**
 * rFonts (ASCII and High-ANSI Font)
 */
public class W_rFonts extends HFontsElt implements Cloneable {

    /**
     * Copies only the non-null attributes into a new instance, so unset attributes stay unset in
     * the copy.
     */
    @Override
    public Object clone() {
        final W_rFonts aFont = new W_rFonts();

        if (get_ascii() != null)
            aFont.set_ascii(get_ascii());
        if (get_cs() != null)
            aFont.set_cs(get_cs());
        if (get_fareast() != null)
            aFont.set_fareast(get_fareast());
        if (get_h_ansi() != null)
            aFont.set_h_ansi(get_h_ansi());
        if (get_hint() != null)
            aFont.set_hint(get_hint());

        return aFont;
    }

    /**
     * Two instances are equal when each of the five attributes is null in both or equal by value;
     * non-W_rFonts arguments, including null, give false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof W_rFonts))
            return false;

        final W_rFonts otherAttrs = (W_rFonts) other;

        final boolean cmp_ascii = (get_ascii() == null) ? (otherAttrs.get_ascii() == null) : get_ascii().equals(
                otherAttrs.get_ascii());
        final boolean cmp_cs = (get_cs() == null) ? (otherAttrs.get_cs() == null) : get_cs().equals(otherAttrs.get_cs());
        final boolean cmp_fareast = (get_fareast() == null) ? (otherAttrs.get_fareast() == null) : get_fareast().equals(
                otherAttrs.get_fareast());
        final boolean cmp_h_ansi = (get_h_ansi() == null) ? (otherAttrs.get_h_ansi() == null) : get_h_ansi().equals(
                otherAttrs.get_h_ansi());
        final boolean cmp_hint = (get_hint() == null) ? (otherAttrs.get_hint() == null) : get_hint().equals(otherAttrs.get_hint());

        return cmp_ascii && cmp_cs && cmp_fareast && cmp_h_ansi && cmp_hint;

    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser)
            throws IOException {
        // Under Debug.DEBUG, an instance with nothing to export triggers an assertion.
        if (Debug.DEBUG) {
            Debug.ASSERT(needToExport(),
                    "하나 이상의 속성은 설정해야하지 않을까???", true);
        }
        // The parent writes the attributes between the start and end tags; when needToExport() is
        // false, no empty w:rFonts is produced.
        if (needToExport()) {
            ser.writeStartElement("w:rFonts");
            super.exportXML(doc, ser);
            ser.writeEndElement();
        }
    }
    
}
