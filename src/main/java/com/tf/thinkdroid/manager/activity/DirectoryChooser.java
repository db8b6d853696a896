/*
 * Lets the caller pick a directory, either local or online as chosen by the "dir_tag" extra, and
 * returns its path. onCreate builds the matching list view, seeds it with an optional initial
 * directory, and in local mode registers a MediaReceiver so the list reacts to storage mount
 * changes. The choose button returns the list's currentDir path with RESULT_OK, in a copy of the
 * incoming extras. The receiver is unregistered from both finish and onDestroy, and
 * unregistRecevier nulls the field so the second call does nothing.
 */
package com.tf.thinkdroid.manager.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerUtil;
import com.tf.thinkdroid.manager.MediaReceiver;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.local.LocalDirectoryListView;
import com.tf.thinkdroid.manager.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;
import com.tf.thinkdroid.manager.online.smb.WebtopFileSystemView;
import com.tf.thinkdroid.manager.online.tf.TFOnlineDirectoryListView;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 디렉토리를 선택하기위해 사용하는 액티비티
 */
public class DirectoryChooser extends ManagerActivity implements View.OnClickListener, Fragile {
    
    /** Intent 액션명 */
    public static final String INTENT_ACTION = "com.tf.intent.action.CHOOSE_DIRECTORY";
    
    /** Intent로부터 액티비티 타이틀을 전달받기 위한 키 */
    public static final String EXTRA_TITLE = "title";
    
    /** Intent로부터 초기 디렉토리를 설정하기 위한 키 */
    public static final String EXTRA_INITDIR = "init_dir";
    
    /** Intent로 부터 선택된 디렉토리를 리턴받기 위한 키 */
    public static final String EXTRA_RETURN_PATH = "selected_dir";
    
    /** Intent로 부터 DirectoryListView의 현재 타입을 리턴받기위한 키 */
    public static final String EXTRA_DIRECTORY_TAG = "dir_tag";
    
    /** Intent로 명령을 수행하기위한 키 */
    public static final String EXTRA_COMMAND = "command";
    
    /** Intent에서 tag를 전달받기 위한 키 */
    public static final String EXTRA_FROM_TAG = "tag";
    
    /** Intent에서 포지션을 전달받기위한 키 */
    public static final String EXTRA_LIST_POSITION = "position";
    
    /** 디렉토리내 파일 목록을 표시하는 뷰 */
    private FileListView listView;
    
    /** Intent 객체 */
    private Intent intent;
    
    /** 미디어 변경을 감지하는 리시버 */
    private MediaReceiver mediaReceiver;
    
    /** '선택' 버튼 */
    private Button chooseButton;
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.directory_chooser);
        // Blurs what lies behind this window, and the next step gives the content a dark alert
        // frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        
        findViewById(R.id.main_content).setBackgroundResource(android.R.drawable.alert_dark_frame);
        
        intent = getIntent();
        if (intent == null) {
            finish();
        }
        
        String action = intent.getAction();
        if (!INTENT_ACTION.equals(action)) {
            finish();
        }
        
        String title = intent.getStringExtra(EXTRA_TITLE);
        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(title);
        
        chooseButton = (Button) findViewById(R.id.directory_choose_button);
        chooseButton.setOnClickListener(this);
        
        // SDCard 의 존재유무를 판단하여, '선택' 버튼을 활성화 유무를 표시한다.
        if (!ManagerUtil.isSdPresent()) {
            chooseButton.setEnabled(false);
        }
        
        String tag = intent.getStringExtra(EXTRA_DIRECTORY_TAG);
        IFile initDir = null;
        // In local mode the start path comes from "init_dir", or stays null so the list picks its
        // own start.
        if ("local".equals(tag)) {
            String initDirPath = intent.getStringExtra(EXTRA_INITDIR);
            if (initDirPath != null) {
                initDir = new LocalFile(initDirPath);
            }
            
            listView = new LocalDirectoryListView(this) {

                @Override
                public void listFilesFinished(ArrayList<IFile> files) {
                    // The button state is set through runOnUiThread: disabled while the current
                    // directory is a LocalVirtualRoot, enabled for any other directory.
                    super.listFilesFinished(files);
                    
                    runOnUiThread(new Runnable() {
                        
                        public void run() {
                            if(currentDir instanceof LocalVirtualRoot){
                                chooseButton.setEnabled(false);
                            }else{
                                chooseButton.setEnabled(true);
                            }
                        }
                    });
                }
                
            };
            listView.initialize(initDir);
            // Only local mode registers a media receiver, and it is bound to this list view.
            registRecevier();
            
        } else if ("webtop".equals(tag)) {
            listView = new TFOnlineDirectoryListView(this);
            
            ActionHandler actionHandler = ActionHandler.getHandler("webtop");
            // In webtop mode the list is initialized only when logged in; the initial directory is
            // looked up by path in WebtopFileSystemView.fileCache, and it stays null if the path
            // or the cache is missing.
            if (actionHandler.isLoggedIn()) {
                String initDirPath = intent.getStringExtra(EXTRA_INITDIR);
                
                if (initDirPath != null && WebtopFileSystemView.fileCache != null) {
                    initDir = WebtopFileSystemView.fileCache.get(initDirPath);
                }
                listView.initialize(initDir);
            }
        } else {
            // Any other tag, or none, cancels and returns before the list panel is touched, since
            // listView is still null here.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        
        LinearLayout listPanel = (LinearLayout) findViewById(R.id.directory_list_panel);
        listPanel.addView(listView);
        listView.setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_dark));
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is stretched to fill the screen in both directions after the content is set
        // up.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(lp);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 메뉴리스트 없애기 위해서 Menu item을 전부 추가하지 않는다.
        return true;
    }
    
    /**
     * {@inheritDoc}
     * <p> 현재 디렉토리의 경로를 결과로 설정하고 액티비티를 종료한다.
     */
    public void onClick(View v) {
        // The result carries every incoming extra plus "selected_dir", so values the caller sent,
        // such as "command", "tag" or "position", come back with the chosen path.
        String selectedPath = listView.currentDir.getPath();

        Intent resultIntent = new Intent();
        resultIntent.putExtras(intent);
        resultIntent.putExtra(EXTRA_RETURN_PATH, selectedPath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
    
    /**
     * 현재 디렉토리에 있는 파일 및 디렉토리의 이름을 String 배열로 만들어 반환하여 준다.
     * 
     * @return 파일 및 디렉토리들을 저장한 String 배열. 디렉토리가 아니거나 목록을 얻지 못하면 빈 배열이 반환된다.
     */
    protected final String[] getExistingFiles() {
        // Lists the current directory through java.io.File, so it only finds entries for a path
        // that exists locally. For example, a directory holding a.txt and b yields {"a.txt", "b"},
        // while a non-directory or a failed listing yields an empty array.
        final File init = new File(listView.currentDir.getPath());
        
        String[] files = null;
        File[] list = null;
        if (init != null && init.isDirectory()) {
            list = init.listFiles();
        }
        if (list != null) {
            files = new String[list.length];
            for (int i = 0; i < list.length; i++) {
                files[i] = list[i].getName();
            }
        } else {
            files = new String[0];
        }
        return files;
    }
    
    /**
     * 선택된 경로 값을 반환한다.
     * 
     * @return String 선택된 경로
     */
    protected final String getSelectedPath() {
        return listView.currentDir.getPath();
    }
    
    @Override
    protected void onDestroy() {
        // Unregisters again for a destroy that did not go through finish(); the guarded helper
        // makes a repeat call do nothing.
        unregistRecevier();
        setResult(RESULT_CANCELED);
        super.onDestroy();
    }

    /**
     * {@inheritDoc} 
     * <p> 액티비티가 종료되어 갈때 필요한 작업을 수행함.
     */
    @Override
    public void finish() {
        // The receiver is removed before finishing so it stops passing mount changes to the list.
        unregistRecevier();
        super.finish();
    }
    
    /**
     * {@inheritDoc} 
     * <p>요청 1의 결과가 OK이면 목록을 다시 초기화하고, 취소된 경우 액티비티를 종료한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request 1 returning OK reloads the list from its default start, while a cancelled result
        // from any request closes this chooser as well.
        if (resultCode == RESULT_OK ) {
            if (requestCode == 1) {
                listView.initialize(null);
            }
        }
        if (resultCode == RESULT_CANCELED ) {
            finish();
        }
    }
    
    /**
     * SDCard unmount에 따른 파일리스트뷰 변환을 위해 리시버를 등록한다.
     */
    private void registRecevier() {
        
        // Mount and unmount broadcasts carry file: data, so the filter needs the "file" scheme for
        // them to match.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addDataScheme("file");
        
        mediaReceiver = new MediaReceiver(listView);
        registerReceiver(mediaReceiver, filter);
    }
    
    /**
     * 등록된 미디어 리시버를 해제한다.
     */
    private void unregistRecevier() {
        // BroadcastReceiver를 unregist한다.
        if (mediaReceiver != null) {
            // Nulling the field makes the later call, from finish and then onDestroy, a no-op
            // instead of a second unregister.
            unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
    }
}
