/*
 * Provides a set of tagged instances, and several unrelated callbacks switch on or ignore that
 * tag. getFlagValue maps most tags to one named configuration flag, built from a factory with a
 * name, a default and a numeric argument, and returns its current value, with some long flags
 * narrowed to Integer; tags with no case get a Handler on a new background thread instead.
 * createPrimitive and createKeyset build AEAD primitives and KMS-backed key records, and
 * getWrappedPrimitive wraps a primitive through a global registry. The remaining methods notify a
 * video-end callback and log request signals.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFlag implements VideoEndListener, Keyed, ResultTransform, FlagSupplier, KeyParser, PrimitiveWrapperSource, KeyCreator {
    /**
     * The tag given at construction. getFlagValue and createPrimitive branch on it, and the other
     * methods ignore it.
     */
    public final byte type;
    /**
     * No constant here uses tag 3, 22, 25 or 26. Tags 0 and 7 have no case in getFlagValue, so
     * they land in its default branch.
     */
    public static final ConfigFlag UNSPECIFIED = new ConfigFlag((byte) 0);
    public static final ConfigFlag URL_SCHEME = new ConfigFlag((byte) 1);
    public static final ConfigFlag REALTIME_UPLOAD_INTERVAL = new ConfigFlag((byte) 2);
    public static final ConfigFlag INITIAL_UPLOAD_DELAY = new ConfigFlag((byte) 4);
    public static final ConfigFlag UPLOAD_RETRY_COUNT = new ConfigFlag((byte) 5);
    public static final ConfigFlag GOOGLE_SIGNAL_MAX_QUEUE_TIME = new ConfigFlag((byte) 6);
    public static final ConfigFlag OVERLAY_HANDLER = new ConfigFlag((byte) 7);
    public static final ConfigFlag TEST_BOOLEAN_FLAG = new ConfigFlag((byte) 8);
    public static final ConfigFlag TEST_LONG_FLAG = new ConfigFlag((byte) 9);
    public static final ConfigFlag EXPERIMENT_MAX_IDS = new ConfigFlag((byte) 10);
    public static final ConfigFlag MAX_BUNDLES_PER_ITERATION = new ConfigFlag((byte) 11);
    public static final ConfigFlag MIN_AD_SERVICES_VERSION = new ConfigFlag((byte) 12);
    public static final ConfigFlag MAX_DAILY_DCU_REALTIME_EVENTS = new ConfigFlag((byte) 13);
    public static final ConfigFlag ENGAGEMENT_INTERVAL = new ConfigFlag((byte) 14);
    public static final ConfigFlag ATTRIBUTION_QUERY_PARAMS_TO_REMOVE = new ConfigFlag((byte) 15);
    public static final ConfigFlag ATTRIBUTION_MAX_RETRY_DELAY = new ConfigFlag((byte) 16);
    public static final ConfigFlag NOTIFY_TRIGGER_URIS_ON_BACKGROUND = new ConfigFlag((byte) 17);
    public static final ConfigFlag BOOLEAN_FLAG_Q = new ConfigFlag((byte) 18);
    public static final ConfigFlag BOOLEAN_FLAG_R = new ConfigFlag((byte) 19);
    public static final ConfigFlag STRING_FLAG_S = new ConfigFlag((byte) 20);
    public static final ConfigFlag BOOLEAN_FLAG_T = new ConfigFlag((byte) 21);
    public static final ConfigFlag MAX_EVENTS_PER_DAY = new ConfigFlag((byte) 23);
    public static final ConfigFlag BOOLEAN_FLAG_V = new ConfigFlag((byte) 24);
    /**
     * Tag 27 is the only tag createPrimitive handles separately; every other tag takes its cipher
     * branch.
     */
    public static final ConfigFlag TINK_AEAD_KEY = new ConfigFlag((byte) 27);
    public static final ConfigFlag RESERVED_X = new ConfigFlag((byte) 28);
    public static final ConfigFlag RESERVED_Y = new ConfigFlag((byte) 29);

    public ConfigFlag(byte b) {
        this.type = b;
    }

    @Override
    public final Object getFlagValue() {
        // Each flag case first reads FlagDefaults.flags into a local and calls get() on a holder's
        // supplier, discarding the result, before it reads the flag itself.
        switch (this.type) {
            case 1: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                // The factory is given "https" as this flag's default.
                return (String) MeasurementFlags.factory.stringFlag("measurement.config.url_scheme", "https", 8).get();
            }
            case 2: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (Long) MeasurementFlags.factory.longFlag("measurement.upload.realtime_upload_interval", 10000L, 32).get();
            }
            case 4: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (Long) MeasurementFlags.factory.longFlag("measurement.upload.initial_upload_delay_time", 15000L, 69).get();
            }
            case 5: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                // The flag is stored as a long but returned as a boxed Integer, so the (int) cast
                // keeps only the low 32 bits. With the default of 6L, for example, the caller
                // receives Integer 6. Cases 10, 11, 12, 13, 16 and 23 narrow the same way.
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.upload.retry_count", 6L, 81).get()).longValue();
            }
            case 6: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (Long) MeasurementFlags.factory.longFlag("measurement.upload.google_signal_max_queue_time", 605000L, 15).get();
            }
            case 8: {
                List flags = FlagDefaults.flags;
                TestFlagsHolder.supplier.get();
                return (Boolean) TestFlags.factory.booleanFlag("measurement.test.boolean_flag", false, 0).get();
            }
            case 9: {
                List flags = FlagDefaults.flags;
                TestFlagsHolder.supplier.get();
                return (Long) TestFlags.factory.longFlag("measurement.test.long_flag", -1L, 4).get();
            }
            case 10: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.experiment.max_ids", 50L, 21).get()).longValue();
            }
            case 11: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.max_bundles_per_iteration", 100L, 3).get()).longValue();
            }
            case 12: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.rb.attribution.client.min_ad_services_version", 7L, 25)
                        .get()).longValue();
            }
            case 13: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.dma_consent.max_daily_dcu_realtime_events", 1L, 18).get())
                        .longValue();
            }
            case 14: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (Long) MeasurementFlags.factory.longFlag("measurement.session.engagement_interval", 3600000L, 13).get();
            }
            case 15: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (String) MeasurementFlags.factory.stringFlag("measurement.rb.attribution.query_parameters_to_remove", "", 64).get();
            }
            case 16: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.rb.attribution.max_retry_delay_seconds", 16L, 59).get())
                        .longValue();
            }
            case 17: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (Boolean) MeasurementFlags.factory.booleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", true, 30).get();
            }
            case 18: {
                List flags = FlagDefaults.flags;
                // Cases 18 to 21 cast a holder's supplier value into a local that is not read
                // again. The result comes from the group's static flag field instead.
                FeatureFlagGroup group = (FeatureFlagGroup) FeatureFlagGroupHolder.instance.supplier.value;
                return (Boolean) FeatureFlagGroup.flag.get();
            }
            case 19: {
                List flags = FlagDefaults.flags;
                RolloutFlagGroup group = (RolloutFlagGroup) RolloutFlagGroupHolder.instance.supplier.value;
                return (Boolean) RolloutFlagGroup.flag.get();
            }
            case 20: {
                List flags = FlagDefaults.flags;
                StringFlagGroup group = (StringFlagGroup) StringFlagGroupHolder.instance.supplier.value;
                return (String) StringFlagGroup.flag.get();
            }
            case 21: {
                List flags = FlagDefaults.flags;
                ServiceFlagGroup group = (ServiceFlagGroup) ServiceFlagGroupHolder.instance.supplier.value;
                return (Boolean) ServiceFlagGroup.flag.get();
            }
            // Tag 22 returns Integer -1 without reading any flag.
            case 22:
                return -1;
            case 23: {
                List flags = FlagDefaults.flags;
                MeasurementFlagsHolder.supplier.get();
                return (int) ((Long) MeasurementFlags.factory.longFlag("measurement.upload.max_events_per_day", 100000L, 76).get())
                        .longValue();
            }
            case 24: {
                ClientFlagGroup group = (ClientFlagGroup) ClientFlagGroupHolder.instance.supplier.value;
                boolean booleanValue = (Boolean) ClientFlagGroup.flag.get();
                // The value is unboxed and then boxed again with new Boolean, so each call hands
                // back a distinct Boolean object rather than a shared constant.
                return new Boolean(booleanValue);
            }
            // Reached for tags 0, 7, 27, 28, 29 and any other tag without a case. Each call starts
            // a new HandlerThread named OverlayDisplayService with priority argument 10 and
            // returns a Handler bound to its looper, so every call creates another running thread.
            default:
                HandlerThread handlerThread = new HandlerThread("OverlayDisplayService", 10);
                handlerThread.start();
                return new Handler(handlerThread.getLooper());
        }
    }

    @Override
    public final Object getWrappedPrimitive(AdCallbackHolder mediaController, Class primitiveClass) throws GeneralSecurityException {
        // Looks up the wrapper entry for primitiveClass in the WrapperMap currently held by the
        // global registry. A class with no entry raises GeneralSecurityException naming that
        // class, before any wrapping is attempted.
        WrapperMap pair2 = (WrapperMap) PrimitiveRegistry.global.current.get();
        HashMap mediaControllers = pair2.wrappers;
        if (!mediaControllers.containsKey(primitiveClass)) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.toString()));
        }
        WrapperEntry pair = (WrapperEntry) mediaControllers.get(primitiveClass);
        // The callback carries both the map and the chosen entry into wrap(), together with the
        // given AdCallbackHolder.
        WrapperCallback mediaLibrary = new WrapperCallback(pair2, pair, (byte) 10, false);
        return pair.wrap(mediaController, mediaLibrary);
    }

    @Override
    public final Object createPrimitive(CryptoKey sdkRootDir) throws GeneralSecurityException {
        switch (this.type) {
            case 27:
                // Tag 27 casts the key to DerivedKey, and any other tag casts it to CipherKey, so
                // a key of the other kind throws ClassCastException.
                return KeyPrimitiveFactory.create((DerivedKey) sdkRootDir);
            default:
                CipherKey cipherKey = (CipherKey) sdkRootDir;
                KeySerializer serializer = CipherKeyProtocol.serializer;
                // Falls back to the other implementation when no JCE cipher is available.
                try {
                    JceCipherAead.newCipher();
                } catch (GeneralSecurityException e) {
                    return new FallbackCipherAead(((ByteBlock) cipherKey.keyBytes.data).toArray(), cipherKey.prefix.toArray(), (byte) 2);
                }
                // This point is reached only when the probe above succeeded. A second cipher is
                // then created so that its provider can be passed to JceCipherAead. Both branches
                // take the same key bytes and prefix bytes.
                Cipher clientCallback = JceCipherAead.newCipher();
                return new JceCipherAead(((ByteBlock) cipherKey.keyBytes.data).toArray(), cipherKey.prefix.toArray(), clientCallback.getProvider());
        }
    }

    @Override
    public final void onVideoEnded(Object callback) {
        // Fetches the video controller from the notifier and asks it for its callback. A null
        // controller, a null callback or a RemoteException from getCallback all end quietly with
        // nothing called. A RemoteException from onVideoEnd itself is logged as a warning and not
        // rethrown.
        VideoControllerHandle metadataStore = ((VideoEndNotifier) callback).controller.getVideoController();
        VideoEventListener videoListener = null;
        if (metadataStore != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                videoListener = metadataStore.getCallback();
            } catch (RemoteException unused) {
            }
        }
        if (videoListener != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                videoListener.onVideoEnd();
            } catch (RemoteException e) {
                int i = AdLog.level;
                AdLog.warn("Unable to call onVideoEnd()", e);
            }
        }
    }

    @Override
    public final Object parseSignals(Object jsonResponse) throws JSONException {
        JSONObject dispatchResult = (JSONObject) jsonResponse;
        AdLog.debug("Ad request signals:");
        AdLog.debug(dispatchResult.toString(2));
        return dispatchResult;
    }

    @Override
    public final SerializedKey createKeyset(CryptoKey sdkRootDir) throws GeneralSecurityException {
        KmsKeyInput outputStreamLock = (KmsKeyInput) sdkRootDir;
        KeySerializerEntry instance = AeadKeyRegistry.AEAD_KEY_MANAGER;
        DelegatingStoreBase localStoreProvider = KmsAeadKeyProto.newBuilder();
        DelegatingStoreBase keyStore = KmsAeadParamsProto.newBuilder();
        String keyUri = outputStreamLock.parameters.keyUri;
        // Each builder is prepared before its message is written. The params message is built
        // first so that the finished object can be set on the key builder.
        keyStore.prepare();
        ((KmsAeadParamsProto) keyStore.message).setKeyUri(keyUri);
        KmsAeadParamsProto params = (KmsAeadParamsProto) keyStore.build();
        localStoreProvider.prepare();
        ((KmsAeadKeyProto) localStoreProvider.message).setParams(params);
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((KmsAeadKeyProto) localStoreProvider.build()).toBytes(), MaterialKind.REMOTE, AeadKeyRegistry.serializeVariant(outputStreamLock.parameters.variant), outputStreamLock.idRequirement);
    }
}
