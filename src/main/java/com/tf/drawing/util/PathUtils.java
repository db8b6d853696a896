package com.tf.drawing.util;

import java.util.ArrayList;
import java.util.List;

import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ShapePath;
import com.tf.drawing.vml.ArgumentPoint;
import com.tf.drawing.vml.PathSegment;
import com.tf.drawing.vml.VmlPath;

/**
 * Helpers over VML paths.
 */
public class PathUtils {

	private PathUtils() {
	}

	/** @return whether a segment of the path closes a sub-path */
	public static boolean isClosed(VmlPath path) {
		PathSegment[] segs = path.getParser().getAllSegment();
		for (int i = 0; i < segs.length; i++) {
			if (segs[i].getType() == 3)
				return true;
		}
		return false;
	}

	/**
	 * @return the first point of the segment as two arguments (0,0 when it has none)
	 */
	public static Argument[] getStartPoints(PathSegment segment) {
		Argument[] p = segment.getParams();
		if (p == null || p.length < 2)
			return new Argument[] { new Argument(0), new Argument(0) };
		return new Argument[] { p[0], p[1] };
	}

	/**
	 * Makes the vertices of a freeform's path its connection sites: the end point of every move,
	 * line and curve.
	 */
	public static void setFreeFormConnectInfos(AutoShape shape) {
		ShapePath path = shape.getPath();
		if (!(path instanceof VmlPath))
			return;
		PathSegment[] segs = ((VmlPath) path).getParser().getAllSegment();
		List<ArgumentPoint> points = new ArrayList<ArgumentPoint>();
		for (int i = 0; i < segs.length; i++) {
			Argument[] p = segs[i].getParams();
			if (p == null)
				continue;
			int type = segs[i].getType();
			int step;
			if (type == 0 || type == 1)
				step = 2;
			else if (type == 2)
				step = 6;
			else
				continue;
			for (int j = step - 2; j + 1 < p.length; j += step)
				points.add(new ArgumentPoint(p[j], p[j + 1]));
		}
		if (!points.isEmpty())
			shape.setConnectLocation(points.toArray(new ArgumentPoint[points.size()]));
	}
}
