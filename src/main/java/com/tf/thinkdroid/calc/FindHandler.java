package com.tf.thinkdroid.calc;

import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.samsung.R;

/**
 *  An implementation of the text finding actions.
 */
public class FindHandler implements FinderView.OnCloseListener, FinderView.OnNextListener, 
		FinderView.OnKeywordChangeListener, Runnable {

	protected CalcViewerActivity activity;
	protected FinderView finder;

	/**
	 * True once a match has been found, so the next search continues from it instead of restarting
	 * at the first visible cell.
	 */
	private boolean found;
	private String lastText;
	/**
	 * Non-null while a search runs. onNext ignores requests until run() clears it, so only one
	 * search runs at a time.
	 */
	private Thread lastThread;
	private boolean lastResult;
	/**
	 * Set on close so that a search finishing afterwards does not move or show the selection.
	 */
	private boolean closed;

	protected FindHandler(CalcViewerActivity act) {
		activity = act;
	}

	/**
	 * Starts a initial text find operation.
	 * 
	 * @param what
	 *            the text to find.
	 * @return true if the text is found.
	 */
	protected boolean findInitially(String what) {
		BookView bookView = activity.getBookView();
		CVSheet currentSheet = bookView.getCurrentSheet();
		// Restarts the search from the top-left visible cell.
		currentSheet.initSelection(bookView.getFirstVisibleRow(), bookView.getFirstVisibleCol());
		return findNext(what);
	}

	/**
	 * Starts an additional text find operation.
	 * 
	 * @param what
	 *            the text to find.
	 * @return true if the text is found.
	 */
	protected boolean findNext(String what) {
		CVSheet currentSheet = activity.getBookView().getCurrentSheet();
		return currentSheet.find(true, (byte) 1, false, false, what,
				CalcUtils.getLastViewableRow(currentSheet),
				CalcUtils.getLastViewableCol(currentSheet));
	}

	/**
 	 * Subscribes to the given {@link FinderView}'s events.
 	 * 
 	 * @param finderView
 	 *            the {@link FinderView} to subscribe on.
 	 */
	public void installTo(FinderView finderView) {

		if (finderView != null) {
			finder = finderView;
			finderView.setOnCloseListener(this);
			finderView.setOnNextListener(this);
			finderView.setOnKeywordChangeListener(this);
		}
	}

	public void onClose() {
		showSelection(false);
		closed = true;
		// Clearing found makes the next search start again from the viewport.
		reset();
		activity.getBookView().requestFocus();// FIXME: requests the focus appropriately
	}

	void onFound(boolean found) {
		lastResult = found;
		// Called on the search thread. The result is applied on the UI thread by run().
		activity.runOnUiThread(this);
	}

	public void onKeywordChange(CharSequence keyword) {
		finder.showMessageAndHideProgress(null);
		// An empty keyword disables searching.
		lastText = (keyword.length() > 0) ? keyword.toString() : null;
	}

	public void onNext() {
		if (lastText != null && lastThread == null) {
			closed = false;
			lastThread = new Thread(new Runnable() {
				public void run() {
					onFound(found ? findNext(lastText) : findInitially(lastText));
				}});

			lastThread.start();
			finder.showMessageAndHideProgress(activity.getString(R.string.calc_msg_searching));
			// FIXME: Use an indeterminate progress bar if this finder is capable, instead.
		}
	}

	public void reset() {
		found = false;
	}

	/**
	 * Runs on the UI thread after each search. The first hit turns the selection on, and later
	 * hits only redraw. A miss hides the selection and shows a toast.
	 */
	public void run() {
		if (!closed) {
			if (lastResult) {
				BookView bookView = activity.getBookView();
				CVSelection selection = bookView.getCurrentSheet().getSelection();
				bookView.dragCellOntoViewport(selection.getActiveRow(), selection.getActiveCol());

				if (!found) {
					found = true;
					showSelection(true);
				} else {
					bookView.invalidate();
				}
			} else {
				found = false;
				showSelection(false);
				activity.showToastMessage(activity.getString(R.string.calc_msg_text_not_found));
			}

			finder.showMessageAndHideProgress(null);
			lastThread = null;
		} else {
			// The search finished after the finder was closed; allow new searches.
			lastThread = null;
		}
	}

	/**
	 * Toggles the visibility of the selection pointer of a {@link BookView}.
	 * 
	 * @param on
	 *            true to show the selection, false otherwise.
	 */
	protected void showSelection(boolean on) {
		activity.getBookView().showSelection(on);
	}
}
