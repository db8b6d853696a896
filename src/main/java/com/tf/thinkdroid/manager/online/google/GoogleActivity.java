/*
 * Runs the Google Docs screen of the online file manager on top of OnlineActivity. It creates a
 * GoogleFileListView, applies the Google logo and colours, and builds the options menu. Selections
 * from the menu are passed to the shared activity helpers or to the handler registered under the
 * "google" tag. The file listing cache in GoogleFileSystemView is static, so this activity clears
 * it on logout and when it is really finishing. That keeps one account's listing from being shown
 * to the next session.
 */
package com.tf.thinkdroid.manager.online.google;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.samsung.R;

public class GoogleActivity extends OnlineActivity implements DialogInterface.OnDismissListener {
    /**
     * The returned tag selects this back end's ActionHandler and its stored preferences, such as
     * the sort order.
     */
    @Override
    protected String getTAG() {
        return "google";
    }
    
    @Override
    protected FileListView createFileListView() {
        return new GoogleFileListView(this);
    }
    
    @Override
    protected void initLogo(View logoView) {
        logoView.findViewById(R.id.logo_area).setBackgroundResource(R.drawable.logo_google_bg);
        ((ImageView)logoView.findViewById(R.id.logo)).setBackgroundResource(R.drawable.logo_google_small);
        ((ImageView)logoView.findViewById(R.id.logo_divider)).setBackgroundResource(R.drawable.logo_google_divider);
    }

    @Override
    public void initLoginView() {
        super.initLoginView();

        ((CheckBox)loginView.findViewById(R.id.remember)).setHintTextColor(0xFF000000);
    }

    @Override
    public void logoutFinished(LoginEvent event) {
        // The list view may not exist yet if the user logs out before any listing was made. The
        // cache is cleared before the superclass handles the logout so that nothing rebuilt later
        // can see the old files.
        if(listView != null){ 
            GoogleFileSystemView googleFilesystemView = (GoogleFileSystemView)listView.fsv;
            googleFilesystemView.clearCache();
        }
        super.logoutFinished(event);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView.setBackgroundColor(0xFFFFFFFF);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_google, menu);
        return true;
    }
    
    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is only recreated, for example after rotation. In
        // that case the static cache is kept, so the new instance can show the listing again
        // without a network request.
        if (isFinishing()) {
            if(listView != null){ 
                GoogleFileSystemView googleFilesystemView = (GoogleFileSystemView)listView.fsv;
                googleFilesystemView.clearCache();
            }
        }
        
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        
        switch (item.getItemId())
        {
        case R.id.menu_full_screen:
            setFullScreenMode(true, true);
            handled = true;
            break;
        case R.id.menu_normal_screen:
            setFullScreenMode(false, true);
            handled = true;
            break;
        case R.id.menu_sort:
            // Dialog id 1 is the sort dialog; onPrepareDialog configures it every time before it
            // is shown.
            showDialog(1);
            handled = true;
            break;
        case R.id.menu_about:
            showAboutActivity();
            handled = true;
            break;
        case R.id.menu_preference:
            showPropertiesActivity();
            handled = true;
            break;
        case R.id.menu_dir_refresh:
            // Refresh is only possible once a list view exists. Without one the item is left
            // unhandled and the method returns false.
            if (listView == null)
                break;
            ((OnlineFileListView)listView).changeDirectory(listView.currentDir, true);
            handled = true;
            break;
        case R.id.menu_logout:
            // The handler is looked up by tag instead of a field; logoutFinished then clears the
            // cache.
            ActionHandler.getHandler(getTAG()).logout();
            handled = true;
            break;
        case R.id.menu_update:
            update();
            handled = true;
            break;
        }

        return handled;
    }
        
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
        case 1:
            SortByDialog diag = (SortByDialog)dialog;
            diag.enableSortBySize(false); // Google doesn't provide size
            // A negative stored value means no sort order has been saved yet, so it falls back to
            // the first position.
            int sortBy = Preferences.getInstance(GoogleActivity.this).getSortBy(getTAG());
            if (sortBy < 0) {
                sortBy = 0;
            }
            diag.setSeletedPosition(sortBy);
            break;
        }
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) { 
        // Only one of the two screen-mode items is visible at a time: the one that switches away
        // from the current mode.
        boolean hasMenuKey = isFullScreenMode();
        
        menu.findItem(R.id.menu_full_screen).setVisible(!hasMenuKey);
        menu.findItem(R.id.menu_normal_screen).setVisible(hasMenuKey);

        ActionHandler handler = ActionHandler.getHandler("google");
        // Logout is greyed out unless the Google handler reports an active session.
        menu.findItem(R.id.menu_logout).setEnabled(handler.isLoggedIn());
        boolean menuEnable = false;
        
        if (listView != null) {
            menuEnable = true;
        }
        
        if (listView != null) {
            // The empty view together with its progress spinner means a listing is still loading.
            // Refresh and sort stay disabled during that time, so a second request cannot start
            // while the first is running.
            boolean listViewEmpty = (listView.emptyView.getVisibility() == View.VISIBLE);
            View emptyViewProgress = listView.emptyView.findViewById(R.id.empty_progress);
           
            boolean emptyViewNowOnProgress = false;
            if (listViewEmpty && emptyViewProgress.getVisibility() == View.VISIBLE) {
                emptyViewNowOnProgress = true;
            }
            
            menuEnable = menuEnable && !emptyViewNowOnProgress;
        }
        
        menu.findItem(R.id.menu_dir_refresh).setEnabled(menuEnable);
        menu.findItem(R.id.menu_sort).setEnabled(menuEnable);
        return super.onPrepareOptionsMenu(menu);
    }
}
