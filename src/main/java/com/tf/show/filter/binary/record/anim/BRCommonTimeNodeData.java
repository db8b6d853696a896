/*
 * A time node atom of eight members in index order 0 to 7: six signed ints from masterID through
 * fSyncMaster, then a Time duration, then a signed int propertiesSet.
 */
package com.tf.show.filter.binary.record.anim;

import com.tf.show.filter.binary.BinaryAtom;
import com.tf.show.filter.binary.BinaryField;
import com.tf.show.filter.binary.BinaryRecordHeader;
import com.tf.show.filter.binary.Member;

public class BRCommonTimeNodeData extends BinaryAtom {

	public BRCommonTimeNodeData(BinaryRecordHeader header) {
		super(header);
	}

	@Member(0)
	public BinaryField.SInt masterID;
	
	@Member(1)
	public BinaryField.SInt restartType;
	
	@Member(2)
	public BinaryField.SInt nodeType;
	
	@Member(3)
	public BinaryField.SInt fillType;
	
	@Member(4)
	public BinaryField.SInt syncBehavior;
	
	@Member(5)
	public BinaryField.SInt fSyncMaster;
	
	/**
	 * duration is the only member that uses the Time field type.
	 */
	@Member(6)
	public BinaryField.Time duration;
	
	@Member(7)
	public BinaryField.SInt propertiesSet;

}
