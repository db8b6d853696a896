/*
 * Turns image data into a picture shape and inserts it at the caret as a special text run.
 * showSizeDialog measures the bitmap, shrinks it to fit 800 on its longer side, and shows a size
 * dialog seeded with that size. When the user confirms, createShape converts the chosen width and
 * height into WordClientBounds and inserts a picture into drawing container 0. insertShape then
 * fires the insert-text action with the delimiter's special string, carrying run properties that
 * point at the new shape.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ImageUtils;
import com.tf.thinkdroid.common.widget.SizeDialog;
import com.tf.thinkdroid.drawing.edit.InsertionUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.model.Document;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.util.Converter;
import com.seltatec.io.RoBinary;

/**
 *          Abstract class for insert image and insert shape action
 */
public abstract class AbstractInsertShape extends WriteEditorAction {

	public AbstractInsertShape(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	/**
	 * Create picture shape using specified bounds.
	 * 
	 * @return the inserted shape, or null if there is no image data
	 */
	private IShape createShape(RoBinary bin, int tx, int ty,  int width, int height, IDrawingContainer container) {
		IShape shape = null;
		if (bin != null) {
			WordClientBounds insertBounds = new WordClientBounds();
			// Each coordinate and size goes through the same Converter.convert(3, value, 0) call
			// and is rounded to an int before it is stored in the bounds.
			insertBounds.setX(Math.round(Converter.convert(3, tx, 0)));
			insertBounds.setY(Math.round(Converter.convert(3, ty, 0)));
			insertBounds.setWidth(Math.round(Converter.convert(3, width, 0)));
			insertBounds.setHeight(Math.round(Converter.convert(3, height, 0)));
			
			shape = InsertionUtils.insertPicture(container, bin, insertBounds);
		}
		return shape;
	}
	
	/**
	 * Scale image size when image size exceed specified value. 
	 *  
	 * @param size
	 */
	private void scale(int[] size) {
		// The same 800 limit is passed as the maximum width and height of the size dialog in
		// showSizeDialog.
		final int MAX_IMG_SIZE = 800;
		
		// The array is changed in place, and the longer side decides the ratio. For example,
		// 1600x1200 becomes 800x600 because 800*1200/1600 = 600, and 600x1000 becomes 480x800. A
		// square such as 1000x1000 takes the else branch and becomes 800x800. Images already
		// within 800 on both sides keep their size.
		if (size[0] > MAX_IMG_SIZE || size[1] > MAX_IMG_SIZE) {
			if (size[0] > size[1]) {
				int width = size[0];
				size[0] = MAX_IMG_SIZE;
				size[1] = Math.round(MAX_IMG_SIZE * (float)size[1]/(float)width);
			} else {
				int height = size[1];
				size[1] = MAX_IMG_SIZE;
				size[0] = Math.round(MAX_IMG_SIZE * (float)size[0]/(float)height);
			}
		}
	}
	
	/**
	 * Insert shape to current text range.
	 * 
	 * @param shape
	 */
	protected final void insertShape(IShape shape) {
		if (shape != null) {
			Document doc = getActivity().getDocument();
			
			// Shape ID and run type are set on a clone, not on the object returned by
			// getInputRunProperties.
			RunProperties rpr = (RunProperties)doc.getInputRunProperties().clone();
			rpr.setShape(shape.getShapeID());
			rpr.setRunType(2);
			
			TFAction.Extras extras = new TFAction.Extras();
			InsertText.setExtraString(extras, IDelimiterSymbols.SPECIAL_STRING);
			// The properties go through the document's properties pool, and the value it returns
			// is what InsertText receives as the run's properties.
			InsertText.setExtraProperties(extras, doc.getPropertiesPool().addRunProperties(rpr));
			
			getActivity().getAction(R.id.write_action_insert_text).action(extras);
		}
	}

	/**
	 * Show Size setting dialog.
	 * 
	 * @param bin
	 */
	protected void showSizeDialog(final RoBinary bin) {
		int[] size = new int[2];
		// The size array is filled by getBitmapSize and then scaled in place, so size[0] and
		// size[1] hold width and height capped at 800.
		scale(ImageUtils.getBitmapSize(bin, size));
		
		SizeDialog.create(getActivity(), 
							getActivity().getString(R.string.write_size_title),
							getActivity().getString(R.string.write_size_width_text),
							getActivity().getString(R.string.write_size_height_text),
							size[0], size[1], 800, 800,
							new SizeDialog.OnSizeChangeListener() {	
								@Override
								public void onSizeChange(int width, int height) {
									// The shape is created at offset 0,0 with the size from the
									// dialog. It goes into drawing container 0 of the document's
									// drawing group, and is then inserted at the caret.
									IShape shape = createShape(bin, 0, 0, width, height, 
												getActivity().getDocument().getDrawingGroupContainer().getDrawingContainer(0));
									insertShape(shape);									
								}
							}).show();
	}
}
