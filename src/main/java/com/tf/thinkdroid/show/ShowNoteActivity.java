/*
 * Lets the user edit a slide note passed in the launching intent and returns it. After layout, the
 * title and note are read from the extras, or the app title and empty text are used when there are
 * none. Only edits made after that mark the note modified. finish returns the text as the note
 * extra with RESULT_OK when it was modified, and RESULT_CANCELED otherwise. On resume and on
 * configuration change, the soft keyboard is requested after a short delay unless a hardware
 * keyboard is open.
 */
package com.tf.thinkdroid.show;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tf.thinkdroid.samsung.R;

public class ShowNoteActivity extends Activity {

	private boolean modified = false;

	/**
	 * Queues the soft keyboard request on the view 500 ms later instead of asking at once. Nothing
	 * is requested while a hardware keyboard is usable.
	 */
	private void enforceSoftInputToBeShownIfNeeded(final View view) {
		if (isHardKeyboardAccessibleRightNow() == false) {
			final long delayMillis = 500L;
			view.postDelayed(new Runnable() {

				public void run() {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(view, 0);
				}

			}, delayMillis);
		}
	}

	/**
	 * Posts finish to the note view's message queue, so it runs after the click handler returns
	 * rather than inside it.
	 */
	private void finishLater() {
		findViewById(R.id.show_note_content).post(new Runnable() {

			public void run() {
				finish();
			}

		});
	}

	private boolean isHardKeyboardAccessibleRightNow() {
		Configuration config = getResources().getConfiguration();
		// A hardware keyboard counts as usable only when the device has one and it is currently
		// exposed.
		boolean alwaysVisible = config.keyboard != Configuration.KEYBOARD_NOKEYS;
		boolean notHidden = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
		return alwaysVisible == true && notHidden == true;
	}

	@Override
	public void finish() {
		if (modified == true) {
			EditText content = (EditText) findViewById(R.id.show_note_content);
			Editable contentText = content.getText();

			Intent result = new Intent();
			result.putExtra("note", contentText);
			setResult(Activity.RESULT_OK, result);
		}
		else {
			setResult(Activity.RESULT_CANCELED);
		}
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		EditText content = (EditText) findViewById(R.id.show_note_content);
		enforceSoftInputToBeShownIfNeeded(content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_show);
		Button ok = (Button) findViewById(R.id.show_note_ok);
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finishLater();
			}

		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final EditText content = (EditText) findViewById(R.id.show_note_content);
		content.post(new Runnable() {

			public void run() {
				Bundle extras = getIntent().getExtras();
				CharSequence title, text;
				if (extras != null) {
					title = extras.getCharSequence("title");
					text = extras.getCharSequence("note");
				}
				else {
					title = getText(R.string.show_title_app);
					text = "";
				}
				setTitle(title);
				content.append(text);

				// The watcher is added after the initial append, so loading the note does not
				// count as a change; only later edits set modified.
				modified = false;
				content.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {
						modified = true;
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

				});
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		EditText content = (EditText) findViewById(R.id.show_note_content);
		enforceSoftInputToBeShownIfNeeded(content);
	}
}
