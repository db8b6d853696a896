/*
 * Lets the user type a new name for a list row and reports the choice back to the caller. The
 * caller sets the current name, the type and the lowercased names already taken, then shows the
 * dialog. onStart fills and preselects the edit box, and onTextChanged rechecks every keystroke to
 * enable OK. A button click records the result and the typed text. After the dialog closes, the
 * caller reads getResult, getRenameTo and getPosition.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.samsung.R;

import java.util.Vector;

/**
 * Name entry for renaming a list row. fileType is 0 for a folder and 1 for a file. RESULT is 0 for
 * OK and 1 otherwise; getRenameTo() holds the typed name.
 */
public class RenameDialog extends AlertDialog implements
		DialogInterface.OnClickListener, TextWatcher {
	/**
	 * Starts at 1 and is reset to 1 in onStart, so 0 can only come from a positive click during
	 * the current showing.
	 */
	private int RESULT = 1;
	private int position;
	private int fileType;
	private String fileName;
	private String renameTo;
	private Vector<String> existNames;
	/**
	 * Set by either button; when the dialog closes without a click (back key, touch outside),
	 * onStop forces RESULT back to 1.
	 */
	private boolean normalExit;

	private EditText editText;
	private TextView labelView;
	private Button okButton;

	public RenameDialog(Context context) {
		super(context);
		setTitle(R.string.rename_title);
		setButton(BUTTON_POSITIVE, context.getText(R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

		LayoutInflater factory = LayoutInflater.from(context);
		View customView = factory.inflate(R.layout.enter_text, null);
		editText = (EditText) customView.findViewById(R.id.enter_text);
		customView.findViewById(R.id.file_extension).setVisibility(View.GONE);
		labelView = (TextView) customView.findViewById(R.id.enter_label);
		labelView.setText(R.string.rename_label);
		setView(customView);
	}

	public void setHeaderIcon(Drawable icon) {
		setIcon(icon);
	}

	public void setFileName(String name) {
		this.fileName = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setFileType(int type) {
		this.fileType = type;
	}

	public void setExistFileLowerNames(Vector<String> exists) {
		this.existNames = exists;
	}

	public int getResult() {
		return RESULT;
	}

	public String getRenameTo() {
		return renameTo;
	}

	/**
	 * Both buttons copy the typed text, so renameTo is filled even on cancel; only RESULT tells
	 * them apart.
	 */
	public void onClick(DialogInterface dialog, int which) {
		normalExit = true;
		RESULT = (which == BUTTON_POSITIVE) ? 0 : 1;
		renameTo = editText.getText().toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AlertDialog builds its buttons in super.onCreate, so getButton is only looked up
		// afterwards; onStart and onTextChanged depend on okButton being set here.
		okButton = getButton(BUTTON_POSITIVE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		normalExit = false;
		RESULT = 1;
		editText.setText(fileName);
		// A file keeps its extension outside the first selection, a folder is selected whole.
		int dot = (fileName == null) ? -1 : fileName.lastIndexOf('.');
		if (fileName != null) {
			// Example: the file "report.doc" has dot 6 and selects "report"; ".profile" has dot 0
			// and a folder ignores the dot, so both select the whole name.
			editText.setSelection(0, (fileType == 1 && dot > 0) ? dot : fileName.length());
		}
		// Added after setText, so filling in the old name does not validate it; onStop removes the
		// listener, so repeated showings never stack listeners.
		editText.addTextChangedListener(this);
		okButton.setEnabled(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		editText.removeTextChangedListener(this);
		if (!normalExit) {
			RESULT = 1;
		}
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String name = s.toString();
		boolean valid = name.length() > 0 && FileUtil.isValidFileName(name);
		// The own name differing only in case is a rename too; any other existing name is taken.
		boolean duplicated = valid && existNames != null
				&& existNames.contains(name.toLowerCase())
				&& !name.equalsIgnoreCase(fileName);
		// Example: the name is "a.txt" and the taken names are "a.txt" and "b.txt". "A.txt"
		// enables OK, because only its case differs from its own name. "B.txt" is taken, and
		// "a.txt" is unchanged.
		okButton.setEnabled(valid && !duplicated && !name.equals(fileName));
	}
}
