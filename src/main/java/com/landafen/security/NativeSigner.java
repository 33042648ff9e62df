/*
 * A singleton bridge to the native library "kyoto", which is loaded once in the static block. Each
 * native call is guarded by the loaded flag and catches Throwable, so callers get null or fallback
 * strings instead of exceptions. The certificate and its error text are read through LazyValue
 * holders, while sign calls into native code on every call.
 */
package com.landafen.security;

import unnamed.DismissAction;
import unnamed.LazyValue;

public final class NativeSigner {
   public static final NativeSigner INSTANCE = new NativeSigner();
   private static final boolean loaded;
   private static final LazyValue certificateDelegate;
   private static final LazyValue certificateErrorDelegate;

   static {
      boolean libraryLoaded;
      try {
         // Catching Throwable covers a failed load, such as UnsatisfiedLinkError, so class setup
         // still succeeds with loaded false.
         System.loadLibrary("kyoto");
         libraryLoaded = true;
      } catch (Throwable e) {
         libraryLoaded = false;
      }
      loaded = libraryLoaded;
      certificateDelegate = new LazyValue(new DismissAction((byte) 18));
      certificateErrorDelegate = new LazyValue(new DismissAction((byte) 19));
   }

   private NativeSigner() {
   }

   public static String readCertificate() {
      return certificate_delegate$lambda$0();
   }

   public static String readCertificateError() {
      return certificateError_delegate$lambda$0();
   }

   private static final String certificateError_delegate$lambda$0() {
      if (!loaded) {
         return "library_not_loaded";
      }
      String error;
      try {
         error = INSTANCE.nativeCertificateError();
      } catch (Throwable e) {
         error = null;
      }
      // A null result, from native code or from a thrown error, becomes an empty string, which
      // differs from the library_not_loaded marker.
      return error == null ? "" : error;
   }

   private static final String certificate_delegate$lambda$0() {
      if (!loaded) {
         // Unlike the error reader, this returns null both when the library is absent and when the
         // native call fails.
         return null;
      }
      try {
         return INSTANCE.nativeCertificate();
      } catch (Throwable e) {
         return null;
      }
   }

   public final String getCertificate() {
      // The LazyValue result is cast to String, so the holder must produce a String or null.
      return (String) certificateDelegate.getValue();
   }

   public final String getCertificateError() {
      return (String) certificateErrorDelegate.getValue();
   }

   /**
    * Returns null when the library is not loaded or the native call throws, so callers must check
    * for null.
    */
   public final String sign(String data) {
      if (!loaded) {
         return null;
      }
      try {
         return this.nativeSign(data);
      } catch (Throwable e) {
         return null;
      }
   }

   private final native String nativeCertificate();

   private final native String nativeCertificateError();

   private final native String nativeSign(String data);
}
