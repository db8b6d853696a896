/*
 * Extends AsyncTask so that any number of listeners hear its pre-execute, progress, post-execute
 * and cancel callbacks. Each callback is forwarded to every listener in the order they were added.
 * One list of listeners is shared by addListener, removeListener and the four callbacks.
 */
package com.tf.thinkdroid.common.concurrent;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * An AsyncTask that hands each of its steps on to the listeners added to it.
 */
public abstract class CallbackAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	private final ArrayList<TaskListener<Progress, Result>> listeners =
			new ArrayList<TaskListener<Progress, Result>>();

	public void addListener(TaskListener<Progress, Result> listener) {
		listeners.add(listener);
	}

	public void removeListener(TaskListener<Progress, Result> listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onPreExecute() {
		// Iterates over a copy so that a listener may add or remove listeners, itself included,
		// inside the callback without a ConcurrentModificationException. Such a change takes
		// effect from the next step.
		for (TaskListener<Progress, Result> l : new ArrayList<TaskListener<Progress, Result>>(listeners)) {
			l.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		for (TaskListener<Progress, Result> l : new ArrayList<TaskListener<Progress, Result>>(listeners)) {
			l.onProgressUpdate(values);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		for (TaskListener<Progress, Result> l : new ArrayList<TaskListener<Progress, Result>>(listeners)) {
			l.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled() {
		for (TaskListener<Progress, Result> l : new ArrayList<TaskListener<Progress, Result>>(listeners)) {
			l.onCancelled();
		}
	}
}
