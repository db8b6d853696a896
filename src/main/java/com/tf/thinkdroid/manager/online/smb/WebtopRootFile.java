/*
 * Stands for the top folder of the remote tree: a directory with the fixed id "m", name "/", no
 * parent and size 0, whose URL comes only from the constructor.
 */
package com.tf.thinkdroid.manager.online.smb;

public class WebtopRootFile extends WebtopFile {

    /**
     * Shadows the superclass field, so setUrl on this object does not change what getUrl or
     * getPath return.
     */
    private String url;

    public WebtopRootFile(String url) {
        this.url = url;
    }

    @Override
    public String getId() {
        return "m";
    }

    @Override
    public String getLastModified() {
        return "0";
    }

    @Override
    public String getName() {
        return "/";
    }

    @Override
    public WebtopFile getParent() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

}
