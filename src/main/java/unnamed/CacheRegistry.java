/*
 * Lazily chosen shared collections: a concurrent map and a copy-on-write set exist only on SDK 36
 * or higher.
 */
package unnamed;

import android.os.Build;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CacheRegistry {
    public static final Map cache;
    public static final Set trackedKeys;

    static {
        Map map;
        Set set;
        // Below SDK 36 both fields are null, so every reader must check for null before use.
        if (Build.VERSION.SDK_INT >= 36) {
            map = new ConcurrentHashMap();
        } else {
            map = null;
        }
        cache = map;
        if (Build.VERSION.SDK_INT >= 36) {
            set = new CopyOnWriteArraySet();
        } else {
            set = null;
        }
        trackedKeys = set;
    }
}
