/*
 * Exercises ShowActivity under Robolectric on a two-slide PresentationML deck that setUp writes
 * from the engine's test fixture. open starts the activity with a VIEW intent, passes the
 * activation screen and idles the main looper until the AsyncShowDoc is complete. Most tests then
 * run actions through getAction with TFAction.Extras, send key or touch events, or answer started
 * screens with receiveResult. They inspect the document model, the shown SlideView and the UI
 * state. controller always holds the screen opened last, so recreate and the lifecycle calls act
 * on that one, and saveAs with a reopen checks that edits survive writing a .ppt.
 */
package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RectangularBounds;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.ArrangeableListView;
import com.tf.thinkdroid.manager.activity.ActivationGate;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.action.InsertSlideWithLayoutAction;
import com.tf.thinkdroid.show.common.widget.DrawableFlowView;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.text.EditTextDialog;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.widget.SlideView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The presentation screens' jobs through ShowActivity, started with the manager's intent on a
 * two-slide deck the test writes (titles "First slide" and "Second slide").
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreensTest {

	/**
	 * A folder for each test, holding the deck, saved copies and pictures written for the picker
	 * and camera.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The two-slide deck written in setUp; every test opens it, directly or through a saved copy.
	 */
	private File deck;

	/**
	 * Reassigned by each call to open, so recreate and pause/stop/destroy reach only the screen
	 * opened last.
	 */
	private ActivityController<ShowActivity> controller;

	@Before
	public void setUp() throws Exception {
		// a mounted card; the copy is not activated, so each screen asks for activation first
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the engine's test deck: a PresentationML package with two slides
		Method build = Class.forName("com.tf.show.filter.PptxFixture").getDeclaredMethod("build");
		// setAccessible lets the static call through whatever the method's visibility; the byte
		// array it returns is the whole .pptx file.
		build.setAccessible(true);
		deck = new File(tmp.getRoot(), "deck.pptx");
		FileOutputStream out = new FileOutputStream(deck);
		out.write((byte[]) build.invoke(null));
		out.close();
		// one text editor dialog serves the process (the app ends its process on exit); each test
		// starts with none, as a new process would
		Field shared = EditTextDialog.class.getDeclaredField("SHARED");
		shared.setAccessible(true);
		shared.set(null, null);
	}

	/**
	 * Checks the condition, and while it is false runs pending main-looper tasks and sleeps 20 ms
	 * so that worker threads posting back can finish. After 30 seconds it fails with an
	 * AssertionError. The final idle drains whatever the last posted result queued.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the file as the manager does and waits until the whole deck is read. */
	private ShowActivity open(File file) throws Exception {
		// ACTION_VIEW with the PowerPoint MIME type even for a .pptx, aimed explicitly at
		// ShowActivity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
		intent.setClass(RuntimeEnvironment.getApplication(), ShowActivity.class);
		controller = Robolectric.buildActivity(ShowActivity.class, intent).setup();
		// The activity returned by ActivationGate is the one the rest of the test works on.
		final ShowActivity activity = ActivationGate.activateLater(controller);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The document can still be null before loading begins, hence the null check
				// before isComplete.
				AsyncShowDoc doc = activity.getCore().getDocument();
				return doc != null && doc.isComplete();
			}
		});
		return activity;
	}

	/** Save As to the file, as the folder chooser answers, and waits until it is written. */
	private static File saveAs(final ShowActivity activity, final File file) throws Exception {
		// -1 is Activity.RESULT_OK, the chooser's positive answer; selected_dir carries the full
		// target path, file name included.
		TFAction.Extras extras = new TFAction.Extras(2);
		extras.put("thinkdroid.action.result_code", -1);
		extras.put("selected_dir", file.getPath());
		activity.getAction(R.id.show_action_save_as).action(extras);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both must hold: the document reports complete again and the target file has
				// bytes on disk.
				return activity.getCore().getDocument().isComplete() && file.length() > 0;
			}
		});
		return file;
	}

	private static String title(ShowDoc doc, int index) throws Exception {
		// The first outline text of the slide, with whitespace trimmed, is taken as its title.
		DefaultStyledDocument text = doc.getSlide(index).getOutlineText(0);
		return text.getText(0, text.getLength()).trim();
	}

	private static SlideView shownSlide(ShowActivity activity) {
		// The shown SlideView is the first child of the screen container.
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.show_ui_screen);
		return (SlideView) screen.getChildAt(0);
	}

	@Test
	@Config(qualifiers = "land")
	public void opensDeckAndShowsFirstSlide() throws Exception {
		ShowActivity activity = open(deck);
		AsyncShowDoc doc = activity.getCore().getDocument();
		// The deck has two slides, and the first one is both active and drawn.
		assertEquals(2, doc.getTotalSlideCount());
		assertEquals(0, activity.getCore().getActiveSlideIndex());
		assertSame(doc.getSlide(0), shownSlide(activity).getSlide());
	}

	@Test
	public void portraitShowsAllSlidesInFlowView() throws Exception {
		ShowActivity activity = open(deck);
		View flow = activity.findViewById(R.id.show_ui_flow);
		assertTrue(flow instanceof DrawableFlowView);
		assertEquals(2, ((DrawableFlowView) flow).getAdapter().getDrawableCount());
	}

	@Test
	public void flowViewComesBackWhenThePortraitScreenIsRecreated() throws Exception {
		open(deck);
		// as after a change of language or font size: the screen is saved and created again
		controller.recreate();
		// After recreate, controller.get() returns the new instance; the activity from open would
		// be the old one.
		View flow = controller.get().findViewById(R.id.show_ui_flow);
		assertTrue(flow instanceof DrawableFlowView);
	}

	@Test
	@Config(qualifiers = "land")
	public void enterKeyGoesToNextSlide() throws Exception {
		ShowActivity activity = open(deck);
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		scroller.requestFocus();
		// Enter down and up on the focused scroller must move from slide 0 to slide 1, and the
		// view must then show slide 1.
		scroller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		scroller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.getCore().getActiveSlideIndex());
		assertSame(activity.getCore().getDocument().getSlide(1), shownSlide(activity).getSlide());
	}

	@Test
	public void slideMovedInListIsSavedAndReloaded() throws Exception {
		final ShowActivity activity = open(deck);
		// Shows the slide list on the front board; the idle lets the list be added before it is
		// looked up.
		activity.getAction(R.id.show_action_view_slide_list).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup board = (ViewGroup) activity.findViewById(R.id.show_ui_front_board_content);
		ArrangeableListView list = (ArrangeableListView) board.getChildAt(0);
		// the drag ends by telling the list's listener: slide 2 dropped on slide 1's place
		Field f = ArrangeableListView.class.getDeclaredField("arrangeFinishListener");
		f.setAccessible(true);
		((ArrangeableListView.OnArrangeFinishListener) f.get(list)).onArrangeFinish(1, 0);
		assertTrue(activity.isDocumentModified());

		// Saved as .ppt; reopening it reads back the swapped order from the written file.
		File saved = saveAs(activity, new File(tmp.getRoot(), "moved.ppt"));
		assertNull(activity.getCore().getDocument().getError());
		assertFalse(activity.isDocumentModified());

		// getDocument twice: first the AsyncShowDoc, then the ShowDoc it holds.
		ShowDoc reloaded = open(saved).getCore().getDocument().getDocument();
		assertEquals(2, reloaded.getSlideCount());
		assertEquals("Second slide", title(reloaded, 0));
		assertEquals("First slide", title(reloaded, 1));
	}

	@Test
	@Config(qualifiers = "land")
	public void slideMovedInListPassesOverHiddenSlide() throws Exception {
		final ShowActivity activity = open(deck);
		TFAction.Extras extras = new TFAction.Extras(1);
		// Index 2 adds the new slide after the two existing ones.
		extras.put("index", 2);
		activity.getAction(R.id.show_action_insert_slide).action(extras);
		AsyncShowDoc doc = activity.getCore().getDocument();
		Slide first = doc.getSlide(0), second = doc.getSlide(1), added = doc.getSlide(2);
		// the hidden first slide is left out of the list, which shows the second, then the new one
		first.setVisible(false);
		activity.getAction(R.id.show_action_view_slide_list).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup board = (ViewGroup) activity.findViewById(R.id.show_ui_front_board_content);
		ArrangeableListView list = (ArrangeableListView) board.getChildAt(0);
		Field f = ArrangeableListView.class.getDeclaredField("arrangeFinishListener");
		f.setAccessible(true);
		((ArrangeableListView.OnArrangeFinishListener) f.get(list)).onArrangeFinish(1, 0);
		assertSame(first, doc.getSlide(0));
		assertSame(added, doc.getSlide(1));
		assertSame(second, doc.getSlide(2));
	}

	@Test
	@Config(qualifiers = "land")
	public void slideDeletedFromListIsThePressedOne() throws Exception {
		ShowActivity activity = open(deck);
		AsyncShowDoc doc = activity.getCore().getDocument();
		Slide first = doc.getSlide(0);
		// the hidden first slide is left out, so the list shows only the second
		first.setVisible(false);
		activity.getAction(R.id.show_action_view_slide_list).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup board = (ViewGroup) activity.findViewById(R.id.show_ui_front_board_content);
		AbsListView list = (AbsListView) board.getChildAt(0);
		// a long press on the list's first item, then its menu's delete
		Field pressed = AbsListView.class.getDeclaredField("mContextMenuInfo");
		pressed.setAccessible(true);
		pressed.set(list, new AdapterView.AdapterContextMenuInfo(null, 0, list.getItemIdAtPosition(0)));
		// ContextMenuBuilder is internal platform API, so it is made reflectively;
		// createContextMenu lets the list and its listener fill it.
		Menu menu = (Menu) Class.forName("com.android.internal.view.menu.ContextMenuBuilder")
				.getConstructor(Context.class).newInstance(activity);
		list.createContextMenu((ContextMenu) menu);
		assertTrue(menu.performIdentifierAction(R.id.show_menu_delete_slide, 0));
		// Position 0 showed the second slide, so deleting it leaves only the hidden first slide.
		assertEquals(1, doc.getTotalSlideCount());
		assertSame(first, doc.getSlide(0));
	}

	@Test
	public void masterFooterShowsOnContentSlide() throws Exception {
		ShowDoc doc = open(deck).getCore().getDocument().getDocument();
		Slide slide = doc.getSlide(1);
		// a footer placeholder (type 9) on the master of a slide that is no title slide
		Master master = doc.getMaster(slide);
		// The footer shape is added to the master's own shape list, not to the slide's.
		IShape footer = master.create(1, true, false);
		footer.setClientData(new ShowClientData(new PlaceholderProperty(9, 0, 0)));
		master.getShapeList().add(footer);
		// The slide's visible shapes must take in a footer that exists only on its master.
		assertTrue(ShowSlideUtils.getVisibleShapes(slide, false).contains(footer));
	}

	@Test
	@Config(qualifiers = "land")
	public void zoomInButtonEnlargesSlide() throws Exception {
		ShowActivity activity = open(deck);
		// The zoom right after opening is the fit zoom; zooming in must exceed it, and the
		// SlideView must draw at the new zoom.
		float fit = activity.getUIState().getZoom();
		activity.getAction(R.id.show_action_zoom_in).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getUIState().getZoom() > fit);
		assertEquals(activity.getUIState().getZoom(), shownSlide(activity).getScale(), 0.001f);
	}

	@Test
	@Config(qualifiers = "land")
	public void insertedSlideBecomesActive() throws Exception {
		ShowActivity activity = open(deck);
		TFAction.Extras extras = new TFAction.Extras(1);
		// Inserting at index 2 must make slide 2 active, give three slides and mark the document
		// modified.
		extras.put("index", 2);
		activity.getAction(R.id.show_action_insert_slide).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, activity.getCore().getDocument().getTotalSlideCount());
		assertEquals(2, activity.getCore().getActiveSlideIndex());
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void slideInsertedWithPickedLayoutTakesIt() throws Exception {
		ShowActivity activity = open(deck);
		// the insert-with-layout dialog, given no index; its fifth layout is the blank one (type 16)
		new InsertSlideWithLayoutAction(activity, 0).action(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ListView) shadowOf(dialog).getView()).performItemClick(null, 4, 4);
		idle();
		// the new slide after the active one takes it, and no layout dialog opens again
		AsyncShowDoc doc = activity.getCore().getDocument();
		assertEquals(3, doc.getTotalSlideCount());
		assertEquals(16, doc.getSlide(1).getLayout().getType());
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Selects the first shape of slide 1 (its title) in edit mode and picks a toolbar value. */
	private static IShape formatTitle(ShowActivity activity, int actionId, Object selected) {
		// The edit-mode switch comes first, and the title is then selected by its shape id so that
		// the format action applies to it. The value goes in the thinkdroid.action.selected extra,
		// as the toolbar list passes the chosen entry. Every format used with this helper must
		// mark the document modified.
		activity.getAction(R.id.show_action_switch_edit_mode).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		IShape title = activity.getActiveSlide().getShapeList().get(0);
		activity.getCore().setActiveShapeId(title.getShapeID());
		TFAction.Extras extras = new TFAction.Extras(1);
		extras.put("thinkdroid.action.selected", selected);
		activity.getAction(actionId).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isDocumentModified());
		return title;
	}

	@Test
	@Config(qualifiers = "land")
	public void textAlignFromToolbarRightAlignsTitle() throws Exception {
		// the align list's third flag, 4, is right alignment (2 in the model)
		IShape title = formatTitle(open(deck), R.id.show_action_format_text_align, 4);
		assertEquals(2, ShowStyleConstants.getAlignment(ShowTextUtils.getFirstAttributeSet(title, true)));
	}

	@Test
	@Config(qualifiers = "land")
	public void lineWidthFromToolbarSetsWidth() throws Exception {
		// the seventh width of the list is 3 pt
		IShape title = formatTitle(open(deck), R.id.show_action_format_shape_line_width, 6);
		// 3.0 points must be stored, and the line must be turned on as well.
		assertEquals(3.0, title.getLineFormat().getWidth(), 0.001);
		assertTrue(title.getLineFormat().isStroked());
	}

	@Test
	@Config(qualifiers = "land")
	public void noteEditedInNoteScreenIsKept() throws Exception {
		ShowActivity activity = open(deck);
		activity.getAction(R.id.show_action_view_note).action(null);
		// The note screen is started for a result and receives the slide's current note. Answering
		// with RESULT_OK and a new note must write it into the slide and mark the document
		// modified.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ShowNoteActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Speaker notes", started.getCharSequenceExtra("note").toString().trim());
		// The cast picks the CharSequence overload of putExtra, which matches getCharSequenceExtra
		// on the reading side.
		Intent edited = new Intent().putExtra("note", (CharSequence) "Edited note");
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, edited);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Edited note", activity.getActiveSlide().getNotesText());
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void titleTypedInTextEditorReplacesText() throws Exception {
		ShowActivity activity = open(deck);
		activity.getAction(R.id.show_action_switch_edit_mode).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		activity.getCore().setActiveShapeId(activity.getActiveSlide().getShapeList().get(0).getShapeID());
		// Opening the editor, selecting all and inserting text replaces the whole title of slide
		// 1.
		activity.getAction(R.id.show_action_edit_text).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		activity.getAction(R.id.show_action_edit_text_select_all).action(null);
		TFAction.Extras extras = new TFAction.Extras(1);
		TFAction.setExtraString(extras, "New title");
		activity.getAction(R.id.show_action_edit_text_insert_text).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("New title", title(activity.getCore().getDocument().getDocument(), 0));
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void slideLayoutAndBackgroundFromToolbar() throws Exception {
		ShowActivity activity = open(deck);
		TFAction.Extras extras = new TFAction.Extras(1);
		// the fifth layout of the list is the blank one (type 16)
		extras.put("thinkdroid.action.selected", 4);
		activity.getAction(R.id.show_action_format_slide_layout).action(extras);
		extras = new TFAction.Extras(1);
		// 0xFFFF0000 is opaque red in Android's ARGB; it must also stop the slide from using the
		// master's background.
		extras.put("thinkdroid.action.selected", 0xFFFF0000);
		activity.getAction(R.id.show_action_format_slide_background).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		Slide slide = activity.getActiveSlide();
		assertEquals(16, slide.getLayout().getType());
		assertFalse(slide.useMasterBackground());
		// red, in the model's blue-green-red order
		assertEquals(0x0000FF, slide.getOwnBackground().getFillFormat().getColor().getValue());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs an action with an optional selected value; null leaves the extras empty for actions
	 * that take none. The looper is idled afterwards so the results reach the views.
	 */
	private static void act(ShowActivity activity, int actionId, Object selected) {
		TFAction.Extras extras = new TFAction.Extras(1);
		if (selected != null)
			extras.put("thinkdroid.action.selected", selected);
		activity.getAction(actionId).action(extras);
		idle();
	}

	/** Chooses an item of the options menu as the user does. */
	private static void clickMenu(ShowActivity activity, int itemId) throws Exception {
		// the platform's menu, as the window builds it (submenus included)
		Menu menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder")
				.getConstructor(Context.class).newInstance(activity);
		// Creating and then preparing the menu as the window does means items that prepare hides
		// or disables behave as on a device. performIdentifierAction returns true only when the
		// item was found and handled.
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.performIdentifierAction(itemId, 0));
		idle();
	}

	private static Intent nextStarted(ShowActivity activity) {
		// Robolectric removes the intent it returns, so a second call gives the next screen
		// started for a result.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static void key(View view, int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	/** A finger drag from (x0, y0) to (x1, y1) taking the given time. */
	private static void drag(View view, float x0, float y0, float x1, float y1, long millis) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 4, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x1, y1, 0));
		idle();
	}

	/**
	 * Two 50 ms taps at the same point with their downs 150 ms apart, inside the platform's
	 * default 300 ms double-tap timeout.
	 */
	private static void doubleTap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/**
	 * The idle after each step lets the mode switch and then the selection reach the views; null
	 * keeps the current selection.
	 */
	private static void editMode(ShowActivity activity, IShape select) {
		activity.getAction(R.id.show_action_switch_edit_mode).action(null);
		idle();
		if (select != null)
			activity.getCore().setActiveShapeId(select.getShapeID());
		idle();
	}

	@Test
	@Config(qualifiers = "land")
	public void flingAndKeysGoToPreviousSlide() throws Exception {
		ShowActivity activity = open(deck);
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		scroller.requestFocus();
		// Starting on slide 1 gives a right swipe a slide to go back to.
		activity.getCore().gotoSlide(1);
		idle();
		// a swipe to the right goes back, one to the left forward
		drag(scroller, 100, 150, 300, 150, 100);
		assertEquals(0, activity.getCore().getActiveSlideIndex());
		drag(scroller, 300, 150, 100, 150, 100);
		assertEquals(1, activity.getCore().getActiveSlideIndex());
		// DPAD_LEFT on the focused scroller also goes back, and the view must follow the active
		// index.
		key(scroller, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, activity.getCore().getActiveSlideIndex());
		assertSame(activity.getCore().getDocument().getSlide(0), shownSlide(activity).getSlide());
	}

	@Test
	@Config(qualifiers = "land")
	public void doubleTapTogglesFitAndActualSize() throws Exception {
		ShowActivity activity = open(deck);
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		ShowState state = activity.getUIState();
		float fit = state.getZoom();
		// Opening fits the slide to the screen; a double tap switches to 100 percent, and a second
		// one restores the fit zoom.
		assertTrue(state.isFitZoom());
		doubleTap(scroller, 200, 150);
		assertFalse(state.isFitZoom());
		assertEquals(1f, state.getZoom(), 0.001f);
		assertEquals(1f, shownSlide(activity).getScale(), 0.001f);
		doubleTap(scroller, 200, 150);
		assertTrue(state.isFitZoom());
		assertEquals(fit, state.getZoom(), 0.001f);
	}

	/** One touch event with the fingers at the given points (x, y pairs). */
	private static MotionEvent touch(long downTime, long time, int action, float... xy) {
		// Pointer ids follow their order in xy, so a finger keeps its id across the events of one
		// gesture; 150,150,250,150 gives two fingers, id 0 and id 1.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
			at[i].pressure = 1;
			at[i].size = 1;
		}
		// x and y precision 1, with no meta state, buttons, device id, edge flags or flags; the
		// touchscreen source makes the events look like finger input.
		return MotionEvent.obtain(downTime, time, action, count, ids, at, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	@Config(qualifiers = "land")
	public void pinchOutZoomsIn() throws Exception {
		ShowActivity activity = open(deck);
		ShowState state = activity.getUIState();
		float fit = state.getZoom();
		assertTrue(fit < 0.75f);
		// two fingers 100 px apart spread to 150 px over the slide
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		long t = SystemClock.uptimeMillis();
		scroller.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 150, 150));
		// The second finger goes down as pointer index 1, shifted into the action's index bits.
		scroller.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 250, 150));
		// The span goes from 100 to 125 (265 − 140) to 150 (275 − 125), a ratio of 1.5, so the
		// expected zoom is fit × 1.5.
		scroller.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_MOVE, 140, 150, 265, 150));
		scroller.dispatchTouchEvent(touch(t, t + 100, MotionEvent.ACTION_MOVE, 125, 150, 275, 150));
		scroller.dispatchTouchEvent(touch(t, t + 110, MotionEvent.ACTION_POINTER_UP
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 125, 150, 275, 150));
		// Only the first finger is left for the final up.
		scroller.dispatchTouchEvent(touch(t, t + 120, MotionEvent.ACTION_UP, 125, 150));
		idle();
		assertFalse(state.isFitZoom());
		assertEquals(fit * 1.5f, state.getZoom(), 0.001f);
		assertEquals(state.getZoom(), shownSlide(activity).getScale(), 0.001f);
	}

	@Test
	@Config(qualifiers = "land")
	public void preferencesAreAppliedWhenTheirScreenCloses() throws Exception {
		ShowActivity activity = open(deck);
		clickMenu(activity, R.id.show_menu_preferences);
		Intent started = nextStarted(activity);
		assertEquals(ShowPreferences.class.getName(), started.getComponent().getClassName());
		// there the user turns on "show hidden slides"; slide 2 is hidden
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean(activity.getString(R.string.show_pref_show_hidden_slides), true).commit();
		// Slide 2 is hidden, so Enter would skip it unless the preference takes effect.
		activity.getCore().getDocument().getSlide(1).setVisible(false);
		// The preference screen answers RESULT_CANCELED, so only its closing can make the activity
		// reread the preference. Enter must then reach the hidden slide at index 1.
		shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
		idle();
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		scroller.requestFocus();
		key(scroller, KeyEvent.KEYCODE_ENTER);
		assertEquals(1, activity.getCore().getActiveSlideIndex());
	}

	@Test
	public void sendPropertiesAndAboutMenusStartTheirScreens() throws Exception {
		ShowActivity activity = open(deck);
		Uri file = Uri.fromFile(deck);

		// Send opens a chooser wrapping ACTION_SEND, with the file as the stream and its name as
		// the subject.
		clickMenu(activity, R.id.show_menu_file_send);
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("deck.pptx", send.getStringExtra(Intent.EXTRA_SUBJECT));

		clickMenu(activity, R.id.show_menu_file_properties);
		Intent properties = nextStarted(activity);
		// Properties and About are started by their action strings; the screens get the file URI
		// and name, or the product title.
		assertEquals("com.tf.intent.action.VIEW_PROPERTIES", properties.getAction());
		assertEquals(file, properties.getData());
		assertEquals("deck.pptx", properties.getStringExtra("filename"));

		clickMenu(activity, R.id.show_menu_about);
		Intent about = nextStarted(activity);
		assertEquals("com.tf.intent.action.VIEW_ABOUT", about.getAction());
		assertEquals(activity.getString(R.string.show_title_app), about.getStringExtra("product"));
	}

	@Test
	@Config(qualifiers = "land")
	public void thumbnailIsSavedOnExit() throws Exception {
		ShowActivity activity = open(deck);
		Uri file = Uri.fromFile(deck);
		// The thumbnail is deleted first, so a non-empty file after destroy shows it was written
		// on exit.
		File thumbnail = ThumbnailUtils.getThumbnailFile(activity.getContentResolver(), file);
		thumbnail.delete();
		activity.finish();
		assertTrue(activity.isFinishing());
		// finish only marks the activity, and the controller runs the rest of its lifecycle. After
		// that the thumbnail must exist, and the last broadcast must name the deck.
		controller.pause().stop().destroy();
		assertTrue(thumbnail.length() > 0);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent told = sent.get(sent.size() - 1);
		assertEquals(ThumbnailUtils.ACTION_SAVE_THUMBNAIL, told.getAction());
		assertEquals(file, told.getData());
	}

	@Test
	@Config(qualifiers = "land")
	public void shapeIsSelectedMovedAndResizedByTouch() throws Exception {
		ShowActivity activity = open(deck);
		editMode(activity, null);
		SlideView view = shownSlide(activity);
		// The third shape of slide 1; its bounds on screen, at the view's scale, give the touch
		// points.
		IShape picture = activity.getActiveSlide().getShapeList().get(2);
		RectF r = ShowShapeUtils.getBounds(picture, new RectF(), view.getScale());
		// a tap selects, a drag on the body moves, a drag on the lower right handle resizes
		drag(view, r.centerX(), r.centerY(), r.centerX(), r.centerY(), 50);
		assertSame(picture, activity.getActiveShape());
		com.tf.awt.Rectangle before = ((RectangularBounds) picture.getBounds()).getBounds();
		// perPixel is model units per screen pixel, the model width divided by the drawn width. A
		// 40 px drag then moves the shape 40 × perPixel units, within 2.
		float perPixel = before.width / r.width();
		drag(view, r.centerX(), r.centerY(), r.centerX() + 40, r.centerY() + 20, 200);
		com.tf.awt.Rectangle moved = ((RectangularBounds) picture.getBounds()).getBounds();
		assertEquals(before.x + 40 * perPixel, moved.x, 2);
		assertEquals(before.y + 20 * perPixel, moved.y, 2);
		assertEquals(before.width, moved.width);
		assertTrue(activity.isDocumentModified());

		r = ShowShapeUtils.getBounds(picture, new RectF(), view.getScale());
		// A drag from the lower-right corner 30 px outward scales the width by (r.width + 30) /
		// r.width, and the height likewise, while the left edge stays put.
		drag(view, r.right, r.bottom, r.right + 30, r.bottom + 30, 200);
		com.tf.awt.Rectangle resized = ((RectangularBounds) picture.getBounds()).getBounds();
		assertEquals(moved.x, resized.x, 2);
		assertEquals(moved.width * (r.width() + 30) / r.width(), resized.width, 2);
		assertEquals(moved.height * (r.height() + 30) / r.height(), resized.height, 2);
	}

	/** Opens the text editor on the title of slide 1 in edit mode. */
	private static EditTextDialog editTitle(ShowActivity activity) {
		editMode(activity, activity.getActiveSlide().getShapeList().get(0));
		activity.getAction(R.id.show_action_edit_text).action(null);
		idle();
		// The editor is read from the UI state after the edit-text action has opened it.
		return activity.getUIState().getCurrentEditTextDialog();
	}

	@Test
	@Config(qualifiers = "land")
	public void textEditorOfRelaunchedScreenBelongsToIt() throws Exception {
		editTitle(open(deck));
		// Destroying this screen leaves the shared editor dialog in place. Opening again must not
		// hand back a dialog tied to the destroyed activity.
		controller.pause().stop().destroy();
		ShowActivity relaunched = open(deck);
		assertSame(relaunched, editTitle(relaunched).getActivity());
	}

	private static void key(EditTextDialog dialog, int keyCode) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle();
	}

	@Test
	@Config(qualifiers = "land")
	public void caretSelectionAndClipboardInTextEditor() throws Exception {
		ShowActivity activity = open(deck);
		EditTextDialog dialog = editTitle(activity);
		// The editor's root view takes focus so the arrow keys reach its selection.
		dialog.getRootView().requestFocus();
		act(activity, R.id.show_action_edit_text_select_all, null);
		// After select all, LEFT collapses to the start and two RIGHTs leave the caret at offset 2
		// with no selection.
		key(dialog, KeyEvent.KEYCODE_DPAD_LEFT);
		key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
		Range caret = dialog.getRootView().getSelection().current();
		assertFalse(caret.isSelection());
		assertEquals(2, caret.getDot());

		// From offset 2 in "First slide", select word takes offsets 0 to 6, the word with its
		// space.
		act(activity, R.id.show_action_edit_text_select_word, null);
		Range word = dialog.getRootView().getSelection().current();
		// the word with its trailing space
		assertEquals(0, word.getStartOffset());
		assertEquals(6, word.getEndOffset());
		act(activity, R.id.show_action_edit_text_copy, null);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("First ", clipboard.getText().toString());

		// Cutting "First " leaves "slide" in the model's title.
		act(activity, R.id.show_action_edit_text_cut, null);
		ShowDoc doc = activity.getCore().getDocument().getDocument();
		assertEquals("slide", title(doc, 0));
		// to the end, then paste
		act(activity, R.id.show_action_edit_text_select_all, null);
		// After select all, RIGHT collapses to the end at offset 5; pasting "First " there and
		// trimming gives "slideFirst".
		key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
		act(activity, R.id.show_action_edit_text_paste, null);
		assertEquals("slideFirst", title(doc, 0));
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void textFormattingInTextEditor() throws Exception {
		ShowActivity activity = open(deck);
		EditTextDialog dialog = editTitle(activity);
		act(activity, R.id.show_action_edit_text_select_all, null);
		act(activity, R.id.show_action_edit_text_font_bold, null);
		act(activity, R.id.show_action_edit_text_font_italic, null);
		// The font size is passed as a string, as the size list gives it.
		act(activity, R.id.show_action_edit_text_font_size, "36");
		act(activity, R.id.show_action_edit_text_font_color, 0xFFFF0000);
		act(activity, R.id.show_action_edit_text_font_superscript, null);
		// subscript replaces superscript
		act(activity, R.id.show_action_edit_text_font_subscript, null);
		act(activity, R.id.show_action_edit_text_bullet, null);
		// Two indents and one outdent leave the paragraph at level 1.
		act(activity, R.id.show_action_edit_text_increase_indent, null);
		act(activity, R.id.show_action_edit_text_increase_indent, null);
		act(activity, R.id.show_action_edit_text_decrease_indent, null);

		DefaultStyledDocument text = dialog.getDocument();
		// Offset 3 lies inside the selected title, so its run carries every character format that
		// was applied.
		AttributeSet run = text.getCharacterElement(3).getAttributes();
		assertTrue(ShowStyleConstants.isBold(run));
		assertTrue(ShowStyleConstants.isItalic(run));
		assertEquals(36, ShowStyleConstants.getFontSize(run));
		// Font colour is stored as an index, so the expected value goes through the same
		// DrawingUtil conversion.
		assertEquals(com.tf.drawing.util.DrawingUtil.getColorIndexInt(new com.tf.awt.Color(0xFFFF0000)),
				ShowStyleConstants.getFontColorIndex(run));
		assertTrue(ShowStyleConstants.isSubscript(run));
		assertFalse(ShowStyleConstants.isSuperscript(run));
		AttributeSet paragraph = text.getParagraphElement(0).getAttributes();
		assertTrue(ShowStyleConstants.isBulletOn(paragraph));
		assertEquals(1, ShowStyleConstants.getLevel(paragraph));
		assertTrue(activity.isDocumentModified());
	}

	/** Presses a button of the edit bar, opening its group first. */
	private static void clickTool(ShowActivity activity, int groupId, int buttonId) {
		// The group button opens its bar, which makes the inner button reachable for performClick.
		activity.findViewById(groupId).performClick();
		activity.findViewById(buttonId).performClick();
		idle();
	}

	@Test
	@Config(qualifiers = "land")
	public void fillAndLineColourFromPickerAndLineDash() throws Exception {
		ShowActivity activity = open(deck);
		IShape title = activity.getActiveSlide().getShapeList().get(0);
		editMode(activity, title);

		clickTool(activity, R.id.show_action_format_shape, R.id.show_action_format_shape_fill_color);
		Intent pick = nextStarted(activity);
		assertEquals("com.tf.intent.action.PICK_COLOR", pick.getAction());
		// The colour picker's answer carries opaque green in the color extra.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("color", 0xFF00FF00));
		idle();
		clickTool(activity, R.id.show_action_format_shape, R.id.show_action_format_shape_line_color);
		pick = nextStarted(activity);
		// Opaque blue for the line, read back below as 0xFF0000 in the model's order.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("color", 0xFF0000FF));
		idle();
		// the fourth dash of the list is the dash style (6)
		act(activity, R.id.show_action_format_shape_line_dash, 3);

		// colours are kept in the model's blue-green-red order
		assertTrue(title.getFillFormat().isFilled());
		assertEquals(0x00FF00, title.getFillFormat().getColor().getValue());
		LineFormat line = title.getLineFormat();
		assertTrue(line.isStroked());
		assertEquals(0xFF0000, line.getColor().getValue());
		assertEquals(6, line.getDashStyle());
		assertTrue(activity.isDocumentModified());

		// the line is kept as set through Save As and reopening
		File saved = saveAs(activity, new File(tmp.getRoot(), "lined.ppt"));
		// The first shape of the reopened copy's first slide must keep the stroke, colour and dash
		// style.
		line = open(saved).getCore().getDocument().getDocument().getSlide(0).getShapeList().get(0).getLineFormat();
		assertTrue(line.isStroked());
		assertEquals(0xFF0000, line.getColor().getValue());
		assertEquals(6, line.getDashStyle());
	}

	@Test
	@Config(qualifiers = "land")
	public void pictureFromGalleryIsInserted() throws Exception {
		ShowActivity activity = open(deck);
		editMode(activity, null);
		Slide slide = activity.getActiveSlide();
		int shapes = slide.getShapeList().size();
		clickTool(activity, R.id.show_action_insert_picture, R.id.show_action_insert_picture_from_gallery);
		Intent pick = nextStarted(activity);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The photo is written before the result arrives, so the activity can read the picked URI
		// at once.
		File photo = writePng(tmp.newFile("photo.png"));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertPictureAdded(activity, slide, shapes);
	}

	/** Writes the deck fixture's small PNG to the file. */
	private static File writePng(File file) throws Exception {
		// PNG is a static field of the fixture; reflection reads it whatever its visibility.
		Field png = Class.forName("com.tf.show.filter.PptxFixture").getDeclaredField("PNG");
		png.setAccessible(true);
		FileOutputStream out = new FileOutputStream(file);
		out.write((byte[]) png.get(null));
		out.close();
		return file;
	}

	/** The slide got one more shape, a picture with its image, and the document is modified. */
	private static void assertPictureAdded(ShowActivity activity, Slide slide, int shapes) throws Exception {
		// The new shape is appended at index shapes; it must have shape type 75 and a positive
		// image index, showing that the picture was stored.
		idle();
		assertEquals(shapes + 1, slide.getShapeList().size());
		IShape picture = slide.getShapeList().get(shapes);
		assertEquals(75, picture.getShapeType());
		assertTrue(picture.getBlipFormat().getImageIndex() > 0);
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void pictureFromCameraIsInserted() throws Exception {
		ShowActivity activity = open(deck);
		editMode(activity, null);
		Slide slide = activity.getActiveSlide();
		int shapes = slide.getShapeList().size();
		clickTool(activity, R.id.show_action_insert_picture, R.id.show_action_insert_picture_from_camera);
		Intent camera = nextStarted(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera writes its photo to the file it is given and answers without data
		writePng(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// null data: the picture has to come from the EXTRA_OUTPUT file that the activity chose.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertPictureAdded(activity, slide, shapes);
	}

	@Test
	@Config(qualifiers = "land")
	public void scribbleShapeIsInsertedAndTakesLineEnds() throws Exception {
		ShowActivity activity = open(deck);
		editMode(activity, null);
		Slide slide = activity.getActiveSlide();
		int shapes = slide.getShapeList().size();
		clickTool(activity, R.id.show_action_insert_picture, R.id.show_action_insert_shape_from_scribble_pad);
		Intent pad = nextStarted(activity);
		assertEquals("com.tf.intent.action.INSERT_SHAPE", pad.getAction());
		// one open black stroke, 3 px wide, no fill: canvas, bounds of all, then the shape
		String drawn = "400,300\n10,20,100,50\n10,20,100,50 m0,0l21600,21600 null -16777216 3.0";
		// The shapes string returns as the pad's RESULT_OK answer to the INSERT_SHAPE request.
		shadowOf(activity).receiveResult(pad, Activity.RESULT_OK, new Intent().putExtra("shapes", drawn));
		idle();
		assertEquals(shapes + 1, slide.getShapeList().size());
		IShape stroke = slide.getShapeList().get(shapes);
		assertTrue(stroke.getLineFormat().isStroked());
		assertFalse(stroke.getFillFormat().isFilled());

		// The new stroke is selected so that the line-end action applies to it.
		activity.getCore().setActiveShapeId(stroke.getShapeID());
		// the fourth item of the list has triangles at both ends
		act(activity, R.id.show_action_format_shape_line_end, 3);
		// Both ends must be set to 1 by that fourth entry.
		assertEquals(1, stroke.getLineFormat().getStartArrowHead());
		assertEquals(1, stroke.getLineFormat().getEndArrowHead());
	}

	@Test
	@Config(qualifiers = "land")
	public void deleteSlideRemovesActiveSlide() throws Exception {
		ShowActivity activity = open(deck);
		editMode(activity, null);
		// The delete button of the edit bar removes active slide 0, so "Second slide" becomes
		// slide 0 and is shown.
		activity.findViewById(R.id.show_action_delete_slide).performClick();
		idle();
		AsyncShowDoc doc = activity.getCore().getDocument();
		assertEquals(1, doc.getTotalSlideCount());
		assertEquals("Second slide", title(doc.getDocument(), 0));
		assertSame(doc.getSlide(0), shownSlide(activity).getSlide());
		assertTrue(activity.isDocumentModified());
	}

	@Test
	@Config(qualifiers = "land")
	public void exitPromptSavesPptInPlace() throws Exception {
		// a .ppt to work on, written by Save As from the test deck
		final File ppt = saveAs(open(deck), new File(tmp.getRoot(), "work.ppt"));

		final ShowActivity activity = open(ppt);
		act(activity, R.id.show_action_delete_slide, null);
		// With unsaved changes, finish is held back: the activity is not finishing, and a save
		// prompt shows instead.
		activity.finish();
		assertFalse(activity.isFinishing());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.show_msg_exit_confirm_save), shadowOf(prompt).getMessage().toString());
		// The positive button saves before exiting.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// a writable .ppt is saved where it is, without the file manager
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		// The exit completes only after the save has finished without error.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getCore().getDocument().isComplete();
			}
		});
		assertNull(activity.getCore().getDocument().getError());
		assertTrue(activity.isFinishing());

		// The file reopened from the same path must hold the one remaining slide.
		ShowDoc reloaded = open(ppt).getCore().getDocument().getDocument();
		assertEquals(1, reloaded.getSlideCount());
		assertEquals("Second slide", title(reloaded, 0));
	}
}
