/*
 * Reads an arc record's bounding box and its start and end points, then replays them as a single
 * arc call on the device context.
 */
package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
 * This record specifies an elliptical arc
 */
public class EMRArc extends EMRRecords {
	MFRectF rclBox;
	MFPointF ptlStart;
	MFPointF ptlEnd;
	
	
	public void load(LittleEndianInputStream in)throws IOException {
		super.load(in);
		// After the size field, limit reads to the record's remaining bytes, and skipRemains then
		// discards whatever the three reads leave.
		in.setLimit(nSize - 8);
	    rclBox = in.readRect2DDoubleL();
	    ptlStart = in.readPoint2DDoubleL();
	    ptlEnd = in.readPoint2DDoubleL();		
		in.skipRemains();
    }
    public void play(JDC dc) {
	    dc.arc(rclBox,  ptlStart, ptlEnd); 
    }
}
