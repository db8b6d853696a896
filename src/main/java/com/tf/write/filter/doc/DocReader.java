/*
 * Opens a Word binary document held in an OLE compound file and loads its streams into Struct
 * buffers for the rest of the filter. The constructor opens the file system and reads the two
 * summary property sets. It then parses the FIB from the start of the WordDocument stream, which
 * also decides whether the file is encrypted. readSubStream must be called afterwards to fill the
 * table, main and data structs; until then their getters return null. The encryption state in
 * _encrypted and _encryptedFileMgr is set once in readFIB and shared by every stream reader, and
 * the password is checked only while the table stream is read.
 */
package com.tf.write.filter.doc;

import com.tf.io.ISeekable;
import com.tf.write.filter.Debug;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.doc.structure.CFIB;
import com.tf.write.filter.xmlmodel.Struct;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.Entry;
import com.seltatec.ole.OleFileSystem;
import com.seltatec.ole.OleFileSystemFactory;
import com.seltatec.ole.PropertySet;
import com.seltatec.ole.StorageEntry;
import com.seltatec.ole.StreamEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class DocReader {

    private StorageEntry _root = null;
    private CFIB _cfib = null;
    private Struct _main_struct = null;
    private Struct _table_struct = null;
    private Struct _data_struct = null;
    /**
     * Lookup table used by getOleInfo; while it is null every lookup answers null.
     */
    private Hashtable _oleInfos = null;
    private DocEncryptedFileMgr _encryptedFileMgr = null;
    /**
     * Set only in readFIB when the FIB's encryption flag is on; from then on each stream reader
     * decodes its bytes through _encryptedFileMgr.
     */
    private boolean _encrypted = false;
    private IDocPassword _pwdHandler = null;
    private String _filePath = null;

    private DocumentSession session;

    private PropertySet summaryInformation = null;
    private PropertySet documentSummaryInformation = null;

    /**
     * Failure to open the OLE file system, whether by IOException or a null result, raises
     * DocException code 2, and a missing root raises code 4. readFIB runs here, so a too-old or
     * badly encrypted document is refused at construction. The password handler and path are
     * stored only after that, and they are first needed by readSubStream.
     */
    public DocReader(RoBinary roBinary, DocumentSession session, String filePath, IDocPassword pwdHandler) throws DocException {

        this.session = session;

        OleFileSystem ole = null;
        try {
            OleFileSystemFactory fsFactory = OleFileSystemFactory.getShared();
            ole = fsFactory.openFileSystem(roBinary, session);
        } catch (IOException e) {
            throw new DocException(2);
        }
        if (ole == null)
            throw new DocException(2);
        _root = ole.getRoot();
        if (_root == null)
            throw new DocException(4);

        // The property-set stream names begin with the control character \5, exactly as they are
        // named inside the compound file.
        summaryInformation = _root.getPropertySet(ole, "\5SummaryInformation");
        documentSummaryInformation = _root.getPropertySet(ole, "\5DocumentSummaryInformation");

        readFIB();
        _pwdHandler = pwdHandler;
        _filePath = filePath;
    }

    /**
     * Number of bytes read from the start of the WordDocument stream and handed to CFIB.
     */
    static private final int fibSize = 1474;

    // 처리 순서
    // 1. [PasswordCheck]암호화파일인지 체크한다.
    // 2. [GetPassword]암호화파일이면 암호를 얻어온다.
    // 3. 암호 체크를 한다. [CheckPasswordVerifier]입력한 비밀 번호가 올바른지 여부를 판별한다.
    // 4. 맞는 비밀 번호 일경우 파일의 내용을 decryption한다.

    // 위와 같은 순서로 처리한다.

    /**
     * Password 체크를 하기위한 함수
     */
    private byte[] checkPassword(byte[] b, boolean isMainStream) throws DocException, IOException {
        byte[] b2 = b;

        // For an unencrypted file the input array is returned unchanged. Otherwise a handler is
        // required, and code 11 is raised when there is none or when it returns a null password.
        // The password is checked against b; a rejected one makes the method call itself, so the
        // handler is asked again before the stream is decoded.
        if (_encrypted) {
            if (_pwdHandler == null) {
                throw new DocException(11);
            }

            // getPassword loop for wrong password.
            String password = _pwdHandler.getPassword(_filePath, isMainStream);
            if (password != null) {
                // password 가 맞는지 틀린지만 판별한다.
                if (!_encryptedFileMgr.passwordCheck(password, b)) {
                    checkPassword(b, true);
                }
            } else
                throw new DocException(11);

            b2 = _encryptedFileMgr.decodeStream(b);
        }
        return b2;
    }

    /**
     * The Data stream is optional, and when it is absent _data_struct stays null. Its whole
     * length, taken from ISeekable.size(), is read in one call and decoded when the file is
     * encrypted. A read failure gives code 4 and a close failure gives code 5.
     */
    private void readDataStream() throws DocException {
        Entry entry = _root.getEntry("Data");
        if (entry != null && entry.isStream()) {
            InputStream in = null;
            byte[] b;

            try {
                in = ((StreamEntry) entry).createInputStream();
                b = new byte[((ISeekable) in).size()];
                in.read(b, 0, b.length);
                if (_encrypted) {
                    b = _encryptedFileMgr.decodeStream(b);
                }
            } catch (IOException e) {
                throw new DocException(4);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        throw new DocException(5);
                    }
                }
            }

            _data_struct = new Struct(b);
            _data_struct.setInStream(in);
        }
    }

    /**
     * A missing or non-stream WordDocument entry gives code 7, a read failure gives code 4 and a
     * close failure gives code 5.
     */
    private void readFIB() throws DocException {

        Entry entry = _root.getEntry("WordDocument");

        if (entry == null || !entry.isStream()) {
            throw new DocException(7);
        }

        if (entry != null) {
            byte[] fibByte = new byte[fibSize];
            InputStream in = null;
            try {
                in = ((StreamEntry) entry).createInputStream();
                in.read(fibByte, 0, fibByte.length);
            } catch (IOException e) {
                e.printStackTrace();
                throw new DocException(4);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        throw new DocException(5);
                    }
                }
            }

            _cfib = new CFIB(fibByte);

            // FIB versions below 63 are refused with code 0.
            if (_cfib.get_nFib() < 63) {
                throw new DocException(0);
            }

            // An encrypted file whose FIB fails isValidEncryped is refused with code 12. Otherwise
            // the decoder is created here and later used by all three stream readers.
            if (Util.isONOrOFF(_cfib.get_fEncrypted())) {
                if (!_cfib.isValidEncryped()) {
                    throw new DocException(12);
                }
                _encryptedFileMgr = new DocEncryptedFileMgr();
                _encrypted = true;
            }
        }
    }

    /**
     * Reads the whole WordDocument stream, including the FIB bytes that readFIB has already parsed
     * in raw form.
     */
    private void readMainStream() throws DocException {

        Entry entry = _root.getEntry("WordDocument");

        if (entry == null || !entry.isStream()) {
            throw new DocException(7);
        }

        InputStream in = null;
        byte[] b;
        try {
            in = ((StreamEntry) entry).createInputStream();
            b = new byte[((ISeekable) in).size()];
            in.read(b, 0, b.length);

            if (_encrypted) {
                b = _encryptedFileMgr.decodeStream(b);
                // The FIB was parsed from undecoded bytes, so the decoded bytes from offset 40 to
                // the end of the FIB array are copied over the array returned by _cfib.getBytes(),
                // and its first 40 bytes keep the values as read. For example, if that array holds
                // 1474 bytes, 1434 of them are copied.
                byte[] orgArr = _cfib.getBytes();
                System.arraycopy(b, 40, orgArr, 40, orgArr.length - 40); // 40부분부터 Decoded 내용으로 copy한다...
            }
        } catch (IOException e) {
            throw new DocException(4);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new DocException(5);
                }
            }
        }
        _main_struct = new Struct(b);
        _main_struct.setInStream(in);
    }

    /**
     * The stream name is built from the FIB's fWhichTblStm value: 0 gives "0Table" and 1 gives
     * "1Table". The check on that range runs only when Debug.DEBUG is set, and a missing stream
     * gives code 7.
     */
    private void readTableStream() throws DocException {
        if (Debug.DEBUG) {
            Debug.ASSERT((_cfib.get_fWhichTblStm() == 0) || (_cfib.get_fWhichTblStm() == 1), "Invalid fWhichTblStm...", true);
        }

        String tableName = String.valueOf(_cfib.get_fWhichTblStm()) + "Table";
        Entry entry = _root.getEntry(tableName);
        if (entry == null || !entry.isStream()) {
            throw new DocException(7);
        }
        InputStream in = null;
        byte[] b;
        try {
            in = ((StreamEntry) entry).createInputStream();
            b = new byte[((ISeekable) in).size()];
            in.read(b, 0, b.length);

            // This is the only call to checkPassword, so the password prompt and verification
            // happen while this stream is read.
            b = checkPassword(b, false);
        } catch (IOException e) {
            throw new DocException(4);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new DocException(5);
                }
            }
        }
        _table_struct = new Struct(b);
        _table_struct.setInStream(in);
    }

    public Struct getDataStruct() {
        return _data_struct;
    }

    /**
     * @return the document session
     */
    public final DocumentSession getDocumentSession() {
        return session;
    }

    public CFIB getFIB() {
        return _cfib;
    }

    public Struct getMainStruct() {
        return _main_struct;
    }

    public OLEInfo getOleInfo(String key) {
        if (_oleInfos == null) {
            return null;
        } else {
            return (OLEInfo) _oleInfos.get(key);
        }
    }

    public Struct getTableStruct() {
        return _table_struct;
    }

    /**
     * The table stream goes first because only it passes through checkPassword, so a missing or
     * refused password stops the read before the main and data streams are decoded.
     */
    public void readSubStream() throws DocException {
        readTableStream();
        readMainStream();
        readDataStream();
    }

}
