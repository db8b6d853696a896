/*
 * Opens a text editing dialog for the active shape, first giving the shape a blank centre-aligned
 * text box and a default text format if it has none. A document listener marks the activity's
 * document modified on any change, insert or removal. The action remembers the last listener and
 * document it used, so each call detaches the earlier listener before attaching a new one.
 */
package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.event.DocumentEvent;
import com.tf.show.text.event.DocumentListener;
import com.tf.show.util.ShowUtil;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.EditTextDialog;

public class EditTextAction extends ShowAction {

	/**
	 * Listener added by the most recent editText call; it is removed from listenedDoc on the next
	 * call.
	 */
	private DocumentListener documentListener;
	private DefaultStyledDocument listenedDoc;

	public EditTextAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
		// Do nothing.
	}

	private static final ShowClientTextbox addBlankTextBox(IShape shape, ShowDoc container) {
		final ShowClientTextbox ctb = createBlankTextBox(container, shape);
		final TextFormat tf = createDefaultTextFormat(shape.getRotation());
		shape.setClientTextbox(ctb);
		shape.setTextFormat(tf);
		return ctb;
	}

	private static final ShowClientTextbox createBlankTextBox(ShowDoc container, IShape shape) {
		final DefaultStyledDocument doc = ShowUtil.createTextDoc(container, 4, -1);
		final SimpleAttributeSet sas = new SimpleAttributeSet();
		ShowStyleConstants.setAlignment(sas, 1);
		doc.setParagraphAttributes(0, doc.getLength(), sas, false);
		doc.setShapeObject(shape);
		return new ShowClientTextbox(doc);
	}

	private static final TextFormat createDefaultTextFormat(double shapeAngle) {
		final TextFormat tf = new TextFormat();
		tf.setWrapMode(2);
		tf.setAnchorType(1);
		if (shapeAngle != 0D) {
			// Rounds the shape angle to the nearest quarter turn and reverses its direction: 90
			// gives (4 - 135 / 90) % 4 = 3, 180 gives (4 - 2) % 4 = 2, and 30 gives (4 - 0) % 4 =
			// 0.
			final int rotation = (4 - ((int) shapeAngle + 45) / 90) % 4;
			tf.setFontRotation(rotation);
		}
		return tf;
	}

	private void editText() {
		final ShowActivity activity = getActivity();
		final IShape shape = activity.getActiveShape();
		if (shape != null) {
			final ShowClientTextbox ctb0 = (ShowClientTextbox) shape.getClientTextbox();
			// Reuses the shape's text box, or creates one; addBlankTextBox attaches the new box to
			// the shape, so later calls find it.
			final ShowClientTextbox ctb = ctb0 != null ? ctb0 : addBlankTextBox(shape, activity.getCore().getDocument().getDocument());
			final DefaultStyledDocument doc = ctb.getDoc();
			// Detaching first keeps repeated edits of the same text box from stacking listeners on
			// its document.
			if (listenedDoc != null) {
				listenedDoc.removeDocumentListener(documentListener);
			}
			documentListener = new DocumentListener() {
				@Override
				public void changedUpdate(DocumentEvent e) {
					activity.setDocumentModified(true);
				}
				@Override
				public void insertUpdate(DocumentEvent e) {
					activity.setDocumentModified(true);
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					activity.setDocumentModified(true);
				}
			};
			doc.addDocumentListener(documentListener);
			listenedDoc = doc;

			final EditTextDialog dialog = EditTextDialog.show(activity, doc);
			activity.getUIState().setCurrentEditTextDialog(dialog);
		}
	}

	@Override
	protected boolean perform(TFAction.Extras data) {
		editText();
		return false;
	}

}
