/*
 * Holds one shape's animation settings as a fixed-layout record and writes them out in writeAtom.
 * The fields start with defaults and can be replaced all at once by setAttribute or one at a time
 * by the setters; clone copies every field onto a new atom built from a cloned header. The build
 * flags also carry the timed/mouse mode: setMode writes one of two flag values and isTimeMode
 * reads the mode back from the same field. The delay is kept in milliseconds, and the delay setter
 * and getter reset out-of-range values to zero.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.seltatec.io.IByteStorage;

public class AnimationInfoAtom extends MAtom {

    /**
     * Default dim color, written as the first field until setAttribute replaces it.
     */
    private long m_dimColor = 0x07000000L;
    private long m_flags;
    private long m_soundRef;
    private int m_delaytime;
    private int m_orderID;
    private int m_slideCount = 1;
    private int m_buildType = 1;
    private int m_flyMethod;
    private int m_flyDirection;
    private int m_afterEffect;//flAfterEffect
    private int m_subEffect;//fTextRangeDoneBitRegularBuild
    private int m_oleVerb;
    /**
     * Carried through setAttribute and clone without interpretation and written as the final
     * two-byte field.
     */
    private int unknown = 12301;

    public AnimationInfoAtom(MHeader mh) {
        super(mh);
        // The header object the caller passed is itself changed, so any other holder of that
        // header sees version/instance 1 too.
        mh.setVerInstance(1);
    }

    public Object clone() {
        AnimationInfoAtom atom = new AnimationInfoAtom((MHeader) getHeader().clone());
        atom.m_dimColor = m_dimColor;
        atom.m_flags = m_flags;
        atom.m_soundRef = m_soundRef;
        atom.m_delaytime = m_delaytime;
        atom.m_orderID = m_orderID;
        atom.m_slideCount = m_slideCount;
        atom.m_buildType = m_buildType;
        atom.m_flyMethod = m_flyMethod;
        atom.m_flyDirection = m_flyDirection;
        atom.m_afterEffect = m_afterEffect;
        atom.m_subEffect = m_subEffect;
        atom.m_oleVerb = m_oleVerb;
        atom.unknown = unknown;
        return atom;
    }

    public long getBuildFlag() {
        return m_flags;
    }
    /**
     * get delay time in mili second
     * @return delay time in mili second
     */
    public int getDelayTimeInMilliSecond() {
        // A negative value or Integer.MAX_VALUE is reset to 0 and stored back, so this getter also
        // repairs the field; for example, -5 set through setAttribute reads as 0 here and is
        // written as 0 afterwards.
        if (m_delaytime >= 0 && m_delaytime < Integer.MAX_VALUE) {
        } else {
            m_delaytime = 0;
        }
        return m_delaytime;
    }
    /**
     * get delay time in second
     * @return delay time in second
     */
    public int getDelayTimeInSecond() {
        // Integer division truncates, so 2500 ms gives 2 and 999 ms gives 0.
        return getDelayTimeInMilliSecond() / 1000;
    }
    public int getDirection() {
        return m_flyDirection;
    }

    public int getMethod() {
        return m_flyMethod;
    }
    /**
     * get animation mode time/mouse
     * @return 1(timed animation) / 0(mouse)
     */
    public int getMode() {
        // Because m_flags starts at 0, which isTimeMode does not exclude, a freshly built atom
        // reports 1 here.
        return isTimeMode() ? 1 : 0;
    }
    public int getOrder() {
        return m_orderID;
    }
    public boolean isAnimated() {
        // Any nonzero build type counts as animated, although setAnimated only ever stores 1 or 0.
        return m_buildType != 0;
    }
    public boolean isTimeMode() {
        // Exactly three flag values mean mouse mode; every other value, including 0x4404 from
        // setMode(1), counts as timed.
        return m_flags != 0x4400L && m_flags != 0x4410L && m_flags != 0x0400L;
    }
    public void setAnimated(boolean isAnimated) {
        if (isAnimated) m_buildType = 1;
        else m_buildType = 0;
    }
    public void setAnimationType(int method, int direction) {
        setMethod(method);
        setDirection(direction);
    }

    /**
     * Every field is assigned as given, with none of the delay range checks that
     * setDelayTimeInMilliSecond applies.
     */
    public void setAttribute(long dimColor, long flags, long soundRef, int timeDelay, int order,
                                 int slideCount, int buildType, int method, int direction, int afterEffect, int subEffect, int oleVerb, int unknown) {
        m_dimColor = dimColor;
        m_flags = flags;
        m_soundRef = soundRef;
        m_delaytime = timeDelay;
        m_orderID = order;
        m_slideCount = slideCount;
        m_buildType = buildType;
        m_flyMethod = method;
        m_flyDirection = direction;
        m_afterEffect = afterEffect;
        m_subEffect = subEffect;
        m_oleVerb = oleVerb;
        this.unknown = unknown;
    }

    public void setBuildFlag(long flags) {
        m_flags = flags;
    }
    /**
     * set delay time in mili second
     * @param timeDelay - delay time in mili second
     */
    public void setDelayTimeInMilliSecond(int timeDelay) {
        if (timeDelay >= 0 && timeDelay < Integer.MAX_VALUE) {
            m_delaytime = timeDelay;
        } else {
            m_delaytime = 0;
        }
    }
    /**
     * set delay time in second
     * @param timeDelay - delay time in second
     */
    public void setDelayTimeInSecond(int timeDelay) {
        // The product is computed in int before the range check, so very large inputs wrap before
        // the clamp sees them; a normal value such as 3 becomes 3000 ms.
        setDelayTimeInMilliSecond(timeDelay * 1000);
    }
    public void setDirection(int direction) {
        m_flyDirection = direction;
    }

    public void setMethod(int method) {
        m_flyMethod = method;
    }
    /**
     * set animation mode time/mouse 
     * @param mode 1 for timed animation, otherwise mouse
     */
    public void setMode(int mode) {
        // The whole flag word is replaced, not just a mode bit, so any other flags set earlier are
        // lost; 0x4404 reads back as timed and 0x4400 as mouse.
        if (mode == 1) m_flags = 0x4404;
        else m_flags = 0x4400;
    }
    public void setOrder(int order) {
        m_orderID = order;
    }

    /**
     * Writes 28 bytes in this exact order: four 4-byte values, two 2-byte values, six single bytes
     * and a final 2-byte value. The delay is written as stored, so a negative value from
     * setAttribute is written unchanged unless the getter ran first.
     */
    public void writeAtom(IByteStorage storage) {
        RecordWriter.writeUInt4(storage, m_dimColor);
        RecordWriter.writeUInt4(storage, m_flags);
        RecordWriter.writeUInt4(storage, m_soundRef);
        RecordWriter.writeSInt4(storage, m_delaytime);
        RecordWriter.writeUInt2(storage, m_orderID);
        RecordWriter.writeUInt2(storage, m_slideCount);
        RecordWriter.writeUByte(storage, m_buildType);
        RecordWriter.writeUByte(storage, m_flyMethod);
        RecordWriter.writeUByte(storage, m_flyDirection);
        RecordWriter.writeUByte(storage, m_afterEffect);
        RecordWriter.writeUByte(storage, m_subEffect);
        RecordWriter.writeUByte(storage, m_oleVerb);
        RecordWriter.writeUInt2(storage, unknown);
    }
}
