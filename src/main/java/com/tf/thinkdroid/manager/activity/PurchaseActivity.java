/*
 * Shows a bundled HTML notice in a WebView with two buttons beneath it. readContent decodes the
 * raw resource to a string, onCreate loads it into the WebView with a transparent background, and
 * one shared listener dispatches clicks by view id: the cancel button closes the screen, the other
 * starts an ACTION_VIEW intent and leaves it open.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.tf.base.Fragile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class PurchaseActivity extends Activity implements Fragile {

    /**
     * Reads the whole licensenotice raw resource as UTF-8, falling back to the platform charset if
     * UTF-8 is unsupported; a read error is printed and the text gathered so far, possibly empty,
     * is returned.
     */
    private String readContent() {
        StringBuffer sb = new StringBuffer();
        InputStreamReader isr;

        BufferedInputStream bis;

        InputStream is = getResources().openRawResource(R.raw.licensenotice);

        bis = new BufferedInputStream(is);

        try {
            isr = new InputStreamReader(bis, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            isr = new InputStreamReader(bis);
        }
        int count;
        char[] chunk = new char[4096];
        try {
            // read returns -1 at end of stream, ending the loop; count limits each append to the
            // filled part, so a 5000-char notice is appended as 4096 then 904 chars.
            while ((count = isr.read(chunk)) > 0) {
                sb.append(new String(chunk, 0, count));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.purchase);
        WebView web = (WebView) findViewById(R.id.purchaseWeb);
        String text = readContent();
        web.loadData(text, "text/html", "utf-8");
        // Color 0 is fully transparent, so the layout's background shows through the page.
        web.setBackgroundColor(0);

        Button bt1 = (Button) findViewById(R.id.purchase_cancel);
        Button bt2 = (Button) findViewById(R.id.recheck_with_youtube);
        // One listener serves both buttons and tells them apart by view id.
        PurchaseListener pl = new PurchaseListener();

        bt1.setOnClickListener(pl);
        bt2.setOnClickListener(pl);
    }

    final class PurchaseListener implements View.OnClickListener {
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.purchase_cancel:
                    PurchaseActivity.this.finish();
                    break;
                case R.id.recheck_with_youtube:
                    Intent gotoMarketAction = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(""));
                    startActivity(gotoMarketAction);
                    break;

                default:
                    break;
            }

        }

    }
}
