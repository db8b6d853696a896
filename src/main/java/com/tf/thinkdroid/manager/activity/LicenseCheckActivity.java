package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.Policy;

public class LicenseCheckActivity extends Activity {
    /**
     * Dialog ids passed to showDialog and dismissDialog and dispatched in onCreateDialog and
     * onPrepareDialog; each must stay distinct or one id would reuse another's cached dialog.
     */
    private static final int ID_DIALOG_APPERROR = 1;
    private static final int ID_DIALOG_DISALLOW = 2;
    private static final int ID_DIALOG_NOCONNECTION = 3;
    private static final int ID_LICENSE_PROGRESS = 4;

    public static final String tag = "LicenseCheckActivity";

    /**
     * Set by reportAppError before the error dialog is shown and reapplied in onPrepareDialog,
     * because a managed dialog is built only on its first showing.
     */
    public String errorMessage = "";

    private Handler mHandler;
    private LicenseChecker mChecker;

    /** Callback for when a check is complete. */
    private LicenseCheckerCallback mLicenseCheckerCallback;
    /** Listener for the Back key when a dialog is showing. */
    private DialogInterface.OnKeyListener mBackKeyListener;

    /** Finishes the activity after the back key is pressed. */
    private void cancelAndFinish() {
        // RESULT_CANCELED tells the caller the user abandoned the check, unlike the RESULT_OK set
        // by licensed and licenseUnknown.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void closeProgress() {
        // dismissDialog expects the progress dialog to have been shown through showDialog first,
        // which doCheck does.
        dismissDialog(ID_LICENSE_PROGRESS);
    }

    private void doCheck() {
        // The progress dialog goes up before checkAccess, so it is already on screen when any
        // callback tries to close it; the Retry button reuses this same path.
        showDialog(ID_LICENSE_PROGRESS);
        mChecker.checkAccess(mLicenseCheckerCallback);
    }

    /** Returns the shared instance of the back key listener. */
    private DialogInterface.OnKeyListener getBackKeyListener() {
        // Built lazily once and reused by every dialog, so all of them handle Back the same way.
        if (mBackKeyListener == null) {
            mBackKeyListener = new DialogInterface.OnKeyListener() {
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Only Back is consumed; returning false for other keys lets the dialog treat
                    // them normally. The dialog is dismissed before the activity finishes so it is
                    // not left attached to a finishing window.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        cancelAndFinish();
                        handled = true;
                    }
                    return handled;
                }
            };
        }
        return mBackKeyListener;
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo yields null when no network is active, which counts as not
        // connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isConnected();
        }
    }

    /** An undetermined license status is accepted like a valid one. */
    private void licenseUnknown() {
        setResult(RESULT_OK);
        finish();
    }

    /** Reports a successful check to the caller. */
    private void licensed() {
        setResult(RESULT_OK);
        finish();
    }

    private void promotePurchase() {
        Intent i = new Intent(this, PurchaseActivity.class);
        startActivity(i);
    }

    /**
     * The message is stored before showDialog so both onCreateDialog and onPrepareDialog pick up
     * the new text.
     */
    private void reportAppError(String errorMessage) {
        this.errorMessage = errorMessage;
        showDialog(ID_DIALOG_APPERROR);
    }

    private void unlicensed() {
        showDialog(ID_DIALOG_DISALLOW);
    }

    protected void goMarket() {
        // Builds an ACTION_VIEW intent from the parsed Uri; the refusal dialog's OK button calls
        // this just before finishing.
        Intent gotoMarketAction = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(""));
        startActivity(gotoMarketAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();

        String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        /*
         * Library calls this when it's done.
         */
        mLicenseCheckerCallback = new LicenseCheckerCallback(this, (byte) 0);
        /*
         * Construct the LicenseChecker with a Policy.
         */
        mChecker = new LicenseChecker(getApplicationContext(), new Policy(this, new AESObfuscator(
                BaseInfo.SALT, getPackageName(), deviceId)), "REPLACE_WITH_LICENSE_PUBLIC_KEY");

        /*
         * Initiate a check.
         */
        doCheck();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Unknown ids fall through to default and return null.
        Dialog result = null;
        switch (id) {
            case ID_DIALOG_APPERROR:
                result = new AlertDialog.Builder(this)
                        .setTitle(2131165463)
                        .setMessage(errorMessage)
                        .setNegativeButton(R.string.back,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The Back button finishes without setResult, so the
                                        // caller receives Android's default RESULT_CANCELED.
                                        finish();
                                    }
                                }).setOnKeyListener(getBackKeyListener()).create();
                break;
            case ID_LICENSE_PROGRESS:
                ProgressDialog progressDialog = new ProgressDialog(this);
                // Back on the progress dialog abandons the check and finishes with
                // RESULT_CANCELED.
                progressDialog.setOnKeyListener(getBackKeyListener());
                progressDialog.setOwnerActivity(this);
                progressDialog.setTitle(R.string.app_name);
                progressDialog.setMessage(getString(R.string.check_license));
                result = progressDialog;
                break;
            case ID_DIALOG_DISALLOW:
                result = new AlertDialog.Builder(this)
                        .setTitle(R.string.info)
                        .setMessage(R.string.unlicense)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // No result is set here, so the caller also gets the
                                        // default RESULT_CANCELED after the view intent starts.
                                        goMarket();
                                        finish();
                                    }
                                })
                        .setOnKeyListener(getBackKeyListener())
                        .create();
                break;
            case ID_DIALOG_NOCONNECTION:
                result = new AlertDialog.Builder(this).setTitle(R.string.nonetwork_title)
                        .setMessage(R.string.nonetwork_contents)
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Retry reruns doCheck, showing the progress dialog again and
                                // issuing a fresh checkAccess.
                                doCheck();
                            }
                        }).setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        }).setOnKeyListener(getBackKeyListener())
                        .create();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checker is released when the activity is destroyed so it does not outlive the
        // screen.
        mChecker.onDestroy();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Called each time a managed dialog is shown; only the app-error dialog has content that
        // changes between showings.
        switch (id) {
            case ID_DIALOG_APPERROR:
                ((AlertDialog) dialog).setMessage(errorMessage);
                break;

            default:
                break;
        }
    }

    /**
     * Sensitive values compiled into the program.
     */
    static final class BaseInfo {
        private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

        /**
         * Private constructor blocks instantiation; the class only holds constants.
         */
        private BaseInfo() {
        }
    }

}
