package com.tf.thinkdroid.common.util;

import android.content.Intent;

/**
 * A helper class for the Intent that is used to choose a directory.
 */
public class DirChooserUtils {

    /**
     * The chooser receives its type as a string tag. An unknown aType throws before any Intent is
     * returned.
     */
    public static Intent createIntent(final int aType, final String aTitle) {
        Intent anIntent = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        anIntent.putExtra("title", aTitle);
        anIntent.putExtra("dir_tag", getTypeString(aType));
        return anIntent;
    }

    /**
     * Returns the selected dir from the Intent.
     * @param anIntent an Intent with which the caller's startActivityForResult is called
     * @return the selected dir or null if nothing is selected.
     */
    public static String getSelectedDir(final Intent anIntent) {
        if (anIntent == null) {
            return null;
        }
        // Also null when the result carries no "selected_dir" extra.
        return anIntent.getStringExtra("selected_dir");
    }

    private static String getTypeString(final int aType) {
        String aTypeString = null;
        switch (aType) {
            case DirChooserUtils.TYPE_LOCAL:
                aTypeString = "local";
                break;
            case DirChooserUtils.TYPE_WEBTOP:
                aTypeString = "webtop";
                break;
            default:
                throw new IllegalArgumentException();
        }
        return aTypeString;
    }

    private static final int TYPE_LOCAL = 0;
    public static final int TYPE_WEBTOP = 1;
}
