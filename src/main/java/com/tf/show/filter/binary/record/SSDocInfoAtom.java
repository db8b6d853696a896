package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;
import com.tf.show.filter.util.FilterUtilities;

/**
 * A slide document information atom.<br>
 * 
 * This atom specifies document-level loading, and showing information for the
 * presentation.<br>
 * Its record length is 80 bytes.<br>
 */

public class SSDocInfoAtom extends MAtom {
	
	/** pen color */
	public long penColor = FilterUtilities.textColorToMsoColor(-33554177L);
	/**
	 * The default restart time is 0x7FFFFF, which is 8388607.
	 */
	public int restartTime = 0x7FFFFF;
	/**
	 * Flag bits: 0x01 auto advance, 0x02 animation skip, 0x04 slide range, 0x08 named show, 0x10
	 * browse mode, 0x20 kiosk mode, 0x40 skip narration, 0x80 loop, 0x100 hide scrollbar. The
	 * default turns on only auto advance.
	 */
	public int Flags = 0x00000001; // see this.setFlags();
	public int unknown = 0x00000013;
	public int startSlide;
	public int endSlide;
	public String namedShow;
	
	/** A value that indicate whether SSDocInfoAtom is edited*/
	boolean isExport = false;

	public SSDocInfoAtom(MHeader headerparam) {
		super(headerparam);

		// The record length is always set to 80 bytes, whatever the header says.
		setLength(80);
	}
	
	/**
	 * check flags
	 * 
	 * @param    flag    flag type to check
	 * @return    true if FLAG is checked else false
	 */
	private boolean checkFlags(int flag) {
		// Every bit in flag must be set. For example, with Flags 0x05, checkFlags(0x04) is true
		// but checkFlags(0x06) is false.
		return ((this.Flags & flag) == flag);
	}
	
	/**
	 * sets or clears a flag
	 * @param    flag    flag type to change
	 * @param    val    set true to set the flag, false to clear it
	 */
	private void setFlags(int flag, boolean val) {
		if (val) {
			this.Flags |= flag;
		} else {
			// Setting the bits first and then subtracting them clears exactly those bits, with no
			// borrow into other bits. For example, Flags 0x15 cleared of 0x10 becomes 0x15 - 0x10
			// = 0x05. It also works when flag has several bits.
			this.Flags = this.Flags | flag;
			this.Flags -= flag;
		}
	}

	/**
	 * Clones SSDocInfoAtom
	 * @return    cloned SSDocInfoAtom
	 */
	public Object clone() {
		// The constructor resets the length to 80. Every field, including the isExport edit
		// marker, is copied.
		SSDocInfoAtom a = new SSDocInfoAtom((MHeader) getHeader().clone());
		a.penColor = this.penColor;
		a.restartTime = this.restartTime;
		a.startSlide = this.startSlide;
		a.endSlide = this.endSlide;
		a.namedShow = this.namedShow;
		a.Flags = this.Flags;
		a.unknown = this.unknown;
		a.isExport = this.isExport;
		return a;
	}

	/**
	 * Returns end slide index
	 * @return    end slide index
	 */
	public int getEndSlide() {
		return endSlide;
	}

	/**
	 * name of named show. 
	 * @return    custom show name
	 */
	public String getNamedShow() {
		return namedShow;
	}

	/**
	 * gets the pen color of this slide.
	 * @return pen color.
	 */
	public long getPenColor() {
		return penColor;
	}
	
    /**
     * Returns start slide id.
     * @return    int    start slide id 
     */
    public int getStartSlide() {
       return startSlide;
    }
	
	/**
	 * check if is animation skip
	 * 
	 * @return    true if is animation skip else false
	 */
	public boolean isAnimationSkip() {
		return this.checkFlags(0x02);
	}
	
	/**
	 * check to auto advance
	 * 
	 * @return    true if auto advance else false
	 */
	public boolean isAutoAdvance() {
		return this.checkFlags(0x01);
	}

	/**
	 * check if is browse mode.
	 * @return    true if browse mode is on else false
	 */
	public boolean isBrowseModeOn() {
		return this.checkFlags(0x0010);
	}
	
	/**
	 * Edit flag
	 * @return edit flag
	 */
	public boolean isEdited() {
		// The edit marker is kept in isExport, outside Flags, so it never reaches the flag bits.
		return isExport;
	}


	/**
	 * check whether hide scrollbar is true
	 * 
	 * @return    true if HIDE_SCROLLBAR is true else false
	 */
	public boolean isHideScrollbar() {
		return this.checkFlags(0x0100);
	}
	
	/**
	 * Returns true if is kiosk mode on
	 * 
	 * @return    true if is kiosk mode on
	 */
	public boolean isKioskModeOn() {
		return this.checkFlags(0x0020);
	}
	
	/**
	 * check to loop continuously
	 * 
	 * @return    true if loop continuously else false
	 */
	public boolean isLoopContinously() {
		return this.checkFlags(0x0080);
	}
	
	/**
	 * check to skip narration
	 * @return    true to skip narration
	 */
	public boolean isSkipNarration() {
		return this.checkFlags(0x0040);
	}
	
	/**
	 * set to skip animation
	 * @param    val    set true to skip animation
	 */
	public void setAnimationSkip(boolean val) {
		this.setFlags(0x02, val);
	}

	/**
	 * set to auto advance
	 * @param    val    set true to change to auto advance
	 */
	public void setAutoAdvance(boolean val) {
		this.setFlags(0x01, val);
	}
	
	/**
	 * If set to true, the presentation MUST be run in a mode that <br>
	 * allows viewer to navigate freely through the slides 
	 * @param    val    set true to modify to BROWSE_MODE_ON
	 */
	public void setBrowseModeOn(boolean val) {
		this.setFlags(0x0010, val);
	}
	
	/**
	 * Edit flag
	 * @param        val
	 */
	public void setEdit(boolean val) {
		isExport = val;
	}

	/**
	 * Sets end slide index
	 * @param    endSlide    end slide index
	 */
	public void setEndSlide(int endSlide) {
		this.endSlide = endSlide;
	}

	/**
	 * set to hide ScrollBar 
	 * @param    val    set true to HIDE_SCROLL_BAR
	 */
	public void setHideScrollbar(boolean val) {
		this.setFlags(0x0100, val);
	}
	
	/**
	 * If set to true, the presentation MUST be run in a mode suitable
	 * for a self-running presentation <br>
	 * @param    val    If set to true, presentation runs on KIOSK mode
	 */
	public void setKioskModeOn(boolean val) {
		this.setFlags(0x0020, val);
	}
	
	/**
	 * set to loop continually
	 * @param    val    set true to LOOP_CONTINUOUSLY
	 */
	public void setLoopContinously(boolean val) {
		this.setFlags(0x0080, val);
	}
	
	/**
	 * set custom show name
	 * @param customShowName custom show name
	 */
	public void setNamedShow(String customShowName) {
		this.namedShow = customShowName;
	}
	
	/**
	 * set to use custom show(named show)
	 * 
	 * @param    val    set true to use named show
	 */
	public void setNamedShow(boolean val) {
		// Only toggles bit 0x08. The show name itself is set by the String overload.
		this.setFlags(0x08, val);
	}

	/**
	 * Sets the pen color of this slide.
	 * @param longValue pen color to set.
	 */
	public void setPenColor(long longValue) {
		this.penColor = longValue;
	}
	
	/**
	 * set to skip narration
	 * @param    val    set true to skip narration
	 */
	public void setSkipNarration(boolean val) {
		this.setFlags(0x0040, val);
	}
	
	/**
	 * set to use slideRange
	 * 
	 * @param    val    sets to use slideRange 
	 */
	public void setSlideRange(boolean val) {
		// Only toggles bit 0x04. The range bounds are set through setStartSlide and setEndSlide.
		this.setFlags(0x04, val);
	}
	

	/**
	 * Sets start slide index
	 * @param    startSlide    start slide index
	 */
	public void setStartSlide(int startSlide) {
		this.startSlide = startSlide;
	}

	/**
	 * check named show
	 * @return    true to use named show
	 */
	public boolean useNamedShow() {
		return this.checkFlags(0x08);
	}

	/**
	 * check slide range
	 * @return    true to start slide-end slide 
	 */
	public boolean useSlideRange() {
		return this.checkFlags(0x04);
	}
}
