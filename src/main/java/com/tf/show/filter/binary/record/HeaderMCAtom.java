/*
 * HeaderFooterMCAtom variant whose getType returns 4089; clone builds a new instance from a header
 * copy and copies the position through setPosition.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;

public class HeaderMCAtom
    extends HeaderFooterMCAtom
{
    public HeaderMCAtom() {
        super(null);
    }


    public HeaderMCAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        HeaderMCAtom hma = new HeaderMCAtom((MHeader) getHeader().clone());
        hma.setPosition(getPosition());

        return hma;
    }


    @Override
	public int getType() {
        return 4089;
    }
}
