/*
 * Shows the license agreement text and reports the user's choice. The text is read from a raw
 * resource on first launch and restored from the saved Bundle after that. Either button returns
 * RESULT_OK with a boolean "eula_accepted" extra, so callers must read the extra rather than the
 * result code.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seltatec.io.IoUtil;
import com.tf.thinkdroid.samsung.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * EULA를 출력하기 위한 클래스
 */
public class EULAActivity extends Activity implements View.OnClickListener {

    /**
     * "Accept" 버튼과 "Decline" 버튼을 클릭했을때 반환 처리한다.
     */
    public void onClick(View v) {
        // A click on any other id leaves the default false, the same as decline.
        boolean isAccepted = false;
        switch (v.getId()) {
            case R.id.accept:
                isAccepted = true;
                break;
            case R.id.decline:
                isAccepted = false;
                break;              
        }
        // The launching Intent is reused as the result, so its extras return to the caller
        // alongside "eula_accepted".
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("eula_accepted", isAccepted);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    /** EULA를 출력하는데 사용하는 {@link TextView} */
    private TextView content;

    /**
     * Activity의 life cycle에서 onCreate(Bundle savedInstanceState)를 정의하는 부분이다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eula);
        findViewById(R.id.main_content).setBackgroundResource(android.R.drawable.alert_dark_frame);
        ((Button)findViewById(R.id.accept)).setOnClickListener(this);
        ((Button)findViewById(R.id.decline)).setOnClickListener(this);
        
        content = (TextView) findViewById(R.id.eula_content);
        
        String eulaContent;
        // Restoring the saved text avoids reading the resource again after a configuration change.
        if (savedInstanceState == null) {
            eulaContent = readContent();
        } else {
            eulaContent = savedInstanceState.getString("content");
        }
        content.setText(eulaContent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // Stores the shown text as a plain string under "content", the key onCreate reads back.
        outState.putString("content", content.getText().toString());
    }
    
    /**
     * EULA 텍스트를 읽어오는 메소드이다.
     * 
     * @return EULA 텍스트를 반환한다.
     */
    private String readContent() {
        // A failed copy is printed, and whatever bytes were copied are still returned; the stream
        // is closed either way.
        InputStream is = getResources().openRawResource(R.raw.eula);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The bytes are collected and decoded once with the platform default charset.
            IoUtil.copy(is, bos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(is);
        }
        
        return bos.toString();
    }
}
