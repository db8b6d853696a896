package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.HDate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DTTM {
    private int _dom;
    private int _hr;
    private int _mint;
    private int _mon;
    private int _yr;
    
    /**
	 * equals() method. 
	 * @param dttm
	 */
	public boolean equals(DTTM dttm) {
		if(get_mint() == dttm.get_mint()
				&& get_hr() == dttm.get_hr()
				&& get_dom() == dttm.get_dom()
				&& get_mon() == dttm.get_mon()
				&& get_yr() == dttm.get_yr())
			return true;
		return false;
	}
	
	public Date getDate() {
		// 날자를 보이는 데로.. 이렇게 먼저 만들고 적절히 timezone offset을 더해준다. 
		Date date = new Date(_yr, _mon - 1, _dom, _hr, _mint);
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// getTimezoneOffset is in minutes. In UTC+9 it is -540, so the result lies nine hours
		// before the wall-clock value built above.
		cal.add(Calendar.MINUTE, date.getTimezoneOffset());
		return cal.getTime();
	}
	
	public HDate getHDate() {
		// No zone shift is applied, unlike getDate. _yr is passed as years since 1900 and _mon is
		// made zero-based.
		return new HDate(new Date(_yr, _mon - 1, _dom, _hr, _mint));
	}
	
	/**
	 * @return Returns the _dom.
	 */
	public int get_dom() {
		return _dom;
	}
	/**
	 * @return Returns the _hr.
	 */
	public int get_hr() {
		return _hr;
	}
	/**
	 * @return Returns the _mint.
	 */
	public int get_mint() {
		return _mint;
	}
	/**
	 * @return Returns the _mon.
	 */
	public int get_mon() {
		return _mon;
	}
	/**
	 * @return Returns the _yr.
	 */
	public int get_yr() {
		return _yr;
	}
	
	
	public void setData(Struct struct, int offset) {
		// Bits 0-5 hold the minute, 6-10 the hour and 11-15 the day. The second word holds the
		// month in bits 0-3 and the year in bits 4-12.
		int value = struct.getUINT16At(offset);
		_mint 	= value & 0x3F;
		_hr  	= (value & 0x7C0) >> 6;
		_dom  	= (value & 0xF800) >> 11;
		
		value = struct.getUINT16At(offset + 2);
		_mon  	= value & 0xF;
		_yr   	= (value & 0x1FF0) >> 4;
	}
}
