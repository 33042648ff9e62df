/*
 * Registers the serializers and parsers for AES-GCM-SIV parameters and keys, pairing each class
 * with its serializer and the shared type URL with each parser. It also converts between the
 * AES-GCM-SIV variant and the output prefix of the serialized form. serializeVariant and
 * parseVariant invert each other for WITH_ID_PREFIX, CRUNCHY_PREFIX and NO_PREFIX, but parsing
 * maps two prefixes onto one variant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivRegistry {
    public static final ParamsSerializerEntry AEAD_KEY_MANAGER;
    public static final ParamsParserEntry AEAD_KEY_PARAMS_SERIALIZER;
    public static final KeySerializerEntry AEAD_KEY_MANAGER_V2;
    public static final KeyParserEntry AEAD_SERIALIZER_V2;

    static {
        Class<AesGcmSivParams> serializedKeyClass = AesGcmSivParams.class;
        AesGcmSivParamsSerializer key2Params = AesGcmSivParamsSerializer.INSTANCE;
        AEAD_KEY_MANAGER = new ParamsSerializerEntry(serializedKeyClass, key2Params);
        AesGcmSivParamsParser params2Key = AesGcmSivParamsParser.INSTANCE;
        AEAD_KEY_PARAMS_SERIALIZER = new ParamsParserEntry("type.googleapis.com/google.crypto.tink.AesGcmSivKey", params2Key);
        Class<AesGcmSivKeyValue> keyClass = AesGcmSivKeyValue.class;
        AesGcmSivKeySerializer key2Configuration = AesGcmSivKeySerializer.INSTANCE;
        AEAD_KEY_MANAGER_V2 = new KeySerializerEntry(keyClass, key2Configuration);
        AesGcmSivKeyParser configuration2Key = AesGcmSivKeyParser.INSTANCE;
        AEAD_SERIALIZER_V2 = new KeyParserEntry("type.googleapis.com/google.crypto.tink.AesGcmSivKey", configuration2Key);
    }

    public static KeyOutputPrefix serializeVariant(AesGcmSivVariant variant) throws GeneralSecurityException {
        AesGcmSivVariant candidate = AesGcmSivVariant.WITH_ID_PREFIX;
        if (variant == candidate) {
            return KeyOutputPrefix.WITH_ID_PREFIX;
        }
        candidate = AesGcmSivVariant.CRUNCHY_PREFIX;
        if (variant == candidate) {
            return KeyOutputPrefix.CRUNCHY_PREFIX;
        }
        candidate = AesGcmSivVariant.NO_PREFIX;
        if (variant == candidate) {
            return KeyOutputPrefix.NO_PREFIX;
        }
        // Unmapped variants throw, and String.valueOf puts the variant's toString in the message.
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    /**
     * LEGACY_PREFIX has no variant of its own and is read as CRUNCHY_PREFIX. So parsing
     * LEGACY_PREFIX and serializing the result yields CRUNCHY_PREFIX, not LEGACY_PREFIX.
     */
    public static AesGcmSivVariant parseVariant(KeyOutputPrefix prefix) throws GeneralSecurityException {
        KeyOutputPrefix candidate = KeyOutputPrefix.WITH_ID_PREFIX;
        if (prefix == candidate) {
            return AesGcmSivVariant.WITH_ID_PREFIX;
        }
        candidate = KeyOutputPrefix.CRUNCHY_PREFIX;
        // Both CRUNCHY_PREFIX and LEGACY_PREFIX fail these two inequality tests and fall through
        // to the CRUNCHY_PREFIX return at the end.
        if (prefix != candidate) {
            candidate = KeyOutputPrefix.LEGACY_PREFIX;
            if (prefix != candidate) {
                candidate = KeyOutputPrefix.NO_PREFIX;
                if (prefix == candidate) {
                    return AesGcmSivVariant.NO_PREFIX;
                }
                // Any other prefix value is rejected, with its label in the message.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefix.label));
            }
        }
        return AesGcmSivVariant.CRUNCHY_PREFIX;
    }
}
