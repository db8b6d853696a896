package com.seltatec.io;

import java.io.File;
import java.io.IOException;

/**
 * Chooses a storage backend from the type code given at construction; each create call builds a
 * new one.
 */
public class ByteStorageFactory {

    private byte type;
    private DocumentSession session;

    public ByteStorageFactory(byte type, DocumentSession session) {
        
        this.type = type;
        this.session = session;
    }
    
    public IByteStorage create() throws IOException{

        IByteStorage byteStorage;
        
        // Types 1 and 2 get a new temp file named seltatec, generated digits, then .bs; any other
        // value stores in memory.
        if (type == 1) {
            File tempFile = session.createTempFile("bs");
            byteStorage = new FileByteStorage(tempFile);
            
        } else if (type == 2) {
            File tempFile = session.createTempFile("bs");
            byteStorage = new FileByteBufferStorage(tempFile);
            
        } else {
            byteStorage = new MemoryByteStorage(session);
            
        }
        
        return byteStorage;
    }

}
