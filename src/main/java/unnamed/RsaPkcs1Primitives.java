/*
 * Builds a SignatureVerifier for an RSA PKCS#1 v1.5 public key. create first tries a verifier
 * backed by the Conscrypt provider. If that provider is absent, or anything in that path throws
 * NoSuchProviderException, it builds a JCA RSAPublicKey from the modulus and public exponent and
 * wraps it in FallbackRsaVerifier. HASH_MAPPINGS links HashAlgorithm and HashTypeId for SHA-256,
 * SHA-384 and SHA-512 in both directions; the fallback uses it to turn the key's hash type into an
 * algorithm.
 */
package unnamed;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public abstract class RsaPkcs1Primitives implements SignatureVerifier {
    /** Static factory. */
    public static SignatureVerifier create(RsaPublicKeyData publicKey) throws GeneralSecurityException {
        try {
            int platformCode = PlatformInfo.code;
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                (!Objects.equals(System.getProperty("java.vendor"), "The Android Project") ? null
                        : Integer.valueOf(Build.VERSION.SDK_INT)).getClass();
            }
            // A missing provider becomes NoSuchProviderException, which sends control to the
            // fallback in the catch block.
            Provider provider = SecurityProviders.conscryptOrNull();
            if (provider == null) {
                throw new NoSuchProviderException("RSA-PKCS1.5 using Conscrypt is not supported.");
            }
            return ProviderRsaVerifier.create(publicKey, provider);
        } catch (NoSuchProviderException e) {
            // Any other GeneralSecurityException, such as a key spec the KeyFactory rejects,
            // reaches the caller.
            RsaParameters parameters = publicKey.parameters;
            RSAPublicKey pubKey =
                    (RSAPublicKey)
                            ((KeyFactory) CryptoEngines.KEY_FACTORY
                                    .engine
                                    .getInstance("RSA"))
                                    .generatePublic(
                                            new RSAPublicKeySpec(
                                                    publicKey.modulus,
                                                    parameters.publicExponent));
            // Passes along the key's output prefix bytes and a suffix: a single 0x00 byte for the
            // ZERO_SUFFIX variant and an empty array for any other.
            return new FallbackRsaVerifier(
                    pubKey,
                    (HashAlgorithm) HASH_MAPPINGS.lookupReverse(parameters.hashType),
                    publicKey.outputPrefix.toByteArray(),
                    parameters.variant == RsaVariant.ZERO_SUFFIX ? SINGLE_ZERO_BYTE : EMPTY_BYTES);
        }
    }

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final byte[] SINGLE_ZERO_BYTE = {0x00};

    public static final TwoWayMap HASH_MAPPINGS;

    static {
        // Both maps are filled from the same three pairs and wrapped unmodifiable, so each stays
        // the inverse of the other once the class is initialized.
        HashMap<HashAlgorithm, HashTypeId> hashHigToProto = new HashMap<>();
        HashMap<HashTypeId, HashAlgorithm> hashProtoToHig = new HashMap<>();
        hashHigToProto.put(HashAlgorithm.SHA256, HashTypeId.SHA256);
        hashProtoToHig.put(HashTypeId.SHA256, HashAlgorithm.SHA256);
        hashHigToProto.put(HashAlgorithm.SHA384, HashTypeId.SHA384);
        hashProtoToHig.put(HashTypeId.SHA384, HashAlgorithm.SHA384);
        hashHigToProto.put(HashAlgorithm.SHA512, HashTypeId.SHA512);
        hashProtoToHig.put(HashTypeId.SHA512, HashAlgorithm.SHA512);
        HASH_MAPPINGS =
                new TwoWayMap(Collections.unmodifiableMap(hashHigToProto), Collections.unmodifiableMap(hashProtoToHig));
    }
}
