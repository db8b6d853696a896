package com.tf.common.imageutil.mf.emr;

import com.tf.common.imageutil.mf.data.MFColor;
import com.tf.common.imageutil.mf.data.MFRect;
import com.tf.common.imageutil.mf.data.Xform;

/**
This record specifies a bit-block transfer of color data with per-pixel alpha transparency and coloring format
 */
public class EMRAlphaBlend extends EMRRecords {
	/**
	 * Only the inherited load, which reads nSize, runs here. These fields therefore keep their
	 * default values of zero or null.
	 */
	MFRect rclBounds;
	int xDest;
	int yDest;
	int cxDest;
	int cyDest;
	int dwRop;
	int xSrc;
	int ySrc;
	Xform xformSrc;
	MFColor crBkColorSrc;
	int iUsageSrc;
	int offBmiSrc;
	int cbBmiSrc;
	int offBitsSrc;
	int cbBitsSrc;
	int cxSrc;
	int cySrc;
}
