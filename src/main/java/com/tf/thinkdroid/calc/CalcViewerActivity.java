/*
 * Opens a spreadsheet document from the intent's data URI, reads it on a background ReaderRunner
 * and shows the result in a BookView. A LoaderHandler listens to the runner's status and drives
 * the progress and password dialogs; onCreateDialog also builds an encoding picker that restarts
 * loading. When a book arrives, initView wires the view, finder and PropertyChangeSupport. Events
 * from the book and view pass through propertyChange, which moves them to the UI thread, runs the
 * sheet-change hooks and forwards them to listeners. Across configuration changes, either the
 * loaded book and session or the still-running runner is handed to the new instance through
 * onRetainNonConfigurationInstance and picked up in onRestoreInstanceState.
 */
package com.tf.thinkdroid.calc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.tf.common.beans.PropertyChangeEvent;
import com.tf.common.beans.PropertyChangeListener;
import com.tf.common.beans.PropertyChangeSupport;
import com.tf.cvcalc.ToolkitHelper;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.io.XFUtil;
import com.tf.thinkdroid.calc.action.About;
import com.tf.thinkdroid.calc.action.CopyTo;
import com.tf.thinkdroid.calc.action.Find;
import com.tf.thinkdroid.calc.action.Fullscreen;
import com.tf.thinkdroid.calc.action.Goto;
import com.tf.thinkdroid.calc.action.Preferences;
import com.tf.thinkdroid.calc.action.Properties;
import com.tf.thinkdroid.calc.action.ScrollView;
import com.tf.thinkdroid.calc.action.Send;
import com.tf.thinkdroid.calc.action.ShowSheetList;
import com.tf.thinkdroid.calc.action.UpdatePreferences;
import com.tf.thinkdroid.calc.action.ZoomList;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.KeyHandler;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.samsung.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class CalcViewerActivity extends TFActivity implements PropertyChangeListener, IEventNotifier {
	
    /**
     * Builds a document session named after the data URI and creates the reader. If setting the
     * session or creating the reader throws, an error activity is started and this activity
     * finishes, so no loading is attempted.
     */
    private void initFirstView() {
        
        final Intent intent = getIntent();
        
        final Uri uri = intent.getData();
        
        final ContentResolver cr = getContentResolver();
        final String name = uri.toString();
        final AndroidDocumentSession session = new AndroidDocumentSession(name, cr);
        
        final BookReader reader;
        try {
            setDocumentSession(session);
            reader = BookReader.create(getApplicationContext(), uri, session, createImportFilterFactory());
        } catch (Exception e) {
            startErrorActivity(e);
            finish();
            return;
        }

        // A runner handed over from a previous instance by onRestoreInstanceState is kept, and the
        // reader created above is not used in that case.
        if (loadRunner == null) {
            loadRunner = new ReaderRunner(reader);
        }
        
        Log.v(TAG, "file: " + name);
        
        reader.getFilterId();
        
        handleLoading();
    }

	/**
	 * Gives the prefix that refreshTitle puts before the app title, for example "report.xls - ",
	 * or null while no file name is known.
	 */
	protected String getTitlePrefix() {
        return docFilename == null? null: docFilename + " - ";
    }

    protected static final String TAG = "Calcdroid";
    
    public static void log(int level, String msg) {
        Log.println(level, TAG, msg);
    }

    public static void log(int level, String msg, Throwable th) {
        // The stack trace follows the message on a new line, so the whole text goes into one log
        // entry.
        Log.println(level, TAG, msg + '\n' + Log.getStackTraceString(th));
    }
    
	/**
	 * Background reader for the document. It is null once onLoadCompleted has run, and several
	 * loading dialogs and callbacks dereference it, so they must only run while a load is in
	 * progress.
	 */
	private ReaderRunner loadRunner;
    protected PropertyChangeSupport propSupport;
    private CVBookInfo bookInfo;

	/**
	 * Object retained by the previous instance; it is read in onCreate, consumed in
	 * onRestoreInstanceState and then cleared.
	 */
	private Object lastInstance;

	private boolean actionMapInited;
    /**
     * Set while the password prompt is pending. It is saved with the instance state, so that a
     * recreated handler prompts again instead of restarting the read.
     */
    private boolean onRequestPassword;
    /**
     * Set after a wrong password, so that the prompt, including a rebuilt one, shows the re-enter
     * message.
     */
    private boolean onIncorrectPassword;
    /**
     * True from the first initFirstView until the load completes; onResume uses it to avoid
     * starting a second load.
     */
    private boolean onLoading;
	protected BookView calcView;
    private InputDialog passwordDialog;
    private String docFilename;
    private ViewGroup bottomPanel;
    protected FindHandler findHandler;
    private CharSequence appTitle;
    private LoaderHandler loaderHandler;
    private boolean showsHiddenSheets;
    /**
     * Zoom ratio given to each sheet the first time it is shown; a resource value of 75 becomes
     * 0.75f.
     */
    private float defaultZoom;
    /**
     * Zoom percentages from resources. initWidgets treats the first and last entries as the
     * minimum and maximum zoom.
     */
    private int[] zoomValues;
	private int lastOrientation;
	private AbstractList<OrientationChangeListener> orientationListeners;
	/**
	 * Sheets that have been shown at least once. Only a sheet missing from this set gets the
	 * default zoom, so the zoom a user set survives later switches and restores.
	 */
	private AbstractSet<CVSheet> shownSheets;

	public CalcViewerActivity() {
		shownSheets = new HashSet<CVSheet>();
		orientationListeners = new ArrayList<OrientationChangeListener>();
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.calc_viewer, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int resourceId, boolean showsSpinner) {
        super.onCreate(savedInstanceState, resourceId, showsSpinner);
        
        final Resources r = getResources();
        this.zoomValues = r.getIntArray(R.array.calc_zoom_values);
        this.defaultZoom = r.getInteger(R.integer.calc_zoom_default) / 100f;
        // Stored so that onConfigurationChanged can tell a real orientation change from other
        // configuration changes.
        this.lastOrientation = r.getConfiguration().orientation;
        this.appTitle = getTitle();
        // Fetched here but applied in onRestoreInstanceState, which runs after onCreate.
        this.lastInstance = getLastNonConfigurationInstance();
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		final int newOrientation = newConfig.orientation;
		// Listeners are called only when the orientation differs from the last one seen; other
		// configuration changes do not reach them.
		if (lastOrientation != newOrientation) {
			lastOrientation = newOrientation;
			for (final OrientationChangeListener l: orientationListeners) {
				l.onOrientationChanged(newOrientation);
			}
		}
	}
	
    @Override
    protected void updateWithPreferences() {
        // Nothing happens unless the preference changed. When it did, the sheet list action is
        // marked dirty so it rebuilds its entries, and when hidden sheets become hidden the view
        // is asked to ensure a visible sheet. calcView must already be set, which initWidgets does
        // before calling this.
        final boolean showsHiddenSheets = CalcPreferences.showsHiddenSheets(getApplicationContext());
        if (this.showsHiddenSheets != showsHiddenSheets) {
            this.showsHiddenSheets = showsHiddenSheets;
            ((ShowSheetList) getAction(R.id.calc_action_change_sheet)).setDirty(true);
            if (!showsHiddenSheets) {
                calcView.ensureVisibleSheet();
            }
        }
    }

    @Override
    protected final void initializeActionMap() {
    	// The guard keeps the actions from being registered twice, because onRestoreInstanceState
    	// calls this directly as well.
    	if (!actionMapInited) {
    		putActions();
    		actionMapInited = true;
    	}
    }
    
    /**
     * Registers each action under the id that registerMenuListeners later uses to look it up. The
     * full-screen action is keyed by its menu item id rather than an action id.
     */
    protected void putActions() {
    	putAction(R.id.calc_action_change_sheet, new ShowSheetList(this, R.id.calc_action_change_sheet));
        putAction(R.id.calc_action_show_about_activity, new About(this, R.id.calc_action_show_about_activity));
        putAction(R.id.calc_action_show_properties_activity, new Properties(this, R.id.calc_action_show_properties_activity));
        putAction(R.id.calc_action_show_preferences_activity, new Preferences(this, R.id.calc_action_show_preferences_activity));
        putAction(R.id.calc_action_update_preferences, new UpdatePreferences(this, R.id.calc_action_update_preferences));
        putAction(R.id.calc_action_show_finder_view, new Find(this, R.id.calc_action_show_finder_view));
        putAction(R.id.calc_action_send, new Send(this, R.id.calc_action_send));
        putAction(R.id.calc_action_copy_to, new CopyTo(this, R.id.calc_action_copy_to));
        putAction(R.id.calc_action_show_zoom_dialog, new ZoomList(this, R.id.calc_action_show_zoom_dialog));
        putAction(R.id.calc_action_scroll_view, new ScrollView(this, R.id.calc_action_scroll_view));
        putAction(R.id.calc_action_goto, new Goto(this, R.id.calc_action_goto));
        putAction(R.id.calc_menu_full_screen, new Fullscreen(this, R.id.calc_menu_full_screen));
    }
    
    protected FindHandler createFindHandler() {
        return new FindHandler(this);
    }
    
    @Override
    protected void initializeUI() {
    }
    
    protected int getMenuResource() {
        return R.menu.calc_viewer;
    }
    
    protected void registerMenuListeners(Menu menu) {
    	menu.findItem(R.id.calc_menu_sheet).setOnMenuItemClickListener(getAction(R.id.calc_action_change_sheet));
    	menu.findItem(R.id.calc_menu_about).setOnMenuItemClickListener(getAction(R.id.calc_action_show_about_activity));
    	menu.findItem(R.id.calc_menu_find).setOnMenuItemClickListener(getAction(R.id.calc_action_show_finder_view));
    	menu.findItem(R.id.calc_menu_goto).setOnMenuItemClickListener(getAction(R.id.calc_action_goto));
    	menu.findItem(R.id.calc_menu_zoom).setOnMenuItemClickListener(getAction(R.id.calc_action_show_zoom_dialog));
    	menu.findItem(R.id.calc_menu_full_screen).setOnMenuItemClickListener(getAction(R.id.calc_menu_full_screen));
    	
    	menu.findItem(R.id.calc_menu_preferences).setOnMenuItemClickListener(getAction(R.id.calc_action_show_preferences_activity));
    	menu.findItem(R.id.calc_menu_prop).setOnMenuItemClickListener(getAction(R.id.calc_action_show_properties_activity));
    	menu.findItem(R.id.calc_menu_send).setOnMenuItemClickListener(getAction(R.id.calc_action_send));
    	menu.findItem(R.id.calc_menu_save).setOnMenuItemClickListener(getAction(R.id.calc_action_copy_to));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(getMenuResource(), menu);
        
        registerMenuListeners(menu);
        
        // The full-screen item keeps its listener but is always hidden in this menu.
        final MenuItem fs = menu.findItem(R.id.calc_menu_full_screen);
        fs.setVisible(false);
        
        return true;
    }

    @Override
	protected void onBeforeDestroy() {
        if (calcView != null) {
            ThumbnailUtils.saveThumbnail(CalcViewerActivity.this);
        }
    }
    
    protected ImporterFactory createImportFilterFactory() {
        return new ViewerImporterFactory();
    }
    
    @Override
    protected void onDestroy() {
        // Only when the activity is really finishing, not when it is recreated for a configuration
        // change, since in that case onRetainNonConfigurationInstance hands the runner on.
        if (isFinishing()) {
            // deactivate the loader thread 
            if (loadRunner != null && loadRunner.isRunning()) {
                // The listener is detached before the interrupt, so the runner cannot call back
                // into a handler of a destroyed activity.
                loadRunner.setStatusListener(null);
                loadRunner.interrupt();
            }
            // Stores the full-screen mode, which initView applies the next time a book is shown.
            CalcPreferences.setFullScreen(getApplicationContext(), isFullScreenMode());
        }
        
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setKeyHandler(createKeyHandler());
        ToolkitHelper.setShared(new CalcToolkitHelper());
    }

	protected KeyHandler createKeyHandler() {
        return new ViewerKeyHandler(this);
    }
	
    @Override
    protected void onResume() {

        super.onResume();
        // Loading starts only when no book is shown yet and the activation status equals this
        // exact value.
        if (calcView == null &&
                getActivationStatus() == 268435458) {
            // onLoading keeps the load from starting twice. A later resume hands the running load
            // to a new LoaderHandler, whose handle() shows the progress dialog again.
            if (!onLoading) {
                onLoading = true;
                initFirstView();
            } else if (loaderHandler != null) {
                handleLoading();
            }
        }
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
        // when changing the orientation
        
        Object ret = null;
        if (calcView != null) {
            CalcdroidInstances bundle = new CalcdroidInstances();
            bundle.book = calcView.getBook();
            bundle.session = getDocumentSession();
            ret = bundle;
        }
        
        // opening 
        if (loadRunner != null && loadRunner.isRunning()) {
            loadRunner.setStatusListener(null);
            ret = loadRunner;
        }

        return ret;
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if (lastInstance instanceof CalcdroidInstances) {
            
            CalcdroidInstances bundle = (CalcdroidInstances) lastInstance;
            setDocumentSession(bundle.session);
            
            final CVBook book = bundle.book;
            // The active sheet is marked as shown before initView, so the beforeChangeSheet call
            // in initView does not reset its zoom to the default.
            shownSheets.add(book.getActiveSheet());

            initializeActionMap();
            initView(book);

        } else if (lastInstance instanceof ReaderRunner) { 
            // The retained runner keeps reading, and initFirstView later reuses it instead of the
            // reader it creates.
            loadRunner = (ReaderRunner) lastInstance;
        }
        // Cleared so the retained object is applied only once.
        lastInstance = null;

        if (state.getBoolean("fullScreen")) {
            setFullScreenMode(true);
        }
        setActivationStatus(state.getInt("activationStatus"));
        setDocumentFileName(state.getString("docFilename"));
        
        if (calcView != null) {
            calcView.restoreState(state);
            // Sheets were saved as indexes, so they are mapped back to sheet objects of the
            // restored book.
            int[] sheets = state.getIntArray("shownSheets");
            if (sheets != null) {
                final CVBook book = calcView.getBook();
                for (int i = 0; i < sheets.length; i++) {
                    shownSheets.add(book.getSheet(sheets[i]));
                }
            }
            refreshTitle();
        } else {
            // Without a book, only the password flags matter; handle() and onCreateDialog read
            // them once loading resumes.
            onRequestPassword = state.getBoolean("onRequestPassword");
            onIncorrectPassword = state.getBoolean("onIncorrectPassword");
        }
        
        super.onRestoreInstanceState(state);
    }
    
    /**
     * Needs bookInfo, so it may only run after initView. A path under the cache root is ignored so
     * that a temporary copy does not rename the document. With docFilename "report.xls" and app
     * title "Calc", the title becomes "report.xls - Calc"; a Spanned app title is appended through
     * a SpannableStringBuilder to keep its styling.
     */
    protected void refreshTitle() {
        final String path = bookInfo.readString("String Path", null);
        if (path != null && !path.startsWith(FileUtils.getCacheRootDir())) {
            setDocumentFileName(FileUtils.getFileNameFromPath(path));
        }
        final String title = getTitlePrefix();
        if (title != null && !title.equals("")) {
            setTitle(appTitle instanceof Spanned?
                    new SpannableStringBuilder(title).append(appTitle): title + appTitle);
        }
    }
    
    protected void setDocumentFileName(String docFilename) {
        this.docFilename = docFilename;
    }

    @Override
	protected void load() {
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("fullScreen", isFullScreenMode());
        outState.putInt("activationStatus", getActivationStatus());
        outState.putString("docFilename", docFilename);
        
        if (calcView != null) {
            calcView.saveState(outState);
        } else if (loaderHandler != null) {
            // During a load the handler is suspended, which removes its dialogs and interrupts a
            // thread waiting for a password, so nothing is left running against this instance.
            loaderHandler.suspend();
            outState.putBoolean("onRequestPassword", onRequestPassword);
            outState.putBoolean("onIncorrectPassword", onIncorrectPassword);
        }
        
        // CVSheet objects cannot go into a Bundle, so shown sheets are stored by sheet index. The
        // loop checks both the size and the iterator, so it stops at whichever ends first.
        final int size = shownSheets.size();
        if (size > 0) {
            final int[] sheets = new int[size];
            final Iterator<CVSheet> ir = shownSheets.iterator();
            for (int i = 0; i < size && ir.hasNext();) {
                sheets[i++] = ir.next().getSheetIndex();
            }
            outState.putIntArray("shownSheets", sheets);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
	protected void onStop() {
        super.onStop();
        // Removes the loading dialogs while stopped; a later onResume creates a new LoaderHandler
        // through handleLoading, which shows them again.
        if (loaderHandler != null) {
            loaderHandler.suspend();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the UI thread, either from onLoaded or from onRestoreInstanceState. It applies the
     * saved full-screen mode, makes sure bookInfo is never null by building one from the book,
     * wires the widgets, and then runs both sheet-change hooks for the active sheet so that it is
     * zoomed on first display, find state is reset and its name is shown.
     */
    void initView(final CVBook book) {

        final boolean isFullScreen = CalcPreferences.isFullScreen(getApplicationContext());
        if (isFullScreenMode() != isFullScreen) {
            setFullScreenMode(isFullScreen);
        }
        
        bookInfo = book.getBookInfo();
        if (bookInfo == null) {
            bookInfo = new CVBookInfo(book);
        }
        
        initWidgets(book);
        
        final CVSheet sheet = book.getActiveSheet();
        beforeChangeSheet(sheet);
        afterChangeSheet(sheet);
    }

    protected void initWidgets(final CVBook book) {
        
        // Events forwarded by propertyChange reach calcView through this support object, whose
        // source is this activity.
        propSupport = new PropertyChangeSupport(this);
        
        final FinderView finderView = (FinderView) findViewById(R.id.calc_finder);

        calcView = (BookView) findViewById(R.id.calc_main_view);
        // Registers the activity with the book, so that book events arrive in propertyChange.
        book.addListener(this);
        propSupport.addPropertyChangeListener(calcView);

        // With zoom values {50, ..., 200} the view is limited to 0.5 through 2.0.
        final float min = zoomValues[0] / 100f;
        final float max = zoomValues[zoomValues.length - 1] / 100f;
        calcView.setZoomLimits(min, max);
        
        calcView.setEventNotifier(this);
        calcView.setBook(book);
        calcView.setFinder(finderView);
        
        // The find handler has to exist before initView calls beforeChangeSheet, which resets it.
        findHandler = createFindHandler();
        findHandler.installTo(finderView);
        
        bottomPanel = (ViewGroup) findViewById(R.id.calc_panel_bottom);
        
        setContainerView(calcView);
        updateWithPreferences();
    }

	public CVBookInfo getBookInfo() {
	    return bookInfo;
	}

	public String getDocumentFileName() {
	    return docFilename;
	}

    protected void onCellSelected(int row, int col) {
    }

    public boolean isShowsHiddenSheets() {
        return showsHiddenSheets;
    }

    public BookView getBookView() {
        return calcView;
    }

	public void addOrientationChangeListener(final OrientationChangeListener l) {
		// The listener list is a plain ArrayList that onConfigurationChanged walks on the UI
		// thread, so additions from other threads are posted there.
		if (isUiThread()) {
			addOrientationListener(l);
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					addOrientationListener(l);
				}
			});
		}
	}
	
	void addOrientationListener(OrientationChangeListener l) {
		orientationListeners.add(l);
	}
	
	/**
	 * Only the first display of a sheet sets its zoom to the default; the find state is reset on
	 * every sheet change.
	 */
	protected void beforeChangeSheet(CVSheet sheet) {
		if (!shownSheets.contains(sheet)) {
			shownSheets.add(sheet);
			sheet.setZoomRatio(defaultZoom);
		}
        findHandler.reset();
	}
	
	protected void afterChangeSheet(CVSheet sheet) {
	    showToastMessage(sheet.getName());
    }

	public void setZoomFactor(float f) {
		calcView.setZoomFactor(f);
	}
	
	/**
	 * The book view reports through this method, since initWidgets makes the activity its event
	 * notifier; going through propertyChange moves the event to the UI thread.
	 */
	@Override
	public void fireEvent(PropertyChangeEvent event) {
		propertyChange(event);
	}

    @Override
	protected Dialog onCreateDialog(int id) {
        
        Dialog d = null;
        
        switch (id) {
        // Cancelling it calls loaderHandler.onCancel, which removes the loader dialogs and
        // finishes the activity. The message needs loadRunner, so this dialog can only be built
        // during a load.
        case 258: // loading progress
            {
                final ProgressDialog dialog = new ProgressDialog(this);
                d = dialog;
                dialog.setIndeterminate(true);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(loaderHandler);
                dialog.setTitle(R.string.calc_app); // app name
                dialog.setMessage(getString(R.string.calc_msg_loading, loadRunner.getFileName()));
            }
            break;
        case 259: // password input
            final InputDialog dialog = new InputDialog(this);
            d = dialog;
            dialog.setTitle(R.string.calc_title_protected_doc);
            dialog.setMessage(onIncorrectPassword? R.string.calc_msg_reenter_passwd: R.string.calc_msg_enter_passwd);
            dialog.setCancelable(true);
            dialog.setPasswordMode(true);
            dialog.setOnCancelListener(loaderHandler);
            // The reference lets requestPassword read the entered text, and the flag lets a saved
            // state reopen the prompt.
            passwordDialog = dialog;
            onRequestPassword = true;
            break;
        case 260: // encoding selection
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.calc_title_select_encoding);
                
                // The default charset is listed first, followed by every other available charset
                // in map order.
                final Collection<Charset> cs = Charset.availableCharsets().values();
                final String[] str = new String[cs.size()];
                final Charset def = Charset.defaultCharset();
                int i = 0;
                str[i++] = def.name();
                for (final Charset c: cs) {
                    if (!c.equals(def)) {
                        str[i++] = c.name();
                    }
                }
                
                final String[] charsetNames = str;
                
                final byte[] preview;
                
                // 200 bytes to preview
                preview = XFUtil.getRoBinary(loadRunner.getReader().getFilterContext().getXFile()).copyToBytes(0, 200);
                
                final LayoutInflater inflater = getLayoutInflater();
                final View view = inflater.inflate(R.layout.calc_enc_preview, null);
                
                final TextView tv = (TextView) view.findViewById(R.id.calc_textarea_preview);
                final Spinner spinner = (Spinner) view.findViewById(R.id.calc_spinner_charset);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, str);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        final String text;
                        try {
                            text = new String(preview, charsetNames[position]);
                        } catch (final UnsupportedEncodingException e) {
                            log(Log.ERROR, "unsupported encoding: " + charsetNames[position], e);
                            return;
                        }
                        // CRLF and lone CR line breaks are turned into LF before display.
                        tv.setText(text.replaceAll("\r\n", "\n").replace('\r', '\n'));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                    
                });
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final int position = spinner.getSelectedItemPosition();
                        // The chosen name is passed to the runner, and a fresh handler resumes
                        // loading with it.
                        loadRunner.setEncoding(charsetNames[position]);
                        handleLoading();
                    }
                    
                });
                
                builder.setView(view);
                d = builder.create();
                d.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the encoding choice ends the activity, since the document
                        // cannot be read without one.
                        finish();
                    }
                    
                });
            }
            break;
        }
        return d;
    }
    
    /**
     * Listener for one loading attempt: it receives the runner's status callbacks and cancel
     * events from the loader dialogs. handleLoading creates a new one each time, so canceled and
     * suspended never carry over; blockingThread is the thread waiting for a password.
     */
    private class LoaderHandler implements ReaderRunner.StatusListener, DialogInterface.OnCancelListener {

        private boolean canceled;
        private boolean suspended;
        private Thread blockingThread;

        /**
         * Shows the progress dialog and attaches itself to the runner. If the runner is not
         * running and reports status 1, it either prompts again for a password that was pending or
         * starts reading; otherwise it replays the runner's current status, so that a result that
         * came in while no listener was attached is still delivered.
         */
        void handle() {
            showDialog(258);
            loadRunner.setStatusListener(this);
            if (!loadRunner.isRunning()) {
                if (loadRunner.isStatus(1)) {
                    if (onRequestPassword) {
                        inputPasswordOnNewThread();
                    } else {
                        loadRunner.startNewThread();
                    }
                } else {
                    updateStatus(loadRunner);
                }
            }
        }

        private void updateStatus(ReaderRunner status) {
            if (status != null) {
                switch (status.getStatus()) {
                case 4: // completed
                    onLoaded(status.getResult());
                    break;
                case 8: // failed
                    onLoadFailed(status.getProblem());
                    break;
                case 16: // password required
                case 32:
                    inputPasswordOnNewThread();
                    break;
                }
            }
        }
        
        /**
         * The prompt is waited for on its own thread, because requestPassword blocks and the
         * dialog has to be shown from the UI thread.
         */
        private void inputPasswordOnNewThread() {
            new Thread() {

                @Override
                public void run() {
                    onPasswordRequired();
                }
                
            }.start();
        }
        
        /**
         * Runs showDialog on the UI thread through a FutureTask and waits for it, then reads the
         * input from the password dialog. Any exception, including the InterruptedException caused
         * by suspend() interrupting this thread, is logged and gives null.
         */
        private String requestPassword() {
            final FutureTask<Void> future = new FutureTask<Void>(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    showDialog(259);
                    return null;
                }
            });
            runOnUiThread(future);
            
            final String ret;
            try {
                future.get();
                ret = passwordDialog.getInputOnDismiss();
            } catch (final Exception e) {
                Log.e(TAG, "error on input password", e);
                return null;
            }
            return ret;
        }
        
        /**
         * removeDialog also drops the cached instance, so the next showDialog rebuilds the dialog
         * with the current handler as cancel listener and the current message.
         */
        private void removeLoaderDialogs() {
            removeDialog(259);
            removeDialog(258);
        }

        private void cancelActivity() {
            removeLoaderDialogs();
            finish();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            canceled = true;
            cancelActivity();
        }

        /**
         * The runner can call this from its own thread, so view setup and the "activeBook" event
         * are posted to the UI thread. The dialog removal and onLoadCompleted run right away; the
         * refreshTitle that onLoadCompleted posts runs after initView, because both are queued on
         * the UI thread in order.
         */
        @Override
        public void onLoaded(final CVBook book) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initView(book);
                    final CVModifiableEvent e = CVModifiableEvent.obtain(
                            this, "activeBook", null, book);
                    propertyChange(e);
                    e.recycle();
                }
            });
            removeLoaderDialogs();
            onLoadCompleted();
        }

        @Override
        public void onLoadFailed(Throwable th) {
            startErrorActivity(th);
            cancelActivity();
        }

        /**
         * Runs off the UI thread and records that thread so suspend() can interrupt it. After a
         * suspend nothing more happens, and since onRequestPassword stays set, the next handler
         * prompts again. After a cancel the activity ends; otherwise the password is passed on and
         * reading restarts.
         */
        @Override
        public void onPasswordRequired() {
            blockingThread = Thread.currentThread();
            final String password = requestPassword();
            if (!suspended) {
                if (canceled) {
                    cancelActivity();
                } else {
                    loadRunner.setPassword(password);
                    loadRunner.startNewThread();
                }
            }
        }

        @Override
        public void onIncorrectPassword() {
            // The open dialog's message is switched once, and the flag makes a rebuilt dialog show
            // the same message; the prompt then repeats on the calling thread.
            if (!onIncorrectPassword) {
                passwordDialog.setMessage(R.string.calc_msg_reenter_passwd);
                onIncorrectPassword = true;
            }
            onPasswordRequired();
        }
        
        /**
         * The flag makes a pending onPasswordRequired do nothing once its prompt returns.
         */
        void suspend() {
            suspended = true;
            if (blockingThread != null) {
                blockingThread.interrupt();
            }
            removeLoaderDialogs();
        }
    }
    
    /**
     * Only shows the error; callers finish the activity themselves.
     */
    void startErrorActivity(Throwable th) {
        Log.e(TAG, "error on reading document", th);
        final Intent intent = IntentUtils.createForErrorDialog(
                getTitle().toString(), getString(R.string.calc_msg_open_failed), th);
        startActivity(intent);
    }
    
    void handleLoading() {
        loaderHandler = new LoaderHandler();
        loaderHandler.handle();
    }
    
    /**
     * The runner's file name is taken before the runner is cleared. Resetting the loading fields
     * stops onSaveInstanceState from saving password flags and keeps onResume from starting
     * another load; the posted refreshTitle may later replace the name with one from the book's
     * path.
     */
    void onLoadCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshTitle();
            }
        });
        setDocumentFileName(loadRunner.getFileName());

        onLoading = false;
        loadRunner = null;
        loaderHandler = null;
        onRequestPassword = false;
        onIncorrectPassword = false;
    }

	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		final Thread ct = Thread.currentThread(); 
		final Thread ut = getUiThread();
		
		// Events raised off the UI thread are posted to the UI thread's handler, so everything
		// below runs on the UI thread only.
		if (ct != ut) {
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					propertyChange(event);
				}
			});
			return;
		}
        final String property = event.getPropertyName();
        if (property == "activeSheet") {
            final CVSheet selectedSheet = (CVSheet) event.getNewValue();
            // beforeChangeSheet runs before the listeners, including the view, get the event, and
            // afterChangeSheet runs after them in handlePropertyChange.
            beforeChangeSheet(selectedSheet);
        }
        propSupport.firePropertyChange(event);
        handlePropertyChange(property, event);
	}

    protected void handlePropertyChange(String property, PropertyChangeEvent event) {
        // The "selction" event hands the current sheet's active cell to onCellSelected, which does
        // nothing here. An "activeSheet" event without a new sheet is skipped.
        if (property == "touchedDown") {
            ((View) event.getSource()).requestFocus();
        } else if (property == "touchedUp") {
            // touch-up needs no handling here
        } else if (property == "selction") {
            final CVSheet sheet = calcView.getCurrentSheet();
            final CVSelection selection = sheet.getSelection();
            onCellSelected(selection.getActiveRow(), selection.getActiveCol());
        } else if (property == "activeSheet") {
            final CVSheet sheet = (CVSheet) event.getNewValue();
            if (sheet != null) {
                afterChangeSheet(sheet);
            }
        }
    }

	@Override
	public Bitmap getThumbnail(final int width, final int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        final BookView bv = getBookView();
        if (bv != null) {
            final boolean showsSelection = bv.isSelectionShown();
            // Selection display is turned off for the drawing and turned back on afterwards, so
            // the view looks unchanged.
            if (showsSelection) {
                // Removes the active cell border in the thumbnail.
                bv.showSelection(false);
            }
            
            final float zx = (float) width / bv.getWidth();
            final float zy = (float) height / bv.getHeight();
            
            final Canvas c = new Canvas(bitmap);
            
            // The larger ratio makes the drawing fill both dimensions, and the excess is cropped.
            // For a 100x100 bitmap and a 400x200 view, zx is 0.25 and zy is 0.5, so the view is
            // drawn at 200x100 and its right half is cut off. Without a book view, a blank bitmap
            // is returned.
            final float zoom = Math.max(zx, zy);
            c.scale(zoom, zoom);
            bv.draw(c);
            if (showsSelection) {
                bv.showSelection(true);
            }
        }
        return bitmap;
    }
}
