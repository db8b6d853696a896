/*
 * A RoBinary that reports no content: get and getSize return 0, getBytes, copyToBytes and
 * createInputStream return null, and dispose and writeTo do nothing, whatever the arguments.
 */
package com.seltatec.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CompoundRoBinary extends RoBinary{

    public byte get(int index) {
        return 0;
    }

    public void dispose() {
        
    }

    public byte[] getBytes() {
        return null;
    }

    public void writeTo(OutputStream out) throws IOException {
        
    }

    public InputStream createInputStream() {
        return null;
    }

    @Override
    public int getSize() {
        return 0;
    }

    public byte[] copyToBytes(int offset, int len) {
        return null;
    }
}
