/*
 * Puts back the preferences an earlier test run saved, before the app starts, and saves the
 * current ones for a later run. onCreate copies every file in target/app-state/shared_prefs into
 * the data folder's shared_prefs, replacing files of the same name, and calls the parent onCreate
 * only afterwards so the app reads them on start. save copies the other way, and the two share the
 * SAVED folder.
 */
package com.bellenor.live;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The app's own Application, started the way a phone starts an installed app that keeps its data:
 * before the app's onCreate, the preferences that an earlier run saved to target/app-state/ are put
 * back in the app's data folder. The app itself then decides what to do with them.
 */
public class ResumedApplication extends HnApplication {
    static final File SAVED = new File("target/app-state/shared_prefs");

    @Override
    public void onCreate() {
        // listFiles gives null when the saved folder does not exist yet, so such a start restores
        // nothing.
        File[] files = SAVED.listFiles();
        if (files != null) {
            File prefs = new File(getDataDir(), "shared_prefs");
            prefs.mkdirs();
            for (File f : files) {
                try {
                    // A copy that fails stops the start with an unchecked exception, wrapped
                    // because onCreate cannot throw IOException.
                    Files.copy(f.toPath(), new File(prefs, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Runs last so the app starts on the files copied above.
        super.onCreate();
    }

    /** Saves the app's preferences as they are now, for a later {@code resume} start. */
    static void save(android.content.Context app) throws IOException {
        SAVED.mkdirs();
        // A null listing (no shared_prefs yet) saves nothing but still leaves the empty SAVED
        // folder.
        File[] files = new File(app.getDataDir(), "shared_prefs").listFiles();
        if (files != null) {
            for (File f : files) {
                Files.copy(f.toPath(), new File(SAVED, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
