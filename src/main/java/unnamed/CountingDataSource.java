/*
 * Wraps another byte data source, passing every call through while keeping a running total of the
 * bytes that reads return. open records the requested URI and clears the headers, then calls the
 * upstream open. Whether that succeeds or throws, it then copies the upstream's resolved URI (if
 * non-null) and its response headers. getUri and getResponseHeaders ask the upstream directly, not
 * the stored uri and responseHeaders fields.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements ByteDataSource {
   public final ByteDataSource upstream;
   public long bytesRead;
   public Uri uri;
   public Map responseHeaders;
   
   public CountingDataSource(ByteDataSource upstream) {
      // Fails at once with a NullPointerException when upstream is null.
      upstream.getClass();
      this.upstream = upstream;
      final var emptyUri = Uri.EMPTY;
      uri = emptyUri;
      Map emptyHeaders = Collections.emptyMap();
      responseHeaders = emptyHeaders;
   }
   
   @Override
   public final Map getResponseHeaders() {
      return upstream.getResponseHeaders();
   }
   
   @Override
   public final Uri getUri() { return upstream.getUri(); }
   
   @Override
   public final void addTransferListener(TransferObserver transferListener) {
      transferListener.getClass();
      upstream.addTransferListener(transferListener);
   }

   @Override
   public final long open(DataRequest dataSpec) throws ParserException, DataSourceException,
           CacheDataSink.CacheDataSinkException, UnsupportedEncodingException {
      final var upstream = this.upstream;
      uri = dataSpec.uri;
      Map emptyHeaders = Collections.emptyMap();
      responseHeaders = emptyHeaders;

      long length;
      try {
         length = upstream.open(dataSpec);
      } finally {
         Uri uri = upstream.getUri();
         if (uri != null) {
            this.uri = uri;
         }
         responseHeaders = upstream.getResponseHeaders();
      }

      return length;
   }

   @Override
   public final void close() { upstream.close(); }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) {
      int result = upstream.read(buffer, offset, readLength);
      // -1 marks end of input and is not added. For example, reads of 4096, 1000 and then -1 leave
      // bytesRead at 5096. Neither open nor close resets the total.
      if (result != -1) bytesRead += result;
      return result;
   }
}
