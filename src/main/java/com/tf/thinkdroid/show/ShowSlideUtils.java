/*
 * Collects the shapes a slide shows, in drawing order: the slide background if requested, then the
 * master shapes that pass isVisibleShape, then the slide's own shapes. containsImage scans that
 * list with ShowShapeUtils.containsImage and stops at the first match. Master shapes are
 * considered only when the slide uses master objects and its document returns a master.
 */
package com.tf.thinkdroid.show;

import com.tf.drawing.IClientData;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowHeaderFooter;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.util.PlaceholderUtil;

import java.util.ArrayList;
import java.util.List;

final public class ShowSlideUtils {

	public static final boolean containsImage(Slide slide) {
		for (IShape shape : getVisibleShapes(slide, true)) {
			if (ShowShapeUtils.containsImage(shape) == true) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an empty range when the slide does not use master objects or has no master, so
	 * callers never receive null.
	 */
	private static IShapeList getVisibleMasterShapes(Slide slide) {
		ShapeRange visibleMasterShapes = new ShapeRange();
		if (slide.useMasterObject() == true) {
			Master master = slide.getDocument().getMaster(slide);
			if (master != null) {
				IShapeList masterShapes = master.getShapeList();
				for (int i = 0, size = masterShapes.size(); i < size; i++) {
					IShape masterShape = masterShapes.get(i);
					if (isVisibleShape(masterShape, slide) == true) {
						visibleMasterShapes.add(masterShape);
					}
				}
			}
		}
		return visibleMasterShapes;
	}

	public static final List<IShape> getVisibleShapes(Slide slide, boolean includeBackground) {
		IShapeList visibleMasterShapes = getVisibleMasterShapes(slide);
		IShapeList slideShapes = slide.getShapeList();

		// Exact capacity: one slot for the background when requested, plus both shape counts.
		int size = (includeBackground ? 1 : 0) + visibleMasterShapes.size() + slideShapes.size();
		List<IShape> shapeList = new ArrayList<IShape>(size);

		if (includeBackground) {
			shapeList.add(slide.getBackground());
		}
		for (int i = 0, length = visibleMasterShapes.size(); i < length; i++) {
			shapeList.add(visibleMasterShapes.get(i));
		}
		for (int i = 0, length = slideShapes.size(); i < length; i++) {
			shapeList.add(slideShapes.get(i));
		}
		return shapeList;
	}

	/**
	 * Master title and body placeholders are always hidden. Shapes that are neither those nor
	 * header/footer placeholders are always visible.
	 */
	private static boolean isVisibleShape(IShape shape, Slide slide) {
		boolean visible = true;
		if (PlaceholderUtil.isMasterTitleBodyPlaceholder(shape) == true) {
			visible = false;
		}
		if (visible == true && PlaceholderUtil.isHeaderFooterPlaceholder(shape) == true) {
			// Header/footer placeholders are hidden on layout type 0 when omit-title-place is set.
			// After that, the slide's own header/footer flag decides per placeholder type. With no
			// slide header/footer, no ShowClientData, or an unlisted type, the placeholder stays
			// visible.
			visible = !(slide.getLayout().getType() == 0 && slide.getDocument().getOmitTitlePlace() == true);
			if (visible == true) {
				ShowHeaderFooter slideHeaderFooter = slide.getSlideHeaderFooter();
				if (slideHeaderFooter != null) {
					IClientData clientData = shape.getClientData();
					if (clientData instanceof ShowClientData) {
						int type = ((ShowClientData) clientData).getPlaceholderType();
						// placeholder types: 7 date, 8 slide number, 9 footer, 10 header
						switch (type) {
						case 7:
							visible = slideHeaderFooter.isDateVisible();
							break;
						case 9:
							visible = slideHeaderFooter.isFooterVisible();
							break;
						case 10:
							visible = slideHeaderFooter.isHeaderVisible();
							break;
						case 8:
							visible = slideHeaderFooter.isSlideNumberVisible();
							break;
						}
					}
				}
			}
		}
		return visible;
	}
}
