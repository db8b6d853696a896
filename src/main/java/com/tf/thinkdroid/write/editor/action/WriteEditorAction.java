/*
 * Base for actions that edit files: it narrows the activity to WriteEditorActivity and extends
 * input restarts so the root view's input connection is reset too.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.editor.AndroidEditorRootView;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteInputConnection;

/**
 * File editing에 관계된 Action들이 상속받아야 하는 Super Class
 */
public abstract class WriteEditorAction extends WriteAction {
	
	/** 
	 * 기본 생성자 
	 * @param activity Activity
	 * @param id 고유 ID
	 */
	public WriteEditorAction(WriteEditorActivity activity, int id){
		super(activity, id);
	}
	
	@Override
    public WriteEditorActivity getActivity(){
		// The cast holds because the only constructor takes a WriteEditorActivity.
		return (WriteEditorActivity)super.getActivity();
	}
	
    /**
     * {@inheritDoc}
     */
    @Override
    protected void restartInput() {
		// The inherited restart runs first, then the connection reset.
		super.restartInput();
    	
		AndroidEditorRootView rootView = getActivity().getRootView();
		if (rootView != null) {
			// The root view and its connection can each be null; the reset is then skipped without
			// error.
			WriteInputConnection inputConnection = (WriteInputConnection) rootView.getInputConnection();
			if (inputConnection != null) {
				inputConnection.reset();
			}
		}
    }
}
