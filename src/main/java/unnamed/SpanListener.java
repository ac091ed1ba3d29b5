/*
 * A holder for two untyped fields, store and target, whose roles depend on which constructor built
 * the instance. Depending on the constructor, the pair holds a data store and an executor, a text
 * view, parallel int and float arrays, a context with process specs, two weak-keyed maps of
 * pending results, a result callback and its executor, or a SparseIntArray with an availability
 * checker. Each instance method casts the fields to the types a single constructor sets up.
 * Calling a method on an instance built another way therefore fails with ClassCastException. For
 * example, getValue and clear need the AvailabilityChecker constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public final class SpanListener {
    public final Object store;
    public final Object target;

    /**
     * Builds a data store over AppDoctor.pb in the app_doctor module, described by
     * AppDoctorSchema, and keeps the pool from ExecutorFactory.newPool(4) as target.
     */
    public SpanListener(Context context) {
        DataStoreFactory factory = ContextUtils.getDataStoreFactory(context);
        ExecutorFactory defaultExecutors = ExecutorFactories.DEFAULT;
        ExecutorService executor = ExecutorFactory.newPool(4);
        Pattern pattern = StorageUris.PATH_PATTERN;
        StorageUriBuilder uriBuilder = new StorageUriBuilder(context);
        uriBuilder.setModule("app_doctor");
        uriBuilder.setRelativePath("AppDoctor.pb");
        Uri uri = uriBuilder.build();
        DataStoreConfigBuilder configBuilder = DataStoreConfig.builder();
        configBuilder.setUri(uri);
        configBuilder.setSchema(AppDoctorSchema.INSTANCE);
        this.store = factory.create(configBuilder.build());
        this.target = executor;
    }

    /**
     * This form serves applyAttributes, which reads styled attributes through the context of the
     * view held in target.
     */
    public SpanListener(TextView textView) {
        this.target = textView;
        this.store = new ComponentHolder(textView);
    }

    public SpanListener(Object object, Object store) {
        super();
        this.target = object;
        this.store = store;
    }

    /**
     * This form serves onResult: target is the holder that receives the typeface and store is the
     * executor that posts the work.
     */
    public SpanListener(ComponentHolder componentHolder, Executor executor) {
        super();
        this.target = componentHolder;
        this.store = executor;
    }

    /**
     * The parameter names are swapped relative to the fields: the Integer list fills the int array
     * in store, and the Float list fills the float array in target, index by index. For example,
     * [10, 20] with [0.25, 0.75] gives int[]{10, 20} and float[]{0.25f, 0.75f}. The Float list
     * must have at least as many entries as the Integer list.
     */
    public SpanListener(List target, List store) {

        int size = target.size();
        this.store = new int[size];
        this.target = new float[size];
        for (int i = 0; i < size; i++) {
            int intValue = ((Integer) target.get(i)).intValue();
            ((int[]) this.store)[i] = intValue;
            float floatValue = ((Float) store.get(i)).floatValue();
            ((float[]) this.target)[i] = floatValue;
        }
    }

    /**
     * The getClass call rejects a null pair. target starts as a ValueRef created with null.
     */
    public SpanListener(BackportPair BackportPair) {
        super();
        BackportPair.getClass();
        this.store = BackportPair;
        this.target = new ValueRef(null);
    }

    /**
     * Pairs the three ints with the fixed fractions 0, 0.5 and 1, the same layout the list
     * constructor builds from explicit values.
     */
    public SpanListener(int i1, int i2, int i3) {
        this.store = new int[]{i1, i2, i3};
        this.target = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The two-value form pairs the ints with fractions 0 and 1.
     */
    public SpanListener(int i1, int i2) {
        this.store = new int[]{i1, i2};
        this.target = new float[]{0.0f, 1.0f};
    }

    /**
     * Keeps only the map's key set, which isMainProcess reads as the set of CustomMainProcessSpec
     * entries.
     */
    public SpanListener(Context context, Map map) {
        super();
        this.target = context;
        this.store = map.keySet();
    }

    public SpanListener(String str, List list) {
        str.getClass();
        this.store = str;
        this.target = list;
    }

    public SpanListener() {
        ModeValue mode = new ModeValue(1);
        this.target = new DefaultValue();
        this.store = mode;
    }

    /**
     * Two synchronized maps with weak keys. In notifyResults, store maps pending results to a
     * Boolean flag and target maps async holders to a Boolean flag.
     */
    public SpanListener(byte[] bytes) {
        this.store = DesugarCollections.synchronizedMap(new WeakHashMap());
        this.target = DesugarCollections.synchronizedMap(new WeakHashMap());
    }

    /**
     * The SparseIntArray is the cache read by getValue and cleared by clear, and both lock on it.
     * The checker must not be null.
     */
    public SpanListener(AvailabilityChecker checker) {
        this.store = new SparseIntArray();
        Checks.checkNotNull(checker);
        this.target = checker;
    }

    /**
     * The TypedArray is recycled in finally, so it is released even if a read throws.
     * TextSupport.init runs only after that.
     */
    public void applyAttributes(AttributeSet attributeSet, int defAttr) {
        TypedArray styledAttributes = ((TextView) this.target).getContext().obtainStyledAttributes(attributeSet, Styleables.TEXT_VIEW, defAttr, 0);
        try {
            if (styledAttributes.hasValue(14)) {
                styledAttributes.getBoolean(14, true);
            }
        } finally {
            styledAttributes.recycle();
        }
        TextSupport.init();
    }

    public void clear() {
        synchronized (store) {
            ((SparseIntArray) this.store).clear();
        }
    }

    public int getValue(int key) {
        synchronized (store) {
            // Returns -1 for a key that has no stored value.
            return ((SparseIntArray) store).get(key, -1);
        }
    }

    /**
     * A resultCode of 0 posts a TypefaceRunnable, carrying the typeface for the holder in target,
     * to the executor in store. Any other code posts a FallbackRunnable to the same executor.
     */
    public void onResult(TypefaceResult askResult) {
        int i = askResult.resultCode;
        if (i == 0) {
            Object typeface = askResult.typeface;
            Object obj = target;
            ((Executor) store).execute(new TypefaceRunnable((ComponentHolder) obj, (Typeface) typeface, 9));
        } else {
            ((Executor) store).execute(new FallbackRunnable(0));
        }
    }

    /**
     * Returns false when no process name can be read, and true when the name read is null.
     * Otherwise it compares the name with the expected main-process name built from the package
     * and the custom specs.
     */
    public boolean isMainProcess() {
        Context context;
        String processName2;
        String baseProcessName;

        if (!Preconditions.isProcessNameAvailable()) {
            return false;
        }
        context = (Context) target;
        processName2 = Preconditions.getProcessName(context);
        if (processName2 == null) {
            return true;
        }
        var customMainProcesses = (Set<CustomMainProcessSpec>) store;
        int size = customMainProcesses.size();
        // Zero specs mean the main process carries the package name. Exactly one spec appends its
        // value, so package app.pkg with :sync expects app.pkg:sync. A second spec throws, and a
        // value without a leading colon fails checkArgument.
        if (size == 0) {
            baseProcessName = context.getPackageName();
        } else if (size != 1) {
            throw new IllegalArgumentException("More than 1 custom main process specified");
        } else {

            String customProcess = ((CustomMainProcessSpec) IterableUtils.getOnlyElement((Iterable) customMainProcesses)).value();

            Preconditions.checkArgument(customProcess.startsWith(":"), "The provided @CustomMainProcess is not an app-private one, i.e. the one staring with colon(':'). @CustomMainProcess value: %s", customProcess);
            baseProcessName = String.valueOf(context.getPackageName()).concat(String.valueOf(customProcess));
        }
        return processName2.equals(baseProcessName);
    }

    /**
     * Copies each map while holding its monitor, then completes entries outside the locks, so
     * completions cannot alter a map during iteration. When force is false, only entries whose
     * flag is true are completed; when force is true, every entry is.
     */
    public void notifyResults(boolean force, Status status) {
        HashMap syncFlattenedMap;
        HashMap asyncFlattenedMap;

        synchronized (store) {
            syncFlattenedMap = new HashMap((Map) store);
        }
        synchronized (target) {
            asyncFlattenedMap = new HashMap((Map) target);
        }
        for (Map.Entry entry : (Set<Map.Entry>) syncFlattenedMap.entrySet()) {
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                BasePendingResult pendingResult = (BasePendingResult) entry.getKey();
                // A pending result receives the status through m, while an async holder in the
                // second loop gets a StatusException that wraps the same status.
                pendingResult.m(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) asyncFlattenedMap.entrySet()) {
            if (force || ((Boolean) entry.getValue()).booleanValue()) {
                ((ComponentHolder) entry.getKey()).trySetException(new StatusException(status));
            }
        }
    }

    /**
     * Returns a new BackportPair that wraps this listener.
     */
    public BackportPair createBackportPair() {
        Preconditions.checkState(true, "AppDoctorLogger must be set");
        return new BackportPair(this);
    }
}
