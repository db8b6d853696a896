package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.ex.RecordWriter;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.IByteStorage;

/**
 * This atom record specifies the transition effect to be played between the
 * previous slide and the SlideContainer that contains this SSSlideInfoAtom
 * record.<br>
 *	
 *	====================================
 *  * * * * * * * * * * * * * * *<br>
 * struct SSSlideInfoAtom<br>
 * {<br>
 * 	RecordHeader rh;<br>
 *	uint4 slideTime;<br>
 * 	SoundIdRef soundIdRef;<br>
 * 	uint1 direction;<br>
 * 	uint1 method;<br>
 * 	uint1 mouseClick;<br>
 * 	uint1 time;<br>
 * 	uint1 effectSpeed;<br>
 * 	uint1 unknown1;<br>
 * 	uint1 unknown2;<br>
 * 	uint1 unknown3;<br>
 * }<br>
 * <br>
 * * * * * * * * * * * * * * *<br>
 */
public class SSlideInfoAtom extends MAtom {

	/**
	 * With the defaults (direction 0x02, method 0) isTransition reports false. mouseClick 1 turns
	 * on click mode.
	 */
	private int    m_slideTime = 0;
	private int    m_soundRef;
	private int    _direction = 0x02;
	private int    _method = 0;
	private int    m_mouseClick = 1;
	private int    m_time;
	private int    m_effectSpeed = 0x02;
	private int    m_unknown1 = 0xFF;
	private int    m_unknown2 = 0xFF;
	private int    m_unknown3 = 0xFF;
	
	private boolean m_bFirstSlide = false;
	
	/**
	 * constructor
	 */
	public SSlideInfoAtom() {
		// Length 16 is two 4-byte ints plus eight single bytes, which is exactly what writeAtom
		// emits.
		super(FilterUtilities.createHeader(1017));
		setLength(16);
	}

	/**
	 * Constructor
	 * @param headerparam header
	 */
	public SSlideInfoAtom(MHeader headerparam) {
		// This form leaves the length as the given header has it.
		super(headerparam);
	}

	/**
	 * clones SSlideInfoAtom
	 */
	public Object clone() {
		// Fields are copied through setTransition, so m_bFirstSlide is not carried over.
		SSlideInfoAtom atom = new SSlideInfoAtom((MHeader) getHeader().clone());
        atom.setTransition(this);
        return atom;
    }
	
	/**
	 * Get the number of direction.
	 * @return    	_direction int the animation direction.
	 */
    public int direction() {
        return _direction;
    }
	
	/** 
	 * Get the number of direction.
	 * @return the animation direction.
	 */
	public int getDirection() {
		return _direction;
	}
	
	public int getEffectSpeed() {
		return m_effectSpeed;
	}
	
	/**
	 * Get the number of method.
	 * @return    	_method int the animation method.
	 */
	public int getMethod() {
		return _method;
	}
	
	public int getMouseClick() {
		return m_mouseClick;
	}

	public int getSlideTime() {
		return m_slideTime;
	}
	
	public int getTime() {
		return m_time;
	}
	
	/**
	 * is default speed.
	 * @return return true if speed is default.
	 */
	public boolean isDefaultSpeed() {
		// 0x02 is both the initial speed and the value treated as default.
		return (m_effectSpeed == 0x02);
	}
	
	/**
	 * is hide slide.
	 * @return true if hide slide else false
	 */
	public boolean isHideSlide() {
		// m_mouseClick is a bit field. 0x01 is click mode and 0x04 is hide slide, and both share
		// the same byte.
		return ((m_mouseClick&0x04) != 0);
	}
	
	/**
	 * is mouseClick mode.
	 * @return true / false.
	 */
	public boolean isMouseClickMode() {
		return ((m_mouseClick&0x01) != 0);
	}

	/**
	 * is time mode.
	 * @return 	true if time mode else false.
	 */
	public boolean isTimeMode() {
		// Time mode is bit 0x04 of m_time.
		return ((m_time&0x04) != 0);
	}
	
    /** 
     * Return whether this atom is transition slide.
     * @return    boolean whether this atom is transition slide.
     */
	public boolean isTransition() {
		// A transition means method or direction differs from the defaults. For example, method 0
		// with direction 2 gives false, and method 0 with direction 1 gives true.
		return (_method != 0 || _direction != 0x02);
	}
	/**
	 * set animation type.
	 * @param    method     animation method
	 * @param    direction  animation direction
	 */
	public void setAnimationType(int method, int direction) {
		_method = method;
		_direction = direction;
	}
	
	/**
	 * attaches attribute to sslideinfoatom
	 * @param     slideTime slide time
	 * @param     soundRef  sound reference (sound id reference)
	 * @param     direction direction value.
	 * @param     method method number for animation type
	 * @param     mouseClick  mouse click value
	 * @param     time   time value
	 * @param     effectSpeed speed value
	 * @param     unknown1 value for unknown 
	 * @param     unknown2 value for unknown 
	 * @param     unknown3 value for unknown 
	 */
	public void setAttribute(int slideTime, int soundRef, int direction, int method, 
							int mouseClick, int time, int effectSpeed, int unknown1, 
	 						int unknown2, int unknown3) {
		
		this.m_slideTime  = slideTime;
		this.m_soundRef   = soundRef;
		this._direction   = direction;
		this._method      = method;
		this.m_mouseClick = mouseClick;
		this.m_time       = time;
		this.m_effectSpeed= effectSpeed;
		this.m_unknown1   = unknown1;
		this.m_unknown2   = unknown2;
		this.m_unknown3   = unknown3;
	}

	/**
	 * set direction.
	 * @param direction	direction.
	 */
	public void setDirection(int direction) {
		_direction = direction;
	}
	
	/**
	 * set effect speed.
	 * @param effectSpeed 	effect speed.
	 */
	public void setEffectSpeed(int effectSpeed) {
		m_effectSpeed = effectSpeed;
	}
	/**
	 * set hide slide.
	 * @param val 	hide slide.
	 */
	public void setHideSlide(boolean val) {
		
		if (val) {
			m_mouseClick |= 0x04;
		} else {
			// The mask 0xFFFFFFFB clears only bit 0x04 and leaves the click-mode bit 0x01
			// unchanged.
			m_mouseClick = m_mouseClick & 0xFFFFFFFB;
		}
	}
	/**
	 * set method.
	 * @param method	method.
	 */
	public void setMethod(int method) {
		_method = method;
	}
	
	/**
	 * set mouseClick.
	 * @param mouseClick	mouseClick.
	 */
	public void setMouseClick(int mouseClick) {
		m_mouseClick = mouseClick;
	}

	/**
	 * If the slide is the first, visible slide, make new unknown value.
	 */
	public void setOrder() {
		// Only a visible slide marked as first gets the values 221, 18 and 0. In every other case
		// the three bytes keep their values.
		if (!isHideSlide()) {
            if (m_bFirstSlide) {
                m_unknown1 = 221;
                m_unknown2 = 18;
                m_unknown3 = 0;
            }
        }
	}

	/**
	 * set slideTime.
	 * @param slideTime slideTime.
	 */
	public void setSlideTime(int slideTime) {

		m_slideTime = slideTime;
	}
	
	/**
	 * set time.
	 * @param time time.
	 */
	public void setTime(int time) {
		m_time = time;
	}
	
	/** 
	 * Set transition.
	 * @param    atom     SSlideInfoAtom to set its attribute.
	 */
    public void setTransition(SSlideInfoAtom atom) {
        // All ten written fields are copied. m_bFirstSlide stays as it was.
        this.m_slideTime = atom.m_slideTime;
        this.m_soundRef = atom.m_soundRef;
        this._direction = atom._direction;
        this._method = atom._method;
        this.m_mouseClick = atom.m_mouseClick;
        this.m_time = atom.m_time;
        this.m_effectSpeed = atom.m_effectSpeed;
        this.m_unknown1 = atom.m_unknown1;
        this.m_unknown2 = atom.m_unknown2;
        this.m_unknown3 = atom.m_unknown3;
	}

	/**
	 * Writes the atom data to the storage.
	 * @param os storage to write to
	 */
	public void writeAtom(IByteStorage os) {
        // The write order must match the structure layout: two 4-byte ints, then eight single
        // bytes, 16 bytes in all, agreeing with the length set in the no-argument constructor.
        RecordWriter.writeSInt4(os, m_slideTime);
        RecordWriter.writeSInt4(os, m_soundRef);
        RecordWriter.writeUByte(os, _direction);
        RecordWriter.writeUByte(os, _method);
        RecordWriter.writeUByte(os, m_mouseClick);
        RecordWriter.writeUByte(os, m_time);
        RecordWriter.writeUByte(os, m_effectSpeed);
        RecordWriter.writeUByte(os, m_unknown1);
        RecordWriter.writeUByte(os, m_unknown2);
        RecordWriter.writeUByte(os, m_unknown3);     
	}
}
