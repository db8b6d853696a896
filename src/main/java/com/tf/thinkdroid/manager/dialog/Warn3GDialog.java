/*
 * Alert warning about data use over a mobile connection, with a do-not-show-again checkbox. The
 * caller reads the public continueWith3G field after the dialog closes: OK sets it true and
 * cancelling sets it false. If the box is checked when OK is pressed,
 * ManagerPreferences.setWarn3G(false) is stored. Toggling the checkbox gives haptic or sound
 * feedback depending on the ringer mode.
 */
package com.tf.thinkdroid.manager.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tf.thinkdroid.common.app.ManagerPreferences;

public final class Warn3GDialog extends AlertDialog
        implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private Context context;
    /**
     * Stays false until OK is pressed; onCancel resets it to false.
     */
    public boolean continueWith3G;
    /**
     * Only acted on when OK is pressed; cancelling discards the checkbox state.
     */
    private boolean isCheckedDontSeeAgain;

    public Warn3GDialog(Context context) {
        super(context);
        this.context = context;

        setTitle(R.string.alert);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(
                new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
        // Padding values are raw pixels, not density-independent units.
        content.setPadding(10, 10, 10, 10);
        TextView tv = new TextView(context);
        tv.setText(context.getString(R.string.warn_3g_error));
        CheckBox cb = new CheckBox(context);
        cb.setText(R.string.do_not_show_this_again);
        // The dialog itself listens, recording the checkbox state in isCheckedDontSeeAgain.
        cb.setOnCheckedChangeListener(this);
        content.addView(tv);
        content.addView(cb);
        setView(content);
        // Only a positive button exists; every other way of closing the dialog runs onCancel.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this);
        setOnCancelListener(this);
    }

    public void onCancel(DialogInterface dialog) {
        continueWith3G = false;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isCheckedDontSeeAgain = isChecked;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate mode gives haptic feedback, normal mode a click sound, and silent mode nothing.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                buttonView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                buttonView.playSoundEffect(SoundEffectConstants.CLICK);
                break;
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Other button codes are ignored, leaving continueWith3G unchanged.
            case BUTTON_POSITIVE:
                continueWith3G = true;
                if (isCheckedDontSeeAgain) {
                    ManagerPreferences pref =
                            ManagerPreferences.getInstance(this.getContext());
                    pref.setWarn3G(false);
                }
                break;
        }
    }
}
