/*
 * Converts an AtnInfo into a bookmark or comment marker, at either paragraph level or run level.
 * Both static methods switch on the same type codes: 1 is a start bookmark, 2 an end bookmark, 3 a
 * start comment and 4 an end comment. Start bookmarks carry an id and a name, and end bookmarks
 * carry only the id. Both kinds copy a column range only when the entry is column-flagged, and
 * comment markers carry only the id. SepParagraph.setBookmark adds the paragraph-level result
 * ahead of a normal paragraph.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.AtnInfo;
import com.tf.write.filter.xmlmodel.aml.HParaEndBookmark;
import com.tf.write.filter.xmlmodel.aml.HParaEndComment;
import com.tf.write.filter.xmlmodel.aml.HParaStartBookmark;
import com.tf.write.filter.xmlmodel.aml.HParaStartComment;
import com.tf.write.filter.xmlmodel.aml.HRunEndBookmark;
import com.tf.write.filter.xmlmodel.aml.HRunEndComment;
import com.tf.write.filter.xmlmodel.aml.HRunStartBookmark;
import com.tf.write.filter.xmlmodel.aml.HRunStartComment;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;

public class XCBookmark {

    /**
     * A new element is built on each call. The result is never null, because the default branch
     * also creates one.
     */
    public static IParaLevelElement setParaBookmark(AtnInfo atnInfo) {

        IParaLevelElement retObj = null;

        switch (atnInfo.get_antType()) {
        case 1: { // start bookmark

            HParaStartBookmark parabookmark = new HParaStartBookmark();

            retObj = parabookmark;

            // The numeric id is written as a decimal string, so 7 becomes "7".
            parabookmark.set_id(Integer.toString(atnInfo.get_id()));
            parabookmark.set_name(atnInfo.get_name());

            // For entries that are not column-flagged, colFirst and colLast stay unset.
            if (atnInfo.is_fCol()) {
                parabookmark.set_colFirst(atnInfo.get_col_first());
                parabookmark.set_colLast(atnInfo.get_col_last());
            }

            break;
        }
        case 2: { // end bookmark
            HParaEndBookmark paraEndmark = new HParaEndBookmark();

            retObj = paraEndmark;

            paraEndmark.set_id(Integer.toString(atnInfo.get_id()));

            if (atnInfo.is_fCol()) {
                paraEndmark.set_colFirst(atnInfo.get_col_first());
                paraEndmark.set_colLast(atnInfo.get_col_last());
            }

            break;
        }
        case 3: { // start comment
            HParaStartComment paraStartComment = new HParaStartComment();

            retObj = paraStartComment;

            // Comment markers need only the id, with no name or column range.
            paraStartComment.set_id(Integer.toString(atnInfo.get_id()));

            break;
        }
        case 4: { // end comment
            HParaEndComment paraEndComment = new HParaEndComment();

            retObj = paraEndComment;

            paraEndComment.set_id(Integer.toString(atnInfo.get_id()));
            break;
        }
        // An unknown type raises an assertion only in debug mode. In every mode it yields an empty
        // start bookmark, with no id or name set, instead of null.
        default: {
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "annotation type이 적절하지 않아요", true);
            }
            retObj = new HParaStartBookmark();
            break;
        }
        }

        return retObj;
    }

    /**
     * Run-level counterpart of setParaBookmark. It applies the same type codes, fields and column
     * rule, but builds elements for run-level containers.
     */
    public static IRunLevelElement setRunBookmark(AtnInfo atnInfo) {

        IRunLevelElement retObj = null;

        switch (atnInfo.get_antType()) {
        case 1: { // start bookmark

            HRunStartBookmark bookmark = new HRunStartBookmark();

            retObj = bookmark;

            bookmark.set_id(Integer.toString(atnInfo.get_id()));
            bookmark.set_name(atnInfo.get_name());

            // Only column-flagged entries get a column range.
            if (atnInfo.is_fCol()) {
                bookmark.set_colFirst(atnInfo.get_col_first());
                bookmark.set_colLast(atnInfo.get_col_last());
            }

            break;
        }
        case 2: { // end bookmark
            HRunEndBookmark endmark = new HRunEndBookmark();

            retObj = endmark;

            endmark.set_id(Integer.toString(atnInfo.get_id()));

            if (atnInfo.is_fCol()) {
                endmark.set_colFirst(atnInfo.get_col_first());
                endmark.set_colLast(atnInfo.get_col_last());
            }

            break;
        }
        case 3: { // start comment
            HRunStartComment startComment = new HRunStartComment();

            retObj = startComment;

            startComment.set_id(Integer.toString(atnInfo.get_id()));

            break;
        }
        case 4: { // end comment
            HRunEndComment endComment = new HRunEndComment();

            retObj = endComment;

            endComment.set_id(Integer.toString(atnInfo.get_id()));
            break;
        }
        // As at paragraph level, an unknown type asserts only in debug mode and returns an empty
        // start bookmark.
        default: {
            if (JDebug.DEBUG) {
                JDebug.ASSERT(false, "annotation type이 적절하지 않아요", true);
            }
            retObj = new HRunStartBookmark();
            break;
        }
        }

        return retObj;

    }
}
