/*
 * Online file browser screen for the "webtop" tag, built on OnlineActivity. It supplies the list
 * view, logo and login form, routes move and copy to the list's action adapter, and maps menu
 * items to actions. On logout, and on a destroy that finishes the activity, it unregisters the
 * list's adapter from upload updates and clears the WebtopFileSystemView caches shared by all
 * views, so the next session fetches fresh listings.
 */
package com.tf.thinkdroid.manager.online.tf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.activity.AboutActivity;
import com.tf.thinkdroid.manager.activity.ManagerPreferenceActivity;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileListView;
import com.tf.thinkdroid.manager.online.smb.WebtopFileSystemView;
import com.tf.thinkdroid.samsung.R;

public class TFOnlineActivity extends OnlineActivity implements DialogInterface.OnDismissListener {

    @Override
    protected FileListView createFileListView() {
        return new TFOnlineFileListView(this);
    }

    /**
     * The base class handles every action first. Move and copy then also go to the list's action
     * adapter, which must be a TFOnlineFileActionAdapter or the cast throws.
     */
    @Override
    protected void execute(String tag, String action, int position, String obj) {
        super.execute(tag, action, position, obj);
        TFOnlineFileActionAdapter actor = (TFOnlineFileActionAdapter) listView.actor;
        if (action.equals("move")) {
            actor.move(position, obj);
        } else if (action.equals("copy")) {
            actor.copy(position, obj);
        }
    }

    @Override
    protected String getTAG() {
        // This tag selects the ActionHandler used for logout and for the menu's login check, and
        // it matches the handler that WebtopFileSystemView asks for listings.
        return "webtop";
    }

    @Override
    public void initLoginView() {
        super.initLoginView();
        EditText id = (EditText) loginView.findViewById(R.id.id);

        // One shared filter caps both the id and the password at 100 characters.
        InputFilter[] lengthFilter100 = {new InputFilter.LengthFilter(100)};
        id.setFilters(lengthFilter100);
        EditText password = (EditText) loginView.findViewById(R.id.password);
        password.setFilters(lengthFilter100);

        loginView.findViewById(R.id.info_tf).setVisibility(View.VISIBLE);
        TextView links = (TextView) loginView.findViewById(R.id.links);

        // Joins the four link texts with "|" separators into one span. LinkMovementMethod makes
        // any link spans carried by those string resources clickable.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(getResources().getText(R.string.link_about));
        spanBuilder.append("|");
        spanBuilder.append(getResources().getText(R.string.link_terms));
        spanBuilder.append("|");
        spanBuilder.append(getResources().getText(R.string.link_privacy));
        spanBuilder.append("|");
        spanBuilder.append(getResources().getText(R.string.link_signup));
        links.setText(spanBuilder);
        links.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initLogo(View rootView) {
        rootView.findViewById(R.id.logo_area).setBackgroundResource(R.drawable.logo_tf_bg);
        ((ImageView) rootView.findViewById(R.id.logo)).setBackgroundResource(
                R.drawable.logo_tf_small);
        ((ImageView) rootView.findViewById(R.id.logo_divider)).setBackgroundResource(
                R.drawable.logo_tf_divider);
    }

    @Override
    public void logoutFinished(LoginEvent event) {
        super.logoutFinished(event);
        // Guards clearLoginData, which reads listView.actor.
        if (listView != null) {
            clearLoginData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tfonline, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list's adapter leaves the upload updates at every destroy, as a recreated activity makes a new one.
        if (listView != null) {
            StaticUploadUpdater.getInstance().unregister((UploadController.UploadListener) listView.actor);
        }
        // Only a finishing activity clears the caches; a destroy for recreation keeps the cached
        // listings for the next instance.
        if (isFinishing()) {
            if (listView != null) {
                clearLoginData();
            }
        }
    }

    /**
     * Unregisters the adapter and drops every cached listing for all views. Callers must first
     * check that listView is not null.
     */
    private void clearLoginData() {

        StaticUploadUpdater.getInstance().unregister((UploadController.UploadListener) listView.actor);
        WebtopFileSystemView.clearCache();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_dir_refresh:
                // With no list yet, the item is reported as not handled.
                if (listView == null) {
                    return false;
                }
                ((OnlineFileListView) listView).changeDirectory(listView.currentDir, true);
                return true;
            case R.id.menu_sort:
                showDialog(1);
                return true;
            case R.id.menu_logout:
                ActionHandler.getHandler(getTAG()).logout();
                return true;
            case R.id.menu_full_screen:
                setFullScreenMode(true, true);
                return true;
            case R.id.menu_normal_screen:
                setFullScreenMode(false, true);
                return true;
            case R.id.menu_preference:
                startActivityForResult(new Intent(this, ManagerPreferenceActivity.class), 3);
                return true;
            case R.id.menu_update:
                update();
                return true;
            case R.id.menu_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.menu_new_folder:
                showDialog(6);
                return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ActionHandler handler = ActionHandler.getHandler(getTAG());
        menu.findItem(R.id.menu_logout).setEnabled(handler.isLoggedIn());
        boolean enable = listView != null;
        if (listView != null) {
            boolean visible = listView.emptyView.getVisibility() == View.VISIBLE;
            View progressView = listView.emptyView.findViewById(R.id.empty_progress);
            boolean isWating = visible && (progressView.getVisibility() == View.VISIBLE);
            enable = enable ? !isWating : enable;
        }
        menu.findItem(R.id.menu_new_folder).setEnabled(enable);
        menu.findItem(R.id.menu_dir_refresh).setEnabled(enable);
        menu.findItem(R.id.menu_sort).setEnabled(enable);
        return super.onPrepareOptionsMenu(menu);
    }
}
