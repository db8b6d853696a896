/*
 * Loads an enhanced metafile from the stream `in` that MetaFile holds, turning it into a list of
 * drawing records and a device context. `load` calls `parseHeader` first, which checks the
 * signature, keeps the bounds, frame and reference-device sizes, and creates the `records` vector.
 * The record loop then reads each record's type DWORD and builds the matching EMR object, which
 * loads its own body from the same stream. Records of unhandled types are skipped by their size.
 * At the end-of-file type, the stream is closed and a device context is built from the header
 * values. An optional diagnostic pass tallies each record type into static counters and writes
 * them to a text file.
 */
package com.tf.common.imageutil.mf;

import com.tf.common.imageutil.mf.data.Dim;
import com.tf.common.imageutil.mf.data.MFRectF;
import com.tf.common.imageutil.mf.emr.EMRAngleArc;
import com.tf.common.imageutil.mf.emr.EMRArc;
import com.tf.common.imageutil.mf.emr.EMRArcTo;
import com.tf.common.imageutil.mf.emr.EMRBeginPath;
import com.tf.common.imageutil.mf.emr.EMRBitBlt;
import com.tf.common.imageutil.mf.emr.EMRChord;
import com.tf.common.imageutil.mf.emr.EMRCloseFigure;
import com.tf.common.imageutil.mf.emr.EMRCreateBrushIndirect;
import com.tf.common.imageutil.mf.emr.EMRCreateDibPatternBrushPT;
import com.tf.common.imageutil.mf.emr.EMRCreateMonoBrush;
import com.tf.common.imageutil.mf.emr.EMRCreatePen;
import com.tf.common.imageutil.mf.emr.EMRDeleteObject;
import com.tf.common.imageutil.mf.emr.EMREllipse;
import com.tf.common.imageutil.mf.emr.EMREndPath;
import com.tf.common.imageutil.mf.emr.EMRExcludeClipRect;
import com.tf.common.imageutil.mf.emr.EMRExtCreateFontIndirectW;
import com.tf.common.imageutil.mf.emr.EMRExtCreatePen;
import com.tf.common.imageutil.mf.emr.EMRExtSelectClipRegion;
import com.tf.common.imageutil.mf.emr.EMRExtTextOutA;
import com.tf.common.imageutil.mf.emr.EMRExtTextOutW;
import com.tf.common.imageutil.mf.emr.EMRFillPath;
import com.tf.common.imageutil.mf.emr.EMRFillRgn;
import com.tf.common.imageutil.mf.emr.EMRGdiComment;
import com.tf.common.imageutil.mf.emr.EMRIntersectClipRect;
import com.tf.common.imageutil.mf.emr.EMRLineTo;
import com.tf.common.imageutil.mf.emr.EMRModifyWorldTransform;
import com.tf.common.imageutil.mf.emr.EMRMoveToEx;
import com.tf.common.imageutil.mf.emr.EMRPie;
import com.tf.common.imageutil.mf.emr.EMRPolyBezier;
import com.tf.common.imageutil.mf.emr.EMRPolyBezier16;
import com.tf.common.imageutil.mf.emr.EMRPolyBezierTo;
import com.tf.common.imageutil.mf.emr.EMRPolyBezierTo16;
import com.tf.common.imageutil.mf.emr.EMRPolyLine;
import com.tf.common.imageutil.mf.emr.EMRPolyLine16;
import com.tf.common.imageutil.mf.emr.EMRPolyLineTo;
import com.tf.common.imageutil.mf.emr.EMRPolyLineTo16;
import com.tf.common.imageutil.mf.emr.EMRPolyPolyLine;
import com.tf.common.imageutil.mf.emr.EMRPolyPolygon;
import com.tf.common.imageutil.mf.emr.EMRPolyPolygon16;
import com.tf.common.imageutil.mf.emr.EMRPolyPolyline16;
import com.tf.common.imageutil.mf.emr.EMRPolygon;
import com.tf.common.imageutil.mf.emr.EMRPolygon16;
import com.tf.common.imageutil.mf.emr.EMRRectangle;
import com.tf.common.imageutil.mf.emr.EMRRestoreDC;
import com.tf.common.imageutil.mf.emr.EMRRoundRect;
import com.tf.common.imageutil.mf.emr.EMRSaveDC;
import com.tf.common.imageutil.mf.emr.EMRScaleViewportExtEX;
import com.tf.common.imageutil.mf.emr.EMRScaleWindowExtEX;
import com.tf.common.imageutil.mf.emr.EMRSelectClipPath;
import com.tf.common.imageutil.mf.emr.EMRSelectObject;
import com.tf.common.imageutil.mf.emr.EMRSetArcDirection;
import com.tf.common.imageutil.mf.emr.EMRSetBKMode;
import com.tf.common.imageutil.mf.emr.EMRSetBkColor;
import com.tf.common.imageutil.mf.emr.EMRSetMapMode;
import com.tf.common.imageutil.mf.emr.EMRSetPixelV;
import com.tf.common.imageutil.mf.emr.EMRSetPolyFillMode;
import com.tf.common.imageutil.mf.emr.EMRSetROP2;
import com.tf.common.imageutil.mf.emr.EMRSetStretchBltMode;
import com.tf.common.imageutil.mf.emr.EMRSetTextAlign;
import com.tf.common.imageutil.mf.emr.EMRSetTextColor;
import com.tf.common.imageutil.mf.emr.EMRSetViewportExtEx;
import com.tf.common.imageutil.mf.emr.EMRSetViewportOrgEx;
import com.tf.common.imageutil.mf.emr.EMRSetWindowExtEx;
import com.tf.common.imageutil.mf.emr.EMRSetWindowOrgEx;
import com.tf.common.imageutil.mf.emr.EMRStretchBlt;
import com.tf.common.imageutil.mf.emr.EMRStretchDIBits;
import com.tf.common.imageutil.mf.emr.EMRStrokeAndFillPath;
import com.tf.common.imageutil.mf.emr.EMRStrokePath;
import com.tf.common.imageutil.mf.emr.EMRTypesConstants;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * This class contains the methods displaying the EMF metafile.
 */
public abstract class EMF<CANVAS, IMAGE, VIEW> extends MetaFile<CANVAS, IMAGE, VIEW>
		implements EMRTypesConstants {
	/**
	 * Record-type names indexed by type minus one, so type 0x01 maps to index 0 "HEADER" and type
	 * 0x0E to index 13 "EOF". Both `makeMetaFileRefCalling` and the reference-file writer in
	 * `load` rely on this offset, so inserting or removing an entry shifts every later name.
	 */
	private static String[] recordName = { "HEADER", "POLYBEZIER", "POLYGON", "POLYLINE", "POLYBEZIERTO", "POLYLINETO", "POLYPOLYLINE", "POLYPOLYGON",
										   "SETWINDOWEXTEX", "SETWINDOWORGEX", "SETVIEWPORTEXTEX", "SETVIEWPORTORGEX", "SETBRUSHORGEX", "EOF",
										   "SETPIXELV", "SETMAPPERFLAGS", "SETMAPMODE", "SETBKMODE", "SETPOLYFILLMODE", "SETROP2",
										   "SETSTRETCHBLTMODE", "SETTEXTALIGN", "SETCOLORADJUSTMENT", "SETTEXTCOLOR", "SETBKCOLOR", "OFFSETCLIPRGN",
										   "MOVETOEX", "SETMETARGN", "EXCLUDECLIPRECT", "INTERSECTCLIPRECT", "SCALEVIEWPORTEXTEX", "SCALEWINDOWEXTEX",
										   "SAVEDC", "RESTOREDC", "SETWORLDTRANSFORM", "MODIFYWORLDTRANSFORM", "SELECTOBJECT", "CREATEPEN",
										   "CREATEBRUSHINDIRECT", "DELETEOBJECT", "ANGLEARC", "ELLIPSE", "RECTANGLE", "ROUNDRECT", "ARC", "CHORD",
										   "PIE", "SELECTPALETTE", "CREATEPALETTE", "SETPALETTEENTRIES", "RESIZEPALETTE", "REALIZEPALETTE",
										   "EXTFLOODFILL", "LINETO", "ARCTO", "POLYDRAW", "SETARCDIRECTION", "SETMITERLIMIT", "BEGINPATH", "ENDPATH",
										   "CLOSEFIGURE", "FILLPATH", "STROKEANDFILLPATH", "STROKEPATH", "FLATTENPATH", "WIDENPATH", "SELECTCLIPPATH",
										   "ABORTPATH", "_black_", "GDICOMMENT", "UNSUPPORT : FILLRGN", "FRAMERGN", "INVERTRGN", "PAINTRGN",
										   "EXTSELECTCLIPRGN", "BITBLT", "STRETCHBLT", "MASKBLT", "PLGBLT", "SETDIBITSTODEVICE", "STRETCHDIBITS",
										   "EXTCREATEFONTINDIRECTW", "EXTTEXTOUTA", "EXTTEXTOUTW", "POLYBEZIER16", "POLYGON16", "POLYLINE16",
										   "POLYBEZIERTO16", "POLYLINETO16", "POLYPOLYLINE16", "POLYPOLYGON16", "POLYDRAW16", "CREATEMONOBRUSH",
										   "CREATEDIBPATTERNBRUSHPT", "EXTCREATEPEN", "POLYTEXTOUTA", "POLYTEXTOUTW", "Unsupport : SETICMMODE",
										   "CREATECOLORSPACE", "SETCOLORSPACE", "DELETECOLORSPACE", "GLSRECORD", "GLSBOUNDEDRECORD", "PIXELFORMAT" };

	/**
	 * Per-type counters sized to the name table and indexed the same way. They are static, so
	 * counts add up across every EMF instance loaded in the same JVM and are never reset here.
	 */
	static int[] recordOccurance = new int[recordName.length];
	/**
	 * Static count of record occurrences that the diagnostic tally marks as unsupported; like the
	 * other counters, it is shared by all instances.
	 */
	static int UNSUPPORT = 0;
	/**
	 * Static log built by string concatenation, with one line per record seen by
	 * `makeMetaFileRefCalling`, in stream order; it is written out at the head of the reference
	 * file.
	 */
	static String recordsForPrint = "";
	/**
	 * Set to true when a SetWindowOrgEx, SetWindowExtEx or SetMapMode record is met during `load`;
	 * each starts false for a new instance.
	 */
	private boolean winOrgSetting = false, winExtSetting = false, mapModeSetting = false;

	/**
	 * Diagnostic tally for one record type t in the range 0x01 to 0x68. It bumps
	 * `recordOccurance[t - 1]` and appends `recordName[t - 1]` to the log; for example, 0x1B bumps
	 * index 26 and logs "MOVETOEX". For types the switch marks with "UNSUPPORT : ", it usually
	 * bumps `UNSUPPORT` as well. Any type without a case, including one outside that range,
	 * changes nothing.
	 */
	private void makeMetaFileRefCalling(int type) {
		switch (type) {
		case 0x00000001:
			recordOccurance[0]++;
			recordsForPrint += recordName[0] + "\n";
			break;
		case 0x00000002:
			recordOccurance[1]++;
			recordsForPrint += recordName[1] + "\n";
			break;
		case 0x00000003:
			recordOccurance[2]++;
			recordsForPrint += recordName[2] + "\n";
			break;
		case 0x00000004:
			recordOccurance[3]++;
			recordsForPrint += recordName[3] + "\n";
			break;
		case 0x00000005:
			recordOccurance[4]++;
			recordsForPrint += recordName[4] + "\n";
			break;
		case 0x00000006:
			recordOccurance[5]++;
			recordsForPrint += recordName[5] + "\n";
			break;
		case 0x00000007:
			recordOccurance[6]++;
			recordsForPrint += recordName[6] + "\n";
			break;
		case 0x00000008:
			recordOccurance[7]++;
			recordsForPrint += recordName[7] + "\n";
			break;
		case 0x00000009:
			recordOccurance[8]++;
			recordsForPrint += recordName[8] + "\n";
			break;
		case 0x0000000A:
			recordOccurance[9]++;
			recordsForPrint += recordName[9] + "\n";
			break;
		case 0x0000000B:
			recordOccurance[10]++;
			recordsForPrint += recordName[10] + "\n";
			break;
		case 0x0000000C:
			recordOccurance[11]++;
			recordsForPrint += recordName[11] + "\n";
			break;
		// SETBRUSHORGEX is counted as unsupported, and `load` has no case for it either, so it
		// goes through `unsupportedRecord`.
		case 0x0000000D:
			UNSUPPORT++;
			recordOccurance[12]++;
			recordsForPrint += "UNSUPPORT : " + recordName[12] + "\n";
			break;
		// The end-of-file type gets its own label instead of the plain name.
		case 0x0000000E:
			recordOccurance[13]++;
			recordsForPrint += "END OF FILE : " + recordName[13] + "\n";
			break;
		case 0x0000000F:
			recordOccurance[14]++;
			recordsForPrint += recordName[14] + "\n";
			break;
		case 0x00000010:
			UNSUPPORT++;
			recordOccurance[15]++;
			recordsForPrint += "UNSUPPORT : " + recordName[15] + "\n";
			break;
		case 0x00000011:
			recordOccurance[16]++;
			recordsForPrint += recordName[16] + "\n";
			break;
		case 0x00000012:
			recordOccurance[17]++;
			recordsForPrint += recordName[17] + "\n";
			break;
		case 0x00000013:
			recordOccurance[18]++;
			recordsForPrint += recordName[18] + "\n";
			break;
		case 0x00000014:
			recordOccurance[19]++;
			recordsForPrint += recordName[19] + "\n";
			break;
		case 0x00000015:
			recordOccurance[20]++;
			recordsForPrint += recordName[20] + "\n";
			break;
		case 0x00000016:
			recordOccurance[21]++;
			recordsForPrint += recordName[21] + "\n";
			break;
		case 0x00000017:
			UNSUPPORT++;
			recordOccurance[22]++;
			recordsForPrint += "UNSUPPORT : " + recordName[22] + "\n";
			break;
		case 0x00000018:
			recordOccurance[23]++;
			recordsForPrint += recordName[23] + "\n";
			break;
		case 0x00000019:
			recordOccurance[24]++;
			recordsForPrint += recordName[24] + "\n";
			break;
		case 0x0000001A:
			UNSUPPORT++;
			recordOccurance[25]++;
			recordsForPrint += "UNSUPPORT : " + recordName[25] + "\n";
			break;
		case 0x0000001B:
			recordOccurance[26]++;
			recordsForPrint += recordName[26] + "\n";
			break;
		case 0x0000001C:
			UNSUPPORT++;
			recordOccurance[27]++;
			recordsForPrint += "UNSUPPORT : " + recordName[27] + "\n";
			break;
		case 0x0000001D:
			recordOccurance[28]++;
			recordsForPrint += recordName[28] + "\n";
			break;
		case 0x0000001E:
			recordOccurance[29]++;
			recordsForPrint += recordName[29] + "\n";
			break;
		case 0x0000001F:
			recordOccurance[30]++;
			recordsForPrint += recordName[30] + "\n";
			break;
		case 0x00000020:
			recordOccurance[31]++;
			recordsForPrint += recordName[31] + "\n";
			break;
		case 0x00000021:
			recordOccurance[32]++;
			recordsForPrint += recordName[32] + "\n";
			break;
		case 0x00000022:
			recordOccurance[33]++;
			recordsForPrint += recordName[33] + "\n";
			break;
		case 0x00000023:
			recordOccurance[34]++;
			recordsForPrint += recordName[34] + "\n";
			break;
		case 0x00000024:
			recordOccurance[35]++;
			recordsForPrint += recordName[35] + "\n";
			break;
		case 0x00000025:
			recordOccurance[36]++;
			recordsForPrint += recordName[36] + "\n";
			break;
		case 0x00000026:
			recordOccurance[37]++;
			recordsForPrint += recordName[37] + "\n";
			break;
		case 0x00000027:
			recordOccurance[38]++;
			recordsForPrint += recordName[38] + "\n";
			break;
		case 0x00000028:
			recordOccurance[39]++;
			recordsForPrint += recordName[39] + "\n";
			break;
		case 0x00000029:
			recordOccurance[40]++;
			recordsForPrint += recordName[40] + "\n";
			break;
		case 0x0000002A:
			recordOccurance[41]++;
			recordsForPrint += recordName[41] + "\n";
			break;
		case 0x0000002B:
			recordOccurance[42]++;
			recordsForPrint += recordName[42] + "\n";
			break;
		case 0x0000002C:
			recordOccurance[43]++;
			recordsForPrint += recordName[43] + "\n";
			break;
		case 0x0000002D:
			recordOccurance[44]++;
			recordsForPrint += recordName[44] + "\n";
			break;
		case 0x0000002E:
			recordOccurance[45]++;
			recordsForPrint += recordName[45] + "\n";
			break;
		case 0x0000002F:
			recordOccurance[46]++;
			recordsForPrint += recordName[46] + "\n";
			break;
		case 0x00000030:
			UNSUPPORT++;
			recordOccurance[47]++;
			recordsForPrint += "UNSUPPORT : " + recordName[47] + "\n";
			break;
		case 0x00000031:
			UNSUPPORT++;
			recordOccurance[48]++;
			recordsForPrint += "UNSUPPORT : " + recordName[48] + "\n";
			break;
		case 0x00000032:
			UNSUPPORT++;
			recordOccurance[49]++;
			recordsForPrint += "UNSUPPORT : " + recordName[49] + "\n";
			break;
		case 0x00000033:
			UNSUPPORT++;
			recordOccurance[50]++;
			recordsForPrint += "UNSUPPORT : " + recordName[50] + "\n";
			break;
		case 0x00000034:
			UNSUPPORT++;
			recordOccurance[51]++;
			recordsForPrint += "UNSUPPORT : " + recordName[51] + "\n";
			break;
		case 0x00000035:
			UNSUPPORT++;
			recordOccurance[52]++;
			recordsForPrint += "UNSUPPORT : " + recordName[52] + "\n";
			break;
		case 0x00000036:
			recordOccurance[53]++;
			recordsForPrint += recordName[53] + "\n";
			break;
		case 0x00000037:
			UNSUPPORT++;
			recordOccurance[54]++;
			recordsForPrint += "UNSUPPORT : " + recordName[54] + "\n";
			break;
		case 0x00000038:
			UNSUPPORT++;
			recordOccurance[55]++;
			recordsForPrint += "UNSUPPORT : " + recordName[55] + "\n";
			break;
		case 0x00000039:
			recordOccurance[56]++;
			recordsForPrint += recordName[56] + "\n";
			break;
		case 0x0000003A:
			UNSUPPORT++;
			recordOccurance[57]++;
			recordsForPrint += "UNSUPPORT : " + recordName[57] + "\n";
			break;
		case 0x0000003B:
			recordOccurance[58]++;
			recordsForPrint += recordName[58] + "\n";
			break;
		case 0x0000003C:
			recordOccurance[59]++;
			recordsForPrint += recordName[59] + "\n";
			break;
		case 0x0000003D:
			recordOccurance[60]++;
			recordsForPrint += recordName[60] + "\n";
			break;
		case 0x0000003E:
			recordOccurance[61]++;
			recordsForPrint += recordName[61] + "\n";
			break;
		case 0x0000003F:
			recordOccurance[62]++;
			recordsForPrint += recordName[62] + "\n";
			break;
		case 0x00000040:
			recordOccurance[63]++;
			recordsForPrint += recordName[63] + "\n";
			break;
		case 0x00000041:
			UNSUPPORT++;
			recordOccurance[64]++;
			recordsForPrint += "UNSUPPORT : " + recordName[64] + "\n";
			break;
		case 0x00000042:
			UNSUPPORT++;
			recordOccurance[65]++;
			recordsForPrint += "UNSUPPORT : " + recordName[65] + "\n";
			break;
		case 0x00000043:
			recordOccurance[66]++;
			recordsForPrint += recordName[66] + "\n";
			break;
		case 0x00000044:
			UNSUPPORT++;
			recordOccurance[67]++;
			recordsForPrint += "UNSUPPORT : " + recordName[67] + "\n";
			break;
		// GDICOMMENT is labelled unsupported in the log, yet `load` does build an EMRGdiComment
		// for this type.
		case 0x00000046:
			recordOccurance[69]++;
			recordsForPrint += "UNSUPPORT : " + recordName[69] + "\n";
			break;
		case 0x00000047:
			recordOccurance[70]++;
			recordsForPrint += recordName[70] + "\n";
			break;
		case 0x00000048:
			UNSUPPORT++;
			recordOccurance[71]++;
			recordsForPrint += "UNSUPPORT : " + recordName[71] + "\n";
			break;
		case 0x00000049:
			UNSUPPORT++;
			recordOccurance[72]++;
			recordsForPrint += "UNSUPPORT : " + recordName[72] + "\n";
			break;
		case 0x0000004A:
			UNSUPPORT++;
			recordOccurance[73]++;
			recordsForPrint += "UNSUPPORT : " + recordName[73] + "\n";
			break;
		case 0x0000004B:
			recordOccurance[74]++;
			recordsForPrint += recordName[74] + "\n";
			break;
		case 0x0000004C:
			recordOccurance[75]++;
			recordsForPrint += recordName[75] + "\n";
			break;
		case 0x0000004D:
			recordOccurance[76]++;
			recordsForPrint += recordName[76] + "\n";
			break;
		case 0x0000004E:
			UNSUPPORT++;
			recordOccurance[77]++;
			recordsForPrint += "UNSUPPORT : " + recordName[77] + "\n";
			break;
		case 0x0000004F:
			UNSUPPORT++;
			recordOccurance[78]++;
			recordsForPrint += "UNSUPPORT : " + recordName[78] + "\n";
			break;
		case 0x00000050:
			UNSUPPORT++;
			recordOccurance[79]++;
			recordsForPrint += "UNSUPPORT : " + recordName[79] + "\n";
			break;
		case 0x00000051:
			recordOccurance[80]++;
			recordsForPrint += recordName[80] + "\n";
			break;
		case 0x00000052:
			recordOccurance[81]++;
			recordsForPrint += recordName[81] + "\n";
			break;
		case 0x00000053:
			recordOccurance[82]++;
			recordsForPrint += recordName[82] + "\n";
			break;
		case 0x00000054:
			recordOccurance[83]++;
			recordsForPrint += recordName[83] + "\n";
			break;
		case 0x00000055:
			recordOccurance[84]++;
			recordsForPrint += recordName[84] + "\n";
			break;
		case 0x00000056:
			recordOccurance[85]++;
			recordsForPrint += recordName[85] + "\n";
			break;
		case 0x00000057:
			recordOccurance[86]++;
			recordsForPrint += recordName[86] + "\n";
			break;
		case 0x00000058:
			recordOccurance[87]++;
			recordsForPrint += recordName[87] + "\n";
			break;
		case 0x00000059:
			recordOccurance[88]++;
			recordsForPrint += recordName[88] + "\n";
			break;
		case 0x0000005A:
			recordOccurance[89]++;
			recordsForPrint += recordName[89] + "\n";
			break;
		case 0x0000005B:
			recordOccurance[90]++;
			recordsForPrint += recordName[90] + "\n";
			break;
		case 0x0000005C:
			UNSUPPORT++;
			recordOccurance[91]++;
			recordsForPrint += "UNSUPPORT : " + recordName[91] + "\n";
			break;
		case 0x0000005D:
			recordOccurance[92]++;
			recordsForPrint += recordName[92] + "\n";
			break;
		case 0x0000005E:
			recordOccurance[93]++;
			recordsForPrint += recordName[93] + "\n";
			break;
		case 0x0000005F:
			recordOccurance[94]++;
			recordsForPrint += recordName[94] + "\n";
			break;
		case 0x00000060:
			UNSUPPORT++;
			recordOccurance[95]++;
			recordsForPrint += "UNSUPPORT : " + recordName[95] + "\n";
			break;
		case 0x00000061:
			UNSUPPORT++;
			recordOccurance[96]++;
			recordsForPrint += "UNSUPPORT : " + recordName[96] + "\n";
			break;
		case 0x00000062:
			UNSUPPORT++;
			recordOccurance[97]++;
			recordsForPrint += recordName[97] + "\n";
			break;
		case 0x00000063:
			UNSUPPORT++;
			recordOccurance[98]++;
			recordsForPrint += "UNSUPPORT : " + recordName[98] + "\n";
			break;
		case 0x00000064:
			UNSUPPORT++;
			recordOccurance[99]++;
			recordsForPrint += "UNSUPPORT : " + recordName[99] + "\n";
			break;
		case 0x00000065:
			UNSUPPORT++;
			recordOccurance[100]++;
			recordsForPrint += "UNSUPPORT : " + recordName[100] + "\n";
			break;
		case 0x00000066:
			UNSUPPORT++;
			recordOccurance[101]++;
			recordsForPrint += "UNSUPPORT : " + recordName[101] + "\n";
			break;
		case 0x00000067:
			UNSUPPORT++;
			recordOccurance[102]++;
			recordsForPrint += "UNSUPPORT : " + recordName[102] + "\n";
			break;
		case 0x00000068:
			UNSUPPORT++;
			recordOccurance[103]++;
			recordsForPrint += "UNSUPPORT : " + recordName[103] + "\n";
			break;
		}
	}

	/**
	 * A constructor for a Java-based metafile.
	 * @param data   the input metafile data
	 * @param gray   <code>true</code> means gray-scale
	 */
	public EMF(InputStream data, boolean gray) throws IOException {
		// Only hands the stream and gray-scale flag to MetaFile; nothing is parsed until `load` is
		// called.
		super(data, gray);
	}

	/**
	 * Description length and offset taken from the header; `parseHeader` stores them and nothing
	 * else here reads them.
	 */
	private int descLength, descOffset;
	/**
	 * Reference-device size in pixels and in millimetres from the header; `load` copies both into
	 * the device context after the records are read.
	 */
	private Dim device, millimeters;
	/**
	 * Header frame rectangle, which `load` prints in units of 0.01 mm and passes to the device
	 * context.
	 */
	private MFRectF frameSize;

	/**
	 * Reads the header record, which must come first in the stream. Because it creates `records`,
	 * it must run before the record loop adds anything.
	 */
	private void parseHeader() throws IOException {
		in.readDWORD(); // Type
		// The header size counts the type and size DWORDs themselves, so the limit set next covers
		// only the remaining bytes. A size of 108, for example, leaves 100 bytes.
		int headerSize = in.readDWORD();
		in.setLimit(headerSize - 8);
		// Bounds rectangle, kept in `imgSize` and reported by `load` in device units.
		imgSize = in.readRectL();

		frameSize = in.readRect2DDoubleL();

		int signature = in.readDWORD();
		// A wrong signature throws InvalidMetaFileException. Since `load` calls this outside its
		// try block, the exception reaches the caller of `load` instead of being swallowed.
		if (signature != 0x464D4520) {
			throw new InvalidMetaFileException("Invalid meta file: wrong signature");
		}

		in.readDWORD(); // Version
		in.readDWORD(); // Total number of file size in bytes

		in.readDWORD(); // Number of records
		records = new Vector<MetaFileRecord>();
		in.readWORD(); // Number of GDI objects
		in.readWORD(); // Reserved/Padding

		// Read only to keep the stream position in step with the header layout, as are the other
		// values read and dropped around them.
		descLength = in.readDWORD();
		descOffset = in.readDWORD();

		in.readDWORD(); // Number of palette entries

		device = in.readSizeL();
		millimeters = in.readSizeL();

		// Skips whatever is left of the header budget set above, such as any fields past the
		// reference sizes, so the first record type is read from the right offset.
		in.skipRemains();
	}

	/**
	 * Skips one record whose type DWORD the caller has already read. It reads the size, limits
	 * reads to size minus the 8 bytes of type and size, and then skips the rest. For example, a
	 * 20-byte record leaves 12 bytes to skip.
	 */
	private void unsupportedRecord(LittleEndianInputStream in, int recordType)
			throws IOException {
		int recordSize = in.readDWORD();
		in.setLimit(recordSize - 8);
		in.skipRemains();
	}

	/**
	 * Counts ExcludeClipRect records met during `load`.
	 */
	private int emfOccur = 0;

	/**
	 * Parses the header, then reads records until the end-of-file type or a read failure ends the
	 * loop, and builds the device context. It must be called once per instance, because the stream
	 * is consumed and, on end-of-file, closed.
	 */
	@Override
	public final void load() throws IOException {
		System.err.println("Loading EMF");
		// The type tally and the reference file below run only when this local flag is true.
		final boolean makeRefFile = false;
		parseHeader();

		for (;;) {
			try {
				// Every pass starts at a record boundary, so the first DWORD is the record type;
				// each record object or `unsupportedRecord` reads the rest.
				int recordType = in.readDWORD();
				// The end-of-file record is not parsed or added to `records`; reaching it closes
				// the stream and leaves the loop.
				if (recordType == 0x0000000E) {
					// end of file marker
					if (makeRefFile) {
						FileWriter fw;
						try {
							// The file name is relative, so the report lands in the process's
							// working directory and replaces any earlier one.
							fw = new FileWriter("EMF REFERENCE CALLING.txt");
							fw.write(recordsForPrint + "\n\n");
							// After the full log, lists only the types that were seen, as name and
							// count, using the type-minus-one index.
							for (int i = 0; i < recordName.length; i++) {
								if (recordOccurance[i] != 0) {
									fw.write(recordName[i] + " : " + recordOccurance[i] + "\n");
								}
							}
							fw.write("\nUNSUPPORT : " + UNSUPPORT);
							fw.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					in.close();
					break;
				}
				// Stays null for types without a case, so those records are skipped and never
				// added to `records`.
				MetaFileRecord record = null;
				if (makeRefFile) {
					makeMetaFileRefCalling(recordType);
				}
				// Maps each handled record type to a fresh EMR object. Adding support for a new
				// type means adding a case here, since the default only skips the bytes.
				switch (recordType) {
				// `winExtSetting` is also set again after the record loads, so the flag is true
				// whether or not the record body reads successfully.
				case 0x00000009:
					winExtSetting = true;
					record = new EMRSetWindowExtEx();
					break;
				case 0x0000000A:
					winOrgSetting = true;
					record = new EMRSetWindowOrgEx();
					break;
				case 0x00000011:
					record = new EMRSetMapMode();
					break;
				case 0x0000001D:
					emfOccur++;
					record = new EMRExcludeClipRect();
					break;
				case 0x0000001E:
					record = new EMRIntersectClipRect();
					break;
				case 0x00000043:
					record = new EMRSelectClipPath();
					break;
				case 0x00000021:
					record = new EMRSaveDC();
					break;
				case 0x00000022:
					record = new EMRRestoreDC();
					break;
				case 0x0000003B:
					record = new EMRBeginPath();
					break;
				case 0x0000003E:
					record = new EMRFillPath();
					break;
				case 0x0000003F:
					record = new EMRStrokeAndFillPath();
					break;

				case 0x00000026:
					record = new EMRCreatePen();
					break;
				case 0x00000019:
					record = new EMRSetBkColor();
					break;
				case 0x00000018:
					record = new EMRSetTextColor();
					break;

				case 0x0000004B:
					record = new EMRExtSelectClipRegion();
					break;
				case 0x00000046:
					record = new EMRGdiComment();
					break;

				case 0x0000001B:
					record = new EMRMoveToEx();
					break;
				case 0x00000016:
					record = new EMRSetTextAlign();
					break;

				case 0x00000027:
					record = new EMRCreateBrushIndirect();
					break;

				case 0x00000052:
					record = new EMRExtCreateFontIndirectW();
					break;
				case 0x0000005F:
					record = new EMRExtCreatePen();
					break;

				case 0x0000002C:
					record = new EMRRoundRect();
					break;
				case 0x0000002A:
					record = new EMREllipse();
					break;
				case 0x00000003:
					record = new EMRPolygon();
					break;
				case 0x00000008:
					record = new EMRPolyPolygon();
					break;
				case 0x00000007:
					record = new EMRPolyPolyLine();
					break;
				case 0x00000004:
					record = new EMRPolyLine();
					break;
				case 0x00000002:
					record = new EMRPolyBezier();
					break;

				case 0x00000054:
					record = new EMRExtTextOutW();
					break;
				case 0x00000036:
					record = new EMRLineTo();
					break;

				// Each raster-bearing record (BitBlt, the pattern and mono brushes, StretchDIBits,
				// StretchBlt) gets its own new object from `createEmptyMetaBMP` at construction
				// time.
				case 0x0000004C:
					record = new EMRBitBlt(createEmptyMetaBMP());
					break;

				case 0x00000025:
					record = new EMRSelectObject();
					break;
				case 0x0000005E:
					record = new EMRCreateDibPatternBrushPT(createEmptyMetaBMP());
					break;
				case 0x0000005D:
					record = new EMRCreateMonoBrush(createEmptyMetaBMP()); // A monochrome brush.
					break;
				// StretchDIBits and SetROP2 are the only types that set
				// `isRasterOperationIncluded`; it is set before the record's own load runs.
				case 0x00000051:
					isRasterOperationIncluded = true;
					record = new EMRStretchDIBits(createEmptyMetaBMP());
					break;
				case 0x0000004D:
					record = new EMRStretchBlt(createEmptyMetaBMP());
					break;
				case 0x00000015:
					record = new EMRSetStretchBltMode();
					break;

				case 0x0000002E:
					record = new EMRChord();
					break;
				case 0x0000002F:
					record = new EMRPie();
					break;
				case 0x00000013:
					record = new EMRSetPolyFillMode();
					break;

				case 0x0000003D:
					record = new EMRCloseFigure();
					break;

				case 0x00000028:
					record = new EMRDeleteObject();
					break;

				case 0x00000024:
					record = new EMRModifyWorldTransform();
					break;
				case 0x00000037:
					record = new EMRArcTo();
					break;
				case 0x0000002D:
					record = new EMRArc();
					break;
				case 0x0000002B:
					record = new EMRRectangle();
					break;
				case 0x00000040:
					record = new EMRStrokePath();
					break;
				case 0x0000003C:
					record = new EMREndPath();
					break;

				case 0x00000058:
					record = new EMRPolyBezierTo16();
					break;
				case 0x00000005:
					record = new EMRPolyBezierTo();
					break;

				case 0x00000059:
					record = new EMRPolyLineTo16();
					break;
				case 0x00000006:
					record = new EMRPolyLineTo();
					break;
				case 0x00000014:
					isRasterOperationIncluded = true;
					record = new EMRSetROP2();
					break;

				case 0x0000000B:
					record = new EMRSetViewportExtEx();
					break;
				case 0x0000000C:
					record = new EMRSetViewportOrgEx();
					break;

				case 0x00000039:
					record = new EMRSetArcDirection();
					break;

				case 0x0000001F:
					record = new EMRScaleViewportExtEX();
					break;
				case 0x00000020:
					record = new EMRScaleWindowExtEX();
					break;

				case 0x0000005A:
					record = new EMRPolyPolyline16();
					break;
				case 0x0000005B:
					record = new EMRPolyPolygon16();
					break;
				case 0x00000056:
					record = new EMRPolygon16();
					break;
				case 0x00000057:
					record = new EMRPolyLine16();
					break;
				case 0x00000055:
					record = new EMRPolyBezier16();
					break;

				case 0x00000012:
					record = new EMRSetBKMode();
					break;
				case 0x0000000F:
					record = new EMRSetPixelV();
					break;

				case 0x00000053:
					record = new EMRExtTextOutA();
					break;

				case 0x00000029:
					record = new EMRAngleArc();
					break;
				case 0x00000047:
					record = new EMRFillRgn();
					break;

				// The record stays null here, so only its bytes are consumed and nothing is added
				// to `records`.
				default:
					unsupportedRecord(in, recordType);
				}

				if (record != null) {
					// The record reads its own body from the shared stream; a read failure here
					// jumps to one of the catch blocks below, and the record is not added.
					record.load(in);
					if (record instanceof EMRSetWindowExtEx) {
						// Keeps the extents of the most recently loaded SetWindowExtEx in
						// `windowExt`, so when several appear, the last one wins; `windowExt` is
						// printed after the loop.
						windowExt = ((EMRSetWindowExtEx) record).getExtents();
						winExtSetting = true;
					} else if (record instanceof EMRSetWindowOrgEx) {
						winOrgSetting = true;
					} else if (record instanceof EMRSetMapMode)
						mapModeSetting = true;
					// Records are kept in stream order, which is the order they are replayed in.
					records.add(record);
				}
			} catch (InvalidMetaFileException e) {
				// A record that throws InvalidMetaFileException is dropped, the read limit is
				// reset with -1, and the loop goes on to read the next type DWORD from wherever
				// the stream now stands.
				in.setLimit(-1);
			} catch (Exception e) {
				// any other read failure ends the record list
				break;
			}
		}

		// Runs after the loop on both the end-of-file and the failure exit. It uses the device,
		// millimetre and frame values from `parseHeader`, so the header must have loaded for these
		// calls to have values.
		dc = createDC(-1);
		dc.setDeviceResolutionByPixel(device);
		dc.setDeviceResolutionByMilli(millimeters);
		dc.setFrameSize(frameSize);
		dc.setRefPix(device);
		dc.setRefMill(millimeters);

		// `windowExt` stays null unless a SetWindowExtEx record loaded, so that line is printed
		// only when one did.
		if (windowExt != null) {
			System.err.printf("Window Ext: %d, %d\n", windowExt.width, windowExt.height);
		}
		// The remaining lines print to standard error the header bounds, frame and reference sizes
		// read by `parseHeader`.
		System.err.printf("Bounds : %d, %d (%s) (device unit)\n",
				imgSize.width(), imgSize.height(), imgSize);
		System.err.printf("Frame  : %d, %d (%s) (0.01mm)\n",
				(int) frameSize.width(), (int) frameSize.height(), frameSize);
		System.err.printf("Device in Pixel: %dx%d\n",
				device.width, device.height);
		System.err.printf("Device in Milli: %dmm, %dmm\n",
				millimeters.width, millimeters.height);
		System.err.printf("load() completed.\n");
	}
}
