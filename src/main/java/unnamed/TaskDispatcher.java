/*
 * Packs many small lazy initializers and callbacks into one Function0: taskId picks the branch,
 * and target is that branch's input, cast to the type the branch expects. The branches cover an
 * image decode with EXIF orientation handling, memory cache sizing, notification cleanup, download
 * queue control, class-path file system discovery, a file-name check and a player overlay reset.
 * invoke delegates to call, and call passes every Throwable through sneakyThrow, so checked
 * exceptions reach the caller unwrapped. A target whose type does not match its taskId fails with
 * ClassCastException at the cast, and any id without its own case runs the default overlay branch.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.landafen.models.Season;
import com.landafen.ui.player.youtube.YouTubeOverlay;
import com.landafen.ui.player.youtube.views.SecondsView;
import com.landafen.ui.screens.PlayerActivity;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import androidx.lifecycle.LifecycleOwner;

import coil3.DrawableImage;
import coil3.Extras;
import coil3.ExtrasKt;
import coil3.decode.DecodeResult;
import coil3.size.Dimension;
import coil3.size.Precision;
import coil3.size.Scale;
import coil3.size.Size;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okio.BufferedSource;
import okio.Path;
import okio.ZipFileSystem;

public final class TaskDispatcher implements Function0 {
    /**
     * Values 0 through 21 have their own case in call; every other value runs the default case.
     */
    public final byte taskId;
    /**
     * Each case casts this to one specific type; case 20 returns it unchanged.
     */
    public final Object target;

    public TaskDispatcher(Object target, byte taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /** call() for callers that hold it as a kotlin Function0. */
    @Override
    public final Object invoke() {
        return call();
    }

    public final Object call() {
        try {
            // index is the loop counter used by case 5. result stays null in cases 10 and 14 when
            // their check fails and the failure helper returns.
            int index = 0;
            Object result = null;
            switch (this.taskId) {
                case 0:
                    {
                        // Evaluates initialValue on every call and wraps the number in a new
                        // AtomicLong, so each invocation yields an independent counter.
                        long longValue = ((Number) ((AuthenticatorInterceptor) this.target).initialValue.call()).longValue();
                        return new AtomicLong(longValue);
                    }
                case 1:
                    ((DeferredAction) this.target).perform();
                    return Unit.INSTANCE;
                case 2:
                    {
                        // Decodes in passes over one buffered source: a bounds-only decode, an
                        // optional EXIF read, then the full decode. The full decode uses a sample
                        // size and a density scale derived from the target size.
                        BitmapDecoder decoder = (BitmapDecoder) this.target;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        DecodeOptions decodeOptions = decoder.requestOptions;
                        BufferedSource source = decoder.imageSource.source();
                        // Read failures are stored in safeSource.error. That field is checked and
                        // rethrown after every pass, so a source failure ends the decode with the
                        // real exception rather than with missing bounds or a null bitmap.
                        ErrorCapturingSource safeSource = new ErrorCapturingSource(source);
                        SourceBuffer buffer = new SourceBuffer(safeSource);
                        // First pass only reads the bounds from a peeked copy of the data.
                        options.inJustDecodeBounds = true;
                        // Peeking leaves buffer unconsumed, so the EXIF read and the full decode
                        // still start at the first byte.
                        PeekingSource boundsPeek = new PeekingSource(buffer);
                        SourceBuffer boundsBuffer = new SourceBuffer(boundsPeek);
                        BitmapFactory.decodeStream(new SourceInputStream(boundsBuffer, (byte) 1), null, options);
                        Exception boundsError = (Exception) safeSource.error;
                        if (boundsError != null) {
                            throw boundsError;
                        }
                        options.inJustDecodeBounds = false;
                        Paint paint = DecodeUtils.PAINT;
                        String outMimeType = options.outMimeType;
                        ExifData exifData;
                        // EXIF orientation is read only for these MIME types; all others use
                        // ExifData.NONE.
                        if (outMimeType != null && (outMimeType.equals("image/jpeg")
                                || outMimeType.equals("") || outMimeType.equals("image/heic")
                                || outMimeType.equals("image/heif"))) {
                            PeekingSource exifPeek = new PeekingSource(buffer);
                            SourceBuffer exifBuffer = new SourceBuffer(exifPeek);
                            SourceInputStream exifStream = new SourceInputStream(exifBuffer, (byte) 1);
                            ExifInputStream exifInput = new ExifInputStream(exifStream);
                            ExifReader exif = new ExifReader(exifInput);
                            ExifValue flipValue = exif.getAttribute("Orientation");
                            int flipOrientation;
                            // A missing Orientation tag, or a value that throws
                            // NumberFormatException, falls back to 1, the EXIF value for normal
                            // orientation.
                            if (flipValue != null) {
                                try {
                                    flipOrientation = flipValue.getIntValue(exif.byteOrder);
                                } catch (NumberFormatException e) {
                                    flipOrientation = 1;
                                }
                            } else {
                                flipOrientation = 1;
                            }
                            // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. Rotation is
                            // mapped separately below, so orientation 7, for example, gives
                            // flipped with 90 degrees.
                            boolean isFlipped = flipOrientation == 2 || flipOrientation == 7
                                    || flipOrientation == 4 || flipOrientation == 5;
                            ExifValue rotationValue = exif.getAttribute("Orientation");
                            int orientation;
                            if (rotationValue != null) {
                                try {
                                    orientation = rotationValue.getIntValue(exif.byteOrder);
                                } catch (NumberFormatException e) {
                                    orientation = 1;
                                }
                            } else {
                                orientation = 1;
                            }
                            int rotation;
                            // 3 and 4 give 180, 6 and 7 give 90, 5 and 8 give 270, and 1, 2 or any
                            // unknown value give 0.
                            switch (orientation) {
                                case 3:
                                case 4:
                                    rotation = 180;
                                    break;
                                case 5:
                                case 8:
                                    rotation = 270;
                                    break;
                                case 6:
                                case 7:
                                    rotation = 90;
                                    break;
                                default:
                                    rotation = 0;
                                    break;
                            }
                            exifData = new ExifData(rotation, isFlipped);
                        } else {
                            exifData = ExifData.NONE;
                        }
                        int rotationDegrees = exifData.rotationDegrees;
                        boolean flipped = exifData.flipped;
                        // Rethrows a failure recorded while reading EXIF, before any decode option
                        // is committed.
                        Exception exifError = (Exception) safeSource.error;
                        if (exifError != null) {
                            throw exifError;
                        }
                        // The decoded bitmap is immutable; the transform step further down draws
                        // into a new bitmap instead of editing it.
                        options.inMutable = false;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // BitmapFactory.Options.inPreferredColorSpace exists only from API 26, so
                        // a requested color space is applied only there and only when one was set.
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            Extras.Key colorSpaceKey = DecoderKeys.COLOR_SPACE;
                            if ((ColorSpace) ExtrasKt.getExtra(decodeOptions.options, colorSpaceKey) != null) {
                                ColorSpaceCompat.setPreferredColorSpace(options,
                                        (ColorSpace) ExtrasKt.getExtra(decodeOptions.options, colorSpaceKey));
                            }
                        }
                        // Premultiplied alpha, the bitmap config and the RGB_565 permission all
                        // come from the request's Extras.
                        boolean premultiplied = (Boolean) ExtrasKt.getExtra(decodeOptions.options, DecoderKeys.PREMULTIPLIED);
                        Context context = decodeOptions.context;
                        options.inPremultiplied = premultiplied;
                        Bitmap.Config config = (Bitmap.Config) ExtrasKt.getExtra(decodeOptions.options, DecoderKeys.BITMAP_CONFIG);
                        // A rotated or flipped image is redrawn through a Canvas later, and a
                        // hardware bitmap cannot be drawn there. A missing or hardware config is
                        // therefore replaced with the software ARGB_8888.
                        if ((flipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        // RGB_565 has no alpha channel. The downgrade applies only when it is
                        // allowed, when ARGB_8888 was chosen and when the source is JPEG, which
                        // has no alpha.
                        if ((Boolean) ExtrasKt.getExtra(decodeOptions.options, DecoderKeys.ALLOW_RGB565)
                                && config == Bitmap.Config.ARGB_8888
                                && Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                            config = Bitmap.Config.RGB_565;
                        }
                        // An RGBA_F16 source keeps RGBA_F16 unless hardware was requested;
                        // otherwise the chosen config applies.
                        options.inPreferredConfig = sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                                && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                        int outWidth = options.outWidth;
                        int outHeight;
                        // When the bounds pass gives a zero or negative width or height, sizing is
                        // skipped and the else branch decodes at full size with no scaling.
                        if (outWidth > 0 && (outHeight = options.outHeight) > 0) {
                            // Source dimensions as seen after the EXIF rotation.
                            int srcWidth;
                            // For 90 or 270 degrees, a 4000x3000 source is sized as 3000x4000.
                            if (rotationDegrees != 90 && rotationDegrees != 270) {
                                srcWidth = outWidth;
                            } else {
                                srcWidth = outHeight;
                            }
                            int srcHeight = outWidth;
                            if (rotationDegrees != 90 && rotationDegrees != 270) {
                                srcHeight = outHeight;
                            }
                            Size targetSize = decodeOptions.targetSize;
                            Scale scaleMode = decodeOptions.scaleMode;
                            Extras.Key maxSizeKey = RequestKeys.MAX_SIZE;
                            // Width and height are packed into the high and low 32 bits.
                            long dstSize = SizeMath.computeDstSize(srcWidth, srcHeight, targetSize, scaleMode,
                                    (Size) ExtrasKt.getExtra(decodeOptions.options, maxSizeKey));
                            int dstWidth = (int) (dstSize >> 32);
                            int dstHeight = (int) (dstSize & 0xffffffffL);
                            // highestOneBit rounds each ratio down to a power of two, so the
                            // sample size is a power of two. For 4000x3000 into 1000x1000 the
                            // ratios are 4 and 3, giving 4 and 2.
                            int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                            int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                            // Scale ordinal 0 takes the smaller sample, so both sides stay at
                            // least the target size; ordinal 1 takes the larger, so both fit. In
                            // the example, ordinal 0 gives 2 (2000x1500) and ordinal 1 gives 4
                            // (1000x750).
                            int sampleOrdinal = scaleMode.ordinal();
                            int sampleSize;
                            if (sampleOrdinal != 0) {
                                if (sampleOrdinal != 1) {
                                    Branches.unreachable();
                                    return null;
                                }
                                sampleSize = Math.max(widthSample, heightSample);
                            } else {
                                sampleSize = Math.min(widthSample, heightSample);
                            }
                            // When the source is smaller than the target, the integer ratio is 0
                            // and highestOneBit(0) is 0, so the sample size is clamped to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            double sample = sampleSize;
                            double sampledWidth = srcWidth / sample;
                            double sampledHeight = srcHeight / sample;
                            Size maxSize = (Size) ExtrasKt.getExtra(decodeOptions.options, maxSizeKey);
                            // This is the scale still needed after sampling. With sampled
                            // 2000x1500 and target 1000x1000 the ratios are 0.5 and about 0.667;
                            // ordinal 0 takes the larger, ordinal 1 the smaller.
                            double widthScale = dstWidth / sampledWidth;
                            double heightScale = dstHeight / sampledHeight;
                            int scaleOrdinal = scaleMode.ordinal();
                            double scale;
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    Branches.unreachable();
                                    return null;
                                }
                                scale = Math.min(widthScale, heightScale);
                            } else {
                                scale = Math.max(widthScale, heightScale);
                            }
                            // A pixel max size caps the scale: a 1000 px max width over a sampled
                            // width of 2000 caps it at 0.5. A max dimension that is not in pixels
                            // sets no limit.
                            Dimension maxWidth = maxSize.getWidth();
                            if (maxWidth instanceof Dimension.Pixels) {
                                double limit = ((Dimension.Pixels) maxWidth).getPx() / sampledWidth;
                                if (scale > limit) {
                                    scale = limit;
                                }
                            }
                            Dimension maxHeight = maxSize.getHeight();
                            if (maxHeight instanceof Dimension.Pixels) {
                                double limit = ((Dimension.Pixels) maxHeight).getPx() / sampledHeight;
                                if (scale > limit) {
                                    scale = limit;
                                }
                            }
                            // Inexact requests never enlarge past the sampled size, though they
                            // may still shrink.
                            if (decodeOptions.precision == Precision.INEXACT && scale > 1.0) {
                                scale = 1.0;
                            }
                            boolean unscaled;
                            if (scale == 1.0) {
                                unscaled = true;
                            } else {
                                unscaled = false;
                            }
                            // When inScaled is set, BitmapFactory resizes by inTargetDensity /
                            // inDensity, so scaling is turned on only when the scale is not
                            // exactly 1.
                            options.inScaled = !unscaled;
                            // One density is fixed at Integer.MAX_VALUE and the other is derived
                            // from it, which keeps the ratio as precise as an int allows. For
                            // scale 0.667 the target density is about 1431655765; for scale 2
                            // inDensity is 1073741824.
                            if (!unscaled) {
                                if (scale > 1.0) {
                                    options.inDensity = MathKt.roundToInt(2.147483647E09 / scale);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = MathKt.roundToInt(2.147483647E09 * scale);
                                }
                            }
                        } else {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        }
                        Bitmap bitmap;
                        try {
                            // The full decode reads the buffer from the start, because the earlier
                            // passes only peeked.
                            bitmap = BitmapFactory.decodeStream(new SourceInputStream(buffer, (byte) 1), null, options);
                        } catch (Throwable decodeFailure) {
                            // On a decode failure, Closeables.closeFinally receives both the
                            // buffer and the original throwable, and that throwable is then
                            // rethrown.
                            try {
                                throw decodeFailure;
                            } finally {
                                Closeables.closeFinally(buffer, decodeFailure);
                            }
                        }
                        // The buffer is closed before the error check, so an error recorded during
                        // the full decode is still rethrown after cleanup.
                        buffer.close();
                        Exception decodeError = (Exception) safeSource.error;
                        if (decodeError != null) {
                            throw decodeError;
                        }
                        DecodeResult decodeResult;
                        if (bitmap != null) {
                            // Tags the bitmap with the display density, so the BitmapDrawable
                            // built from these resources applies no extra density scaling.
                            bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                            if (flipped || rotationDegrees > 0) {
                                // Mirrors horizontally and then rotates, both about the center.
                                // mapRect finds where the bounds moved, and the translate puts the
                                // top-left back at 0,0. Example: a 100x50 bitmap rotated 90
                                // degrees maps to left 25, top -25, so it shifts by (-25, 25) into
                                // a 50x100 area.
                                Matrix matrix = new Matrix();
                                float centerX = bitmap.getWidth() / 2.0F;
                                float centerY = bitmap.getHeight() / 2.0F;
                                if (flipped) {
                                    matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                                }
                                if (rotationDegrees > 0) {
                                    matrix.postRotate(rotationDegrees, centerX, centerY);
                                }
                                float bitmapWidth = bitmap.getWidth();
                                float bitmapHeight = bitmap.getHeight();
                                RectF bounds = new RectF(0.0F, 0.0F, bitmapWidth, bitmapHeight);
                                matrix.mapRect(bounds);
                                float left = bounds.left;
                                if (left != 0.0F || bounds.top != 0.0F) {
                                    matrix.postTranslate(-left, -bounds.top);
                                }
                                Bitmap transformed;
                                // A 90 or 270 degree turn swaps width and height for the output
                                // bitmap. A null config from getConfig falls back to ARGB_8888.
                                if (rotationDegrees != 90 && rotationDegrees != 270) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    Bitmap.Config bitmapConfig = bitmap.getConfig();
                                    transformed = Bitmap.createBitmap(width, height,
                                            bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                                } else {
                                    int height = bitmap.getHeight();
                                    int width = bitmap.getWidth();
                                    Bitmap.Config bitmapConfig = bitmap.getConfig();
                                    transformed = Bitmap.createBitmap(height, width,
                                            bitmapConfig == null ? Bitmap.Config.ARGB_8888 : bitmapConfig);
                                }
                                new Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.PAINT);
                                // The source bitmap is recycled once drawn, so only the
                                // transformed copy is used from here on.
                                bitmap.recycle();
                                bitmap = transformed;
                            }
                            Resources resources = context.getResources();
                            DrawableImage image = new DrawableImage(new BitmapDrawable(resources, bitmap), false);
                            // The result counts as sampled when either subsampling or density
                            // scaling was applied.
                            boolean sampled = options.inSampleSize > 1 || options.inScaled;
                            decodeResult = new DecodeResult(image, sampled);
                        } else {
                            // A null bitmap with no captured error is passed to Logger.failState;
                            // if that call returns, decodeResult is null.
                            Logger.failState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                            decodeResult = null;
                        }
                        return decodeResult;
                    }
                case 3:
                    // Wraps the one file system in an immutable one-element list.
                    return Collections.singletonList((RootedFileSystem) this.target);
                case 4:
                    {
                        // newBuilder copies the existing client's settings and shares its
                        // connection pool and dispatcher. Only the 30-second call timeout differs,
                        // and the original client is left unchanged.
                        OkHttpClient.Builder config = ((DlnaTransportClient) this.target).httpClient.newBuilder();
                        config.callTimeout(30L, TimeUnit.SECONDS);
                        return config.build();
                    }
                case 5:
                    {
                        // Matches visible notifications against the download map. Candidates are
                        // collected first and cancelled afterwards, and updateNotifications runs
                        // only after all cancellations.
                        DownloadNotifier downloadNotifier = (DownloadNotifier) this.target;
                        HashMap activeDownloads = downloadNotifier.getDownloadState().downloads;
                        NotificationHelper notificationHelper = downloadNotifier.notifier;
                        StatusBarNotification[] activeNotifications = notificationHelper.manager.getActiveNotifications();
                        Iterable notifications;
                        // A null array from getActiveNotifications is treated as having no
                        // notifications.
                        if (activeNotifications == null) {
                            notifications = new ArrayList<>();
                        } else {
                            notifications = Arrays.asList(activeNotifications);
                        }
                        // Tagged notifications are cancelled unless they are a tracked download's notification with id 2.
                        ArrayList stale = new ArrayList<>();
                        for (Object item : notifications) {
                            StatusBarNotification notification = (StatusBarNotification) item;
                            // A notification tagged with a key that is no longer in downloads is
                            // cancelled, and so is a tracked key posted under any id other than 2.
                            if (notification.getTag() != null
                                    && (!activeDownloads.containsKey(notification.getTag()) || notification.getId() != 2)) {
                                stale.add(item);
                            }
                        }
                        int size = stale.size();
                        while (index < size) {
                            Object item = stale.get(index);
                            index++;
                            StatusBarNotification notification = (StatusBarNotification) item;
                            String tag = notification.getTag();
                            // Cancels by both id and tag, since one id can appear under several
                            // tags.
                            notificationHelper.cancel(notification.getId(), tag);
                        }
                        downloadNotifier.updateNotifications();
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ((DownloadQueue) this.target).refreshAvailableBytes();
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        WorkerHandle downloadQueue = (WorkerHandle) this.target;
                        // The current task is cleared and stopped is set before the worker is
                        // cancelled and before onStopped runs, so the callback already sees a
                        // stopped queue with no task.
                        downloadQueue.currentTask = null;
                        downloadQueue.stopped = true;
                        downloadQueue.worker.cancel();
                        downloadQueue.onStopped.call();
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        File file = (File) this.target;
                        // PATHS is changed here only while holding ActiveFiles.LOCK. The key is
                        // the absolute path, so a file is removed only if it was registered in
                        // that same absolute form.
                        synchronized (ActiveFiles.LOCK) {
                            ActiveFiles.PATHS.remove(file.getAbsolutePath());
                        }
                        return Unit.INSTANCE;
                    }
                // Blocks the calling thread until the latch reaches zero; an interrupt escapes as
                // InterruptedException through sneakyThrow.
                case 9:
                    ((StartupBarrier) this.target).latch.await();
                    return Unit.INSTANCE;
                case 10:
                    {
                        // Sizes the memory cache from the app's heap class: 20 percent of it, or
                        // 15 percent on a low-RAM device. If the ActivityManager query throws, the
                        // defaults stay in place.
                        Context context = (Context) ((ContextHolder) this.target).context;
                        double percent = 0.2;
                        try {
                            Object systemService = context.getSystemService(ActivityManager.class);
                            if (((ActivityManager) systemService).isLowRamDevice()) {
                                percent = 0.15;
                            }
                        } catch (Exception e) {}
                        if (0.0 <= percent && percent <= 1.0) {
                            WeakMemoryCache weakCache = new WeakMemoryCache((byte) 8);
                            // 256 MB is the fallback heap class. Apps with the large-heap flag use
                            // getLargeMemoryClass instead of getMemoryClass.
                            int memoryClassMb = 256;
                            try {
                                Object systemService = context.getSystemService(ActivityManager.class);
                                ActivityManager manager = (ActivityManager) systemService;
                                // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP.
                                memoryClassMb = (context.getApplicationInfo().flags & 0x100000) != 0 ? manager.getLargeMemoryClass()
                                        : manager.getMemoryClass();
                            } catch (Exception e) {}
                            // The L suffix makes the multiplication long, so a 2048 MB class
                            // cannot overflow int. Example: 256 MB at 20 percent is 0.2 ×
                            // 268435456, truncated to 53687091 bytes.
                            long maxSize = (long) (percent * (memoryClassMb * 1048576L));
                            CacheConfig cacheConfig = new CacheConfig();
                            cacheConfig.maxSize = maxSize;
                            cacheConfig.weakCache = weakCache;
                            LruStore lruStore = new LruStore();
                            lruStore.config = cacheConfig;
                            // With access order on (third argument true), the least recently used
                            // entry stays first, which gives LRU eviction order.
                            lruStore.entries = new LinkedHashMap<>(0, 0.75F, true);
                            lruStore.maxSize = maxSize;
                            // A non-positive size is rejected after the store is built and before
                            // it is attached to the config.
                            if (maxSize <= 0L) {
                                Logger.fail("maxSize <= 0");
                                throw null;
                            }
                            cacheConfig.strongCache = lruStore;
                            // The same weak cache goes both into the config and directly into
                            // MemoryCache.
                            result = new MemoryCache(cacheConfig, weakCache);
                        } else {
                            Logger.fail("percent must be in the range [0.0, 1.0].");
                        }
                        return result;
                    }
                case 11:
                    ((ResourceHandle) this.target).release();
                    return Unit.INSTANCE;
                case 12:
                    return (CacheHolder) ((CacheComponent) this.target).lazyCache.getValue();
                case 13:
                    {
                        StoreSource storeSource = (StoreSource) this.target;
                        // Creates a new accessor on every call; accessors are not cached here.
                        return new StoreAccessor(storeSource);
                    }
                case 14:
                    {
                        // The callable supplies the file; if the name passes the check, its
                        // absolute form is returned.
                        File file = (File) ((MultiTaskCallable) this.target).invoke();
                        String name = file.getName();
                        // Only the part after the last dot is compared. A name with no dot yields
                        // no extension and is rejected, as is data.preferences_pb.bak, whose
                        // suffix is bak.
                        if (StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                            result = file.getAbsoluteFile();
                        } else {
                            Logger.failFor(file, " does not match required extension for Preferences file: preferences_pb",
                                    "File extension for file: ");
                        }
                        return result;
                    }
                case 15:
                    {
                        // Each call produces a new random UUID string.
                        UUID uuid = UUID.randomUUID();
                        return uuid.toString();
                    }
                case 16:
                    {
                        // Returns directory roots followed by jar roots, each wrapped as a
                        // RootedFileSystem. Failures from getResources, toURI or opening a zip
                        // propagate through sneakyThrow.
                        ResourceFileSystem resourceFileSystem = (ResourceFileSystem) this.target;
                        ClassLoader loader = resourceFileSystem.classLoader;
                        LocalFileSystem systemFileSystem = resourceFileSystem.systemFileSystem;
                        // Plain directories on the class path.
                        Enumeration<URL> resources = loader.getResources("");
                        ArrayList urls = Collections.list(resources);
                        ArrayList directoryRoots = new ArrayList<>();
                        int urlCount = urls.size();
                        int urlIndex = 0;
                        while (urlIndex < urlCount) {
                            Object item = urls.get(urlIndex);
                            urlIndex++;
                            URL url = (URL) item;
                            RootedFileSystem root;
                            // Only file: URLs are kept; any other protocol yields null and is
                            // skipped.
                            if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
                                root = null;
                            } else {
                                String separator = Path.DIRECTORY_SEPARATOR;
                                URI uri = url.toURI();
                                String path = new File(uri).toString();
                                Path filePath = Path.get(path);
                                root = new RootedFileSystem(systemFileSystem, filePath);
                            }
                            if (root != null) {
                                directoryRoots.add(root);
                            }
                        }
                        // Jar files on the class path, found through their manifests.
                        Enumeration<URL> manifests = loader.getResources("META-INF/MANIFEST.MF");
                        ArrayList manifestUrls = Collections.list(manifests);
                        ArrayList jarRoots = new ArrayList<>();
                        int manifestCount = manifestUrls.size();
                        int manifestIndex = 0;
                        while (manifestIndex < manifestCount) {
                            Object item = manifestUrls.get(manifestIndex);
                            manifestIndex++;
                            URL url = (URL) item;
                            String spec = url.toString();
                            int entryIndex;
                            RootedFileSystem root;
                            // Example: jar:file:/libs/a.jar!/META-INF/MANIFEST.MF passes both
                            // checks. The substring from index 4 up to the last ! is
                            // file:/libs/a.jar, which is opened as a zip file system rooted at
                            // ResourceFileSystem.ROOT. Manifest URLs of other shapes are skipped.
                            if (StringsKt.startsWith(spec, "jar:file:", false)
                                    && (entryIndex = StringsKt.lastIndexOf(spec, "!", StringsKt.getLastIndex(spec), false)) != -1) {
                                String separator = Path.DIRECTORY_SEPARATOR;
                                // Drops the "jar:" prefix and the entry part after "!".
                                URI uri = URI.create(spec.substring(4, entryIndex));
                                String jarPath = new File(uri).toString();
                                ZipFileSystem zipFileSystem = ZipFiles.open(Path.get(jarPath), systemFileSystem,
                                        new ErrorCodeFilter((byte) 24));
                                Path rootPath = ResourceFileSystem.ROOT;
                                root = new RootedFileSystem(zipFileSystem, rootPath);
                            } else {
                                root = null;
                            }
                            if (root != null) {
                                jarRoots.add(root);
                            }
                        }
                        return CollectionsKt.plus(directoryRoots, jarRoots);
                    }
                case 17:
                    return PendingIntentFactory.create((IntentRequest) this.target);
                case 18:
                    {
                        LifecycleOwner host = (LifecycleOwner) this.target;
                        // Registers a new LifecycleCallback on every call, so calling this twice
                        // adds two observers.
                        host.getLifecycle().addObserver(new LifecycleCallback(host, (byte) 0));
                        return Unit.INSTANCE;
                    }
                case 19:
                    {
                        Bundle args = ((SeasonsDialog) this.target).requireArguments();
                        Object seasons;
                        // API 34 and later use the typed getParcelableArrayList overload, older
                        // releases the untyped one. A missing key yields an empty list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            seasons = args.getParcelableArrayList("seasons", Season.class);
                        } else {
                            seasons = args.getParcelableArrayList("seasons");
                        }
                        return seasons == null ? CollectionsKt.emptyList() : seasons;
                    }
                case 20:
                    return this.target;
                case 21:
                    {
                        // Returns the path of a posters folder under the app files dir; new File
                        // does not create it on disk.
                        File filesDir = ((SeriesRepository) this.target).appContext.getFilesDir();
                        return new File(filesDir, "posters");
                    }
                default:
                    {
                        // Also reached by any unlisted taskId. If a listener is attached, hides
                        // the overlay and gives the player back its controller; the seconds view
                        // is then reset either way.
                        YouTubeOverlay youTubeOverlay = (YouTubeOverlay) this.target;
                        TouchCallback listener = youTubeOverlay.performListener;
                        SecondsView secondsView = youTubeOverlay.secondsView;
                        if (listener != null) {
                            PlayerActivity playerActivity = (PlayerActivity) listener.activity;
                            PlayerBinding binding = playerActivity.binding;
                            // binding is a lateinit-style field: reading it before it is set
                            // throws UninitializedPropertyAccessException.
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.ytOverlay.setVisibility(View.GONE);
                            PlayerBinding binding2 = playerActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.playerView.setUseController(true);
                        }
                        // INVISIBLE hides the seconds view but keeps its layout space; its counter
                        // goes back to 0 and its animation stops.
                        secondsView.setVisibility(View.INVISIBLE);
                        secondsView.setSeconds(0);
                        secondsView.stopAnimation();
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves call as the same object; nothing is wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type never returns and only lets call sites write throw.
        throw (T) thrown;
    }
}
