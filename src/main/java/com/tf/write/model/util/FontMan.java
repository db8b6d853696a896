/*
 * Exposes the common FontManager's default font name for writing through one static call.
 */
package com.tf.write.model.util;

import com.tf.common.font.FontManager;

public class FontMan {

    public static String get_default_font_name() {
        return FontManager.getDefaultFontNameForWrite();
    }
}
