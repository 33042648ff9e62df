package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ProvidersFactory implements InstanceProvider {
    public final byte switchId;
    public final ProvidersModule module;

    public ProvidersFactory(ProvidersModule module, byte id) {
        this.switchId = id;
        this.module = module;
    }

    @Override
    public final Object get() {
        ProvidersModule providersModule = this.module;
        switch (this.switchId) {
            case 0:
                Context context = providersModule.context;
                Objects.requireNonNull(context);
                return new AppStorage(context);
            case 1:
                return new DownloadRepository(Objects.requireNonNull(providersModule.context), providersModule.getStorage(), (ContentRepository) providersModule.contentRepository.getValue(), (SeriesRepository) providersModule.seriesRepository.getValue(), (DownloadNotifier) providersModule.downloadNotifier.getValue(), providersModule.getErrorHandler());
            case 2:
                Context context3 = providersModule.context;
                Objects.requireNonNull(providersModule.context);
                return new CastManager(context3, providersModule.getStorage());
            case 3:
                AppStorage appStorage = providersModule.getStorage();
                Objects.requireNonNull(appStorage);
                Number clockOffset = 0L;
                try {
                    PreferenceSnapshot preferences = appStorage.currentPreferences();
                    Objects.requireNonNull(preferences);
                    Long storedOffset = (Long) preferences.get(PreferenceKeys.CLOCK_OFFSET_SECONDS);
                    clockOffset = storedOffset != null ? storedOffset.longValue() : 0L;
                } catch (Exception e) {
                    Log.e("AppStorage", "read failed", e);
                }
                return clockOffset.longValue();
            case 4:
                AnalyticsTracker tracker = null;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList adapterFactories = new ArrayList<>();
                HttpUrlBuilder httpUrlBuilder = new HttpUrlBuilder((byte) 0);
                httpUrlBuilder.parse(null, "https://api.streaming.example/");
                ParsedUrl baseUrl = httpUrlBuilder.build();
                ArrayList pathSegments = baseUrl.pathSegments;
                if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                    HttpClient httpClient = (HttpClient) providersModule.httpClient.getValue();
                    Objects.requireNonNull(httpClient, "client == null");
                    converterFactories.add(new JsonConverterFactory(new JsonEncoder()));
                    ConverterType converterType = PlatformDefaults.CONVERTER_TYPE;
                    CallAdapterRegistry adapterRegistry = PlatformDefaults.ADAPTER_REGISTRY;
                    ArrayList allAdapterFactories = new ArrayList<>(adapterFactories);
                    List platformAdapters = adapterRegistry.getPlatformAdapters(converterType);
                    allAdapterFactories.addAll(platformAdapters);
                    List defaultAdapters = adapterRegistry.getDefaultAdapters();
                    ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + defaultAdapters.size());
                    allConverterFactories.add(new DefaultCallAdapter((byte) 0));
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(defaultAdapters);
                    List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
                    List unmodifiableAdapters = Collections.unmodifiableList(allAdapterFactories);
                    platformAdapters.size();
                    ApiServiceFactory serviceFactory = new ApiServiceFactory();
                    serviceFactory.methodCache = new ConcurrentHashMap<>();
                    serviceFactory.client = httpClient;
                    serviceFactory.baseUrl = baseUrl;
                    serviceFactory.converterFactories = unmodifiableConverters;
                    serviceFactory.adapterFactories = unmodifiableAdapters;
                    serviceFactory.converterType = converterType;
                    if (AnalyticsTracker.class.isInterface()) {
                        // Reject generic service interfaces, including inherited ones
                        ArrayDeque deque = new ArrayDeque<>(1);
                        deque.add(AnalyticsTracker.class);
                        while (!deque.isEmpty()) {
                            Class candidate = (Class) deque.removeFirst();
                            if (candidate.getTypeParameters().length != 0) {
                                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                                message.append(candidate.getName());
                                if (candidate != AnalyticsTracker.class) {
                                    message.append(" which is an interface of ");
                                    message.append(AnalyticsTracker.class.getName());
                                }
                                throw new IllegalArgumentException(message.toString());
                            }
                            Collections.addAll(deque, candidate.getInterfaces());
                        }
                        tracker = (AnalyticsTracker) Proxy.newProxyInstance(AnalyticsTracker.class.getClassLoader(), new Class[]{AnalyticsTracker.class}, new ServiceInvocationHandler(serviceFactory));
                    } else {
                        ArgumentErrors.raise("API declarations must be interfaces.");
                    }
                } else {
                    Logs.invalidArgument(baseUrl, "baseUrl must end in /: ");
                }
                return tracker;
            case 5:
                HttpUrlBuilder hostUrlBuilder = new HttpUrlBuilder((byte) 0);
                hostUrlBuilder.parse(null, "https://api.streaming.example/");
                String host = hostUrlBuilder.build().host;
                HttpClientBuilder builder = new HttpClientBuilder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout = DurationConverter.toDuration(15L);
                builder.readTimeout = DurationConverter.toDuration(30L);
                builder.writeTimeout = DurationConverter.toDuration(30L);
                builder.callTimeout = DurationConverter.toDuration(45L);
                builder.retryOnFailure = true;
                ProvidersFactory clockOffsetProvider = new ProvidersFactory(providersModule, (byte) 3);
                DownloadLabelFormatter labelFormatter = new DownloadLabelFormatter(providersModule, (byte) 1);
                AuthenticatorInterceptor interceptor = new AuthenticatorInterceptor(host, clockOffsetProvider, labelFormatter);
                builder.interceptors.add(interceptor);
                return new HttpClient(builder);
            case 6:
                return new ContentRepository(providersModule.getTracker(), providersModule.getStorage());
            case 7:
                return new SettingsRepositoryImpl(providersModule.getTracker(), providersModule.getStorage());
            case 8:
                Context context4 = providersModule.context;
                Objects.requireNonNull(providersModule.context);
                return new ContextHolder(context4, providersModule.getStorage());
            case 9:
                AnalyticsTracker analyticsTracker = providersModule.getTracker();
                return new DownloadErrorReporter(analyticsTracker);
            case 10:
                return new TokenRepository(providersModule.getTracker());
            case 11:
                Context context5 = providersModule.context;
                Objects.requireNonNull(providersModule.context);
                return new SeriesRepository(context5, providersModule.getStorage(), (ContentRepository) providersModule.contentRepository.getValue(), (HttpClient) providersModule.httpClient.getValue());
            default:
                Context context6 = providersModule.context;
                Objects.requireNonNull(context6);
                return new DownloadNotifier(context6, providersModule.getStorage(), (SeriesRepository) providersModule.seriesRepository.getValue());
        }
    }
}
