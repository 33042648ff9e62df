/*
 * Holds ten component references wired in one of two ways. The first constructor builds a graph of
 * lazily created providers from a config and a scope, combining several scoped providers, the
 * config's dependencies, executor and gateway, and a keyed map of four pipeline stages. The second
 * constructor instead creates concrete components that all receive this registry, plus a handler
 * bound to the options' looper. The fields are typed Object because each constructor stores
 * different kinds of values in them, so readers must cast according to which constructor built the
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class ComponentRegistry {
    public final Object componentHandler;
    public final Object dispatcher;
    public final Object factory;
    public final Object target;
    public final Object holder;
    public final Object dependencies;
    public final Object owner;
    public final Object componentListener;
    public final Object componentFactory;
    public final Object componentFactory2;

    /**
     * Several ScopedProvider instances are made over the same scope, each tagged with a different
     * byte, and some are shared by more than one factory below, such as scopedProvider and
     * scopedProvider4.
     */
    public ComponentRegistry(ComponentConfig componentConfig, ComponentScope componentScope) {
        this.target = componentConfig;
        this.owner = componentScope;
        ScopedProvider scopedProvider = new ScopedProvider(componentScope, (byte) 0);
        this.factory = new ServiceFactory2(scopedProvider, (byte) 22);
        DependencyFactory dependencyFactory = componentConfig.dependencies;
        ExecutorProvider executorProvider = componentConfig.executor;
        this.dependencies = new ProviderFactory(dependencyFactory, executorProvider, (byte) 10);
        ScopedProvider scopedProvider2 = new ScopedProvider(componentScope, (byte) 1);
        ScopedProvider scopedProvider3 = new ScopedProvider(componentScope, (byte) 2);
        ScopedProvider scopedProvider4 = new ScopedProvider(componentScope, (byte) 3);
        // The composite receives the executor, the dependencies and three scoped providers in this
        // order.
        this.holder = new CompositeFactory(executorProvider, dependencyFactory, scopedProvider2, scopedProvider3, scopedProvider4, (byte) 15);
        this.dispatcher = new LazyFactory(executorProvider, (byte) 11);
        DependencyFactory dependencyFactory2 = componentConfig.gateway;
        this.componentHandler = new MappedFactory(scopedProvider, dependencyFactory2, dependencyFactory, (byte) 27);
        // This composite reuses the gateway and two scoped providers already passed to other
        // factories, plus a fresh one tagged 5.
        this.componentFactory = new CompositeFactory(dependencyFactory2, scopedProvider4, scopedProvider, dependencyFactory, new ScopedProvider(componentScope, (byte) 5), (byte) 16);
        this.componentFactory2 = DependencyFactory.create(new LazyFactory(componentConfig.settings, (byte) 15));
        ScopedProvider scopedProvider6 = new ScopedProvider(componentScope, (byte) 4);
        DependencyFactory gmsSignalsProvider = DependencyFactory.create(AnalyticsProvider.PROVIDER);
        DependencyFactory buildUrlProvider = DependencyFactory.create(Preprocessor.PROVIDER);
        DependencyFactory httpProvider = DependencyFactory.create(HttpProvider.PROVIDER);
        DependencyFactory preProcessProvider = DependencyFactory.create(WindowProvider.PROVIDER);
        // The map is a LinkedHashMap sized for four entries, so the stages keep this insertion
        // order: GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS.
        LinkedHashMap providersByKey = Futures2.newHashMap(4);
        providersByKey.put(ProviderKey.GMS_SIGNALS, gmsSignalsProvider);
        providersByKey.put(ProviderKey.BUILD_URL, buildUrlProvider);
        providersByKey.put(ProviderKey.HTTP, httpProvider);
        providersByKey.put(ProviderKey.PRE_PROCESS, preProcessProvider);
        ProviderMap providerMap = new ProviderMap(providersByKey);
        ExecutorProvider executorProvider2 = componentConfig.executor;
        // The pipeline combines the scoped provider tagged 4, the config's executor and the keyed
        // stage map into one cached provider.
        DependencyFactory pipelineProvider = DependencyFactory.create(new MappedFactory(scopedProvider6, executorProvider2, providerMap, (byte) 9));
        // No individual providers and exactly one collection provider, the pipeline, make up the
        // list.
        List individualProviders = Collections.EMPTY_LIST;
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(pipelineProvider);
        ProviderList providerList = new ProviderList(individualProviders, collectionProviders);
        ListProviderHolder listProviderHolder = new ListProviderHolder(providerList, (byte) 25);
        DependencyFactory dependencyFactory3 = componentConfig.dependencies;
        this.componentListener = DependencyFactory.create(new ProviderFactory2(dependencyFactory3, listProviderHolder));
    }

    /**
     * The two ints are passed on, in order, to the two component factories.
     */
    public ComponentRegistry(ComponentOptions componentOptions, ComponentSource componentSource, HandlerFactory handlerFactory, int i, int i2) {
        this.owner = componentOptions;
        this.factory = componentSource;
        this.dependencies = handlerFactory;
        this.holder = new CollectionHolder();
        // The handler runs on the options' looper and routes its messages to a callback bound to
        // this registry.
        this.dispatcher = handlerFactory.createHandler(componentOptions.looper, new ResultCallback(this, (byte) 3));
        this.componentHandler = new ComponentHandler(this);
        this.componentFactory = new ComponentFactory(this, i);
        this.componentFactory2 = new ComponentFactory2(this, i2);
        this.componentListener = new ComponentListener(this);
        this.target = new Listener(this, (byte) 2);
        // The listener is registered with the lifecycle only after every field has been assigned.
        componentOptions.lifecycle.register(this.target);
    }
}
