// Stand-in for androidx.multidex.MultiDex (AndroidX is not on Maven Central).
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    /** Nothing to do: on the JVM all classes are on one class path, there are no secondary dex files. */
    public static void install(Context context) {
    }
}
