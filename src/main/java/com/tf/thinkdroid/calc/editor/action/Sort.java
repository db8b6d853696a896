/*
 * Sorts the current selection in ascending or descending order, widening a one-column selection to
 * the surrounding content range when one exists. doIt computes the widened range. When the
 * selection spans more than one cell, it stores that range in lastExpandedRange and asks the user,
 * and onClick later sorts with or without it. A single cell, or a selection that does not widen,
 * is sorted at once.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.SortModel;
import com.tf.calc.doc.exception.NonSortableException;
import com.tf.cvcalc.doc.CVContentRangeSelector;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * 정렬 작업을 수행하는 액션입니다.
 */
public class Sort extends CalcEditorAction implements DialogInterface.OnClickListener {

    /** 
     * 셀의 내용을 오름차순으로 정렬할 때는 true, 
     * 내림차순으로 정렬할 때는 false, */
    private boolean ascending;
    /** 최근에 확장한 범위 */
    private CVRange lastExpandedRange;
    
    @SuppressWarnings("javadoc")
    public Sort(TFActivity activity, int id, boolean ascending) {
        super(activity, id);
        this.ascending = ascending;
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        CVSheet sheet = getActivity().getEditorBookView().getCurrentSheet();
        CVSelection sel = sheet.getSelection();
        CVRange expandRange;
        try {
            // A selection of several areas throws here, and the action ends without sorting or any
            // message.
            expandRange = expand(sheet, sel);
        } catch (NonSortableException e) {
            return;
        }

        // With a single cell, the widened range is sorted without a prompt. When nothing widened,
        // the null makes sort fall back to the selection itself.
        if (expandRange != null && !sel.isSingleCell()) { 
            lastExpandedRange = expandRange;
            showDialog();
        } else {
            sort(expandRange);
        }
    }
    
    /**
     * 선택 범위를 확장시켜서 그 값을 반환합니다.
     * 선택 영역이 열 전체가 아니고 열의 갯수가 1개이면 
     * 내용이 이어진 범위를 계산해서 반환합니다.
     * 확장되지 않으면 null을 반환합니다.
     * @throws NonSortableException 선택 영역이 여러 개인 경우
     */
    protected CVRange expand(CVSheet sheet, CVSelection sel) throws NonSortableException {

        // A sort works on one area, so a selection holding more than one reference is rejected.
        if (sel.getRefCount() > 1) {
            throw new NonSortableException("MULTIPLE_SELECTION"); //$NON-NLS-1$
        }
        
        CVRange expandRange = null;
        CVRange ref = sel.getCurRef();
        
        // Only a single column that is not a whole column is widened, starting from its top-left
        // cell. If the selector returns B2:B5 for a B2:B5 selection, the method returns null,
        // meaning there is nothing to offer.
        if (!ref.isEntireCol(sheet)
                && ref.getColCount() == 1) {
            CVContentRangeSelector selector = new CVContentRangeSelector();
            selector.setSheet(sheet);
            expandRange = selector.getSelectedAllRange(ref.getRow1(), ref.getCol1());
            if (expandRange == null || ref.equals(expandRange)) { //부분 선택에서 전체선택으로 확장한 안된 경우 널리턴
                expandRange = null;
            }
        }
        
        return expandRange;
    
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Yes sorts the widened range and No sorts only the original selection. Cancel has no
        // listener, so this method is not called for it.
        if (which == AlertDialog.BUTTON_POSITIVE) {
            sort(lastExpandedRange);
            
        } else if (which == AlertDialog.BUTTON_NEUTRAL) {
            sort(null);
        }
        lastExpandedRange = null;
    }
    
    /**
     * 정렬 선택 영역 확장 여부를 선택하는 창 을 띄웁니다.
     */
    protected void showDialog() {
        CalcEditorActivity activity = getActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(R.string.calc_title_sort);
        dialogBuilder.setMessage(R.string.calc_msg_confirm_expand_selection);
        dialogBuilder.setPositiveButton(R.string.calc_button_yes, this);
        dialogBuilder.setNeutralButton(R.string.calc_button_no, this);
        dialogBuilder.setNegativeButton(R.string.calc_button_cancel, null);
        dialogBuilder.create().show();
    }

    /**
     * 정렬을 진행합니다.
     * @param expandRange
     */
    protected void sort(CVRange expandRange) {
        EditorBookView view = getActivity().getEditorBookView();
        Book book = view.getBook();
        
        Sheet sheet = view.getCurrentSheet();
        
        CVSelection sel = sheet.getSelection();
        // The active cell's column is the sort key, also when the range was widened.
        int sortCol = sel.getActiveCol();
        if (expandRange == null) {
            // A clone of the current reference is used, so sheet.sort gets its own range object
            // rather than the selection's.
            expandRange = (CVRange)sel.getCurRef().clone();
        }
        
        try {
            
            SortModel model = book.getSortModel(); 
            // The second and third key columns are given as -1. Their orders, the orientation and
            // the case flag come from the book's sort model.
            sheet.sort(sortCol, ascending, -1, model.secondOrder, -1, model.thirdOrder, model.vertical, model.matchCase, null, expandRange);
            
            // Reports the changed cell contents with the selection after a successful sort. Any
            // exception skips this and shows the failure dialog.
            fireEvent(sheet, "cellContent", null, sel);
    
        } catch (Exception e) {
            // The user is told that the sort did not happen.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.calc_title_sort)
                    .setMessage(R.string.calc_msg_failed)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
