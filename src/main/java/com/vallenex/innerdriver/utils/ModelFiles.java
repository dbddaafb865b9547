/*
 * The constructor makes a "tts" folder under the app's files folder, copies the text model into
 * it, then the speech model picked by voice type, and keeps both absolute paths for the two
 * getters. Any failure comes out of the constructor as an IOException.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offline speech-synthesis model files, copied from the assets into the app's files folder
 * (once; a copy already there is kept) so the engine can read them by path. The voice type
 * picks the speech model: M male, F female, X and Y the two other voices (TtsConstants).
 */
public class ModelFiles {

    private final String textModelFile;
    private final String speechModelFile;

    /**
     * The folder must exist before copy opens an output stream inside it. Testing exists() first
     * keeps an already present folder from failing just because mkdirs returns false for it.
     */
    public ModelFiles(Context context, String voiceType) throws IOException {
        File dir = new File(context.getFilesDir(), "tts");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        AssetManager assets = context.getAssets();
        textModelFile = copy(assets, TtsConstants.textDataFile, dir);
        speechModelFile = copy(assets, speechModelName(voiceType), dir);
    }

    public String getTextModelFile() {
        return textModelFile;
    }

    public String getSpeechModelFile() {
        return speechModelFile;
    }

    /**
     * voiceType is compared with equals against the constants, so null or any other code reaches
     * the IOException. The text model has already been copied by the time this runs.
     */
    private static String speechModelName(String voiceType) throws IOException {
        if (TtsConstants.genderMale.equals(voiceType)) {
            return TtsConstants.maleModelFile;
        } else if (TtsConstants.genderFemale.equals(voiceType)) {
            return TtsConstants.femaleModelFile;
        } else if (TtsConstants.codeX.equals(voiceType)) {
            return TtsConstants.yyjwModelFile;
        } else if (TtsConstants.codeY.equals(voiceType)) {
            return TtsConstants.asModelFile;
        }
        throw new IOException("unknown voice type " + voiceType);
    }

    private static String copy(AssetManager assets, String name, File dir) throws IOException {
        File target = new File(dir, name);
        // Only a missing target is copied. An existing file is returned without being compared to
        // the asset.
        if (!target.exists()) {
            InputStream in = assets.open(name);
            // The copy is written to name + ".tmp" and renamed to the real name only after the
            // last byte is written. A copy that stops partway leaves no file under the real name,
            // so the exists() check copies it again next time.
            File tmp = new File(dir, name + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed in finally, so they are closed whether the copy loop
                // ends normally or throws.
                in.close();
                out.close();
            }
            if (!tmp.renameTo(target)) {
                throw new IOException("cannot rename " + tmp);
            }
        }
        return target.getAbsolutePath();
    }
}
