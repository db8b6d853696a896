/*
 * Holds the shared machinery of a small asynchronous task type. A single static handler turns
 * posted messages into calls to a task's onPostExecute, onProgressUpdate or onCancelled hooks, and
 * a static thread pool runs work on named threads. Each message carries a ShowAsyncTaskResult
 * pairing the task with its data, and its what code picks the hook. finish sets the volatile
 * status to FINISHED after onPostExecute returns.
 */
package com.tf.thinkdroid.show.concurrent;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shrinked implementation of {@link android.os.AsyncTask}.
 */
public abstract class ShowAsyncTask<Params, Progress, Result> {
    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_POST_CANCEL = 0x3;

    /**
     * Created when the class loads, so it is bound to the looper of the loading thread and every
     * hook it dispatches runs there.
     */
    private static final InternalHandler sHandler = new InternalHandler();

    private static final BlockingQueue<Runnable> sWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "ShowAsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * With core size 1 and a queue bound of 10, work waits behind one thread until ten items are
     * queued; only then are more threads started, up to 10, and the default policy rejects
     * anything past 10 running and 10 queued.
     */
    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(1, 10, 10, TimeUnit.SECONDS, sWorkQueue,
            sThreadFactory);

    private volatile Status mStatus;

    public ShowAsyncTask() {
        throw new InternalError("Badly shrinked");
    }

    private void finish(Result result) {
        // onPostExecute runs before the status changes, so inside that hook the task does not yet
        // read as FINISHED.
        onPostExecute(result);
        mStatus = Status.FINISHED;
    }

    protected void onCancelled() {
        throw new InternalError("Badly shrinked");
    }

    protected void onPostExecute(Result result) {
        throw new InternalError("Badly shrinked");
    }

    protected void onProgressUpdate(Progress... values) {
        throw new InternalError("Badly shrinked");
    }

    /**
     * <p>Indicates the current status of the task.</p>
     */
    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link ShowAsyncTask#onPostExecute} has finished.
         */
        FINISHED,
    }

    abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
    }

    @SuppressWarnings({"RawUseOfParameterizedType"})
    private static class InternalHandler extends Handler {
        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            // A result message passes only the first data element, a progress message passes the
            // whole array, and unknown codes are ignored.
            ShowAsyncTaskResult result = (ShowAsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    result.mTask.finish(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.mTask.onProgressUpdate(result.mData);
                    break;
                case MESSAGE_POST_CANCEL:
                    result.mTask.onCancelled();
                    break;
            }
        }
    }

    private static class ShowAsyncTaskResult<Data> {
        ShowAsyncTask mTask;
        Data[] mData;
    }

    abstract static class RawWorkerRunnable extends WorkerRunnable {}

    static class RawFutureTask extends FutureTask {
        protected RawFutureTask() {
            super(null);
        }
    }

    static class StatusSwitchMap {
        /**
         * Maps Status ordinals to case numbers, RUNNING to 1 and FINISHED to 2, with PENDING left
         * at 0; each slot is set in its own try, so a missing constant leaves only its slot at 0.
         */
        static final int[] caseByOrdinal = new int[ShowAsyncTask.Status.values().length];

        static {
            try {
                caseByOrdinal[ShowAsyncTask.Status.RUNNING.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                caseByOrdinal[ShowAsyncTask.Status.FINISHED.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
        }
    }
}
