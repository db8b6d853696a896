/*
 * Two fixed lookup tables, filled once in the static block, map numeric property ids to the string
 * resources of their display labels. One table covers document-summary properties and the other
 * summary-information properties. The tables share several ids, such as 4 and 14, with different
 * labels, so each property group must use its own pair of key-set and lookup methods.
 */
package com.tf.thinkdroid.manager;

import com.tf.thinkdroid.samsung.R;

import java.util.HashMap;
import java.util.Set;

public class FilePropertyKeys {
   
  /**
   * Only the static block writes to these maps in this class.
   */
  private static HashMap<Integer, Integer> docSummaryKeyMap = new HashMap<Integer, Integer>();
  private static HashMap<Integer, Integer> summaryInfoKeyMap = new HashMap<Integer, Integer>();
  
  // property ids mapped to their label resources
  static {
      docSummaryKeyMap.put(4, R.string.fileprop_bytecount);
      docSummaryKeyMap.put(2, R.string.fileprop_category);
      docSummaryKeyMap.put(1, R.string.fileprop_codepage);
      docSummaryKeyMap.put(15, R.string.fileprop_company);
      docSummaryKeyMap.put(9, R.string.fileprop_hiddencount);
      docSummaryKeyMap.put(5, R.string.fileprop_linecount);
      docSummaryKeyMap.put(14, R.string.fileprop_manager);
      docSummaryKeyMap.put(10, R.string.fileprop_mmclipcount);
      docSummaryKeyMap.put(8, R.string.fileprop_notecouont);
      docSummaryKeyMap.put(6, R.string.fileprop_parcount);
      docSummaryKeyMap.put(3, R.string.fileprop_presformat);
      docSummaryKeyMap.put(7, R.string.fileprop_slidecount);
      docSummaryKeyMap.put(11, R.string.fileprop_scale);
      
      summaryInfoKeyMap.put(18, R.string.fileprop_appname);
      summaryInfoKeyMap.put(4, R.string.fileprop_author);
      summaryInfoKeyMap.put(16, R.string.fileprop_charcount);
      summaryInfoKeyMap.put(6, R.string.fileprop_comments);
      summaryInfoKeyMap.put(12, R.string.fileprop_createdtm);
      summaryInfoKeyMap.put(5, R.string.fileprop_keywords);
      summaryInfoKeyMap.put(11, R.string.fileprop_lastprinted);
      summaryInfoKeyMap.put(13, R.string.fileprop_lastsavedtm);
      summaryInfoKeyMap.put(14, R.string.fileprop_pagecount);
      summaryInfoKeyMap.put(3, R.string.fileprop_subject);
      summaryInfoKeyMap.put(7, R.string.fileprop_template);
      summaryInfoKeyMap.put(2, R.string.fileprop_title);
      summaryInfoKeyMap.put(15, R.string.fileprop_wordcount);
      summaryInfoKeyMap.put(19, R.string.fileprop_security);
  }
  
  /**
   * Returns the map's key-set view rather than a copy. HashMap iteration order is unspecified, so
   * callers that need a fixed order must sort the keys.
   */
  public static Set<Integer> getDocumentSummayKeys() {
    return docSummaryKeyMap.keySet();
  }
  
  /**
   * The key must come from getDocumentSummayKeys. For any other key, get returns null and unboxing
   * it to int throws NullPointerException.
   */
  public static int getDocumentSummayResourceKey(final int key) {
    return docSummaryKeyMap.get(key);
  }
  
  public static Set<Integer> getSummaryInformationKeys() {
    return summaryInfoKeyMap.keySet();
  }
  
  /**
   * The key must come from getSummaryInformationKeys; an absent key returns null, and unboxing it
   * throws NullPointerException.
   */
  public static int getSummaryInformationResourceKey(final int key) {
    return summaryInfoKeyMap.get(key);
  }
}
