/*
 * Atom record pairing a font name with its raw m_data ints; clone copies the header, the first
 * getLength() entries of m_data and an interned copy of the name.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class FontEntityAtom
    extends MAtom
{
    public String fontName;


    public FontEntityAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        FontEntityAtom fe = new FontEntityAtom((MHeader) getHeader().clone());
        fe.m_data = new int[(int) getLength()];
        for(int i = 0; i < (int) getLength(); i++)
            fe.m_data[i] = m_data[i];
        fe.fontName = new String(fontName).intern();

        return fe;
    }
}
