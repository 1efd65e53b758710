/*
 * Loads a composition in the background and returns it wrapped in a KotlinResult. Kind 0 looks in
 * the app cache directory for a file named from the delegate's cache name and parses it. It falls
 * back to the delegate's fetch when there is no usable cached copy. Any other kind parses an asset
 * at the given path. Zip input is read through a ZipInputStream that is closed quietly afterwards,
 * and other input is parsed as JSON.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.network.FileExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class LottieCompositionCallable implements Callable {
    public final int kind;
    public final Context context;
    public final String path;

    public LottieCompositionCallable(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.path = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        String str = this.path;
        Context context = this.context;
        switch (i) {
            case 0:
                KotlinResult fromZipStream;
                ViewBindingDelegate viewBindingDelegate = new ViewBindingDelegate(context, str);
                String key = (String) viewBindingDelegate.key;
                MicroViewManager microViewManager = (MicroViewManager) viewBindingDelegate.manager;
                Composition composition = null;
                ExtensionStream extensionStream = null;
                try {
                    String cacheName = (String) microViewManager.cacheName;
                    Context context2 = (Context) microViewManager.context;
                    FileExtension extension = FileExtension.JSON;
                    // The JSON file name is tried first and the ZIP name only when it is absent,
                    // so with both present the JSON copy wins.
                    File file = new File(context2.getCacheDir(), MicroViewManager.fileName(cacheName, extension, false));
                    if (!file.exists()) {
                        file = new File(context2.getCacheDir(), MicroViewManager.fileName(cacheName, FileExtension.ZIP, false));
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                    if (file != null) {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        // The format is then taken from the found file's suffix: ZIP for .zip and
                        // JSON otherwise.
                        extension = file.getAbsolutePath().endsWith(".zip") ? FileExtension.ZIP : extension;
                        HashSet warnings = ParseWarnings.TAG;
                        file.getAbsolutePath();
                        extensionStream = new ExtensionStream(extension, fileInputStream);
                    }
                } catch (FileNotFoundException unused) {
                }
                // A FileNotFoundException leaves extensionStream null, which sends control to the
                // fetch below just as a missing file does.
                if (extensionStream != null) {
                    FileExtension fileExtension = (FileExtension) extensionStream.extension;
                    InputStream inputStream = (InputStream) extensionStream.stream;
                    if (fileExtension == FileExtension.ZIP) {
                        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                        try {
                            fromZipStream = CompositionParser.parseZip(zipInputStream, key);
                        } finally {
                            IoUtils.closeQuietly(zipInputStream);
                        }
                    } else {
                        fromZipStream = CompositionParser.parseJson(inputStream, key);
                    }
                    Object obj = fromZipStream.value;
                    // A parse that yields no value leaves composition null, so a cached file that
                    // cannot be parsed also leads to a fetch rather than an error.
                    if (obj != null) {
                        composition = (Composition) obj;
                    }
                }
                if (composition != null) {
                    // A cached hit is rewrapped in a new KotlinResult that holds only the
                    // composition.
                    fromZipStream = new KotlinResult(composition);
                } else {
                    HashSet warnings = ParseWarnings.TAG;
                    try {
                        // An IOException from fetch is returned inside a KotlinResult holding the
                        // exception rather than thrown.
                        fromZipStream = viewBindingDelegate.fetch();
                    } catch (IOException e) {
                        fromZipStream = new KotlinResult(e);
                    }
                }
                return fromZipStream;
            default:
                KotlinResult fromJsonStream;
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("asset_");
                    sb.append(str);
                    // For path anim/a.zip the key becomes asset_anim/a.zip, and since the path
                    // ends in .zip the asset is read as a zip archive.
                    String cacheKey = sb.toString();
                    if (str.endsWith(".zip")) {
                        ZipInputStream zipInputStream2 = new ZipInputStream(context.getAssets().open(str));
                        try {
                            fromJsonStream = CompositionParser.parseZip(zipInputStream2, cacheKey);
                        } finally {
                            IoUtils.closeQuietly(zipInputStream2);
                        }
                    } else {
                        fromJsonStream = CompositionParser.parseJson(context.getAssets().open(str), cacheKey);
                    }
                } catch (IOException e2) {
                    // Failures from opening the asset and from parsing are both caught here and
                    // returned inside a KotlinResult holding the exception.
                    fromJsonStream = new KotlinResult(e2);
                }
                return fromJsonStream;
        }
    }
}
