/*
 * Shows a sign-in form whose id, password and remember flag are loaded from, and saved to,
 * Preferences under the tag extra of the launching intent. A click checks both fields and starts a
 * login through an ActionHandler, registering this activity as its LoginListener. The listener
 * callbacks show or dismiss a progress dialog by posting to the activity's MessageHandler. Success
 * or failure saves the settings and finishes with RESULT_OK or RESULT_CANCELED, returning the
 * launching intent's extras. Cancelling the progress dialog cancels the login through the same
 * handler key.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.common.net.login.AbstractLogin;
import com.tf.common.net.login.LoginEvent;
import com.tf.thinkdroid.manager.ActionHandler;
import com.tf.thinkdroid.manager.Preferences;
import com.tf.thinkdroid.manager.action.LoginController;
import com.tf.thinkdroid.samsung.R;

public class LoginActivity extends Activity implements View.OnClickListener, LoginController.LoginListener{
    /**
     * Id passed to showDialog and dismissDialog; onCreateDialog builds the ProgressDialog for it.
     */
    private static final int DIALOG_PROGRESS = 1;
    
    /**
     * Preferences scope read from the launching intent's "tag" extra; every Preferences read and
     * write here passes it.
     */
    private String tag;

    private Intent intent;
    private TextView idTextView;
    private TextView pwTextView;
    private CheckBox rememberCheck;
    
    /**
     * Created with the activity, so it is bound to the main thread's looper; the callbacks post
     * dialog work and toasts through it.
     */
    private MessageHandler handler = new MessageHandler();
    
    private void initLoginView() {
        Preferences pref = Preferences.getInstance(this);
        
        idTextView = (TextView)findViewById(R.id.id);
        idTextView.setText(pref.getId(tag));
    
        pwTextView = (TextView)findViewById(R.id.password);
        pwTextView.setText(pref.getPasswd(tag));
        
        rememberCheck = (CheckBox)findViewById(R.id.remember);
        rememberCheck.setHintTextColor(Color.GRAY);
        rememberCheck.setChecked(pref.isRemember(tag));
        
        Button login = (Button) findViewById(R.id.login);
        login.setOnClickListener(this);
    }
    
    /**
     * Called from prepareFinish on both outcomes. When the box is unchecked it stores an empty id
     * and password, so previously remembered credentials are cleared rather than left behind.
     */
    private void saveSettings() {
        Preferences pref = Preferences.getInstance(this);
        
        boolean remember = rememberCheck.isChecked();
        pref.setRemember(tag, remember);
        
        if (remember) {
            String id = idTextView.getText().toString();
            String pw = pwTextView.getText().toString();
            
            pref.setId(tag, id);
            pref.setPasswd(tag, pw);
        } else {
            pref.setId(tag, "");
            pref.setPasswd(tag, "");
        }
    }
    
    /**
     * Maps the integer "errorCode" attribute of the event to a message resource: 1 gives
     * connection refused and 3 gives invalid login info. A missing code, 0 or any other value (for
     * example 2) gives the generic failure message. It is protected, so a subclass may remap
     * codes.
     */
    protected int getLoginErrorMessage(LoginEvent e) {
        int result;
        Integer errorCode = (Integer)e.getAttribute("errorCode");
        if (errorCode == null) {
            result = R.string.msg_login_failed;
        } else {
            switch (errorCode) {
                case 1:
                    result = R.string.msg_connection_refused;
                    break;
                case 3:
                    result = R.string.msg_invalid_logininfo;
                    break;
                case 0:
                default:
                    result = R.string.msg_login_failed;
                    break;
            }
        }
        return result;
    }
    
    // Implements LoginListener -----------------------
    public void loginFailed(LoginEvent e) {
        int msgid = getLoginErrorMessage(e);
        // A value of -1 skips the toast; the mapping above never yields it.
        if (msgid != -1) {
            handler.showToast(msgid);
        }
        
        // The dismiss is posted, so it runs on the handler's thread after any showDialog already
        // queued by loginStarted.
        handler.post(new Runnable() {
            public void run() {
                dismissDialog(DIALOG_PROGRESS);            
            }
        });
        
        prepareFinish(Activity.RESULT_CANCELED);
    }
    
    public void loginFinished(LoginEvent e) {
        handler.post(new Runnable() {
            public void run() {
                dismissDialog(DIALOG_PROGRESS);
            }
        });
        prepareFinish(Activity.RESULT_OK);
    }
    
    public void loginStarted(AbstractLogin login) {
        handler.post(new Runnable() {
            public void run() {
                showDialog(DIALOG_PROGRESS);
            }
        });
    }
    
    public void logoutFailed(LoginEvent e) {
        
    }
    
    public void logoutFinished(LoginEvent e) {
        
    }
    
    public void logoutStarted(AbstractLogin login) {
        
    }
    // Implements LoginListener -----------------------
    
    public void onClick(View v) {
        // The username is checked first and only one toast is shown per click, so an empty id
        // hides a missing password.
        String id = idTextView.getText().toString();
        if (id == null || id.equals("")) {
            handler.showToast(R.string.msg_enter_username);
        } else {
            String pw = pwTextView.getText().toString();
            if (pw == null || pw.equals("")) {
                handler.showToast(R.string.msg_enter_passwd);
            } else {
                // The handler is looked up by a fixed key on each click, and this activity becomes
                // its listener before login starts, so the started, finished and failed callbacks
                // come back here.
                ActionHandler login = ActionHandler.getHandler("webtop");
                login.setLoginListener(this);
                login.login(id, pw);
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.login);
        findViewById(R.id.bottomlayout).setPadding(0,0,0,20);
        
        intent = getIntent();
        // The tag must be read before initLoginView, which uses it for every Preferences lookup.
        tag = intent.getStringExtra("tag");
        initLoginView();
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog result = null;
        switch (id) {
            case DIALOG_PROGRESS:
                ProgressDialog progressDlg = new ProgressDialog(this);
                progressDlg.setMessage(getString(R.string.msg_processing));
                // Cancelling the progress dialog asks the same login handler to abort the request
                // in progress.
                progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        ActionHandler login = ActionHandler.getHandler("webtop");
                        login.cancelLogInOut();
                    }
                });
                result = progressDlg;
                break;
            default:
                result = super.onCreateDialog(id);
                break;
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
        if (hasFocus) {
            // Each time the window gains focus, waits 100 ms, then moves focus to the id field and
            // asks the input method to show the keyboard for it.
            idTextView.postDelayed(
              new Runnable() {
                public void run() {
                    idTextView.requestFocus();
                    InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(idTextView, 0);
                }
            }, 100);
            
        }
    }
    
    /**
     * Common exit for both login outcomes: persists the form settings, then returns a new intent
     * carrying all extras of the launching intent (tag included) with the given result code, and
     * finishes.
     */
    void prepareFinish(int resultCode) {
        saveSettings();
        Intent newIntent = new Intent();
        newIntent.putExtras(intent);
        setResult(resultCode, newIntent);
        
        finish();
    }
    
    /**
     * Handles toasts only; a MSG_TOAST message carries the string resource id in arg1, and any
     * other message is ignored.
     */
    class MessageHandler extends Handler {
        private static final int MSG_TOAST = 2;
        
        private Toast toast;
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    // One Toast is created lazily and reused, so a new message replaces the
                    // current toast's text instead of queuing another toast.
                    if (toast == null) {
                        toast = Toast.makeText(LoginActivity.this,
                                               getString(msg.arg1), Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(getString(msg.arg1));
                    }
                    toast.show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
        
        public void showToast(int id) {
            // sendMessage queues the toast on the handler's thread, so showToast can be called
            // from any callback.
            Message msg = new Message();
            msg.what = MSG_TOAST;
            msg.arg1 = id;
            sendMessage(msg);
        }
    }
    
}
