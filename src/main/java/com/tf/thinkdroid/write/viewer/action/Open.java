/*
 * Opens the document named by an Intent's URI and shows it in the write viewer. doIt runs on the
 * caller's thread: it binds a new document session to the activity, reads the source binary,
 * detects its file type and picks a text encoding, then hands all of these to a LoadingThread.
 * That thread shows the progress dialog and imports the file, either by direct conversion or by
 * parsing an XML source. It then stores the Document on the activity and calls attachView, which
 * builds the views on the main thread. Dialog and view work is posted to the activity's handler
 * because the import runs off the main thread.
 */
package com.tf.thinkdroid.write.viewer.action;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.tf.drawing.IDrawingGroupContainer;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.ui.PasswordDialog;
import com.tf.write.filter.CheckFileType;
import com.tf.write.filter.FileLoader;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.IWriteImporter;
import com.tf.write.filter.ImportException;
import com.tf.write.model.Document;
import com.tf.write.model.DocumentReader;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

public class Open extends WriteAction {

    /**
     * Background loader, marked as a daemon so it cannot keep the process alive. Its fields hold
     * the inputs captured in doIt and are only read in run.
     */
    private class LoadingThread extends Thread {

        private RoBinary mBinary;
        private DocumentSession mSession;
        private String mFileName;
        private int mType;
        private String mEncoding;

        private LoadingThread(RoBinary input, DocumentSession session, String f, int type, String encoding) {

            setDaemon(true);
            mBinary = input;
            mSession = session;
            mFileName = f;
            mType = type;
            mEncoding = encoding;
        }

        /**
         * Runs the whole import on this thread. The progress dialog is shown first, then
         * FileLoader.open converts the binary with mPasswordDialog passed in as the IDocPassword.
         * A null importer ends the load with only the dialog dismissed. The finally block
         * dismisses the dialog and closes whichever of the two input streams was opened.
         */
        public void run() {

            InputStream xmlSourceStream = null;
            final WriteActivity context = getActivity();
            InputStream ffd = null;

            try {
                // display progress dialog
                context.getHandler().post(new Runnable() {

                    public void run() {

                        // The localized loading message takes the file name as its format
                        // argument. show is skipped once the activity is finishing, so no dialog
                        // is attached to a window that is going away.
                        String message = String.format(context.getString(R.string.write_msg_loading), mFileName);
                        mProgressDialog.setMessage(message);

                        if (!context.isFinishing()) {
                            mProgressDialog.show();
                        }
                    }
                });

                // load file
                long t = System.currentTimeMillis();
                // A null encoding falls back to the platform default charset name.
                IWriteImporter imp = FileLoader.open(mBinary, mSession, mFileName, mPasswordDialog, mEncoding == null ? Charset.defaultCharset().name() : mEncoding, mType);
                Log.d("action.open", "Conversion time : "+(System.currentTimeMillis() - t));

                if (imp != null) {
                    // The Document is set on the activity before any content is read into it, so
                    // the activity holds the same object the readers fill.
                    Document doc = new Document();
                    context.setDocument(doc);

                    // imports document content.
                    if (imp.isDirectConversion()) {
                        // Direct conversion opens a fresh stream on the same binary and lets the
                        // importer fill the document itself. ffd is kept so finally can close it.
                        ffd = mBinary.createInputStream();
                        imp.readContent(ffd, mSession, doc);
                    } else {
                        // XML parsing
                        t = System.currentTimeMillis();
                        // Otherwise the importer yields an XML source stream. Its drawing group
                        // container, when present, is attached to the document before parsing, and
                        // the boolean tells DocumentReader whether one exists.
                        xmlSourceStream = imp.getXmlSource();
                        Log.d("action.open", "XML creation time : "+(System.currentTimeMillis() - t));
                        // read and generate the document.
                        IDrawingGroupContainer gdc = imp.getDrawingGroupContainer();
                        if (gdc != null) {
                            doc.setDrawingGroupContainer(gdc);
                        }

                        t = System.currentTimeMillis();
                        
                        DocumentReader reader = DocumentReader.newReader(doc, mSession, xmlSourceStream, gdc != null);
                        reader.read();
                        
                        Log.d("action.open", "Parsing time : "+(System.currentTimeMillis() - t));
                    }
                    
                    // The path comes from the launching Intent's data URI, the same URI doIt
                    // opened.
                    context.setFileName(mFileName);
                    context.setFilePath(IntentUtils.getFilePath(context.getContentResolver(), context.getIntent().getData()));

                    // Reached only after the content is fully read, so the views built on the main
                    // thread see a complete document.
                    attachView();
                }
            } catch (Throwable exc) {
                // An ImportException of type 3 only closes the activity. Every other Throwable
                // closes it and also starts an error-dialog activity carrying the title, a failure
                // message and the Throwable.
                if(exc instanceof ImportException && ((ImportException)exc).getType() == 3) {
                    context.finish();
                } else {
                	context.finish();
                    context.startActivity(
                        IntentUtils.createForErrorDialog(
                            context.getString(R.string.write_title),
                            context.getString(R.string.write_msg_failed_to_open), exc));
                }
            } finally {
                // dismiss the loading progress dialog
                context.getHandler().post(new Runnable() {
                    public void run() {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });

                // The streams are closed after the dismiss is posted. A close failure is printed
                // and not rethrown, so the second stream is still closed.
                if (xmlSourceStream != null) {
                    try {
                        xmlSourceStream.close();
                        xmlSourceStream = null;
                    } catch (IOException exc) {
                        exc.printStackTrace();
                    }
                }
                
                if (ffd != null) {
                    try {
                        ffd.close();
                        ffd = null;
                    } catch (IOException exc) {
                        exc.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Password prompt handed to FileLoader.open; it is built with the activity's handler.
     */
    private IDocPassword mPasswordDialog;
    /**
     * Shared by the posts in run and by the back-key listener; it is created once in the
     * constructor.
     */
    private ProgressDialog mProgressDialog;

    public Open(final WriteActivity activity, final int actionId) {

        super(activity, actionId);
        this.createPasswordDialog();
        this.createProgressDialog();
    }

    private void attachView() {
        final WriteActivity context = getActivity();

        context.getHandler().post(new Runnable() {
            public void run() {
                context.createNewRootView();
                context.onPreferencesChanged();
                context.setTitle(context.getFileName() + " - " + context.getString(R.string.write_title));
                loadCompleted(context.getIntent());

                context.getRootView().loadChildren();

                float zoomFactor = getActivity().getRootView().getZoomFactor();
                Zoom zoomAction = (Zoom) context.getAction(R.id.write_action_zoom);
                zoomAction.updateUI(zoomFactor, zoomFactor);
            }
        });
    }

    /**
     * Called if the action requires more work to do once the main loading
     * process is completed.
     */
    protected void loadCompleted(Intent intent) {        
    }

    private void createPasswordDialog() {
        mPasswordDialog = new PasswordDialog(getActivity(), getActivity().getHandler());
    }

    private void createProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getActivity().getString(R.string.write_title));
        // Back while the dialog is up dismisses it, finishes the activity and consumes the key.
        // Other keys fall through.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }

    private void showTextEncodingDialog(RoBinary in, final DocumentSession session, String name) {
        throw new InternalError("Badly shrinked");
    }
    
    /**
     * Does nothing without an Intent in the extras. The session is registered with the activity
     * before the binary is read through it. Any exception here finishes the activity and shows the
     * same error dialog the loader uses.
     */
    protected void doIt(TFAction.Extras extras) {
        
        Intent intent = getExtraIntent(extras);

        if (intent != null) {
            final WriteActivity context = getActivity();
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = intent.getData();
            final AndroidDocumentSession session = new AndroidDocumentSession(uri.toString(), contentResolver);

            try {
                context.setDocumentSession(session);

                RoBinary in = IntentUtils.getRoBinary(contentResolver, uri, session);
                String fileName = IntentUtils.getFileName(contentResolver, uri);
                final int type = CheckFileType.getType(in, session);
                // A Korean default locale reads text as EUC-KR. Any other language uses the
                // platform default charset; for example, a French locale on a UTF-8 platform
                // yields "UTF-8".
                String encoding = "EUC-KR";
                
                if(!Locale.getDefault().getLanguage().equals(Locale.KOREAN.getLanguage())) {
                	encoding = Charset.defaultCharset().name();
                }
                
                LoadingThread ldr = new LoadingThread(in, session, fileName, type, encoding);
                ldr.start();

            } catch (Exception e) {
                context.finish();
                context.startActivity(
                    IntentUtils.createForErrorDialog(
                        context.getString(R.string.write_title),
                        context.getString(R.string.write_msg_failed_to_open), e));
            }
        }
    }

    /**
     * Empty selection listener: selecting or clearing an item has no effect.
     */
    static class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
        }

        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    }

    static class NoOpClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which)
        {
        }
    }

    /**
     * Returns false so the key event is never consumed and keeps its normal handling.
     */
    static class DefaultKeyListener implements DialogInterface.OnKeyListener {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            return false;
        }
    }
}
