package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.LittleEndianInputStream;
import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.Xform;
import com.tf.common.imageutil.mf.gdi.JDC;
import com.tf.common.imageutil.mf.gdi.MetaBMP;

import java.io.IOException;

/**
This record specifies a bit-block transfer of color data from a source rectangle into a destination rectangle,
 * taking into account the influence of a background color, palette, and foreground color.
 */
public class EMRBitBlt extends EMRRecords {
	MFRect rclBounds;
	/**
	 * The logical x-coordinate of the upper-left corner of the destination rectangle.
	 */
	int xDest;
	/**
	 * The logical y-coordinate of the upper-left corner of the destination rectangle.
	 */
	int yDest;
	/**
	 * The logical width of the source and destination rectangles.
	 */
	int cxDest;
	/**
	 * The logical height of the source and destination rectangles.
	 */
	int cyDest;
	/**
	 * A 32-bit unsigned integer that specifies a raster-operation code.
	 * These codes define how the color data for the source rectangle is to be combined with the color data 
	 * for the destination rectangle to achieve the final color.
	 */
	int dwRop;
	/**
	 * The logical x-coordinate of the upper-left corner of the source rectangle.
	 */
	int xSrc;
	/**
	 * The logical y-coordinate of the upper-left corner of the source rectangle.
	 */
	int ySrc;
	/**
	 * An XForm Object that defines a world-space to page-space transform to be applied to the source bitmap.
	 */
	Xform xformSrc;
	/**
	 * A ColorRef Object that defines a background color to be used when converting from a color bitmap to a
	 * monochrome bitmap.
	 */
	MFColor crBkColorSrc;
	/**
	 * A 32-bit unsigned integer that specifies whether the Bitmap uses a logical palette.
	 */
	int iUsageSrc;
	/**
	 * An unsigned Offset field that locates the bitmap Buffer in the Bitmap, elsewhere in
	 * this record. This MUST be 0 specifically for RecordType values EMR_MASKBLT and EMR_PLGBLT.
	 */
	int offBmiSrc;
	/**
	 * An unsigned 32-bit integer that specifies the size, in bytes, of the Bitmap in the source bitmap.
	 * This MUST be 0 specifically for RecordType values EMR_MASKBLT and EMR_PLGBLT.
	 */
	int cbBmiSrc;
	/**
	 * An unsigned Offset field that locates the bitmap bit-values in the source bitmap.
	 * This MUST be 0 specifically for RecordType values EMR_MASKBLT and EMR_PLGBLT.
	 */
	int offBitsSrc;
	/**
	 * An unsigned 32-bit integer that specifies the size, in bytes, of the bitmap bit-values in the source bitmap.
	 * This MUST be 0 specifically for RecordType values EMR_MASKBLT and EMR_PLGBLT.
	 */
	int cbBitsSrc;
	/**
	 * Record size; records larger than 100 bytes carry a source bitmap.
	 */
	int size;
	MetaBMP bmp;
	
	/**
	 * load fills the caller-supplied bmp only when the record carries a bitmap, and play then
	 * draws from it.
	 */
	public EMRBitBlt(MetaBMP bmp) {
		this.bmp = bmp;
	}
	
	/**
	 * @Override
	 */
	public void load(LittleEndianInputStream in) throws IOException {
		super.load(in);
		// This is the nSize that super.load has just read.
		size = getSize();
		in.setLimit(size - 8);
	    rclBounds = in.readRectL();
	    xDest = in.readInt();
	    yDest = in.readInt();
	    cxDest = in.readInt();
	    cyDest = in.readInt();
	    dwRop = in.readDWORD();
	    xSrc = in.readInt();
	    ySrc = in.readInt();
	    // The Xform is read from the stream in place, at this point in the field order.
	    xformSrc = new Xform(in);
	    crBkColorSrc = in.readColorRef();
	    // Header 8 + bounds 16 + four ints 16 + dwRop 4 + source point 8 + Xform 24 + color 4 +
	    // five DWORDs 20 = 100 bytes. Only a record longer than that can hold bitmap data. For
	    // size 100 or less, the five fields stay 0 and skipRemains discards them.
	    if (size > 100) {
	    	iUsageSrc = in.readDWORD();
	        offBmiSrc = in.readDWORD();
	        cbBmiSrc = in.readDWORD();
	        offBitsSrc = in.readDWORD();
	        cbBitsSrc = in.readDWORD();
	        // The offsets, sizes and dwRop go to bmp before bmp.load reads from the stream.
	        bmp.setBMPMeta(offBmiSrc, cbBmiSrc, offBitsSrc, cbBitsSrc, dwRop, false);
	        bmp.setIUsageSrc(iUsageSrc);
	        bmp.load(in);
	    }
	    // Skips the bitmap bytes or padding that were not consumed, so the stream ends at the
	    // record boundary.
	    in.skipRemains();
	}
	
	/**
	 * @Override
	 */
	public void play(JDC dc) {
		// Must use the same threshold as load. For 100 bytes or less bmp was never loaded, so the
		// overload without a bitmap is used.
		if (size > 100) {
			dc.bitBlt(xDest, yDest, cxDest, cyDest, dwRop, crBkColorSrc, bmp);
		} else {
			dc.bitBlt(xDest, yDest, cxDest, cyDest, dwRop,crBkColorSrc);
		}
	}
}
