/*
 * Reads and writes UTF-8 text files through a Tink StreamingAead primitive, with plain-file reads
 * and writes as fallbacks. createEncryptedFile builds the primitive from a keyset kept in shared
 * preferences and guarded by an Android Keystore master key, then passes it with the file to
 * i5.a_2. readText copies bytes from the stream obtained through encryptedFile.a() and calls
 * readFileText when the result is blank. writeText deletes the old file and writes through
 * encryptedFile.b(); if any step throws, it calls writeFileText instead. Exceptions raised inside
 * the try blocks are logged through ErrorLogger and turn into empty results or fallbacks rather
 * than reaching the caller.
 */
package ru.evsania.api_module.utils;

import android.content.Context;
import android.os.Build;

import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.streamingaead.StreamingAeadConfig;
import app.logging.ErrorLogger;
import app.device.LooperUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class EncryptedFileUtils {
    public static final String LINE_SEPARATOR = System.lineSeparator();
    /**
     * A single shared zero-length array is returned for missing, unreadable or failed files alike,
     * so callers see an empty file and a failure the same way.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static i5.a_2 createEncryptedFile(
            File file,
            Context context,
            String masterKeyUri,
            i5.a_2.c_2 keyScheme) {
        try {
            LooperUtil.ensureLoopers();

            // The streaming AEAD key types must be registered before the keyset handle can produce
            // a StreamingAead primitive.
            StreamingAeadConfig.register();

            // keyScheme.a supplies the key template, and the two strings name the keyset entry and
            // the preferences file. The master key alias is given the keystore URI prefix. If no
            // keyset is stored yet, the manager creates one from the template.
            StreamingAead streamingAead = new AndroidKeysetManager.Builder()
                    .withKeyTemplate(keyScheme.a)
                    .withSharedPref(
                            context,
                            "__androidx_security_crypto_encrypted_file_keyset__",
                            "__androidx_security_crypto_encrypted_file_pref__"
                    )
                    .withMasterKeyUri("android-keystore://" + masterKeyUri)
                    .build()
                    .getKeysetHandle()
                    .getPrimitive(StreamingAead.class);

            return new i5.a_2(file, streamingAead);
        } catch (Exception exception) {
            ErrorLogger.error(exception, true);
            // A null result later trips the null checks in readText and writeText, which then take
            // their plain-file paths.
            return null;
        }
    }

    public static byte[] readBytes(final File file) {
        FileInputStream fileInputStream = null;
        try {
            LooperUtil.ensureLoopers();
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                return EMPTY_BYTES;
            }
            // toIntExact throws for files longer than Integer.MAX_VALUE bytes; the catch turns
            // that into EMPTY_BYTES.
            byte[] bytes = new byte[Math.toIntExact(file.length())];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytes);
            return bytes;
        } catch (Exception exception) {
            ErrorLogger.error(exception, true);
            return EMPTY_BYTES;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception exception) {
                    ErrorLogger.error(exception, true);
                }
            }
        }
    }


    public static String readText(i5.a_2 encryptedFile, File file) {
        String tempText = "";

        i5.a_2.a_3 inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            LooperUtil.ensureLoopers();
            if (encryptedFile == null) {
                // Throwing here leaves tempText empty, which sends control to the plain-file read
                // further down.
                throw new NullPointerException("Encrypted encryptedFile cannot initialized");
            }
            inputStream = encryptedFile.a();
            InputStream encryptedInputStream = inputStream.a;

            outputStream = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns -1 at end of stream.
            int nextByte = encryptedInputStream.read();
            while (nextByte != -1) {
                outputStream.write(nextByte);
                nextByte = encryptedInputStream.read();
            }

            // ByteArrayOutputStream.toString(Charset) exists only from API 33; both branches
            // decode the same bytes as UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                tempText = outputStream.toString(StandardCharsets.UTF_8);
            } else {
                byte[] plaintext = outputStream.toByteArray();
                tempText = new String(plaintext, StandardCharsets.UTF_8);
            }
        } catch (Exception exception) {
            ErrorLogger.error(exception, true);

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    ErrorLogger.error(exception, true);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                    ErrorLogger.error(exception, true);
                }
            }
        }

        // Falls back to reading the file as plain text
        if (tempText.codePoints().allMatch(Character::isWhitespace)) {
            // allMatch is true on an empty stream, so a failed read ("") and a whitespace-only
            // result such as "  \n" both go to the plain-file read.
            tempText = readFileText(file);
        }

        return tempText;
    }

    public static String readFileText(final File file) {
        String tempText = "";
        InputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            LooperUtil.ensureLoopers();
            if (file.exists() && file.isFile() && file.canRead()) {
                fileInputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, StandardCharsets.UTF_8));
                // readLine strips line terminators and each line is re-appended with
                // LINE_SEPARATOR. For example, "a\nb" becomes "a" + LINE_SEPARATOR + "b" +
                // LINE_SEPARATOR, so the result always ends with a separator.
                String tempLine = bufferedReader.readLine();

                StringBuilder readyString = new StringBuilder();
                while (tempLine != null) {
                    readyString.append(tempLine);
                    readyString.append(LINE_SEPARATOR);
                    tempLine = bufferedReader.readLine();
                }

                tempText = readyString.toString();
            }
        } catch (Exception ignored) {
            ErrorLogger.error(ignored, true);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                    ErrorLogger.error(ignored, true);
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                    ErrorLogger.error(ignored, true);
                }
            }
        }

        return tempText;
    }

    public static void writeText(i5.a_2 encryptedFile,
                                 final File file,
                                 final String text) {
        i5.a_2.b_2 writer = null;
        boolean encryptedFailed = false;
        // Empty or whitespace-only text writes nothing and leaves any existing file as it is. A
        // null text throws here, before the try block.
        if (!text.codePoints().allMatch(Character::isWhitespace)) {
            try {
                if (encryptedFile == null) {
                    throw new NullPointerException("Encrypted file cannot initialized");
                }

                // The old file is removed first so the writer starts from a fresh file. If it
                // cannot be deleted, the exception sends control to the plain-file write.
                if (file.exists()) {
                    if (!file.delete()) {
                        throw new IllegalStateException("File cannot be removed");
                    }
                }

                final byte[] readyBytes = text.getBytes(StandardCharsets.UTF_8);
                writer = encryptedFile.b();
                writer.write(readyBytes);
                writer.flush();
            } catch (Exception exception) {
                // Any failure sets the flag, whether a null encryptedFile, a failed delete or a
                // write error. The finally block closes the writer before the fallback writes the
                // same file.
                encryptedFailed = true;
                ErrorLogger.error(exception, true);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException exception) {
                        ErrorLogger.error(exception, true);
                    }
                }
            }

            // Falls back to writing the file as plain text
            if (encryptedFailed) {
                writeFileText(file, text);
            }
        }
    }

    public static void writeFileText(final File file, final String text) {
        FileOutputStream fileOutputStream = null;
        try {
            LooperUtil.ensureLoopers();
            // FileOutputStream creates the file or truncates it, so the plain text replaces any
            // earlier contents.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception exception) {
            ErrorLogger.error(exception, true);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception) {
                    ErrorLogger.error(exception, true);
                }
            }
        }
    }
}
