/*
 * Writes a presentation as a compound file: write creates the file system, marks its root with a
 * fixed class id, adds up to three streams and then serializes everything to the output. The
 * document stream is built first by PptDocumentWriter, because the current user stream needs the
 * UserEditAtom offset it yields and the picture storage is only available from it afterwards;
 * WritingResult carries both values between the steps. showDoc and session are inherited from
 * AbstractShowWriter.
 */
package com.tf.show.filter.binary.ex;

import com.tf.ole2.PoiOleFileSystem;
import com.tf.show.filter.AbstractShowWriter;
import com.tf.show.filter.binary.record.CurrentUserAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.ByteStorageFactory;
import com.seltatec.io.DocumentSession;
import com.seltatec.io.IByteStorage;
import com.seltatec.io.RoBinary;
import com.seltatec.ole.ClassID;
import com.seltatec.ole.WritableOleFileSystem;
import com.seltatec.ole.WritableStorageEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;

public class PptWriter extends AbstractShowWriter {


    /**
     * Builds the current user record pointing at editOffset, the UserEditAtom's start in the
     * document stream, and writes it into a new storage.
     */
    private static IByteStorage createCurrentUserData(final int editOffset, final DocumentSession session) throws IOException {
        CurrentUserAtom user = (CurrentUserAtom) FilterUtilities.createRecord(4086, session);

        user.Size = 20;
        user.OffsettoCurrentEdit = editOffset;
        user.userName = "editor";
        // The name is counted in the same one-byte charset that writeCurrentUserAtom writes it
        // in. For "editor" that gives 6 bytes, so the record length is 24 + 6 = 30.
        byte[] userNameBuffer = user.userName.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        user.LenUserName = Array.getLength(userNameBuffer);
        user.releaseVersion = 8;
        user.setLength(24 + user.LenUserName);


        IByteStorage userAtomStorage = new ByteStorageFactory((byte) 0, session).create();
        new ShowRecordWriter(session).writeCurrentUserAtom(userAtomStorage, user);
        return userAtomStorage;
    }

    private void writeCoreData(final WritableStorageEntry root) throws IOException {
        // The order matters: the offset and picture storage returned by the first call feed the
        // next two.
        WritingResult result = writePowerPointDocumentStream(root);
        writeCurrentUserStream(root, result.userEditOffset);
        writePicturesStream(root, result.blip);
    }

    private void writeCurrentUserStream(final WritableStorageEntry root, final int userEditOffset) throws IOException {
        final IByteStorage currentUserStream = createCurrentUserData(userEditOffset, this.session);
        writeStream(root, "Current User", currentUserStream.getBinary());
        currentUserStream.destory();
    }

    private void writePicturesStream(final WritableStorageEntry root, final IByteStorage pictureStream) throws IOException {
        // No picture stream is added when the document writer produced no picture storage.
        if (pictureStream != null) {
            writeStream(root, "Pictures", pictureStream.getBinary());
            pictureStream.destory();
        }
    }

    private WritingResult writePowerPointDocumentStream(final WritableStorageEntry root) throws IOException {
        final PptDocumentWriter pptDocWriter = new PptDocumentWriter(showDoc, this,
                new ByteStorageFactory((byte) 2, this.session), this.session);

        final IByteStorage pptDocumentStream = pptDocWriter.write();
        writeStream(root, "PowerPoint Document", pptDocumentStream.getBinary());
        pptDocumentStream.destory();
        final int userEditOffset = pptDocWriter.getUserEditOffset();
        final IByteStorage pictureStream = pptDocWriter.getPictureStream();

        return new WritingResult(userEditOffset, pictureStream);
    }

    /**
     * Holds the two values PptDocumentWriter leaves after write(): the UserEditAtom offset and the
     * picture storage, which may be null.
     */
    private static class WritingResult {
        private final int userEditOffset;
        private final IByteStorage blip;

        private WritingResult(final int userEditOffset, final IByteStorage blip) {
            this.userEditOffset = userEditOffset;
            this.blip = blip;
        }
    }

    private static void writeStream(final WritableStorageEntry root, final String streamName, final RoBinary data) {
        // Null or empty data is skipped, so a stream with no bytes is left out of the file instead
        // of being added empty.
        if (data != null && data.getSize() > 0) {
            root.addStreamEntry(streamName, data);
        }
    }

    @Override
    public void write(final OutputStream out) throws IOException {
        WritableOleFileSystem ole2FileSystem = new PoiOleFileSystem();
        WritableStorageEntry root = (WritableStorageEntry) ole2FileSystem.getRoot();
        root.setCLSID(ClassID.CLSID_POWERPOINT);
        writeCoreData(root);
        // The streams added to root are serialized only here, after all of them have been added.
        ole2FileSystem.writeTo(out);
    }
}
