/*
 * Maps each known shape property name to a ShapeProperty that holds its key and kind. The map is
 * filled once in a static block and then read by name. Entries are grouped here by kind. Each name
 * and each key occurs once, so no put replaces an earlier entry.
 */
package com.tf.write.filter.rtf.drawing;

import java.util.HashMap;

/**
 * The shape property names an RTF file uses, with their keys and kinds (see ShapeProperty).
 * Names not listed are unknown and their values are dropped.
 */
public class ShapePropertyTable {

	/**
	 * Declared before the static block because static initializers run in text order. Placed after
	 * it, the map would still be null when put runs.
	 */
	private static final HashMap<String, ShapeProperty> table = new HashMap<String, ShapeProperty>();

	/**
	 * The arguments run kind, key, name, unlike the ShapeProperty constructor's name, key, kind. A
	 * repeated name would replace the earlier entry.
	 */
	private static void put(int kind, int key, String name) {
		table.put(name, new ShapeProperty(name, key, kind));
	}

	static {
		// shape
		put(0, 0, "shapeType");
		// Keys within this kind are not contiguous. They jump from 0 to 1008 and skip values such
		// as 1011, 1012 and 1019.
		put(0, 1008, "rotation");
		put(0, 1009, "fFlipV");
		put(0, 1010, "fFlipH");
		put(0, 1013, "pWrapPolygonVertices");
		put(0, 1014, "dxWrapDistLeft");
		put(0, 1015, "dyWrapDistTop");
		put(0, 1016, "dxWrapDistRight");
		put(0, 1017, "dyWrapDistBottom");
		put(0, 1018, "fBehindDocument");
		put(0, 1020, "fHidden");
		put(0, 1043, "fLockAspectRatio");
		put(0, 1049, "fLockAgainstGrouping");
		// The ten adjust values take the consecutive keys 1120 to 1129.
		put(0, 1120, "adjustValue");
		put(0, 1121, "adjust2Value");
		put(0, 1122, "adjust3Value");
		put(0, 1123, "adjust4Value");
		put(0, 1124, "adjust5Value");
		put(0, 1125, "adjust6Value");
		put(0, 1126, "adjust7Value");
		put(0, 1127, "adjust8Value");
		put(0, 1128, "adjust9Value");
		put(0, 1129, "adjust10Value");
		put(0, 1131, "fRelFlipH");
		put(0, 1132, "fRelFlipV");
		// text box
		put(1, 1039, "lTxid");
		put(1, 1051, "dxTextLeft");
		put(1, 1052, "dyTextTop");
		put(1, 1053, "dxTextRight");
		put(1, 1054, "dyTextBottom");
		put(1, 1055, "WrapText");
		put(1, 1056, "anchorText");
		put(1, 1057, "txflTextFlow");
		put(1, 1064, "fFitShapeToText");
		// fill
		put(2, 1143, "fillType");
		put(2, 1144, "fillColor");
		put(2, 1145, "fillOpacity");
		put(2, 1146, "fillBackColor");
		put(2, 1147, "fillBackOpacity");
		put(2, 1148, "fillBlip");
		put(2, 1153, "fillAngle");
		put(2, 1154, "fillFocus");
		put(2, 1155, "fillToLeft");
		put(2, 1156, "fillToTop");
		put(2, 1157, "fillToRight");
		put(2, 1158, "fillToBottom");
		put(2, 1159, "fillShadeColors");
		put(2, 1164, "fFilled");
		// line
		put(3, 1179, "lineColor");
		put(3, 1180, "lineBackColor");
		put(3, 1181, "lineType");
		put(3, 1182, "lineFillBlip");
		put(3, 1186, "lineWidth");
		put(3, 1187, "lineStyle");
		put(3, 1188, "lineDashing");
		put(3, 1189, "lineStartArrowhead");
		put(3, 1190, "lineEndArrowhead");
		put(3, 1191, "lineStartArrowWidth");
		put(3, 1192, "lineStartArrowLength");
		put(3, 1193, "lineEndArrowWidth");
		put(3, 1194, "lineEndArrowLength");
		put(3, 1195, "fLine");
		put(3, 1199, "lineEndCapStyle");
		put(3, 1203, "lineJoinStyle");
		put(3, 1204, "lineMiterLimit");
		// shadow
		put(4, 1206, "shadowType");
		put(4, 1207, "shadowColor");
		put(4, 1208, "shadowHighlight");
		put(4, 1209, "shadowOpacity");
		put(4, 1210, "shadowOffsetX");
		put(4, 1211, "shadowOffsetY");
		put(4, 1212, "shadowSecondOffsetX");
		put(4, 1213, "shadowSecondOffsetY");
		put(4, 1214, "shadowScaleXToX");
		put(4, 1215, "shadowScaleYToX");
		put(4, 1216, "shadowScaleXToY");
		put(4, 1217, "shadowScaleYToY");
		put(4, 1218, "shadowPerspectiveX");
		put(4, 1219, "shadowPerspectiveY");
		put(4, 1221, "shadowOriginX");
		put(4, 1222, "shadowOriginY");
		put(4, 1223, "fShadow");
		// coordinate space
		put(5, 1110, "geoLeft");
		put(5, 1111, "geoTop");
		put(5, 1112, "geoRight");
		put(5, 1113, "geoBottom");
		// picture
		put(6, 317, "pictureGray");
		// Picture keys mix a low pair, 317 and 318, with the range 1089 to 1098.
		put(6, 318, "pictureBiLevel");
		put(6, 1089, "cropFromTop");
		put(6, 1090, "cropFromBottom");
		put(6, 1091, "cropFromLeft");
		put(6, 1092, "cropFromRight");
		put(6, 1093, "pib");
		put(6, 1096, "pictureTransparent");
		put(6, 1097, "pictureContrast");
		put(6, 1098, "pictureBrightness");
		// WordArt text
		put(7, 1066, "gtextUNICODE");
		put(7, 1067, "gtextAlign");
		put(7, 1068, "gtextSize");
		put(7, 1069, "gtextSpacing");
		put(7, 1070, "gtextFont");
		put(7, 1072, "gtextFVertical");
		put(7, 1073, "gtextFKern");
		put(7, 1080, "gtextFBold");
		put(7, 1081, "gtextFItalic");
		// position
		put(8, 1000, "posh");
		put(8, 1001, "posrelh");
		put(8, 1002, "posv");
		put(8, 1003, "posrelv");
		put(8, 1004, "fLayoutInCell");
		put(8, 1005, "fAllowOverlap");
		// group and child bounds
		put(9, 1133, "groupBottom");
		// Group bounds (kind 9) and child bounds (kind 10) each list bottom, left, right and top.
		// Their keys run 1133 to 1136 and 1137 to 1141, and 1140 is unused.
		put(9, 1134, "groupLeft");
		put(9, 1135, "groupRight");
		put(9, 1136, "groupTop");
		put(10, 1137, "relBottom");
		put(10, 1138, "relLeft");
		put(10, 1139, "relRight");
		put(10, 1141, "relTop");
		// path, adjust handles, formulas
		put(12, 325, "pVertices");
		put(12, 326, "pSegmentInfo");
		put(13, 1119, "pAdjustHandles");
		// No entry uses kind 11 or 15, so a lookup here never returns a property of those kinds.
		put(14, 1117, "pGuides");
	}

	/** the property of the name, or null for an unknown name */
	public static ShapeProperty getShapeProperty(String name) {
		// Spaces at both ends are trimmed, so " rotation " finds rotation. Matching is
		// case-sensitive, so "Rotation" gives null, and so does a null name.
		return name == null ? null : table.get(name.trim());
	}
}
