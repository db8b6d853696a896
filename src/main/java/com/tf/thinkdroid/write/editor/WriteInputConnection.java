/*
 * Connects an Android input method to the write editor's document by turning each input-method
 * call into a selection change on the document followed by an editor action looked up by resource
 * id, such as insert text, delete backward, cut, copy or paste. The shared State keeps the
 * composing range in story offsets and the paragraph last extracted for the input method. That
 * paragraph's start offset converts the paragraph-local offsets given to setSelection and
 * setComposingRegion into story offsets. reportExtractedText, and so onContentChanged and the
 * selecting menu actions, push nothing until getExtractedText has stored a request.
 */
package com.tf.thinkdroid.write.editor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;
import com.tf.write.model.XML;

public class WriteInputConnection implements InputConnection {
	/**
	 * When true, most callbacks log their arguments at verbose level; nothing in this class
	 * changes it.
	 */
	private boolean debug = true;
	private WriteEditorActivity mActivity;
	private State mState;
	private ContextMenuHandler mContextMenuHandler;
	/**
	 * Fetched once in the constructor; reportExtractedText and reset check it for null, the other
	 * uses do not.
	 */
	private InputMethodManager mIMM;
	
	WriteInputConnection(WriteEditorActivity activity){
		mActivity = activity;
		mState = new State();
		mContextMenuHandler = new ContextMenuHandler();
		mIMM = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * A composing offset of -1 means no composition is open; both offsets are set and cleared
	 * together.
	 */
	private class State{
		/** the start offset of composing */
		private int mComposingStart = -1;
		/** the end offset of composing */
		private int mComposingEnd = -1;
		/** the request of the extracted text */
		private ExtractedTextRequest mExtractRequest = null;
		/**
		 * Starts with null text, so selectAll extracts on first use; getExtractedText replaces it
		 * with a new object and extractText fills it in place.
		 */
		private ExtractedText mExtracted = new ExtractedText();
	}
	
	private class ContextMenuHandler {
		/**
		 * Returns false for any id outside the listed menu actions, which performContextMenuAction
		 * passes back to the input method as unhandled.
		 */
		private boolean handle(int id) {
			boolean handled = true;
			switch (id) {
				case android.R.id.selectAll:
					selectAll();
					break;
				case android.R.id.cut:
					cut();
					break;
				case android.R.id.copy:
					copy();
					break;
				case android.R.id.paste:
					paste();
					break;
				case android.R.id.switchInputMethod:
					switchInputMethod();
					break;
				case android.R.id.startSelectingText:
					startSelecting();
					break;
				case android.R.id.stopSelectingText:
					stopSelecting();
					break;
				default:
					handled = false;
					break;
			}
			
			return handled;
		}
		
		private void cut() {
			// Reporting without the selecting flag first takes the input method out of selecting
			// mode before the clipboard action runs.
			stopSelecting();
			
			Range range = mActivity.getDocument().getSelection().current();
			
			// nothing selected: take the whole extracted paragraph
			if(!range.isSelection()){
				selectAll();
			}

			// cut the selection
			mActivity.getAction(R.id.write_action_cut).action(null);
		}
		
		private void copy() {
			stopSelecting();
			
			Range range = mActivity.getDocument().getSelection().current();
			
			// nothing selected: take the whole extracted paragraph
			if(!range.isSelection()){
				selectAll();
			}
			
			// copy the selection
			mActivity.getAction(R.id.write_action_copy).action(null);
		}
		
		private void paste() {
			stopSelecting();
			mActivity.getAction(R.id.write_action_paste).action(null);
		}
		
		/**
		 * Selects exactly the extracted text in the current story. For a paragraph at 10 whose
		 * extracted text is 5 characters, the range is 10 to 15. If extraction failed, the text is
		 * empty and the range collapses at offset 0. The closing onContentChanged sends the new
		 * selection to the input method.
		 */
		private void selectAll(){
			if (mState.mExtracted.text == null) {
				extractText(null, 0, false);
			}
			int start = mState.mExtracted.startOffset;
			int end = start + mState.mExtracted.text.length();
			int storyType = mActivity.getDocument().getSelection().current().getStory();
			Range range = new Range(storyType, start, Position.Bias.Forward, end, Position.Bias.Forward);
			mActivity.getDocument().getSelection().addRange(range, true);
			onContentChanged();
		}
		
		private void startSelecting(){
			// Re-extracts with FLAG_SELECTING set, so the update pushed to the input method marks
			// selecting mode.
			reportExtractedText(true);
		}
		
		private void stopSelecting(){
			reportExtractedText(false);
		}
		
		private void switchInputMethod(){
			mIMM.showInputMethodPicker();
		}
	}
	
	// extract the paragraph that holds the cursor
	private void extractText(ExtractedTextRequest request, int flags, boolean selecting) {
		ExtractedText etextResult = mState.mExtracted;
		
		etextResult.startOffset = 0;
		etextResult.text = "";

		try {
			Range range = mActivity.getDocument().getSelection().current();
			int cursorOffset = range.getStartOffset();
			Story story = mActivity.getDocument().getStory(range.getStory());
			Story.Element startParagraphElem = story.getLeafElement(cursorOffset).getParentElementByTag(XML.Tag.w_p);
			int paragraphStart =startParagraphElem.getStartOffset();
			// The end offset minus one leaves out the paragraph's final character.
			int paragraphEndBeforeCursor = startParagraphElem.getEndOffset()-1; 
			etextResult.text = story.getText(paragraphStart, paragraphEndBeforeCursor - paragraphStart);
			etextResult.startOffset = paragraphStart;
			// -1 in both partial offsets marks the report as the whole text rather than a partial
			// change.
			etextResult.partialEndOffset = -1;
			etextResult.partialStartOffset = -1;
			etextResult.selectionStart = cursorOffset - paragraphStart;
			etextResult.selectionEnd = range.getEndOffset() - paragraphStart;
			etextResult.flags = 0;
			
			if(selecting){
				etextResult.flags |= ExtractedText.FLAG_SELECTING;
			}
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	// updates the change of selection to IME
	private void reportExtractedText(boolean selecting){
		// Without a stored request there is no token to address the update with, so nothing is
		// sent.
		if(mIMM != null && mState.mExtractRequest != null){
			// update the extract text state.
			extractText(mState.mExtractRequest, 0, selecting);
			mIMM.updateExtractedText(mActivity.getRootView(), mState.mExtractRequest.token, mState.mExtracted);
		}
	}
	
	// replace current selection with the new text
	private void replace(CharSequence text, int newCursorPosition,
			boolean composing) {
		// beginBatchEdit and endBatchEdit here only log, so the edits below are not grouped; the
		// finally block still pairs them.
		this.beginBatchEdit();
		try {
			Selection selection = mActivity.getDocument().getSelection();
			int start = selection.current().getStartOffset();

			TFAction.Extras replaceText = new TFAction.Extras(1);
			TFAction.setExtraString(replaceText, text.toString());
			TFAction.setExtraRestartInput(replaceText, false);

			// insert the text
			mActivity.getAction(R.id.write_action_insert_text).action(replaceText);

			// change composing area
			if (composing) {
				if (mState.mComposingStart < 0) {
					mState.mComposingStart = start;
				}

				mState.mComposingEnd = mState.mComposingStart + text.length();
				Range range = new Range(selection.current().getStory(),
										mState.mComposingStart, Position.Bias.Forward,
										mState.mComposingEnd, Position.Bias.Forward, true);

				// mark the composing area
				selection.addRange(range, true);
			} else {
				// A commit leaves the inserted text in place and only drops the composing offsets.
				if (mState.mComposingStart >= 0) { // finish composition
					mState.mComposingStart = mState.mComposingEnd = -1;
				}
			}

		} finally {
			this.endBatchEdit();
		}
	}

	// remove the composing text from the document and end the composition
	private void removeComposingText() {
		if (mState.mComposingStart >= 0) {
			if (mState.mComposingEnd > mState.mComposingStart) {
				Selection selection = mActivity.getDocument().getSelection();
				Range range = new Range(selection.current().getStory(),
										mState.mComposingStart, Position.Bias.Forward,
										mState.mComposingEnd, Position.Bias.Forward);
				selection.addRange(range, true);
				mActivity.getAction(R.id.write_action_delete_backward).action(null);
			}
			mState.mComposingStart = mState.mComposingEnd = -1;
		}
	}

	// number of chars that hold the given number of code points at one end of the text
	private static int countChars(CharSequence text, int codePoints, boolean backward) {
		int len = text.length();
		int n = Math.max(0, Math.min(codePoints, Character.codePointCount(text, 0, len)));
		return backward ? len - Character.offsetByCodePoints(text, len, -n) : Character.offsetByCodePoints(text, 0, n);
	}

	@Override
	public boolean beginBatchEdit() {
		if (debug) {
			Log.v("WriteInputConnection", "beginBatchEditor");
		}
		return false;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		if (debug) {
			Log.v("WriteInputConnection", "clearMetaKeyStates : " + states);
		}
		return false;
	}

	@Override
	public boolean commitCompletion(CompletionInfo completion) {
		if (debug) {
			Log.v("WriteInputConnection", "commitCompletion : " + completion);
		}
		return false;
	}
	
	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		if (debug) {
			Log.v("WriteInputConnection", "commitText : " + text + ", "
					+ newCursorPosition);
		}

		// Null or empty text removes any active composition and still reports success.
		if (text != null && text.length() > 0) {
			// Committing replaces the selection, which during composition is the composing range,
			// and then ends the composition.
			replace(text, newCursorPosition, false);
		} else {
			removeComposingText();
		}
		
		return true;
	}
	
	@Override
	public boolean deleteSurroundingText(int left, int right) {
		if (debug) {
			Log.v("WriteInputConnection", "deleteSurroundingText : " + left
					+ ", " + right);
		}

		Range range = mActivity.getDocument().getSelection().current();
		Story story = mActivity.getDocument().getStory(range.getStory());

		// get range to delete
		int start = range.getStartOffset();
		int offset = Math.max(0, start - left);
		int endOffset = Math.min(start + right, story.getLength() + 1);

		Range deleteRange = new Range(range.getStory(), offset, Position.Bias.Forward,
										endOffset, Position.Bias.Forward);

		// delete range
		mActivity.getDocument().getSelection().addRange(deleteRange, true);
		mActivity.getAction(R.id.write_action_delete_backward).action(null);
		return true;
	}
	
	@Override
	public boolean endBatchEdit() {
		if (debug) {
			Log.v("WriteInputConnection", "endBatchEdit");
		}
		return false;
	}

	@Override
	public boolean finishComposingText() {
		if (debug) {
			Log.v("WriteInputConnection", "finishComposingText");
		}

		if (mState.mComposingStart >= 0) {
			Selection selection = mActivity.getDocument().getSelection();
			Range range = new Range(selection.current().getStory(),
									mState.mComposingEnd, Position.Bias.Forward,
									mState.mComposingEnd, Position.Bias.Forward);
			selection.addRange(range, true);
			mState.mComposingStart = mState.mComposingEnd = -1;
		}
		return true;
	}
	
	@Override
	public int getCursorCapsMode(int reqModes) {
		Range range = mActivity.getDocument().getSelection().current();
		Story story = mActivity.getDocument().getStory(range.getStory());
		Story.Element paraElem = story.getContentRootElement().getChildElementByTag(range.getStartOffset(), XML.Tag.w_p);
		int start = paraElem.getStartOffset();
		int end = paraElem.getEndOffset();
		int mode = 0;
		
		try {
			mode = TextUtils.getCapsMode(story.getText(start, end-start),
										range.getEndOffset()-start, reqModes);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		
		return mode;
	}
	
	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		if(request.token == 0){
			// restart input for a request with token 0
			mIMM.restartInput(mActivity.getRootView());			
		}
		mState.mExtracted = new ExtractedText();
		extractText(request, flags, false);
		mState.mExtractRequest = request;
		
		if(debug) {
			Log.v("WriteInputConnection", "getExtractedText : " + mState.mExtracted.text);
		}
		return mState.mExtracted;
	}
	
	@Override
	public CharSequence getTextAfterCursor(int n, int flags) {
		Range range = mActivity.getDocument().getSelection().current();
		int offset = range.getEndOffset();
		Story story = mActivity.getDocument().getStory(range.getStory());

		// clamp n to the story length
		if (offset + n > story.getLength() + 1) {
			n = story.getLength() + 1 - offset;
		}

		// get text
		String toReturn = "";
		try {
			toReturn = story.getText(offset, n);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}

		if (debug) {
			Log.v("WriteInputConnection", "getTextAfterCursor : " + n + ", "
					+ flags + ", " + toReturn);
		}

		return toReturn;
	}
	
	@Override
	public CharSequence getTextBeforeCursor(int n, int flags) {
		Range range = mActivity.getDocument().getSelection().current();
		int offset = range.getStartOffset();
		String toReturn = "";
		
		if (offset > 0) {
			if(offset < n){
				n = offset;
			}
			
			try {
				Story story = mActivity.getDocument().getStory(range.getStory());
				toReturn = story.getText(offset - n, n);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}

		if (debug) {
			Log.v("WriteInputConnection", "getTextBeforeCursor : " + n + ", "
					+ flags + ", " + toReturn);
		}

		return toReturn;
	}
	
	/**
	 * Editor code calls this after document changes so the input method sees the paragraph again,
	 * reported without the selecting flag.
	 */
	public void onContentChanged(){
		reportExtractedText(false);
	}
	
	@Override
	public boolean performContextMenuAction(int id) {
		if (debug) {
			Log.v("WriteInputConnection", "performContextMenuAction : " + id);
		}
		
		return mContextMenuHandler.handle(id);
	}
	
	@Override
	public boolean performEditorAction(int editorAction) {
		if (debug) {
			Log.v("WriteInputConnection", "performEditorAction : "
					+ editorAction);
		}
		long eventTime = SystemClock.uptimeMillis();

		sendKeyEvent(new KeyEvent(eventTime, eventTime,
							   KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0,
							   0, 0, 22));
		sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), eventTime,
							   KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0,
							   0, 0, 22));

		return true;
	}
	
	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		if (debug) {
			Log.v("WriteInputConnection", "performPrivateCommand : " + action
					+ ", " + data);
		}
		return false;
	}
	
	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		if (debug) {
			Log.v("WriteInputConnection", "reportFullscreenMode : " + enabled);
		}
		return false;
	}
	
	/**
	 * Works like finishComposingText, but also restarts input so the input method drops its own
	 * composing state. With no composition open it does nothing.
	 */
	public void reset(){
		if (mState.mComposingStart >= 0) {
			Selection selection = mActivity.getDocument().getSelection();
			Range range = new Range(selection.current().getStory(),
									mState.mComposingEnd, Position.Bias.Forward,
									mState.mComposingEnd, Position.Bias.Forward);
			selection.addRange(range, true);
			mState.mComposingStart = mState.mComposingEnd = -1;
			
			if (mIMM != null) {
				mIMM.restartInput(mActivity.getRootView());
			}
		}
	}
	
	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		if (debug) {
			Log.v("WriteInputConnection", "sendKeyEvent : " + event);
		}

		return mActivity.getKeyHandler().dispatchKeyEvent(event);
	}
	
	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		if (debug) {
			Log.v("WriteInputConnection", "setComposingText : " + text + ", "
					+ newCursorPosition);
		}

		// Empty composing text removes any active composition.
		if (text != null && text.length() > 0) {
			replace(text, newCursorPosition, true);
		} else {
			removeComposingText();
		}

		return true;
	}
	
	/**
	 * Offsets are local to the extracted paragraph: with startOffset 100, (3, 7) selects 103 to
	 * 107. A range reaching the root element's end is ignored, but true is still returned.
	 */
	@Override
	public boolean setSelection(int start, int end) {
		if (debug) {
			Log.v("WriteInputConnection", "setSelection : " + start + ", "
					+ end);
		}

		// get story
		Range range = mActivity.getDocument().getSelection().current();
		Story story = mActivity.getDocument().getStory(range.getStory());

		// convert local to global
		start += mState.mExtracted.startOffset;
		end += mState.mExtracted.startOffset;
		
		// check valid range
		if(start > story.getRootElement().getEndOffset()
				|| end >= story.getRootElement().getEndOffset()){
			// canceled.
			return true;
		}

		// create new range
		Range newRange = new Range(range.getStory(),
									start, Position.Bias.Forward,
									end, Position.Bias.Forward);
		mActivity.getDocument().getSelection().addRange(newRange, true);

		return true;
	}

	@Override
	public void closeConnection() {
		// An open composition is committed as it stands.
		finishComposingText();
	}

	@Override
	public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		// Rich content from the keyboard is not taken; pictures come through the insert actions.
		return false;
	}

	@Override
	public boolean commitCorrection(CorrectionInfo correctionInfo) {
		return false;
	}

	@Override
	public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		Range range = mActivity.getDocument().getSelection().current();
		Story story = mActivity.getDocument().getStory(range.getStory());
		int start = range.getStartOffset();
		int beforeChars = (int) Math.min(start, 2L * beforeLength);
		int afterChars = (int) Math.min(story.getLength() + 1 - start, 2L * afterLength);
		try {
			CharSequence before = story.getText(start - beforeChars, beforeChars);
			CharSequence after = story.getText(start, afterChars);
			return deleteSurroundingText(countChars(before, beforeLength, true),
										countChars(after, afterLength, false));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return deleteSurroundingText(beforeLength, afterLength);
	}

	@Override
	public Handler getHandler() {
		// The IME calls arrive on the view's own thread.
		return null;
	}

	@Override
	public CharSequence getSelectedText(int flags) {
		Range range = mActivity.getDocument().getSelection().current();
		if (!range.isSelection()) {
			return null;
		}
		try {
			Story story = mActivity.getDocument().getStory(range.getStory());
			return story.getText(range.getStartOffset(), range.getLength());
		} catch (BadLocationException e) {
			return null;
		}
	}

	@Override
	public boolean requestCursorUpdates(int cursorUpdateMode) {
		// Returning false declines cursor-update requests.
		return false;
	}

	@Override
	public boolean setComposingRegion(int start, int end) {
		// Offsets are local to the extracted paragraph, as in setSelection; the region becomes
		// the composition that the next setComposingText replaces.
		Selection selection = mActivity.getDocument().getSelection();
		// min and max order the two ends: with startOffset 100, (8, 3) marks 103 to 108 as the
		// composition.
		mState.mComposingStart = Math.min(start, end) + mState.mExtracted.startOffset;
		mState.mComposingEnd = Math.max(start, end) + mState.mExtracted.startOffset;
		Range range = new Range(selection.current().getStory(),
								mState.mComposingStart, Position.Bias.Forward,
								mState.mComposingEnd, Position.Bias.Forward, true);
		selection.addRange(range, true);
		return true;
	}
}
