/*
 * Extends the viewer root view so the document can be edited with the soft keyboard, caret-drag
 * gestures and formatting toolbars. The constructor creates one input connection, registers this
 * view for document and selection events, takes focus and syncs the toolbars once. Insert, remove
 * and change events are passed to the document view when it exists. Each selection change
 * schedules a toolbar refresh on the UI thread. getActivity casts the context, so the view must be
 * created with a WriteEditorActivity context.
 */
package com.tf.thinkdroid.write.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.GestureHandler;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.event.DocumentEvent;
import com.tf.write.model.util.InputContextResolver;
import com.tf.write.view.EditorRootView;

public class AndroidEditorRootView extends AndroidRootView implements EditorRootView {

  private InputConnection mInputConnection;
  private EditorGestureHandler mGestureHandler;
  
  public AndroidEditorRootView(Context context, Document doc, int width,
      int height) {
    super(context, doc, width, height);
    
    mInputConnection = new WriteInputConnection(getActivity());
    doc.addDocumentListener(this);
    doc.getSelection().addOnSelectionChangeListener(this);

    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    setClickable(true);
    
    updateToolbars();
  }

  public void changedUpdate(DocumentEvent evt) {
    if (getDocumentView() != null) {
      getDocumentView().changeUpdate(evt);
    }
  }

  @Override
  protected GestureHandler createGestureHandler() {
    // The handler is kept in a field so onDraw can paint its caret-move indicator over the page.
    mGestureHandler = new EditorGestureHandler(getActivity());
    return mGestureHandler;
  }

  public WriteEditorActivity getActivity() {
    return (WriteEditorActivity) getContext();
  }

  public InputConnection getInputConnection() {
    return mInputConnection;
  }

  public void insertUpdate(DocumentEvent evt) {
    if (getDocumentView() != null) {
      getDocumentView().insertUpdate(evt);
    }
  }

  @Override
  public boolean isCaretPaintable() {
    // The caret is painted only while this view has focus, which the constructor requests.
    return getCaret() != null && getCaret().isPaintable() && hasFocus();
  }

  public boolean  onCheckIsTextEditor() {
    // Soft-keyboard editing is offered only in edit mode; a null activity also counts as not
    // editing.
    return getActivity() != null && getActivity().isEditMode();
  }

  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    outAttrs.inputType = InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
    outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE;
    outAttrs.imeOptions |= 0x10000000; // IME_FLAG_NO_FULLSCREEN

    // Every IME request gets the same connection instance, so its state outlives each request;
    // EditorGestureHandler.onDown resets it on every touch.
    return mInputConnection;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    // The gesture indicator is drawn after the page so it appears on top.
    super.onDraw(canvas);
    if (mGestureHandler != null) {
      mGestureHandler.draw(canvas);
    }
  }

  // ================================================================
  // Implemented interface methods.
  // ================================================================
  @Override
  public void onSelectionChange(Selection selection) {
    super.onSelectionChange(selection);

    // Toolbar widgets must be touched on the UI thread; runOnUiThread posts the refresh there, or
    // runs it at once if already on it.
    getActivity().runOnUiThread(new Runnable() {
      public void run() {
        updateToolbars();
      }
    });

  }
  
  public void removeUpdate(DocumentEvent evt) {
    if (getDocumentView() != null) {
      getDocumentView().removeUpdate(evt);
    }
  }
  
  public void updateToolbars() {
    TouchToolbars touchToolbars = getActivity().getTouchToolbars();
    Range currentRange = getDocument().getSelection().current();
    // Nothing is updated when there are no toolbars or no current range.
    if (touchToolbars != null && currentRange != null) {
      Document doc = getDocument();
      // The font size from the model is halved before it is shown, so a model value of 24 selects
      // 12.
      touchToolbars.setSelected(R.id.write_action_font_size, Integer.valueOf(InputContextResolver.getFontSize(doc)/2));
      touchToolbars.setSelected(R.id.write_action_font_bold, InputContextResolver.isBold(doc));
      touchToolbars.setSelected(R.id.write_action_font_italic, InputContextResolver.isItalic(doc));
      // vertical alignment: 1 = superscript, 2 = subscript
      touchToolbars.setSelected(R.id.write_action_font_superscript, InputContextResolver.getVertAlign(doc) == 1);
      touchToolbars.setSelected(R.id.write_action_font_subscript, InputContextResolver.getVertAlign(doc) == 2);
      touchToolbars.setSelected(R.id.write_action_font_color, Integer.valueOf(InputContextResolver.getFontColor(doc)));

      // Copy and cut are enabled only when the range is a real selection, not a bare caret.
      touchToolbars.setEnabled(R.id.write_action_copy, currentRange.isSelection());
      touchToolbars.setEnabled(R.id.write_action_cut, currentRange.isSelection());
      ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      // Paste is enabled only when the clipboard currently holds text.
      touchToolbars.setEnabled(R.id.write_action_paste, clipboard.hasText());
    }
  }
}
