package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFPointF;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.gdi.JDC;

import java.io.IOException;

/**
This record specifies two or more series of connected line segments with the current pen, pairs of 16-bit signed integer values
 * for endpoints specified by an array of points.
 */
public class EMRPolyPolyline16 extends EMRRecords {
	MFRect rclBounds;
	int nPolys;
	int cpts;
	int[] aPolyCounts;
	MFPointF[] points;
	
	/**
	 * @Override
	 */
	public void load(LittleEndianInputStream in)throws IOException {
		super.load(in);
		
		in.setLimit(nSize - 8);

		rclBounds = in.readRectL(); 
	    nPolys = in.readInt(); 
	    cpts = in.readInt();

	    // Same layout as EMRPolyPolyLine, but each point is two 16-bit values, so 4 bytes instead
	    // of 8. For example, nSize 52 with 1 poly and 4 points needs 4 + 16 = 20 bytes and passes.
	    if (nPolys < 0 || cpts < 0 || 4L * nPolys + 4L * cpts > (long) nSize - 32)
	    	throw new IOException("Invalid EMR_POLYPOLYLINE16 record");

	    // The counts were validated first, so neither array can exceed what the record holds.
	    aPolyCounts = new int[nPolys];
	    for (int i = 0; i < nPolys; i++) 
	    	aPolyCounts[i] = in.readInt();
	    points =  new MFPointF[cpts];
	    for (int i = 0; i < cpts; i++) 
	    	points[i] = in.readPoint2DDoubleS();
	    in.skipRemains();
	}
	
	public void play(JDC dc) {
		dc.polyPolyLine16(points, aPolyCounts, nPolys);
	}
}
