package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;

/**
 * ProgBinaryTag information.<br>
 * 
 * specifies programming information for the presentation.<br>
 * 
 * =====================================
 * 
 * * * * * * * * * * * * * * * *<br>
 * struct ProgBinaryTag; {
 *		RecordHeader rh;
 * }<br>
 * <br> * * * * * * * * * * * * * * * *<br>
 */

public class ProgBinaryTag extends MContainer {

	/** PPT_UNKNOWN - initial value*/
	public static final int PPT_UNKNOWN = 0;

	/** PPT_9 - PPT 9*/
	public static final int PPT_9 = 9;

	/** PPT_10 - PPT 10*/
	public static final int PPT_10 = 10;

	/** PPT_11 - PPT 11*/
	public static final int PPT_11 = 11;

	/**
	 * @param headparam
	 */
	public ProgBinaryTag(MHeader headparam) {
		super(headparam);
	}

	/**
	 * A method returns the binary tag data.
	 * @return BinaryTagData
	 */
	public BinaryTagData getBinaryTagData() {
		// Returns null if there is no 5003 child. The cast assumes that child is a BinaryTagData.
		return (BinaryTagData) searchRecord(5003);
	}
	
	/**
	 * A method returns the PPT document's version.
	 * @return	PPT version information: PPT_9, PPT_10 or PPT_UNKNOWN.
	 */
	public int getPPTVersion() {
		// The version is taken from the suffix of the 4026 string. For example, text ending in
		// "PPT10" gives PPT_10 and text ending in "PPT9" gives PPT_9. No branch here returns
		// PPT_11.
		CString cs = (CString) searchRecord(4026);
		String str = cs.text;

		if (str == null) {
			return PPT_UNKNOWN;
		} else if (str.endsWith("PPT9")) {
			return PPT_9;
		} else if (str.endsWith("PPT10")) {
			return PPT_10;
		}
		
		return PPT_UNKNOWN;
	}

	/**
	 * is ExBullet container.<br>
	 * 
	 * @return the boolean value. if this container is ExBullet container return true else false.
	 */
	public boolean isExBulletContainer() {
		// Delegates to the 5003 child found by getBinaryTagData.
		BinaryTagData binaryTagData = getBinaryTagData();

		return binaryTagData.isExBulletContainer();
	}
}
