package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tf.drawing.IShape;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.ArrangeableListView;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.common.widget.DrawableFlowView;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.widget.SlideView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The presentation screens' jobs through ShowActivity, started with the manager's intent on a
 * two-slide deck the test writes (titles "First slide" and "Second slide").
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreensTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File deck;

	@Before
	public void setUp() throws Exception {
		// a mounted card and an activated copy, as on a device past the start gates
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RuntimeEnvironment.getApplication().openFileOutput("license", Context.MODE_PRIVATE).close();
		// the engine's test deck: a PresentationML package with two slides
		Method build = Class.forName("com.tf.show.filter.PptxFixture").getDeclaredMethod("build");
		build.setAccessible(true);
		deck = new File(tmp.getRoot(), "deck.pptx");
		FileOutputStream out = new FileOutputStream(deck);
		out.write((byte[]) build.invoke(null));
		out.close();
	}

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
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
		intent.setClass(RuntimeEnvironment.getApplication(), ShowActivity.class);
		final ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AsyncShowDoc doc = activity.getCore().getDocument();
				return doc != null && doc.isComplete();
			}
		});
		return activity;
	}

	private static String title(ShowDoc doc, int index) throws Exception {
		DefaultStyledDocument text = doc.getSlide(index).getOutlineText(0);
		return text.getText(0, text.getLength()).trim();
	}

	private static SlideView shownSlide(ShowActivity activity) {
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.show_ui_screen);
		return (SlideView) screen.getChildAt(0);
	}

	@Test
	@Config(qualifiers = "land")
	public void opensDeckAndShowsFirstSlide() throws Exception {
		ShowActivity activity = open(deck);
		AsyncShowDoc doc = activity.getCore().getDocument();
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
	@Config(qualifiers = "land")
	public void enterKeyGoesToNextSlide() throws Exception {
		ShowActivity activity = open(deck);
		View scroller = activity.findViewById(R.id.show_ui_screen_scroller);
		scroller.requestFocus();
		scroller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		scroller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.getCore().getActiveSlideIndex());
		assertSame(activity.getCore().getDocument().getSlide(1), shownSlide(activity).getSlide());
	}

	@Test
	public void slideMovedInListIsSavedAndReloaded() throws Exception {
		final ShowActivity activity = open(deck);
		activity.getAction(R.id.show_action_view_slide_list).action(null);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup board = (ViewGroup) activity.findViewById(R.id.show_ui_front_board_content);
		ArrangeableListView list = (ArrangeableListView) board.getChildAt(0);
		// the drag ends by telling the list's listener: slide 2 dropped on slide 1's place
		Field f = ArrangeableListView.class.getDeclaredField("arrangeFinishListener");
		f.setAccessible(true);
		((ArrangeableListView.OnArrangeFinishListener) f.get(list)).onArrangeFinish(1, 0);
		assertTrue(activity.isDocumentModified());

		final File saved = new File(tmp.getRoot(), "moved.ppt");
		TFAction.Extras extras = new TFAction.Extras(2);
		extras.put("thinkdroid.action.result_code", -1);
		extras.put("selected_dir", saved.getPath());
		activity.getAction(R.id.show_action_save_as).action(extras);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getCore().getDocument().isComplete();
			}
		});
		assertNull(activity.getCore().getDocument().getError());
		assertFalse(activity.isDocumentModified());

		ShowDoc reloaded = open(saved).getCore().getDocument().getDocument();
		assertEquals(2, reloaded.getSlideCount());
		assertEquals("Second slide", title(reloaded, 0));
		assertEquals("First slide", title(reloaded, 1));
	}

	@Test
	@Config(qualifiers = "land")
	public void zoomInButtonEnlargesSlide() throws Exception {
		ShowActivity activity = open(deck);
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
		extras.put("index", 2);
		activity.getAction(R.id.show_action_insert_slide).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, activity.getCore().getDocument().getTotalSlideCount());
		assertEquals(2, activity.getCore().getActiveSlideIndex());
		assertTrue(activity.isDocumentModified());
	}

	/** Selects the first shape of slide 1 (its title) in edit mode and picks a toolbar value. */
	private static IShape formatTitle(ShowActivity activity, int actionId, Object selected) {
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
		assertEquals(3.0, title.getLineFormat().getWidth(), 0.001);
		assertTrue(title.getLineFormat().isStroked());
	}

	@Test
	@Config(qualifiers = "land")
	public void noteEditedInNoteScreenIsKept() throws Exception {
		ShowActivity activity = open(deck);
		activity.getAction(R.id.show_action_view_note).action(null);
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ShowNoteActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Speaker notes", started.getCharSequenceExtra("note").toString().trim());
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
		extras.put("thinkdroid.action.selected", 0xFFFF0000);
		activity.getAction(R.id.show_action_format_slide_background).action(extras);
		shadowOf(Looper.getMainLooper()).idle();
		Slide slide = activity.getActiveSlide();
		assertEquals(16, slide.getLayout().getType());
		assertFalse(slide.useMasterBackground());
		// red, in the model's blue-green-red order
		assertEquals(0x0000FF, slide.getOwnBackground().getFillFormat().getColor().getValue());
	}
}
