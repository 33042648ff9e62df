/*
 * Provider that builds one dependency per get() call, chosen by the switchId fixed at
 * construction. Dependencies come from the AppComponent it holds. Codes 0 to 11 each build a
 * storage, repository, client or helper object, and any other code builds a DownloadNotifier. Code
 * 3 returns the stored clock offset, and code 4 builds the Retrofit-backed AnalyticsTracker from
 * the module's HTTP client. Code 5 builds that HTTP client and gives its interceptor a new code-3
 * provider. A fresh object is returned on every call, so any reuse depends on the caller.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvidersFactory implements InstanceProvider {
    public final byte switchId;
    public final AppComponent module;

    public ProvidersFactory(AppComponent module, byte id) {
        this.switchId = id;
        this.module = module;
    }

    @Override
    public final Object get() {
        AppComponent providersModule = this.module;
        switch (this.switchId) {
            case 0:
                Context context = providersModule.context;
                Objects.requireNonNull(context);
                return new AppStorage(context);
            case 1:
                // Collects the module's storage, error handler and three lazily held repositories
                // or notifiers. A missing context fails fast with NullPointerException.
                return new DownloadRepository(Objects.requireNonNull(providersModule.context), providersModule.getStorage(), providersModule.contentRepository.getValue(), providersModule.seriesRepository.getValue(), providersModule.downloadNotifier.getValue(), providersModule.getErrorHandler());
            case 2:
                Context context3 = providersModule.context;
                Objects.requireNonNull(providersModule.context);
                return new CastManager(context3, providersModule.getStorage());
            case 3:
                AppStorage appStorage = providersModule.getStorage();
                Objects.requireNonNull(appStorage);
                // The offset starts at zero and keeps that value whenever reading fails.
                Number clockOffset = 0L;
                try {
                    PreferenceReader preferences = appStorage.getPrefs();
                    Objects.requireNonNull(preferences);
                    // A value stored under CLOCK_OFFSET_SECONDS that is not a Long throws
                    // ClassCastException inside the try. That exception is logged along with any
                    // read failure, and 0 is returned. A missing value also gives 0.
                    Long storedOffset = (Long) preferences.get(PreferenceKeys.CLOCK_OFFSET_SECONDS);
                    clockOffset = storedOffset != null ? storedOffset.longValue() : 0L;
                } catch (Exception e) {
                    Log.e("AppStorage", "read failed", e);
                }
                // get() returns Object, so the offset comes back as a boxed Long.
                return clockOffset.longValue();
            case 4:
                AnalyticsTracker tracker = null;
                // Only the Gson converter is ever added to this list before it is applied to the
                // builder.
                ArrayList converterFactories = new ArrayList<>();
                ArrayList adapterFactories = new ArrayList<>();
                // The setting landafen.api.url points the app at another backend.
                HttpUrl.Builder httpUrlBuilder = HttpUrl.get(System.getProperty("landafen.api.url", "https://api.streaming.example/")).newBuilder();
                HttpUrl baseUrl = httpUrlBuilder.build();
                List pathSegments = baseUrl.pathSegments();
                if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
                    OkHttpClient httpClient = providersModule.httpClient.getValue();
                    Objects.requireNonNull(httpClient, "client == null");
                    converterFactories.add(GsonConverterFactory.create(new Gson()));
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient);
                    for (Object factory : converterFactories) {
                        retrofitBuilder.addConverterFactory((Converter.Factory) factory);
                    }
                    Retrofit serviceFactory = retrofitBuilder.build();
                    // Retrofit needs an interface type for the service. A class here fails with
                    // "API declarations must be interfaces."
                    if (AnalyticsTracker.class.isInterface()) {
                        // Reject generic service interfaces, including inherited ones
                        ArrayDeque deque = new ArrayDeque<>(1);
                        deque.add(AnalyticsTracker.class);
                        while (!deque.isEmpty()) {
                            // The deque is consumed breadth-first from AnalyticsTracker through
                            // all of its superinterfaces. The first one that declares type
                            // parameters throws, and the message names both that interface and
                            // AnalyticsTracker.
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
                        // Creation is reached only after the URL and interface checks pass; any
                        // failed check throws instead of returning null.
                        tracker = serviceFactory.create(AnalyticsTracker.class);
                    } else {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                } else {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                return tracker;
            case 5:
                HttpUrl.Builder hostUrlBuilder = HttpUrl.get(System.getProperty("landafen.api.url", "https://api.streaming.example/")).newBuilder();
                String host = hostUrlBuilder.build().host();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Timeouts are 15 s to connect, 30 s each to read and write, and 45 s for the
                // whole call. Failed connections are retried.
                builder.connectTimeout(15L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                builder.writeTimeout(30L, timeUnit);
                builder.callTimeout(45L, timeUnit);
                builder.retryOnConnectionFailure(true);
                // The interceptor gets the API host, a new provider with code 3 for the clock
                // offset, and a DownloadLabelFormatter with code 1.
                ProvidersFactory clockOffsetProvider = new ProvidersFactory(providersModule, (byte) 3);
                DownloadLabelFormatter labelFormatter = new DownloadLabelFormatter(providersModule, (byte) 1);
                AuthenticatorInterceptor interceptor = new AuthenticatorInterceptor(host, clockOffsetProvider, labelFormatter);
                builder.interceptors().add(interceptor);
                return builder.build();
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
                return new SeriesRepository(context5, providersModule.getStorage(), providersModule.contentRepository.getValue(), providersModule.httpClient.getValue());
            // Any code other than 0 to 11, such as 12 or a negative byte, lands here.
            default:
                Context context6 = providersModule.context;
                Objects.requireNonNull(context6);
                return new DownloadNotifier(context6, providersModule.getStorage(), providersModule.seriesRepository.getValue());
        }
    }
}
