/*
 * Builds a graph of BindingProvider objects in one constructor pass, rooted at the ComponentHolder
 * passed in; createContextHelper casts that holder's value to an Android Context. Each provider is
 * built from providers assigned earlier, so the order of assignments is the dependency order.
 * initLateBindings runs partway through to fill the non-final fields that later steps read. Two
 * DelegateBinding placeholders let bindings depend on providers that are only created afterwards.
 * The constructor never calls get(); the interface methods do, on taskExecutor, loggerBinding and
 * the binding-set delegate.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Wires the application's bindings. Most fields are providers built from other providers; plain
 * assignments between fields share one provider under several bindings.
 */
public final class AppComponent implements LoggingComponent, BindingComponent, DeviceInfoComponent,
        InjectorComponent, TaskComponent {
    /**
     * This and the next 24 fields, through generationSequence, are assigned only inside
     * initLateBindings, and Java allows final fields to be assigned only in a constructor or
     * initializer, not in a separate method. Until that call returns they are all null, so any
     * constructor step that reads one of them must come after the call.
     */
    BindingProvider accountFileProxy;
    BindingProvider accountStorageImpl;
    BindingProvider appFileProxy;
    BindingProvider appStorageImpl;
    BindingProvider experimentTokens;
    BindingProvider blobKeyTransformer;
    BindingProvider customBlobStorage;
    BindingProvider migrationConfig;
    BindingProvider migrationDetector;
    BindingProvider primaryBlobStorage;
    BindingProvider ttlOffsetStorage;
    BindingProvider secondaryBlobStorage;
    BindingProvider secondaryTtlStorage;
    BindingProvider tertiaryBlobStorage;
    BindingProvider contactServiceBinding;
    BindingProvider tokenCacheConfig;
    BindingProvider tokenCacheConfigRef;
    BindingProvider cachedTokenProvider;
    BindingProvider staticTokenCache;
    BindingProvider tokenRequester;
    BindingProvider tokenProvider;
    BindingProvider generationStore;
    BindingProvider generationCache;
    BindingProvider generationOption;
    BindingProvider generationSequence;
    /**
     * Holds this very instance. newDeviceInfoHolder passes it instead of this, so both expressions
     * give the holder the same object.
     */
    public final AppComponent component = this;
    /**
     * The holder is stored as given. contextInstance wraps the holder object itself, while
     * createContextHelper reads its value field at call time.
     */
    public final ComponentHolder contextHolder;
    /**
     * Start of the longest alias chain. baseConfig, config, recorderConfig, startupConfig,
     * lifecycleConfig, perfConfig, processConfig, accountConfig, transportConfig, speedConfig,
     * backendConfig, phenotypeConfig, tokenConfig, publisherConfig, storePathConfig, limiterConfig
     * and their Ref variants are all plain assignments ending at this object. So every factory
     * given any of them receives CommonBindings.DEFAULT as it was read here.
     */
    final BindingProvider defaultBinding;
    final BindingProvider contextInstance;
    final BindingProvider appDoctorInitializer;
    final BindingProvider contextMap;
    final BindingProvider globalTracingInitializer;
    final BindingProvider globalTracingInitializers;
    final BindingProvider failureModeOption;
    final BindingProvider failureModeInitializer;
    final BindingProvider baseConfig;
    final BindingProvider baseConfigRef;
    final BindingProvider configSource;
    final BindingProvider configSourceRef;
    final BindingProvider config;
    final BindingProvider recorderOption;
    final BindingProvider recorderFactory;
    final BindingProvider cachedRecorder;
    final BindingProvider recorderSet;
    final BindingProvider executorsRecorder;
    final BindingProvider recorderConfig;
    final BindingProvider configReader;
    final BindingProvider timeSource;
    final BindingProvider timeFilter;
    final BindingProvider contextService;
    final BindingProvider logsFilter;
    final BindingProvider fileFilter;
    final BindingProvider booleanFilter;
    final BindingProvider stringFilter;
    final BindingProvider combinedFilter;
    final BindingProvider sharedConfig;
    final BindingProvider sharedConfigOption;
    final BindingProvider startupConfig;
    final BindingProvider startupConfigRef;
    final BindingProvider coldStartRecorder;
    final BindingProvider timeRecorder;
    final BindingProvider memoryStats;
    final BindingProvider ratioSetter;
    final BindingProvider parametersConfig;
    final BindingProvider startupParameters;
    final BindingProvider settableParameters;
    final BindingProvider gservicesConfig;
    final BindingProvider flagDebugHelper;
    final BindingProvider allocationConfig;
    final BindingProvider allocationRecorder;
    final BindingProvider debugConfig;
    final BindingProvider debugCollector;
    final BindingProvider collectorConfig;
    final BindingProvider collectorOption;
    final BindingProvider collectorDefaults;
    final BindingProvider eventsCollector;
    final BindingProvider lifecycleConfig;
    final BindingProvider lifecycleConfigRef;
    final BindingProvider lifecycleListeners;
    final BindingProvider stopwatch;
    final BindingProvider perfCollectorLite;
    final BindingProvider perfConfig;
    final BindingProvider perfListeners;
    final BindingProvider perfConfigRef;
    public final BindingProvider appPerf;
    final BindingProvider perfCollector;
    final BindingProvider perfCollectorOption;
    final BindingProvider perfCollectorImpl;
    final BindingProvider perfCollectorBinding;
    final BindingProvider lifecycleContext;
    final BindingProvider accountOption;
    final BindingProvider asyncAccountOption;
    final BindingProvider activityTracker;
    final BindingProvider trackerConfig;
    final BindingProvider lifecycleManagerImpl;
    final BindingProvider managerConfig;
    final BindingProvider lifecycleMonitor;
    final BindingProvider monitorConfig;
    final BindingProvider androidLifecycle;
    final BindingProvider androidLifecycleOption;
    final BindingProvider activityStack;
    final BindingProvider activityCallbacks;
    final BindingProvider processConfig;
    final BindingProvider processMonitor;
    final BindingProvider processDelegate;
    final BindingProvider processLifecycleMonitor;
    final BindingProvider visibilityConfig;
    final BindingProvider visibilityMonitor;
    final BindingProvider accountSwitchMonitor;
    final BindingProvider activityWrapper;
    final BindingProvider orientationDetector;
    final BindingProvider orientationManager;
    final BindingProvider backDispatcher;
    final BindingProvider callSiteMonitor;
    final BindingProvider configurationDetector;
    final BindingProvider insetManager;
    final BindingProvider focusMonitor;
    final BindingProvider interruptMonitor;
    final BindingProvider resultMonitor;
    final BindingProvider windowFocusMonitor;
    final BindingProvider systemBarsDetector;
    final BindingProvider inputModeMonitor;
    final BindingProvider contrastManager;
    final BindingProvider densityDetector;
    final BindingProvider fontScaleDetector;
    final BindingProvider activityServices;
    final BindingProvider accountConfig;
    final BindingProvider accountListener;
    final BindingProvider accountMonitor;
    final BindingProvider asyncAccountConfig;
    final BindingProvider asyncSwitchMonitor;
    final BindingProvider platformProvider;
    final BindingProvider modelUpdater;
    final BindingProvider switchRegistrar;
    final BindingProvider dataAccountsListener;
    final BindingProvider accountChangeListener;
    final BindingProvider simpleListeners;
    final BindingProvider listenerNotifier;
    final BindingProvider accountChangeBinding;
    final BindingProvider rpcLogger;
    final BindingProvider clearcutLogger;
    final BindingProvider debugLogger;
    final BindingProvider speedLogger;
    final BindingProvider dispatchingLogger;
    final BindingProvider loggingExecutor;
    final BindingProvider debugPreferences;
    final BindingProvider configProvider;
    final BindingProvider tracingService;
    final BindingProvider loggingTask;
    final BindingProvider externalLoggingTask;
    final BindingProvider loggingDelegate;
    final BindingProvider coreService;
    final BindingProvider coreServiceToken;
    final BindingProvider keyValueStoreFactory;
    final BindingProvider primaryStore;
    final BindingProvider flagCache;
    final BindingProvider flagCacheOption;
    final BindingProvider transportRuntime;
    final BindingProvider transportConfig;
    final BindingProvider avatarRequester;
    final BindingProvider transportConfigRef;
    final BindingProvider transportFactory;
    final BindingProvider cookieJarStore;
    final BindingProvider corpusLogger;
    final BindingProvider corpusListener;
    final BindingProvider secretResolver;
    final BindingProvider debugTransport;
    final BindingProvider eventsTransport;
    final BindingProvider rpcPrinter;
    final BindingProvider eventsLogger;
    final BindingProvider eventsLoggerBinding;
    final BindingProvider speedConfig;
    final BindingProvider speedRecorder;
    final BindingProvider speedConfigRef;
    final BindingProvider speedLoggerImpl;
    final BindingProvider speedLoggerBinding;
    final BindingProvider datastoreStore;
    final BindingProvider datastoreExecutor;
    final BindingProvider datastoreExecutorOption;
    final BindingProvider datastoreWorker;
    final BindingProvider transportRegistryDelegate;
    final BindingProvider registryConfig;
    final BindingProvider transportRegistry;
    final BindingProvider eventBus;
    final BindingProvider scopeData;
    final BindingProvider metricsInitializer;
    final BindingProvider processState;
    final BindingProvider processStateOption;
    final BindingProvider firelogConfig;
    final BindingProvider metricsServiceClient;
    final BindingProvider metricsClient;
    final BindingProvider metricsFilterClient;
    final BindingProvider backendFactory;
    final BindingProvider transportArchive;
    final BindingProvider sharedDirectory;
    final BindingProvider backendRegistry;
    final BindingProvider backendConfig;
    final BindingProvider registryHook;
    final BindingProvider backendConfigRef;
    final BindingProvider registryLogger;
    final BindingProvider phenotypeStore;
    final BindingProvider phenotypeCache;
    final BindingProvider phenotypeOption;
    final BindingProvider flagsReader;
    final BindingProvider phenotypeConfig;
    final BindingProvider phenotypeContextCache;
    final BindingProvider experimentTokenLogger;
    final BindingProvider metricTimeSource;
    final BindingProvider metricFactory;
    final BindingProvider counterFactory;
    final BindingProvider distributionFactory;
    final BindingProvider metricNames;
    final BindingProvider metricLogger;
    final BindingProvider debugLoggerOption;
    final BindingProvider accountStatusFactory;
    final BindingProvider statusBroadcaster;
    final BindingProvider accountTracker;
    final BindingProvider feedbackLogger;
    final BindingProvider tokenSource;
    final BindingProvider tokenParameters;
    final BindingProvider directBootClient;
    final BindingProvider appStatusMonitor;
    final BindingProvider tokenStore;
    final BindingProvider tokenCache;
    final BindingProvider tokenCacheOption;
    final BindingProvider fetchTracker;
    final BindingProvider fetchTrackerView;
    final BindingProvider fetchTrackerService;
    final BindingProvider tokenDataProvider;
    final BindingProvider tokenStatusMonitor;
    final BindingProvider tokenConfig;
    final BindingProvider authorizedAccount;
    final BindingProvider atomPoolFactory;
    final BindingProvider engineProvider;
    final BindingProvider directUser;
    final BindingProvider userGateway;
    final BindingProvider atomStore;
    final BindingProvider atomStorageCache;
    final BindingProvider atomStorageOption;
    final BindingProvider atomStorage;
    final BindingProvider coreAccountListener;
    final BindingProvider tokenExecutor;
    final BindingProvider tokenContextFactory;
    final BindingProvider tokenClient;
    final BindingProvider contactStore;
    final BindingProvider contactStorageCache;
    final BindingProvider contactStorageOption;
    final BindingProvider contactStorage;
    final BindingProvider contactDataStore;
    final BindingProvider contactService;
    /**
     * These fields are assigned in the constructor after initLateBindings returns. Several are
     * built from fields that method fills. For example, storageSet takes customBlobStorage,
     * contactServiceBinding and tokenProvider, and metricServices takes blobKeyTransformer.
     */
    BindingProvider blobStorage;
    BindingProvider storageSet;
    BindingProvider directBootOption;
    BindingProvider storageConfig;
    BindingProvider customStorageOption;
    BindingProvider accountStorage;
    BindingProvider metricServices;
    BindingProvider metricConfig;
    BindingProvider metricConfigRef;
    BindingProvider lifecycleCallbacks;
    BindingProvider startupInitializers;
    BindingProvider startupListeners;
    BindingProvider appInfo;
    BindingProvider appInfoConfig;
    BindingProvider appLabel;
    BindingProvider appInfoList;
    BindingProvider appInfoSet;
    BindingProvider appInfoProvider;
    BindingProvider loggingConfig;
    BindingProvider appInfoLogging;
    BindingProvider exceptionHandler;
    BindingProvider initializerMap;
    BindingProvider initializerRunner;
    BindingProvider taskAccountManager;
    BindingProvider taskLogger;
    /**
     * Another alias of the same default provider. It is fed into taskLoggerPair, authTokenManager,
     * eventStoreConfig (twice) and, through storePathConfig, the event store and the rate limiter.
     */
    final BindingProvider publisherConfig;
    final BindingProvider taskLoggerPair;
    final BindingProvider authTokenManager;
    final BindingProvider loggerBinding;
    final BindingProvider eventStoreDefaults;
    final BindingProvider bindingSetDelegate;
    final BindingProvider bindingSets;
    /**
     * Built from appPerf and shared by healthMetricsOption, clientInfoProvider, requestFactory and
     * datasetDecider, so each of them reads from one provider instance.
     */
    public final BindingProvider healthMetricsStore;
    final BindingProvider healthMetricsOption;
    final BindingProvider alternateBinding;
    final BindingProvider metricsStoreBinding;
    /**
     * Wraps ProgramDefault.INSTANCE. programName does not take this holder directly: it wraps a
     * second ComponentHolder whose value is this holder, so the default sits two holders deep.
     */
    final ComponentHolder programHolder;
    final BindingProvider programName;
    final BindingProvider fileStorage;
    final BindingProvider cacheConfig;
    final BindingProvider taskCache;
    final BindingProvider taskExecutor;
    final BindingProvider runnerProperties;
    final BindingProvider eventStoreConfig;
    final BindingProvider storePathConfig;
    final BindingProvider eventStorePair;
    public final BindingProvider eventStore;
    final BindingProvider appPerfOption;
    final BindingProvider eventStoreOption;
    final BindingProvider authTokenOption;
    final BindingProvider limiterConfig;
    final BindingProvider rateLimiterFactory;
    final BindingProvider rateLimiter;
    final BindingProvider rateLimiterOption;
    final BindingProvider backendProperties;
    public final BindingProvider requestHelper;
    final BindingProvider clearcutHelper;
    final BindingProvider httpBackendFactory;
    final BindingProvider clientInfoProvider;
    final BindingProvider requestFactory;
    final BindingProvider datasetDecider;
    final BindingProvider transportFactoryBinding;
    final BindingProvider backendRequestFactory;
    final BindingProvider globalHeaders;

    /**
     * Each statement may pass only fields assigned above it, because Java passes a field's current
     * value and an unassigned field would reach the factory as null. Moving a statement above the
     * one that assigns a field it reads would silently wire null into the graph.
     */
    public AppComponent(ComponentHolder contextHolder) {
        this.contextHolder = contextHolder;
        this.defaultBinding = CommonBindings.DEFAULT;
        // Wraps the holder object, not its value. A large share of the factories below take this
        // provider as their source of the context.
        this.contextInstance = new InstanceBinding(contextHolder);
        this.appDoctorInitializer = new UnaryFactory(this.contextInstance, 1);
        this.contextMap = new ContextMapFactory(this.contextInstance, MapBinding.EMPTY);
        this.globalTracingInitializer = new DerivedFactory(this.contextInstance, 15);
        // The holder is sized for one entry and receives exactly one. The startup map and the
        // initializer map further down follow the same rule, with sizes 3 and 4 matching their
        // putEntry calls.
        ComponentHolder tracingInitializers = new ComponentHolder(1, null);
        tracingInitializers.putEntry("GlobalTracingInitializer", this.globalTracingInitializer);
        this.globalTracingInitializers = BindingUtils.buildMap(tracingInitializers);
        // The default instance is wrapped as an optional provider. failureModeInitializer is built
        // on it and later becomes one of the three entries of startupInitializers.
        this.failureModeOption = new OptionalFactory(FailureModeDefault.INSTANCE, 1, null);
        this.failureModeInitializer = new UnaryFactory(this.failureModeOption, 2);
        // Five plain assignments in a row. config ends as the same object held in defaultBinding,
        // and the later aliases such as recorderConfig continue from it.
        this.baseConfig = this.defaultBinding;
        this.baseConfigRef = this.baseConfig;
        this.configSource = this.baseConfigRef;
        this.configSourceRef = this.configSource;
        this.config = this.configSourceRef;
        this.recorderOption = new OptionalFactory(RecorderDefault.INSTANCE, 1, null);
        // All four config arguments are one and the same provider, so whatever the factory reads
        // from any of them comes from CommonBindings.DEFAULT.
        this.recorderFactory = new ConfiguredFactory(this.contextInstance, this.config, this.config, this.config,
                this.config, this.recorderOption);
        // The cast on the trailing null fixes which TernaryFactory constructor overload Java
        // selects. The same applies to the other typed trailing nulls below, such as (short[])
        // null, (char[]) null and (float[]) null.
        this.cachedRecorder = CachedBinding.of(
                new TernaryFactory(this.contextInstance, this.config, this.recorderFactory, 7, (byte[][]) null));
        // The list sizes match what follows: one individual contribution, cachedRecorder, and no
        // collection contributions. The listener, storage, app-info and binding-set sets below
        // keep the same rule, with sizes 3 and 0, 2 and 10, 2 and 0, and 1 and 0.
        List recorderList = BindingUtils.presizedList(1);
        List recorderCollections = BindingUtils.presizedList(0);
        SetContributions.addIndividual(this.cachedRecorder, recorderList);
        this.recorderSet = new SetBinding(recorderList, recorderCollections);
        // executorsRecorder is the only reader of recorderSet, and it goes through LazyBinding.of.
        this.executorsRecorder = LazyBinding.of(new ContextFactory(this.recorderSet, 14));
        this.recorderConfig = this.config;
        // Built from recorderConfig, which is the default provider. configReader is then shared by
        // timeRecorder, activityWrapper, blobStorage and contactService.
        this.configReader = CachedBinding.of(new UnaryFactory(this.recorderConfig, 8));
        this.timeSource = CachedBinding.of(new ContextFactory(this.contextInstance, 16));
        // timeFilter is reused by activityServices, accountChangeListener and eventsTransport. The
        // timeSource it wraps also feeds backDispatcher.
        this.timeFilter = new TimeFilterFactory(this.timeSource);
        this.contextService = LazyBinding.of(new ContextFactory(this.contextInstance, 1));
        this.logsFilter = new LogsFilterFactory(this.contextInstance);
        this.fileFilter = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 3));
        this.booleanFilter = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 2));
        this.stringFilter = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 0));
        // Combines the plain logsFilter with three lazy ContextServiceFactory providers that
        // differ only in the integer given to their factory.
        this.combinedFilter = new FilterSetFactory(this.logsFilter, this.fileFilter, this.booleanFilter,
                this.stringFilter);
        // One shared provider behind two paths: sharedConfigOption, which reaches timeRecorder and
        // directBootClient, and appLabel directly.
        this.sharedConfig = CachedBinding.of(ConfigDefault.INSTANCE);
        this.sharedConfigOption = new OptionalFactory(this.sharedConfig, 1, null);
        this.startupConfig = this.recorderConfig;
        this.startupConfigRef = this.startupConfig;
        this.coldStartRecorder = LazyBinding.of(new ContextFactory(this.contextInstance, 7));
        // startupConfigRef fills two argument slots, and both hold the default provider. The last
        // lazy argument, coldStartRecorder, is built from the context like the filters above.
        this.timeRecorder = CachedBinding.of(new RecorderFactory(this.contextInstance, this.configReader,
                this.timeFilter, this.contextService, this.combinedFilter, this.sharedConfigOption,
                this.startupConfigRef, this.startupConfigRef, this.coldStartRecorder, 1, null));
        this.memoryStats = CachedBinding.of(StatsDefault.INSTANCE);
        // ConstantFactory is used three times in this component, with 0 here, 3 for
        // metricsInitializer and 2 for taskAccountManager.
        this.ratioSetter = CachedBinding.of(new ConstantFactory(0));
        this.parametersConfig = this.startupConfigRef;
        // startupParameters itself is passed unwrapped into appPerf, authTokenManager and
        // eventStore. settableParameters wraps a UnaryFactory over it and reaches eventsCollector,
        // lifecycleListeners, taskLogger and eventStoreConfig.
        this.startupParameters = new StartupParametersFactory(this.parametersConfig);
        this.settableParameters = CachedBinding.of(new UnaryFactory(this.startupParameters, 0));
        this.gservicesConfig = this.parametersConfig;
        this.flagDebugHelper = new FlagReaderFactory(this.gservicesConfig, 1);
        this.allocationConfig = this.gservicesConfig;
        this.allocationRecorder = new AllocationRecorderFactory(this.allocationConfig);
        this.debugConfig = this.allocationConfig;
        this.debugCollector = new DebugCollectorFactory(this.debugConfig);
        this.collectorConfig = this.debugConfig;
        this.collectorOption = new OptionalFactory(CollectorDefault.INSTANCE, 1, null);
        this.collectorDefaults = CachedBinding.of(CollectorSetDefault.INSTANCE);
        // Takes the default config, an optional default collector, settableParameters and a shared
        // default set. The result is reused by perfCollectorLite, taskLogger and eventStoreConfig.
        this.eventsCollector = new CollectorSetFactory(this.collectorConfig, this.collectorOption,
                this.settableParameters, this.collectorDefaults);
        this.lifecycleConfig = this.collectorConfig;
        this.lifecycleConfigRef = this.lifecycleConfig;
        this.lifecycleListeners = CachedBinding.of(new UnaryFactory(this.settableParameters, 3));
        this.stopwatch = new StopwatchFactory(MapBinding.EMPTY);
        // lifecycleConfigRef fills two slots here, both the default provider. Most other inputs
        // are the flag, allocation, debug and events providers built just above.
        this.perfCollectorLite = CachedBinding.of(new LifecycleCollectorFactory(this.ratioSetter,
                this.settableParameters, this.flagDebugHelper, this.allocationRecorder, this.debugCollector,
                this.eventsCollector, this.lifecycleConfigRef, this.lifecycleConfigRef, this.lifecycleListeners,
                this.stopwatch, 1, null));
        this.perfConfig = this.lifecycleConfigRef;
        // Same two-step shape as taskLoggerPair and authTokenManager, and eventStorePair and
        // eventStore, below. A PairFactory joins a collector with the config, then a
        // TernaryFactory takes that pair, the same config and startupParameters. In each case the
        // integer given to PairFactory equals the one given to its TernaryFactory: 1 here, 0 and 2
        // later.
        this.perfListeners = new PairFactory(this.perfCollectorLite, this.perfConfig, 1);
        this.perfConfigRef = this.perfConfig;
        this.appPerf = CachedBinding.of(
                new TernaryFactory(this.perfListeners, this.perfConfigRef, this.startupParameters, 1));
        // Chain from appPerf to perfCollectorBinding: DerivedFactory, then OptionalFactory, then a
        // cached UnaryFactory, then a cached LinkedFactory with startupParameters.
        // perfCollectorBinding is then passed to many of the services built below.
        this.perfCollector = new DerivedFactory(this.appPerf, 6);
        this.perfCollectorOption = new OptionalFactory(this.perfCollector, 1, null);
        this.perfCollectorImpl = CachedBinding.of(new UnaryFactory(this.perfCollectorOption, 11));
        this.perfCollectorBinding = CachedBinding.of(
                new LinkedFactory(this.perfCollectorImpl, this.startupParameters, 3, null));
        // Lazy context-based start of a cached chain: accountOption, then asyncAccountOption, then
        // activityTracker. activityTracker is later used by lifecycleManagerImpl, cookieJarStore,
        // eventsLogger, the transport registry and directBootClient.
        this.lifecycleContext = LazyBinding.of(new UnaryFactory(this.contextInstance, 14));
        this.accountOption = CachedBinding.of(new ContextFactory(this.lifecycleContext, 11));
        this.asyncAccountOption = CachedBinding.of(new ContextFactory(this.accountOption, 12));
        this.activityTracker = CachedBinding.of(new LinkedFactory(this.contextInstance, this.asyncAccountOption, 6));
        this.trackerConfig = this.perfConfigRef;
        this.lifecycleManagerImpl = CachedBinding.of(new TernaryFactory(this.perfCollectorBinding,
                this.activityTracker, this.trackerConfig, 3, (short[]) null));
        this.managerConfig = this.trackerConfig;
        // lifecycleMonitor must exist before most services below, which take it as an argument,
        // including coreService, eventsLogger, the transport registry, directBootClient,
        // contactService and the storage bindings filled in initLateBindings.
        this.lifecycleMonitor = CachedBinding.of(new LifecycleFactory(this.lifecycleManagerImpl,
                this.perfCollectorBinding, this.perfCollectorImpl, this.managerConfig, 1, (byte[]) null));
        this.monitorConfig = this.managerConfig;
        // androidLifecycle is read through its optional wrapper to build activityStack, and
        // activityStack builds activityCallbacks. exceptionHandler and rateLimiter read
        // androidLifecycle directly, without the option.
        this.androidLifecycle = LazyBinding.of(LifecycleDefault.INSTANCE);
        this.androidLifecycleOption = new OptionalFactory(this.androidLifecycle, 1, null);
        this.activityStack = LazyBinding.of(new UnaryFactory(this.androidLifecycleOption, 16));
        this.activityCallbacks = LazyBinding.of(new UnaryFactory(this.activityStack, 15));
        this.processConfig = this.monitorConfig;
        this.processMonitor = CachedBinding.of(
                new LinkedFactory(this.processConfig, this.activityCallbacks, 15, null));
        // processDelegate comes from activityStack, while processMonitor comes from processConfig
        // and activityCallbacks. All four parts meet in processLifecycleMonitor.
        this.processDelegate = CachedBinding.of(new DerivedFactory(this.activityStack, 2));
        this.processLifecycleMonitor = CachedBinding.of(new LifecycleFactory(this.processConfig,
                this.activityCallbacks, this.processMonitor, this.processDelegate, 3, (short[]) null));
        this.visibilityConfig = this.processConfig;
        this.visibilityMonitor = new VisibilityFactory(this.activityStack, this.visibilityConfig);
        // VisibilityDefault.INSTANCE is cast so it can be passed in a BindingProvider parameter
        // slot between the two lifecycle monitors and the visibility config.
        this.accountSwitchMonitor = new MonitorFactory(this.contextInstance, this.lifecycleMonitor,
                this.processLifecycleMonitor, (BindingProvider) VisibilityDefault.INSTANCE, this.visibilityConfig,
                this.visibilityMonitor, 4, (int[]) null);
        // Not wrapped in CachedBinding or LazyBinding. It is the first argument of many later
        // factories, such as coreService, eventsLogger, speedLoggerImpl, directBootClient,
        // tokenDataProvider, customBlobStorage and ttlOffsetStorage.
        this.activityWrapper = new ActivityWrapperFactory(this.executorsRecorder, this.timeRecorder,
                this.memoryStats, this.accountSwitchMonitor, this.configReader);
        this.orientationDetector = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 16));
        this.orientationManager = new OrientationFactory(this.contextInstance, this.orientationDetector);
        // Same factory class as flagDebugHelper, but it reads timeSource with 0, where
        // flagDebugHelper reads the default config with 1.
        this.backDispatcher = new FlagReaderFactory(this.timeSource, 0);
        this.callSiteMonitor = CachedBinding.of(new ContextFactory(this.contextInstance, 15));
        this.configurationDetector = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 12));
        this.insetManager = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 9));
        this.focusMonitor = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 8));
        this.interruptMonitor = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 15));
        this.resultMonitor = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 14));
        this.windowFocusMonitor = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 6));
        this.systemBarsDetector = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 7));
        this.inputModeMonitor = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 14));
        this.contrastManager = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 12));
        this.densityDetector = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 13));
        this.fontScaleDetector = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 10));
        // Sixteen providers in the constructor's parameter order. Twelve are lazy context
        // factories that differ only in class and integer. The others are contextInstance,
        // orientationManager, timeFilter and backDispatcher, plus the cached callSiteMonitor.
        this.activityServices = new ActivityServicesFactory(this.contextInstance, this.orientationManager,
                this.timeFilter, this.backDispatcher, this.callSiteMonitor, this.configurationDetector,
                this.insetManager, this.focusMonitor, this.interruptMonitor, this.resultMonitor,
                this.windowFocusMonitor, this.systemBarsDetector, this.inputModeMonitor, this.contrastManager,
                this.densityDetector, this.fontScaleDetector);
        this.accountConfig = this.visibilityConfig;
        this.accountListener = new AccountListenerFactory(this.accountConfig);
        // accountMonitor is shared by coreService, corpusListener and coreAccountListener, so all
        // three receive one cached provider.
        this.accountMonitor = CachedBinding.of(new LinkedFactory(this.contextInstance, this.accountListener, 2));
        this.asyncAccountConfig = this.accountConfig;
        this.asyncSwitchMonitor = new UnaryFactory(this.asyncAccountConfig, 4);
        this.platformProvider = LazyBinding.of(new ContextFactory(this.contextInstance, 2));
        this.modelUpdater = new LinkedFactory(this.activityStack, this.platformProvider, 4);
        this.switchRegistrar = new ContextFactory(this.asyncSwitchMonitor, 8);
        this.dataAccountsListener = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 1));
        this.accountChangeListener = new ListenerFactory(this.contextInstance, this.timeFilter, this.backDispatcher,
                this.callSiteMonitor, this.dataAccountsListener, 2, (char[]) null);
        // Three individual contributions go into listenerList: modelUpdater, switchRegistrar and
        // accountChangeListener. The resulting set is consumed only by accountChangeBinding.
        List listenerList = BindingUtils.presizedList(3);
        List listenerCollections = BindingUtils.presizedList(0);
        SetContributions.addIndividual(this.modelUpdater, listenerList);
        SetContributions.addIndividual(this.switchRegistrar, listenerList);
        SetContributions.addIndividual(this.accountChangeListener, listenerList);
        this.simpleListeners = new SetBinding(listenerList, listenerCollections);
        this.listenerNotifier = new ListenerNotifierFactory(this.contextInstance);
        // Same ListenerFactory class as accountChangeListener, but through a six-argument
        // constructor without a typed trailing null. It joins lifecycleMonitor with the listener
        // set and its notifier.
        this.accountChangeBinding = CachedBinding.of(new ListenerFactory(this.lifecycleMonitor, this.simpleListeners,
                this.listenerNotifier, this.activityStack, this.platformProvider, 0));
        this.rpcLogger = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 20));
        this.clearcutLogger = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 13));
        this.debugLogger = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 11));
        this.speedLogger = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 5));
        // Lazy chain that takes accountChangeBinding and four lazy context loggers. Its only
        // consumer is tracingService, which is itself lazy.
        this.dispatchingLogger = LazyBinding.of(new LoggerChainFactory(this.accountChangeBinding,
                this.asyncAccountConfig, this.activityStack, this.rpcLogger, this.clearcutLogger, this.debugLogger,
                this.speedLogger, 1, (byte[]) null));
        this.loggingExecutor = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 18));
        this.debugPreferences = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 18));
        this.configProvider = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 19));
        this.tracingService = LazyBinding.of(new MonitorFactory(this.dispatchingLogger, this.perfCollectorBinding,
                this.activityCallbacks, this.loggingExecutor, this.debugPreferences, this.configProvider, 1,
                (byte[]) null));
        this.loggingTask = LazyBinding.of(new UnaryFactory(this.contextInstance, 19));
        this.externalLoggingTask = LazyBinding.of(new UnaryFactory(this.contextInstance, 20));
        this.loggingDelegate = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 17));
        // Eleven providers and the selector 1 feed this cached service. coreServiceToken, derived
        // from it just after, becomes the first collection contribution of storageSet.
        this.coreService = CachedBinding.of(new ServiceFactory(this.activityWrapper, this.contextInstance,
                this.lifecycleMonitor, this.activityServices, this.accountMonitor, this.asyncSwitchMonitor,
                this.accountChangeBinding, this.tracingService, this.loggingTask, this.externalLoggingTask,
                this.loggingDelegate, 1, null));
        this.coreServiceToken = new ContextFactory(this.coreService, 18);
        // Not wrapped, and shared by seven StoreCacheFactory chains with the integers 0, 3, 2, 5,
        // 6, 7 and 4, ending in flagCacheOption, datastoreWorker, flagsReader, fetchTracker,
        // atomStorage, contactStorage and generationSequence. Each chain follows the same steps:
        // StoreCacheFactory, then DerivedFactory, then OptionalFactory with 0, and in most cases a
        // UnaryFactory on top.
        this.keyValueStoreFactory = new KeyValueStoreFactory(this.contextInstance);
        this.primaryStore = new StoreCacheFactory(this.keyValueStoreFactory, 0);
        this.flagCache = new DerivedFactory(this.primaryStore, 7);
        this.flagCacheOption = new OptionalFactory(this.flagCache, 0);
        this.transportRuntime = CachedBinding.of(new ContextFactory(this.contextInstance, 13));
        this.transportConfig = this.asyncAccountConfig;
        // StoreCacheFactory is given the default config here, not keyValueStoreFactory. So this
        // provider is outside the seven store chains even though it uses the same factory class.
        this.avatarRequester = new StoreCacheFactory(this.transportConfig, 1);
        this.transportConfigRef = this.transportConfig;
        this.transportFactory = new ContextFactory(this.transportConfigRef, 10);
        // cookieJarStore is cached and reused by eventsLogger, debugLoggerOption,
        // directBootClient, tokenDataProvider, tokenContextFactory, blobStorage and
        // accountStorageImpl.
        this.cookieJarStore = CachedBinding.of(new LifecycleFactory(this.activityTracker, this.transportRuntime,
                this.avatarRequester, this.transportFactory, 0));
        this.corpusLogger = new CorpusLoggerFactory(this.flagCacheOption);
        this.corpusListener = new CorpusListenerFactory(this.contextInstance, this.accountMonitor);
        this.secretResolver = new SecretResolverFactory(this.corpusListener);
        this.debugTransport = new DebugTransportFactory(this.contextInstance);
        this.eventsTransport = CachedBinding.of(new ListenerFactory(this.timeFilter, this.debugTransport,
                this.activityStack, this.corpusLogger, this.contextInstance, 3, (short[]) null));
        this.rpcPrinter = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 4));
        this.eventsLogger = CachedBinding.of(new LifecycleCollectorFactory(this.activityWrapper, this.contextInstance,
                this.activityTracker, this.cookieJarStore, this.perfCollectorBinding, this.corpusLogger,
                this.secretResolver, this.eventsTransport, this.rpcPrinter, this.lifecycleMonitor, 0));
        // Pattern of the storage-set collection contributions: a LinkedFactory pairs a store
        // chain's option with a cached service. Here the pair is flagCacheOption and eventsLogger.
        // The same pairing builds registryLogger, appStatusMonitor, tokenStatusMonitor and
        // contactServiceBinding.
        this.eventsLoggerBinding = new LinkedFactory(this.flagCacheOption, this.eventsLogger, 8, null);
        this.speedConfig = this.transportConfigRef;
        this.speedRecorder = new UnaryFactory(this.speedConfig, 7);
        this.speedConfigRef = this.speedConfig;
        this.speedLoggerImpl = CachedBinding.of(new LifecycleFactory(this.activityWrapper, this.speedRecorder,
                this.speedConfigRef, this.lifecycleMonitor, 2, (char[]) null));
        this.speedLoggerBinding = new LinkedFactory(this.speedConfigRef, this.speedLoggerImpl, 11, null);
        this.datastoreStore = new StoreCacheFactory(this.keyValueStoreFactory, 3);
        this.datastoreExecutor = new DerivedFactory(this.datastoreStore, 9);
        this.datastoreExecutorOption = new OptionalFactory(this.datastoreExecutor, 0);
        this.datastoreWorker = new UnaryFactory(this.datastoreExecutorOption, 9);
        // Created empty and passed to transportRegistry and metricsFilterClient before it has a
        // target. The constructor never calls get() on it; it only hands it on until setDelegate
        // gives it one.
        this.transportRegistryDelegate = new DelegateBinding();
        this.registryConfig = this.speedConfigRef;
        this.transportRegistry = CachedBinding.of(new TernaryFactory(this.transportRegistryDelegate,
                this.registryConfig, this.lifecycleMonitor, 5, (short[]) null));
        this.eventBus = new EventBusFactory(this.activityStack);
        this.scopeData = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 4));
        this.metricsInitializer = CachedBinding.of(new ConstantFactory(3));
        this.processState = CachedBinding.of(new LinkedFactory(this.debugCollector, this.metricsInitializer, 1));
        this.processStateOption = new OptionalFactory(this.processState, 1, null);
        this.firelogConfig = CachedBinding.of(new ContextFactory(this.processStateOption, 19));
        this.metricsServiceClient = new ServiceClientFactory(this.firelogConfig, this.perfCollectorBinding);
        this.metricsClient = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 6));
        this.metricsFilterClient = new FilterClientFactory(this.transportRegistryDelegate, this.firelogConfig);
        this.backendFactory = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 3));
        this.transportArchive = LazyBinding.of(new UnaryFactory(this.activityStack, 17));
        this.sharedDirectory = CachedBinding.of(new ContextFactory(this.transportArchive, 17));
        // Combines lazy context factories with sharedDirectory, perfCollectorBinding and
        // datastoreWorker. The result is one of the fifteen arguments to the registry binding
        // built next.
        this.backendRegistry = new BackendRegistryFactory(this.contextInstance, this.backendFactory,
                this.sharedDirectory, this.perfCollectorBinding, this.datastoreWorker);
        this.backendConfig = this.registryConfig;
        this.registryHook = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 0));
        this.backendConfigRef = this.backendConfig;
        // The registry needs the delegate it is bound to, so the delegate is filled in afterwards.
        BindingProvider registryBinding = CachedBinding.of(new TransportRegistryFactory(this.activityWrapper,
                this.contextInstance, this.activityTracker, this.datastoreWorker, this.transportRegistry,
                this.eventBus, this.scopeData, this.lifecycleMonitor, this.metricsServiceClient, this.metricsClient,
                this.metricsFilterClient, this.backendRegistry, this.backendConfigRef, this.registryHook,
                this.backendConfigRef));
        // registryBinding is kept in no field. transportRegistry, metricsFilterClient and
        // registryLogger all reach it through the delegate, and the registry in turn holds
        // transportRegistry and metricsFilterClient, which closes the cycle.
        DelegateBinding.setDelegate((DelegateBinding) this.transportRegistryDelegate, registryBinding);
        // Built after setDelegate and added to storageSet as a collection contribution, paired
        // with datastoreExecutorOption.
        this.registryLogger = new LinkedFactory(this.datastoreExecutorOption, this.transportRegistryDelegate, 12,
                null);
        this.phenotypeStore = new StoreCacheFactory(this.keyValueStoreFactory, 2);
        this.phenotypeCache = new DerivedFactory(this.phenotypeStore, 8);
        this.phenotypeOption = new OptionalFactory(this.phenotypeCache, 0);
        this.flagsReader = new UnaryFactory(this.phenotypeOption, 6);
        this.phenotypeConfig = this.backendConfigRef;
        // Built from activityCallbacks, and shared by directBootClient and contactService.
        this.phenotypeContextCache = new ContextCacheFactory(this.activityCallbacks);
        this.experimentTokenLogger = LazyBinding.of(new ContextFactory(this.contextInstance, 0));
        this.metricTimeSource = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 10));
        this.metricFactory = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 9));
        this.counterFactory = new CounterFactory(this.contextInstance);
        this.distributionFactory = new DistributionFactory(this.contextInstance);
        // metricNames and metricLogger receive the same counterFactory, distributionFactory and
        // metricFactory providers. metricLogger also receives metricNames itself.
        this.metricNames = new MetricNamesFactory(this.counterFactory, this.distributionFactory, this.metricFactory);
        this.metricLogger = new MetricLoggerFactory(this.metricNames, this.counterFactory, this.distributionFactory,
                this.lifecycleMonitor, this.flagsReader, this.activityWrapper, this.metricFactory);
        this.debugLoggerOption = new LoggerOptionFactory(this.contextInstance, this.cookieJarStore,
                this.avatarRequester);
        this.accountStatusFactory = LazyBinding.of(
                new LinkedFactory(this.debugLoggerOption, this.contextInstance, 7, null));
        // Built with an empty set as its second input, so only accountStatusFactory contributes to
        // it.
        this.statusBroadcaster = new StatusBroadcasterFactory(this.accountStatusFactory, SetBinding.EMPTY);
        this.accountTracker = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 11));
        this.feedbackLogger = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 5));
        this.tokenSource = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 1));
        this.tokenParameters = new TokenParametersFactory(this.tokenSource);
        // Sixteen inputs, among them the metric, flag, phenotype and token providers built just
        // above. It is wrapped twice more later: in appStatusMonitor here and in directBootOption
        // for accountStorage.
        this.directBootClient = CachedBinding.of(new DirectBootClientFactory(this.activityWrapper,
                this.lifecycleMonitor, this.flagsReader, this.phenotypeConfig, this.activityTracker,
                this.cookieJarStore, this.phenotypeContextCache, this.experimentTokenLogger, this.metricTimeSource,
                this.metricFactory, this.metricLogger, this.statusBroadcaster, this.sharedConfigOption,
                this.accountTracker, this.feedbackLogger, this.tokenParameters));
        this.appStatusMonitor = new LinkedFactory(this.phenotypeOption, this.directBootClient, 10, null);
        this.tokenStore = new StoreCacheFactory(this.keyValueStoreFactory, 5);
        this.tokenCache = new DerivedFactory(this.tokenStore, 11);
        this.tokenCacheOption = new OptionalFactory(this.tokenCache, 0);
        this.fetchTracker = new FetchTrackerFactory(this.tokenCacheOption);
        this.fetchTrackerView = new ContextFactory(this.fetchTracker, 20);
        this.fetchTrackerService = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 17));
        // The same RecorderFactory class as timeRecorder, used through a ten-argument constructor
        // with selector 0. It combines the fetch-tracker trio with lifecycle and account inputs.
        this.tokenDataProvider = CachedBinding.of(new RecorderFactory(this.activityWrapper, this.contextInstance,
                this.cookieJarStore, this.perfCollectorBinding, this.fetchTracker, this.fetchTrackerView,
                this.fetchTrackerService, this.lifecycleMonitor, this.accountStatusFactory, 0));
        this.tokenStatusMonitor = new LinkedFactory(this.tokenCacheOption, this.tokenDataProvider, 13, null);
        this.tokenConfig = this.phenotypeConfig;
        this.authorizedAccount = new UnaryFactory(this.tokenConfig, 5);
        this.atomPoolFactory = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 8));
        this.engineProvider = new EngineFactory(this.activityStack, this.authorizedAccount, this.contextInstance);
        this.directUser = CachedBinding.of(new LoggerChainFactory(this.activityWrapper, this.contextInstance,
                this.perfCollectorBinding, this.authorizedAccount, this.atomPoolFactory, this.activityStack,
                this.engineProvider, 0));
        this.userGateway = new LinkedFactory(this.tokenConfig, this.directUser, 9, null);
        this.atomStore = new StoreCacheFactory(this.keyValueStoreFactory, 6);
        this.atomStorageCache = new DerivedFactory(this.atomStore, 12);
        this.atomStorageOption = new OptionalFactory(this.atomStorageCache, 0);
        this.atomStorage = new UnaryFactory(this.atomStorageOption, 10);
        this.coreAccountListener = new CoreAccountListenerFactory(this.contextInstance, this.activityStack,
                this.accountMonitor);
        this.tokenExecutor = LazyBinding.of(new ContextFactory(this.contextInstance, 4));
        this.tokenContextFactory = CachedBinding.of(new LoggerChainFactory(this.activityWrapper, this.contextInstance,
                this.cookieJarStore, this.lifecycleMonitor, this.atomStorage, this.coreAccountListener,
                this.tokenExecutor, 2, (char[]) null));
        // tokenClient is derived from the cached tokenContextFactory and becomes a collection
        // contribution of storageSet.
        this.tokenClient = new DerivedFactory(this.tokenContextFactory, 0);
        this.contactStore = new StoreCacheFactory(this.keyValueStoreFactory, 7);
        this.contactStorageCache = new DerivedFactory(this.contactStore, 13);
        this.contactStorageOption = new OptionalFactory(this.contactStorageCache, 0);
        this.contactStorage = new UnaryFactory(this.contactStorageOption, 13);
        this.contactDataStore = LazyBinding.of(new ContextFactory(this.contextInstance, 5));
        this.contactService = CachedBinding.of(new MonitorFactory(this.activityWrapper, this.lifecycleMonitor,
                this.contactStorage, this.configReader, this.contactDataStore, this.phenotypeContextCache, 3,
                (short[]) null));
        // Must run after contactStorageOption, contactService, keyValueStoreFactory,
        // cookieJarStore, visibilityMonitor, accountStatusFactory and the other providers that
        // method passes on are assigned. It must also run before blobStorage, storageSet and
        // metricServices, which read the fields it fills. Moved either way, null would be wired
        // in.
        initLateBindings();
        // Four of its inputs, ttlOffsetStorage, secondaryBlobStorage, secondaryTtlStorage and
        // tertiaryBlobStorage, exist only because initLateBindings has just run.
        this.blobStorage = new MonitorFactory(this.cookieJarStore, this.ttlOffsetStorage, this.secondaryBlobStorage,
                this.secondaryTtlStorage, this.tertiaryBlobStorage, this.configReader, 2, (char[]) null);
        // Two individual contributions, customBlobStorage and blobStorage, go into storageList.
        // Ten collection contributions go into storageCollections. The presized lengths match
        // those counts.
        List storageList = BindingUtils.presizedList(2);
        List storageCollections = BindingUtils.presizedList(10);
        SetContributions.addCollection(this.coreServiceToken, storageCollections);
        SetContributions.addCollection(this.eventsLoggerBinding, storageCollections);
        SetContributions.addCollection(this.speedLoggerBinding, storageCollections);
        SetContributions.addCollection(this.registryLogger, storageCollections);
        SetContributions.addCollection(this.appStatusMonitor, storageCollections);
        SetContributions.addCollection(this.tokenStatusMonitor, storageCollections);
        SetContributions.addCollection(this.userGateway, storageCollections);
        SetContributions.addCollection(this.tokenClient, storageCollections);
        SetContributions.addCollection(this.contactServiceBinding, storageCollections);
        SetContributions.addCollection(this.tokenProvider, storageCollections);
        SetContributions.addIndividual(this.customBlobStorage, storageList);
        SetContributions.addIndividual(this.blobStorage, storageList);
        this.storageSet = new SetBinding(storageList, storageCollections);
        // directBootClient is wrapped again as an option here. The local customStorage and the
        // field customStorageOption are one object, and that object is what accountStorage
        // receives.
        this.directBootOption = new OptionalFactory(this.directBootClient, 0);
        this.storageConfig = this.tokenConfig;
        OptionalFactory customStorage = new OptionalFactory(this.customBlobStorage, 0);
        this.customStorageOption = customStorage;
        this.accountStorage = new AccountStorageFactory(this.directBootOption, this.storageConfig, customStorage);
        // blobKeyTransformer is the storageKeyOption instance from initLateBindings, so
        // metricServices and customBlobStorage share it. metricServices then becomes one entry of
        // the startup map.
        this.metricServices = new TernaryFactory(this.storageSet, this.accountStorage, this.blobKeyTransformer, 4,
                (float[]) null);
        this.metricConfig = this.tokenConfig;
        this.metricConfigRef = this.tokenConfig;
        // Each empty set fills two slots, and tokenConfig fills two more. contextMap, built at the
        // start of the constructor, is the only map input.
        this.lifecycleCallbacks = new MonitorFactory(this.contextInstance, (BindingProvider) SetBinding.EMPTY,
                (BindingProvider) SetBinding.EMPTY, this.tokenConfig, this.contextMap, this.tokenConfig, 5,
                (boolean[]) null);
        // Three string-keyed entries fill a holder sized for three, and BindingUtils.buildMap
        // turns them into startupInitializers.
        ComponentHolder startupEntries = new ComponentHolder(3, null);
        startupEntries.putEntry("Set BlockableFutures failure mode", this.failureModeInitializer);
        startupEntries.putEntry("PrimesMetricServices", this.metricServices);
        startupEntries.putEntry("ActivityLifecycleCallbacks", this.lifecycleCallbacks);
        this.startupInitializers = BindingUtils.buildMap(startupEntries);
        // Joins the context map, the one-entry tracing map and the three-entry startup map. The
        // result is itself one entry of initializerMap.
        this.startupListeners = new TernaryFactory(this.contextMap, this.globalTracingInitializers,
                this.startupInitializers, 8, (byte[][]) null);
        this.appInfo = CachedBinding.of(AppInfoDefault.INSTANCE);
        this.appInfoConfig = this.tokenConfig;
        this.appLabel = CachedBinding.of(new LinkedFactory(this.sharedConfig, this.tokenConfig, 5, null));
        this.appInfoList = CachedBinding.of(new ContextFactory(this.appLabel, 9));
        // Two individual contributions, appInfo and appInfoList. appInfoProvider receives the
        // local appInfoBinding, which is the same object stored in appInfoSet.
        List appInfoEntries = BindingUtils.presizedList(2);
        List appInfoCollections = BindingUtils.presizedList(0);
        SetContributions.addIndividual(this.appInfo, appInfoEntries);
        SetContributions.addIndividual(this.appInfoList, appInfoEntries);
        SetBinding appInfoBinding = new SetBinding(appInfoEntries, appInfoCollections);
        this.appInfoSet = appInfoBinding;
        this.appInfoProvider = new AppInfoProviderFactory(appInfoBinding);
        this.loggingConfig = this.tokenConfig;
        this.appInfoLogging = new LinkedFactory(this.appInfoProvider, this.tokenConfig, 20);
        // Pairs an empty set with androidLifecycle. It is the fourth entry of initializerMap.
        this.exceptionHandler = new LinkedFactory(SetBinding.EMPTY, this.androidLifecycle, 17, null);
        // Four InitializerKey entries fill a holder sized for four. Unlike the two string-keyed
        // maps, the holder's value field is cast to Map and wrapped in MapBinding directly instead
        // of going through BindingUtils.buildMap.
        ComponentHolder initializerEntries = new ComponentHolder(4, null);
        initializerEntries.putEntry(InitializerKey.APP_DOCTOR, this.appDoctorInitializer);
        initializerEntries.putEntry(InitializerKey.STARTUP_LISTENERS, this.startupListeners);
        initializerEntries.putEntry(InitializerKey.LOGGING, this.appInfoLogging);
        initializerEntries.putEntry(InitializerKey.UNCAUGHT_EXCEPTION_HANDLER, this.exceptionHandler);
        this.initializerMap = new MapBinding((Map) initializerEntries.value);
        this.initializerRunner = CachedBinding.of(new LinkedFactory(this.tokenConfig, this.initializerMap, 16));
        this.taskAccountManager = CachedBinding.of(new ConstantFactory(2));
        // Combines the constant taskAccountManager with settableParameters, eventsCollector and
        // stopwatch, which the performance chain also uses. It is the input of taskLoggerPair just
        // below.
        this.taskLogger = CachedBinding.of(new ListenerFactory(this.taskAccountManager, this.settableParameters,
                this.eventsCollector, this.tokenConfig, this.stopwatch, 1, (byte[]) null));
        this.publisherConfig = this.tokenConfig;
        this.taskLoggerPair = new PairFactory(this.taskLogger, this.publisherConfig, 0);
        this.authTokenManager = CachedBinding.of(
                new TernaryFactory(this.taskLoggerPair, this.publisherConfig, this.startupParameters, 0));
        // Cached provider that getLoggerProvider reads. It joins contextInstance with
        // authTokenManager.
        this.loggerBinding = CachedBinding.of(new LinkedFactory(this.contextInstance, this.authTokenManager, 18));
        this.eventStoreDefaults = CachedBinding.of(EventStoreDefault.INSTANCE);
        // Second forward placeholder. It is added to bindingSets, which reaches
        // metricsStoreBinding, then fileStorage, then taskExecutor, and the provider finally set
        // into it is derived from taskExecutor. This makes the cycle that setDelegate closes
        // below.
        this.bindingSetDelegate = new DelegateBinding();
        List bindingSetEntries = BindingUtils.presizedList(1);
        List bindingSetCollections = BindingUtils.presizedList(0);
        SetContributions.addIndividual(this.bindingSetDelegate, bindingSetEntries);
        this.bindingSets = new SetBinding(bindingSetEntries, bindingSetCollections);
        // A second DerivedFactory over appPerf, with 4, besides perfCollector's with 6. Both views
        // share the one cached appPerf provider.
        this.healthMetricsStore = CachedBinding.of(new DerivedFactory(this.appPerf, 4));
        this.healthMetricsOption = new PresentFactory(this.healthMetricsStore);
        this.alternateBinding = CommonBindings.ALTERNATE;
        this.metricsStoreBinding = CachedBinding.of(new TernaryFactory(this.bindingSets, this.healthMetricsOption,
                this.alternateBinding, 9, (short[][]) null));
        // programName wraps a holder whose value is programHolder, so fileStorage reaches
        // ProgramDefault.INSTANCE through two holders.
        this.programHolder = new ComponentHolder((Object) ProgramDefault.INSTANCE, (char[]) null);
        this.programName = HolderBinding.of(new ComponentHolder((Object) this.programHolder, (char[]) null));
        this.fileStorage = new FileStorageFactory(this.eventStoreDefaults, this.metricsStoreBinding,
                this.programName);
        // cacheConfig is just CommonBindings.ALTERNATE, the same object as alternateBinding.
        // taskCache pairs it with an empty map.
        this.cacheConfig = this.alternateBinding;
        this.taskCache = CachedBinding.of(new LinkedFactory(MapBinding.EMPTY, this.cacheConfig, 19));
        this.taskExecutor = CachedBinding.of(new TernaryFactory(this.fileStorage, this.eventStoreDefaults,
                this.taskCache, 10, (float[]) null));
        // Derived from taskExecutor and stored only in the delegate. After this point,
        // getBindingSet and getTaskExecutor read from the same cached taskExecutor chain.
        BindingProvider bindingSetBinding = CachedBinding.of(new DerivedFactory(this.taskExecutor, 14));
        DelegateBinding.setDelegate((DelegateBinding) this.bindingSetDelegate, bindingSetBinding);
        this.runnerProperties = new RunnerPropertiesFactory(MapBinding.EMPTY, this.stopwatch);
        // publisherConfig fills two slots, both the default provider. runnerProperties and the
        // collector and parameter providers complete the inputs.
        this.eventStoreConfig = CachedBinding.of(new EventStoreConfigFactory(this.metricsInitializer,
                this.settableParameters, this.debugCollector, this.eventsCollector, this.publisherConfig,
                this.publisherConfig, this.lifecycleListeners, this.runnerProperties));
        this.storePathConfig = this.publisherConfig;
        this.eventStorePair = new PairFactory(this.eventStoreConfig, this.storePathConfig, 2);
        this.eventStore = CachedBinding.of(
                new TernaryFactory(this.eventStorePair, this.storePathConfig, this.startupParameters, 2));
        // Four PresentFactory wrappers, over appPerf, eventStore, authTokenManager and
        // rateLimiter, are the inputs of backendProperties besides the context.
        this.appPerfOption = new PresentFactory(this.appPerf);
        this.eventStoreOption = new PresentFactory(this.eventStore);
        this.authTokenOption = new PresentFactory(this.authTokenManager);
        this.limiterConfig = this.storePathConfig;
        this.rateLimiterFactory = new RateLimiterFactory(this.limiterConfig);
        this.rateLimiter = CachedBinding.of(new LinkedFactory(this.androidLifecycle, this.rateLimiterFactory, 0));
        this.rateLimiterOption = new PresentFactory(this.rateLimiter);
        this.backendProperties = new BackendPropertiesFactory(this.contextInstance, this.appPerfOption,
                this.eventStoreOption, this.authTokenOption, this.rateLimiterOption);
        this.requestHelper = CachedBinding.of(new DerivedFactory(this.backendProperties, 3));
        // Receives this component while the constructor is still running. At that moment
        // httpBackendFactory, clientInfoProvider, requestFactory, datasetDecider,
        // transportFactoryBinding, backendRequestFactory and globalHeaders are still null.
        this.clearcutHelper = new ComponentBoundFactory(this);
        this.httpBackendFactory = new BackendFactory(this.clearcutHelper);
        this.clientInfoProvider = new ClientInfoFactory(this.healthMetricsStore);
        this.requestFactory = new RequestBuilderFactory(this.contextInstance, this.healthMetricsStore);
        this.datasetDecider = new DatasetDeciderFactory(this.contextInstance, this.healthMetricsStore);
        // A second view of the cached eventStore, next to eventStoreOption. Both share one
        // eventStore provider.
        this.transportFactoryBinding = CachedBinding.of(new DerivedFactory(this.eventStore, 5));
        this.backendRequestFactory = new BackendRequestSource(this.contextInstance);
        this.globalHeaders = new DerivedFactory(this.backendRequestFactory, 16);
    }

    /** Wires the token and blob storage bindings that the constructor needs before it can finish. */
    private final void initLateBindings() {
        // Both inputs were assigned in the constructor just before this method was called. The
        // result becomes a collection contribution of storageSet.
        this.contactServiceBinding = new LinkedFactory(this.contactStorageOption, this.contactService, 14, null);
        // Reads CommonBindings.DEFAULT again instead of using the defaultBinding field.
        // tokenCacheConfig, tokenCacheConfigRef, migrationConfig and the default inputs of
        // cachedTokenProvider, tokenProvider and migrationDetector all come from this read.
        BindingProvider sharedDefault = CommonBindings.DEFAULT;
        this.tokenCacheConfig = sharedDefault;
        this.tokenCacheConfigRef = sharedDefault;
        this.cachedTokenProvider = new UnaryFactory(sharedDefault, 12);
        this.staticTokenCache = LazyBinding.of(new ContextFactory(this.contextInstance, 6));
        this.tokenRequester = CachedBinding.of(new ListenerFactory(this.activityWrapper, this.perfCollectorBinding,
                this.cachedTokenProvider, this.staticTokenCache, this.visibilityMonitor, 6, (float[]) null));
        // tokenCacheConfig and sharedDefault are the same object, so that provider fills the first
        // two slots. tokenRequester, cached, fills the third.
        this.tokenProvider = new TernaryFactory(this.tokenCacheConfig, sharedDefault, this.tokenRequester, 6,
                (float[]) null);
        this.generationStore = new StoreCacheFactory(this.keyValueStoreFactory, 4);
        this.generationCache = new DerivedFactory(this.generationStore, 10);
        this.generationOption = new OptionalFactory(this.generationCache, 0);
        // End of the generation store chain. generationSequence is shared by accountStorageImpl,
        // appStorageImpl and customBlobStorage.
        this.generationSequence = new UnaryFactory(this.generationOption, 18);
        this.accountFileProxy = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 20));
        this.accountStorageImpl = CachedBinding.of(new MonitorFactory(this.cookieJarStore, this.perfCollectorBinding,
                this.lifecycleMonitor, this.generationSequence, this.accountFileProxy, this.activityCallbacks, 0));
        this.appFileProxy = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 15));
        this.appStorageImpl = CachedBinding.of(new ListenerFactory(this.generationSequence, this.contextInstance,
                this.contextService, this.appFileProxy, this.accountStatusFactory, 4, (int[]) null));
        this.experimentTokens = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 16));
        // A single optional instance is stored as blobKeyTransformer and passed to
        // customBlobStorage. metricServices and customBlobStorage therefore receive the same
        // object.
        OptionalFactory storageKeyOption = new OptionalFactory(StorageKeyDefault.INSTANCE, 1, null);
        this.blobKeyTransformer = storageKeyOption;
        // Eleven providers with selector 0, built on accountStorageImpl, appStorageImpl and
        // generationSequence from above. The field becomes one of the two individual contributions
        // of storageSet.
        this.customBlobStorage = CachedBinding.of(new ServiceFactory(this.activityWrapper, this.activityStack,
                this.contextInstance, this.accountStorageImpl, this.perfCollectorBinding, this.generationSequence,
                this.appStorageImpl, this.memoryStats, this.experimentTokens, this.lifecycleMonitor, storageKeyOption,
                0));
        this.migrationConfig = sharedDefault;
        this.migrationDetector = new DerivedFactory(sharedDefault, 1);
        this.primaryBlobStorage = LazyBinding.of(new ContextFactory(this.contextInstance, 3));
        // Cached listener over migrationDetector and the lazy primaryBlobStorage. blobStorage
        // reads it as its second input after this method returns.
        this.ttlOffsetStorage = CachedBinding.of(new ListenerFactory(this.activityWrapper, this.perfCollectorBinding,
                this.lifecycleMonitor, this.migrationDetector, this.primaryBlobStorage, 5, (boolean[]) null));
        // These three lazy context providers are assigned last and have no reader inside this
        // method. blobStorage takes them once the constructor resumes.
        this.secondaryBlobStorage = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 19));
        this.secondaryTtlStorage = LazyBinding.of(new ContextComponentFactory(this.contextInstance, 2));
        this.tertiaryBlobStorage = LazyBinding.of(new ContextServiceFactory(this.contextInstance, 7));
    }

    /**
     * Reads through bindingSetDelegate, whose target is set near the end of the constructor to a
     * provider derived from taskExecutor. The cast throws ClassCastException if that provider
     * returns anything other than a BindingSet.
     */
    @Override
    public final BindingSet getBindingSet() {
        return (BindingSet) this.bindingSetDelegate.get();
    }

    /**
     * Resolves loggerBinding, which is built from authTokenManager and the context, casts the
     * value to LoggingConfig and hands it to LoggerProvider.from.
     */
    @Override
    public final LoggerProvider getLoggerProvider() {
        return LoggerProvider.from((LoggingConfig) this.loggerBinding.get());
    }

    /**
     * Reads the holder's value at call time and builds a new helper on every call. A value that is
     * not a Context throws ClassCastException; a null value is passed on as null.
     */
    public final ContextHelper createContextHelper() {
        return new ContextHelper((Context) this.contextHolder.value);
    }

    /**
     * A new holder is created on each call, and every holder receives this same component.
     */
    @Override
    public final DeviceInfoHolder newDeviceInfoHolder() {
        return new DeviceInfoHolder(this.component);
    }

    /**
     * Resolves the cached taskExecutor provider, the same one behind the binding-set delegate, and
     * casts the result to TaskExecutor.
     */
    @Override
    public final TaskExecutor getTaskExecutor() {
        return (TaskExecutor) this.taskExecutor.get();
    }
}
