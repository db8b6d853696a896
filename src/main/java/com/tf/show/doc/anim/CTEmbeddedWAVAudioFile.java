/*
 * Audio element recording three attributes of an embedded sound: a relationship id under "embed",
 * a display name under "name" and a built-in flag under "builtIn".
 */
package com.tf.show.doc.anim;

public class CTEmbeddedWAVAudioFile extends DocElement
{
    public CTEmbeddedWAVAudioFile(String name)
    {
        super(name);
    }

    public STRelationshipId getTargetAudioRelationshipID()
    {
        // A null from the attribute store passes the cast and is returned as null.
        return (STRelationshipId)getAttributeValue("embed");
    }

    public void setTargetAudioRelationshipID(STRelationshipId targetAudioRelationshipID)
    {
        setAttributeValue("embed", targetAudioRelationshipID);
    }

    public String getSoundName()
    {
        return (String)getAttributeValue("name");
    }

    public void setSoundName(String name)
    {
        setAttributeValue("name", name);
    }

    public Boolean getRecognizedBuiltInSound()
    {
        return (Boolean)getAttributeValue("builtIn");
    }

    public void setRecognizedBuiltInSound(Boolean recognizedBuiltInSound)
    {
        setAttributeValue("builtIn", recognizedBuiltInSound);
    }
}
