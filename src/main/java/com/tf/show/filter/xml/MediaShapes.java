package com.tf.show.filter.xml;

import java.util.Iterator;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.ShowMediaShape;

/**
 * Turns the picture being read into the media shape it is, once its media element shows that it
 * plays a sound or a movie.
 */
final class MediaShapes {

	private MediaShapes() {
	}

	/**
	 * Returns the current shape as a media shape: a picture is replaced by a media shape of the
	 * same id, in the same place, with its client data. Returns null without a current shape.
	 */
	static ShowMediaShape toMediaShape(PresentationMLHandler handler) {
		IShape picture = handler.getCurrentShape();
		if (picture == null || picture instanceof ShowMediaShape)
			return (ShowMediaShape) picture;
		IDrawingContainer container = picture.getContainer();
		if (container instanceof GroupShape)
			((GroupShape) container).getChildren().remove(picture);
		else if (container instanceof Slide)
			((Slide) container).getShapeList().remove(picture);
		for (Iterator<PresentationMLHandler.ShapeData> it = handler.getCurrentSlideData().getObjList().iterator(); it.hasNext();) {
			if (it.next().getShape() == picture)
				it.remove();
		}
		ShowMediaShape media = (ShowMediaShape) handler.createMediaShape(picture.getShapeID());
		if (picture.getClientData() != null)
			media.setClientData(picture.getClientData());
		return media;
	}
}
