/*
 * Picks a table of char rows for a CMap name by testing the name against an else-if chain and
 * building one or two rows for the matching branch, or returning null when none matches.
 */
package com.tf.thinkdroid.pdf.pdf;

class CmapToCidTableK1 {	
	
  /**
   * cMapName must not be null, since equals is called on it.
   */
  public static char[][] getCmapToCidTable(String cMapName) { 
    char[][] cmapToCidTable = null;
    
    // Only the first matching branch runs; later tests are skipped.
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
      ""
        .toCharArray()
      };
    } else
    if(cMapName.equals("")) {
      // Some branches yield two rows instead of one.
      cmapToCidTable = new char[][] {
          ""
          .toCharArray(),
          ""
            .toCharArray()
          };
    } else
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
      ""
        .toCharArray()
      };
    } else
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
      ""
        .toCharArray()
      };
    } else
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
          ""
          .toCharArray(),
          ""
            .toCharArray()
          };
    } else
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
          ""
          .toCharArray(),
          ""
            .toCharArray()
          };
    } else
    if(cMapName.equals("")) {
      cmapToCidTable = new char[][] {
      ""
        .toCharArray()
      };
    }
    
    // Null when no branch matched, so callers must check before indexing.
    return cmapToCidTable;
  }

}
