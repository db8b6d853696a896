/*
 * Editable text surface of the dialog. It forwards the document's insert, remove and change events
 * to mView, hands the IME a ShowInputConnection, and routes touches through a DualGestureDetector
 * to a GestureHandler; both are built on the first touch. On each selection change it first
 * refreshes a cached copy of the input context attributes, then sets the toolbar selection and
 * enabled states, which read that copy through InputContextResolver. loadChildren starts the
 * Caret, and close unregisters the document listener and drops the dialog and gesture objects.
 */
package com.tf.thinkdroid.show.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.drawing.MSOColor;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.MutableAttributeSet;
import com.tf.show.text.ShowStyleConstants;
import com.tf.show.text.SimpleAttributeSet;
import com.tf.show.text.event.DocumentEvent;
import com.tf.show.text.event.DocumentListener;
import com.tf.show.util.PlaceholderUtil;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowUtils;

/**
 * A root view for editor.
 */
public class EditorRootView extends RootView implements DocumentListener {

	/** The owning dialog */
	private EditTextDialog mDialog;
	/**
	 * Created once in the constructor. It is returned both to the IME and to GestureHandler, which
	 * resets its composing text on every touch down.
	 */
	private InputConnection mInputConnection;
	/**
	 * Stays null until the first touch, which builds it together with mGestureHandler; close sets
	 * it back to null.
	 */
	private DualGestureDetector mGestureDetector;

	/** The gesture handler */
	private GestureHandler mGestureHandler;
	/**
	 * Attributes copied from the input context element. getInputAttributes fills them lazily and
	 * updateInputAttributes replaces them; InputContextResolver checks them before falling back to
	 * the character element.
	 */
	private MutableAttributeSet mInputAttributes;
	/**
	 * Creates an editable root view for the given document.
	 * 
	 * @param context
	 * @param pDoc
	 * @param width
	 * @param height
	 * @param defaultZoom
	 * @param pDialog
	 */
	public EditorRootView(Context context, DefaultStyledDocument pDoc, int width, int height, float defaultZoom, EditTextDialog pDialog) {
		super(context, pDoc, width, height, defaultZoom);
		mDialog = pDialog;
		
		// Takes mDialog, so it must follow the assignment above.
		mInputConnection = new ShowInputConnection(mDialog);
		
		mHighlightColor = StyleUtils.getDefaultTextHighlightColor(getContext());

		// Registration routes document edits to mView through the three update callbacks; close
		// removes it again.
		pDoc.addDocumentListener(this);
		// Being focusable in touch mode lets a touch give this view focus, which the soft keyboard
		// needs.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		setClickable(true);
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		if (mView != null) {
			mView.changeUpdate(event);
		}
	}

	@Override
	public void close() {
		super.close();
		if (mDoc != null) {
			// mDoc may already be null here, so the listener is removed only when a document is
			// still held.
			mDoc.removeDocumentListener(this);
		}
		mDialog = null;
		mGestureDetector = null;
		mGestureHandler = null;
	}

	public EditTextDialog getDialog() {
		return mDialog;
	}
	
	public MutableAttributeSet getInputAttributes() {
		// The first read before any selection change builds the copy on demand.
		if (mInputAttributes == null) {
			updateInputAttributes();
		}
		return mInputAttributes;
	}
	
	public InputConnection getInputConnection() {
		return mInputConnection;
	}
	
	@Override
	public void insertUpdate(DocumentEvent event) {
		if (mView != null) {
			mView.insertUpdate(event);
		}
	}

	/**
	 * Loads the children, updates the toolbars and starts the caret.
	 */
	@Override
	public void loadChildren() {
		super.loadChildren();
		
		updateToolbars();
		// The Caret is created only after the children are loaded and the toolbars reflect the
		// current selection.
		mCaret = new Caret(500, this);
		mCaret.start();
	}
	
	@Override
	public boolean onCheckIsTextEditor () {
		return true;
	}
	
	/** 
	 * Creates and returns the InputConnection instance
	 */
	@Override
	public InputConnection onCreateInputConnection (EditorInfo outAttrs) {
		// Multi-line text with sentence capitalisation and no IME action button; the no-extract
		// flag keeps the fullscreen extract editor from covering the view.
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE;
		
		//to remove the IME extract UI
		outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		
		return mInputConnection;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// mGestureHandler stays null until the first touch, so no move indicator can be drawn
		// before then.
		if (mView != null && mGestureHandler != null) {
			mGestureHandler.draw(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		// Ignores the measure specs. Width is the zoomed model width converted from twips to
		// pixels. Height is the converted zoomed height plus 300 pixels of room below the text,
		// but never less than mMinHeight; for example, 500 px of text gives 800 unless mMinHeight
		// is larger.
		setMeasuredDimension(Math.round(ShowUtils.twipToPixel(mView.getZoomedWidth())), 
				Math.max(Math.round(ShowUtils.twipToPixel(mView.getZoomedHeight())) + 300
				, Math.round(mMinHeight)));
	}

	@Override
	public void onSelectionChange(Selection s) {
		super.onSelectionChange(s);
		
		// Input attributes are refreshed first because the toolbar state below reads them through
		// InputContextResolver. A span change may ask to keep them.
		if (s.isUpdateInputAttributes())
			updateInputAttributes();
		updateToolbars();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The superclass sees every event first. Its result stands only for events that the
		// detector does not consume and that are neither MOVE nor UP.
		boolean result = super.onTouchEvent(event);
		
		if (mGestureDetector == null) {
			mGestureHandler = new GestureHandler(this);
			mGestureDetector = new DualGestureDetector(getContext(), mGestureHandler);
		}

		// MOVE and UP events that the detector does not consume still reach the handler, so caret
		// dragging and its end are handled.
		if (mGestureDetector.onTouchEvent(event)) {
			result = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			result = mGestureHandler.onMove(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			result = mGestureHandler.onUp(event);
		}
		return result;
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		if (mView != null) {
			mView.removeUpdate(event);
		}
	}

	public void updateInputAttributes() {
		// The copy is a new SimpleAttributeSet rather than the element's own attribute set.
		Element element = getInputContextElement();
	    mInputAttributes = new SimpleAttributeSet(element.getAttributes());
	}
	
	public void updateToolbars(){
		// When the dialog has no toolbars, or there is no current range, the method does nothing.
		TouchToolbars touchToolbars = mDialog.getToolbars();
		
		Selection s = getSelection();
		Range r = s.current();
		DefaultStyledDocument doc = getDocument();

		if (touchToolbars != null && r != null) {
			// The bullet state comes only from the paragraph holding the range start.
			Element paragraphElement = doc.getParagraphElement(r.getStartOffset());

			// Text Style - font size
			touchToolbars.setSelected(R.id.show_action_edit_text_font_size, InputContextResolver.getFontSize(this));
			// Text Style - bold, italic, superscript, subscript
			touchToolbars.setSelected(R.id.show_action_edit_text_font_bold, InputContextResolver.isBold(this));
			touchToolbars.setSelected(R.id.show_action_edit_text_font_italic, InputContextResolver.isItalic(this));
			touchToolbars.setSelected(R.id.show_action_edit_text_font_superscript, InputContextResolver.isSuperscript(this));
			touchToolbars.setSelected(R.id.show_action_edit_text_font_subscript, InputContextResolver.isSubscript(this));
			// Text Color - foreground color
			touchToolbars.setSelected(R.id.show_action_edit_text_font_color, new MSOColor((int)InputContextResolver.getFontColorIndex(this)).toRGBColor(doc.getShapeObject()).getRGB());
			
			// A multi-paragraph selection shows the bullet state of its first paragraph.
			touchToolbars.setSelected(R.id.show_action_edit_text_bullet, ShowStyleConstants.isBulletOn(paragraphElement.getAttributes()));
			
			// Paragraph < IndentLevelDecrease, IndentLevelIncrease >
			
			boolean isPlaceholder;
			// Title placeholders skip the scan below, so they keep both indent actions disabled.
			boolean isEditablePlaceholder = isPlaceholder = !PlaceholderUtil.isTitlePlaceholder(getDocument().getShapeObject());
			if(isPlaceholder){

				int start = r.getStartOffset();
				int minIndentLevel = 4;
				int maxIndentLevel = 0;

				// Visits every paragraph from the range start until one ends at or past the range
				// end, so a bare caret still checks its own paragraph. For example, levels 1 and 3
				// give a minimum of 1 and a maximum of 3, which enables both actions.
				while(true) {
					Element e = doc.getParagraphElement(start);
					int curLevel = ShowStyleConstants.getLevel(e.getAttributes());
					minIndentLevel = Math.min(minIndentLevel, curLevel);
					maxIndentLevel = Math.max(maxIndentLevel, curLevel);

					start = e.getEndOffset();
					if (!(start < r.getEndOffset())) {
						break;
					}
				}

				// Increase is allowed only while every paragraph is below level 4; decrease only
				// while every paragraph is above level 0.
				isEditablePlaceholder = (maxIndentLevel < 4);
				isPlaceholder = minIndentLevel > 0;
			}
			
			touchToolbars.setEnabled(R.id.show_action_edit_text_increase_indent, isEditablePlaceholder);
			touchToolbars.setEnabled(R.id.show_action_edit_text_decrease_indent, isPlaceholder);
			
			// Text Edit < Cut, Copy, Paste >
			touchToolbars.setEnabled(R.id.show_action_edit_text_copy, r.isSelection());
			touchToolbars.setEnabled(R.id.show_action_edit_text_cut, r.isSelection());
			
			// Paste follows whether the clipboard currently holds text.
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			touchToolbars.setEnabled(R.id.show_action_edit_text_paste, clipboard.hasText());
		}
	}
}
