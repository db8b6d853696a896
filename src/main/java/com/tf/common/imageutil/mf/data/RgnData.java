/*
 * Reads region data: the size, type, rectangle count and region size DWORDs, then the bounding
 * rectangle. Only type 1 is followed by rectangles read into region; any other type yields an
 * empty array.
 */
package com.tf.common.imageutil.mf.data;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.gdi.GDIConstants;

import java.io.IOException;
import java.util.Arrays;

public class RgnData implements GDIConstants {
	public RgnData(LittleEndianInputStream in, int nSize) throws IOException {
		dwSize	   = in.readDWORD();
		iType	   = in.readDWORD();
		nCount	   = in.readDWORD();
		nRgnSize   = in.readDWORD();
		rcBound	   = in.readRectL();
		// A negative count is rejected before any allocation.
		if (nCount < 0) {
			throw new IOException("Invalid region rectangle count: " + nCount);
		}
		
		// type 1: the region is a list of rectangles
		if (iType	   == 1) {
			// Starts with at most 16 slots and doubles, capped at nCount, so a count of 20 grows
			// 16 then 20, and a large claimed count allocates only as rectangles are read.
			MFRect[] rects = new MFRect[Math.min(nCount, 16)];
			for (int i=0; i < nCount; i++) {
				if (i == rects.length) {
					rects = Arrays.copyOf(rects, (int) Math.min((long) rects.length * 2, nCount));
				}
				rects[i]	   = in.readRectL();
			}
			region 	   = rects;
		} else {
			region 	   = new MFRect[0];
		}
	}
	public MFRect[] getRegion() {
		return region;
	}
	public MFRect getRegionBound() {
		return rcBound;
	}

	int dwSize;
	int iType;
	int nCount;
	int nRgnSize;
	MFRect rcBound;
	MFRect region[];
}
