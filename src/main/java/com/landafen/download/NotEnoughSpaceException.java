/*
 * A checked IOException with a fixed message for a download that lacks storage space.
 */
package com.landafen.download;

import java.io.IOException;

public final class NotEnoughSpaceException extends IOException {
   public NotEnoughSpaceException() {
      super("Not enough space for this download");
   }
}
