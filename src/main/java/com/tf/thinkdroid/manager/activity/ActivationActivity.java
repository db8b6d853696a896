/*
 * Lets the user activate a license now or later. Pressing activate starts an Activater thread that
 * shows a progress dialog, gathers build fields and the device IMEI, and calls Registrator to get
 * a serial key. It writes the key to the private "license" file checked by isLicenseFileExist,
 * then reports a result code. Result codes double as dialog ids in onCreateDialog: 0 success, 1
 * network error, 2 invalid hardware, 3 server error, and 4 is the progress dialog. The worker
 * posts every dialog change to the UI thread, and closing the progress dialog interrupts it.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tf.thinkdroid.manager.registration.Registrator;
import com.tf.thinkdroid.samsung.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activation을 수행하는 클래스
 */
public class ActivationActivity extends Activity implements View.OnClickListener {
        
    /** Progress 다이얼로그 객체 */
    private ProgressDialog progressDlg;
    
    /** Activation Thread */
    private Activater activater; 
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still goes through the default handling, but with RESULT_OK set first, the same
        // result as choosing activate later.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    
    public void onClick(View v) {
        // Activate now starts the worker and keeps the screen open; activate later returns
        // RESULT_OK and closes.
        switch (v.getId()) {
            case R.id.activate_now:
                activate();
                break;
            case R.id.activate_later:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation);
        
        // A restored title wins over the Intent's "title" extra; with neither, the activity keeps
        // its default title.
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence("title"));
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                String title = intent.getStringExtra("title");
                if (title != null) {
                    setTitle(title);
                }
            }
        }
        
        // 액티베이션에 대한 설명을 보여줌.
        TextView desc = (TextView) findViewById(R.id.activate_desc);
        // The description is formatted after the title is set because getTitle() fills its second
        // placeholder; the first is the activate_now button text.
        desc.setText(String.format(getString(R.string.activate_desc), 
                getString(R.string.activate_now), getTitle()));
        
        ((Button) findViewById(R.id.activate_now)).setOnClickListener(this);
        ((Button) findViewById(R.id.activate_later)).setOnClickListener(this);
        
    }
    
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        
        // Ids 0 to 3 match the result codes passed to finishActivation, and 4 is the progress
        // dialog; any other id yields null.
        switch (id) {
            case 0 :
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivationActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(R.string.activate_result_ok) 
                .setPositiveButton(R.string.close,
                        new DialogInterface.OnClickListener() {
                            // Only the success dialog finishes the activity; the failure dialogs
                            // just close and leave the user on this screen, where activate can be
                            // pressed again.
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                dialog = builder.create();
                break;
            case 1 :
                builder = new AlertDialog.Builder(ActivationActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(R.string.activate_result_failed_network_error)
                .setPositiveButton(R.string.close, null);
                dialog = builder.create();
                break;
            case 2 :
                builder = new AlertDialog.Builder(ActivationActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(String.format(getString(R.string.activate_result_failed_invalid_hardware), getString(R.string.app_name))) 
                .setPositiveButton(R.string.close, null);
                dialog = builder.create();
                break;
            case 3 :
                builder = new AlertDialog.Builder(ActivationActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(R.string.activate_result_failed_server_error) 
                .setPositiveButton(R.string.close, null);
                dialog = builder.create();
                break;
            case 4 :
                // The progress dialog interrupts a still-running worker when it stops, e.g. when
                // dismissed or cancelled with back, so the worker's interrupt checks end the flow
                // early.
                progressDlg = new ProgressDialog(this) {
                    @Override
                    protected void onStop() {
                        super.onStop();
                        if (activater != null && activater.isAlive()) {
                            activater.interrupt();
                        }
                    }
                };
                progressDlg.setMessage(getText(R.string.msg_processing));
                dialog = progressDlg;
                break;
        }
        return dialog;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the title is saved, so a re-created screen keeps the title it first took from the
        // Intent.
        outState.putCharSequence("title", getTitle());
        
    }
    
    /**
     * Activation 작업을 수행한다.
     */
    private void activate() {
        // Activater 시작
        activater = new Activater();
        // Each press creates a new thread, and the field then refers only to the newest one, which
        // is the one the progress dialog interrupts.
        activater.start();
    }
    
    /**
     * 라이센스 파일이 존재하는지 여부를 조사한다.
     * @return 라이센스 파일이 존재하면 true, 존재하지 않으면 false 를 반환한다.
     */
    public static boolean isLicenseFileExist(Context ctx) {
        // Checks only that the private "license" file exists, not what it contains.
        File file  = ctx.getFileStreamPath("license");
        return file.exists();
    }

    /**
     * Activation Thread가 완료되었을때 호출되는 메소드로,
     * 메시지 표시와 프로그레스 바 아이콘을 제거한다.
     * @param result
     *            Activation Thread가 반환한 값
     */
    private void finishActivation(final int result) {
        // Skipped when the activity is finishing; otherwise, on the UI thread, the progress dialog
        // (id 4) is dismissed and the dialog whose id equals result is shown, e.g. result 3 shows
        // the server-error message.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    dismissDialog(4);
                    showDialog(result);
                }
            });
        }
    }
    
    /**
     * Activation Thread가 시작되었을때 호출되는 메소드로, 
     * 메시지 표시와 프로그레스 바 아이콘을 표시한다.
     */
    private void startActivation() {
        // Called from the worker thread, so the dialog is shown through runOnUiThread.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    showDialog(4);
                }
            });
        }
    }
    
    /**
     * Activation을 수행하는 Thread
     */
    class Activater extends Thread {
                
        public void run() {
            startActivation();
            
            String brand = Build.BRAND;
            Log.i("Manager-Activation", "brand : " + brand); //$NON-NLS-1$
            
            String model = Build.MODEL;
            Log.i("Manager-Activation", "model : " + model); //$NON-NLS-1$
        
            String board = Build.BOARD;
            Log.i("Manager-Activation", "board : " + board); //$NON-NLS-1$
                    
            // The version sent to registration is the fixed string "10".
            String version = "10";
            Log.i("Manager-Activation", "version : " + version); //$NON-NLS-1$
            
            // hwidType is fixed to "IMEI", so only the TelephonyManager branch runs; the WIFI
            // branch would use the MAC address of the current connection.
            String hwidType = "IMEI";
            Log.i("Manager-Activation", "hwidType : " + hwidType); //$NON-NLS-1$
            
            String hwid = null;
            if (hwidType.equals("IMEI")) {
                // IMEI 정보 가져오기
                TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                hwid = manager.getDeviceId();
            } else if (hwidType.equals("WIFI")) {
                // wifi 정보 가져오기
                WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                hwid = info.getMacAddress();
            }
            
            // 하드웨어 ID 값 자체는 로그에 남기지 않는다.
            Log.i("Manager-Activation", "hwid : " + (hwid != null ? "available" : "null"));
            
            // Interrupt checks between steps let a closed progress dialog stop the flow before
            // registering, writing the file or reporting a result.
            if (isInterrupted()) return;
            
            if (hwid == null) {
                // A missing hardware id shows the same invalid-hardware dialog (2) as a "9"
                // message from registration.
                finishActivation(2);
            } else {
                if (isInterrupted()) return;
    
                String serialKey = null;
                try {
                    serialKey = Registrator.registerAndGetSerialKey(brand, model, board, version, hwidType, hwid);
                } catch (Exception e) {
                    // The exception message selects the dialog: "-10" shows the network-error
                    // dialog 1, "9" shows the invalid-hardware dialog 2, and anything else,
                    // including a null message, shows the server-error dialog 3. The return means
                    // no license file is written.
                    String message = e.getMessage();
                    if ("-10".equals(message)) {
                        finishActivation(1);
                    } else if ("9".equals(message)) {
                        finishActivation(2);
                    } else {
                        finishActivation(3);
                    }
                    return;
                }
                if (isInterrupted()) return;
                
                try {
                    // The key is written in private mode with the default charset, replacing any
                    // earlier license file; write errors are printed and the flow goes on to the
                    // next step.
                    FileOutputStream fos = openFileOutput("license", MODE_PRIVATE);
                    fos.write(serialKey.getBytes());
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isInterrupted()) return;
                
                // Result 0 shows the success dialog, whose close button returns RESULT_OK and
                // finishes.
                finishActivation(0);
            }
        }
    }
}
