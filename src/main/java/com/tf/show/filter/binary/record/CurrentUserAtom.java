/*
 * Plain holder for the current-user fields, with preset defaults for the magic value, the document
 * file version and the major and minor versions; clone copies every field onto a new atom.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class CurrentUserAtom extends MAtom
{
    
    public long Size;
    public int Magic = 0xe391c05f;
    public long OffsettoCurrentEdit;
    public int LenUserName;
    public int DocFileVersion = 0x03f4;
    public int majorVersion = 3;
    public int minorVersion = 0;
    public int unknown = 0;
    public int releaseVersion;
    public String userName = null;
    
    public CurrentUserAtom()
    {
        // Passes no header, unlike the other constructor, which takes one from the caller.
        super(null);
    }

    public CurrentUserAtom(MHeader mh)
    {
        super(mh);
    }

    public Object clone()
    {
        CurrentUserAtom atom = new CurrentUserAtom((MHeader) getHeader().clone());
        atom.Size = Size;
        atom.Magic = Magic;
        atom.OffsettoCurrentEdit = OffsettoCurrentEdit;
        atom.LenUserName = LenUserName;
        atom.DocFileVersion = DocFileVersion;
        atom.majorVersion = majorVersion;
        atom.minorVersion = minorVersion;
        atom.unknown = unknown;
        atom.releaseVersion = releaseVersion;
        // The same String reference is shared, which is enough because String is immutable.
        atom.userName = userName;
        return atom;
    }
}
