/*
 * Root entry of the server tree; the url argument is not stored.
 */
package com.tf.thinkdroid.manager.online.tfs;

public final class TFServerRootFile extends TFServerFile {
  
  public TFServerRootFile(String url) {
    super();
  }
}
