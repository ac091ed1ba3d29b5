/*
 * ComponentHolder keeps one final value whose type is fixed by the constructor used, and each
 * method casts that value to the type it expects. Calling a method on a holder built by an
 * unrelated constructor therefore fails with ClassCastException. The constructors and methods form
 * independent groups: view animation through a weak reference; a field writer that forwards to
 * bxv; retry loops over a dar wrapping a dgg; completion of an agv; saved-state registration and
 * consumption on a vb; and map, list, counter and package-manager helpers. A lazily created shared
 * instance wraps a CopyOnWriteArrayList.
 */
package unnamed;

import android.app.Application;
import android.content.ClipDescription;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import j$.util.Optional;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class ComponentHolder
{
    /**
     * Read through getInstance with double-checked locking; volatile makes a fully constructed
     * holder visible to threads that skip the lock.
     */
    private static volatile ComponentHolder instance;
    public final Object value;

    /**
     * Builds a channel aimed at the package com.android.vending with a verify intent, runs the
     * result through bds.a and stores it. Each of data.e, data.b, data.c and data.d must hold a
     * value, because get() on an empty Optional throws NoSuchElementException. The isPresent()
     * results are discarded, so they act as no checks.
     */
    public ComponentHolder(dhc data, byte[] data_1)
    {
        Function1 data_2 = bds.a;
        Intent data_3 = new Intent();
        data_3.setPackage("com.android.vending");
        data_3.setAction("com.google.android.verifier.backport.VERIFY_PACKAGE_SYSTEM");
        ckf data_4 = ckf.a(data_3);
        ((Optional) data.e).isPresent();
        bnj data_5 = new bnj("com.android.vending");
        Executor data_6 = (Executor) ((Optional) data.e).get();
        // Optional e supplies the executor for pe.h here, before the cgt builder exists; cgt then
        // keeps the resulting ckh in its b.e.
        ckh data_7 = pe.h((Context) data.a_2, data_5, data_6);
        cmq data_8 = new cmq(0);
        cgt data_9 = new cgt(data_4, (Context) data.a_2, data_8);
        data_9.b.e = data_7;
        data_9.a(TimeUnit.SECONDS);

        // Three bdp wrappers each get a different bdo index (0, 2, 3) and bdp mode (1, 0, 2). Each
        // is fed the value of a matching Optional, b, c and d in that order.
        bdp data_10 = new bdp(new bdo(data_9, 0), 1);
        Optional data_11 = (Optional) data.b;
        data_11.isPresent();
        data_10.a.a(data_11.get());

        bdp data_12 = new bdp(new bdo(data_9, 2), 0);
        Optional data_13 = (Optional) data.c;
        data_13.isPresent();
        data_12.a.a(data_13.get());

        bdp data_14 = new bdp(new bdo(data_9, 3), 2);
        Optional data_15 = (Optional) data.d;
        data_15.isPresent();
        data_14.a.a(data_15.get());

        ckv data_16 = data_9.b;
        cqw data_17 = data_9.a;
        crf data_18 = data_17.h;
        data_18.getClass();
        data_16.b = data_18;
        cis data_19 = ckg.a;
        Context data_20 = data_16.a;

        // The identity map is created only on first use, so entries put by earlier code on the
        // same cqw are kept.
        if (data_17.m == null)
            data_17.m = new IdentityHashMap();

        IdentityHashMap data_21 = data_17.m;
        data_20.getClass();
        data_21.put(data_19, data_20);

        cqw data_22 = data_9.a;
        ckw data_23 = new ckw(data_22.E);
        cuv data_24;

        // The static flag cqw.d chooses between the af and ae factories for the same l and j
        // inputs.
        if (cqw.d)
            data_24 = cqw.af(data_22.l, data_22.j);
        else
            data_24 = cqw.ae(data_22.l, data_22.j);

        Collection data_25 = Collections.singleton(ckf.class);

        // Rejects resolvers whose address types are not all covered by ckf. The message names the
        // resolver from c() and the target held in field a.
        if (data_25 != null && !data_25.containsAll(((ciz) data_24.b).e()))
        {
            String data_26 = String.format("Address types of NameResolver '%s' for '%s' not supported by transport",
                    ((ciz) data_24.b).c(), data_24.a);
            throw new IllegalArgumentException(data_26);
        }

        Object data_27 = cqy.a;
        Object data_28 = cqs.a;
        Object data_29 = data_24.a;
        Object data_30 = data_24.b;
        ctz data_31 = new ctz(cpf.k, 0);
        bkm data_32 = cpf.m;
        data_29.toString();
        List data_33 = data_22.i;
        List data_34 = new ArrayList(data_33.size());
        Iterator data_35 = data_33.iterator();
        cqv data_36 = null;

        while (data_35.hasNext())
        {
            cqv data_37 = (cqv) data_35.next();

            if (data_37 instanceof cqv)
            {
                cie data_38 = data_37.a;
                throw null;
            }

            data_34.add(data_37);
        }

        cms.ad();

        // When y is set, an interceptor from the reflective method cqw.f is added at the front.
        // Access or invocation failures are logged at FINE, and the channel is built without it.
        if (data_22.y)
        {
            Method data_39 = cqw.f;
            cqv data_40 = null;

            if (data_39 != null)
            {
                try
                {
                    data_40 = (cqv) data_39.invoke(null, data_22.z, data_22.A, false, data_22.B);
                }
                catch (IllegalAccessException | InvocationTargetException data_41)
                {
                    cqw.a_2.logp(Level.FINE, "io.grpc.internal.ManagedChannelImplBuilder", "getEffectiveInterceptors",
                            "Unable to apply census stats", data_41);
                    data_40 = null;
                }
            }

            if (data_40 != null)
                data_34.add(0, data_40);
        }

        // Checked after the block above and also inserted at index 0, so this interceptor ends up
        // ahead of the one cqw.f returned.
        if (data_22.C)
        {
            // the interceptor class is looked up by name, so it may be absent
            try
            {
                data_36 = (cqv) Class.forName("cmu").getDeclaredMethod("getClientInterceptor", (Class[]) null)
                        .invoke(null, (Object[]) null);
            }
            catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException data_42)
            {
                cqw.a_2.logp(Level.FINE, "io.grpc.internal.ManagedChannelImplBuilder", "getEffectiveInterceptors",
                        "Unable to apply census stats", data_42);
            }

            if (data_36 != null)
                data_34.add(0, data_36);
        }

        cug data_43 = cug.a;
        ciz data_44 = (ciz) data_30;
        // The list passed here is the copied and extended data_34, so the builder's own list i is
        // left unchanged.
        cqs data_45 = new cqs(data_22, data_23, (cuj) data_29, data_44, data_31, data_32, data_34, data_43);
        this.value = data_2.a(new cqy(data_45));
    }

    /**
     * The object is held weakly, so this holder does not keep it alive, and getReferent returns
     * null once it has been collected.
     */
    public ComponentHolder(Object data)
    {
        this.value = new WeakReference(data);
    }

    /**
     * Sets up the dar/dgg pair used by remainingCapacity, awaitFinished, offerElement and
     * takeElement.
     */
    public ComponentHolder(byte[] data, short[] data1)
    {
        this.value = new dar(new dgg(8, false), das.a);
    }

    public ComponentHolder(int[] data)
    {
        this((byte[]) null, (short[]) null);
    }

    /**
     * Links the writer back to this holder through its c field, so writeGroup and writeMessage can
     * pass this holder to cac.m for nested bodies.
     */
    public ComponentHolder(bxv data)
    {
        Charset data_1 = byw.a;
        this.value = data;
        ((bxv) data).c = this;
    }

    /**
     * Fills every slot with its own dar; getElementAt then indexes the array. A negative count
     * throws NegativeArraySizeException.
     */
    public ComponentHolder(int data)
    {
        dar[] data_1 = new dar[data];

        for (int data_2 = 0; data_2 < data; data_2++)
            data_1[data_2] = new dar(null, das.a);

        this.value = data_1;
    }

    public ComponentHolder(short[] data)
    {
        this.value = new ConcurrentHashMap();
        int data_2 = android.os.Process.myPid();
        amc data_1 = amc.a;
        // The map must already be assigned, because registerStatsCallback casts value to Map. The
        // returned amf is given this process's pid through d.
        this.registerStatsCallback((new ama("Main", 1, true, data_1))).d(data_2);
    }

    /**
     * Listens for completion of the source holder's agv, whose value must be an agv, on executor
     * agu.a. The ckt built around this holder is what gets notified.
     */
    public ComponentHolder(ComponentHolder data)
    {
        this.value = new agv();
        ckt data_2 = new ckt(this);
        Object data_3 = data.value;
        Executor data_4 = agu.a;
        agh data_5 = new agh(data_2);
        ((agv) data_3).h(data_4, data_5);
    }

    public ComponentHolder(View data, byte[] data_1)
    {
        // API 35 and above uses oq wrapped around the view; older releases use or, which never
        // sees the view.
        if (Build.VERSION.SDK_INT >= 35)
        {
            this.value = new oq(data);
            return;
        }

        this.value = new or();
    }

    public ComponentHolder(Context data, byte[] data_1, byte[] data_2)
    {
        new ConcurrentHashMap();
        boolean data_3 = data != null;
        // A null context fails this check before getApplicationContext would dereference it.
        tc.e(data_3, "Context cannot be null");
        this.value = data.getApplicationContext();
    }

    public ComponentHolder(Context data, byte[] data_1)
    {
        this.value = CommonUtils.wrapSerializable(new ane(data, 5));
    }

    /**
     * The wrapped holder's value must implement both ActivityLifecycleCallbacks and
     * ComponentCallbacks, and data must be an Application. Either mismatch throws
     * ClassCastException.
     */
    public ComponentHolder(Context data, ComponentHolder data_1)
    {
        this.value = data_1;
        Application data_2 = (Application) data;
        data_2.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) ((ComponentHolder) this.value).value);
        data_2.registerComponentCallbacks((ComponentCallbacks) ((ComponentHolder) this.value).value);
    }

    public ComponentHolder(char[] data)
    {
        // The third argument turns on access order, so iteration runs from least to most recently
        // accessed entry.
        this.value = new LinkedHashMap(0, 0.75F, true);
    }

    public ComponentHolder(TextView data)
    {
        this.value = new ru(data);
    }

    public ComponentHolder(Uri data, ClipDescription data_1, Uri data_2)
    {
        // API 25 and above uses qy; older releases use qz, with the same three arguments.
        if (Build.VERSION.SDK_INT >= 25)
        {
            this.value = new qy(data, data_1, data_2);
            return;
        }

        this.value = new qz(data, data_1, data_2);
    }

    public ComponentHolder(bkf data)
    {
        // The value stays null if e() returns null, and orDefault then returns its fallback.
        this.value = (akk) data.e();
    }

    public ComponentHolder(byte[] data, byte[] data_1)
    {
        SparseIntArray data_2 = new SparseIntArray();
        this.value = data_2;
        SparseIntArray data_3 = new SparseIntArray();
    }

    public ComponentHolder(Object data, byte[] data_1)
    {
        this.value = data;
    }

    /**
     * Only getInstance calls this.
     */
    private ComponentHolder()
    {
        this.value = new CopyOnWriteArrayList();
    }

    public ComponentHolder(int data, byte[] data_1)
    {
        this.value = pg.v(data);
    }

    public ComponentHolder(byte[] data, byte[] data_1, byte[] data_2)
    {
        this.value = new ComponentHolder((byte[]) null, (char[]) null);
    }

    public ComponentHolder(short[] data, byte[] data_1)
    {
        this.value = new AtomicLong();
    }

    public ComponentHolder(View data)
    {
        this.value = new WeakReference(data);
    }

    public ComponentHolder(byte[] data, byte[] data_1, byte[] data_2, char[] data_3)
    {
        this.value = new AtomicInteger();
    }

    public ComponentHolder(char[] data, byte[] data_1)
    {
        this.value = new AtomicReference((Object) null);
    }

    public ComponentHolder(byte[] data, char[] data_1)
    {
        this.value = new agv();
    }

    public ComponentHolder(byte[] data, char[] data_1, byte[] data_2)
    {
        this.value = "tiktok_systrace";
    }

    public ComponentHolder(int[] data, byte[] data_1)
    {
        this.value = new ArrayList();
    }

    public ComponentHolder(cau data, Object data_1, cau data_2, Object data_3)
    {
        this.value = new bzj(data, data_1, data_2, data_3);
    }

    public ComponentHolder(byte[] data, byte[] data_1, char[] data_2)
    {
        this.value = new LinkedHashMap();
    }

    public ComponentHolder(Object data, char[] data_1)
    {
        this.value = data;
    }

    /**
     * The unchecked cast to E lets a checked Throwable pass callers that do not declare it. The
     * RuntimeException return type only lets callers write "throw rethrow(t)" so the compiler sees
     * the branch end.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable data)
            throws E
    {
        throw (E) data;
    }

    public final void onLayout(int data, int data_1, int data_2, boolean data_3)
    {
        ((os) this.value).a(data, data_1, data_2, data_3);
    }

    /**
     * Writes the key as field 1 and the value as field 2, using the cau handlers in the entry's c
     * and d. computeSerializedSize must use the same numbers and handlers, or sizes will not match
     * what is written.
     */
    public static void writeTo(bxv data, bzj data_1, Object data_2, Object data_3)
            throws IOException
    {
        byb.g(data, (cau) data_1.c, 1, data_2);
        byb.g(data, (cau) data_1.d, 2, data_3);
    }

    public final void accept(azo data)
    {
        data.a((azt) this.value);
    }

    public final long addAndGetValue(long data)
    {
        return ((AtomicLong) this.value).addAndGet(data);
    }

    /**
     * Returns silently once the view has been collected. A null listener clears the animator's
     * listener instead of wrapping null in pq.
     */
    public final void setAnimationListener(pr data)
    {
        View data_1 = (View) ((WeakReference) this.value).get();

        if (data_1 == null)
            return;

        if (data != null)
            data_1.animate().setListener(new pq(data));
        else
            data_1.animate().setListener(null);
    }

    public final void setUpdateListener(ckt data)
    {
        View data_1 = (View) ((WeakReference) this.value).get();

        if (data_1 == null)
            return;

        pp data_2;

        if (data != null)
            data_2 = new pp(data);
        else
            data_2 = null;

        data_1.animate().setUpdateListener(data_2);
    }

    /**
     * Putting the same ama again replaces the earlier amg in the map.
     */
    public final amf registerStatsCallback(ama data)
    {
        amg data_1 = new amg(data);
        ((Map) this.value).put(data, data_1);
        return data_1;
    }

    public static int computeSerializedSize(bzj data, Object data_1, Object data_2)
    {
        return byb.a((cau) data.c, 1, data_1) + byb.a((cau) data.d, 2, data_2);
    }

    public final int remainingCapacity()
    {
        // Example: upper field 10 and lower field 3 give 7. With upper 1 and lower 0x3fffffff, the
        // raw difference is -1073741822, and the mask turns it into 2, so wraparound still yields
        // a non-negative count.
        long data = ((dgg) ((dar) this.value).a).b.b;
        // difference of the two 30-bit counters packed into the state word
        return (int) ((data & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & data) & 0x3fffffff;
    }

    /**
     * Each pass rereads value.a, so a dgg installed by the d call is the one tested on the next
     * pass. The loop ends only when the current dgg reports d() true.
     */
    public final void awaitFinished()
    {
        while (true)
        {
            dar data = (dar) this.value;
            dgg data_1 = (dgg) data.a;

            if (data_1.d())
                break;

            data.d(data_1, data_1.c());
        }
    }

    /**
     * A result of 0 from dgg.a means accepted and 1 means retry after d(...) with c(). Any other
     * code returns false without retrying.
     */
    public final boolean offerElement(Object data)
    {
        while (true)
        {
            dar data_1 = (dar) this.value;
            dgg data_2 = (dgg) data_1.a;
            int data_3 = data_2.a(data);

            if (data_3 == 0)
                return true;

            if (data_3 != 1)
                return false;

            data_1.d(data_2, data_2.c());
        }
    }

    /**
     * The getClass calls throw NullPointerException for a null key or provider before the map is
     * touched.
     */
    public final void putEntry(Object data, Provider data_1)
    {
        data.getClass();
        data_1.getClass();
        ((LinkedHashMap) this.value).put(data, data_1);
    }

    public final void writeBool(int data, boolean data_1)
            throws IOException
    {
        ((bxv) this.value).e(data, data_1);
    }

    public final void writeBytes(int data, bxm data_1)
            throws IOException
    {
        ((bxv) this.value).f(data, data_1);
    }

    public final void writeDouble(int data, double data_1)
            throws IOException
    {
        ((bxv) this.value).ac(data, data_1);
    }

    public final void writeInt32(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).l(data, data_1);
    }

    public final void writeInt64(int data, long data_1)
            throws IOException
    {
        ((bxv) this.value).j(data, data_1);
    }

    public final void writeFloat(int data, float data_1)
            throws IOException
    {
        ((bxv) this.value).ae(data, data_1);
    }

    /**
     * s is called with the field number and 3 before the body and with 4 after, bracketing the
     * nested body that cac.m writes through this holder.
     */
    public final void writeGroup(int data, Object data_1, cac data_2)
            throws IOException
    {
        bww data_3 = (bww) data_1;
        bxv data_4 = (bxv) this.value;
        data_4.s(data, 3);
        data_2.m(data_3, this);
        data_4.s(data, 4);
    }

    public final void writeFixed64(int data, long data_1)
            throws IOException
    {
        ((bxv) this.value).v(data, data_1);
    }

    /**
     * Unlike writeGroup, only one s call with 2 is made. The value from c(data_2) is written
     * before m emits the body, so both must agree on the same message and schema.
     */
    public final void writeMessage(int data, Object data_1, cac data_2)
            throws IOException
    {
        bww data_3 = (bww) data_1;
        bxv data_4 = (bxv) this.value;
        data_4.s(data, 2);
        data_4.u(data_3.c(data_2));
        data_2.m(data_3, this);
    }

    /**
     * Anything other than bxm is cast to bzo, so other types throw ClassCastException.
     */
    public final void writeBytesOrMessage(int data, Object data_1)
            throws IOException
    {
        if (data_1 instanceof bxm)
            ((bxv) this.value).p(data, (bxm) data_1);
        else
            ((bxv) this.value).o(data, (bzo) data_1);
    }

    public final void writeFixed32(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).h(data, data_1);
    }

    /**
     * Shares h with writeFixed32, just as writeSFixed64 shares v with writeFixed64 and the UInt
     * methods share l and j with the Int ones. Changing one of these calls changes the other.
     */
    public final void writeSFixed32(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).h(data, data_1);
    }

    public final void writeSFixed64(int data, long data_1)
            throws IOException
    {
        ((bxv) this.value).v(data, data_1);
    }

    public final void writeSInt32(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).ah(data, data_1);
    }

    public final void writeSInt64(int data, long data_1)
            throws IOException
    {
        ((bxv) this.value).aj(data, data_1);
    }

    public final void writeString(int data, String data_1)
            throws IOException
    {
        ((bxv) this.value).q(data, data_1);
    }

    public final void writeEnum(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).t(data, data_1);
    }

    public final void writeUInt32(int data, int data_1)
            throws IOException
    {
        ((bxv) this.value).l(data, data_1);
    }

    public final void writeUInt64(int data, long data_1)
            throws IOException
    {
        ((bxv) this.value).j(data, data_1);
    }

    public final void addRange(bmx data)
    {
        // bar.j rejects an empty range and formats the range into the message.
        bar.j(!data.a(), "range must not be empty, but was %s", data);
        ((List) this.value).add(data);
    }

    static final CharSequence toCharSequence(Object data)
    {
        // Throws NullPointerException for null. CharSequences pass through unchanged, and anything
        // else goes through toString.
        data.getClass();

        if (data instanceof CharSequence)
            return (CharSequence)data;

        return data.toString();
    }

    /**
     * The separator in value goes only between elements. Example: with ", " and items a, b, c the
     * builder gains "a, b, c"; an empty iterator adds nothing.
     */
    public final void appendAll(StringBuilder data, Iterator data_1)
    {
        if (data_1.hasNext())
        {
            data.append(toCharSequence(data_1.next()));

            while (data_1.hasNext())
            {
                data.append((CharSequence) this.value);
                data.append(toCharSequence(data_1.next()));
            }
        }
    }

    public final Object getReferent()
    {
        return ((WeakReference) this.value).get();
    }

    public final void cancelAnimation()
    {
        View data = (View) ((WeakReference) this.value).get();

        if (data == null)
            return;

        data.animate().cancel();
    }

    public final void animateAlpha(float data)
    {
        View data_1 = (View) ((WeakReference) this.value).get();

        if (data_1 == null)
            return;

        data_1.animate().alpha(data);
    }

    public final void setAnimationDuration(long data)
    {
        View data_1 = (View) ((WeakReference) this.value).get();

        if (data_1 == null)
            return;

        data_1.animate().setDuration(data);
    }

    public final void animateTranslationY(float data)
    {
        View data_1 = (View) ((WeakReference) this.value).get();

        if (data_1 == null)
            return;

        data_1.animate().translationY(data);
    }

    /**
     * value maps a URI string to an inner ky map. A non-null prefix is prepended to the name, so
     * prefix "x_" and name "id" look up "x_id". A null URI or a missing inner map returns null.
     */
    public final String getQueryParameter(Uri data, String data_1, String data_2)
    {
        ky data_3;

        if (data != null)
        {
            String data_4 = data.toString();
            data_3 = (ky) ((ky) this.value).get(data_4);
        }
        else
            data_3 = null;

        if (data_3 == null)
            return null;

        if (data_1 != null)
            data_2 = data_1.concat(data_2);

        return (String) data_3.get(data_2);
    }

    public final avy createRandomSampler(float data)
    {
        // Throws NullPointerException if b() yields no Random.
        Random data_1 = Objects.requireNonNull((Random) ((cvn) this.value).b());
        return new avy(data_1, data);
    }

    public final boolean isEmpty()
    {
        return ((LinkedHashMap) this.value).isEmpty();
    }

    public final void setException(Exception data)
    {
        ((agv) this.value).j(data);
    }

    public final void setResult(Object data)
    {
        ((agv) this.value).k(data);
    }

    /**
     * Only the first call that finds b false stores its exception; later calls return without
     * effect. Listeners are notified through e.f after the lock is released.
     */
    public final void trySetException(Exception data)
    {
        pb.r(data, "Exception must not be null");
        agv data_1 = (agv) this.value;

        synchronized (data_1.a)
        {
            if (((agv) this.value).b)
                return;

            ((agv) this.value).b = true;
            ((agv) this.value).d = data;
        }

        data_1.e.f((agq) this.value);
    }

    /**
     * Unlike addListener, a null argument is not rejected here.
     */
    public final void removeListener(apq data)
    {
        apr data_1 = (apr) ((ComponentHolder) this.value).value;
        int data_2 = apr.c;
        data_1.a.remove(data);
    }

    public final void addListener(apq data)
    {
        data.getClass();
        apr data_1 = (apr) ((ComponentHolder) this.value).value;
        int data_2 = apr.c;
        data_1.a.add(data);
    }

    public final int getCount()
    {
        return ((AtomicInteger) this.value).get();
    }

    public final void registerSavedStateProvider(String data, ux data_1)
    {
        synchronized (((vb) this.value).f)
        {
            kv data_2 = ((vb) this.value).e;
            // The starting slot comes from the mixed hash shifted right by 7 and masked by d. The
            // low seven hash bits are what each slot's control byte is compared against.
            int data_3 = data.hashCode() * -862048943;
            int data_4 = data_3 ^ data_3 << 16;
            int data_5 = data_2.d;
            int data_6 = data_4 >>> 7 & data_5;
            int data_7 = 0;

            // probe the map group by group until the key is found or an empty slot shows it is absent
            while (true)
            {
                long[] data_8 = data_2.a;
                int data_9 = data_6 >> 3;
                int data_10 = (data_6 & 7) << 3;
                // Reads eight control bytes starting at slot data_6, stitching two longs together
                // when the slot is not aligned to a long.
                long data_11 = data_8[data_9] >>> data_10 | data_8[data_9 + 1] << 64 - data_10 & -(long) data_10 >> 63;
                long data_12 = data_11 ^ (data_4 & 0x7f) * 72340172838076673L;
                long data_13 = data_12 - 72340172838076673L & ~data_12 & 0x8080808080808080L;

                while (data_13 != 0L)
                {
                    // Each candidate bit maps back to a slot index, wrapping with the mask. Only
                    // an equal key in that slot is a duplicate.
                    int data_14 = (Long.numberOfTrailingZeros(data_13) >> 3) + data_6 & data_5;

                    if (Intrinsics.areEqual(data_2.b[data_14], data))
                        throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");

                    data_13 &= data_13 - 1L;
                }

                if ((data_11 & ~data_11 << 6 & 0x8080808080808080L) != 0L)
                    break;

                // The step grows by 8 each round. Example with start 3 and mask 31: slots 3, 11,
                // 27, 19 are visited.
                data_7 += 8;
                data_6 = data_6 + data_7 & data_5;
            }

            // The insert runs inside the same lock on f as the probe, so no other registration can
            // slip in between the check and the insert.
            data_2.c(data, data_1);
        }
    }

    public final bvl createLogger(baa data)
    {
        try
        {
            String data_1 = afv.class.getSimpleName();
            aae data_2 = (aae) this.value;
            zu data_3 = Analytics.b(data, data_2.i, data_1);

            // The process name is cached in the static aee.a. A failed lookup leaves it null, so
            // the next call tries again.
            if (aee.a == null)
            {
                if (Build.VERSION.SDK_INT >= 28)
                {
                    aee.a = Application.getProcessName();
                }
                else
                {
                    // The pid is cached in aee.b, with 0 meaning not yet read.
                    int data_4 = aee.b;

                    if (data_4 == 0)
                    {
                        data_4 = android.os.Process.myPid();
                        aee.b = data_4;
                    }

                    String data_5 = null;

                    if (data_4 > 0)
                    {
                        BufferedReader data_6 = null;

                        try
                        {
                            String data_7 = a.ap(data_4, "/proc/", "/cmdline");
                            // Disk reads are allowed only while the file is opened, and the
                            // previous policy is restored even if opening throws.
                            StrictMode.ThreadPolicy data_8 = StrictMode.allowThreadDiskReads();

                            try
                            {
                                data_6 = new BufferedReader(new FileReader(data_7));
                            }
                            finally
                            {
                                StrictMode.setThreadPolicy(data_8);
                            }

                            String data_9 = data_6.readLine();
                            pb.q(data_9);
                            data_5 = data_9.trim();
                        }
                        catch (IOException data_10)
                        {
                            // the process name stays unknown
                        }
                        finally
                        {
                            // Receives the reader in every case, including when it is still null
                            // because opening failed.
                            aed.a(data_6);
                        }
                    }

                    aee.a = data_5;
                }
            }

            String data_11 = aee.a;
            String data_12;

            // Example: a process named "main:svc" with identity hash 12345 gives the key
            // "main:svc|12345".
            if (data_11 == null)
                data_12 = "__PH_INTERNAL__NO_PROCESS__";
            else
                data_12 = data_11 + "|" + System.identityHashCode(afv.class);

            afn data_13 = new afn(data_12, data_3, 0);
            afo data_14 = new afo(0);
            abp data_15 = new abp();
            data_15.f = data_3;
            data_15.a = data_13;
            data_15.b = data_14;
            data_15.c = new yz[] { afg.d };
            data_15.d = false;
            return toListenable(data_2.d(data_15.a()));
        }
        catch (Throwable data_16)
        {
            // Any failure, checked or not, is rethrown unchanged through rethrow.
            throw rethrow(data_16);
        }
    }

    public final bvl resolveTarget(String data)
    {
        data.getClass();
        return toListenable(((afs) this.value).e(data));
    }

    /**
     * createLogger and resolveTarget both route their agq through here: ph.h(data) is passed to
     * btb.i together with aab.class, a bcv(1) and buk.INSTANCE.
     */
    public static bvl toListenable(agq data)
    {
        buk data_4 = buk.INSTANCE;

        return btb.i(ph.h(data), aab.class, new bcv(1), data_4);
    }

    public final dar getElementAt(int data)
    {
        return ((dar[]) this.value)[data];
    }

    public final Object takeElement()
    {
        while (true)
        {
            dar data = (dar) this.value;
            dgg data_1 = (dgg) data.a;
            Object data_2 = data_1.b();

            // dgg.a is the sentinel for nothing taken; on it the loop calls d with c() and tries
            // again.
            if (data_2 != dgg.a)
                return data_2;

            data.d(data_1, data_1.c());
        }
    }

    public final am getMediaController()
    {
        return ((z) this.value).e;
    }

    public final void release()
    {
        ((z) this.value).e.H();
    }

    public final void play()
    {
        ((z) this.value).e.ab(true);
    }

    public final bvp orDefault(bvp data)
    {
        // Only a null value selects the fallback; otherwise akk.a() is returned even if it is
        // null.
        if (this.value == null)
            return data;

        return ((akk) this.value).a();
    }

    public final PackageInfo getPackageInfo(String data, int data_1)
            throws PackageManager.NameNotFoundException
    {
        return ((Context) this.value).getPackageManager().getPackageInfo(data, data_1);
    }

    /**
     * Each call asks both providers for their objects again and asks c for a new holder through
     * bet.b().
     */
    public final PlatformVerifier buildRequest(String data)
    {
        BackportPair data_1 = (BackportPair) this.value;
        Object data_2 = data_1.b;
        Object data_3 = data_1.a_2;
        ComponentHolder data_4 = ((bet) data_1.c).b();
        bgw data_5 = ((PlatformVerifierProvider) data_3).get();
        BackportVerifierHolder data_6 = (BackportVerifierHolder) ((Provider) data_2).get();
        return new PlatformVerifier(data, data_4, data_5, data_6);
    }

    public final ApplicationInfo getApplicationInfo(String data, int data_1)
            throws PackageManager.NameNotFoundException
    {
        return ((Context) this.value).getPackageManager().getApplicationInfo(data, data_1);
    }

    public final String joinToString(Iterable data)
    {
        Iterator data_1 = data.iterator();
        StringBuilder data_2 = new StringBuilder();
        this.appendAll(data_2, data_1);
        return data_2.toString();
    }

    public static ComponentHolder getInstance()
    {
        if (instance == null)
        {
            synchronized (ComponentHolder.class)
            {
                if (instance == null)
                    instance = new ComponentHolder();
            }
        }

        return instance;
    }

    /**
     * a and b are stored before pg.t checks them, so a rejected argument is still left in vz. Only
     * the CheckListener goes into wf; VerificationOptions stays in vz.
     */
    public final Object createComponent(CheckListener data, VerificationOptions data_1, Continuation data_2)
    {
        vz data_3 = (vz) this.value;
        data_3.a = data;
        data_3.b = data_1;
        pg.t(data_3.a, CheckListener.class);
        pg.t(data_3.b, VerificationOptions.class);
        Object data_4 = data_3.c;
        CheckListener data_5 = (CheckListener) data_3.a;
        wf data_6 = new wf((AppComponent) data_4, data_5);
        Object data_7 = pg.y(data_6, bes.class);
        data_7.getClass();
        return ((bes) data_7).a().a(data_2);
    }

    public final ThreadFactory wrapThreadFactory(ThreadFactory data)
    {
        // A new policy builder is created for each wrapped factory and passed to ajo with this
        // holder.
        StrictMode.ThreadPolicy.Builder data_1 = new StrictMode.ThreadPolicy.Builder();
        return new ajo(this, data, data_1);
    }

    public final Bundle consumeRestoredState(String data)
    {
        vb data_1 = (vb) this.value;
        boolean data_2 = data_1.d;

        // d must be true before any state can be consumed.
        if (!data_2)
        {
            throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        }
        else
        {
            Bundle data_3 = ((vb) this.value).c;

            if (data_3 == null)
            {
                return null;
            }
            else
            {
                boolean data_4 = data_3.containsKey(data);
                Bundle data_6;

                if (data_4)
                    data_6 = uv.a(data_3, data);
                else
                    data_6 = null;

                // The key is removed whether or not it was present, so a second call for the same
                // key returns null. Clearing c once the bundle is empty makes every later call
                // return null.
                data_3.remove(data);

                if (data_3.isEmpty())
                    ((vb) this.value).c = null;

                return data_6;
            }
        }
    }
}
