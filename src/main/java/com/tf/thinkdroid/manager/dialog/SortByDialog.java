/*
 * Shows a single-choice list of sort options, loaded from the sortby string array, with OK and
 * Cancel buttons. The caller checks a row with setSeletedPosition and can drop or restore the
 * third option with enableSortBySize. After the dialog closes, the caller reads getResult and
 * getSortBy. The checked row is saved and restored with the instance state. onStart and onStop
 * track whether a button closed the dialog, so any other close reports a RESULT of 1.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tf.thinkdroid.samsung.R;

public class SortByDialog extends AlertDialog implements
        DialogInterface.OnClickListener {

    /**
     * 0 means OK; 1 means Cancel or closed without a button, which is also the starting value.
     */
    private int RESULT = 1;
    private ListView choice;
    private ArrayAdapter<String> adapter;
    private String[] items;
    private boolean normalExit = false;
    
    public SortByDialog(Context context) {
        super(context);
        setTitle(R.string.sort_title);
        setButton(BUTTON_POSITIVE, context.getText(R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

        choice = new ListView(context);
        // A cache color hint of 0 is transparent, so the list does not paint a solid background
        // while scrolling.
        choice.setCacheColorHint(0);

        adapter = new ArrayAdapter<String>(context,
                R.layout.simple_list_item_single_choice, R.id.text1);

        choice.setAdapter(adapter);
        choice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The listener does nothing; CHOICE_MODE_SINGLE already moves the check to the tapped row.
        choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            }

        });

        setView(choice);

        setInverseBackgroundForced(true);

        // enableSortBySize uses items[2], so the array needs at least three entries. All entries
        // are added at first.
        items = context.getResources().getStringArray(R.array.sortby);

        for (int i = 0; i < items.length; i++)
            adapter.add(items[i]);
    }

    /**
     * enable/disable Size radio button
     * @param enable
     */
    public void enableSortBySize(boolean enable) {
        // Only counts of 2 and 3 are acted on, so repeating a call with the same flag does
        // nothing; e.g. false with 3 rows removes items[2], and false again with 2 rows changes
        // nothing.
        if (enable && adapter.getCount() == 2) {
            adapter.add(items[2]);
        } else if (!enable && adapter.getCount() == 3) {
            adapter.remove(items[2]);
        }
    }

    /**
     * @return the result
     */
    public int getResult() {
        return this.RESULT;
    }

    public int getSortBy() {
        // Returns ListView.INVALID_POSITION (-1) when no row is checked.
        return choice.getCheckedItemPosition();
    }

    public void onClick(DialogInterface dialog, int which) {
        normalExit = true;
        switch (which) {
        case BUTTON_POSITIVE:
            RESULT = 0;
            break;
        case BUTTON_NEGATIVE:
            RESULT = 1;
            break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int position = savedInstanceState.getInt("state_sortby_position");
        // The checks are cleared first so that only the saved row ends up checked.
        choice.clearChoices();
        choice.setItemChecked(position, true);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        bundle.putInt("state_sortby_position", choice
                .getCheckedItemPosition());
        return bundle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        normalExit = false;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // As in the other dialogs, button listeners run before dismissal; a close without a button
        // reports 1 even if a row was checked.
        if(!normalExit){
            RESULT = 1;
        }
    }
    
    /**
     * @param position the position to set
     */
    public void setSeletedPosition(int position) {
        choice.clearChoices();
        choice.setItemChecked(position, true);
    }
}
