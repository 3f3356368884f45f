// Stand-in for an R8-shortened name: i5.a_2 is androidx.security.crypto.EncryptedFile, whose constructor is not public; the caller builds its StreamingAead as EncryptedFile.Builder does, so this does EncryptedFile's reading and writing over it.
package i5;

import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.streamingaead.StreamingAeadKeyTemplates;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

public final class a_2 {
    private final File file;
    private final StreamingAead streamingAead;

    public a_2(File file, StreamingAead streamingAead) {
        this.file = file;
        this.streamingAead = streamingAead;
    }

    /** openFileInput: the file name is the associated data. */
    public a_3 a() throws GeneralSecurityException, IOException {
        if (!file.exists()) {
            throw new IOException("file doesn't exist: " + file.getName());
        }
        FileInputStream input = new FileInputStream(file);
        InputStream decrypting = streamingAead.newDecryptingStream(input, file.getName().getBytes(StandardCharsets.UTF_8));
        return new a_3(input.getFD(), decrypting);
    }

    /** openFileOutput: never overwrites an existing file. */
    public b_2 b() throws GeneralSecurityException, IOException {
        if (file.exists()) {
            throw new IOException("output file already exists, please use a new file: " + file.getName());
        }
        FileOutputStream output = new FileOutputStream(file);
        OutputStream encrypting = streamingAead.newEncryptingStream(output, file.getName().getBytes(StandardCharsets.UTF_8));
        return new b_2(output.getFD(), encrypting);
    }

    /** FileEncryptionScheme; a is its key template. */
    public enum c_2 {
        AES256_GCM_HKDF_4KB(StreamingAeadKeyTemplates.AES256_GCM_HKDF_4KB);

        public final KeyTemplate a;

        c_2(KeyTemplate keyTemplate) {
            this.a = keyTemplate;
        }
    }

    /** EncryptedFileInputStream: reads the plain text from a. */
    public static final class a_3 extends FileInputStream {
        /**
         * getChannel is not overridden here, so it gives the file's ciphertext channel, where
         * EncryptedFile's input stream throws UnsupportedOperationException.
         */
        public final InputStream a;

        public a_3(FileDescriptor descriptor, InputStream decrypting) {
            super(descriptor);
            this.a = decrypting;
        }

        @Override
        public int read() throws IOException {
            return a.read();
        }

        @Override
        public int read(byte[] bytes) throws IOException {
            return a.read(bytes);
        }

        @Override
        public int read(byte[] bytes, int offset, int length) throws IOException {
            return a.read(bytes, offset, length);
        }

        @Override
        public long skip(long count) throws IOException {
            return a.skip(count);
        }

        @Override
        public int available() throws IOException {
            return a.available();
        }

        @Override
        public void close() throws IOException {
            a.close();
        }
    }

    /** EncryptedFileOutputStream: writes through the encrypting stream. */
    public static final class b_2 extends FileOutputStream {
        /**
         * As in a_3, getChannel is inherited and reaches the raw file, where EncryptedFile's
         * output stream throws UnsupportedOperationException.
         */
        private final OutputStream encrypting;

        public b_2(FileDescriptor descriptor, OutputStream encrypting) {
            super(descriptor);
            this.encrypting = encrypting;
        }

        @Override
        public void write(int b) throws IOException {
            encrypting.write(b);
        }

        @Override
        public void write(byte[] bytes) throws IOException {
            encrypting.write(bytes);
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            encrypting.write(bytes, offset, length);
        }

        @Override
        public void flush() throws IOException {
            encrypting.flush();
        }

        @Override
        public void close() throws IOException {
            encrypting.close();
        }
    }
}
