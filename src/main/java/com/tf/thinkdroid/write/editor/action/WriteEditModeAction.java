package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.write.editor.WriteEditorActivity;

/**
 * WriteEditModeAction 로부터 파생된 Action 을 정의하기 위한 추상 클래스.
 */
public abstract class WriteEditModeAction extends WriteEditorAction {
    public WriteEditModeAction(WriteEditorActivity activity, int iconId) {
        super(activity, iconId);
    }
    
    public boolean isEnabled() {
        // Enabled only in edit mode.
        return getActivity().isEditMode();
    }

}
