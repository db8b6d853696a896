/*
 * Links drawing shapes to calc objects. Three keys in the "Calc" namespace store an object id,
 * object data and an OLE flag on a shape. convertToObjType maps a shape to a numeric calc object
 * type, and getObjectID prefers the id stored on the shape before asking the drawing container.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.ICalcDrawingContainer;
import com.tf.cvcalc.doc.CVAutoFilter;
import com.tf.cvcalc.doc.CVCalcChartDoc;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.CVObjectType;
import com.tf.drawing.DrawingConstant;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;

public class CVDrawingUtil implements CVObjectType, DrawingConstant {

	public static final IShape.Key KEY_OBJ_ID = new IShape.Key("Calc", "objId");

	public static final IShape.Key KEY_OBJ_DATA = new IShape.Key("Calc", "objData");

	public static final IShape.Key KEY_OLE_BOOL = new IShape.Key("Calc", "oleBool");

	/**
	 * Maps a drawing shape type to the calc object type code.
	 */
	public static byte convertToObjType(IShape s) {
		// Precedence: a group shape gives 0, then any shape carrying a source comment gives 25
		// whatever its shape type, and only after that does the shape type decide.
		byte objType = 0;
		if (s instanceof GroupShape) {
			objType = 0;

		}
		else {
			int shapeType = s.getShapeType();
			CVComment cmt = (CVComment) s.get(CVComment.KEY_SOURCE_COMMENT);
			if (cmt != null) {
				objType = 25;
			}
			else {
				Boolean isOleObj = (Boolean) s.get(KEY_OLE_BOOL);
				switch (shapeType) {
				case 1:
				case 2:
					objType = 2;
					break;
				case 3:
					objType = 3;
					break;
				case 19:
					objType = 4;
					break;
				case 20:
					objType = 1;
					break;
				case 75:
					objType = 8;
					break;
				case 201:
					// A shape of type 201 is cast to CVHostControlShape, so it must be one. A
					// chart host wins over the OLE flag, which wins over an autofilter host. A
					// missing OLE flag counts as false, and any other host gives 30, like unlisted
					// shape types.
					boolean isChartTypeShp =
							((CVHostControlShape) s).getHostObj() instanceof CVCalcChartDoc;
					boolean isDropDownTypeShp =
							((CVHostControlShape) s).getHostObj() instanceof CVAutoFilter;
					boolean isOleTypeShp =
							(isOleObj != null ? isOleObj.booleanValue() : false);
					if (isChartTypeShp) {
						objType = 5;
					}
					else if (isOleTypeShp) {
						objType = 8;
					}
					else if (isDropDownTypeShp) {
						objType = 20;
					}
					else {
						objType = 30;
					}
					break;
				case 202:
					objType = 6;
					break;
				default:
					objType = 30;
					break;
				}
			}
		}

		return objType;
	}

	public static int getObjectID(ICalcDrawingContainer dc, IShape s) {
		int id = -1;
		// An id stored under KEY_OBJ_ID takes precedence; otherwise the container looks up the
		// shape id, cast to int.
		Integer objID = (Integer) s.get(KEY_OBJ_ID);
		if (objID != null) {
			id = objID.intValue();
		}
		else {
			id = dc.getObjectID((int) s.getShapeID());
		}
		return id;
	}
}
