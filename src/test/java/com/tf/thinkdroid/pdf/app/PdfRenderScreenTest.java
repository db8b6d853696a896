/*
 * Exercises PdfRenderScreen under Robolectric on the two-page file from PdfTestFiles, which is
 * rebuilt in a temporary folder before each test. Most tests open the screen with a view intent,
 * pick options-menu items by number through menu, and answer dialogs through clickOk. They then
 * read the RenderView's page number and its RenderState. Every helper idles the main looper after
 * acting, so posted work has run before the asserts. Other tests start from StartTfpActivity or
 * from a content URI, and the print test runs with native graphics so that pixels can be read.
 */
package com.tf.thinkdroid.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.tf.thinkdroid.manager.activity.ActivationGate;
import com.tf.thinkdroid.pdf.PdfTestFiles;
import com.tf.thinkdroid.pdf.render.ColorMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The viewer's jobs through the screen the app starts for a PDF, on a two-page document.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfRenderScreenTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Context context;
	private File file;

	@Before
	public void setUp() throws Exception
	{
		context = RuntimeEnvironment.getApplication();
		file = PdfTestFiles.twoPages(context, tmp.getRoot(), null);
	}

	private static Intent viewIntent(Uri uri)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		return intent;
	}

	/**
	 * Sets the component explicitly, so both an intent forwarded by the start activity and a bare
	 * view intent reach PdfRenderScreen. setup runs create through resume, and the idle lets
	 * posted loading work finish.
	 */
	private PdfRenderScreen open(Intent intent)
	{
		intent.setClass(context, PdfRenderScreen.class);
		PdfRenderScreen screen = Robolectric.buildActivity(PdfRenderScreen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/**
	 * The view id is looked up by name through ResourceHelper rather than through a generated R
	 * field.
	 */
	private static RenderView renderView(Activity screen)
	{
		return (RenderView) screen.findViewById(ResourceHelper.getViewId("tfp_render_view"));
	}

	/**
	 * Hands onOptionsItemSelected a bare menu item carrying only the id, with no menu inflated,
	 * then runs whatever that posted.
	 */
	private static void menu(Activity screen, int id)
	{
		screen.onOptionsItemSelected(new RoboMenuItem(id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickOk(AlertDialog dialog)
	{
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search, root included, returning the first view that is an instance of type, or
	 * null when none is.
	 */
	private static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
		{
			return type.cast(view);
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void managerIntentOpensTheDocument()
	{
		Intent intent = viewIntent(Uri.fromFile(file));
		// without a licence file the activation comes first; "Activate later" goes on to the document
		ActivityController<StartTfpActivity> starting = Robolectric.buildActivity(StartTfpActivity.class, new Intent(intent)).setup();
		// peekNextStartedActivity leaves the activation request queued. After activateLater, the
		// start activity's next started intent is the forward to the viewer, and it carries the
		// file's URI.
		assertEquals("com.tf.intent.action.ACTIVATE", shadowOf(starting.get()).peekNextStartedActivity().getAction());
		Activity start = ActivationGate.activateLater(starting);
		Intent forwarded = shadowOf(start).getNextStartedActivity();
		assertEquals(PdfRenderScreen.class.getName(), forwarded.getComponent().getClassName());
		assertEquals(Uri.fromFile(file), forwarded.getData());

		PdfRenderScreen screen = open(forwarded);
		RenderView view = renderView(screen);
		RenderState state = view.getRenderState();
		assertTrue(state.docLoaded);
		assertEquals(2, view.getNumPages());
		assertEquals(1, view.getPageNum());
		// The title is the file name preceded by two spaces.
		assertEquals("  two-pages.pdf", screen.getTitle().toString());
		// Items 8 and 10 must exist after prepare; the go-to-page and find tests below select
		// them.
		RoboMenu menu = new RoboMenu(screen);
		screen.onPrepareOptionsMenu(menu);
		assertNotNull(menu.findItem(8));
		assertNotNull(menu.findItem(10));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception
	{
		File locked = PdfTestFiles.twoPages(context, tmp.getRoot(), "secret");
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(locked)));
		RenderView view = renderView(screen);
		// Opening a locked file shows a PasswordDialog first and leaves the document unloaded.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PasswordDialog);
		assertFalse(view.getRenderState().docLoaded);

		((PasswordDialog) dialog).et.setText("wrong");
		// A wrong entry is refused by showing a new PasswordDialog, not by reusing the old one,
		// and the document stays unloaded.
		clickOk((PasswordDialog) dialog);
		assertFalse(view.getRenderState().docLoaded);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again instanceof PasswordDialog);
		assertTrue(again != dialog && again.isShowing());

		((PasswordDialog) again).et.setText("secret");
		clickOk((PasswordDialog) again);
		assertTrue(view.getRenderState().docLoaded);
		assertEquals(2, view.getNumPages());
	}

	@Test
	public void goToPageShowsTheTypedPage()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderView view = renderView(screen);
		// Item 8 opens a GoToPageDialog, and its text field takes a page number counted from 1.
		menu(screen, 8);
		GoToPageDialog dialog = (GoToPageDialog) ShadowDialog.getLatestDialog();
		dialog.et.setText("2");
		clickOk(dialog);
		assertEquals(2, view.getPageNum());

		// a page past the end is refused
		menu(screen, 8);
		// After "3" is refused, the page stays at 2 and the latest dialog is no longer a
		// GoToPageDialog.
		dialog = (GoToPageDialog) ShadowDialog.getLatestDialog();
		dialog.et.setText("3");
		clickOk(dialog);
		assertEquals(2, view.getPageNum());
		assertFalse(ShadowDialog.getLatestDialog() instanceof GoToPageDialog);
	}

	@Test
	public void bookmarkLeadsToItsPage()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		// Item 9 starts BookmarksScreen for a result rather than showing a dialog.
		menu(screen, 9);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(BookmarksScreen.class.getName(), pick.getComponent().getClassName());

		// The bookmarks screen is built from the very intent the viewer started, so it sees the
		// same extras.
		BookmarksScreen bookmarks = Robolectric.buildActivity(BookmarksScreen.class, pick).setup().get();
		ListView list = bookmarks.getListView();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Second", list.getAdapter().getItem(0).toString());
		shadowOf(list).performItemClick(0);
		// Clicking the single entry must set RESULT_OK with page_num 2, the page the outline item
		// points at.
		assertEquals(Activity.RESULT_OK, shadowOf(bookmarks).getResultCode());
		Intent result = shadowOf(bookmarks).getResultIntent();
		assertEquals(2, result.getIntExtra("page_num", 0));

		// Feeding that result back to the viewer moves it to page 2.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals(2, renderView(screen).getPageNum());
	}

	@Test
	public void findTextLandsOnTheSecondPage()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderView view = renderView(screen);
		// Item 10 shows the find bar; its search field is found as the first AutoCompleteTextView
		// inside it.
		menu(screen, 10);
		FindBar findbar = view.getFindbar();
		assertEquals(View.VISIBLE, findbar.getVisibility());
		AutoCompleteTextView field = find(findbar, AutoCompleteTextView.class);

		// The upper-case query still lands on "Unicorn" on page 2, so a match must not depend on
		// case.
		field.setText("UNICORN");
		findbar.getNextControl().performClick();
		assertEquals(2, view.getPageNum());
		assertEquals(2, view.getFindManager().getMatchPage());

		// Searching backwards for "first" returns to page 1.
		field.setText("first");
		findbar.getPrevControl().performClick();
		assertEquals(1, view.getPageNum());

		// A query with no match reports match page 0 and leaves the viewer on the page it was on.
		field.setText("no such words");
		findbar.getNextControl().performClick();
		assertEquals(0, view.getFindManager().getMatchPage());
		assertEquals(1, view.getPageNum());

		// the searches are kept for the next find bar, the latest first
		assertEquals(java.util.Arrays.asList("no such words", "first", "UNICORN"), new FindBar(screen, null).loadRecent());
	}

	@Test
	public void zoomReadingViewAndColourMode()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderView view = renderView(screen);
		RenderState state = view.getRenderState();
		// Items 31 and 27 set the zoom level to 10000 and then 1, while items 4 and 5 turn the
		// reading view on and off.
		menu(screen, 31);
		assertEquals(10000, state.zoomLevel);
		menu(screen, 27);
		assertEquals(1, state.zoomLevel);
		menu(screen, 4);
		assertTrue(view.isReadingView());
		menu(screen, 5);
		assertFalse(view.isReadingView());

		// Item 34 shows a list dialog whose item index equals the ColorMode constant, so clicking
		// index NEGATIVE selects that mode.
		menu(screen, 34);
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		dialog.clickOnItem(ColorMode.NEGATIVE);
		assertEquals(ColorMode.NEGATIVE, view.getColorMode().mode);
	}

	@Test
	public void zoomOutStopsAtTheSmallestReadingLevel()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderView view = renderView(screen);
		// The reading view is turned on first, because readingLevel is the level these zoom
		// controls are expected to step.
		menu(screen, 4);
		ViewGroup zoom = (ZoomControls) screen.findViewById(ResourceHelper.getViewId("tfp_zoom_controls"));
		// from 100% the fourth step out reaches 50%, the smallest; the buttons are out, then in
		for (int i = 0; i < 6; i++)
		{
			// Child 0 is the zoom-out button. Six clicks go two past the four steps from 100% down
			// to 50%, and the level must then rest at 5000.
			zoom.getChildAt(0).performClick();
		}
		assertEquals(5000, view.getRenderState().readingLevel);
	}

	@Test
	public void rotateTurnsThePage()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderState state = renderView(screen).getRenderState();
		// Rotation is kept in degrees below 360. Item 14 takes 0 to 90, item 15 takes 90 to 270,
		// and item 13 takes 270 to 180, so 14 turns by 90, 15 by 180 and 13 back by 90.
		menu(screen, 14);
		assertEquals(90, state.rotation);
		menu(screen, 15);
		assertEquals(270, state.rotation);
		menu(screen, 13);
		assertEquals(180, state.rotation);
	}

	@Test
	public void selectedTextIsCopied()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderView view = renderView(screen);
		// Item 11 enters text selection. A touch from the top-left corner to the bottom-right
		// pixel then selects the shown page, and the clipboard must hold page 1's text.
		menu(screen, 11);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, view.getWidth() - 1, view.getHeight() - 1, 0));
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		assertTrue(copied, copied.contains(PdfTestFiles.PAGE1_TEXT));
	}

	@Test
	public void contentDocumentIsSaved() throws Exception
	{
		// A content URI has no file path, so its bytes are registered with the shadow resolver and
		// the viewer reads the PDF from that stream.
		Uri uri = Uri.parse("content://docs.test/documents/mail.pdf");
		shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
		PdfRenderScreen screen = open(viewIntent(uri));
		RenderView view = renderView(screen);
		assertTrue(view.getRenderState().docLoaded);
		// A document read from a content URI can be saved. Item 2 writes it into the public
		// Downloads folder under the URI's last segment, and canSave then turns false.
		assertTrue(view.canSave());
		menu(screen, 2);
		File saved = new File(view.getRenderState().savedPathName);
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mail.pdf"), saved);
		assertTrue(saved.length() > 0);
		assertFalse(view.canSave());
	}

	@Test
	public void sendPropertiesAndAbout()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		// Item 3 wraps an ACTION_SEND in a chooser, with the file's URI as the stream extra.
		menu(screen, 3);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Item 16 shows a properties dialog filled from the document info that PdfTestFiles wrote.
		menu(screen, 16);
		Dialog properties = ShadowDialog.getLatestDialog();
		TextView author = (TextView) properties.findViewById(ResourceHelper.getViewId("tfp_prop_author"));
		assertEquals("Tester", author.getText().toString());
		TextView title = (TextView) properties.findViewById(ResourceHelper.getViewId("tfp_prop_title"));
		assertEquals("Two pages", title.getText().toString());

		// Item 19 must show a different dialog, one that is still showing.
		menu(screen, 19);
		assertTrue(ShadowDialog.getLatestDialog() != properties && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void printPreviewDrawsThePage()
	{
		PdfRenderScreen screen = open(viewIntent(Uri.fromFile(file)));
		RenderState state = renderView(screen).getRenderState();
		// Page 2 is drawn into a box 306 pixels wide and 500 pixels high.
		Bitmap bitmap = new PrintManager(state.pdfRender).getPagePreview(2, new Rect(0, 0, 306, 500));
		// a letter page (612 x 792 points) in 306 x 500 pixels: 36 dpi, width-bound
		assertEquals(306, bitmap.getWidth());
		// The height follows the width scale: 792 x 306 / 612 = 396, which stays under the 500
		// allowed.
		assertEquals(396, bitmap.getHeight());
		// the text of the page is drawn: dark pixels on the white paper
		assertEquals(0xFFFFFFFF, bitmap.getPixel(2, 2));
		int dark = 0;
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			for (int x = 0; x < bitmap.getWidth(); x++)
			{
				// Only the lowest byte of the ARGB int, the blue channel, is compared against
				// 0x80.
				if ((bitmap.getPixel(x, y) & 0xFF) < 0x80)
				{
					dark++;
				}
			}
		}
		// More than 20 dark pixels shows that some text was drawn.
		assertTrue("dark pixels: " + dark, dark > 20);
	}
}
