package com.tf.show.doc;

import java.util.ArrayList;

/**
 * <p>
 * This class collects the Slide objects.
 * </p>
 */
public class SlideList<T extends Slide> {

    /**
     * Order in this list is the slide order; index positions are what getSlide(int) and
     * insertSlide use.
     */
    private ArrayList<T> slideList = new ArrayList<T>();
    /**
     * Starts at 1, so the first automatically assigned id is 2.
     */
    private int nLastSlideId = 1;

    /**
     * Updates the master of a slide added to the list.
     * 
     * @param pSlide Slide object.
     */
    private void addMaster(T pSlide) {
        // Keeps the master in step with a newly added slide. Adding a title master re-points
        // slides with layout type 0 to it. Adding an ordinary slide only resets the master's id
        // list. Adding any other master does nothing here.
        Master master = pSlide.getDocument().getMaster(pSlide);

        if (pSlide.isMaster() && ((Master) pSlide).isTitleMaster()) {
            master.addTitleMaster((Master) pSlide);
            ArrayList<Integer> slideIdList = master.getSlideIdList();
            for (int i = 0; i < slideIdList.size(); i++) {
                int sID = slideIdList.get(i).intValue();
                Slide slide = master.getDocument().findSlide(sID);
                // title slide layout
                if (slide.getLayoutType() == 0) {
                    slide.setMasterId(pSlide.getSlideId());
                }
            }
            // Reset only after the loop, which reads the id list.
            master.resetSlideIdList();
        } else if (!pSlide.isMaster()) {
            master.resetSlideIdList();
        }
    }

    /**
     * Updates the master of a slide removed from the list.
     * 
     * @param pSlide Slide object.
     */
    private void removeMaster(Slide pSlide) {
        Master master = pSlide.getDocument().getMaster(pSlide);

        if (pSlide.isMaster() && ((Master) pSlide).isTitleMaster()) {
            if (master != null) {
                master.removeTitleMaster((Master) pSlide);
                master.resetSlideIdList();
            }
        } else if (!pSlide.isMaster()) {
            master.resetSlideIdList();
        }
    }

    /**
     * Adds a slide object to the slide list.
     * 
     * @param pSlide a Slide object to be added to the list.
     */
    public void addSlide(T pSlide) {
        if (pSlide.getSlideId() == 0) {
            // An id of 0 means none assigned yet; the slide takes the next one, e.g. counter 1
            // gives id 2. An explicit id at or above the counter raises it so later ids follow it.
            pSlide.setSlideId(++nLastSlideId);
        } else if (pSlide.getSlideId() >= nLastSlideId || (pSlide.getSlideId() < 0 && nLastSlideId > 0)) {
            nLastSlideId = pSlide.getSlideId();
        }
        slideList.add(pSlide);
        addMaster(pSlide);
    }

    /**
     * Searches a slide in the slide list.
     * 
     * @param pSlide a Slide object to be searched for.
     * @return the index of the slide, or -1 if it is not in the list.
     */
    public int getSlide(Slide pSlide) {
        return slideList.indexOf(pSlide);
    }

    /**
     * Returns the slide at the indexed position.
     * 
     * @param nIndex a position of the slide to be returned.
     * @return a slide at the indexed position.
     */
    public T getSlide(int nIndex) {
        // A negative index is clamped to 0, so getSlide(-3) returns the first slide. An index past
        // the end returns null rather than throwing.
        nIndex = Math.max(0, nIndex);
        if (getSlideCount() > 0 && getSlideCount() > nIndex) {
            return slideList.get(nIndex);
        }
        return null;
    }

    /**
     * Returns the slide corresponding to the given slide id.
     * 
     * @param slideID a slide id.
     * @return a corresponding slide.
     */
    public T getSlideByID(int slideID) {
        T slide;
        for (int i = 0; i < getSlideCount(); i++) {
            slide = getSlide(i);
            if (slide.getSlideId() == slideID) return slide;
        }
        return null;
    }

    /**
     * Returns the number of slides in the slide list.
     * 
     * @return the number of slides in the slide list.
     */
    public int getSlideCount() {
        return slideList.size();
    }

    /**
     * Returns the slide list.
     * 
     * @return slideList a list of Slide objects.
     */
    public ArrayList<T> getSlideList() {
        // This is the live internal list; changes made through it skip id assignment and master
        // updates.
        return slideList;
    }

    /**
     * Inserts the slide object to the indexed position.
     * 
     * @param pSlide a Slide object to be inserted to the list.
     * @param nIndex a position at which the slide to be inserted.
     */
    public void insertSlide(T pSlide, int nIndex) {
        // An index at or past the end appends via addSlide. A negative index reaches ArrayList.add
        // and throws IndexOutOfBoundsException, after the id has already been assigned.
        if (nIndex < getSlideCount()) {
            if (pSlide.getSlideId() == 0) {
                pSlide.setSlideId(++nLastSlideId);
            } else if (pSlide.getSlideId() >= nLastSlideId || (pSlide.getSlideId() < 0 && nLastSlideId > 0)) {
                nLastSlideId = pSlide.getSlideId();
            }
            slideList.add(nIndex, pSlide);
            addMaster(pSlide);
        } else {
            addSlide(pSlide);
        }
    }

    /**
     * Removes the corresponding slide in the slide list.
     * 
     * @param pSlide a Slide to be removed.
     */
    public void removeSlide(T pSlide) {
        int index = slideList.indexOf(pSlide);
        if (index >= 0 && index < slideList.size()) {
            slideList.remove(index);
        }
        if (index > slideList.size() - 1) {
            index = slideList.size() - 1;
        }
        // Runs even when the slide was not in the list.
        removeMaster(pSlide);
    }
}
