/*
 * Opens the function wizard screen from the cell editor. It first stores the edit box's selection
 * start on the activity. The wizard's result comes back under the request code
 * R.id.calc_action_handle_function_info, with that position still recorded.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.content.Intent;

import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.FunctionWizardActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * 수식 도우미 화면을 띄우는 액션 입니다.
 */
public class ShowFunctionWizardActivity extends CalcEditorAction {
    
    @SuppressWarnings("javadoc")
    public ShowFunctionWizardActivity(TFActivity activity, int id) {
        super(activity, id);
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        CalcEditorActivity activity = getActivity();
        activity.setPrevEditBoxStart(activity.getEditBox().getSelectionStart());
        
        getActivity().startActivityForResult(
                new Intent(activity, FunctionWizardActivity.class),
                R.id.calc_action_handle_function_info);
    }
}
