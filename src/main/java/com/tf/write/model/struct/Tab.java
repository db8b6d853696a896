package com.tf.write.model.struct;

import com.tf.write.constant.ITabValue;

import java.io.Serializable;

/**
 * Tab stop made of four ints: alignment, position, leader and type. Ordering uses position alone,
 * while equality uses all four fields.
 */
public class Tab implements Serializable, Cloneable, Comparable<Tab>, ITabValue {

    private int align;
    private int position;
    private int leader;
    private int type;

    /**
     * Every field defaults to 0.
     */
    public Tab() {
        this(0, 0, 0);
    }

    public Tab(int align, int position, int leader) {
        this(align, position, leader, 0);
    }

    public Tab(int align, int position, int leader, int type) {
        this.align = align;
        this.position = position;
        this.leader = leader;
        this.type = type;
    }

    /**
     * Builds a new Tab through the setters instead of Object.clone. All fields are ints, so the
     * copy shares nothing with this one.
     */
    public Tab clone() {
        Tab t = new Tab();
        t.setAlignment(align);
        t.setPosition(position);
        t.setLeader(leader);
        t.setType(type);
        return t;
    }

    @Override
    public int compareTo(Tab other) {
        // Orders by position alone, so positions 720 and 1440 give -1. Two tabs at one position
        // with different alignments compare as 0 yet are not equal, so a sorted set keeps only one
        // of them.
        return (getPosition() > other.getPosition() ? 1 : (getPosition() == other.getPosition() ? 0 : -1));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            final Tab tab = (Tab) obj;

            if (getAlignment() != tab.getAlignment())
                return false;

            if (getPosition() != tab.getPosition())
                return false;

            if (getLeader() != tab.getLeader())
                return false;

            if (getType() != tab.getType())
                    return false;
        } else {
            return false;
        }

        return true;
    }

    public int getAlignment() {
        return align;
    }

    public int getLeader() {
        return leader;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setAlignment(int align) {
        this.align = align;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        // align must be a valid index into ALIGN_STR, or an ArrayIndexOutOfBoundsException is
        // thrown. The leader is not printed.
        return ALIGN_STR[align] + "[" + position + " , " + type + "]";
    }

}
