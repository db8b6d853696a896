/*
 * Drives the login screen and file browser for the "tfserver" online service, adding server
 * address and adapter fields to the inherited login flow. onCreate swaps in the tfs_tabview layout
 * before initLoginView runs, and initLoginData fills the two extra fields from preferences that
 * saveSettings later writes back. onClick checks every field before passing the credentials to
 * TFServerService.login. clearLoginData detaches the action adapter from upload updates and drops
 * the cached server file system; logout and a finishing destroy share it.
 */
package com.tf.thinkdroid.manager.online.tfs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.common.app.ManagerPreferences;
import com.tf.thinkdroid.common.util.StyleUtils;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.OnlineService;
import com.tf.thinkdroid.manager.StaticUploadUpdater;
import com.tf.thinkdroid.manager.action.UploadController;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineFileActionAdapter;
import com.tf.thinkdroid.manager.online.OnlineFileListView;

public class TFSActivity extends OnlineActivity
		implements DialogInterface.OnDismissListener {
	public TextView tfAddressTextView;
	public TextView tfAdapterTextView;

	/**
	 * The cast assumes actionAdapter is the TFSFileActionAdapter built in
	 * createOnlineFileActionAdapter, which is also registered as an upload listener.
	 */
	private void clearLoginData() {
		StaticUploadUpdater.getInstance().listeners.remove((UploadController.UploadListener) actionAdapter);
		TFServerFileSystemView.clearCache();
	}

	@Override
	protected FileListView createFileListView() {
		return new TFSFileListView(this, msgHandler);
	}

	@Override
	protected OnlineFileActionAdapter createOnlineFileActionAdapter() {
		// The adapter is bound to the service looked up by this activity's tag and attached to the
		// list view; the cast relies on listView being the TFSFileListView from
		// createFileListView.
		TFSFileActionAdapter fileActionAdapter = new TFSFileActionAdapter(this, msgHandler, OnlineService.getService(getOnlineTag()));
		((TFSFileListView)listView).setAdapter(fileActionAdapter);
		return fileActionAdapter;
	}

	@Override
	protected String getOnlineTag() {
		// This tag keys both the OnlineService lookup and every stored preference for this screen.
		return "tfserver";
	}

	@Override
	protected void hideSoftKeyboard() {
		super.hideSoftKeyboard();
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both fields are assigned in initLoginData, so that must have run before the keyboard is
		// hidden.
		inputMethodManager.hideSoftInputFromWindow(tfAddressTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		inputMethodManager.hideSoftInputFromWindow(tfAdapterTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void initLoginData() {
		super.initLoginData();
		ManagerPreferences preferences = ManagerPreferences.getInstance(this);
		String tfAddress = preferences.getTFServerAddress(getOnlineTag());
		String tfAdapter = preferences.getTFServerAdapter(getOnlineTag());

		// Each lookup is null-checked, so a layout without one of these fields leaves that field
		// unset.
		tfAddressTextView = (TextView)loginView.findViewById(R.id.tfs_address_edittext);
		if (tfAddressTextView != null) {
			tfAddressTextView.setText(tfAddress);
		}
		tfAdapterTextView = (TextView)loginView.findViewById(R.id.tfs_adapter_edittext);
		if (tfAdapterTextView != null) {
			tfAdapterTextView.setText(tfAdapter);
		}
	}

	@Override
	public void initLoginView() {
		super.initLoginView();
		
		EditText idEditText = (EditText)loginView.findViewById(R.id.id_edittext);
		// One filter array caps the ID and password fields at 100 characters each.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(100);
		idEditText.setFilters(filters);

		EditText pwEditText = (EditText)loginView.findViewById(R.id.pw_edittext);
		pwEditText.setFilters(filters);

		loginView.findViewById(R.id.tfs_inputfieldlayout).setVisibility(View.VISIBLE);

		TextView text = (TextView)loginView.findViewById(R.id.login_copyright_textview);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(getResources().getText(R.string.login_oauth_copyright));
		builder.append("|");
		builder.append(getResources().getText(R.string.label_version));
		builder.append("|");
		builder.append(getResources().getText(R.string.settings_license_title));
		builder.append("|");
		builder.append(getResources().getText(R.string.actionmenu_about));
		text.setText(builder);
		
		text.setMovementMethod(LinkMovementMethod.getInstance());
		// Links show gray while active and the theme highlight color while focused or pressed; on
		// API levels below 8 the default text color stays.
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			int color = StyleUtils.getDefaultTextHighlightColor(this);
			int[][] states = new int[][] {
			    new int[] { android.R.attr.state_active },
			    new int[] { android.R.attr.state_focused },
			    new int[] { android.R.attr.state_pressed }
		    };
	
			int[] colors = new int[] {
					Color.parseColor("#bdbebd"),
					color,
					color
			};
			ColorStateList myList = new ColorStateList(states, colors);
			text.setTextColor(myList);
		}
	}
	
	@Override
	protected void initLogo(View logoView) {
		logoView.findViewById(R.id.online_doseta_logo).setBackgroundResource(R.drawable.logo_doseta);
		((ImageView)logoView.findViewById(R.id.online_thinkspace_logo)).setBackgroundResource(R.drawable.logo_thinkspace);
		((ImageView)logoView.findViewById(R.id.online_tfsautonomy_logo)).setBackgroundResource(R.drawable.logo_tfsautonomy);
	}

	@Override
	public void logoutFinished(LoginEvent event) {
		// With no list view there is no browsing state to clear, so only the base logout runs.
		if (listView != null) {
			clearLoginData();
		}
		super.logoutFinished(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored, so share runs only with returned data, for the item
		// selected in the list.
		if (resultCode == RESULT_CANCELED)
			return;
		
		switch (requestCode) {
			// file share
			case 8:
				((TFSFileActionAdapter)actionAdapter).share(listView.getCurrentItem(), data);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The fields are checked in order ID, password, address, adapter; the first empty one
		// shows its toast and stops, e.g. an empty address with ID and password filled gives only
		// the address toast and no login.
		String id = idTextView.getText().toString();
		if (id == null || id.equals("")) {
			msgHandler.showToast(R.string.toast_input_id);
			return;
		}
		String pw = pwTextView.getText().toString();
		if (pw == null || pw.equals("")) {
			msgHandler.showToast(R.string.toast_input_pw);
			return;
		}
		String tfsAddress = tfAddressTextView.getText().toString();
		if (tfsAddress == null || tfsAddress.equals("")) {
			msgHandler.showToast(R.string.toast_input_address);
			return;
		}
		String tfsAdapter = tfAdapterTextView.getText().toString();
		if (tfsAdapter == null || tfsAdapter.equals("")) {
			msgHandler.showToast(R.string.toast_input_adapter);
			return;
		}

		hideSoftKeyboard();
		((TFServerService)OnlineService.getService(getOnlineTag())).login(id, pw, tfsAddress, tfsAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inherited login view is replaced before initLoginView looks up its widgets, so those
		// lookups find the TFS layout's fields.
		mainView.removeView(loginView);
		loginView = LayoutInflater.from(this).inflate(R.layout.tfs_tabview, null);
		mainView.addView(loginView);

		initLoginView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_online, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter leaves the upload updates at every destroy, as a recreated activity makes a new one.
		StaticUploadUpdater.getInstance().unregister((UploadController.UploadListener) actionAdapter);
		// Cached login data is cleared only when the activity is really finishing, so recreating
		// it keeps the cache.
		if (this.isFinishing() && listView != null)
			clearLoginData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
			// refresh
			case 2131362201:
				// Refreshing reloads the current directory through changeDirectory; it reports
				// false while no list view exists.
				if (listView == null)
					ret = false;
				else
					((OnlineFileListView)listView).changeDirectory(listView.currentDir, true);
				break;
			// logout
			case 2131362203:
				// The action adapter is finished before the service logs out.
				actionAdapter.finish();
				OnlineService.getService(getOnlineTag()).logout();
				break;
			// about
			case 2131362208:
				showAboutActivity();
				break;
			case 2131362202:
				showDialog(1);
				break;
			// settings
			case 2131362206:
				showPreferenceActivity();
				break;
			// full screen
			case 2131362204:
				setFullScreenMode(true, true);
				break;
			// normal screen
			case 2131362205:
				setFullScreenMode(false, true);
				break;
			case 2131362207:
				update();
				break;
			case 2131362210:
				showDialog(6);
				break;
			default:
				ret = false;
		}
		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listView == null) {
			TextView copyrightView = (TextView)loginView.findViewById(R.id.login_copyright_textview);
			if (copyrightView.getText() instanceof Spannable) {
				copyrightView.getMovementMethod().initialize(copyrightView, (Spannable)copyrightView.getText());
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		OnlineService service = OnlineService.getService(getOnlineTag());
		// Logout is enabled only while the service reports a login.
		menu.findItem(2131362203).setEnabled(service.isLoggedIn());
		boolean refreshable;
		if (listView != null)
			refreshable = true;
		else
			refreshable = false;
		// Refreshable becomes true only with a list view and no failed login, where a failed login
		// is the empty view showing its recovery text; for example a visible empty view with
		// hidden recovery text still allows refresh.
		if (listView != null) {
			boolean emptyListViewVisible = listView.emptyView.getVisibility() == View.VISIBLE;
			View emptyTextView = listView.emptyView.findViewById(R.id.login_recovery_textview);
			boolean loginfailed = emptyListViewVisible && emptyTextView.getVisibility() == View.VISIBLE;
			if (refreshable && !loginfailed)
				refreshable = true;
			else
				refreshable = false;
		}
		menu.findItem(2131362210).setEnabled(refreshable);
		menu.findItem(2131362210).setVisible(false);
		menu.findItem(2131362201).setEnabled(refreshable);
		menu.findItem(2131362202).setEnabled(refreshable);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void saveSettings() {
		super.saveSettings();
		ManagerPreferences preferences = ManagerPreferences.getInstance(this);
		// Unchecked, both stored values are overwritten with empty strings, which initLoginData
		// then puts into the fields.
		if (rememberCheck.isChecked()) {
			String tfsAddress = tfAddressTextView.getText().toString();
			String tfsAdapter = tfAdapterTextView.getText().toString();
			preferences.setTFServerAddress(getOnlineTag(), tfsAddress);
			preferences.setTFServerAdapter(getOnlineTag(), tfsAdapter);
		}
		else {
			preferences.setTFServerAddress(getOnlineTag(), "");
			preferences.setTFServerAdapter(getOnlineTag(), "");
		}
	}
}
