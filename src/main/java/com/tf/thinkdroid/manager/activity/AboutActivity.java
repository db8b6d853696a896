package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.tf.thinkdroid.samsung.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 제품 정보를 표시하기 위한 액티비티
 */
public class AboutActivity extends Activity {
    
    /** 제품명을 표시하는 영역 */
    private TextView productTextView;
    
    /** 버전 정보를 표시하는 영역 */
    private TextView versionTextView;
    
    /** 라이센스 SERIAL 정보를 표시하는 영역 */
    private TextView serialTextView;
    
    /** 저작권 정보를 표시하는 영역 */
    private TextView copyrightTextView;
    
    /** 관련 링크를 표시하는 영역 */
    private TextView linksTextView;
    
    /**
     * {@inheritDoc}
     * <p>표시할 제품 정보를 출력한다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about);
        
        // Both branches below and onSaveInstanceState work through these fields, so they must be
        // assigned before either branch runs.
        productTextView = (TextView) findViewById(R.id.label_product);
        versionTextView = (TextView) findViewById(R.id.label_version);
        serialTextView = (TextView) findViewById(R.id.label_serial);
        copyrightTextView = (TextView) findViewById(R.id.label_copyright);
        linksTextView = (TextView) findViewById(R.id.links);
        
        Intent intent = getIntent();
        // A null Bundle means a first launch, so values are computed here; otherwise the already
        // formatted texts saved earlier are reused without reading the Intent or the license file
        // again.
        if(savedInstanceState == null) {
            String product = getProduct(intent);
            setTitle(product);
            // The product name fills the single placeholder of the label_product format string,
            // while the window title gets the bare name.
            productTextView.setText(String.format(getString(R.string.label_product), product));
            versionTextView.setText(getVersionInfo(intent));
            serialTextView.setText(getSerialNumber());
            
            String copyRightInfo = getAdditionalCopyRightInfo(intent);
            if (copyRightInfo != null) {
                copyrightTextView.setText(copyrightTextView.getText().toString()+"\n"+copyRightInfo);
            }
            
            // getText keeps any spans in the link resources and the builder keeps them while
            // joining; the result is two rows of three entries separated by "|".
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getText(R.string.link_about));
            ssb.append("|");
            ssb.append(getText(R.string.link_help));
            ssb.append("|");
            ssb.append(getText(R.string.link_support));
            ssb.append("\n");
            ssb.append(getText(R.string.link_terms));
            ssb.append("|");
            ssb.append(getText(R.string.link_privacy));
            ssb.append("|");
            ssb.append(getText(R.string.link_ack));
            linksTextView.setText(ssb);
            
        } else {
            // Every key read here must match one written in onSaveInstanceState.
            setTitle(savedInstanceState.getCharSequence("title"));
            
            String product = savedInstanceState.getString("about_product");
            productTextView.setText(product);
            String version = savedInstanceState.getString("about_version");
            versionTextView.setText(version);
            String serial = savedInstanceState.getString("about_serial");
            serialTextView.setText(serial);
            String copyright = savedInstanceState.getString("about_copyright");
            copyrightTextView.setText(copyright);
            // The links are stored as a CharSequence, unlike the other views whose texts are
            // flattened with toString before saving.
            CharSequence links = savedInstanceState.getCharSequence("about_links");
            linksTextView.setText(links);
        }
        // for link
        linksTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The accord label's text comes from the layout; it only gets the movement method here so
        // links in it respond to taps.
        TextView accordView = (TextView) findViewById(R.id.label_accord);
        accordView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * {@inheritDoc}
     * <p> 값을 전달한다.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // These four views are saved as plain strings, so any spans in them are dropped; the links
        // and the title go in as CharSequence.
        outState.putString("about_product", productTextView.getText().toString());
        outState.putString("about_version", versionTextView.getText().toString());
        outState.putString("about_serial", serialTextView.getText().toString());
        outState.putString("about_copyright", copyrightTextView.getText().toString());
        outState.putCharSequence("about_links", linksTextView.getText());
        outState.putCharSequence("title", getTitle());
    }

    /**
     * Intent에 담겨진 copyright 정보를 얻어온다.
     * @param intent
     *          Intent
     * @return
     *          copyright
     */
    private String getAdditionalCopyRightInfo(Intent intent) {
        String copyright = null;
        if (intent != null) {
            copyright = intent.getStringExtra("copyright");
        }
        return (copyright != null) ? copyright : null;  
    }
    
    /**
     * Intent에 담겨진 제품 정보를 얻어온다.
     * @param intent
     *          Intent
     * @return
     *          제품 정보
     */
    private String getProduct(Intent intent) {
        String product = null;
        if (intent != null) {
            product = intent.getStringExtra("product");
        }
        // A missing or empty "product" extra falls back to the app_name string, so the title and
        // product label get a value in either case.
        return (product == null || product.equals("")) ? getString(R.string.app_name) : product;  
    }
    
    /**
     * 라이센스 파일에 저장된 SERIAL 정보를 읽어온다.
     * @return
     *          라이센스 SERIAL 정보
     */
    private String getSerialNumber() {
        // Each byte read from the private "license" file becomes one char directly, e.g. byte 0x41
        // becomes 'A'; if the file is missing or a read fails, the characters gathered so far are
        // returned, possibly an empty string.
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream fis = openFileInput("license");
            int c;
            while ((c = fis.read()) != -1) {
                sb.append((char) c);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return sb.toString();
    }
    
    /**
     * Intent에 담겨진 버전 정보를 얻어온다. (Manifest의 versionName)
     * @param intent
     *          Intent
     * @return
     *          버전 정보
     */
    private String getVersionInfo(Intent intent) {
        String version = null;
        if (intent != null) {
            version = intent.getStringExtra("version");
        }
        // An empty or missing "version" extra falls back to this package's manifest versionName; a
        // NameNotFoundException is rethrown unchecked, which would end onCreate.
        if (version == null || version.equals("")) {
            String packageName = getPackageName();
            try {
                version = getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        
        return version;
    }
}
