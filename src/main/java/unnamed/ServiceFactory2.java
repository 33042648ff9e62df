/*
 * A single Provider3 class that builds many unrelated objects, choosing the recipe by caseIndex
 * and reading its inputs from source, which each case casts to the type it needs. Most cases
 * construct new objects on each get(), and the class keeps no cache, so any sharing comes from the
 * providers it reads. ProvisionChecks.checkNotNull guards values that must exist. Cases that read
 * FlagRegistry return a one-element or empty set depending on a feature flag. Cases 25, 26 and the
 * default wire many DependencyFactory wrappers into an AdPipeline, creating each dependency before
 * the factories that take it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceFactory2 implements Provider3 {
    /**
     * Fixed at construction; selects the branch in get(), and values outside 0 to 26 take the
     * default branch.
     */
    public final byte caseIndex;
    /**
     * Its expected type depends on caseIndex; a mismatched pair fails with ClassCastException at
     * the first cast in get().
     */
    public final Object source;

    public ServiceFactory2(Object obj, byte b) {
        this.caseIndex = b;
        this.source = obj;
    }

    /**
     * Pulls the VideoPlayerHost from an EventPayload source and fails through checkNotNull when it
     * is null. ResponseProvider calls this on its own source, so that source must hold an
     * EventPayload.
     */
    public VideoPlayerHost getResult() {
        VideoPlayerHost videoHost = (VideoPlayerHost) ((EventPayload) source).value;
        ProvisionChecks.checkNotNull(videoHost);
        return videoHost;
    }

    @Override
    public final Object get() {
        byte caseIndex = this.caseIndex;
        Object source = this.source;
        switch (caseIndex) {
            case 0: {
                // The shared scheduler and the module's request builder feed a new
                // ScheduledRequest on each call.
                TaskScheduler taskScheduler = SharedExecutors.SCHEDULER;
                ProvisionChecks.checkNotNull(taskScheduler);
                RequestBuilder headers = ((RequestModule) source).requestBuilder();
                return new ScheduledRequest(taskScheduler, headers, (byte) 0);
            }
            case 1: {
                // Wraps a new poster-loading task built on the module's Context.
                Context context = ((ContextProvider) ((ContextModule) source).contextProvider).getContext();
                PosterLoadTask posterLoadTask = new PosterLoadTask(context);
                return new PosterTaskWrapper(posterLoadTask, (byte) 0);
            }
            // Cases 2 and 3 return a stored ViewGroup or a freshly created view without any check,
            // so a null stored value comes back as null.
            case 2:
                return (ViewGroup) ((ValueHolder) source).value;
            case 3:
                return ((ViewFactory) source).create();
            case 4: {
                // Combines the lifecycle, the event tracker and the config into one entry, and
                // binds it to the shared scheduler.
                RequestModule requestModule = (RequestModule) source;
                LifecycleEntry lifecycleEntry = new LifecycleEntry((AdLifecycle) ((LifecycleHolder) requestModule.lifecycleSource).component.lifecycle, (EventTracker) requestModule.trackerProvider.get(), ((ConfigModule) requestModule.configSource).config());
                return new ExecutorBoundListener(lifecycleEntry, SharedExecutors.SCHEDULER);
            }
            case 5: {
                ProviderPair providerPair = (ProviderPair) source;
                SetupTaskRegistry setupTaskRegistry = new SetupTaskRegistry((AdLifecycle) ((LifecycleHolder) providerPair.first).component.lifecycle, (Executor) providerPair.second.get());
                // The flag is unboxed from the registry map, so a missing entry fails with
                // NullPointerException. false gives the shared empty set, and true gives a set
                // holding one listener on the shared scheduler.
                FeatureFlag flag = Flags.SETUP_TASK_ENABLED;
                FlagRegistry registry = FlagRegistry.INSTANCE;
                FrozenSet listeners = (Boolean) registry.values.get(flag) ? new SingleItemSet(new ExecutorBoundListener(setupTaskRegistry, SharedExecutors.SCHEDULER)) : ArrayBackedSet.EMPTY;
                ProvisionChecks.checkNotNull(listeners);
                return listeners;
            }
            case 6:
                // Delegates to the factory's create() and passes its result through unchanged.
                return ((RequestAssemblerFactory) source).create();
            case 7: {
                ProviderLink pair = (ProviderLink) source;
                // Builds a crash handler from the context and the identifier of appInfo().
                CrashHandler crashHandler = new CrashHandler(((ContextProvider) pair.contextSource).getContext(), ((AppInfoProvider) pair.dependency).appInfo().identifier);
                return new CrashHandlerWrapper(crashHandler);
            }
            case 8: {
                Map map = ((MapProvider) source).get();
                return new MapBackedRegistry(map);
            }
            case 9:
                return new AdValidator(((ConfigModule) source).validationSource());
            case 10:
                // Returns the source itself, so the same instance comes back on every call.
                return (ModuleInstance) source;
            case 11: {
                BannerConfig bannerConfig = (BannerConfig) ((BannerModule) source).source.value;
                ProvisionChecks.checkNotNull(bannerConfig);
                // A non-null bannerSize yields the set {"banner"}; otherwise the result is the
                // immutable empty set.
                Set formats = bannerConfig.bannerSize != null ? Collections.singleton("banner") : Collections.EMPTY_SET;
                ProvisionChecks.checkNotNull(formats);
                return formats;
            }
            case 12: {
                ResponseJsonHolder holder = (ResponseJsonHolder) ((JsonModule) source).responseProvider.get();
                ProvisionChecks.checkNotNull(holder);
                JSONObject jSONObject = holder.parsedJson;
                // Uses the already parsed JSON when it is present; otherwise it parses
                // rawResponse.jsonText on every call without storing the result. Malformed text
                // yields null rather than an exception, so callers must handle a null JSONObject.
                if (jSONObject == null) {
                    try {
                        jSONObject = new JSONObject(holder.rawResponse.jsonText);
                    } catch (JSONException jSONException) {
                        jSONObject = null;
                    }
                }
                return jSONObject;
            }
            case 13: {
                // Same host lookup as getResult(), reached through a ResponseProvider's source,
                // but the HostController is returned inside a HostControllerContainer.
                VideoPlayerHost videoHost = ((ResponseProvider) source).source.getResult();
                HostController hostController = new HostController(videoHost);
                HostControllerContainer hostControllerContainer = new HostControllerContainer();
                hostControllerContainer.controller = hostController;
                return hostControllerContainer;
            }
            case 14: {
                // Same steps as getResult(), applied to an EventPayload source.
                VideoPlayerHost videoHost = (VideoPlayerHost) ((EventPayload) source).value;
                ProvisionChecks.checkNotNull(videoHost);
                return videoHost;
            }
            case 15: {
                // Case 15 gets the lifecycle straight from a Provider3 source. Case 16 reaches it
                // through a nested ServiceFactory2's source and binds the handler to
                // ALTERNATE_SCHEDULER rather than SCHEDULER.
                ClickHandler clickHandler = new ClickHandler(((AdLifecycle) ((Provider3) source).get()), (byte) 1);
                return clickHandler;
            }
            case 16: {
                ClickHandler clickHandler = new ClickHandler((AdLifecycle) ((Provider3) ((ServiceFactory2) source).source).get(), (byte) 1);
                ExecutorBoundListener listener = new ExecutorBoundListener(clickHandler, SharedExecutors.ALTERNATE_SCHEDULER);
                return listener;
            }
            case 17: {
                PipelineModule pipelineModule = (PipelineModule) source;
                // The store and the planner come from providers and the executor service is
                // wrapped as a task; the four parts form a pipeline that is handed to the factory.
                RequestStore requestStore = (RequestStore) pipelineModule.storeProvider.get();
                ExecutorService executorService = SharedExecutors.EXECUTOR_SERVICE;
                ProvisionChecks.checkNotNull(executorService);
                ExecutorTask executorTask = new ExecutorTask(executorService, (byte) 16);
                RequestPlanner requestPlanner = (RequestPlanner) pipelineModule.plannerProvider.get();
                InvokerTask invokerTask = new InvokerTask((byte) 22);
                RequestPlanPipeline requestPlanPipeline = new RequestPlanPipeline(requestStore, executorTask, requestPlanner, invokerTask);
                PipelineFactory pipelineFactory = new PipelineFactory(requestPlanPipeline);
                return pipelineFactory;
            }
            case 18: {
                // The scheduler is checked before the flag is read, so a null scheduler fails even
                // when the flag is off and the empty set would have been returned.
                TaskScheduler taskScheduler = SharedExecutors.SCHEDULER;
                ProvisionChecks.checkNotNull(taskScheduler);
                ProviderPair providerPair = (ProviderPair) source;
                PingClient pingClient = (PingClient) ((DependencyFactory) providerPair.first).get();
                Map parameters = ((MapProvider) providerPair.second).get();
                AnalyticsPingSender analyticsPingSender = new AnalyticsPingSender(pingClient, parameters);
                // Same flag pattern as case 5: a missing flag entry fails on unboxing, and false
                // returns the empty set.
                FeatureFlag flag = Flags.ANALYTICS_PING_ENABLED;
                FlagRegistry registry = FlagRegistry.INSTANCE;
                Set singleton = (Boolean) registry.values.get(flag) ? Collections.singleton(new ExecutorBoundListener(analyticsPingSender, taskScheduler)) : Collections.EMPTY_SET;
                ProvisionChecks.checkNotNull(singleton);
                return singleton;
            }
            case 19: {
                ProviderLink link = (ProviderLink) source;
                // Builds an error-report task from the context and the dependency's reporter, and
                // runs it on the shared scheduler.
                ErrorReportTask errorReportTask = new ErrorReportTask(((ContextProvider) link.contextSource).getContext(), (ErrorReporter) link.dependency.get());
                TaskScheduler taskScheduler = SharedExecutors.SCHEDULER;
                ProvisionChecks.checkNotNull(taskScheduler);
                ExecutorBoundListener listener = new ExecutorBoundListener(errorReportTask, taskScheduler);
                return listener;
            }
            case 20: {
                ProviderPair trackingProviders = (ProviderPair) source;
                // The second element is itself a ProviderPair whose halves supply the headers and
                // the provider map for the tracking request factory.
                TrackingClient trackingClient = (TrackingClient) ((DependencyFactory) trackingProviders.first).get();
                ProviderPair innerProviders = (ProviderPair) trackingProviders.second;
                HeaderSource headerSource = ((ProviderPair) innerProviders.first).create();
                ProviderMap providerMap = ((ProviderMapFactory) innerProviders.second).get();
                TrackingRequestFactory trackingRequestFactory = new TrackingRequestFactory(headerSource, providerMap);
                AnalyticsPingSender pingSender = new AnalyticsPingSender(trackingClient, trackingRequestFactory);
                TaskScheduler taskScheduler = SharedExecutors.SCHEDULER;
                ProvisionChecks.checkNotNull(taskScheduler);
                ExecutorBoundListener listener = new ExecutorBoundListener(pingSender, taskScheduler);
                return listener;
            }
            case 21: {
                // Reads extras from the module's params; a null Bundle is passed on as it is.
                Bundle extras = ((BundleModule) source).params.extras;
                return new BundleTask(extras, (byte) 5);
            }
            case 22:
                // Both checks run only for their failure side effect; the returned EmptyAdSignal
                // carries neither value.
                ProvisionChecks.checkNotNull(SharedExecutors.SCHEDULER);
                ProvisionChecks.checkNotNull(((AdConfigHolder) ((AdComponentHolder) source).component.adConfig).adData);
                return new EmptyAdSignal();
            case 23: {
                AppModule appModule = (AppModule) source;
                // Assembles a PreferenceStore from a FileStorage (serializer, error filter, file
                // supplier), a list holding one entry, a BatchPolicy and a scope wrapper.
                Context context = appModule.application.context;
                ProvisionChecks.checkNotNull(context);
                ExecutorService executorService = SharedExecutors.EXECUTOR_SERVICE;
                ProvisionChecks.checkNotNull(executorService);
                StoreSerializer serializer = StoreSerializer.INSTANCE;
                // Work for the store runs in a scope driven by EXECUTOR_SERVICE, adapted to the
                // wrapper type that PreferenceStore takes.
                TaskScope scope = DensityUtil.scopeOf(new ExecutorDispatcher(executorService));
                FileSupplier fileSupplier = new FileSupplier(context, (byte) 1);
                FileStorage storage = new FileStorage(serializer, new ErrorCodeFilter((byte) 15), fileSupplier);
                CircularQueueWrapper scopeWrapper = ScopeAdapters.adapt(scope);
                // getClass() forces a NullPointerException here if the adapter returned null.
                scopeWrapper.getClass();
                BatchPolicy taskConverter = new BatchPolicy((byte) 6);
                EmptyLists th = EmptyLists.INSTANCE;
                ArrayList shape = ListBuilders.arrayListOf(th, th);
                List list = CoroutineHelpers.singletonListOf(new TaggedListEntry(shape, null, (byte) 5));
                return new PreferenceStore(storage, list, taskConverter, scopeWrapper);
            }
            case 24: {
                GraphReference reference = (GraphReference) ((GraphSource) source).get();
                // Case 24 takes the pipeline from a graph module's provider instead of wiring
                // factories itself.
                AdPipeline pipeline = (AdPipeline) ((DependencyFactory) new GraphModule((ComponentGraph) reference.graph).pipelineProvider).get();
                ProvisionChecks.checkNotNull(pipeline);
                return pipeline;
            }
            case 25: {
                // Factories taken from the graph are combined into new DependencyFactory wrappers.
                // Each wrapper is created after the factories it receives, so these lines cannot
                // be reordered freely.
                ComponentGraph graph = (ComponentGraph) ((ValueHolder) ((GraphSource) source).get()).value;
                PrimaryProvider contextFactory = (PrimaryProvider) graph.contextFactory;
                PrimaryProvider manifestFactory = (PrimaryProvider) graph.manifestFactory;
                DependencyFactory privacyFactory = (DependencyFactory) graph.privacyFactory;
                DependencyFactory postHandlerFactory = DependencyFactory.of(new TripleFactory(contextFactory, manifestFactory, privacyFactory, (byte) 7));
                // fileHandlerFactory, requestPipelineFactory and others are passed to several
                // consumers, so those consumers share one wrapper instance rather than separate
                // ones.
                DependencyFactory fileHandlerFactory = DependencyFactory.of(new PairFactory(contextFactory, postHandlerFactory, (byte) 13));
                DependencyFactory exceptionHandlerFactory = (DependencyFactory) graph.exceptionHandlerFactory;
                DependencyFactory supervisorJobFactory = (DependencyFactory) graph.supervisorJobFactory;
                PrimaryProvider sharedPrefsFactory = (PrimaryProvider) graph.sharedPrefsFactory;
                DependencyFactory diFactory = DependencyFactory.of(new QuadFactory(fileHandlerFactory, exceptionHandlerFactory, supervisorJobFactory, sharedPrefsFactory, (byte) 1));
                DependencyFactory nativeCodeFactory = DependencyFactory.of(new SourceBinding(contextFactory, fileHandlerFactory, exceptionHandlerFactory, (byte) 3));
                DependencyFactory requestPipelineFactory = DependencyFactory.of(new SourceBinding(nativeCodeFactory, manifestFactory, exceptionHandlerFactory, (byte) 4));
                DependencyFactory encryptionKeyFactory = (DependencyFactory) graph.encryptionKeyFactory;
                DependencyFactory aesKeyHolderFactory = DependencyFactory.of(new SingleFactory(encryptionKeyFactory, (byte) 16));
                DependencyFactory encryptionAlgorithmFactory = DependencyFactory.of(SnackbarHelper.DEFAULT_FACTORY);
                DependencyFactory aesEncryptorFactory = DependencyFactory.of(new CombinedFactory(aesKeyHolderFactory, encryptionAlgorithmFactory, exceptionHandlerFactory, (byte) 0));
                DependencyFactory requestBuilderFactory = DependencyFactory.of(new RequestAssemblerFactory(contextFactory, fileHandlerFactory, requestPipelineFactory, exceptionHandlerFactory, manifestFactory, aesEncryptorFactory, postHandlerFactory));
                DependencyFactory apiInterceptorFactory = (DependencyFactory) graph.apiInterceptorFactory;
                DependencyFactory sendingSessionFactory = DependencyFactory.of(new SessionFactory(diFactory, requestBuilderFactory, requestPipelineFactory, exceptionHandlerFactory, apiInterceptorFactory, sharedPrefsFactory, (byte) 0));
                DependencyFactory privacySettingsFactory = (DependencyFactory) graph.privacySettingsFactory;
                DependencyFactory consentManagerFactory = DependencyFactory.of(new TripleFactory(contextFactory, sharedPrefsFactory, privacySettingsFactory, (byte) 6));
                DependencyFactory eventQueueFactory = DependencyFactory.of(new QueueFactory(contextFactory, consentManagerFactory, postHandlerFactory, sharedPrefsFactory, encryptionAlgorithmFactory));
                DependencyFactory transportFactory = DependencyFactory.of(new SessionFactory(eventQueueFactory, requestPipelineFactory, diFactory, exceptionHandlerFactory, manifestFactory, sharedPrefsFactory, (byte) 1));
                // The final get() asks the assembled chain for the pipeline, and the null check
                // rejects a chain that yields null.
                AdPipeline pipeline = (AdPipeline) DependencyFactory.of(new PipelineAssembler(sendingSessionFactory, transportFactory, requestPipelineFactory, sharedPrefsFactory, (byte) 19)).get();
                ProvisionChecks.checkNotNull(pipeline);
                return pipeline;
            }
            case 26: {
                ComponentGraph graph = (ComponentGraph) ((GraphHolder) ((GraphSource) source).get()).graph;
                DependencyFactory supervisorJobFactory = (DependencyFactory) graph.supervisorJobFactory;
                DependencyFactory exceptionHandlerFactory = (DependencyFactory) graph.exceptionHandlerFactory;
                PrimaryProvider sharedPrefsFactory = (PrimaryProvider) graph.sharedPrefsFactory;
                // Same pattern as case 25 with a different mix: the graph's supervisor job,
                // exception handler and shared preferences, plus three key-derived factories that
                // each pair with authInterceptorFactory.
                DependencyFactory viewTagFactory = DependencyFactory.of(new TripleFactory(supervisorJobFactory, exceptionHandlerFactory, sharedPrefsFactory, (byte) 8));
                DependencyFactory baseFactory = DependencyFactory.of(StaticFactories.DEFAULT_FACTORY);
                PrimaryProvider contextFactory = (PrimaryProvider) graph.contextFactory;
                PrimaryProvider manifestFactory = (PrimaryProvider) graph.manifestFactory;
                DependencyFactory persistentDataFactory = (DependencyFactory) graph.persistentDataFactory;
                DependencyFactory clientFactory = DependencyFactory.of(new ClientFactory(contextFactory, manifestFactory, sharedPrefsFactory, persistentDataFactory, exceptionHandlerFactory, baseFactory));
                DependencyFactory encryptionKeyFactory = (DependencyFactory) graph.encryptionKeyFactory;
                DependencyFactory aesKeyHolderFactory = DependencyFactory.of(new SingleFactory(encryptionKeyFactory, (byte) 17));
                DependencyFactory authInterceptorFactory = (DependencyFactory) graph.authInterceptorFactory;
                DependencyFactory httpInterceptorFactory = DependencyFactory.of(new SourceBinding(aesKeyHolderFactory, authInterceptorFactory, exceptionHandlerFactory, (byte) 5));
                DependencyFactory loggingInterceptorFactory = DependencyFactory.of(new SingleFactory(encryptionKeyFactory, (byte) 18));
                DependencyFactory remoteConfigFactory = DependencyFactory.of(new SourceBinding(loggingInterceptorFactory, authInterceptorFactory, exceptionHandlerFactory, (byte) 6));
                DependencyFactory rateLimiterFactory = DependencyFactory.of(new SingleFactory(encryptionKeyFactory, (byte) 19));
                DependencyFactory retryDelayFactory = DependencyFactory.of(new SourceBinding(rateLimiterFactory, authInterceptorFactory, exceptionHandlerFactory, (byte) 7));
                DependencyFactory callTimeoutFactory = DependencyFactory.of(new QueueFactory(httpInterceptorFactory, remoteConfigFactory, retryDelayFactory, manifestFactory, exceptionHandlerFactory));
                DependencyFactory apiInterceptorFactory = (DependencyFactory) graph.apiInterceptorFactory;
                DependencyFactory deviceIdFactory = DependencyFactory.of(new SessionFactory(viewTagFactory, clientFactory, callTimeoutFactory, exceptionHandlerFactory, apiInterceptorFactory, sharedPrefsFactory, (byte) 0));
                DependencyFactory privacyFactory = (DependencyFactory) graph.privacyFactory;
                DependencyFactory privacySettingsFactory = (DependencyFactory) graph.privacySettingsFactory;
                DependencyFactory databaseFactory = DependencyFactory.of(new RequestAssemblerFactory(privacyFactory, viewTagFactory, callTimeoutFactory, privacySettingsFactory, exceptionHandlerFactory, sharedPrefsFactory, manifestFactory));
                AdPipeline pipeline = (AdPipeline) DependencyFactory.of(new PipelineAssembler(deviceIdFactory, databaseFactory, callTimeoutFactory, sharedPrefsFactory, (byte) 19)).get();
                ProvisionChecks.checkNotNull(pipeline);
                return pipeline;
            }
            default: {
                // Any caseIndex not matched above, whether 27 and up or negative, builds a
                // pipeline with fewer new wrappers than cases 25 and 26. consentManagerFactory
                // feeds the dispatcher, the database factory and the assembler's third argument.
                ComponentGraph graph = (ComponentGraph) ((GraphEntry) ((GraphSource) source).get()).graph;
                DependencyFactory exceptionHandlerFactory = (DependencyFactory) graph.exceptionHandlerFactory;
                DependencyFactory keyHolderFactory = DependencyFactory.of(new SingleFactory(exceptionHandlerFactory, (byte) 20));
                DependencyFactory payloadFactory = DependencyFactory.of(PathShape.DEFAULT_FACTORY);
                PrimaryProvider manifestFactory = (PrimaryProvider) graph.manifestFactory;
                DependencyFactory consentManagerFactory = DependencyFactory.of(new ProviderLink(manifestFactory, exceptionHandlerFactory, (byte) 13));
                DependencyFactory apiInterceptorFactory = (DependencyFactory) graph.apiInterceptorFactory;
                PrimaryProvider sharedPrefsFactory = (PrimaryProvider) graph.sharedPrefsFactory;
                DependencyFactory dispatcherFactory = DependencyFactory.of(new SessionFactory(keyHolderFactory, payloadFactory, consentManagerFactory, exceptionHandlerFactory, apiInterceptorFactory, sharedPrefsFactory, (byte) 0));
                DependencyFactory privacyFactory = (DependencyFactory) graph.privacyFactory;
                DependencyFactory privacySettingsFactory = (DependencyFactory) graph.privacySettingsFactory;
                DependencyFactory databaseFactory = DependencyFactory.of(new RequestAssemblerFactory(privacyFactory, keyHolderFactory, consentManagerFactory, privacySettingsFactory, exceptionHandlerFactory, sharedPrefsFactory, manifestFactory));
                AdPipeline pipeline = (AdPipeline) DependencyFactory.of(new PipelineAssembler(dispatcherFactory, databaseFactory, consentManagerFactory, sharedPrefsFactory, (byte) 19)).get();
                ProvisionChecks.checkNotNull(pipeline);
                return pipeline;
            }
        }
    }
}
