/*
 * Keeps static switches for whether blip store and slide images use storage, set from the
 * document's byte size or an item count, and creates the default image manager. Being static, the
 * switches are shared by every caller until reset.
 */
package com.tf.show.image;

import com.tf.io.ISeekable;

public class StorageHandlerFactory {
    enum WorkType {
        BlipStore, SlideImage
    };

    public static boolean defaultSetting = false; // default setting for small
                                                  // size documents. no need for
                                                  // buffering.
    public static boolean isUseStorage_BlipStore = defaultSetting;
    public static boolean isUseStorage_SlideImage = defaultSetting;

    public static IImageHandler createImageDataManager() {
        return (IImageHandler) new DefaultImageDataManager();
    }

    public static void setUseStorage(int size) {
        // Inclusive threshold: 100 turns slide storage on, 99 turns it off.
        if (size >= 100) {
            isUseStorage_SlideImage = true;
        } else {
            isUseStorage_SlideImage = false;
        }
    }

    public static void setUseStorage(ISeekable fs) {

        // A null stream resets the switch to defaultSetting.
        if (fs == null) {
            isUseStorage_BlipStore = defaultSetting;
            return;
        }
        // 20 * 1024 * 1024 is 20,971,520 bytes; only a strictly larger stream turns it on.
        if (fs.size() > (20 * 1024 * 1024)) {
            isUseStorage_BlipStore = true;
        } else {
            isUseStorage_BlipStore = false;
        }
    }
}
