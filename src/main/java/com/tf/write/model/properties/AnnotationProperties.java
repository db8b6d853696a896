/*
 * Stores an annotation's attributes in the inherited Properties map, each under one of the static
 * keys declared below. The setters write raw values, except the creation date, which is parsed
 * into an HDate first. The getters read values back, with the resolve flag choosing between the
 * override and the original value.
 */
package com.tf.write.model.properties;

import com.tf.base.Debug;
import com.tf.write.constant.IAnnotationType;
import com.tf.write.model.struct.HDate;

/**
 * <code>AnnotationProperties</code> is a set of properties of an annotation. 
 * 
 */
public class AnnotationProperties extends Properties implements IAnnotationType {

   public static final Key ID = new Key("id", null);
   public static final Key TYPE = new Key("type", null);
   public static final Key AUTHOR = new Key("author", null);
   public static final Key CREATEDATE = new Key("createDate", null);
   public static final Key INITIALS = new Key("initials", null);
   public static final Key CONTENT = new Key("content", null);
   public static final Key NAME = new Key("name", null);
   public static final Key ORIGINAL = new Key("original", null);
   public static final Key PARENT_PROP = new Key("parent-prop", null);

   /**
    * Reads fixed character positions: year 0–3, month 5–6, day 8–9, hour 11–12, minute 14–15 and
    * second 17–18. The characters between these fields are skipped without being checked, so any
    * separator is accepted.
    */
   private HDate parseDate(String date) {
       if (date == null) {
           return null;
       }

       try {
           // Text shorter than 19 characters throws StringIndexOutOfBoundsException, and non-digit
           // fields throw NumberFormatException; both lead to the null return below.
           int year = Integer.parseInt(date.substring(0, 4));
           int month = Integer.parseInt(date.substring(5, 7));
           int day = Integer.parseInt(date.substring(8, 10));
           int hour = Integer.parseInt(date.substring(11, 13));
           int min = Integer.parseInt(date.substring(14, 16));
           int sec = Integer.parseInt(date.substring(17, 19));

           // The month is passed zero-based, so a month field of 01 becomes 0.
           return new HDate(year, month - 1, day, hour, min, sec);

       } catch (NumberFormatException nfe) {
           // Failures print a stack trace only in debug mode, and the caller gets null either way.
           if (Debug.isDebug()) {
               nfe.printStackTrace();
           }

       } catch (StringIndexOutOfBoundsException siobe) {
           if (Debug.isDebug()) {
               siobe.printStackTrace();
           }
       }

       return null;
   }

   /**
    * returns the unique identifier of an annotation.
    * 
    * @param   resolve override or original
    * @return  the unique identifier of an annotation
    */
   public String getID(boolean resolve) {
       return (String) get(ID, resolve);
   }

   /**
    * returns the name of an annotation.
    * 
    * @param   resolve override or original
    * @return  the name of an annotation
    */
   public String getName(boolean resolve) {
       return (String) get(NAME, resolve);
   }
   
   public void setAuthor(String author) {
       put(AnnotationProperties.AUTHOR, author);
   }   
   
   public void setCreateDate(String dateOrig) {
       // The key receives the parsed HDate, or null when the text is null or malformed, so the
       // original string is not kept.
       put(AnnotationProperties.CREATEDATE, parseDate(dateOrig));
   }   
   
   public void setID(String id) {
       put(AnnotationProperties.ID, id);
   }

   public void setName(String name) {
       put(AnnotationProperties.NAME, name);
   }

   public void setOriginal(Properties properties) {
       put(AnnotationProperties.ORIGINAL, properties);
   }
   
   public void setParentProp(AnnotationProperties parentProp) {
       put(AnnotationProperties.PARENT_PROP, parentProp);
   }

   public void setType(String type) {
       put(AnnotationProperties.TYPE, type);
   }

}
