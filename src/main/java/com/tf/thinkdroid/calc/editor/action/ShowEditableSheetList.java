/*
 * Shows the sheet list dialog for an editable workbook. Dragging a row reorders sheets, tapping a
 * row selects a sheet, and a long press opens a menu that runs the rename, insert, delete, hide or
 * unhide actions. SheetListManager builds the dialog and keeps the list view and the last
 * long-pressed position as shared state. After each change it calls refreshList, so the list
 * matches the book's current sheets and selection.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.AbsSheetListManager;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.action.ShowSheetList;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.widget.ArrangeableListView;
import com.tf.thinkdroid.samsung.R;

/**
 * 수정가능한 문서를 위한 시트 목록보기 액션 입니다.
 */
public class ShowEditableSheetList extends ShowSheetList {

    /**
     * @param activity
     * @param id
     */
    public ShowEditableSheetList(TFActivity activity, int id) {
        super(activity, id);
    }
    
    @Override
    protected AbsSheetListManager createSheetListManager(CalcViewerActivity activity) {
        // Swaps in the manager below, which adds the editing features to the base sheet list.
        return new SheetListManager(activity);
    }

    /**
     * 목록보기의 각종 기능을 담당하는 객체입니다.
     */
    private static class SheetListManager 
            extends AbsSheetListManager 
            implements AdapterView.OnItemClickListener, View.OnCreateContextMenuListener,
            ArrangeableListView.OnArrangeFinishListener, MenuItem.OnMenuItemClickListener {
        
        /** 롱클릭한 아이템 위치 */
        private int lastLongClickedPosition = -1;

        /** 목록 */
        private ListView listView;
        
        SheetListManager(CalcViewerActivity activity) {
            super(activity);
        }
        
        @Override
        protected Dialog createDialog(
                ListAdapter adapter, 
                int selected) {
            
            CalcViewerActivity activity = getActivity();
            LayoutInflater inflater = activity.getLayoutInflater();
            ArrangeableListView list = (ArrangeableListView)inflater.inflate(
                    R.layout.calc_arrangeable_list, null);
            // Single choice mode with the current row checked marks the active sheet. This manager
            // is registered to receive drags, long presses and taps.
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setAdapter(adapter);
            list.setSelection(selected);
            list.setItemChecked(selected, true);
            list.setOnArrangeFinishListener(this);
            list.setOnCreateContextMenuListener(this);
            list.setOnItemClickListener(this);
            
            // Kept so refreshList can re-select rows later. Until this method runs, listView is
            // null and refreshList only reloads the sheets.
            listView = list;
            
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(list);
            dialogBuilder.setTitle(R.string.calc_menu_sheet);
            dialogBuilder.setInverseBackgroundForced(true);
            return dialogBuilder.create();
        }
        
        @Override
        public void onArrangeFinish(int from, int to) {
            // from and to are list positions, mapped here to sheet indexes. When the move goes
            // forward, one is added so the sheet lands after the target. Dragging sheet 1 onto
            // sheet 3 passes afterSheetIndex 4, while dragging sheet 3 onto sheet 1 passes 1.
            int sheetIndex1 = getSheet(from).getSheetIndex();
            int sheetIndex2 = getSheet(to).getSheetIndex();
            int afterSheetIndex = (sheetIndex1 < sheetIndex2) ? sheetIndex2 + 1 : sheetIndex2;
            
            CalcEditorActivity activity = (CalcEditorActivity)getActivity();
            Book book = activity.getEditorBookView().getBook();
            try {
                // A return value equal to the original index is treated as no move, so no event is
                // fired and the list is not rebuilt.
                if (book.moveSheet(sheetIndex1, afterSheetIndex) == sheetIndex1) {
                    return;
                }
            } catch (CircularRefException e) {
                // A circular reference error is logged and ends the handler, with nothing fired or
                // refreshed.
                CalcEditorActivity.log(Log.ERROR, "error on switching sheets", e);
                return;
            }
            
            // The event goes through the activity's propertyChange and is recycled right after, so
            // no reference to it may be kept.
            CVModifiableEvent evt = CVModifiableEvent.obtain
                    (book, "sheetListModified", null, null);
            activity.propertyChange(evt);
            evt.recycle();
            
            refreshList();
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Rename, insert and delete are always offered. The fourth item is unhide or hide,
            // depending on whether the long-pressed sheet is hidden.
            menu.add(0, R.id.calc_action_rename_sheet, 0, R.string.calc_menu_rename_sheet)
                    .setOnMenuItemClickListener(this);
            menu.add(0, R.id.calc_action_insert_sheet, 0, R.string.calc_menu_insert_sheet)
                    .setOnMenuItemClickListener(this);
            menu.add(0, R.id.calc_action_delete_sheet, 0, R.string.calc_menu_delete_sheet)
                    .setOnMenuItemClickListener(this);
            
            AdapterView.AdapterContextMenuInfo info = 
                    (AdapterView.AdapterContextMenuInfo) menuInfo;
            // Saved because onMenuItemClick receives only the menu item and needs this position to
            // find the sheet.
            lastLongClickedPosition = info.position;
            CVSheet sheet = getSheet(lastLongClickedPosition);
            if (sheet.isHidden()) {
                menu.add(0, R.id.calc_action_unhide_sheet, 0, R.string.calc_menu_unhide_sheet)
                        .setOnMenuItemClickListener(this);
            } else {
                menu.add(0, R.id.calc_action_hide_sheet, 0, R.string.calc_menu_hide_sheet)
                        .setOnMenuItemClickListener(this);
            }
            
            menu.setHeaderTitle(sheet.getName());
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onSelected(position);
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            TFActivity activity = getActivity();
            // Each menu item ID is also an action ID on the activity. An ID with no registered
            // action leaves the click unhandled by returning false.
            TFAction action = activity.getAction(item.getItemId());
            if (action == null) {
                return false;
            }
            
            CVSheet sheet = getSheet(lastLongClickedPosition);
            TFAction.Extras extras = new TFAction.Extras();
            // The long-pressed sheet's index is passed so the action can work on that sheet rather
            // than the active one. The callback lets the action rebuild this list when it
            // finishes.
            extras.put("thinkdroid.action.selected", Integer.valueOf(sheet.getSheetIndex()));
            extras.put("thinkdroid.action.callback", new Runnable() {
               @Override
            public void run() {
                   refreshList();
               }
            });
            action.action(extras);
            
            return true;
        }
        
        void refreshList() {
            // refreshSheets reloads the sheets and returns the position to select, which is then
            // scrolled to and checked.
            int selectedSheetIndex = refreshSheets();
            ListView listViw = listView;
            if (listViw != null) {
                listViw.setSelection(selectedSheetIndex);
                listViw.setItemChecked(selectedSheetIndex, true);
            }
        }
    }
}
