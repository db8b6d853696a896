package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The atom of an embedded OLE object: how it follows the colour scheme and how its server treats it.
 */
public class ExEmbedAtom extends MAtom {

    public int followColorScheme;

    public int cantLockServerB;

    public int noSizeToServerB;

    public int isTable;

    public int unknown;

    public ExEmbedAtom(MHeader header) {
        super(header);
    }

    @Override
    public Object clone() {
        ExEmbedAtom copy = new ExEmbedAtom((MHeader) getHeader().clone());
        copy.followColorScheme = followColorScheme;
        copy.cantLockServerB = cantLockServerB;
        copy.noSizeToServerB = noSizeToServerB;
        copy.isTable = isTable;
        copy.unknown = unknown;
        return copy;
    }
}
