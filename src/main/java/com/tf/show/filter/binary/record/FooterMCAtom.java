/*
 * HeaderFooterMCAtom variant whose getType returns 4090; clone copies the header and the position.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;

public class FooterMCAtom
    extends HeaderFooterMCAtom
{
    /**
     * The no-argument constructor reaches the parent's no-argument constructor, which passes a
     * null header.
     */
    public FooterMCAtom() {
    }


    public FooterMCAtom(MHeader header) {
        super(header);
    }


    @Override
    public Object clone() {
        FooterMCAtom fma = new FooterMCAtom((MHeader) getHeader().clone());
        fma.setPosition(getPosition());

        return fma;
    }


    @Override
	public int getType() {
        return 4090;
    }
}
