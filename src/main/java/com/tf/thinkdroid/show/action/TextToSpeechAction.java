/*
 * Builds the text handed to speech synthesis and wraps it, through IntentUtils, into the intent
 * this action launches. If a shape is active only its text is used; otherwise the texts of the
 * active slide's visible shapes are joined. Each shape's text is read from its styled document,
 * from offset 0 to the document's length.
 */
package com.tf.thinkdroid.show.action;

import android.content.Intent;

import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowSlideUtils;
import com.tf.thinkdroid.show.ShowTextUtils;

public class TextToSpeechAction extends ShowAction {
    /**
     * Creates an action.
     * 
     * @param activity {@code Activity} to which the action belongs
     * @param id {@code ID} of this action
     */
    public TextToSpeechAction(ShowActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected Intent getInvokingIntent() {
        return IntentUtils.createForSpeech(getTargetText(getActivity()));
    }

    /**
     * Gets the text to be spoken.
     * 
     * @param activity context to be used to get the Shape object
     * @return text for speech synthesis
     */
    public static String getTargetText(ShowActivity activity) {
        String result = null;
        IShape shape = activity.getActiveShape();
        // An active shape wins even when its text is null; the slide is consulted only when no
        // shape is active.
        if (shape != null) {
            result = getText(shape);
        } else {
            Slide slide = activity.getActiveSlide();
            if (slide != null) {
                StringBuilder textBuilder = new StringBuilder();
                // Texts are appended with no separator, so shapes holding "A" and "B" give "AB";
                // shapes whose text is null add nothing.
                for (IShape childShape : ShowSlideUtils.getVisibleShapes(slide, false)) {
                    String childText = getText(childShape);
                    if (childText != null) {
                        textBuilder.append(childText);
                    }
                }
                result = textBuilder.toString();
            }
        }
        // Stays null when neither a shape nor a slide is active.
        return result;
    }

    private static String getText(IShape shape) {
        String result = null;
        if (shape != null) {
            DefaultStyledDocument doc = ShowTextUtils.getDocument(shape);
            if (doc != null) {
                int length = doc.getLength();
                try {
                    result = doc.getText(0, length);
                } catch (BadLocationException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
