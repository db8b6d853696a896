/*
 * Shows a dialog that lists the workbook's sheets so the user can pick one. The sheet-list manager
 * is created on the first run and reused on later runs. A dirty mark set through setDirty before
 * that first run has no manager to reach and is dropped. The nested manager builds a single-choice
 * AlertDialog and passes the tapped index to onSelected.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import com.tf.thinkdroid.calc.AbsSheetListManager;
import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class ShowSheetList extends CalcViewerAction {
    private AbsSheetListManager listManager;

    public ShowSheetList(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    /**
     * Subclasses can override this to supply a different manager. It is called at most once per
     * action instance, on the first doIt.
     */
    protected AbsSheetListManager createSheetListManager(CalcViewerActivity activity) {
        return new SheetListManager(activity);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // The manager is created here, on first use, and kept in the field.
        if (listManager == null) {
            CalcViewerActivity activity = getActivity();
            listManager = createSheetListManager(activity);
        }
        listManager.showListDialog();
    }

    /**
     * Forwards the flag to the manager. Calls made before the first doIt are ignored.
     */
    public void setDirty(boolean dirty) {
        if (listManager != null) {
            listManager.setDirty(dirty);
        }
    }

    private static class SheetListManager extends AbsSheetListManager implements DialogInterface.OnClickListener {
        SheetListManager(CalcViewerActivity activity) {
            super(activity);
        }

        @Override
        protected Dialog createDialog(ListAdapter adapter, int selection) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.calc_title_select_sheet);
            // The item at selection starts out checked, and this manager receives each tap.
            builder.setSingleChoiceItems(adapter, selection, this);
            AlertDialog dialog = builder.create();
            return dialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the position of the tapped row in the adapter.
            onSelected(which);
        }
    }
}
