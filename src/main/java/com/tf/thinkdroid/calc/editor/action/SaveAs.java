/*
 * Saves the workbook under a new name in two passes through doIt. The first call has no result
 * code and opens a save-as picker for an xls file. The second call carries the picker's result and
 * saves into the chosen directory. The callback from the first call's extras is kept in a field
 * until the second call, so the calls must come in that order.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;

/**
 * 다른 이름으로 한셀문서 저장을 하는 액션입니다.
 */
public class SaveAs extends AbstractSave {
    private int filterId;
    private Runnable callback;
    
    public SaveAs(TFActivity activity, int id, int filterId) {
        super(activity, id, filterId);
    }
    
    /**
     * 파일 선택창을 띄우고 파일을 저장할 디렉토리를 선택 합니다.
     */
    private void onRequest(TFAction.Extras extras) {
        CalcEditorActivity activity = getActivity();
        
        String path = getExtraFilePath(extras);
        if (path == null) {
            path = activity.getBookView().getBook().getBookInfo().readString("String Path", "");
        }
        
        // A path under the cache root is replaced by the external directory plus the document
        // name, so the picker is not given a cache location as its start.
        if (path.startsWith(FileUtils.getCacheRootDir())) {
            path = FileUtils.getExtDir() +
                    activity.getDocumentFileName();
        }
        
        // Stored here because the save in onResult needs this callback, but the extras of that
        // later call are not searched for it.
        callback = getExtraCallback(extras);
        Intent intent = IntentUtils.createForSaveAs(path, "xls");
        activity.startActivityForResult(intent, getActionID());
    }
    
    /**
     * 저장합니다. 
     */
    private void onResult(TFAction.Extras extras) {
        String path = getExtraIntent(extras).getStringExtra("selected_dir");
        save(filterId, path, callback);
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        Integer result = getExtraResultCode(extras);
        // A missing result code means the picker has not run yet. A result other than RESULT_OK,
        // such as a cancel, does nothing.
        if (result == null) {
            onRequest(extras);
        } else if (result == Activity.RESULT_OK) {
            onResult(extras);
        }
    }
    
    @Override
    protected void onSaveFinished(boolean canceled) {
        CalcEditorActivity activity = getActivity();
        activity.requestFileListRefresh();
    }
}
