/*
 * Waits for the process whose id arrives in the "pid" extra to leave the list of running app
 * processes, then starts the Intent carried in the "intent" extra and finishes. A Handler on the
 * creating thread first polls after 300 ms and then every 500 ms. After 40 polls that still find
 * the process, each further poll calls killProcess on it while polling continues. With no usable
 * pid, the target starts at once.
 */
package com.tf.thinkdroid.common.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;

/**
 * 전달받은 pid의 프로세스가 종료될 때까지 기다린 후 전달받은 인텐트로 액티비티를 시작하는 액티비티.
 */
public class ActivityRelauncher extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Intent intent = getIntent();
        // If the Intent or its "intent" extra is missing, onCreate returns without calling finish,
        // so this activity stays open.
        if (intent == null) {
            return;
        }
        
        final Intent launchIntent = intent.getParcelableExtra("intent");
        final int pid = intent.getIntExtra("pid", 0);
        
        if (launchIntent == null) {
            return;
        }
        
        // A missing "pid" extra reads as 0, so this branch also covers the case where no pid was
        // supplied.
        if (pid <= 0) {
            startActivity(launchIntent);
            finish();
            return;
        }
        
        
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            // Counts polls that found the process still running; it lives in the Runnable because
            // the same instance is reposted each time.
            int waitCount = 0;
            @Override
            public void run() {
                // 40 polls at 500 ms means about 20 seconds of waiting after the first 300 ms
                // delay before the process is killed.
                if (waitCount >= 10 * 4) {
                    android.os.Process.killProcess(pid);
                }
                
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<RunningAppProcessInfo> list = manager.getRunningAppProcesses();
                
                // A match reposts this Runnable and returns; the relaunch below runs only once a
                // scan finds no process with that pid.
                for (RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        waitCount++;
                        // 어플리케이션이 아직 실행중입니다. 리트라이~
                        handler.postDelayed(this, 500);
                        return;
                    }
                }
                
                // 어플리케이션이 죽었습니다!!!
                startActivity(launchIntent);
                finish();
            }
        };
        
        handler.postDelayed(runnable, 300);
    }
}
