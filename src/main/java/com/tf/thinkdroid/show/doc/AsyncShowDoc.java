/*
 * Tracks the opening and saving of one presentation through an integer state and notifies
 * listeners on every state set. prepare starts an OpenTask once, and OpenHandler turns its parser
 * events into states, keeping the document and its announced slide count. Saving is allowed only
 * once loading completes. SaveHandler returns the state to completed when the save ends and adopts
 * the new path only if no error was recorded. cancel and destroy stop whichever task is running.
 */
package com.tf.thinkdroid.show.doc;

import com.tf.drawing.IShape;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.event.ShowFilterEvent;
import com.tf.show.filter.event.ShowParserEvent;
import com.tf.thinkdroid.common.concurrent.TaskListener;
import com.tf.thinkdroid.show.ShowLogger;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.seltatec.io.DocumentSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class AsyncShowDoc {
    private static final int STATE_NONE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_PARSED = 3;
    private static final int STATE_COMPLETED = 4;
    private static final int STATE_SAVING = 5;
    private static final int STATE_ERROR = -1;
    private static final int STATE_CANCELED = -2;

    private DocumentSession session;
    private final List<StateChangeListener<Integer>> listeners;
    private String filePath;
    private String savingFilePath;
    private int state;
    private ShowDoc doc;
    private int slideCount;
    private boolean modified;
    private Throwable error;
    private OpenTask openTask;
    private SaveTask saveTask;

    public AsyncShowDoc(DocumentSession session, String filePath) {
        super();
        this.listeners = new ArrayList<StateChangeListener<Integer>>(4);
        this.state = STATE_NONE;
        this.modified = false;
        this.session = session;
        this.filePath = filePath;
    }

    private void fireStateChangeEvent(StateChangeEvent<Integer> e) {
        for (StateChangeListener<Integer> l : listeners) {
            l.stateChanged(e);
        }
    }

    private void setState(int nextState) {
        int before = this.state;
        this.state = nextState;
        // Listeners hear even a set to the current state; only the log line needs a real change.
        if (nextState != before) {
            ShowLogger.i("STATE_CHANGED: " + before + " --> " + nextState);
        }
        if (nextState == STATE_PARSED) {
            ShowLogger.i("LOADED_SLIDES: " + getLoadedSlideCount() + "/"
                    + getTotalSlideCount());
        }
        fireStateChangeEvent(new StateChangeEvent<Integer>(this, before,
                nextState));
    }

    public void addStateChangeListener(StateChangeListener<Integer> listener) {
        this.listeners.add(listener);
    }

    public void cancel() {
        if (this.openTask != null) {
            // References are dropped at once, so a repeated cancel does nothing; the resulting
            // state arrives later through the handlers' onCancelled.
            this.openTask.cancel(true);
            this.openTask = null;
        }
        if (this.saveTask != null) {
            this.saveTask.cancel(true);
            this.saveTask = null;
        }
    }

    public void destroy() {
        this.cancel();
        this.listeners.clear();
    }

    public IShape findShapeById(long shapeId, int slideIndex) {
        Slide slide = getSlide(slideIndex);
        IShape shape = null;
        if (slide != null) {
            shape = slide.findShape(shapeId);
        }
        return shape;
    }

    public ShowDoc getDocument() {
        return this.doc;
    }

    public Throwable getError() {
        return this.error;
    }

    public String getFileName() {
        return new File(filePath).getName();
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getLoadedSlideCount() {
        return this.doc == null ? 0 : this.doc.getSlideCount();
    }

    public String getSavingFileName() {
        // Valid only during a save, since savingFilePath is null otherwise and the File
        // constructor throws on null.
        return new File(savingFilePath).getName();
    }

    public Slide getSlide(int pageIndex) {
        Slide slide = null;
        // Indexes at or past the loaded count give null, so a slide still being parsed reads as
        // missing.
        if (pageIndex < getLoadedSlideCount()) {
            ShowDoc doc = this.doc;
            slide = doc == null ? null : doc.getSlide(pageIndex);
        }
        return slide;
    }

    public int getState() {
        return this.state;
    }

    public int getTotalSlideCount() {
        // While loading, the announced count is returned, and afterwards the document's own count:
        // with 20 announced and 5 parsed this gives 20 during loading.
        if(state == STATE_COMPLETED || state == STATE_SAVING) {
            return getLoadedSlideCount();
        } else {
            return this.slideCount;
        }
    }

    public boolean isComplete() {
        return this.state == STATE_COMPLETED;
    }

    public boolean isModified() {
        return this.modified;
    }

    public void prepare() {
        // Opening starts only from STATE_NONE; later calls, even after an error or cancellation,
        // do nothing.
        if (this.state == STATE_NONE) {
            this.openTask = new OpenTask();
            this.openTask.addListener(new OpenHandler());
            this.openTask.execute(session, filePath);
            setState(STATE_PREPARED);
        }
    }

    public void removeStateChangeListener(StateChangeListener<Integer> listener) {
        this.listeners.remove(listener);
    }

    public void save(String destFilePath, boolean keepBackup) {
        // This also blocks a second save during a running one, since saving moves the state to
        // STATE_SAVING.
        if (this.state != STATE_COMPLETED) {
            throw new IllegalStateException("The document should be loaded fully to save.");
        }
        this.saveTask = new SaveTask(session);
        // Building the SaveHandler stores destFilePath in savingFilePath before the task starts.
        this.saveTask.addListener(new SaveHandler(destFilePath));
        this.saveTask.execute(doc, destFilePath, keepBackup);
        setState(STATE_SAVING);
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    private class OpenHandler extends
            TaskListener.Adapter<ShowParserEvent, ShowDoc> {
        @Override
        public void onCancelled() {
            setState(STATE_CANCELED);
        }

        @Override
        public void onPostExecute(ShowDoc result) {
            super.onPostExecute(result);
            openTask = null;
        }

        @Override
        public void onProgressUpdate(ShowParserEvent... values) {
            ShowParserEvent event = values[0];
            // Types -1, 1, 3 and 4 map to the error, loaded, parsed and completed states, and
            // other types change nothing; completion therefore comes from an event, not from
            // onPostExecute.
            switch (event.getEventType()) {
            case -1:
                error = event.getError();
                setState(STATE_ERROR);
                break;
            case 1:
                doc = event.getShowDoc();
                slideCount = event.getMaxSlideCount();
                setState(STATE_LOADED);
                break;
            case 3:
                setState(STATE_PARSED);
                break;
            case 4:
                setState(STATE_COMPLETED);
                break;
            default:
                break;
            }
        }
    }

    private class SaveHandler extends
            TaskListener.Adapter<ShowFilterEvent, Integer> {

        SaveHandler(String destFilePath) {
            savingFilePath = destFilePath;
        }

        @Override
        public void onCancelled() {
            // A cancelled save is recorded as a CancellationException unless an error was already
            // reported.
            if (error == null) {
                error = new CancellationException();
            }
            savingFilePath = null;
            setState(STATE_COMPLETED);
        }

        @Override
        public void onPostExecute(Integer result) {
            // The path is adopted and the modified flag cleared only when no error was published
            // during this save.
            if (error == null) {
                filePath = savingFilePath;
                setModified(false);
            }
            savingFilePath = null;
            setState(STATE_COMPLETED);
        }

        @Override
        public void onPreExecute() {
            // Clears an earlier error so it cannot stop this save from adopting its path.
            error = null;
        }

        @Override
        public void onProgressUpdate(ShowFilterEvent... values) {
            // SaveTask publishes an event only on failure; its error is kept for onPostExecute to
            // check.
            Throwable error = values[0].getError();
            if (error != null) {
                AsyncShowDoc.this.error = error;
            }
        }
    }
}
