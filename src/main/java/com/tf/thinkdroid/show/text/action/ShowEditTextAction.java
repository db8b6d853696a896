package com.tf.thinkdroid.show.text.action;

import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.action.ShowAction;
import com.tf.thinkdroid.show.text.EditTextDialog;
import com.tf.thinkdroid.show.text.ShowInputConnection;

/**
  * <code>ShowEditTextAction</code> 은 Show 애플리케이션에서 글상자(Text box)에 대한 액션을
  * 수행하기 위한 추상 클래스이다.
  * 
  * 
  * @see com.tf.thinkdroid.show.action.ShowAction
  */
public abstract class ShowEditTextAction extends ShowAction {

	/**
	 * constructor of ShowEditTextAction.
	 * 
	 * @param activity  the ShowActivity.
	 * @param id the action id. 
	 */
	public ShowEditTextAction(ShowActivity activity, int id) {
		super(activity, id);
	}
	
	/**
	 * returns EditTextDialog.
	 * @return EditTextDialog instance.
	 */
	public EditTextDialog getDialog() {
		// The dialog is read from the UI state on every call, so actions always act on the current
		// text box dialog.
		return this.getActivity().getUIState().getCurrentEditTextDialog();
	}
	
	@Override
	protected TouchToolbars getTouchToolbars(){
		// Toolbars belong to the text dialog, not the activity.
		return this.getDialog().getToolbars();
	}
	
	@Override
	protected void restartInput(){
		// After the base restart, the dialog's input connection is reset as well.
		super.restartInput();
		((ShowInputConnection) this.getDialog().getRootView().getInputConnection()).reset();
	}
}
