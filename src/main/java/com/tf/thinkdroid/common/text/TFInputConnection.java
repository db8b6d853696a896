/*
 * Connects an input method to a TFTextView by extending BaseInputConnection as a full editor over
 * the view's Editable. Batch-edit calls are forwarded to the view, and performContextMenuAction
 * brackets all its changes in one batch. Extracted text and selection offsets are translated
 * through the view's extracted start offset. The editor action becomes ENTER key events sent to
 * the view's handler. Context menu ids map to select all, selecting mode, cut, copy, paste, copy
 * URL, adding the word at the caret to the user dictionary, and the input method picker.
 */
package com.tf.thinkdroid.common.text;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

/**
 * TFInputConnection 는 {@link TFTextView}를 위한 InputConnection 이다.
 */

public final class TFInputConnection extends BaseInputConnection {

    private final TFTextView mTextView;

    public TFInputConnection(final TFTextView targetView) {
        // Passing true makes BaseInputConnection treat the view as a full editor working on
        // getEditable().
        super(targetView, true);
        mTextView = targetView;
    }

    @Override
    public final boolean beginBatchEdit() {
        mTextView.beginBatchEdit();
        return true;
    }

    @Override
    public final boolean clearMetaKeyStates(final int states) {
        final Editable content = getEditable();
        if (content == null) {
            return false;
        }
        // mInput is the view's key listener; without one, meta states are left as they are but
        // true is still returned.
        final KeyListener kl = mTextView.mInput;
        if (kl != null) {
            try {
                kl.clearMetaKeyState(mTextView, content, states);
            } catch (AbstractMethodError e) {

            }
        }
        return true;
    }

    @Override
    public final boolean commitCompletion(final CompletionInfo text) {
        // The completion is not inserted; the empty batch only gives the view a begin/end pair.
        mTextView.beginBatchEdit();
        mTextView.endBatchEdit();
        return true;
    }

    @Override
    public final boolean commitText(final CharSequence text,
            final int newCursorPosition) {
        if (mTextView != null) {
            return super.commitText(text, newCursorPosition);
        }
        return false;
    }

    @Override
    public final boolean endBatchEdit() {
        mTextView.endBatchEdit();
        return true;
    }

    @Override
    public final Editable getEditable() {
        final TFTextView tv = mTextView;
        if (tv != null) {
            return tv.getEditableText();
        }
        return null;
    }

    @Override
    public final ExtractedText getExtractedText(
            final ExtractedTextRequest request, final int flags) {
        if (mTextView != null) {
            final ExtractedText et = new ExtractedText();
            // If the view cannot extract text, null is returned and no monitoring is set up.
            if (mTextView.extractText(request, et)) {
                if ((flags & GET_EXTRACTED_TEXT_MONITOR) != 0) {
                    // With the monitor flag, the view keeps the request so it can report later
                    // text changes to the input method.
                    mTextView.setExtracting(request);
                }
                return et;
            }
        }
        return null;
    }

    @Override
    public final boolean performContextMenuAction(final int id) {
        mTextView.beginBatchEdit();
        final TFTextView tfView = mTextView;
        final CharSequence content = tfView.getText();
        int min = android.text.Selection.getSelectionStart(content);
        int max = android.text.Selection.getSelectionEnd(content);
        // When the view lacks focus, every action works on the whole text instead of the
        // selection.
        if (!tfView.isFocused()) {
            min = 0;
            max = tfView.mText.length();
        }
        // Orders and clamps the bounds: a selection from 7 back to 3 becomes 3..7, and no
        // selection (-1, -1) becomes 0..0.
        final int selStart = Math.min(min, max);
        final int selEnd = Math.max(min, max);
        final int tempMin = selStart < 0 ? 0 : selStart;
        final int tempMax = selEnd < 0 ? 0 : selEnd;
        min = tempMin;
        max = tempMax;
        final ClipboardManager cb = (ClipboardManager) tfView.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        switch (id) {
        case android.R.id.selectAll:
            if (tfView.isFullscreenMode()) {
                android.text.Selection.setSelection((Spannable) tfView.mText, 0, 0 + tfView.mText.length());
            } else {
                android.text.Selection.setSelection((Spannable)tfView.mText, 0, tfView.mText.length());
            }
            break;
        case android.R.id.startSelectingText:
            TFMetaKeyKeyListener.startSelecting(tfView, (Spannable)tfView.mText);
            break;
        case android.R.id.stopSelectingText:
            TFMetaKeyKeyListener.stopSelecting(tfView, (Spannable)tfView.mText);
            // After selecting mode ends, the selection collapses to a caret at its former end.
            android.text.Selection.setSelection((Spannable)tfView.mText, android.text.Selection.getSelectionEnd(tfView.getText()));
            break;
        case android.R.id.cut:
            TFMetaKeyKeyListener.stopSelecting(tfView, (Spannable)tfView.mText);
            // An empty selection cuts the whole text: a caret at 5 in 12 characters cuts 0..12.
            if (min == max) {
                if (tfView.isFullscreenMode()) {
                    min = 0;
                    max = tfView.mText.length() + 0;
                } else {
                    min = 0;
                    max = (tfView.mText.length());
                }
            }
            // The text goes to the clipboard before the delete removes it from the buffer.
            cb.setText(tfView.mText.subSequence(min, max));
            ((Editable)tfView.mText).delete(min, max);
            break;
        case android.R.id.copy:
            TFMetaKeyKeyListener.stopSelecting(tfView, (Spannable)tfView.mText);
            if (min == max) {
                if (tfView.isFullscreenMode()) {
                    min = 0;
                    max = tfView.mText.length() + 0;
                } else {
                    min = 0;
                    max = (tfView.mText.length());
                }
            }
            cb.setText(tfView.mText.subSequence(min, max));
            break;
        case android.R.id.paste:
            TFMetaKeyKeyListener.stopSelecting(tfView, (Spannable)tfView.mText);
            final CharSequence paste = cb.getText();
            if (paste != null) {
                // The caret moves to the end of the range first; replace then swaps min..max for
                // the clipboard text.
                android.text.Selection.setSelection((Spannable)tfView.mText, max);
                ((Editable)tfView.mText).replace(min, max, paste);
            }
            break;
        case android.R.id.copyUrl:
            TFMetaKeyKeyListener.stopSelecting(tfView, (Spannable)tfView.mText);
            final URLSpan[] urls = ((Spanned) tfView.mText).getSpans(min, max, URLSpan.class);
            // A URL is copied only when exactly one URLSpan overlaps the range; zero or several
            // copy nothing.
            if (urls.length == 1) {
                cb.setText(urls[0].getURL());
            }
            break;
        case android.R.id.addToDictionary:
            String originalText = null;

            boolean do_add = true;
            final int inputType = tfView.mInputType;
            // Number, date/time and phone fields are excluded, and so are password, URI, email and
            // phonetic text variations.
            if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                    || (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_DATETIME
                    || (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                // No point in adding a word
                do_add = false;
            } else {
                final int variation = inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_PHONETIC) {
                    // No point in adding a word
                    do_add = false;
                }
            }
            if (do_add) {
                int length = tfView.mText.length();
                // The word is found around the caret end, not around the normalized min/max range.
                int end = Selection.getSelectionEnd(tfView.getText());
                if (end < 0) {
                    do_add = false;
                } else {
                    int start = end;
                    // Expand the range around the caret to the surrounding word.
                    while (start > 0) {
                        final char c = tfView.mText.charAt(start - 1);
                        final int type = Character.getType(c);

                        if (c == '\'' || type == Character.UPPERCASE_LETTER || type == Character.LOWERCASE_LETTER
                                || type == Character.TITLECASE_LETTER || type == Character.MODIFIER_LETTER
                                || type == Character.DECIMAL_DIGIT_NUMBER) {
                            start--;
                        } else {
                            break;
                        }
                    }

                    while (end < length) {
                        final char c = tfView.mText.charAt(end);
                        final int type = Character.getType(c);

                        if (c == '\'' || type == Character.UPPERCASE_LETTER || type == Character.LOWERCASE_LETTER
                                || type == Character.TITLECASE_LETTER || type == Character.MODIFIER_LETTER
                                || type == Character.DECIMAL_DIGIT_NUMBER) {
                            end++;
                        } else {
                            break;
                        }
                    }

                    // A run of digits only, such as "123", has no letter and is rejected.
                    boolean hasLetter = false;
                    for (int i = start; i < end; i++) {
                        if (Character.isLetter(tfView.mText.charAt(i))) {
                            hasLetter = true;
                            break;
                        }
                    }

                    if (!hasLetter) {
                        // Don't add a word that has no letter.
                        do_add = false;
                    } else if (start == end) {
                        // Empty range.
                        do_add = false;
                    } else {
                        final int wordLength = end - start;
                        // Words longer than 48 characters are not offered to the dictionary.
                        if (wordLength > 48) {
                            do_add = false;
                        } else {
                            originalText = TextUtils.substring(tfView.mText, start, end);
                        }
                    }
                }
            }

            if (do_add && originalText != null) {
                // Sends the word to the system user-dictionary insert screen. NEW_TASK is needed
                // because the view's Context may not be an Activity.
                final Intent intent = new Intent("com.android.settings.USER_DICTIONARY_INSERT");
                intent.putExtra("word", originalText);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                tfView.getContext().startActivity(intent);
            }
            break;
        case android.R.id.switchInputMethod:
            final InputMethodManager inputMethodManager = (InputMethodManager) tfView.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker();
            }
            break;

        default:
            break;
        }
        // Closes the batch opened at the start; every case breaks to here, so begin and end stay
        // paired unless an exception escapes.
        mTextView.endBatchEdit();
        return true;
    }

    @Override
    public final boolean performEditorAction(final int actionCode) {
        // Both events share eventTime as their down time; the release uses a fresh uptime as its
        // event time.
        final long eventTime = SystemClock.uptimeMillis();
        final Handler h = mTextView.getHandler();
        if (h != null) {
            // Sends an ENTER key press and release to the view's handler.
            h.sendMessage(h.obtainMessage(1011, new KeyEvent(eventTime, eventTime,
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION)));
            h.sendMessage(h.obtainMessage(1011, new KeyEvent(SystemClock.uptimeMillis(),
                    eventTime, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_EDITOR_ACTION)));
        }
        // Reports success even when the view has no handler and nothing was sent.
        return true;
    }

    @Override
    public final boolean performPrivateCommand(final String action, final Bundle data) {
        // Private commands are ignored but reported as handled.
        return true;
    }

    @Override
    public final boolean setSelection(final int start, final int end) {
        if (mTextView != null) {
            // Input method offsets count from the start of the extracted text. With an extracted
            // start offset of 100, setSelection(2, 5) selects 102..105.
            super.setSelection(
                    mTextView.getExtractedStartOffset() + start,
                    mTextView.getExtractedStartOffset() + end);
        }
        return true;
    }

}
