package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class ExHyperlinkAtom extends MAtom
{
    /** ExHyperlinkAtom 마다 부여되는 인덱스 값을 저장 */
    public int ObjectID;

    public ExHyperlinkAtom(MHeader mh)
    {
        super(mh);
    }

    /**
     * 생성된 레코드 객체를 바로 사용하기 위해서 복제해서 사용하기 위해 clone 으로 재정의<br>
     */
    public Object clone()
    {
        // Besides the cloned header, ObjectID is the only value copied.
        ExHyperlinkAtom atom = new ExHyperlinkAtom((MHeader) getHeader().clone());
        atom.ObjectID = ObjectID;
        return atom;
    }
}
