// Stand-in for com.facebook.soloader.SoLoader (in place of the served soloader): this host cannot
// load Android's native libraries, so Fresco's two calls do nothing; Fresco's own code stays real.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {

    /** Called by Fresco.initialize; there is no native library folder to set up. */
    public static void init(Context context, int flags) throws IOException {
    }

    /** Called by ImagePipelineNativeLoader.load; loads nothing and reports no library loaded. */
    public static boolean loadLibrary(String shortName) {
        return false;
    }
}
