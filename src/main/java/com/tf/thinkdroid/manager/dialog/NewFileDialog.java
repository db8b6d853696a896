/*
 * Prompts for the name of a new document or folder. The type index, 0 to 3, picks the title, the
 * extension appended to the typed text and whether the extension label shows. While the dialog is
 * shown, each edit enables OK only for a non-empty name that, with its extension, passes
 * FileUtil.isValidFileName and is not in the caller's lowercase name list. A button click records
 * RESULT and the full file name; closing without a button leaves RESULT at 1.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.samsung.R;

import java.util.Vector;

public class NewFileDialog extends AlertDialog implements
		DialogInterface.OnClickListener, TextWatcher {
	private int type = 0;
	/**
	 * 0 means OK; 1 means Cancel or closed without a button, which is also the starting value.
	 */
	private int RESULT = 1;
	private String fileName;
	private Vector<String> existNames;
	private boolean normalExit;
	/**
	 * Indexed by type; index 3 is the folder type and adds nothing to the typed name.
	 */
	private static final String[] defaultExtension = new String[]{".docx", ".xls", ".ppt", ""};
	
	private EditText editText;
	private Button okButton;
	
	/**
	 * Uses the same type indexes as defaultExtension. A type outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException in the constructor.
	 */
	private static final int[] title = new int[] {
		R.string.new_doc_title,
		R.string.new_xls_title,
		R.string.new_ppt_title,
		R.string.new_folder_title
	};
	public NewFileDialog(Context context, int type) {
		super(context);
		this.type = type;
		setTitle(title[type]);
		setButton(BUTTON_POSITIVE, context.getText(R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), this);
		
		LayoutInflater factory = LayoutInflater.from(context);
		View customView = factory.inflate(R.layout.enter_text, null);
		editText = (EditText) customView.findViewById(R.id.enter_text);
		TextView extensionView = (TextView)customView.findViewById(R.id.file_extension);
		TextView labelView = (TextView)customView.findViewById(R.id.enter_label);
		// Type 3 hides the extension label; other types show it, e.g. type 1 shows ".xls".
		if(type ==3){
			extensionView.setVisibility(View.GONE);
			labelView.setText(R.string.new_folder_hint);
		}else{
			extensionView.setVisibility(View.VISIBLE);
			extensionView.setText(defaultExtension[type]);
			labelView.setText(R.string.new_file_hint);
		}
		setView(customView);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	public void afterTextChanged(Editable s) {

	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	public int getResult() {
		return RESULT;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	public void onClick(DialogInterface dialog, int which) {
		normalExit = true;
		switch (which) {
		case BUTTON_POSITIVE:
			RESULT = 0;
			break;
		case BUTTON_NEGATIVE:
			RESULT = 1;
			break;
		}
		// This runs for either button, so fileName holds the typed text even after Cancel; e.g.
		// "report" with type 0 gives "report.docx".
		fileName = editText.getText().toString()+defaultExtension[type];
	}
	
	/**
	 * @see android.app.AlertDialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The OK button is fetched here because onStart and onTextChanged enable and disable it,
		// and onCreate runs before onStart.
		okButton = this.getButton(BUTTON_POSITIVE);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Only type is restored; the title and extension label set in the constructor are not
		// updated here.
		this.type = savedInstanceState.getInt("type");
	}
	
	@Override
	public Bundle onSaveInstanceState() {
		Bundle bundle = super.onSaveInstanceState();
		bundle.putInt("type", type);
		return bundle;
	}

	@Override
	protected void onStart() {
		super.onStart();
		normalExit = false;
		editText.addTextChangedListener(this);
		// OK stays disabled until an edit passes the checks in onTextChanged.
		okButton.setEnabled(false);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		editText.removeTextChangedListener(this);
		// The listener is removed first, so clearing the text does not run onTextChanged, and the
		// next showing starts with an empty field.
		editText.setText("");
		if(!normalExit){
			RESULT = 1;
		}
	}
	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean validName = false;
		boolean duplicated = false;
		// The do-while(false) lets each failed check break straight to the enable line, keeping
		// validName and duplicated as they were set.
		do{
			String inputText = s.toString();
			if(null==inputText || inputText.equalsIgnoreCase("")){
				break;
			}else{
				inputText=s.toString()+defaultExtension[type];
			}
			validName = FileUtil.isValidFileName(inputText);
			if(!validName){
				break;
			}
			if(null!=existNames){
				// The lookup is lowercase, so the vector must hold lowercase names; e.g. typing
				// "Notes" with type 0 looks up "notes.docx". A null list skips the duplicate
				// check.
				duplicated = existNames.contains(inputText.toLowerCase());
			}
		}while(false);
		okButton.setEnabled(validName&&!duplicated);
	}

	public void setExistFileLowerNames(Vector<String> exists) {
		this.existNames = exists;
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		super.show();
		// Runs 100 ms later on the UI thread, after show() has returned, then focuses the field
		// and requests the soft keyboard for it.
		editText.postDelayed(new Runnable() {
			public void run() {
				editText.requestFocus();
				final InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}

		}, 100);

	}
}
