package com.tf.thinkdroid.show.concurrent;

/**
 * Raw WorkerRunnable with no body; a concrete subclass must supply call().
 */
abstract class ShowAsyncTask$2 extends ShowAsyncTask.WorkerRunnable {}
