/*
 * Registers how KMS AEAD parameters and keys are serialized and parsed. The static block builds
 * four entries: two are bound to a class (KmsAeadParams, KmsAeadKeyValue) for serializing, and two
 * are bound to the same type URL string for parsing. serializeVariant converts the KMS AEAD
 * variant into the output prefix of the serialized form.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AeadKeyRegistry {
    public static final ParamsSerializerEntry AEAD_KEY_MANAGER;
    public static final ParamsParserEntry AEAD_KEY_PARAMS_SERIALIZER;
    public static final KeySerializerEntry AEAD_KEY_MANAGER_V2;
    public static final KeyParserEntry AEAD_SERIALIZER_V2;

    static {
        Class<KmsAeadParams> serializedKeyClass = KmsAeadParams.class;
        KmsAeadParamsSerializer key2Params = KmsAeadParamsSerializer.INSTANCE;
        AEAD_KEY_MANAGER = new ParamsSerializerEntry(serializedKeyClass, key2Params);
        KmsAeadParamsParser params2Key = KmsAeadParamsParser.INSTANCE;
        AEAD_KEY_PARAMS_SERIALIZER = new ParamsParserEntry("type.googleapis.com/google.crypto.tink.KmsAeadKey", params2Key);
        Class<KmsAeadKeyValue> keyClass = KmsAeadKeyValue.class;
        ConfigFlag key2Configuration = ConfigFlag.KMS_AEAD;
        // The key serializer entry takes ConfigFlag.KMS_AEAD, where the other three entries take a
        // serializer or parser INSTANCE.
        AEAD_KEY_MANAGER_V2 = new KeySerializerEntry(keyClass, key2Configuration);
        KmsAeadKeyParser configuration2Key = KmsAeadKeyParser.INSTANCE;
        AEAD_SERIALIZER_V2 = new KeyParserEntry("type.googleapis.com/google.crypto.tink.KmsAeadKey", configuration2Key);
    }

    public static KeyOutputPrefix serializeVariant(KmsAeadVariant variant) throws GeneralSecurityException {
        KmsAeadVariant candidate = KmsAeadVariant.WITH_ID_PREFIX;
        if (variant == candidate) {
            return KeyOutputPrefix.WITH_ID_PREFIX;
        }
        candidate = KmsAeadVariant.NO_PREFIX;
        if (variant == candidate) {
            return KeyOutputPrefix.NO_PREFIX;
        }
        // Any variant other than WITH_ID_PREFIX and NO_PREFIX ends here, and the message names the
        // variant through its label.
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.label));
    }
}
