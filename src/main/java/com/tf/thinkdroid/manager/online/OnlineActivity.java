/*
 * Base screen for an online storage service. It first shows a login form and, once logged in,
 * swaps in a file list inside the same frame. Subclasses supply the tag that keys ActionHandler
 * and Preferences, the logo bar, and the list view. Login and logout events reach it through
 * LoginController.LoginListener, and UI changes are posted via msgHandler while progress dialog 10
 * covers the wait. Dialogs 1, 6, 7 and 8 are filled in onPrepareDialog from the list's current
 * state and acted on in onDismiss. The current directory survives configuration changes through
 * onRetainNonConfigurationInstance and is restored in init.
 */
package com.tf.thinkdroid.manager.online;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.manager.dialog.ConfirmDeleteDialog;
import com.tf.thinkdroid.manager.dialog.NewFileDialog;
import com.tf.thinkdroid.manager.dialog.RenameDialog;
import com.tf.thinkdroid.manager.dialog.SortByDialog;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileActionAdapter;
import com.tf.thinkdroid.samsung.R;

import java.util.Vector;

public abstract class OnlineActivity extends ManagerActivity implements View.OnClickListener, LoginController.LoginListener, DialogInterface.OnDismissListener
{
	/**
	 * Holds both the login view and the list view; showListView and showLoginView decide which one
	 * is visible.
	 */
	protected FrameLayout mainView;
	protected View loginView;
	public TextView idTextView;
	public TextView pwTextView;
	public CheckBox rememberCheck;
	protected FileListView listView;
	
	/**
	 * The directory retained across a configuration change. init reads it when it builds the list
	 * view, and onStop clears it.
	 */
	private Object lastDir;
	protected LinearLayout contentView;
	
	//////////////////////////////////////////////////////////////////////////
	// Android life cycle
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		contentView = new LinearLayout(this);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundResource(R.drawable.tabhost_bg);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		
		View logoBar = inflater.inflate(R.layout.logo_bar, null);
		initLogo(logoBar);
		contentView.addView(logoBar);

		mainView = new FrameLayout(this);
		mainView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		contentView.addView(mainView);

		// login bar
		loginView = inflater.inflate(R.layout.login, null);
		// The login view is added first. A list view created later is stacked on top of it in the
		// same frame.
		mainView.addView(loginView);
		initLoginView();
		
		lastDir = this.getLastNonConfigurationInstance();
		setContentView(contentView);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// After a stop, a list view rebuilt later no longer starts from the retained directory.
		lastDir = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hideSoftKeyboard();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Controllers are stopped only when the activity is really finishing, so a rotation does
		// not interrupt running transfers or listings.
		if (isFinishing()) {
			ActionHandler.getHandler(getTAG()).stopControllers();
			if (listView != null && listView.actor != null) {
				listView.actor.finish();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// init runs on every resume, so the handler's login listener always points at the current
		// activity instance.
		init();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Request 2 expects the extras position, command, selected_dir and tag; execute only
			// acts on the "download" command.
			case 2: {
				int position = data.getIntExtra("position", -1);
				String command = data.getStringExtra("command");
				String selectedDir = data.getStringExtra("selected_dir");

				String tag = data.getStringExtra("tag");
				execute(tag, command, position, selectedDir);
				break;
			}
			
			// Share
            case 5: {
                ((TFOnlineFileActionAdapter) listView.actor).share(data);
                break;
            }
            
			default:
				break;
			}
		}
	}
		
	public Object onRetainNonConfigurationInstance() {
		if (listView != null) {
			// Hands the current directory to the next instance, which reads it back as lastDir.
			// While the login screen is showing, it falls back to the superclass.
			return listView.currentDir;
		}
		return super.onRetainNonConfigurationInstance();
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Own life cycle 

	private void init() {
		ActionHandler ah = ActionHandler.getHandler(getTAG());
		ah.setLoginListener(this);
		// When logged in without a list, a list is built at the retained directory, or at null if
		// none was retained. When logged out, the id field takes focus and the keyboard opens.
		if (ah.isLoggedIn()) {
			if (listView == null) {
				showListView(lastDir != null ? (IFile)lastDir : null);
			}
		}
		if (ah.isLoggedIn() == false) {
			showSoftInput(idTextView);
		}
	}
	
	protected abstract FileListView createFileListView();
		
	protected abstract void initLogo(View logoBar);
	
	protected abstract String getTAG();
	
	//////////////////////////////////////////////////////////////////////////
	// UI
	
	private void showSoftInput(final View view) {
		// Deferred through view.post so the focus and keyboard request run on the UI thread after
		// pending work, once the view can take focus.
		view.post(new Runnable() {
			public void run() {
				view.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(view, 0);
			}
		});
	}
	
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(idTextView.getWindowToken(), InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(pwTextView.getWindowToken(), InputMethodManager.SHOW_FORCED);
	}
	
	public void initLoginView() {
		Button loginButton = (Button)loginView.findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		
		initLoginData();
	}

	private void initLoginData() {
		Preferences pref = Preferences.getInstance(this);
		String lastId = pref.getId(getTAG());
		String lastPW = pref.getPasswd(getTAG());
		boolean isSaved = pref.isRemember(getTAG());
		idTextView = (TextView)loginView.findViewById(R.id.id);
		idTextView.setText(lastId);
		pwTextView = (TextView)loginView.findViewById(R.id.password);
		pwTextView.setText(lastPW);
		rememberCheck = (CheckBox)loginView.findViewById(R.id.remember);
		rememberCheck.setChecked(isSaved);
	}

	public void showListView(IFile rootDir) {
		// Builds a new list view on each call, stacks it above the login form, initializes it at
		// rootDir, and hides the form with GONE.
		listView = createFileListView();
		mainView.addView(listView);
		listView.initialize(rootDir);
		listView.setVisibility(View.VISIBLE);
		loginView.setVisibility(View.GONE);
	}
	
	public void showLoginView() {
		// Drops the list entirely, so the next showListView builds a fresh one.
		mainView.removeView(listView);
		listView = null;
		loginView.setVisibility(View.VISIBLE);
		showSoftInput(idTextView);
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
		// Ids: 1 sort order, 6 new folder, 7 rename, 8 delete confirmation, 10 progress during
		// login or logout. Cancelling dialog 10 calls cancelLogInOut.
		switch (id) {
			case 1:
				dialog = new SortByDialog(this);
				break;
			case 6:
				dialog = new NewFileDialog(this, 3);
				break;
			case 7:
				dialog = new RenameDialog(this);
				break;
			case 8:
				dialog = new ConfirmDeleteDialog(this);
				break;
			case 10:
                ProgressDialog progressDlg = new ProgressDialog(this);
                progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ActionHandler.getHandler(getTAG()).cancelLogInOut();
                    }
                });
				progressDlg.setMessage(getResources().getString(R.string.msg_processing));
				dialog = progressDlg;
				break;
			default:
				break;
		}
		
		// Every dialog reports its dismissal to onDismiss, which dispatches by dialog type. The
		// progress dialog matches none of those types and is ignored there.
		if (dialog != null) {
		    dialog.setOnDismissListener(this);
		}
		
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
			case 1:
				SortByDialog sbdlg = (SortByDialog)dialog;
				Preferences pref = Preferences.getInstance(this);
				int sortBy = pref.getSortBy(getTAG());
				// A negative stored value selects the first option.
				sbdlg.setSeletedPosition(sortBy < 0 ? 0 : sortBy);
				break;
			case 6:
				NewFileDialog cfdlg = (NewFileDialog)dialog;
				cfdlg.setExistFileLowerNames(getExistFileLowerNames());
				break;
			case 7:
				RenameDialog rdlg = (RenameDialog)dialog;
				// Dialogs 7 and 8 act on the item at the actor's current position, so that
				// position must be set before showDialog. The dialog keeps the position and hands
				// it back when dismissed.
				int position = listView.actor.getPosition();
				FileListItem item = listView.getItem(position);
				
				rdlg.setHeaderIcon(item.icon);
				rdlg.setFileName(item.name);
				rdlg.setPosition(position);
				rdlg.setExistFileLowerNames(getExistFileLowerNames());
				// 0 = folder, 1 = file
				rdlg.setFileType(item.file.isDirectory() ? 0 : 1);
				break;
			case 8:
				ConfirmDeleteDialog cddlg = (ConfirmDeleteDialog)dialog;
				int pos = listView.actor.getPosition();
				String fileName = listView.getItem(pos).name;
				cddlg.setMessage(String.format(getString(R.string.confirm_deletion_des), fileName));
				cddlg.setPosition(pos);
				break;
		}
	}

	/**
	 * Collects the lowercased names of all listed items so dialogs can reject names that clash
	 * case-insensitively. For example, "Report" clashes with an existing "report".
	 */
	private final Vector<String> getExistFileLowerNames() {
		Vector<String> existFileNames = new Vector<String>();
		int count = listView.getCount();
		for (int i = 0; i < count; i++) {
			FileListItem item = listView.getItem(i);
			existFileNames.add(item.name.toLowerCase());
		}
		return existFileNames;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    menu.findItem(R.id.menu_full_screen).setVisible(false);
	    menu.findItem(R.id.menu_normal_screen).setVisible(false);
	    return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void finish() {
        Preferences pref = Preferences.getInstance(this);
        String backKeyOption = pref.getBackKeyOption(); 
        // With the back-to-parent option set and the list away from its root, finish moves up one
        // level instead of closing; for example, /a/b goes to /a. At the root, or while the login
        // screen is showing, the activity closes.
        if (listView != null &&
            backKeyOption.equals(Preferences.VALUE_BACKKEY_TOPARENT) &&
            !listView.ROOT_DIR.getPath().equals(listView.currentDir.getPath())) {
            listView.changeDirectory(listView.currentDir.getParentIFile());
        } else {
            super.finish();
        }
	}
	
	private void saveSettings() {
		Preferences pref = Preferences.getInstance(this);
		boolean isSave = rememberCheck.isChecked();
		pref.setRemember(getTAG(), isSave);
		// Id and password are saved only when the remember box is checked. Otherwise both are
		// overwritten with empty strings.
		if (isSave) {
			String id = idTextView.getText().toString();
			String passwd = pwTextView.getText().toString();
			pref.setId(getTAG(), id);
			pref.setPasswd(getTAG(), passwd);
		} else {
			pref.setId(getTAG(), "");
			pref.setPasswd(getTAG(), "");
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	// ClickListener
	public void onClick(View v) {
		// An empty id or password shows a toast and returns before any login starts.
		String id = idTextView.getText().toString();
		if (id == null || id.equals("")) {
			msgHandler.showToast(R.string.msg_enter_username);
			return;
		}
		String password = pwTextView.getText().toString();
		if (password == null || password.equals("")) {
			msgHandler.showToast(R.string.msg_enter_passwd);
			return;
		}
		
		// Remove the soft keyboard
		hideSoftKeyboard();
		
		// login
		ActionHandler.getHandler(getTAG()).login(id, password);
	}
	
    protected void execute(String tag, String command, int position, String destPath) {
        // The list's actor must be an OnlineFileActionAdapter, or the cast throws. Any command
        // other than "download" does nothing.
        OnlineFileActionAdapter adapter = (OnlineFileActionAdapter) listView.actor;
        if (command.equals("download")) {
            adapter.download(position, destPath);
        } 
    }
    
    public void onDismiss(DialogInterface dialog) {
        if (dialog instanceof SortByDialog) {
            onDismissSortByDialog((SortByDialog) dialog);
        } else if (dialog instanceof NewFileDialog) {
            onDismissCreateFolderDialog((NewFileDialog) dialog);
        } else if (dialog instanceof ConfirmDeleteDialog) {
            onDismissConfirmDeleteDialog((ConfirmDeleteDialog) dialog);
        } else if (dialog instanceof RenameDialog) {
            onDismissRenameDialog((RenameDialog) dialog);
        }
    }
    
    // A result of 1 means the dialog was cancelled
    private void onDismissSortByDialog(SortByDialog dialog) {
		if (dialog.getResult() != 1) {
			int sortBy = dialog.getSortBy();
			// Re-sorts and saves the choice for this tag only when the picked order differs from
			// the current one.
			if (sortBy != listView.getCurrentSortBy()) {
				listView.sort(sortBy);
				listView.notifyDataSetChanged();
				Preferences pref = Preferences.getInstance(this);
				pref.setSortBy(getTAG(), sortBy);
			}
		}
	}

    private void onDismissCreateFolderDialog(NewFileDialog dialog) {
        if (dialog.getResult() != 1) {
            String name = dialog.getFileName();
            listView.actor.createNewFolder(name);
        }
    }
    
    private void onDismissRenameDialog(RenameDialog dialog) {
        if (dialog.getResult() != 1) {
            String name = dialog.getRenameTo();
            // An empty name and a name that FileUtil.isValidFileName rejects each show a toast;
            // only a valid name reaches rename.
            if (name == null || name.equalsIgnoreCase("")) {
                msgHandler.showToast(R.string.rename_label);
            } else if (FileUtil.isValidFileName(name)) {
                listView.actor.rename(dialog.getPosition(), name);
            } else {
                msgHandler.showToast(R.string.msg_invalid_filename);
            }
        }
    }
    
    private void onDismissConfirmDeleteDialog(ConfirmDeleteDialog dialog) {
        // Deletes only when the user confirmed.
        if (dialog.isDeletion()) {
            listView.actor.delete(dialog.getPosition());
        }
    }
	
    protected int getLoginErrorMessage(LoginEvent evt) { 
        int msgId = -1;
        // Maps the errorCode attribute to a message. A missing code, 0, or any unlisted value
        // gives the generic failure; 1 means connection refused; 3 means invalid login info.
        Integer errCode = (Integer)evt.getAttribute("errorCode");
        if (errCode == null) {
            msgId = R.string.msg_login_failed;
            return msgId;
        } 
        int code = errCode.intValue();
        switch(code) {
            case 0:
                msgId = R.string.msg_login_failed;
                break;
            case 1:
                msgId = R.string.msg_connection_refused;
                break;
            case 3:
                msgId = R.string.msg_invalid_logininfo;
                break;
            default :
                msgId = R.string.msg_login_failed;
        }
        
        return msgId;
    }

	public void loginFinished(LoginEvent evt) {
		// The UI swap is posted to the message handler, while saveSettings runs right away on the
		// calling thread.
		msgHandler.post(new Runnable() {
			public void run() {
			    dismissDialog(10);
			    showListView(null);
			}
		});
		saveSettings();
	}
	
    public void loginStarted(AbstractLogin login) {
		msgHandler.post(new Runnable() {
		    public void run() {
		        // Skips showing the dialog when the activity is already finishing.
		        if (!isFinishing()) {
		            showDialog(10);
		        }
		    }
		});
	}
	
	public void loginFailed(LoginEvent evt) {
	    final int msgId = getLoginErrorMessage(evt);
	    if (msgId != -1) {
	        msgHandler.showToast(msgId);
	    }
		msgHandler.post(new Runnable() {
			public void run() {
			    dismissDialog(10);
			}
		});
	}
	
    public void logoutStarted(AbstractLogin login) {
        msgHandler.post(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    showDialog(10);
                }
            }
        });
    }
	
	public void logoutFinished(LoginEvent evt) {
	    // Controllers are stopped before the UI returns to the login form. initLoginData then
	    // refills the fields from preferences, so credentials that were not remembered show as
	    // empty.
	    ActionHandler.getHandler(getTAG()).stopControllers();
		msgHandler.post(new Runnable() {
			public void run() {
			    dismissDialog(10);
				showLoginView();
				initLoginData();
			}
		});
	}
    
	public void logoutFailed(LoginEvent evt) {
		msgHandler.post(new Runnable() {
			public void run() {
			    dismissDialog(10);
			}
		});
		msgHandler.showToast(R.string.msg_logout_failed);
	}
}
