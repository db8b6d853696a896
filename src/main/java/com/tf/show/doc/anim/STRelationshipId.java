/*
 * An immutable string value compared by content, so two ids with the same text are equal, hash
 * alike and can serve as map keys.
 */
package com.tf.show.doc.anim;

/**
 * The id of a relationship of a package part (ST_RelationshipId).
 */
public final class STRelationshipId
{
    private final String value;

    /**
     * No check is made on value; equals and hashCode call methods on it, so a null value makes
     * them throw NullPointerException.
     */
    public STRelationshipId(String value)
    {
        this.value = value;
    }

    public String value()
    {
        return value;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof STRelationshipId && value.equals(((STRelationshipId) obj).value);
    }

    @Override
    public int hashCode()
    {
        return value.hashCode();
    }

    /**
     * Returns the bare id text, so string concatenation yields the id itself.
     */
    @Override
    public String toString()
    {
        return value;
    }
}
