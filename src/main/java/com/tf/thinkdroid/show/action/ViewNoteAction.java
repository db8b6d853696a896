/*
 * Shows the active slide's notes in ShowNoteActivity and saves the edited text back.
 * getInvokingIntent sends the title and note under the "title" and "note" extras. performOnOK
 * reads "note" from the returned intent, stores it on the slide that is active at that moment, and
 * marks the document modified.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowNoteActivity;

public class ViewNoteAction extends ShowAction {
    /**
     * Initialize the action.
     * 
     * @param id {@code ID} for the action
     */
    public ViewNoteAction(ShowActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected Intent getInvokingIntent() {
        // make a intent for show note view 
        ShowActivity activity = getActivity();
        Slide slide = activity.getActiveSlide();
        Intent intent = null;
        // With no active slide the intent stays null.
        if (slide != null) {
            CharSequence titleText = activity.getText(R.string.show_label_note);
            String bodyText = (slide != null) ? slide.getNotesText() : null;
            // Missing notes become "", so the note screen always gets a non-null note extra.
            if (bodyText == null) {
                bodyText = "";
            }

            intent = new Intent();
            intent.setClass(activity.getApplicationContext(), ShowNoteActivity.class);
            // set text data
            intent.putExtra("title", titleText);
            // The cast picks the CharSequence overload, which performOnOK reads back with
            // getCharSequenceExtra.
            intent.putExtra("note", (CharSequence) bodyText);
        }
        return intent;
    }

    @Override
    protected boolean performOnOK(TFAction.Extras outExtras) {
        ShowActivity activity = getActivity();
        Slide slide = activity.getActiveSlide();
        if (slide != null) {
            // save the text modification
            Intent intent = getExtraIntent(outExtras);
            CharSequence body = intent.getCharSequenceExtra("note");
            // The returned intent must carry a "note" extra.
            slide.setNotesText(body.toString());
            // set the document as modified
            activity.setDocumentModified(true);
        }
        return false;
    }
}
