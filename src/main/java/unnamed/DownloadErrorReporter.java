/*
 * Builds flat string-keyed analytics events for failed downloads and playback errors and sends
 * them asynchronously. Both report methods walk up to five throwables of the error chain, pick the
 * first HTTP data source exception for the request URL and status code, and collect values as
 * key/value pairs for logEvent. logEvent drops blank values, truncates long ones, puts the event
 * kind first and launches the send on an IO-backed coroutine scope. Download failures are filtered
 * by error type and sent once per stage, media and category for this reporter's lifetime, while
 * playback errors are sent on every call.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;

import com.landafen.download.DownloadsOffException;
import com.landafen.models.MyDownload;
import com.landafen.models.PlayerSource;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import retrofit2.HttpException;
import kotlin.text.StringsKt;

public final class DownloadErrorReporter {
   public final AnalyticsTracker tracker;
   /**
    * Scope on the IO dispatcher in which logEvent launches every send, so the send runs off the
    * reporting thread.
    */
   public final CoroutineScope logger;
   /**
    * Keys of download failures already reported. add is atomic, so if two threads report the same
    * key at once only one gets true and logs. Nothing in this class removes keys, so each
    * combination is reported at most once per reporter.
    */
   public final ConcurrentHashMap.KeySetView reportedKeys;

   public DownloadErrorReporter(AnalyticsTracker tracker) {
      this.tracker = tracker;
      this.logger = NamedScopesKt.namedScope(Dispatchers.getIO(), "LogRepository");
      this.reportedKeys = ConcurrentHashMap.newKeySet();
   }

   /**
    * Reports a failed download only when its link can be renewed; other downloads return with no
    * event. A null error gives an empty chain and a null message. item, when present, supplies
    * progress, byte count and request URI, and renewed adds renewed=1.
    */
   public final void reportDownloadFailure(DownloadStage stage, MyDownload download, Exception error, Download item, boolean renewed) {
      if (download.getCanRenewLink()) {
         // Starts from the error itself and takes at most five elements, each produced from the
         // previous one by the shared function and ending early when it yields null. The filters
         // and the cause text below see only these five.
         List causes = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(error, new SharedFunction((byte) 18)), 5));
         ErrorCategory category = ErrorCategories.classify(error);

         // Breaking out of this labelled block skips the filters and goes straight to the
         // duplicate check. Falling through also reaches that check, so only the returns suppress
         // a report.
         reportable: {
            // an HTTP status failure is always reported
            for (Object cause : causes) {
               if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                  break reportable;
               }
            }

            // Without a status error, a SPACE or NETWORK category ends the report here.
            if (category == ErrorCategory.SPACE || category == ErrorCategory.NETWORK) {
               return;
            }

            // A connection-level exception anywhere in the five links also suppresses the report,
            // for example an SSLException wrapped two levels deep.
            for (Object cause : causes) {
               if (cause instanceof HttpException || cause instanceof DownloadsOffException
                     || cause instanceof SocketException || cause instanceof SSLException
                     || cause instanceof InterruptedIOException) {
                  return;
               }
            }
         }

         // The key joins stage name, media id and category, so media 42 with category SPACE gives
         // STAGE/42/SPACE, where STAGE is the stage's name. A repeat of that triple returns false
         // and nothing is sent, even if the message or URL differ.
         if (this.reportedKeys.add(stage.name() + "/" + download.getMediaID() + "/" + category.name())) {
            ArrayList httpErrors = new ArrayList<>();
            for (Object cause : causes) {
               if (cause instanceof HttpDataSource.HttpDataSourceException) {
                  httpErrors.add(cause);
               }
            }

            // Only the first HTTP data source exception in the chain supplies the URL and status.
            // If that one is not itself a status error, the status stays null even when a deeper
            // link is one.
            HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) CollectionsKt.firstOrNull(httpErrors);
            Float progress;
            if (item != null) {
               float percent = item.getPercentDownloaded();
               progress = percent;
               // The negated comparison also turns NaN into null, so negative or undefined
               // percentages are left out instead of logged.
               if (!(percent >= 0.0F)) {
                  progress = null;
               }
            } else {
               progress = null;
            }

            Pair errorPair = new Pair("error", category.name());
            Pair messagePair = new Pair("message", error != null ? error.getMessage() : null);
            // Renders the chain as one string joined by " <- ", outermost error first, with each
            // element passed through the shared function.
            Pair causePair = new Pair("cause", ArrayUtils.joinToString(causes, " <- ", null, null, new SharedFunction((byte) 20), 30));
            Pair idPair = new Pair("id", download.getPostID());
            Pair serverPair = new Pair("server", download.getServerID());

            DownloadRequest mediaItem;
            Uri mediaUri;
            String link;
            // The link is the URI of the download request. It can differ from the URL that
            // actually failed, which comes from the data spec below.
            if (item != null && (mediaItem = item.request) != null && (mediaUri = mediaItem.uri) != null) {
               link = mediaUri.toString();
            } else {
               link = null;
            }

            Pair linkPair = new Pair("link", link);

            DataSpec dataSpec;
            Uri requestUri;
            String url;
            if (httpError != null && (dataSpec = httpError.dataSpec) != null && (requestUri = dataSpec.uri) != null) {
               url = requestUri.toString();
            } else {
               url = null;
            }

            Pair urlPair = new Pair("url", url);
            HttpDataSource.InvalidResponseCodeException statusError;
            if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
               statusError = (HttpDataSource.InvalidResponseCodeException) httpError;
            } else {
               statusError = null;
            }

            Pair statusPair = new Pair("http_status", statusError != null ? String.valueOf(statusError.responseCode) : null);
            // Lower-casing with Locale.ROOT keeps the stage value the same whatever the device
            // language, for example the Turkish dotless i.
            Pair stagePair = new Pair("stage", stage.name().toLowerCase(Locale.ROOT));
            Integer quality = download.getQuality();
            Pair qualityPair = new Pair("quality", quality != null ? String.valueOf(quality.intValue()) : null);
            // Truncates, then caps: 57.9 becomes 57 and 100.4 becomes 100. The value never goes
            // below zero because negatives were set to null above.
            Pair progressPair = new Pair("progress",
                  progress != null ? String.valueOf(RangesKt.coerceAtMost((int) progress.floatValue(), 100)) : null);

            String bytes;
            if (item != null) {
               long downloaded = item.getBytesDownloaded();
               // Zero bytes becomes null, so logEvent drops the field instead of logging 0.
               bytes = downloaded > 0L ? String.valueOf(downloaded) : null;
            } else {
               bytes = null;
            }

            Pair bytesPair = new Pair("bytes", bytes);
            // Null rather than "0" when the link was not renewed, so the field is simply absent.
            Pair renewedPair = new Pair("renewed", renewed ? "1" : null);
            // This array order becomes the event's field order after kind.
            this.logEvent("download", new Pair[]{errorPair, messagePair, causePair, idPair, serverPair, linkPair, urlPair, statusPair,
                  stagePair, qualityPair, progressPair, bytesPair, renewedPair});
         }
      }
   }

   /**
    * Reports every playback error, with no filtering or deduplication. Unlike the download path,
    * the chain starts at the cause, so the PlaybackException itself shows only through code, name
    * and message.
    */
   public final void reportPlaybackError(PlayerSource.Online source, String link, PlaybackException error, long position) {
      int code = error.errorCode;
      List causes = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(error.getCause(), new SharedFunction((byte) 19)), 5));
      ArrayList httpErrors = new ArrayList<>();
      for (Object cause : causes) {
         if (cause instanceof HttpDataSource.HttpDataSourceException) {
            httpErrors.add(cause);
         }
      }

      HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) CollectionsKt.firstOrNull(httpErrors);
      Pair codePair = new Pair("code", String.valueOf(code));
      String errorName;
      // Maps the numeric code to a name string; the nested switches only group the code ranges.
      // For example, 2004 gives ERROR_CODE_IO_BAD_HTTP_STATUS.
      switch (code) {
         case -110:
            errorName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
            break;
         case -109:
            errorName = "ERROR_CODE_END_OF_PLAYLIST";
            break;
         case -108:
            errorName = "ERROR_CODE_SETUP_REQUIRED";
            break;
         case -107:
            errorName = "ERROR_CODE_SKIP_LIMIT_REACHED";
            break;
         case -106:
            errorName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
            break;
         case -105:
            errorName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
            break;
         case -104:
            errorName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
            break;
         case -103:
            errorName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
            break;
         case -102:
            errorName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
            break;
         default:
            switch (code) {
               case -100:
                  errorName = "ERROR_CODE_DISCONNECTED";
                  break;
               case -6:
                  errorName = "ERROR_CODE_NOT_SUPPORTED";
                  break;
               case -4:
                  errorName = "ERROR_CODE_PERMISSION_DENIED";
                  break;
               case -3:
                  errorName = "ERROR_CODE_BAD_VALUE";
                  break;
               case -2:
                  errorName = "ERROR_CODE_INVALID_STATE";
                  break;
               default:
                  switch (code) {
                     case 1000:
                        errorName = "ERROR_CODE_UNSPECIFIED";
                        break;
                     case 1001:
                        errorName = "ERROR_CODE_REMOTE_ERROR";
                        break;
                     case 1002:
                        errorName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                        break;
                     case 1003:
                        errorName = "ERROR_CODE_TIMEOUT";
                        break;
                     case 1004:
                        errorName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                        break;
                     default:
                        switch (code) {
                           case 2000:
                              errorName = "ERROR_CODE_IO_UNSPECIFIED";
                              break;
                           case 2001:
                              errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                              break;
                           case 2002:
                              errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                              break;
                           case 2003:
                              errorName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                              break;
                           case 2004:
                              errorName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                              break;
                           case 2005:
                              errorName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                              break;
                           case 2006:
                              errorName = "ERROR_CODE_IO_NO_PERMISSION";
                              break;
                           case 2007:
                              errorName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                              break;
                           case 2008:
                              errorName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                              break;
                           default:
                              switch (code) {
                                 case 3001:
                                    errorName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                    break;
                                 case 3002:
                                    errorName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                    break;
                                 case 3003:
                                    errorName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                    break;
                                 case 3004:
                                    errorName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                    break;
                                 default:
                                    switch (code) {
                                       case 4001:
                                          errorName = "ERROR_CODE_DECODER_INIT_FAILED";
                                          break;
                                       case 4002:
                                          errorName = "ERROR_CODE_DECODER_QUERY_FAILED";
                                          break;
                                       case 4003:
                                          errorName = "ERROR_CODE_DECODING_FAILED";
                                          break;
                                       case 4004:
                                          errorName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                          break;
                                       case 4005:
                                          errorName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                          break;
                                       case 4006:
                                          errorName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                          break;
                                       default:
                                          switch (code) {
                                             case 5001:
                                                errorName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                break;
                                             case 5002:
                                                errorName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                break;
                                             case 5003:
                                                errorName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                break;
                                             case 5004:
                                                errorName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                break;
                                             default:
                                                switch (code) {
                                                   case 6000:
                                                      errorName = "ERROR_CODE_DRM_UNSPECIFIED";
                                                      break;
                                                   case 6001:
                                                      errorName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                      break;
                                                   case 6002:
                                                      errorName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                      break;
                                                   case 6003:
                                                      errorName = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                      break;
                                                   case 6004:
                                                      errorName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                      break;
                                                   case 6005:
                                                      errorName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                      break;
                                                   case 6006:
                                                      errorName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                      break;
                                                   case 6007:
                                                      errorName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                      break;
                                                   case 6008:
                                                      errorName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                      break;
                                                   case 7000:
                                                      errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                                                      break;
                                                   case 7001:
                                                      errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                                                      break;
                                                   default:
                                                      // Unlisted codes of 1000000 or more, such as
                                                      // 1000001, are labelled custom. Any other unlisted
                                                      // code, such as 9999, is labelled invalid.
                                                      if (code >= 1000000) {
                                                         errorName = "custom error code";
                                                      } else {
                                                         errorName = "invalid error code";
                                                      }
                                                }
                                          }
                                    }
                              }
                        }
                  }
            }
      }

      Pair errorPair = new Pair("error", errorName);
      Pair messagePair = new Pair("message", error.getMessage());
      Pair causePair = new Pair("cause", ArrayUtils.joinToString(causes, " <- ", null, null, new SharedFunction((byte) 20), 30));
      Pair idPair = new Pair("id", source.getPostID());
      Pair episodePair = new Pair("episode", source.getEpisodeID());
      Pair serverPair = new Pair("server", source.getServerID());
      Pair linkPair = new Pair("link", link);

      DataSpec dataSpec;
      Uri requestUri;
      String url;
      if (httpError != null && (dataSpec = httpError.dataSpec) != null && (requestUri = dataSpec.uri) != null) {
         url = requestUri.toString();
      } else {
         url = null;
      }

      Pair urlPair = new Pair("url", url);
      HttpDataSource.InvalidResponseCodeException statusError;
      if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
         statusError = (HttpDataSource.InvalidResponseCodeException) httpError;
      } else {
         statusError = null;
      }

      Pair statusPair = new Pair("http_status", statusError != null ? String.valueOf(statusError.responseCode) : null);
      // Negative positions such as -1 are logged as 0. The value is never blank, so this field is
      // always kept.
      long clampedPosition = position >= 0L ? position : 0L;
      Pair positionPair = new Pair("position", String.valueOf(clampedPosition));
      this.logEvent("playback", new Pair[]{codePair, errorPair, messagePair, causePair, idPair, episodePair, serverPair, linkPair,
            urlPair, statusPair, positionPair});
   }

   /**
    * Builds the final field map and sends it asynchronously, so the caller returns before the send
    * runs. Each entry must hold a String key and a String or null value, or the casts below throw
    * ClassCastException.
    */
   public final void logEvent(String kind, Pair... entries) {
      Map base = Collections.singletonMap("kind", kind);
      ArrayList kept = new ArrayList<>();

      // drop blank values and cap the rest at 4000 characters
      for (Pair entry : entries) {
         Pair trimmed = null;
         String key = (String) entry.getFirst();
         String value = (String) entry.getSecond();
         if (value != null) {
            // Blank strings such as " " count as missing, the same as null.
            if (StringsKt.isBlank(value)) {
               value = null;
            }

            if (value != null) {
               // A 5000-character message is cut to its first 4000 characters, and shorter values
               // pass through unchanged.
               trimmed = new Pair(key, StringsKt.take(value, 4000));
            }
         }

         if (trimmed != null) {
            kept.add(trimmed);
         }
      }

      Map fields;
      if (base.isEmpty()) {
         fields = MapsKt.toMap(kept);
      } else {
         // The LinkedHashMap keeps kind first, then the kept pairs in the order given. An entry
         // whose key is already present replaces the value but keeps the earlier position.
         LinkedHashMap merged = new LinkedHashMap<>(base);
         MapsKt.putAll(merged, kept);
         fields = merged;
      }

      // Hands the reporter and the finished map to a LogSendTask launched in the IO scope, so this
      // call does not wait for the send.
      CoroutineLauncher.launch(this.logger, null, new LogSendTask(this, fields, null, (byte) 3), 3);
   }
}
