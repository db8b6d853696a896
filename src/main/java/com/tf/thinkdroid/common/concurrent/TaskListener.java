package com.tf.thinkdroid.common.concurrent;

/**
 * Told of the steps of a CallbackAsyncTask, on the UI thread.
 */
public interface TaskListener<Progress, Result> {
	public void onPreExecute();

	public void onProgressUpdate(Progress... values);

	public void onPostExecute(Result result);

	public void onCancelled();

	/** Does nothing at each step; subclasses pick the steps they need. */
	public static class Adapter<Progress, Result> implements TaskListener<Progress, Result> {
		public void onPreExecute() {
		}

		public void onProgressUpdate(Progress... values) {
		}

		public void onPostExecute(Result result) {
		}

		public void onCancelled() {
		}
	}
}
