/*
 * HeaderFooterMCAtom variant whose getType returns 4088; the no-argument constructor passes a null
 * header, and clone copies the header and the position.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;

public class GenericDateMCAtom
    extends HeaderFooterMCAtom
{
    public GenericDateMCAtom() {
        super(null);
    }


    public GenericDateMCAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        GenericDateMCAtom gdma = new GenericDateMCAtom((MHeader) getHeader().clone());
        gdma.setPosition(getPosition());

        return gdma;
    }


    @Override
	public int getType() {
        return 4088;
    }
}
