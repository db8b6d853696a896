/*
 * Bridges the Android input method framework to the show text editor held by an EditTextDialog.
 * Typed and composed text goes through replace, which runs the dialog's insert-text action and
 * tracks the composing span in State, showing that span as the current selection. Deletes and
 * context-menu edits are likewise turned into a selection followed by a TFAction. Reads for the
 * IME, such as text around the cursor and caps mode, are answered from the document and the
 * current selection. Extracted text covers the single paragraph holding the selection start, and
 * the request saved by getExtractedText is what lets later reportExtractedText calls push updates
 * to the InputMethodManager.
 */
package com.tf.thinkdroid.show.text;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;

public class ShowInputConnection implements InputConnection {
    /**
     * Carries out the platform context-menu ids passed to performContextMenuAction.
     */
    private class ContextMenuHandler {

        private void copy(){
            // Leaves selecting mode first. If nothing is selected, the whole extracted paragraph
            // is selected so the action has text to work on.
            stopSelecting();
            Selection s = mDialog.getRootView().getSelection();
            if(!s.current().isSelection()){
                selectAll();
            }
            TFAction action = mDialog.getActivity().getAction(R.id.show_action_edit_text_copy);
            action.action(null);
        }

        private void cut(){
            stopSelecting();
            Selection s = mDialog.getRootView().getSelection();
            if(!s.current().isSelection()){
                selectAll();
            }
            TFAction action = mDialog.getActivity().getAction(R.id.show_action_edit_text_cut);
            action.action(null);
        }

        private boolean handle(int id){

            // Unknown ids return false, telling the caller they were not handled.
            boolean ret = true;

            switch(id){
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
                ret = false;
                break;
            }

            return ret;
        }

        private void paste(){
            stopSelecting();

            /**perform TFAction*/
            TFAction action = mDialog.getActivity().getAction(R.id.show_action_edit_text_paste);
            action.action(null);
        }

        private void selectAll(){
            int offset = mState.mExtracted.startOffset;
            // Holds an end offset, not a length: for a paragraph extracted from offset 20 with 8
            // characters, the range is 20..28.
            int length = offset + mState.mExtracted.text.length();
            Range r = new Range(offset, Position.Bias.Forward, length, Position.Bias.Forward);
            mDialog.getRootView().getSelection().addRange(r, true);
            // Pushes the new selection out to the IME.
            onContentChanged();
        }

        private void startSelecting(){
            // Reports the extracted text with FLAG_SELECTING set; stopSelecting reports it with
            // the flag cleared.
            reportExtractedText(true);
        }

        private void stopSelecting(){
            reportExtractedText(false);
        }

        private void switchInputMethod(){
            mIMM.showInputMethodPicker();
        }
    }

    /**
     * Composing span in document offsets (-1 when nothing is being composed), plus the last
     * extract request and the text reported for it.
     */
    private class State {

        private int mComposingStart = -1;
        private int mComposingEnd = -1;

        private ExtractedTextRequest mExtractRequest = null;
        private ExtractedText mExtracted = new ExtractedText();
    }


    private static final String TAG = "ShowInputConnection";

    /**
     * When true, most callbacks log their arguments.
     */
    private boolean debug = true;


    private EditTextDialog mDialog;
    private State mState;
    private ContextMenuHandler mContextMenuHandler;


    private InputMethodManager mIMM;


    ShowInputConnection(EditTextDialog dialog){
        mDialog = dialog;
        mState = new State();
        mContextMenuHandler = new ContextMenuHandler();


        // Looked up by the input-method service name; reportExtractedText and reset check it for
        // null.
        mIMM = (InputMethodManager)mDialog.getActivity().getSystemService("input_method");
    }



    /**
     * Fills mState.mExtracted with the paragraph holding the selection start, minus its last
     * character, and gives selection offsets relative to that paragraph. For example, a paragraph
     * spanning 10..16 with the caret at 12 gives 5 characters starting at 10 and a selection of
     * 2..2. On BadLocationException the text stays empty at offset 0.
     */
    private void extractText(ExtractedTextRequest request, int flags, boolean selecting){
        ExtractedText text = mState.mExtracted;
        text.startOffset = 0;
        text.text = "";

        try{
            RootView root = mDialog.getRootView();
            Selection selection = root.getSelection();
            Range range = selection.current();

            int selectionStart = range.getStartOffset();

            DefaultStyledDocument doc = mDialog.getDocument();

            Element paragraph = doc.getParagraphElement(selectionStart);
            final int start = paragraph.getStartOffset();
            final int end = paragraph.getEndOffset() -1;


            text.text = doc.getText(start, (end-start));
            text.startOffset = start;

            // -1 marks a full report rather than a partial one.
            text.partialEndOffset = -1;
            text.partialStartOffset = -1;

            text.selectionStart = selectionStart - start;
            text.selectionEnd = range.getEndOffset() - start;

            text.flags = 0;

            if(selecting){
                text.flags |= ExtractedText.FLAG_SELECTING;
            }

        }catch(BadLocationException ble){
            ble.printStackTrace();
        }
    }



    /**auto compose */
    private void replace(CharSequence text, int newCursorPosition, boolean compose){

        beginBatchEdit();

        try{
            /**set Selection, and insert Text*/
            Selection selection = mDialog.getRootView().getSelection();
            // Read before the insert, so the composing span starts where the text went in.
            int selectionOffset = selection.current().getStartOffset();

            TFAction.Extras extras = new TFAction.Extras(1);
            TFAction.setExtraString(extras, text.toString());
            TFAction.setExtraRestartInput(extras, false);
            mDialog.getActivity().getAction(R.id.show_action_edit_text_insert_text).action(extras);

            if(compose){
                // Only the first composing call fixes the start; later calls move only the end.
                // E.g. with the caret at 5, composing "ab" gives 5..7, then "abc" gives 5..8.
                if(mState.mComposingStart<0){
                    mState.mComposingStart = selectionOffset;
                }

                mState.mComposingEnd = mState.mComposingStart + text.length();
                Range r = new Range(mState.mComposingStart, Position.Bias.Forward, mState.mComposingEnd, Position.Bias.Forward, true);
                // The composing span replaces every selected range.
                selection.addRange(r, true);
            }else if(mState.mComposingStart >= 0){
                // A plain commit ends any composition.
                mState.mComposingStart = mState.mComposingEnd = -1;
            }
        }finally{
            endBatchEdit();
        }
    }

    private void reportExtractedText(boolean selecting){
        // Does nothing until getExtractedText has stored a request; updates are sent under that
        // request's token.
        if(mIMM != null && mState.mExtractRequest != null){
            extractText(mState.mExtractRequest, 0, selecting);
            mIMM.updateExtractedText(mDialog.getRootView(), mState.mExtractRequest.token, mState.mExtracted);
        }
    }

    @Override
    public boolean beginBatchEdit(){
        Log.v(TAG, "beginBatchEdit");
        // Only logs and returns false; replace brackets its edits with this call and endBatchEdit,
        // which also only logs.
        return false;
    }

    @Override
    public boolean clearMetaKeyStates(int states){
        Log.v(TAG, "clearMetaKeyStates : "+ states);
        return false;
    }

    @Override
    public boolean commitCompletion(CompletionInfo text){
        Log.v(TAG, "commitCompletion : "+ text);
        return false;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition){
        if(debug )Log.v(TAG, "commitText : " + text + ", "+newCursorPosition);
        // Null or empty text is ignored but still reported as handled.
        if(text != null && text.length() > 0){
            replace(text, newCursorPosition, false);
        }
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength){
        if(debug )Log.v(TAG, "deleteSurroundingText : "+beforeLength+", "+afterLength);
        Selection selection = mDialog.getRootView().getSelection();
        int offset = selection.current().getStartOffset();
        // Deletes around the selection start. With offset 3, beforeLength 5 and afterLength 0, the
        // span is 0..3, because the start is clamped at 0; the end is capped at document length
        // plus one. The span is selected first so that the delete-backward action removes it.
        int start = Math.max(0, offset - beforeLength);
        int end = Math.min(offset + afterLength,mDialog.getDocument().getLength()+1);
        Range r = new Range(start, Position.Bias.Forward, end, Position.Bias.Forward);
        selection.addRange(r, true);
        TFAction action = mDialog.getActivity().getAction(R.id.show_action_edit_text_delete_backward);
        action.action(null);

        return true;
    }

    @Override
    public boolean endBatchEdit(){
        Log.v(TAG, "endBatchEdit");
        return false;
    }

    @Override
    public boolean finishComposingText(){
        if(debug )Log.v(TAG, "finishComposingText");

        /**
         * 끝났으니 처음과 끝을 모두 밀어버린다.
         * */
        if(mState.mComposingStart >= 0){
            // Collapses to a caret at the composing end and clears the composing state; with no
            // composition, nothing changes.
            Range r = new Range(mState.mComposingEnd, Position.Bias.Forward, mState.mComposingEnd, Position.Bias.Forward);
            mDialog.getRootView().getSelection().addRange(r, true);
            mState.mComposingStart = mState.mComposingEnd = -1;
        }
        return true;
    }

    @Override
    public int getCursorCapsMode(int reqModes){
        int ret = 0;
        RootView view = mDialog.getRootView();
        Selection s = view.getSelection();
        Range r = s.current();

        DefaultStyledDocument doc = mDialog.getDocument();
        // Caps mode is judged within the selection's paragraph, at the selection end measured from
        // the paragraph start.
        Element paragraph = doc.getParagraphElement(r.getStartOffset());

        try{
            String paragraphText = doc.getText(paragraph.getStartOffset(), (paragraph.getEndOffset() - paragraph.getStartOffset()));
            ret = TextUtils.getCapsMode(paragraphText, r.getEndOffset() - paragraph.getStartOffset(), reqModes);
        }catch (BadLocationException e){
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags){
        // A request with token 0 first restarts input on the root view.
        if(request.token == 0){
            mIMM.restartInput(mDialog.getRootView());
        }

        // A fresh object is filled each time, and the request is kept for reportExtractedText.
        mState.mExtracted = new ExtractedText();
        extractText(request, flags, false);
        mState.mExtractRequest = request;

        if(debug )Log.v(TAG, "getExtractedText : "+mState.mExtracted.text);
        return mState.mExtracted;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags){
        int selection = mDialog.getRootView().getSelection().current().getEndOffset();
        DefaultStyledDocument doc = mDialog.getDocument();
        // Caps the count at document length plus one: with length 10, the selection end at 8 and n
        // 5, n becomes 3. Errors yield an empty string.
        if(selection + n > doc.getLength() + 1){
            n = doc.getLength() + 1 - selection;
        }
        String s = "";
        try{
            s = doc.getText(selection, n);
        }catch (BadLocationException e){
            e.printStackTrace();
        }
        if(debug )Log.v(TAG, "getTextAfterCursor : "+n+", "+flags+", "+s);

        return s;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags){
        String text = "";

        int selection = mDialog.getRootView().getSelection().current().getEndOffset();
        // At offset 0 the result is empty. Otherwise n is capped at the offset, so offset 3 with n
        // 10 returns the first 3 characters.
        if(selection > 0){
            if(selection < n)
                n = selection;

            try{
                text = mDialog.getDocument().getText(selection - n, n);
            }catch(BadLocationException e){
                e.printStackTrace();
            }
        }

        if(debug )Log.v(TAG, "getTextBeforeCursor : "+n+", "+flags+", "+text);
        return text;
    }

    public void onContentChanged() {
        reportExtractedText(false);
    }

    @Override
    public boolean performContextMenuAction(int id){
        if(debug )Log.v(TAG, "performContextMenuAction : "+ id);
        return mContextMenuHandler.handle(id);
    }

    @Override
    public boolean performEditorAction(int editorAction){
        if(debug )Log.v(TAG, "performEditorAction : "+ editorAction);


        /**Fake Event*/
        long when = SystemClock.uptimeMillis();

        // Whatever editorAction is, an Enter down/up pair is built and routed through sendKeyEvent
        // to the dialog.
        KeyEvent down = new KeyEvent(when, when, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0, 22);
        KeyEvent up = new KeyEvent(SystemClock.uptimeMillis(), when, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0, 22);
        sendKeyEvent(down);
        sendKeyEvent(up);

        return true;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data){
        if(debug )Log.v(TAG, "performPrivateCommand : "+ action+", "+data);

        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled){
        Log.v(TAG, "reportFullscreenMode : "+enabled);
        return false;
    }

    /**refresh compose*/
    public void reset(){
        // Same steps as finishComposingText, but this also restarts input so the IME drops its own
        // composition.
        if(mState.mComposingStart >= 0){
            Range r = new Range(mState.mComposingEnd, Position.Bias.Forward, mState.mComposingEnd, Position.Bias.Forward);
            mDialog.getRootView().getSelection().addRange(r, true);
            mState.mComposingStart = mState.mComposingEnd = -1;
            if(mIMM!=null)
                mIMM.restartInput(mDialog.getRootView());
        }
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event){
        if(debug )Log.v(TAG, "sendKeyEvent : "+ event);

        // Key events go to the dialog's own dispatch.
        return mDialog.dispatchKeyEvent(event);
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition){
        if(debug )Log.v(TAG, "setComposingText : "+ text+", "+newCursorPosition);
        // Composes through replace, which keeps the composing start fixed across calls.
        if(text != null && text.length() > 0){
            replace(text, newCursorPosition, true);
        }
        return true;
    }

    @Override
    public boolean setSelection(int start, int end){
        if(debug)Log.v(TAG, "setSelection : "+ start+", "+end);
        DefaultStyledDocument doc = mDialog.getDocument();

        // IME offsets are relative to the extracted paragraph, so they are shifted by its start:
        // with extraction at 20, (2, 5) selects 22..25. Out-of-range requests are ignored but
        // still answered true.
        start = mState.mExtracted.startOffset + start;
        end = mState.mExtracted.startOffset + end;
        if(start <= doc.getDefaultRootElement().getEndOffset() && end < doc.getDefaultRootElement().getEndOffset()){
            Range r = new Range(start, Position.Bias.Forward, end, Position.Bias.Forward);
            mDialog.getRootView().getSelection().addRange(r, true);
        }
        return true;
    }

    // The methods below came into InputConnection with later platform versions; the editor
    // supports none of them, which the platform contract allows to report as false or null.

    public CharSequence getSelectedText(int flags) {
        return null;
    }

    public boolean setComposingRegion(int start, int end) {
        return false;
    }

    public boolean commitCorrection(android.view.inputmethod.CorrectionInfo correctionInfo) {
        return false;
    }

    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }

    public android.os.Handler getHandler() {
        return null;
    }

    public void closeConnection() {
    }

    public boolean commitContent(android.view.inputmethod.InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // The counts are passed on unchanged and used as document offsets.
        return deleteSurroundingText(beforeLength, afterLength);
    }
}
