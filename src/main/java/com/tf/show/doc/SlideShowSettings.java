package com.tf.show.doc;

import com.tf.drawing.MSOColor;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * This class holds the slide show settings.
 * </p>
 */
public class SlideShowSettings {

    /**
     * <p>
     * The show types for a presentation.
     * </p>
     */
    public static enum ShowType {

        /**
         * A full-screen presentation for a presenter at a client meeting or for a speaker at a conference.
         */
        PRESENTER,

        /**
         * A medium-sized presentation that can be controlled by the slide show taker.
         */
        BROWSE,

        /**
         * A full-screen presentation that loops continuously until Esc is pressed.
         */
        KIOSK

    }

    /**
     * <p>
     * This enumeration provides the kinds of keys of the settings.
     * </p>
     * <p>
     * Each Key has a default value. A value equal to the default value is not stored in the settings.
     * </p>
     */
    public static enum Key {
        /**
         * Each default also fixes the value type: set() drops a value only when it equals() the
         * default, and the getters cast to that type.
         */
        SHOW_TYPE(ShowType.PRESENTER),
        SHOW_TYPE_BROWSE_SHOW_SCROLLBAR(true),
        /**
         * 300000 milliseconds is five minutes.
         */
        SHOW_TYPE_KIOSK_RESTART_TIME(300000),
        SLIDE_LIST_CHOICE(SlideListChoice.ALL_SLIDES),
        SLIDE_LIST_CHOICE_RANGE_START(0),
        /**
         * Integer.MAX_VALUE leaves the range open at the end by default.
         */
        SLIDE_LIST_CHOICE_RANGE_END(Integer.MAX_VALUE),
        SLIDE_LIST_CHOICE_CUSTOMSHOW_ID(0),
        PEN_COLOR(MSOColor.BLACK),
        LOOP(false),
        SHOW_NARRATION(false),
        SHOW_ANIMATION(true),
        USE_TIMING(true);

        private final Object defaultValue;

        private Key(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object getDefaultValue() {
            return defaultValue;
        }

    }

    /**
     * <p>
     * The choices of slides to display in a presentation.
     * </p>
     */
    public static enum SlideListChoice {

        /**
         * All slides are shown.
         */
        ALL_SLIDES,

        /**
         * A range of slides is shown.
         */
        SLIDE_RANGE,

        /**
         * A custom show is shown.
         */
        CUSTOM_SHOW

    }

    /**
     * Holds only values that differ from their Key's default; sized for one entry per key.
     */
    private Map<Key, Object> map = new HashMap<Key, Object>(Key.values().length);

    private Object get(Key key) {
        Object value = map.get(key);
        // A missing key, or a stored null, reads as the default.
        return (value != null) ? value : key.getDefaultValue();
    }

    private void set(Key key, Object value) {
        // Setting the default removes the entry, so the map never keeps a value equal to its
        // default. A null value is not equal to any default and is stored as null.
        if (key.getDefaultValue().equals(value)) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public Integer getCustomShowID() {
        return (Integer) get(Key.SLIDE_LIST_CHOICE_CUSTOMSHOW_ID);
    }

    /**
     * <p>
     * Returns whether the slide show loops.
     * </p>
     * 
     * @return whether the slide show loops.
     */
    public Boolean getLoop() {
        return (Boolean) get(Key.LOOP);
    }

    public MSOColor getPenColor() {
        return (MSOColor) get(Key.PEN_COLOR);
    }

    public Boolean getShowAnimation() {
        return (Boolean) get(Key.SHOW_ANIMATION);
    }

    public Boolean getShowNarration() {
        return (Boolean) get(Key.SHOW_NARRATION);
    }

    public Boolean getShowScrollBarOnBrowseMode() {
        return (Boolean) get(Key.SHOW_TYPE_BROWSE_SHOW_SCROLLBAR);
    }

    public ShowType getShowType() {
        return (ShowType) get(Key.SHOW_TYPE);
    }

    public SlideListChoice getSlideListChoice() {
        return (SlideListChoice) get(Key.SLIDE_LIST_CHOICE);
    }

    public Integer getSlideRangeEndIndex() {
        return (Integer) get(Key.SLIDE_LIST_CHOICE_RANGE_END);
    }

    public Integer getSlideRangeStartIndex() {
        return (Integer) get(Key.SLIDE_LIST_CHOICE_RANGE_START);
    }

    public Boolean getUseTiming() {
        return (Boolean) get(Key.USE_TIMING);
    }

    public void setCustomShowID(Integer customShowID) {
        set(Key.SLIDE_LIST_CHOICE_CUSTOMSHOW_ID, customShowID);
    }

    /**
     * <p>
     * Sets whether the slide show loops.
     * </p>
     */
    public void setLoop(Boolean loop) {
        set(Key.LOOP, loop);
    }

    public void setPenColor(MSOColor penColor) {
        set(Key.PEN_COLOR, penColor);
    }

    public void setRestartTimeOnKioskMode(Long millis) {
        set(Key.SHOW_TYPE_KIOSK_RESTART_TIME, (millis != null) ? Integer.valueOf(millis.intValue()) : null);
    }

    public void setShowAnimation(Boolean showAnimation) {
        set(Key.SHOW_ANIMATION, showAnimation);
    }

    public void setShowNarration(Boolean showNarration) {
        set(Key.SHOW_NARRATION, showNarration);
    }

    /**
     * <p>
     * It is valid when the showType is BROWSE.
     * </p>
     */
    public void setShowScrollBarOnBrowseMode(Boolean showScrollBar) {
        set(Key.SHOW_TYPE_BROWSE_SHOW_SCROLLBAR, showScrollBar);
    }

    public void setShowType(ShowType newShowType) {
        set(Key.SHOW_TYPE, newShowType);
    }

    public void setSlideListChoice(SlideListChoice newValue) {
        set(Key.SLIDE_LIST_CHOICE, newValue);
    }

    public void setSlideRangeEndIndex(Integer endIndex) {
        set(Key.SLIDE_LIST_CHOICE_RANGE_END, endIndex);
    }

    public void setSlideRangeStartIndex(Integer startIndex) {
        set(Key.SLIDE_LIST_CHOICE_RANGE_START, startIndex);
    }

    public void setUseTiming(Boolean useTiming) {
        set(Key.USE_TIMING, useTiming);
    }

    @Override
    public String toString() {
        // Shows only the non-default entries.
        return map.toString();
    }

}
