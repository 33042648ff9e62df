/*
 * An unchecked IllegalStateException subtype that carries only the message given to its
 * constructor.
 */
package com.landafen.download;

public final class DownloadsOffException extends IllegalStateException {
   public DownloadsOffException(String message) {
      super(message);
   }
}
