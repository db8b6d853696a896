package com.tf.write.model.event;

import com.tf.write.model.Range;

/**
 * A concrete implementation of the DocumentEvent interface useful for firing events. 
 * 
 */
public class DefaultDocumentEvent implements DocumentEvent {

    private int attr;
    /**
     * No setter exists here, so every event of this class reports true.
     */
    private boolean isSignificant = true;
    public Range range;
    private EventType type;

    /**
     * Constructs a default event.
     * 
     * @param range
     *            modified range
     * @param attr
     *            attributes of the event
     * @param type
     *            event type
     */
    public DefaultDocumentEvent(Range range, int attr, EventType type) {
        this.range = range;
        this.attr = attr;
        this.type = type;
    }

    /**
     * Constructs a default event.
     * 
     * @param range
     *            modified range
     * @param type
     *            event type
     */
    public DefaultDocumentEvent(Range range, EventType type) {
        // This constructor leaves attr at its default 0.
        this.range = range;
        this.type = type;
    }

    public int getAttributes() {
        return attr;
    }

    @Override
    public Range getRange() {
        return range;
    }

    @Override
    public EventType getType() {
        return type;
    }

    /**
     * Determines the significance of the event.
     * 
     * @return whether the event is significant; always true.
     */
    public boolean isSignificant() {
        return isSignificant;
    }

    /**
     * @return a String representation of the event.
     */
    @Override
    public String toString() {
        return "[type : " + type + " , significant : " +
                isSignificant() + " , attr : " + attr + " , range : " + range.toString() + "]";
    }
}
