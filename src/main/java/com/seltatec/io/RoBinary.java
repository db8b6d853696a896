/*
 * Abstract read-only byte container offering random access, streaming, copying and an MD5 digest
 * that is cached on demand. Static factories build file-backed binaries. copyFrom writes a stream
 * to a temp file, a session cache file or the fallback session's base directory. create writes a
 * byte array to that base directory and returns an in-memory ByteArrayRoBinary if writing fails.
 * equals compares every byte, while hashCode and equalsWeakly sample only ten positions.
 * Subclasses provide get, getSize, the stream and copy methods, and dispose.
 */
package com.seltatec.io;

import com.tf.base.Debug;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class RoBinary {

    /**
     * Cached digest; stays null until getMd5(true) or setMd5 fills it.
     */
    private byte[] md5 = null;

    /**
     * Compares sizes first, then reads the same indexes from obj; two empty binaries are equal.
     */
    public boolean equals(Object obj) {
        boolean equals;
        
        if(obj == null) {
            equals = false;
        } else if(obj instanceof RoBinary){
            RoBinary binary = (RoBinary) obj;
            int size = getSize();
            
            equals = size == binary.getSize();
            // Reads byte by byte through get on both sides, so the cost grows with size, and for
            // FileRoBinary each byte costs a seek.
            for(int i = 0; equals && i < size; ++i) {
                byte b1 = get(i);
                byte b2 = binary.get(i);
                
                if(b1 != b2) {
                    equals = false;
                    break;
                }
            }
        } else {
            equals = false;
        }
        
        return equals;
    }

    protected RoBinary() {
        
    }

    public static RoBinary copyFrom(InputStream is, DocumentSession session, String fileExt){
        // A null session means the fallback session, which has to be set beforehand through
        // DocumentSession.setFallbackSession.
        if(session == null) {
            session = DocumentSession.getFallbackSession();
        }

        // fileExt becomes the suffix, so the name is seltatec, generated digits, a dot and
        // fileExt, or .bin when fileExt is null.
        File tempFile = session.createTempFile(fileExt);
        
        return RoBinary.copyFrom(is, tempFile, -1);
        
    }
    
    /**
     * copy from InputStream.<br/>
     * if you want to limit copy bytes, use not -1 but N. 
     * 
     * */
    public static RoBinary copyFrom(InputStream is, File tempFile, int limit) {
        
        // prepare directory
        File parentDir = tempFile.getParentFile();
        
        boolean created;
        
        // A failed mkdirs is only logged; the FileOutputStream below then fails, and that error is
        // rethrown unchecked.
        if(!parentDir.exists()) {
            created = parentDir.mkdirs();
            
            if(!created) {
                Debug.println("Directory creation failed : " + parentDir);
                Thread.dumpStack();
            }
        }
        
        try {
            FileOutputStream fos = new FileOutputStream(tempFile);
            
            try {
                // A negative limit copies the whole stream; otherwise limit is passed to
                // IoUtil.copyPartial. The input stream is left open for the caller.
                if(limit < 0)
                    IoUtil.copy(is, fos);
                else
                    IoUtil.copyPartial(is, fos, limit);
            } finally {
                fos.close();
            }
            
            // The output is closed before the file is reopened read-only for the returned binary.
            return createFileRoBinary(tempFile);
            
        } catch(Exception e) {
            throw new RuntimeException(e);
        }

    }

    public static RoBinary copyFrom(InputStream is, String cacheName, DocumentSession session){
        if(cacheName == null) {
            throw new IllegalArgumentException("cacheId can not be null");
        }
        
        String path = session.getStaticBaseDir() + cacheName;
        File f = new File(path);
        
        // A cache file is reused only when its .info marker also exists; a file without the marker
        // is overwritten by a new copy.
        boolean exists = session.isCacheComplete(cacheName);
        
        RoBinary binary;
        
        if(exists) {
            binary = createFileRoBinary(f);
        } else {
            binary = copyFrom(is, f, -1);
            
            // The marker is written only after the copy returns, so a copy that throws leaves no
            // marker.
            if(!exists)
                session.setCacheComplete(cacheName);
        }

        return binary;
    }
    
    /**
     * copy limited length from InputStream into the fallback session's base directory
     * 
     * @param is		source input stream
     * @param cacheName		file name (this is not full path)
     * @param len		limit bytes to copy
     * */
    public static RoBinary copyPartialFrom(InputStream is, String cacheName, int len){
        
        // Targets the fallback session's base directory, not the transient directory, so end()
        // does not remove the file.
        File f = getUniversalSessionFile(cacheName);
        
        return copyFrom(is, f, len);
    }
    
    /**
     * create RoBinary from byte array<br/>
     * this method help to convert from byte[]
     * 
     * */
    private static RoBinary create(byte[] b, File f, boolean force){

        // prepare directory
        File parentDir = f.getParentFile();
        boolean created;
        
        if(!parentDir.exists()) {
            created = parentDir.mkdirs();
            
            if(!created) {
                Debug.println("Directory creation failed : " + parentDir);
                Thread.dumpStack();
            }                
        }

        RoBinary binary;
        
        try {
                
            // Without force, an existing file whose length equals b.length is reused unchanged.
            // Example: an empty array with no file writes nothing, the open in FileRoBinary then
            // fails, and the catch below returns the byte-array version.
            boolean build = force || f.length() != b.length;

            if (build) {
                FileOutputStream fos = new FileOutputStream(f);
                ByteArrayInputStream bais = new ByteArrayInputStream(b);
                try {
                    // prepare cache file
                    IoUtil.copy(bais, fos);
                } finally {
                    fos.close();
                }
                bais.close();
            }

            binary = createFileRoBinary(f);
            
        } catch (Exception e) {
            Debug.println("fail to create cache file for MappedRoBinary."
                    + " fallbacked to byte[] version");
            binary = createByteArrayBinary(b);
        }
        
        return binary;
        
    }
    
    /**
     * create RoBinary from byte array<br/>
     * this method help to convert from byte[]
     * 
     * */
    public static RoBinary create(byte[] b, String cacheName, boolean force){
        
        File f = getUniversalSessionFile(cacheName);

        return create(b, f, force);
    }

    /**
     * create byte array version
     * */
    public static ByteArrayRoBinary createByteArrayBinary(byte[] b){
        return new ByteArrayRoBinary(b);
    }
    
    public static FileRoBinary createFileRoBinary(File f) {
        return new FileRoBinary(f);

    }
    
    private static File getUniversalSessionFile(String cacheName) {
        DocumentSession fallbackSession = DocumentSession.getFallbackSession();
        
        // Throws NullPointerException if no fallback session has been set.
        String path = fallbackSession.getSessionBaseDir();
        
        return new File(path, cacheName);
    }

    public byte[] constructMD5() {

        MessageDigest md5;

        DigestInputStream dis = null;

        try {
            // Reading the stream to its end feeds every byte through the digest, and the buffer
            // contents themselves are discarded.
            dis = new DigestInputStream(createInputStream(), MessageDigest
                    .getInstance("MD5"));

            byte[] buff = new byte[1024];
            while (dis.read(buff, 0, buff.length) != -1)
                ;

            md5 = dis.getMessageDigest();

            return md5.digest();
        } catch (IOException e) {
            throw new RuntimeException("SeltaTec Office needs MD5 implementation", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("SeltaTec Office needs MD5 implementation", e);
        } finally {

            try {
                dis.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        
    }

    public byte[] copyToBytes() {
        // Copies the whole binary, from offset 0 for getSize() bytes.
        return copyToBytes(0, getSize());
    }

    public abstract byte[] copyToBytes(int offset, int len);

    public abstract InputStream createInputStream();

    public abstract void dispose();

    public abstract byte get(int index);

    public abstract byte[] getBytes();

    public byte[] getMd5(boolean construct) {

        // With construct false, whatever is cached is returned, possibly null; with true, the
        // digest is computed once and then cached through setMd5.
        if (construct) {
            if (md5 == null) {
                byte[] calculated = constructMD5();
                setMd5(calculated);
            }
        }
        
        return md5;
    }

    public abstract int getSize();

    /**
     * samples ten bytes of the binary.<br/>
     * Don't ensure uniqueness of values<br/>
     * Focus on speed, not ensuring accuracy.
     * */
    public int hashCode() {
        
        int size = getSize();
        
        int hash = 0;
        
        for(int i = 0; i < 10; ++i) {
            // The long arithmetic keeps size*i from overflowing. Example: size 25 samples indexes
            // 0, 2, 5, 7, 10, 12, 15, 17, 20 and 22, and each sampled byte is weighted by i+1
            // before the sum is multiplied by size.
            int idx = (int) ((long) size * i / 10);
            int value = (int) get(idx);
            int p = i + 1;
            value = value * p;
            hash += value;
        }
        
        return size * hash;
    }

    public void setMd5(byte[] md5) {
        this.md5 = md5;
    }

    public abstract void writeTo(OutputStream os)  throws IOException;

    /**
     * check sample data if it is quite similar
     * */
    public boolean equalsWeakly(RoBinary opp) {

        if(opp == null) return false;
        
        int size = getSize();
        
        if(size != opp.getSize())
            return false;
        
        int len = 10;
        
        for(int i = 0; i < len; ++i) {
            // Example: size 25 samples 0, 2, 5, 7, 10, 12, 15, 17, 20 and 22. An equal size plus
            // equal samples returns true even when other bytes differ.
            int idx = i * size / len;
            
            byte b1 = get(idx);
            byte b2 = opp.get(idx);
            
            if(b1 != b2) {
                return false;
            }
        }
        
        return true;
    }
}
