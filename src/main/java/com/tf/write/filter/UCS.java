package com.tf.write.filter;

/**
 * UCS Useful Constants that can be Shared among the classes. 
 */
public class UCS {

    public UCS() {
    }

    public static final int[] LIST = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048};

    private int unsupported = 0;

    public void setUnsupported(int code) {
        // codes 4 and 8 are not recorded
        if (code != 4 && code != 8) {
            this.unsupported = this.unsupported | code;
        }
    }
}
