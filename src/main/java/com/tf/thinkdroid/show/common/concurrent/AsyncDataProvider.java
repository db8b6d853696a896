package com.tf.thinkdroid.show.common.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tf.base.Debug;

/**
 * {@link AsyncDataProvider} works as a simple producer-consumer pattern. It introduces a producing
 * thread for asynchronously producing data (even for exceptions) and a consuming thread (in other
 * words, main UI thread) for consuming them.
 * {@code AsyncDataProvider} is designed to manage an internal thread for producing. You just need
 * to specify {@code producer} and {@code consumer} at the construction time.
 * 
 */
public class AsyncDataProvider<Data> {
    /**
     * pHandler runs on the private producing thread; cHandler runs on the thread that built this
     * instance.
     */
    private final Handler pHandler;
    private final Handler cHandler;

    private Producer<Data> producer;
    private Consumer<Data> consumer;

    /**
     * Construct {@code AsyncDataProvider} with specified producer and consumer.
     * 
     * @param producer producer for producing data
     * @param consumer consumer for consuming data
     */
    public AsyncDataProvider(final Producer<Data> producer, final Consumer<Data> consumer) {
        // Names the thread after both parties, e.g. "AsyncDataProvider(FooProducer->BarConsumer)",
        // so it can be picked out among running threads.
        final StringBuilder sb = new StringBuilder(64);
        sb.append(getClass().getSimpleName());
        sb.append("(");
        if (producer != null) {
            sb.append(producer.getClass().getSimpleName());
        } else {
            sb.append("null");
        }
        sb.append("->");
        if (consumer != null) {
            sb.append(consumer.getClass().getSimpleName());
        } else {
            sb.append("null");
        }
        sb.append(")");

        final HandlerThread pThread = new HandlerThread(sb.toString());
        pThread.start();
        pHandler = new ProducingHandler(pThread.getLooper());
        // Binds to the calling thread's Looper, so this constructor must run on a thread that has
        // one, such as the main UI thread; consumer callbacks run there.
        cHandler = new Handler();

        this.producer = producer;
        this.consumer = consumer;
    }

    /**
     * Sends request for producing data.
     * 
     * @param what {@code ID} of the request. Use {@link Message#what}.
     */
    public void sendRequest(final int what) {
        final Handler handler = pHandler;
        // Requests are merged by id: while one with the same what is still queued, a new one is
        // dropped.
        if (!handler.hasMessages(what)) {
            final Message msg = Message.obtain(handler, what);
            if (Debug.isDebug()) {
                final StringBuilder sb = new StringBuilder(32);
                sb.append("SEND_REQUEST: ");
                sb.append(what);

                Debug.println(getClass().getSimpleName(), sb.toString());
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * Sends request for producing data with specified delay.
     * 
     * @param what {@code ID} of the request. Use {@link Message#what}.
     * @param delay delay in milliseconds
     */
    public void sendRequestDelayed(final int what, final long delay) {
        final Handler handler = pHandler;
        // A request already queued keeps its original time; the new delay is ignored.
        if (!handler.hasMessages(what)) {
            final Message msg = Message.obtain(handler, what);
            if (Debug.isDebug()) {
                final StringBuilder sb = new StringBuilder(32);
                sb.append("SEND_REQUEST: ");
                sb.append(what);
                sb.append(" (delayed ");
                sb.append(delay);
                sb.append(" ms)");

                Debug.println(getClass().getSimpleName(), sb.toString());
            }
            handler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Cancels specified request for producing data.
     * 
     * @param what {@code ID} of the request. Use {@link Message#what}.
     */
    public void cancelRequest(final int what) {
        final Handler handler = pHandler;
        // Only queued requests are removed; one already being produced still reaches the consumer.
        if (handler.hasMessages(what)) {
            if (Debug.isDebug()) {
                final StringBuilder sb = new StringBuilder(16);
                sb.append("CANCEL_REQUEST: ");
                sb.append(what);

                Debug.println(getClass().getSimpleName(), sb.toString());
            }
            handler.removeMessages(what);
        }
    }

    /**
     * Destroys the producing thread and clears internal data. After destroyed, this instance has to
     * be newly constructed.
     */
    public void destroy() {
        // Stops the producing thread once any running produce call returns; queued requests are
        // dropped. A result already posted to cHandler still runs with the consumer it captured.
        pHandler.getLooper().quit();

        consumer = null;
        producer = null;
    }

    // Handler to make message and produce data.
    private class ProducingHandler extends Handler {
        public ProducingHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final int what = msg.what;
            if (Debug.isDebug()) {
                final StringBuilder sb = new StringBuilder(64);
                sb.append("HANDLE_");
                sb.append("MESSAGE_");
                sb.append("FOR_");
                sb.append(what);

                Debug.println(getClass().getSimpleName(), sb.toString());
            }

            // The field is read once into a local because destroy may clear it from another thread
            // while this runs.
            final Producer<Data> producer = AsyncDataProvider.this.producer;
            if (producer != null) {
                Data data = null;
                Exception exception = null;
                try {
                    // Any Exception is caught and passed on to handleException; Errors are not
                    // caught and end the producing thread.
                    data = producer.produce(what);
                } catch (Exception e) {
                    exception = e;
                }

                if (Debug.isDebug()) {
                    final StringBuilder sb = new StringBuilder(64);
                    sb.append("PRODUCED_");
                    sb.append("DATA_");
                    sb.append("FOR_");
                    sb.append(what);
                    sb.append(": ");
                    sb.append(data);

                    Debug.println(getClass().getSimpleName(), sb.toString());
                }

                // The consumer is read after producing, so a destroy during produce means the
                // result is never delivered.
                final Consumer<Data> c = AsyncDataProvider.this.consumer;
                if (c != null) {
                    if (Debug.isDebug()) {
                        final StringBuilder sb = new StringBuilder(64);
                        sb.append("POST_");
                        sb.append("TO_");
                        sb.append("CONSUME_");
                        sb.append("DATA_");
                        sb.append("FOR_");
                        sb.append(what);

                        Debug.println(getClass().getSimpleName(), sb.toString());
                    }

                    // Final copies so the Runnable below can capture them.
                    final Exception exceptionToHandle = exception;
                    final Data dataToConsume = data;
                    // Exactly one of consume or handleException runs, on the consumer thread;
                    // consume may get null data if the producer returns null.
                    cHandler.post(new Runnable() {
                        public void run() {
                            if (exceptionToHandle == null) {
                                if (Debug.isDebug()) {
                                    final StringBuilder sb = new StringBuilder(64);
                                    sb.append("CONSUME_");
                                    sb.append("DATA_");
                                    sb.append("FOR_");
                                    sb.append(what);
                                    sb.append(": ");
                                    sb.append(dataToConsume);

                                    Debug.println(ProducingHandler.this.getClass().getSimpleName(), sb.toString());
                                }

                                c.consume(what, dataToConsume);
                            } else {
                                if (Debug.isDebug()) {
                                    final StringBuilder sb = new StringBuilder(64);
                                    sb.append("CONSUME_");
                                    sb.append("EXCEPTION_");
                                    sb.append("FOR_");
                                    sb.append(what);
                                    sb.append(": ");
                                    sb.append(exceptionToHandle);

                                    Debug.println(ProducingHandler.this.getClass().getSimpleName(), sb.toString());
                                }

                                c.handleException(what, exceptionToHandle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * {@link Producer} is an interface for producing data you want. It runs on the producing
     * thread.
     * 
     * 
     * @param <Data> type of the data
     */
    public interface Producer<Data> {
        /**
         * Produces the data you want. You have to construct your data in this method and return it
         * as a return value.
         * 
         * @param what {@code ID} of the data. matches {@link Message#what}.
         * @return produced data, passed to the {@link Consumer}
         * @throws Exception if producing fails; passed to {@link Consumer#handleException}
         */
        public Data produce(final int what) throws Exception;
    }

    /**
     * {@link Consumer} is an interface for consuming data you produced via {@link Producer}. It
     * runs on the thread that constructed the {@link AsyncDataProvider}.
     * 
     * 
     * @param <Data> type of the data
     */
    public interface Consumer<Data> {
        /**
         * Consumes the data you produced.
         * 
         * @param what {@code ID} of the data
         * @param data data you produced via {@link Producer}
         */
        public void consume(final int what, final Data data);

        /**
         * Handles an exception thrown by the {@link Producer} while producing data.
         * 
         * @param what {@code ID} of the data
         * @param e exception thrown from producing thread
         */
        public void handleException(final int what, final Exception e);
    }
}
