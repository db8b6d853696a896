/*
 * Exposes a window of length bytes, starting at startOffset, of a RoBinary as a seekable stream.
 * It reads through an inner stream taken from the binary and skipped to the start. readCount
 * counts the bytes consumed, caps reads at length and serves as the position. Seeking backward
 * closes and recreates the inner stream, then skips forward again; mark records the position and
 * reset seeks back to it.
 */
package com.seltatec.io;

import com.tf.io.ISeekable;

import java.io.IOException;
import java.io.InputStream;

public class PartialInputStream extends InputStream implements ISeekable {
    private RoBinary streamSrc;
    private int startOffset;
    private int length;
    private InputStream stream;
    private int readCount;
    private int markPos = -1;
    
    public PartialInputStream(RoBinary binary, int startOffset, int length) throws IOException{
        this.streamSrc = binary;
        this.startOffset = startOffset;
        this.length = length;

        stream = createSkippedInputStream();
    }
    
    /**
     * create skipped InputStream
     * */
    private InputStream createSkippedInputStream() throws IOException{
        InputStream is = streamSrc.createInputStream();
        is.skip(startOffset);
        readCount = 0;
        
        return is;
    }
    
    public int available() throws IOException {
        if(readCount >= length) {
            return 0;
        }
        return stream.available();
    }
    
    public void close() throws IOException {
        stream.close();
    }
    
    public long getPointer() throws IOException {
        return readCount;
    }
    
    public synchronized void mark(int readlimit) {
        markPos = readCount;
    }
    
    public boolean markSupported() {
        return true;
    }
    
    public int read() throws IOException {
        if(readCount >= length) {
            return -1;
        }
        
        int b = stream.read();
        
        if(b >= 0)
            ++readCount;
        
        return b;
    }
    
    public int read(byte[] b, int off, int len) throws IOException {
        
        // Example: with length 100, readCount 90 and len 50, at most 10 bytes are read; after that
        // rest is 0 and -1 is returned.
        int rest = length - readCount;
        
        if(rest <= 0)
            return -1;

        if (len > rest) {
            len = rest; 
        }
        
        int c = stream.read(b, off, len);
        
        if(c > 0) {
            readCount += c;        
        }

        return c;
    }
    
    public synchronized void reset() throws IOException {
        seek(markPos);
        
    }
    
    public void seek(long pos) throws IOException {
        // Going back needs a fresh stream because the inner one only moves forward;
        // createSkippedInputStream resets readCount to 0, so skip(pos) lands on the target.
        if(pos < readCount) {
            stream.close();
            stream = createSkippedInputStream();
            skip(pos);
        } else {
            skip((int)(pos - readCount));
        }
    }

    public int size() {
        return length;
    }
    
    public long skip(long n) throws IOException {
        // readCount advances by the requested n, not by the count the inner stream actually
        // skipped.
        readCount += n;
        return stream.skip(n);
    }
}
