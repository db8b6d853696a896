/*
 * Shows a local file list and returns the picked file as a file Uri with RESULT_OK. Opening an
 * item goes through SelectFileActionAdapter instead of the default adapter, so opening means
 * choosing. The current directory is kept across configuration changes by
 * onRetainNonConfigurationInstance and read back in onCreate.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tf.thinkdroid.manager.FileActionAdapter;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalFileListView;
import com.tf.thinkdroid.samsung.R;

/**
 * 파일을 선택할 때 사용해야 하는 Activity.
 */
public class DocumentChooser extends Activity {

    /** 리스트 {@link View}*/
    private LocalFileListView listView;
    
    /**
     * {@inheritDoc} 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 리스트 생성.
        listView = new LocalFileListView(this){
            // Swaps in the adapter whose openFile picks the file instead of opening it.
            protected FileActionAdapter createFileActionAdapter(){
                return new SelectFileActionAdapter(getContext());
            }
        };
        listView.setBackgroundResource(R.drawable.tabhost_bg);
        
        // 변경(화면회전) 전의 경로를 불러오는데 없을 경우 처음 시작하는 화면을 보여주기위해 null로 설정
        Object obj = getLastNonConfigurationInstance(); 
        // Null on a first start lets the list choose its default start directory.
        if(obj == null){
            listView.initialize(null);
        } else {
            // 변경되기 전 경로를 설정.
            listView.initialize((IFile)obj);
        }
        setContentView(listView);
    }
    
    /**
     * {@inheritDoc} 
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // 변경 전 현재 위치를 기억해둔다.
        return listView.currentDir;
    }

    /** 선택한 파일의 Uri를 결과로 설정하고 액티비티를 종료한다. */
    private void itemSelected(FileListItem item) {
        // Uri.fromFile gives a file: Uri for the item's path, which is the only data in the
        // result.
        LocalFile file = (LocalFile) item.file;
        
        Intent returnIntent = new Intent();
        returnIntent.setData(Uri.fromFile(file));
        
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
    
    class SelectFileActionAdapter extends FileActionAdapter{

        public SelectFileActionAdapter(Context context) {
            super(context);
        }
        
        
       /**
        * {@inheritDoc}
        */
        public void openFile(int pos, View view){
            // pos indexes the list view's items, and the chosen item ends the activity with its
            // Uri as the result.
            FileListItem item = listView.getItem(pos);
            itemSelected(item);
        }
    }
}
