package com.tf.show.doc;

import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.show.filter.binary.record.CString;
import com.tf.show.filter.binary.record.HeadersFootersAtom;
import com.tf.show.filter.util.PPTConstant;

/**
 * The class has the informations to make Header & Footer.
 * 
 */
public class ShowHeaderFooter implements PPTConstant {

    private boolean dateVisible;
    private boolean todayDateVisible;
    private boolean userDateVisible;
    private boolean footerVisible;
    private boolean headerVisible;
    private boolean slideNumberVisible;

    /**
     * An internal string to specify date and time
     */
    private String dateAndTimeString;

    /**
     * An internal string to specify footer
     */
    private String footerString;

    /**
     * An internal string to specify header
     */
    private String headerString;

    /**
     * The date format ID
     */
    private int dateFormatID;

    /**
     * create an Instance of ShowHeaderFooter
     */
    public ShowHeaderFooter() {
        dateVisible = false;
        todayDateVisible = false;
        userDateVisible = false;
        footerVisible = false;
        headerVisible = false;
        slideNumberVisible = false;
        dateAndTimeString = null;
        footerString = null;
        headerString = null;
    }

    /**
     * create an Instance of ShowHeaderFooter
     * 
     * @param privateContainer the PrivateContainer for header and footer
     */
    public ShowHeaderFooter(MContainer privateContainer) {
        // 4058 is the record type of the headers/footers atom
        HeadersFootersAtom hfa = (HeadersFootersAtom) privateContainer
                .searchRecord(4058);
        // Records are read in child order, so a later string record of the same instance replaces
        // an earlier one. Any field whose record is absent keeps its Java default: false, null or
        // 0.
        for (int i = 0; i < privateContainer.getChildCount(); i++) {
            MRecord rec = privateContainer.getChildren()[i];
            if (rec instanceof HeadersFootersAtom) {
                dateFormatID = hfa.getDateFormatID();
                // Each flag reads one bit of the atom's mask: 1 date, 2 today's date, 4 user date,
                // 8 slide number, 16 header, 32 footer.
                dateVisible = hfa.isVisibleItem(1);
                todayDateVisible = hfa.isVisibleItem(2);
                userDateVisible = hfa.isVisibleItem(4);
                footerVisible = hfa.isVisibleItem(32);
                headerVisible = hfa.isVisibleItem(16);
                slideNumberVisible = hfa.isVisibleItem(8);
            } else if (rec instanceof CString) {
                // the record instance tells which string this is
                int instantce = rec.getHeader().getInstantce();
                // Only instances 0, 1 and 2 are kept; string records with any other instance are
                // ignored.
                if (instantce == 0) {
                    dateAndTimeString = ((CString) rec).text;
                } else if (instantce == 1) {
                    headerString = ((CString) rec).text;
                } else if (instantce == 2) {
                    footerString = ((CString) rec).text;
                }
            }
        }
    }

    /**
     * Compare str1 and str2
     * 
     * @param str1 a string
     * @param str2 a string
     * @return If str1 and str2 have same string, return true. otherwise return false
     */
    private boolean equalsString(String str1, String str2) {
        // Null and the empty string count as the same text, so a string that was never read equals
        // one read as "". For example, (null, "") and ("", null) give true, while ("a", null)
        // gives false.
        if ((str1 != null) && (str2 != null)) {
            return str1.equals(str2);
        } else if (str1 == null && str2 == null) {
            return true;
        } else if (str1 == null && str2.equals("")) {
            return true;
        } else if (str2 == null && str1.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * get the default header footer
     */
    public static ShowHeaderFooter getDefaultShowHeaderFooter() {
        // All strings stay null and the date format ID stays 0; only the date, user date and
        // footer flags are switched on.
        ShowHeaderFooter headerFooter = new ShowHeaderFooter();
        headerFooter.dateVisible = true;
        headerFooter.footerVisible = true;
        headerFooter.userDateVisible = true;
        return headerFooter;
    }

    /**
     * compare ShowHeaderFooter doc
     */
    public boolean equals(Object obj) {
        if (obj instanceof ShowHeaderFooter) {
            ShowHeaderFooter hfDoc = (ShowHeaderFooter) obj;

            // Every flag, the date format ID and all three strings must match, with the strings
            // compared through equalsString.
            return (hfDoc.isDateVisible() == this.isDateVisible())
                    && (hfDoc.isFooterVisible() == this.isFooterVisible())
                    && (hfDoc.isHeaderVisible() == this.isHeaderVisible())
                    && (hfDoc.isSlideNumberVisible() == this.isSlideNumberVisible())
                    && (hfDoc.isTodayDateVisible() == this.isTodayDateVisible())
                    && (hfDoc.isUserDateVisible() == this.isUserDateVisible())
                    && (hfDoc.getDateFormatID() == this.getDateFormatID())
                    && equalsString(hfDoc.getDateAndTimeString(), this.getDateAndTimeString())
                    && equalsString(hfDoc.getFooterString(), this.getFooterString())
                    && equalsString(hfDoc.getHeaderString(), this.getHeaderString());
        }
        return false;
    }

    /**
     * @return Returns the dateAndTimeString.
     */
    public String getDateAndTimeString() {
        return dateAndTimeString;
    }

    /**
     * @return Returns the dateFormatID.
     */
    public int getDateFormatID() {
        return dateFormatID;
    }

    /**
     * @return Returns the footerString.
     */
    public String getFooterString() {
        return footerString;
    }

    /**
     * @return Returns the headerString.
     */
    public String getHeaderString() {
        return headerString;
    }

    /**
     * @return Returns the dateVisible.
     */
    public boolean isDateVisible() {
        return dateVisible;
    }

    /**
     * @return Returns the footerVisible.
     */
    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * @return Returns the headerVisible.
     */
    public boolean isHeaderVisible() {
        return headerVisible;
    }

    /**
     * @return Returns the slideNumberVisible.
     */
    public boolean isSlideNumberVisible() {
        return slideNumberVisible;
    }

    /**
     * @return Returns the todayDateVisible.
     */
    public boolean isTodayDateVisible() {
        return todayDateVisible;
    }

    /**
     * @return Returns the userDateVisible.
     */
    public boolean isUserDateVisible() {
        return userDateVisible;
    }
}
