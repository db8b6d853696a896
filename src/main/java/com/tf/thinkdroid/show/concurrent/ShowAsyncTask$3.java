package com.tf.thinkdroid.show.concurrent;

import java.util.concurrent.FutureTask;

/**
 * Raw FutureTask subclass adding nothing beyond its protected constructor.
 */
class ShowAsyncTask$3 extends FutureTask {
    protected ShowAsyncTask$3() {
        super(null);
    }
}
