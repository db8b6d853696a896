/*
 * Runs BookReader.read() either on the calling thread or on a thread from startNewThread, and
 * reports the outcome through a StatusListener. Each fire method records a status code, and the
 * book or failure where there is one, while holding the monitor, then calls the listener after
 * releasing it. A listener set with setStatusListener before startNewThread receives the outcome;
 * with none set, callbacks go to a no-op listener. After a password callback, a caller can set a
 * password on the reader and start the run again.
 */
package com.tf.thinkdroid.calc;

import com.tf.cvcalc.ctrl.exception.IllegalPasswordException;
import com.tf.cvcalc.ctrl.filter.CVPasswordCheckException;
import com.tf.cvcalc.doc.CVBook;

class ReaderRunner implements Runnable {

    interface StatusListener {

        void onIncorrectPassword();

        void onLoaded(CVBook result);

        void onLoadFailed(Throwable problem);

        void onPasswordRequired();
    }

    private Throwable lastProblem;
    private CVBook lastResult;
    private BookReader reader;
    private StatusListener statusListener;
    /**
     * Starts at 1; run sets 2, and the outcomes set 4 (loaded), 8 (failed), 16 (password required)
     * and 32 (incorrect password).
     */
    private int status = 1;
    private Thread runner;

    ReaderRunner(BookReader reader) {
        this.reader = reader;
    }

    private void fireIncorrectPassword() {
        StatusListener listener;
        // The listener is fetched inside the lock but invoked outside it, so a callback can call
        // back into this runner without holding its monitor.
        synchronized (this) {
            setStatus(32);
            listener = getStatusListener();
        }
        listener.onIncorrectPassword();
    }

    private void fireLoadFailed(Throwable t) {
        StatusListener listener;
        synchronized (this) {
            setStatus(8);
            lastProblem = t;
            listener = getStatusListener();
        }
        listener.onLoadFailed(t);
    }

    private void fireLoaded(CVBook result) {
        StatusListener listener;
        synchronized (this) {
            setStatus(4);
            lastResult = result;
            listener = getStatusListener();
        }
        listener.onLoaded(result);
    }

    private void firePasswordRequired() {
        StatusListener listener;
        synchronized (this) {
            setStatus(16);
            listener = getStatusListener();
        }
        listener.onPasswordRequired();
    }

    private synchronized StatusListener getStatusListener() {
        // Falls back to a fresh no-op listener, so the fire methods never need a null check.
        return statusListener == null ? nullListener() : statusListener;
    }

    private static StatusListener nullListener() {
        return new StatusListener() {

            public void onIncorrectPassword() {
            }

            public void onLoaded(CVBook result) {
            }

            public void onLoadFailed(Throwable problem) {
            }

            public void onPasswordRequired() {
            }
        };
    }

    private synchronized void setStatus(int status) {
        this.status = status;
    }

    public String getFileName() {
        return reader.getFileName();
    }

    public Throwable getProblem() {
        return lastProblem;
    }

    public BookReader getReader() {
        return reader;
    }

    public CVBook getResult() {
        return lastResult;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized void interrupt() {
        if (runner != null) {
            runner.interrupt();
        }
    }

    public boolean isRunning() {
        return isStatus(2);
    }

    public boolean isStatus(int status) {
        return getStatus() == status;
    }

    public void run() {
        // Marks the runner as running before the read starts, so isRunning is true for the whole
        // read.
        setStatus(2);

        try {
            CVBook result = reader.read();
            fireLoaded(result);
        }
        catch (CVPasswordCheckException e) {
            firePasswordRequired();
        }
        catch (IllegalPasswordException e) {
            fireIncorrectPassword();
        }
        catch (Throwable t) {
            fireLoadFailed(t);
        }
        synchronized (this) {
            // Clears the field only when it still refers to this thread, so a newer thread started
            // during the run is not forgotten by interrupt().
            if (runner == Thread.currentThread()) {
                runner = null;
            }
        }
    }

    public void setEncoding(String encoding) {
        reader.setEncoding(encoding);
    }

    public void setPassword(String password) {
        reader.setPassword(password);
    }

    public synchronized void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /**
     * Each call replaces the stored thread, so interrupt() reaches only the most recently started
     * one.
     */
    public synchronized void startNewThread() {
        runner = new Thread(this);
        runner.start();
    }
}
