/*
 * Opens a binary presentation held in an OLE compound file, checks it, and fills a
 * PersistDirectory that ShowParser then turns into a ShowDoc. createPptPersistDirectory scans the
 * "PowerPoint Document" stream header by header. It keeps the payload of each record of type 6002
 * and afterwards seeks to every offset listed in those payloads to register persist blocks. The
 * field _length carries the scan position shared between that loop and createRecordHeader.
 * setSession must run before read, because it creates both the session and m_persistDir.
 */
package com.tf.show.filter.binary.im;

import com.tf.drawing.filter.MHeader;
import com.tf.io.ISeekable;
import com.tf.show.ShowLogger;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.AbstractShowReader;
import com.tf.show.filter.binary.PersistDirectory;
import com.tf.show.filter.binary.ShowParser;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.binary.record.PersistPtrIncrementalBlock;
import com.tf.show.filter.exception.EncryptedDocumentException;
import com.tf.show.filter.exception.FileFormatCorruptedException;
import com.tf.show.filter.exception.OpenFailedException;
import com.tf.show.filter.exception.ShowFilterException;
import com.tf.show.filter.exception.UnsupportedDocumentVersionException;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystemFactory;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;

public class PptReader extends AbstractShowReader {
    /**
     * Supplied by setSession; used to open the OLE file system and passed on to ShowParser.
     */
    private DocumentSession session;
    
    /**
     * Null until setSession creates it, and replaced on every setSession call.
     */
    private PersistDirectory m_persistDir = null;
    /**
     * Only ever assigned null in this class, so getSummaryInformation returns null.
     */
    private SummaryInformation m_summaryInfo = null;
    private DocumentSummaryInformation m_docSummaryInfo = null;
	
	/** The length */
	private int _length = 0;
    
    /**
     * Walks m_data in groups: a 4-byte group header, then a run of 4-byte offsets. Each offset
     * gets a consecutive persist id starting at the one the group header encodes. Example: header
     * bytes 05 00 21 00 give psr 5 + (1 << 16) = 65541 and a count of 0x21 >> 4 = 2 offsets.
     */
    private void addEntry(final InputStream stream, final PersistPtrIncrementalBlock entry) throws IOException {
		int index = 0;
		// m_data is an int array, so this equals m_data.length.
		final int dataLength = Array.getLength(entry.m_data);
		// A group is read only when its whole 4-byte header fits in the data.
		while (index + 4 <= dataLength) {
			int psr = readUInt2(entry.m_data[index], entry.m_data[index + 1]);
			// The low 4 bits of the second word become bits 16 to 19 of the starting persist id.
			int cPersist = readUInt2(entry.m_data[index + 2], entry.m_data[index + 3]) & 0x000F;
			
			if (cPersist > 0)
				psr += cPersist << 16;
			
			// The upper 12 bits of the same word give how many offsets follow.
			cPersist = readUInt2(entry.m_data[index + 2], entry.m_data[index + 3]) >> 4;
			index += 4;

			for (int i = 0; i < cPersist; i++) {
				// Stops this group when an offset would run past the data.
				if (index + 4 > dataLength)
					break;
				
				// Each offset is stored little-endian in four bytes.
				long offset = readLong(entry.m_data[index + 0], entry.m_data[index + 1], entry.m_data[index + 2], entry.m_data[index + 3]);
				
				// A failed seek is only logged, so the header below is read from the current
				// position.
				try {
					((ISeekable) stream).seek(offset);
				} catch (Exception ex) {
					ShowLogger.warning(ex);
				}

				// Get next atom
				MHeader header = readHeader(stream);
				
				if (header != null) {
					addPersistObject(stream, header, psr);
					psr++;
					index += 4;
				}
			}
		}
	}
    
    /**
     * The header has already been consumed, so the pointer minus 8 is where the record starts, and
     * the block covers header plus body. Example: a record at 1000 with length 20 leaves the
     * pointer at 1008, giving pos 1000 and size 28.
     */
    private void addPersistObject(final InputStream stream, final MHeader record, final int persistId) {
		ISeekable seekable = (ISeekable)stream;

		// add persist object
		int type = record.getType();
		
		long length = record.getLength();
		
    	long pos;
        try {
	        pos = seekable.getPointer() - 8;
        } catch (IOException e) {
        	// Rethrown unchecked; createPptPersistDirectory catches it and wraps it in
        	// OpenFailedException.
        	throw new RuntimeException(e);
        }

        try {
			m_persistDir.addBlock(type, persistId, (int)pos, 8 + length);
			// Moves past the body so the stream sits after this record.
			stream.skip(length);
		} catch (Exception ex) {
			ShowLogger.warning(ex);
		}
	}
    
    /**
     * The checks run in order: encrypted, unsupported version, a missing "Current User" entry,
     * then that entry's content. The first failure throws.
     */
    private void check(StorageEntry ole) throws Exception {
        if (ole.getEntry("EncryptedSummary") != null) {
            throw new EncryptedDocumentException();
        }
        
        if (ole.getEntry("PP40") != null) {
            throw new UnsupportedDocumentVersionException();
        }
        
        Entry entry = ole.getEntry("Current User");
        
        if (entry == null) {
            throw new FileFormatCorruptedException();
        } else {
            checkCurrentUserStream((StreamEntry) entry);
        }
    }
    
    /**
     * The 12-byte size check rejects tiny streams up front. The header plus the fields read
     * afterwards take 24 bytes, so a stream of 12 to 23 bytes fails with EOFException, which is
     * reported as OpenFailedException.
     */
    private void checkCurrentUserStream(StreamEntry currentUser) throws ShowFilterException {
        InputStream input = null;
        
        try {
        	if (currentUser == null || currentUser.getSize() < 12) {
        		throw new UnsupportedDocumentVersionException();
        	}
        	
            input = currentUser.createInputStream();
            
            readHeader(input);
            final CurrentUserAtom currentUserAtom = createCurrentUserAtom(input);
            
            if (currentUserAtom == null) {
                throw new UnsupportedDocumentVersionException();
            }
            
            // Both fields must equal these exact values, or the document is refused as
            // unsupported.
            if (currentUserAtom.Magic != -476987297  ||
            	currentUserAtom.DocFileVersion != 0x03f4) {
                throw new UnsupportedDocumentVersionException();
            }
        } catch (IOException e) {
            throw new OpenFailedException(e);
        } finally {
            // Closed in every case, including when a check above throws.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {
                	e1.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Reads 16 bytes little-endian: three 4-byte values (Magic signed), then two 2-byte values.
     */
    private CurrentUserAtom createCurrentUserAtom(InputStream stream) throws IOException {
		CurrentUserAtom atom = new CurrentUserAtom();
		
		atom.Size = readUInt4(stream);
		atom.Magic = readSInt4(stream);
		atom.OffsettoCurrentEdit = readUInt4(stream);
		atom.LenUserName = readUInt2(stream);
		atom.DocFileVersion = readUInt2(stream);
		
		return atom;
	}

	/**
	 * Copies the record body, one unsigned byte per int. The count is clamped to the bytes left in
	 * the stream, and a value outside 0..Integer.MAX_VALUE becomes 0. Example: length 100 with 40
	 * bytes remaining gives a 40-element array. A read failure stops the copy and leaves the rest
	 * zero.
	 */
	private PersistPtrIncrementalBlock createPersistPtrIncrementalBlock(InputStream stream, MHeader record) {
    	PersistPtrIncrementalBlock psrEntry = new PersistPtrIncrementalBlock();
    	long count = record.getLength();
    	try {
    		ISeekable seekable = (ISeekable)stream;
    		long remaining = seekable.size() - seekable.getPointer();
    		if (count > remaining) {
    			count = Math.max(0, remaining);
    		}
    	} catch (IOException e) {
    		ShowLogger.warning(e);
    	}
    	if (count < 0 || count > Integer.MAX_VALUE) {
    		count = 0;
    	}
    	psrEntry.m_data = new int[(int)count];
    	
    	for (int i = 0; i < count; ++i) {
    		try {
    			psrEntry.m_data[i] = readUByte(stream);
	        } catch (Exception e) {
	        	ShowLogger.warning(e);
	        	break;
	        }
    	}
    	
    	return psrEntry;
    }
    
    /**
     * 원본 문서에서 PersistDirectory를 추출한다.
     * @param binary 원본 문서
     * @return 원본 문서에서 추출한 PersistDirectory
     */
	private PersistDirectory createPptPersistDirectory(RoBinary binary) throws ShowFilterException {
		// Opens the OLE root, validates it, scans the document stream, resolves persist blocks,
		// then attaches the optional picture stream.
		try {
			StorageEntry root = OleFileSystemFactory.getShared().openFileSystem(binary, session).getRoot();
			
			check(root);
			
	        Entry eEncryptedSummaryInfo = root.getEntry("EncryptedSummary");
	        
	        if (eEncryptedSummaryInfo != null) {
	            throw new EncryptedDocumentException();
	        }
			
			// get input stream
			InputStream stream = ((StreamEntry)root.getEntry("PowerPoint Document")).createInputStream();
			
			// set ole object
			m_persistDir.setDocStream(stream);
			
			//
			// make persist directory
			//
			int streamlen = ((ISeekable)stream).size();
			List<PersistPtrIncrementalBlock> psrEntryList = new ArrayList<PersistPtrIncrementalBlock>();
			
			// Scans while a full 8-byte header still fits, measured by _length rather than by the
			// stream pointer.
			while (_length + 8 <= streamlen) {
				MHeader record = readHeader(stream);

				if (record != null) {
					// Only type 6002 payloads are kept for persist resolution; every other record
					// body is skipped by its length.
					if (record.getType() == 6002) {
						// read PersistPtrIncrementalBlock data
						PersistPtrIncrementalBlock psrEntry = createPersistPtrIncrementalBlock(stream, record);
						psrEntryList.add(psrEntry);
					} else {
						// skip the record
						skipRecord(stream, record.getLength());
					}
	
					// Advances past header and body. Example: a record at 0 with length 100 brings
					// _length to 108.
					_length += 8 + record.getLength();
				}
			}
			
			// Resolving must wait until the scan ends, because addEntry seeks around the same
			// stream.
			setPersistDirectory(stream, psrEntryList);
			
			Entry PictureEntry = root.getEntry("Pictures");
			
			if (PictureEntry != null) {
				StreamEntry entry = (StreamEntry)PictureEntry;
				// An empty picture stream is left unset.
				if (entry.getSize() != 0)
					// set picture stream
					m_persistDir.setPictureStream(entry.createInputStream());
			}

			m_summaryInfo = null;
			m_docSummaryInfo = null;
		} catch (IOException e) {
			ShowLogger.warning(e);
			throw new OpenFailedException(e);
		} catch (Exception e) {
			// Specific filter errors, such as encrypted or unsupported, pass through unchanged;
			// anything else becomes OpenFailedException.
			if (e instanceof ShowFilterException)
				throw (ShowFilterException)e;
			
			throw new OpenFailedException(e);
		}
		
		
		return m_persistDir;
	}
	
	/**
	 * Reads an 8-byte header: a 2-byte word split into its low 4 bits and bits 4 to 15, a 2-byte
	 * type and a 4-byte length. An all-zero header triggers the zero-padding skip described below.
	 */
	private MHeader createRecordHeader(InputStream stream) throws IOException {
		MHeader header = new MHeader();

		int docId = readUInt2(stream);
		int recType = readUInt2(stream);
		long recLen = readUInt4(stream);

		//  Some parts of the documents have the following pattern before the
		//  record:
		//  00 00 00 00 00 00  xx 00 00 0F 00  [record]
		//  We skip 0x00 bytes until we find the following contents:
		//   xx 00 00 0F 00   [record]
		if (docId == 0x0000 && recType == 0x0000 && recLen == 0x00000000) {
			// The zero header and each padding byte read afterwards are added to _length here,
			// because the caller only adds one header's worth.
			_length += 8; // 8 bytes have been read

			int ch = 0;

			while (ch == 0) {
				try {
					ch = readUByte(stream);
					_length++;
				} catch (EOFException e) {
					return null;
				}
			}

			// The first non-zero byte is the low byte of the word, and the next byte is its high
			// byte. Example: padding followed by 0F 00 gives docId 15.
			docId = ch + (read(stream) << 8);

			recType = readUInt2(stream);
			recLen = readUInt4(stream);
		}

		header.setAttribute(docId & 0x000F, (docId & 0xFFF0) >> 4, recType, (int)recLen);

		return header;
	}
	
	/**
	 * Reads the next byte from file stream and returns -1 in case of failure
	 * @see java.io.InputStream.read
	 * @return the byte read or -1 on failure
	 */
	private final int read(InputStream istream) {
		int result = -1;
		
		try {
			// Any exception is logged and reported as -1, which the typed readers below turn into
			// EOFException.
			result = istream.read();
		} catch (Exception ex) {
			ShowLogger.warning(ex);
		}
		
		return result;
	}

	private MHeader readHeader(InputStream stream) throws IOException {
		return createRecordHeader(stream);
	}
	
    /**
     * Combines four byte values, least significant first.
     */
    private final long readLong(int bytes0, int bytes1, int bytes2, int bytes3) {
		return ((bytes3 << 24) +
				(bytes2 << 16) +
				(bytes1 << 8) +
				(bytes0 << 0));
	}
    
    /**
	 * Reads four signed bytes from the stream; the result <b>int</b> is
	 * constructed from 4 unsigned bytes in little endian order.
	 * <p>
	 * An exception is thrown if there are fewer than four bytes left in the
	 * stream.
	 * 
	 * @exception java.io.IOException
	 *                Thrown if there are fewer than four bytes left in the
	 *                stream or in case of any other I/O error.
	 * @return An <b>int</b> corresponding to the value of the bytes which were
	 *         read.
	 * @see java.io.DataInputStream.readInt
	 */
	private final int readSInt4(InputStream stream) throws IOException {
		int b0 = read(stream);
		int b1 = read(stream);
		int b2 = read(stream);
		int b3 = read(stream);

		// Each value is 0..255 unless read returned -1, so a negative OR means end of stream.
		if ((b3 | b2 | b1 | b0) < 0)
			throw new EOFException();

		return (b0 << 0) + (b1 << 8) + (b2 << 16) + (b3 << 24);
	}
    
    /**
     * Turns the -1 from read into an EOFException.
     */
    private final int readUByte(InputStream stream) throws IOException {
		int temp = read(stream);
		if (temp < 0) {
			throw new EOFException();
		}

		return temp;
	}
    
    /**
     * Little-endian: (0x34, 0x12) gives 0x1234.
     */
    private final int readUInt2(final int bytes0, final int bytes1) {
    	return (bytes1 << 8) + (bytes0 << 0);
    }
    
    private final int readUInt2(InputStream stream) throws IOException {
        int b0 = read(stream);
        int b1 = read(stream);
        
        if ((b1 | b0) < 0)
            throw new EOFException();
        
        return (b0 << 0) + (b1 << 8);
    }
    
    /**
	 * Reads four unsigned bytes from the stream; the result <b>long</b> is
	 * constructed from 4 unsigned bytes in little endian order.
	 * <p>
	 * An exception is thrown if there are fewer than four bytes left in the
	 * stream.
	 * 
	 * @exception java.io.IOException
	 *                Thrown if there are fewer than four bytes left in the
	 *                stream or in case of any other I/O error.
	 * @return A <b>long</b> long corresponding to the value of the bytes which
	 *         were read.
	 * @see java.io.DataInputStream#readInt
	 */
    private final long readUInt4(InputStream stream) throws IOException {
        // Kept as longs so a top byte of 0xFF yields 4278190080 instead of a negative int.
        long b0 = read(stream);
        long b1 = read(stream);
        long b2 = read(stream);
        long b3 = read(stream);

        if ((b3 | b2 | b1 | b0) < 0)
            throw new EOFException();
        
        return (b0 << 0) + (b1 << 8) + (b2 << 16) + (b3 << 24);
    }
    
    /**
     * Resolves the blocks in the order their records appeared in the stream. It then rewinds to 0,
     * because setDocStream shares this same stream.
     */
    private void setPersistDirectory(InputStream stream, List<PersistPtrIncrementalBlock> psrEntryList) throws IOException {
    	Iterator<PersistPtrIncrementalBlock> iter = psrEntryList.iterator();

		while (iter.hasNext()) {
			addEntry(stream, iter.next());
		}

		((ISeekable) stream).seek(0);
	}

	/**
	 * Skips bytes.
	 */
    private final void skipRecord(InputStream stream, long numBytes) {
		try {
			// Failures are only logged, so scanning continues.
			stream.skip(numBytes);
		} catch (Exception ex) {
			ShowLogger.warning(ex);
		}
	}
    
	//////////////////////////////////////////////////////////////////////////////////////////
	////////////////////// AbstractShowReader ////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////
    
	@Override
	public void check(RoBinary binary) throws ShowFilterException {
		byte[] header;
        try {
             header = binary.copyToBytes(0, 8);
        } catch (Exception e) {
            throw new OpenFailedException("Unknown file format.", e); //$NON-NLS-1$
        }
        
        // The eight-byte OLE compound document signature.
        final byte[] OLE = {(byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1, (byte)0xB1, 0x1A, (byte)0xE1};

        // A missing or short copy is rejected before the byte comparison.
        if (header == null || header.length != 8) {
            throw new OpenFailedException("Unknown file format."); //$NON-NLS-1$
        }
        
        for (int i = 0; i < 8; i++) {
            if (header[i] != OLE[i]) {
                throw new OpenFailedException("Unknown file format."); //$NON-NLS-1$
            }
        }
	}

	public DocumentSummaryInformation getDocSummaryInformation() {
		return m_docSummaryInfo;
	}
	
	@Override
	public ShowDocumentProperties getDocumentProperties() {
		// Returns a new empty object on every call; nothing is read from the file.
		return new ShowDocumentProperties();
	}
	
    /**
     * @return Returns the m_persistDir.
     */
    public PersistDirectory getPersistDirectory() {
        return m_persistDir;
    }

	@Override
	public DocumentSession getSession() {
		return session;
	}
    
	public SummaryInformation getSummaryInformation() {
		return m_summaryInfo;
	}

	@Override
	public ShowDoc read(RoBinary binary) throws ShowFilterException {
        // Throws a ShowFilterException before any parsing if the container or the "Current User"
        // checks fail.
        PersistDirectory persistDirectory = createPptPersistDirectory(binary);
        
        // read PPT file via document conversion
        ShowParser parser = new ShowParser(persistDirectory, session);
        
        // Listeners held by the base class are forwarded to this parser.
        parser.setParserListeners(parserListeners);
        
        // The parser builds the document, masters, slides and external-object check in this fixed
        // sequence on one persist directory.
        parser.makeDocument();
        parser.makeMasterList();
        parser.makeSlideList();
        parser.checkExObjList();
        
        return parser.getDocument();
    }
	
	@Override
	public void setSession(DocumentSession session) {
        this.session = session;
        // Creating a new directory here discards anything a previous read collected.
        m_persistDir = new PersistDirectory(session);
	}
}
