/*
 * Keeps a JSON config object in an encrypted file inside the app's files directory and loads it
 * back. The constructor schedules file setup on a background coroutine, so configFile and
 * encryptedFile stay null until that job runs. storeConfigJson hands applyConfigText to k0_2.h.
 * applyConfigText parses the text and, if parsing succeeds, hands saveConfig to k0_2.h. saveConfig
 * writes only when the object differs from the one it last saved. loadConfig never returns null;
 * when reading or parsing fails it returns a new default object. One instance is shared through a
 * synchronized getInstance.
 */
package ru.evsania.api_module.utils;

import android.content.Context;

import bk.h0_2;
import bk.k0_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import common.AppDispatchers;
import app.payment3.YookassaRemoteConfig;
import app.vpn.RunJobCoroutine;
import app.logging.ErrorLogger;
import providers.ConfigStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

public final class FileUtilsFactory implements ConfigStore {
    /**
     * Holds the object most recently passed through saveConfig. It starts as null, so the first
     * save always writes; loadConfig never assigns it.
     */
    public YookassaRemoteConfig config = null;
    public final Gson gson = new Gson();
    public static volatile FileUtilsFactory instance = null;

    public File configFile;
    public i5.a_2 encryptedFile;

    /**
     * The constructor returns before the file fields are set, because they are assigned inside the
     * scheduled job.
     */
    public FileUtilsFactory(final Context context) {
        final Runnable initFiles = () -> {
            try {
                this.configFile = new File(context.getFilesDir(), "_res_config.json");
                // Uses a fixed master key alias and the first constant of i5.a_2.c_2 as the key
                // scheme; a null result makes the later read and write take their plain-file
                // paths.
                this.encryptedFile = EncryptedFileUtils.createEncryptedFile(
                        configFile,
                        context,
                        "_cf_cp_config_",
                        i5.a_2.c_2.values()[0]);
            } catch (Exception e) {
                ErrorLogger.error(e, true);
            }
        };
        // The config files are prepared on a background coroutine
        bk.e_2.c(h0_2.a(AppDispatchers.background()), AppDispatchers.background(), null,
                new RunJobCoroutine(initFiles, null), 2);
    }

    public static synchronized ConfigStore getInstance(final Context context) {
        // The first Context creates the instance; later contexts are ignored.
        return instance != null ? instance : (instance = new FileUtilsFactory(context));
    }

    /** The name AuthNavHost's preview calls: the shared store of getInstance. */
    public static ConfigStore create(final Context context) {
        return getInstance(context);
    }

    @Override
    public void storeConfigJson(final String configJsonText) {
        // Returns at once; parsing happens inside the lambda passed to k0_2.h.
        k0_2.h(() -> applyConfigText(this, configJsonText));
    }

    @Override
    public YookassaRemoteConfig loadConfig() {
        YookassaRemoteConfig loadedConfig;
        try {
            if (configFile == null) {
                throw new NullPointerException("yookassaConfigFile is null");
            }

            // A missing file, such as before the first save, ends in the default config.
            if (!configFile.exists()) {
                throw new FileNotFoundException("File does exists");
            }

            final String text = EncryptedFileUtils.readText(
                    encryptedFile,
                    configFile);
            // Checks the text after readText's own plain-file fallback has already run.
            if (text.codePoints().allMatch(Character::isWhitespace)) {
                throw new IllegalStateException("Cannot parse blank text from file");
            }

            // The anonymous TypeToken subclass records the target type. A file containing the JSON
            // literal null parses to null, which the next check rejects.
            loadedConfig = gson.fromJson(
                    text,
                    new TypeToken<YookassaRemoteConfig>() {
                    }.getType()
            );

            if (loadedConfig == null) {
                throw new IllegalArgumentException("Cannot parse gson");
            }

        } catch (Exception e) {
            ErrorLogger.error(e, true);
            // Every failure path returns a freshly constructed default object instead of null.
            loadedConfig = new YookassaRemoteConfig();
        }

        return loadedConfig;
    }

    public static void applyConfigText(final FileUtilsFactory factory, final String configJsonText) {
        try {
            // A null argument throws here inside the try and is only logged.
            if (configJsonText.codePoints().allMatch(Character::isWhitespace)) {
                throw new IllegalArgumentException("Cannot parse config from blank text");
            }

            final YookassaRemoteConfig loadedConfig = factory.gson.fromJson(
                    configJsonText,
                    new TypeToken<YookassaRemoteConfig>() {
                    }.getType()
            );

            if (loadedConfig == null) {
                throw new IllegalArgumentException("Cannot parse gson");
            }

            // Only a successfully parsed, non-null object goes on to saveConfig.
            k0_2.h(() -> saveConfig(factory, loadedConfig));
        } catch (Exception e) {
            ErrorLogger.error(e, true);
        }
    }

    public static void saveConfig(final FileUtilsFactory factory, final YookassaRemoteConfig loadedConfig) {
        // Relies on the config type's equals, so content equal to the last saved object skips the
        // write.
        if (!Objects.equals(factory.config, loadedConfig)) {
            // The field is assigned before writing, so a later call with an equal object skips the
            // write even if this one did not persist.
            factory.config = loadedConfig;

            try {
                if (factory.configFile == null) {
                    throw new NullPointerException("yookassaConfigFile is null");
                }
                // writeText writes the file as plain text instead if the encrypted write fails.
                EncryptedFileUtils.writeText(
                        factory.encryptedFile,
                        factory.configFile,
                        factory.gson.toJson(loadedConfig, new TypeToken<YookassaRemoteConfig>() {
                        }.getType()
                        )
                );
            } catch (Exception e) {
                ErrorLogger.error(e, true);
            }
        }
    }
}
