/*
 * A vertical layout of two rows built in code. The search row holds the keyword field and three
 * image buttons; the status row holds a small progress spinner and a message line, both hidden at
 * first. The view itself is the text watcher, editor-action listener and click listener for its
 * children, and it routes each event to whichever optional listener is set. updateButtons ties the
 * buttons to state: previous is shown only when a previous listener is set, and previous and next
 * are enabled only while the keyword is not empty. Hiding the bar also hides the soft keyboard.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

/**
 * The find bar of the viewers: a keyword field with previous, next and close buttons and a line
 * for messages. Typing tells the keyword listener, Enter or the next button the next listener;
 * close hides the bar and tells the close listener.
 */
public class FinderView extends LinearLayout implements TextWatcher, View.OnClickListener,
		TextView.OnEditorActionListener {

	public interface OnCloseListener {
		public void onClose();
	}

	public interface OnNextListener {
		public void onNext();
	}

	public interface OnPreviousListener {
		public void onPrevious();
	}

	public interface OnKeywordChangeListener {
		public void onKeywordChange(CharSequence keyword);
	}

	private final EditText keywordText;
	private final ImageButton previousButton;
	private final ImageButton nextButton;
	private final ImageButton closeButton;
	private final TextView messageView;
	private final ProgressBar progress;

	private OnCloseListener closeListener;
	private OnNextListener nextListener;
	private OnPreviousListener previousListener;
	private OnKeywordChangeListener keywordListener;

	public FinderView(Context context) {
		this(context, null);
	}

	public FinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		keywordText = new EditText(context);
		keywordText.setSingleLine(true);
		// Puts a search action on the soft keyboard; pressing it arrives in onEditorAction.
		keywordText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		keywordText.addTextChangedListener(this);
		keywordText.setOnEditorActionListener(this);
		// Zero width with weight 1 lets the field take whatever width the three buttons leave.
		bar.addView(keywordText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		previousButton = addButton(bar, R.drawable.tfp_btn_find_prev);
		nextButton = addButton(bar, R.drawable.tfp_btn_find_next);
		closeButton = addButton(bar, R.drawable.tfp_btn_find_close);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout status = new LinearLayout(context);
		status.setOrientation(HORIZONTAL);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		status.addView(progress);
		messageView = new TextView(context);
		messageView.setVisibility(GONE);
		status.addView(messageView);
		addView(status);
		// Runs once all buttons exist. No previous listener is set yet, so previous starts hidden,
		// and the empty field leaves both arrows disabled.
		updateButtons();
	}

	private ImageButton addButton(LinearLayout bar, int image) {
		ImageButton button = new ImageButton(getContext());
		button.setImageResource(image);
		// Every button shares this view as its click listener; onClick tells them apart by
		// identity.
		button.setOnClickListener(this);
		bar.addView(button);
		return button;
	}

	public void setOnCloseListener(OnCloseListener l) {
		closeListener = l;
	}

	public void setOnNextListener(OnNextListener l) {
		nextListener = l;
		updateButtons();
	}

	public void setOnPreviousListener(OnPreviousListener l) {
		previousListener = l;
		// Runs updateButtons again so that setting or clearing the previous listener shows or
		// hides its button.
		updateButtons();
	}

	public void setOnKeywordChangeListener(OnKeywordChangeListener l) {
		keywordListener = l;
	}

	/**
	 * Returns the field's own editable text, which keeps changing as the user types.
	 */
	public CharSequence getKeyword() {
		return keywordText.getText();
	}

	private void updateButtons() {
		previousButton.setVisibility(previousListener == null ? GONE : VISIBLE);
		boolean hasKeyword = keywordText.length() > 0;
		previousButton.setEnabled(hasKeyword);
		nextButton.setEnabled(hasKeyword);
	}

	/**
	 * Shows a message (none for null) and hides the progress indicator.
	 */
	public void showMessageAndHideProgress(CharSequence message) {
		progress.setVisibility(GONE);
		messageView.setText(message);
		// A null message hides the line instead of showing it empty.
		messageView.setVisibility(message == null ? GONE : VISIBLE);
	}

	/**
	 * Clears the message of the last search.
	 */
	public void clearResult() {
		showMessageAndHideProgress(null);
	}

	public void showProgress() {
		// Leaves the message line as it is; showMessageAndHideProgress is what hides the spinner
		// again.
		progress.setVisibility(VISIBLE);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			// Showing the bar puts the focus in the keyword field.
			keywordText.requestFocus();
		} else {
			// Any other visibility, INVISIBLE included, hides the soft keyboard opened for the
			// field. A missing input method manager is skipped.
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(keywordText.getWindowToken(), 0);
			}
		}
	}

	public void onClick(View v) {
		if (v == nextButton) {
			if (nextListener != null) {
				nextListener.onNext();
			}
		} else if (v == previousButton) {
			if (previousListener != null) {
				previousListener.onPrevious();
			}
		} else if (v == closeButton) {
			// Goes through the overridden setVisibility, so the keyboard is hidden before the
			// close listener runs.
			setVisibility(GONE);
			if (closeListener != null) {
				closeListener.onClose();
			}
		}
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action, such as the search key or Enter, counts as next, but only when a next
		// listener is set and the keyword is not empty. Returning false otherwise leaves the
		// action to the field's default handling.
		if (nextListener != null && keywordText.length() > 0) {
			nextListener.onNext();
			return true;
		}
		return false;
	}

	/**
	 * Runs after every edit, so the arrow buttons follow the keyword becoming empty or not. The
	 * listener receives the field's Editable itself.
	 */
	public void afterTextChanged(Editable s) {
		updateButtons();
		if (keywordListener != null) {
			keywordListener.onKeywordChange(s);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
