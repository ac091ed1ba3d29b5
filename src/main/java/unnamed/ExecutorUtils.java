/*
 * Static helpers for building thread pools and turning plain Java values into protocol messages.
 * createExecutor layers thread-factory wrappers (monitoring, CPU tracing, priority) around a base
 * factory, builds a hooked pool, and wraps it in a monitored service when a monitor is configured;
 * getTracker supplies the stats listener it uses. toProto and entryToProto call each other to turn
 * strings, numbers, booleans, byte arrays, lists and string-keyed maps into nested claim messages,
 * and mapToProtoList runs entryToProto on each map entry, dropping entries that fail. Smaller
 * helpers pack flags into a long, convert an Instant to nanoseconds and make named thread
 * factories and keys.
 */
package unnamed;

import android.content.Context;

import j$.time.Instant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    public static volatile ExecutorUtils instance;

    public ExecutorUtils() {
    }

    public static boolean isGmsPackage(Context context) {
        // Compares the context's package name with one fixed package name; a null package name
        // gives false.
        return "com.google.android.gms".equals(context.getPackageName());
    }

    /**
     * Packs the fields from the top bit down: flag at bit 63, flag1 at 62, flag2 at 61, i+21 in
     * bits 55 to 60, j+21 in 49 to 54, k+21 in 43 to 48, and l in bits 0 to 42. Each of i, j and k
     * must lie in -21..42 so that adding 21 fits six bits, and l must fit 43 bits, or the fields
     * overlap. Because flag lands in the sign bit, the result is negative whenever flag is true.
     */
    public static final long packFlags(boolean flag, boolean flag1, boolean flag2, int i, int j, int k, long l) {
        byte zero = 0;
        long l1;
        if (flag) {
            l1 = 1L;
        } else {
            l1 = 0L;
        }
        long l2;
        if (flag1) {
            l2 = 1L;
        } else {
            l2 = 0L;
        }
        // Shifts flag up one bit and adds flag1, giving 0 to 3.
        l2 = l1 + l1 + l2;
        long l3;
        if (flag2) {
            l3 = 1L;
        } else {
            l3 = zero;
        }
        // With the third flag the top field becomes three bits; e.g. flag true and the others
        // false gives binary 100, which is 4.
        l2 = l2 + l2 | l3;
        l2 = l2 << 6 | (long)(i + 21);
        l2 = l2 << 6 | (long)(j + 21);
        l2 = l2 << 6 | (long)(k + 21);
        // Worked through with the flags at 4, i=j=k=0 and l=5: 4<<6|21 = 277, 277<<6|21 = 17749,
        // 17749<<6|21 = 1135957, and that value shifted left 43 bits, ORed with 5, is the result.
        l2 <<= 43;
        return l2 | l;
    }

    /**
     * The factory chain is built from the inside out: the given factory, then the monitoring
     * wrapper, then CPU tracing, then priority. The outermost wrapper is the one the pool calls,
     * so each wrapper's work runs around the ones inside it. The same listener feeds the tracing
     * factory and both pool hooks.
     */
    public static ExecutorService createExecutor(ExecutorConfig defaultSettings, ExecutorMonitorConfig atomicSettings, ThreadFactory threadFactory, ThreadStatsListener cpuTrackerFactory, ExecutorListener threadPoolBuilderCreator) {
        OptionalValue monitoredFactory;
        Object factory;
        // With no monitor configured, nothing is added to the shared factory set and the plain
        // pool is returned at the end.
        if (!atomicSettings.monitor.isPresent()) {
            monitoredFactory = AbsentValue.INSTANCE;
            factory = threadFactory;
        } else {
            factory = threadFactory;
            MonitoredThreadFactory tracingFactory = new MonitoredThreadFactory(threadFactory);
            Set factories = atomicSettings.threadFactories;
            // The shared set is locked while adding, so concurrent executor builds can share it.
            synchronized (factories) {
                factories.add(tracingFactory);
            }
            monitoredFactory = OptionalValue.of(tracingFactory);
        }
        if (monitoredFactory.isPresent()) {
            factory = monitoredFactory.get();
        }
        if (defaultSettings.trackCpuTime) {
            // Added only when CPU tracking is on, matching getTracker, which returns a real
            // listener only under the same setting.
            factory = new TracingThreadFactory((ThreadFactory) factory, cpuTrackerFactory);
        }
        // Any priority other than DEFAULT adds the priority wrapper, built with the constant 0.
        Object finalFactory = defaultSettings.threadPriority != ThreadPriority.DEFAULT
                ? new PriorityThreadFactory((ThreadFactory) factory, 0) : factory;
        int poolSize = defaultSettings.poolSize;
        // The two hooks differ only in the constants 9 and 10; the pool runs them as its before
        // and after hooks.
        ListenerHook beforeHook = new ListenerHook(cpuTrackerFactory, 9);
        ListenerHook afterHook = new ListenerHook(cpuTrackerFactory, 10);
        HookedThreadPoolExecutor executor = new HookedThreadPoolExecutor(poolSize, (ThreadFactory) finalFactory, beforeHook, afterHook);
        // With a monitor, callers get a MonitoredExecutorService wrapping the pool, the monitored
        // factory, the shared factory set and the monitor settings, instead of the bare pool.
        if (monitoredFactory.isPresent()) {
            Object tracked = monitoredFactory.get();
            ListeningExecutorAdapter adapter = new ListeningExecutorAdapter(executor, null);
            ExecutorMonitor monitor = (ExecutorMonitor) atomicSettings.monitor.get();
            boolean enabled = atomicSettings.enabled;
            SchedulingExecutor scheduler = atomicSettings.scheduler;
            Set factories = atomicSettings.threadFactories;
            MonitoredThreadFactory trackedFactory = (MonitoredThreadFactory) tracked;
            return new MonitoredExecutorService(monitor, threadPoolBuilderCreator, enabled, scheduler, trackedFactory, factories, executor, adapter);
        }
        return executor;
    }

    /**
     * Builds a daemon thread factory on top of backing, whose threads are named from the pattern
     * name + " Thread #%d", with the number filled in by the built factory.
     */
    public static ThreadFactory createNamedThreadFactory(String name, ThreadFactory backing) {
        NamedThreadFactoryBuilder builder = new NamedThreadFactoryBuilder((char[]) null);
        builder.enableDaemon();
        builder.setNameFormat(name.concat(" Thread #%d"));
        builder.backingFactory = backing;
        return NamedThreadFactoryBuilder.build(builder);
    }

    public static NamedKey createKey(String name) {
        return NamedKeys.create(name, KeyScope.DEFAULT, false);
    }

    /**
     * Converts one value into a claim message, choosing the branch by runtime type: strings and
     * chars go through putString, booleans set tag 2, Long, Integer, Short and Byte widen to
     * putLong, Double and Float widen to putDouble, lists become tag 5, maps tag 6 and byte arrays
     * tag 7. A null value returns the built message with no claim set. Any other type throws
     * IllegalStateException naming the class. Lists and maps recurse, so nested values follow the
     * same rules.
     */
    public static final PlatformClaimMessage toProto(Object value) {
        ProtoBuilder builder = PlatformClaimMessage.DEFAULT_INSTANCE.newBuilder();
        builder.getClass();
        if (value != null) {
            if (value instanceof String) {
                BackportGate.putString((String) value, builder);
            } else if (value instanceof Character) {
                BackportGate.putString(String.valueOf(((Character) value).charValue()), builder);
            } else if (value instanceof Boolean) {
                Boolean bool = (Boolean) value;
                bool.booleanValue();
                // Every direct write to builder.instance is preceded by this mutability check and
                // copyOnWrite; keep that pair before any new field write.
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                PlatformClaimMessage msg = (PlatformClaimMessage) builder.instance;
                msg.claimType = 2;

                msg.claim = bool;
            } else if (value instanceof Long) {
                BackportGate.putLong(((Number) value).longValue(), builder);
            } else if (value instanceof Integer) {
                // Integers are widened, so 7 as an Integer and 7L as a Long produce the same
                // message.
                BackportGate.putLong(((Number) value).intValue(), builder);
            } else if (value instanceof Short) {
                BackportGate.putLong(((Number) value).shortValue(), builder);
            } else if (value instanceof Byte) {
                BackportGate.putLong(((Number) value).byteValue(), builder);
            } else if (value instanceof Double) {
                BackportGate.putDouble(((Number) value).doubleValue(), builder);
            } else if (value instanceof Float) {
                BackportGate.putDouble(((Number) value).floatValue(), builder);
            } else if (value instanceof List) {
                Iterable iterable = (List) value;
                ProtoBuilder listBuilder = PlatformClaimListMessage.DEFAULT_INSTANCE.newBuilder();
                int size = HashingUtil.expectedSize(iterable);
                Collection items = new ArrayList<>(size);
                for (Object item : iterable) {
                    items.add(toProto(item));
                }
                if (!listBuilder.instance.isMutable()) {
                    listBuilder.copyOnWrite();
                }
                PlatformClaimListMessage listMsg = (PlatformClaimListMessage) listBuilder.instance;
                ProtoList list = listMsg.claims;
                // The claims list is replaced with a mutable copy before items are appended, so
                // the list the message held before is not appended to.
                if (!list.isModifiable()) {
                    listMsg.claims = ProtoMessage.mutableCopy(list);
                }
                ProtoLists.addAll(items, listMsg.claims);
                ProtoMessage here = listBuilder.build();
                here.getClass();
                PlatformClaimListMessage listProto = (PlatformClaimListMessage) here;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                PlatformClaimMessage claimMsg = (PlatformClaimMessage) builder.instance;
                claimMsg.claim = listProto;
                claimMsg.claimType = 5;
            } else if (value instanceof Map) {
                // Each entry goes through entryToProto, so a non-string key throws here, unlike
                // mapToProtoList, which skips such entries.
                Iterable iterable = ((Map) value).entrySet();
                int size = HashingUtil.expectedSize(iterable);
                Collection items = new ArrayList<>(size);
                Iterable iterable2 = iterable;
                for (Object item : iterable2) {
                    items.add(entryToProto((Map.Entry) item));
                }
                ProtoBuilder listBuilder = PlatformClaim.DEFAULT_INSTANCE.newBuilder();
                if (!listBuilder.instance.isMutable()) {
                    listBuilder.copyOnWrite();
                }
                PlatformClaim listMsg = (PlatformClaim) listBuilder.instance;
                ProtoList list = listMsg.entries;
                if (!list.isModifiable()) {
                    listMsg.entries = ProtoMessage.mutableCopy(list);
                }
                ProtoLists.addAll(items, listMsg.entries);
                ProtoMessage here = listBuilder.build();
                here.getClass();
                PlatformClaim mapProto = (PlatformClaim) here;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                PlatformClaimMessage claimMsg = (PlatformClaimMessage) builder.instance;
                claimMsg.claim = mapProto;
                claimMsg.claimType = 6;
            } else {
                // Placed last, so every supported type is tested before the unsupported-type
                // error.
                if (!(value instanceof byte[])) {
                    Class type = value.getClass();
                    type.toString();
                    String msg = "Unsupported type: ".concat(String.valueOf(type));
                    throw new IllegalStateException(msg);
                }
                // The message keeps its own copy of the bytes through ProtoBytes.copyFrom.
                ProtoBytes bytes = ProtoBytes.copyFrom((byte[]) value);
                bytes.getClass();
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                PlatformClaimMessage msg = (PlatformClaimMessage) builder.instance;
                msg.claimType = 7;
                msg.claim = bytes;
            }
        }
        return BackportGate.buildValue(builder);
    }

    /**
     * Converts each map entry with entryToProto and silently skips any entry that throws, such as
     * one with a non-string key or an unsupported value. For example, {"a": 1, 2: "b"} gives one
     * element, for "a". The result is passed through HashingUtil.toImmutableList.
     */
    public static final List mapToProtoList(Map inputMap) {
        List list = new GrowableList(null);
        for (Map.Entry entry : (Set<Map.Entry>) inputMap.entrySet()) {
            SpanEventProto proto;
            try {
                proto = entryToProto(entry);
            } catch (Exception e) {
                continue;
            }
            list.add(proto);
        }
        return HashingUtil.toImmutableList(list);
    }

    public static final long toNanos(Instant instant) {
        // getClass makes a null instant throw NullPointerException before any arithmetic.
        instant.getClass();
        // Whole seconds become nanoseconds and the nano part is added, e.g. 2 seconds and 500
        // nanos give 2,000,000,500.
        return TimeUnit.SECONDS.toNanos(instant.getEpochSecond()) + (long) instant.getNano();
    }

    /**
     * With CPU tracking off, returns NO_OP without registering anything with the component.
     */
    public static ThreadStatsListener getTracker(ComponentHolder component, ExecutorConfig settings) {
        if (settings.trackCpuTime) {
            return component.registerStatsCallback(settings);
        }
        return ThreadStatsListener.NO_OP;
    }

    /**
     * Builds one key/value message; the key must be a String, and a null or non-string key throws
     * IllegalStateException. The value is converted by toProto, so its type rules and errors carry
     * over.
     */
    private static final SpanEventProto entryToProto(Map.Entry entry) {
        String key;
        Object keyObj = entry.getKey();
        if (keyObj instanceof String) {
            key = (String) keyObj;
        } else {
            key = null;
        }
        if (key == null) {
            throw new IllegalStateException("Key is not a string");
        }
        ProtoBuilder builder = SpanEventProto.DEFAULT_INSTANCE.newBuilder();
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        SpanEventProto keyed = (SpanEventProto) builder.instance;
        // Presence bit 1 marks the key as set; bit 2, set below, marks the value.
        keyed.presenceBits |= 1;
        keyed.key = key;
        PlatformClaimMessage valueProto = toProto(entry.getValue());
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        SpanEventProto valued = (SpanEventProto) builder.instance;
        valued.value = valueProto;
        valued.presenceBits |= 2;
        ProtoMessage here = builder.build();
        here.getClass();
        return (SpanEventProto) here;
    }

    public ExecutorUtils(int i) {
    }
}
