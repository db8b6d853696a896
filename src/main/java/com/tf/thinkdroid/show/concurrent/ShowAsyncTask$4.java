package com.tf.thinkdroid.show.concurrent;

class ShowAsyncTask$4 {
    /**
     * Maps Status ordinals to switch keys: RUNNING 1, FINISHED 2, PENDING left 0.
     */
    static final int[] $SwitchMap$com$tf$thinkdroid$show$concurrent$ShowAsyncTask$Status = new int[ShowAsyncTask.Status.values().length];

    static {
        // A missing constant is skipped, leaving its slot 0.
        try {
            $SwitchMap$com$tf$thinkdroid$show$concurrent$ShowAsyncTask$Status[ShowAsyncTask.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tf$thinkdroid$show$concurrent$ShowAsyncTask$Status[ShowAsyncTask.Status.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
