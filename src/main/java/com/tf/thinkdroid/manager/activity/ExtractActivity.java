/*
 * Extracts a zip archive named by the starting intent's data URI into a folder, showing progress
 * and returning the folder path. onCreate sets the title text and starts an ExtractZip thread;
 * onStop interrupts that thread. The thread picks an IZipSource by URI scheme, reads the archive
 * once just to count entries, then reopens it and writes each entry to disk. All UI updates go
 * through runOnUiThread helpers: startExtract sets the bar's maximum, progressExtract advances it,
 * and finishExtract shows a toast, sets the result and finishes.
 */
package com.tf.thinkdroid.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.Constants;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.MediaFileScanner;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ExtractActivity extends Activity {
    
    /**
     * Kept so finishExtract can copy the starting intent into the result.
     */
    private Intent orgIntent;
    private ProgressBar progressBar;
    private TextView extractItemText;
    /**
     * Worker thread; held so onStop can interrupt it.
     */
    private ExtractZip extractor;

    /** zip 엔트리를 순서대로 읽는 소스.
     *  처음부터 다시 읽으려면 close 후 다시 open 한다. */
    interface IZipSource {
        
        /**
         * Must be called before getNextEntry, and again after close to start over from the first
         * entry.
         */
        void open() throws Exception;
        
        /**
         * Returns null once every entry has been read.
         */
        ZipEntry getNextEntry() throws Exception;

        /**
         * Only valid for the entry most recently returned by getNextEntry.
         */
        InputStream getInputStream(ZipEntry entry) throws Exception;

        void close() throws Exception;

        /**
         * Releases the stream from getInputStream; each source decides what releasing means.
         */
        void closeInputStream(InputStream is) throws Exception;
    }
    
    /**
     * Reads a local file through ZipFile; each open creates a fresh entry enumeration.
     */
    class FileZipSource implements IZipSource{
        
        private String filePath;
        private ZipFile zipFile;
        private Enumeration<? extends ZipEntry> entries;
        
        public FileZipSource(Uri uri) throws Exception{
            filePath = uri.getPath();
        }
        
        public void close() throws Exception {
            zipFile.close();
        }

        public InputStream getInputStream(ZipEntry entry) throws Exception {
            return zipFile.getInputStream(entry);
        }

        public ZipEntry getNextEntry() {
            // Returns null at the end, matching the loop conditions in ExtractZip.
            return entries.hasMoreElements() ? entries.nextElement() : null ;
        }

        public void open() throws Exception {
            zipFile = new ZipFile(filePath);
            entries = zipFile.entries();
        }
        
        public void closeInputStream(InputStream is) throws Exception {
            is.close();
        }
    }
    
    /**
     * Reads a content URI as a forward-only ZipInputStream, which is why a second pass needs close
     * and open.
     */
    class ContentZipSource implements IZipSource{
        
        private Uri uri;
        private ZipInputStream zis;

        public ContentZipSource(Uri uri) throws Exception{
            this.uri = uri;
        }
        
        public void close() throws Exception {
            zis.close();
        }

        public InputStream getInputStream(ZipEntry entry) {
            // The zip stream itself returns the current entry's data, so no separate stream
            // exists.
            return zis;
        }

        public ZipEntry getNextEntry() throws Exception {
            return zis.getNextEntry();
        }

        public void open() throws Exception {
            InputStream is = getContentResolver().openInputStream(uri);
            zis = new ZipInputStream(is);
        }

        public void closeInputStream(InputStream is) throws Exception {
            // closeEntry moves past the current entry without closing the archive stream, which
            // the following getNextEntry still needs.
            zis.closeEntry();
        }
    }
    
    /**
     * Runs the two-pass extraction off the UI thread and reports to the activity through the
     * runOnUiThread helpers.
     */
    class ExtractZip extends Thread{
        
        private Uri uri;
        private IZipSource zipSource;
        
        public ExtractZip(Uri uri){
            this.uri = uri;
        }
        
        public void run(){
            boolean success = true;
            File destDir = null;
            try{
                if(uri.getScheme().equalsIgnoreCase("file")){
                    zipSource = new FileZipSource(uri);
                    String filePath = uri.getPath();
                    // The folder is based on the archive path minus its extension, for example
                    // /sdcard/docs/a.zip gives /sdcard/docs/a.
                    destDir = FileUtil.makeDestDir(filePath.substring(0, filePath.lastIndexOf(".")));
                }
                else if(uri.getScheme().equalsIgnoreCase("content")){
                    zipSource = new ContentZipSource(uri);
                    long now = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    String date = sdf.format(new Date(now));
                    // Content URIs carry no usable path, so the folder is based on a fixed extract
                    // directory plus an eight-digit year-month-day stamp.
                    destDir = FileUtil.makeDestDir(Constants.DIRPATH_EXTRACT_ZIP + date );
                }
                
                zipSource.open();
                
                ZipEntry entry;
                int count = 0;
                // First pass only counts entries so the progress bar can get a real maximum.
                while ((entry = zipSource.getNextEntry()) != null) {
                    // An interrupt during counting closes the source and reports failure right
                    // away.
                    if (isInterrupted()) {
                        zipSource.close();
                        finishExtract(false, destDir.getPath());
                        return;
                    }
                    count++;
                }
                
                zipSource.close();
                
                // Switches the bar from indeterminate to a fixed maximum equal to the entry count.
                startExtract(count);
                
                // Reopened because the first pass consumed the source.
                zipSource.open();
                String extractDirPath = destDir.getPath();
                // Appending the separator stops a sibling folder such as "a2" from passing the
                // prefix check meant for "a".
                String extractDirCanonical = new File(extractDirPath).getCanonicalPath() + File.separator;
                int num = 0;
                while ((entry = zipSource.getNextEntry()) != null) {
                    if (isInterrupted()) {
                        success = false;
                        break;
                    }
                    String name = entry.getName();
                    num++;
                    // Progress moves before any skip, so every counted entry advances the bar and
                    // the last one reaches the maximum.
                    progressExtract(num, name);
                    // 압축 해제 폴더 밖을 가리키는 엔트리는 건너뛴다
                    if (!new File(extractDirPath + "/" + name).getCanonicalPath().startsWith(extractDirCanonical)) {
                        // An entry like "../x" resolves outside the folder and is skipped without
                        // being written.
                        continue;
                    }
                    // 엔트리가 폴더이면 폴더를 생성한다
                    if (entry.isDirectory()) {
                        // Directory entries only create folders; mkdirs also makes any missing
                        // parents.
                        String path = extractDirPath + "/" + name;
                        new File(path).mkdirs();
                        continue;
                    }
                    
                    File file = new File(extractDirPath + "/" + name);
                    File parentDir = file.getParentFile();
                    if(!parentDir.exists()){
                        // mkdir creates a single level and fails when a grandparent is missing, in
                        // which case FileUtils.ensureDirectory is used.
                        if(!parentDir.mkdir())
                            FileUtils.ensureDirectory(parentDir.getPath());
                    }
                    // An existing file with the same name is overwritten.
                    FileOutputStream fos = new FileOutputStream(file);
                    InputStream is;
                    try {
                        is = zipSource.getInputStream(entry);
                        IoUtil.copy(is, fos);
                    } finally {
                        fos.close();
                    }
                    // For a content source this only advances to the next entry; for a file source
                    // it closes that entry's stream.
                    zipSource.closeInputStream(is);
                    // Each written file is passed to the media scanner so it becomes visible to
                    // media apps.
                    MediaFileScanner.updateNewMediaFile(ExtractActivity.this, file);
                }
                zipSource.close();
 
            }catch (Exception e) {
                // Any error, including an interrupt noticed mid-copy, ends extraction with success
                // false; files already written stay on disk.
                e.printStackTrace();
                success = false;
                try {
                    if (zipSource != null) zipSource.close();
                } catch (Exception ignored) {
                }
            }
            
            // destDir is null when the failure happened before the folder was chosen.
            finishExtract(success, destDir != null ? destDir.getPath() : null);
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extract);
        
        TextView extractText = (TextView) findViewById(R.id.extract_title);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        extractItemText = (TextView) findViewById(R.id.extract_item);
        
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        // Widens the window to the full screen width.
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        getWindow().setAttributes(layoutParams);
        
        orgIntent = getIntent();
        if (orgIntent == null) {
            this.finish();
            return;
        }
        
        String scheme = orgIntent.getScheme();
        Uri uri = orgIntent.getData();
        
        if ((scheme == null) || (uri == null)) {
            finish();
            return;
        }
        
        // Only file URIs have a meaningful file name to show; other schemes get the generic
        // message.
        if (scheme.equalsIgnoreCase("file")) {
            String lastPathSegments = uri.getLastPathSegment();
            extractText.setText(String.format(getString(R.string.msg_extracting_with_filename), lastPathSegments));
        }
        else
        {
            extractText.setText(R.string.msg_extracting);
        }
        
        // Indeterminate until the first pass has counted the entries.
        progressBar.setIndeterminate(true);
        
        extractor = new ExtractZip(uri);
        extractor.start();
        
    }

    protected void onStop() {
        if (extractor != null) {
            if (extractor.isAlive()) {
                // Interrupting makes the worker stop at its next entry check and report failure.
                extractor.interrupt();
            }
        }
        super.onStop();
    }
    
    /**
     * Always returns RESULT_OK; the caller tells success from the extracted_to_dir extra and the
     * toast text.
     */
    private void finishExtract(final boolean success, final String destDir) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!success) {
                    showToast(getString(R.string.msg_extract_failed));
                } else {
                    String msg = String.format(getString(R.string.msg_extract_completed), destDir);
                    showToast(msg);
                }
                Intent rvIntent = new Intent(orgIntent);
                rvIntent.putExtra("extracted_to_dir", destDir);
                setResult(Activity.RESULT_OK,rvIntent);
                finish();
            }
        });
    }
    
    /**
     * progress is the 1-based index of the entry being handled, out of the maximum set by
     * startExtract.
     */
    private void progressExtract(final int progress, final String extractItem) {
        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setProgress(progress);
                extractItemText.setText(extractItem);
            }
        });
    }
    
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ExtractActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
    
    /**
     * Must run before progressExtract so progress values fall within max.
     */
    private void startExtract(final int max) {
        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setMax(max);
            }
        });
    }

}
