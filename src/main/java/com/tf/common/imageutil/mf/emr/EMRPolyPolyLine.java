package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
This record specifies a series of polylines using the current pen, polyline endpoints specified by
 * an array of 32-bit point values.
 */
public class EMRPolyPolyLine extends EMRRecords {
	MFRect rclBounds;
	int nPolys;
	int cptl;
	int[] aPolyCounts;
	MFPointF[] pointl;
	
	/**
	 * @Override
	 */
	public void load(LittleEndianInputStream in)throws IOException {
		super.load(in);
		
		in.setLimit(nSize - 8);

		rclBounds = in.readRectL(); 
	    nPolys = in.readInt(); 
	    cptl = in.readInt();

	    // 32 = header 8 + bounds 16 + nPolys 4 + cptl 4. Each count takes 4 bytes and each point
	    // 8. Long math keeps large counts from overflowing. For example, nSize 64 with 2 polys and
	    // 3 points needs 8 + 24 = 32 bytes and passes.
	    if (nPolys < 0 || cptl < 0 || 4L * nPolys + 8L * cptl > (long) nSize - 32)
	    	throw new IOException("Invalid EMR_POLYPOLYLINE record");

	    // Negative or oversized counts were rejected above, so this allocation is bounded by the
	    // record size.
	    aPolyCounts = new int[nPolys];
	    for (int i = 0; i < nPolys; i++) 
	    	aPolyCounts[i] = in.readInt();
	    // points
	    pointl = new MFPointF[cptl];
	    for (int i = 0; i < cptl; i++) 
	    	pointl[i] = in.readPoint2DDoubleL();
	    in.skipRemains();
	}
	
	/**
	 * @Override
	 */
	public void play(JDC dc) {
		dc.polyPolyLine(pointl, aPolyCounts, nPolys);
	}
}
