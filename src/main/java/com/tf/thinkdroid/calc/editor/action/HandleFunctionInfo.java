package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * Handle function information is returned in this class.
 */
public class HandleFunctionInfo extends CalcEditorAction {

	/**
	 * Constructor
	 * @param activity	Activity that invoked action. Activity can be started another Activity and get result.
	 * @param actionId	Action id.
	 */
	public HandleFunctionInfo(TFActivity activity, int actionId) {
	    super(activity, actionId);
    }
	
	/**
	 * @see com.tf.thinkdroid.common.app.TFAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
	 */
	@Override
	protected void doIt(TFAction.Extras extras) {
		if (extras != null) {
			Integer resultCode = getExtraResultCode(extras);
			// On a cancel or on missing extras, the edit box is left unchanged.
			if (resultCode != null && resultCode == Activity.RESULT_OK) {
				
				CalcEditorActivity activity = getActivity();
				Intent intent = (Intent) extras.get("thinkdroid.action.intent");
				
				// The "name" and "desc" extras are used without null checks.
				CharSequence functionName = intent.getCharSequenceExtra("name");
				StringBuilder builder = new StringBuilder();
				
				EditText editText = activity.getEditBox();
				int selectStart = activity.getPrevEditBoxStart();
				
				if(editText.length() > 0) {
					// Text that is not a formula is discarded and replaced by the new formula.
					if (editText.getText().charAt(0) != '=') {
						editText.getEditableText().clear();
						selectStart = 0;
						builder.append('=');
					} else if(selectStart == 0){
						//If cursor position is on the first position, make it last.
						selectStart = editText.length();
					}
				} else {
					// If editbox is empty, add an equal sign.
					builder.append('=');
				}
				
				builder.append(functionName);
				builder.append('(');
				builder.append(')');
				
				// For an empty box and the name "SUM", "=SUM()" (6 characters) is inserted at 0,
				// and the cursor is set to 5, between the parentheses.
				editText.setSelection(selectStart);
				editText.getEditableText().insert(selectStart, builder);
				
				// set the selection just before closing parenthesis
				editText.setSelection(selectStart + builder.length() - 1);
				editText.requestFocus();
				
				CharSequence functionDesc = intent.getCharSequenceExtra("desc");
				
				// An empty description shows no toast.
				if (functionDesc.length() > 0) {
					activity.showFunctionToast(functionDesc.toString());
				}
			}
		}
	}
}
