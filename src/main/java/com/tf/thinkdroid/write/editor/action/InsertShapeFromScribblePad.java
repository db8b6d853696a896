/*
 * Inserts a drawing made in a scribble pad activity. The first doIt call, with no result in the
 * extras, launches the pad. The result call builds a shape from the returned intent in the
 * document's first drawing container. It then replaces the shape's bounds with Word client bounds
 * at the origin, tags each AutoShape child of a group with a layout format, and inserts the shape.
 */
package com.tf.thinkdroid.write.editor.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RectangularBounds;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.model.Document;
import com.tf.write.util.Converter;

public class InsertShapeFromScribblePad extends AbstractInsertShape {
	
	public InsertShapeFromScribblePad(WriteEditorActivity mainActivity, int id) {
		super(mainActivity, id);
	}
	
	@Override
	protected void doIt(TFAction.Extras extra) {
		if (!getActivity().isEditMode())
			return;
		
		Intent result = getExtraIntent(extra);
		Integer resultCode = getExtraResultCode(extra);
		if (result == null && resultCode == null) {
			Intent intent = IntentUtils.createForInsertShape();
			getActivity().startActivityForResult(intent,
					R.id.write_action_insert_shape_from_scribble_pad);
		} else if (result != null && resultCode != null
				&& resultCode == Activity.RESULT_OK) {
			Document document = getActivity().getDocument();
			// Container index 0 is the first drawing container of the document's group container;
			// a null shape means nothing was built, and the call ends.
			IShape shape = InsertionUtils.insertScribble(document.getDrawingGroupContainer()
					.getDrawingContainer(0), result);
			if (shape != null) {
				// The cast requires the scribble result to have rectangular bounds; any other
				// bounds type throws ClassCastException.
				RectangularBounds b = (RectangularBounds) shape
						.getBounds();
				WordClientBounds bounds = new WordClientBounds();
				bounds.setX(0);
				bounds.setY(0);
				// Only the size carries over from the original bounds, converted and rounded to
				// whole numbers; the position is always reset to 0,0.
				bounds.setWidth(Math.round(Converter.convert(3, b.getWidth(), 0)));
				bounds.setHeight(Math.round(Converter.convert(3, b.getHeight(), 0)));
				shape.setBounds(bounds);
				// Only children of a group get an ExtraFormat; a single non-group shape is
				// inserted without one.
				if (shape instanceof GroupShape) {
					IShapeList sl = ((GroupShape)shape).getShapeList();
					int len = sl.size();
					for (int i = 0; i < len; ++i) {
						IShape _s = sl.get(i);
						if (_s instanceof AutoShape) {
							AutoShape _as = (AutoShape)_s;
							ExtraFormat format = new ExtraFormat();
							// shape type 75: picture frame
							if (_as.getShapeType() == 75) {
								// Picture frames are set to non-absolute positioning with wrap
								// type 0, while every other auto shape is positioned absolutely,
								// not below text, with wrap type 4.
								format.setPositionAbsolute(false);
								format.setWrapType(0);
							} else {
								format.setPositionAbsolute(true);
								format.setBelowText(false);
								format.setWrapType(4);
							} 
							_as.put(WordDrawingConstants.EXTRA_ATTRI, format);
						}
					}
				}
				insertShape(shape);
			}
		}
	}
}
