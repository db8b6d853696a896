/*
 * Asks for a Save As file name. The caller supplies the extension, the existing file names and an
 * initial name. Each edit enables OK only for a non-empty name that, with ".extension" added,
 * passes FileUtil.isValidFileName. On OK, onClick stores the full name in mResult and sets
 * mIsExisting when it equals an existing name exactly; the caller reads both through getResult and
 * isExisting. onStart clears both for each showing.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.samsung.R;

public class SaveAsNameDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher {
    private String mExtension;
    private String[] mFiles;
    private String mResult;
    private boolean mIsExisting;
    private EditText mEnterText;
    private TextView mExtensionView;

    public SaveAsNameDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.saveas_title));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), this);
        LayoutInflater factory = LayoutInflater.from(context);
        View customView = factory.inflate(R.layout.enter_text, null);
        TextView labelView = (TextView) customView.findViewById(R.id.enter_label);
        labelView.setText(R.string.new_file_hint);
        mEnterText = (EditText) customView.findViewById(R.id.enter_text);
        // The listener stays attached for the dialog's lifetime, so every change to the text
        // reruns the validation.
        mEnterText.addTextChangedListener(this);
        mExtensionView = (TextView) customView.findViewById(R.id.file_extension);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public String getResult() {
        return mResult;
    }

    public boolean isExisting() {
        return mIsExisting;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                String fileName = mEnterText.getText().toString();
                // A null or empty extension adds nothing; e.g. "memo" with extension "txt" gives
                // "memo.txt".
                if (mExtension != null && mExtension.length() > 0) {
                    fileName += ("." + mExtension);
                }
                // setExistingFiles must supply a non-null array, or this loop throws
                // NullPointerException. The match is exact and case-sensitive.
                for (int i=0 ; i<mFiles.length ; i++) {
                    if (mFiles[i].equals(fileName)) {
                        mIsExisting = true;
                        break;
                    }
                }
                // The result is stored even when the name already exists, so the caller must check
                // isExisting.
                mResult = fileName;
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on every showing, so a Cancel or any other close leaves getResult null and
        // isExisting false.
        mResult = null;
        mIsExisting = false;
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String fileName = null;
        boolean validName = false;
        // Empty or null text leaves validName false, which disables OK.
        if (s != null && s.length() > 0) {
            fileName = s.toString();
            if (mExtension != null && mExtension.length() > 0) {
                fileName += ("." + mExtension);
            }
            validName = FileUtil.isValidFileName(fileName);
        }
        getButton(BUTTON_POSITIVE).setEnabled(validName);
    }

    public void setExistingFiles(String[] files) {
        mFiles = files;
    }

    public void setExtension(String extension) {
        mExtension = extension;
        mExtensionView.setText(mExtension != null ? ("." + mExtension) : "");
    }

    public void setInitialFileName(String filename) {
        String newName = filename;
        int s;
        // lastIndexOf > 0 strips only the last extension and keeps names that start with a dot:
        // "report.final.docx" becomes "report.final", while ".profile" and "memo" stay unchanged.
        if (filename != null && (s = filename.lastIndexOf('.')) > 0) {
            newName = filename.substring(0, s);
        }
        mEnterText.setText(newName == null ? "" : newName);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#show()
     */
    @Override
    public void show() {
        super.show();
        // Runs 100 ms later on the UI thread, after show() has returned, then focuses the field
        // and requests the soft keyboard.
        mEnterText.postDelayed(new Runnable() {
            public void run() {
                mEnterText.requestFocus();
                final InputMethodManager imm =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEnterText, 0);
            }
        }, 100);
    }

}
