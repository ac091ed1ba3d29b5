/*
 * Android bound service that builds an in-process server in onCreate and hands out its binder from
 * onBind. Subclasses supply three things: the component whose service definition is registered,
 * the intent action that forms the server's address, and the set of names the security policy
 * accepts. onCreate builds a policy map keyed by the definition's name and wires a channel builder
 * and a server builder together. It then attaches executors, an authenticator and tracer
 * factories, and stores the resulting supplier. onBind only reads that supplier, so it depends on
 * onCreate having run, and both executor fields must be injected before onCreate or the
 * uninitialized-property checks throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import j$.util.DesugarCollections;
import j$.util.Optional;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public abstract class BinderServerService extends sv {
    /**
     * Injected before onCreate; its value reaches the builder through the switching consumer,
     * which wraps it and sets it on both halves of the builder.
     */
    public Optional lightweightExecutor;
    /**
     * Must be injected, and must hold a value, before onCreate, because its executor is handed to
     * the security policy.
     */
    public Optional backgroundExecutor;
    /**
     * Assigned only at the very end of onCreate; reading it before then goes through the
     * uninitialized-property check and throws.
     */
    private bkm binderSupplier;

    public abstract cfq createComponent();

    public abstract String getServiceAction();

    public abstract Set getServiceNames();

    /**
     * Kotlin's Intrinsics helper throws when the field was never set, so the trailing null return
     * is not reached in practice.
     */
    public final Optional getBackgroundExecutor() {
        Optional optional = this.backgroundExecutor;
        if (optional != null) {
            return optional;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backgroundExecutor");
        return null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The getClass() call makes a null intent fail with NullPointerException; the later
        // getClass() calls serve the same null-check purpose.
        intent.getClass();
        super.onBind(intent);
        bkm supplier = this.binderSupplier;
        if (supplier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binderSupplier");
            supplier = null;
        }
        // Every bind returns the binder from the supplier built in onCreate; nothing new is
        // created per bind.
        return ((ServerBinderSupplier) supplier).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The server's address is an explicit intent aimed at this package and carrying the
        // subclass's action.
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction(getServiceAction());
        ckf address = ckf.a(intent);
        // Maps a service name to its security policy; only one entry is added, for the component's
        // definition.
        Map hashMap = new HashMap();
        cfq component = createComponent();
        getBackgroundExecutor().isPresent();
        Object serviceName = component.b().a;
        Context applicationContext = getApplicationContext();
        Set serviceNames = getServiceNames();
        serviceNames.getClass();
        bma serviceNameSet = bma.m(serviceNames);
        serviceNameSet.getClass();
        // The policy admits the names from getServiceNames() and is given the background executor;
        // get() throws NoSuchElementException if that optional is empty.
        ckh policy = SecurityPolicyFactory.create(applicationContext, serviceNameSet, (Executor) getBackgroundExecutor().get());
        hashMap.put(((cjq) serviceName).a, policy);
        ckj clientTransportSink = new ckj();
        // The builder pairs a server builder (field a) with a channel builder (field b); the
        // transport sink passed in here is completed later with the host binder.
        cgv builder = new cgv(address, clientTransportSink);
        blt policies = blt.d(hashMap);
        cuv internalChannel = new cuv(policies);
        ckx channelBuilder = builder.b;
        // The channel builder receives the read-only policy map built above.
        channelBuilder.f = internalChannel;
        cto serverBuilder = builder.a;
        component.getClass();
        Object services = serverBuilder.p.a_2;
        cuv definition = component.b();
        String str = ((cjq) definition.a).a;
        ((HashMap) services).put(str, definition);
        Optional optional = this.lightweightExecutor;
        if (optional == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightweightExecutor");
            optional = null;
        }
        // Case 4 of SwitchingFunction wraps the executor value and installs it on both the server
        // builder and the channel builder.
        SwitchingFunction executorSetter = new SwitchingFunction(builder, 4);
        SwitchingConsumer executorConsumer = new SwitchingConsumer(executorSetter, 3);
        optional.isPresent();
        executorConsumer.function.invoke(optional.get());
        // The builder is single-use: a second pass fails this check before the flag is set again.
        bar.n(!builder.c, "BinderServerBuilder can only be used to build one server instance.");
        builder.c = true;
        cle transportAuthenticator = new cle();
        List list = serverBuilder.c;
        list.add(transportAuthenticator);
        channelBuilder.c = serverBuilder.e;
        cpr listenerServiceChannelPair = serverBuilder.m;
        Object serverDefaults = ctn.b;
        cms.ad();
        ArrayList tracerFactories = new ArrayList();
        // Census stats and tracing factories are loaded reflectively when enabled.
        if (serverBuilder.h) {
            cjp statsFactory;
            try {
                Class<?> statsModule = Class.forName("");
                Class[] parameterTypes = new Class[3];
                Class<Boolean> booleanType = boolean.class;
                parameterTypes[0] = booleanType;
                parameterTypes[1] = booleanType;
                parameterTypes[2] = booleanType;
                // The three boolean arguments are the server builder's fields i and j, with false
                // as the third.
                statsFactory = (cjp) statsModule.getDeclaredMethod("getServerStreamTracerFactory", parameterTypes)
                        .invoke(null, serverBuilder.i, serverBuilder.j, false);
            } catch (ClassNotFoundException e) {
                // Any reflection failure is logged at FINE and leaves the stats factory out, so
                // server setup goes on without it.
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
                statsFactory = null;
            } catch (NoSuchMethodException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
                statsFactory = null;
            } catch (IllegalAccessException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
                statsFactory = null;
            } catch (InvocationTargetException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
                statsFactory = null;
            }
            if (statsFactory != null) {
                tracerFactories.add(statsFactory);
            }
        }
        // Tracing uses the same pattern with a no-argument static method; any failure leaves
        // tracingFactory null so nothing is added.
        if (serverBuilder.k) {
            cjp tracingFactory = null;
            try {
                tracingFactory = (cjp) Class.forName("").getDeclaredMethod("getServerStreamTracerFactory", (Class[]) null)
                        .invoke(null, (Object[]) null);
            } catch (ClassNotFoundException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
            } catch (NoSuchMethodException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
            } catch (IllegalAccessException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
            } catch (InvocationTargetException e) {
                cto.a.logp(Level.FINE, "io.grpc.internal.ServerImplBuilder", "getTracerFactories", "Unable to apply census stats", e);
            }
            if (tracingFactory != null) {
                tracerFactories.add(tracingFactory);
            }
        }
        // The reflectively loaded factories go first, followed by those registered on the server
        // builder; the list is then trimmed and made read-only before it is shared.
        tracerFactories.addAll(serverBuilder.d);
        tracerFactories.trimToSize();
        List unmodifiableFactories = DesugarCollections.unmodifiableList(tracerFactories);
        Object byteBufferBinder = listenerServiceChannelPair.a;
        Object clientTransport = listenerServiceChannelPair.b;
        ckx transportBuilder = ((cgv) byteBufferBinder).b;
        // The channel builder reached through the pair receives the final tracer list before the
        // channel is created from it.
        transportBuilder.b = unmodifiableFactories;
        ckz internalChannel2 = new ckz(transportBuilder);
        clw hostBinder = internalChannel2.c;
        ((ckj) clientTransport).a = hostBinder;
        cgn byteBufferBuilder = cgn.d;
        ctn eventWrapper = new ctn(serverBuilder, internalChannel2, byteBufferBuilder);
        // This is the supplier onBind reads; it holds the server wrapper, the sink and this
        // service.
        this.binderSupplier = new ServerBinderSupplier(eventWrapper, clientTransportSink, this);
    }
}
