package com.tf.thinkdroid.calc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.common.util.StyledTextAdapter;

import java.util.ArrayList;

/**
 * A common implementation of the Sheet list manager.
 */
public abstract class AbsSheetListManager {
	
	private CalcViewerActivity activity;
    private Dialog dialog;
    private ArrayAdapter<CharSequence> adapter;
    private boolean dirty;
    /**
     * Sized to the full sheet count, but only the first visibleSheetCount entries are valid.
     * Hidden sheets that are skipped leave trailing slots unused.
     */
    private CVSheet[] sheets;
    private int visibleSheetCount;
    
    /**
	 * Creates a new {@link Dialog} instance that lists the sheets.
	 * 
	 * @param adapter
	 *            a {@link ListAdapter} object that contains sheet names.
	 * @param checkedIndex
	 *            the index that will be shown checked.
	 * 
	 * @return a new {@link Dialog} instance.
	 */
	protected abstract Dialog createDialog(ListAdapter adapter, int checkedIndex);

    protected AbsSheetListManager(CalcViewerActivity act) {
        activity = act;
        // Starts dirty so that the first showListDialog call builds the list and the dialog.
        setDirty(true);
    }
    
    /**
 		 * Returns the controlling {@link CalcViewerActivity} object.
 		 * @return the activity instance.
 		 */
     protected CalcViewerActivity getActivity () {
 		return activity;
 	}

    /**
	 * Returns a sheet of the given index.
	 * 
	 * @param index
	 *            the index value of a sheet.
	 * @return the sheet of the given index if exists, null otherwise.
	 */
	protected CVSheet getSheet(int index) {
		// Bounded by visibleSheetCount rather than the array length, so unused trailing slots are
		// never returned.
		if (0 <= index && index < visibleSheetCount) {
			return sheets[index];
       }
      return null;
   }
	
	/**
 	 * Notifies a sheet is selected.
 	 * 
 	 * @param which
 	 *            the sequence number of a selected sheet.
 	 */
 	protected void onSelected(int which) {
 		if (dialog != null) {
 			dialog.dismiss();
 		}
 
 		final CalcViewerActivity activity = getActivity();
 		BookView bookView = activity.getBookView();
 		CVSheet sheet = getSheet(which);
 		CVSheet currentSheet = bookView.getCurrentSheet();
 
 		// Picking the sheet already shown only closes the dialog.
 		if (sheet != currentSheet) {
 			// A hidden current sheet is listed only while it is current. Once the view leaves it,
 			// it must drop out of the list, so the list has to be rebuilt.
 			if (!activity.isShowsHiddenSheets() && currentSheet.isHidden()) {
 				setDirty(true);
 			}
 
 			bookView.selectSheet(sheet.getSheetIndex());
 		}
 	}
    
    /**
	 * Loads sheet information from the book.
	 * 
	 * @return the position of the current sheet in the list, or -1 if it is not listed.
	 */
	public int refreshSheets() {
		// Requires the adapter to exist already. showListDialog creates it before its first call
		// here.
		CalcViewerActivity activity = this.activity;
		BookView bookView = activity.getBookView();
		CVBook book = bookView.getBook();
		int sheetCount = book.getSheetCount();
		sheets = new CVSheet[sheetCount];
		int selected = bookView.getCurrentSheet().getSheetIndex();
 
		ArrayAdapter<CharSequence> adapter = this.adapter;
		adapter.clear();
 
		// Collect sheet names
		int count = 0;
		for (int i = 0; i < sheetCount; i++) {
			CVSheet sheet = book.getSheet(i);
			CharSequence name = sheet.getName();
 
			if (sheet.isHidden()) {
				// A hidden sheet is listed only when hidden sheets are shown or it is the current
				// sheet. It is drawn in gray italics.
				if (activity.isShowsHiddenSheets() || i == selected) {
					SpannableStringBuilder text = new SpannableStringBuilder(name);
					text.setSpan(new StyleSpan(Typeface.ITALIC), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					text.setSpan(new ForegroundColorSpan(Color.GRAY), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					name = text;
				} else {
					continue;
				}
			}
 
			adapter.add(name);
			sheets[count++] = sheet;
		}
 
		CVSheet tgtSheet = book.getSheet(selected);
 
		// Returns the list position, not the book index. For example, if book sheet 1 is hidden
		// and skipped, book sheet 2 is at position 1.
		if (tgtSheet != null) {
			for (int i = 0; i < count; i++) {
				if (tgtSheet == sheets[i]) {
					setDirty(false);
					visibleSheetCount = count;
					return i;
				}
			}
		}
 
		setDirty(false);
		visibleSheetCount = count;
 
		return -1;
	}
    
    /**
	 * Flags the sheet information dirty.
	 * @param value the new dirty flag. 
	 */
	public void setDirty(boolean value) {
		dirty = value;
	}
	
	/**
	 * Pops up a {@link Dialog} that shows a list of sheets.
	 */
	public void showListDialog() {
		if (adapter == null) {
			adapter = new StyledTextAdapter(activity, android.R.layout.select_dialog_singlechoice,
							android.R.id.text1, new ArrayList<CharSequence>(8));
		}
 
		if (dirty) {
			int which = refreshSheets();
			dialog = createDialog(adapter, which);
		}
 
		// When the list is not dirty, the dialog from the previous build is shown again.
		dialog.show();
	}
}
