/*
 * Each instance carries a byte tag that picks behavior in getFlag and toString; the other
 * interface methods ignore the tag. Static helpers filter and length-prefix protocol names, map
 * view visibility codes, and combine pending futures. parse reads a steering manifest JSON object:
 * it keeps version, reload time and reload URI, delegates the pathway arrays to two helpers that
 * fill builders, and requires a non-empty priority list. get assembles a job scheduler
 * configuration from three priority policies, and getConstructor uses reflection to find a FLAC
 * extractor constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.View;

import androidx.media3.common.ParserException;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MiscUtils implements ValueSource, Sized, Disposer, Cacheable, ManifestParser, Rebindable, ExtractorFactory, Tagged, TimeSource, Keyed, Factory {

    /**
     * Shared tagged instances; code that needs a particular tag reuses one of these.
     */
    public static final MiscUtils TYPE_18;
    public static final MiscUtils TYPE_19;
    public static final MiscUtils TYPE_22;
    public static final MiscUtils TYPE_23;
    public static final MiscUtils TYPE_25;
    public static final MiscUtils TYPE_26;
    public static final MiscUtils TYPE_27;
    public static final MiscUtils TYPE_28;
    /**
     * Selects the branch in getFlag (23, 25, 26, 27 or default) and in toString (13 or default).
     */
    public final byte tag;

    static {
        TYPE_18 = new MiscUtils((byte) 18);
        TYPE_19 = new MiscUtils((byte) 19);
        TYPE_22 = new MiscUtils((byte) 22);
        TYPE_23 = new MiscUtils((byte) 23);
        TYPE_25 = new MiscUtils((byte) 25);
        TYPE_26 = new MiscUtils((byte) 26);
        TYPE_27 = new MiscUtils((byte) 27);
        TYPE_28 = new MiscUtils((byte) 28);
    }

    public MiscUtils(byte onlyFactory) {
        super();
        this.tag = onlyFactory;
    }

    /**
     * Drops every HTTP_1_0 entry, then maps each remaining entry to its protocol field in the
     * original order. Example: [HTTP_1_0, HTTP_1_1] keeps only the HTTP_1_1 name. An empty input
     * gives an empty list.
     */
    public static ArrayList filterProtocols(List protocols) {
        Iterator iterator;
        ArrayList filtered;
        Object protocol;
        filtered = new ArrayList<>();
        iterator = protocols.iterator();
        while(iterator.hasNext()) {
            protocol = iterator.next();
            if(((HttpVersion)protocol) != HttpVersion.HTTP_1_0) {
                filtered.add(protocol);
            }
        }

        ArrayList destination = new ArrayList<>(CollectionLimits.capacityFor(filtered, 10));
        int size = filtered.size();
        int i = 0;
        while(i < size) {
            Object item = filtered.get(i);
            i++;
            destination.add(((HttpVersion)item).protocol);
        }
        return destination;
    }

    public static ViewVisibility visibilityOf(View view0) {
        // A fully transparent view that is still VISIBLE (code 0) is reported as INVISIBLE.
        // Transparency does not change GONE or INVISIBLE.
        if(view0.getAlpha() == 0.0f && view0.getVisibility() == 0) {
            return ViewVisibility.INVISIBLE;
        }
        return MiscUtils.visibilityFromInt(view0.getVisibility());
    }

    // Writes each remaining protocol name with its length in front.
    public static byte[] encodeStrings(List protocols) {
        ByteWriter byteWriter = new ByteWriter();
        ArrayList names = filterProtocols(protocols);
        int size = names.size();
        int i = 0;
        while(i < size) {
            String s = (String)names.get(i);
            i++;
            // The prefix is the char count from String.length(), written before the text itself.
            byteWriter.writeLength(s.length());
            byteWriter.writeString(s);
        }
        // Returns as many bytes as the writer reports written, so an input that is empty after
        // filtering yields no entries.
        return byteWriter.readBytes(byteWriter.size);
    }

    public static ViewVisibility visibilityFromInt(int v) {
        // Uses the Android View codes 0, 4 and 8. Any other value is logged and returns null, so
        // callers must handle null.
        if(v != 0) {
            if(v != 4) {
                if(v != 8) {
                    Logger.error("Unknown visibility " + v);
                    return null;
                }
                return ViewVisibility.GONE;
            }
            return ViewVisibility.INVISIBLE;
        }
        return ViewVisibility.VISIBLE;
    }

    public static boolean isDalvik() {
        // The literal comes first, so a missing system property compares false instead of
        // throwing.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static FutureResult combineOrFail(List list) {
        Iterator iterator = list.iterator();
        // Returns a failed future as soon as any item has a null failure. Only a list in which
        // every item has a non-null failure, including an empty list, reaches allAsList.
        while(iterator.hasNext()) {
            PendingItem pendingItem = (PendingItem)iterator.next();
            if(pendingItem.failure == null) {
                return Futures2.immediateFailed(new UnsupportedOperationException());
            }
        }
        return Futures2.allAsList(list);
    }

    public static void parsePathwayClones(JsonReader reader, ProtoArrayBuilder builder) throws IOException {
        boolean found;
        String id;
        String baseId;
        UriReplacement uriReplacement;
        reader.beginArray();
        found = false;
        // Array elements that are not objects are skipped; they neither add a clone nor count
        // toward found.
        while(reader.hasNext()) {
            if(reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                reader.beginObject();
                uriReplacement = null;
                baseId = null;
                id = null;
                while(reader.hasNext()) {
                    String name = reader.nextName();
                    // A known key with a value of the wrong type is skipped like an unknown key
                    // and is then reported missing below.
                    if(name.equals("BASE-ID") && reader.peek().equals(JsonToken.STRING)) {
                        baseId = reader.nextString();
                    }
                    else if(name.equals("ID") && reader.peek().equals(JsonToken.STRING)) {
                        id = reader.nextString();
                    }
                    else if(name.equals("URI-REPLACEMENT") && reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                        reader.beginObject();
                        HashMap uriParameters = new HashMap<>();
                        HashMap clonedVariantUris = new HashMap<>();
                        HashMap clonedAudioRenditionUris = new HashMap<>();
                        String newUriBase = null;
                        while(reader.hasNext()) {
                            String name2 = reader.nextName();
                            if(name2.equals("HOST") && reader.peek().equals(JsonToken.STRING)) {
                                newUriBase = reader.nextString();
                                // An absent HOST leaves the base null, but a HOST given as an
                                // empty string is rejected.
                                if(newUriBase.isEmpty()) {
                                    throw ParserException.c("The HOST string is present but empty");
                                }
                            }
                            else if(name2.equals("PARAMS") && reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                                reader.beginObject();
                                while(reader.hasNext()) {
                                    String key = reader.nextName();
                                    if(reader.peek().equals(JsonToken.STRING)) {
                                        String value = reader.nextString();
                                        // Non-string parameter values are skipped. A repeated key
                                        // overwrites the earlier value because these are HashMap
                                        // puts.
                                        uriParameters.put(key, value);
                                    }
                                    else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            }
                            else if(name2.equals("PER-VARIANT-URIS") && reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                                reader.beginObject();
                                while(reader.hasNext()) {
                                    String variantId = reader.nextName();
                                    if(reader.peek().equals(JsonToken.STRING)) {
                                        // Each URI string is parsed as is; variant and rendition
                                        // ids are kept as the raw JSON keys.
                                        Uri uri = Uri.parse(reader.nextString());
                                        clonedVariantUris.put(variantId, uri);
                                    }
                                    else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            }
                            else if(name2.equals("PER-RENDITION-URIS") && reader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                                reader.beginObject();
                                while(reader.hasNext()) {
                                    String renditionId = reader.nextName();
                                    if(reader.peek().equals(JsonToken.STRING)) {
                                        Uri uri = Uri.parse(reader.nextString());
                                        clonedAudioRenditionUris.put(renditionId, uri);
                                    }
                                    else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            }
                            else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        uriReplacement = new UriReplacement(newUriBase, uriParameters, clonedVariantUris, clonedAudioRenditionUris);
                    }
                    else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // Required fields are checked in this order, so an object missing all three
                // reports BASE-ID.
                if(baseId == null) {
                    throw ParserException.c("BASE-ID field is missing in a PATHWAY-CLONE object");
                }
                if(id == null) {
                    throw ParserException.c("ID field is missing in a PATHWAY-CLONE object");
                }
                if(uriReplacement == null) {
                    throw ParserException.c("URI-REPLACEMENT field is missing in a PATHWAY-CLONE object");
                }
                PathwayClone pathwayClone = new PathwayClone(baseId, id, uriReplacement);
                builder.add(pathwayClone);
                found = true;
            }
            else {
                reader.skipValue();
            }
        }
        reader.endArray();
        // Also thrown when the array holds only non-object elements.
        if(!found) {
            throw ParserException.c("The PATHWAY-CLONES array is present but empty");
        }
    }

    public static void parsePathwayPriority(JsonReader reader, ProtoArrayBuilder builder) throws IOException {
        String message;

        // Created per call, so duplicates are caught only within one PATHWAY-PRIORITY array and
        // not across a repeated key.
        HashSet<String> pathwayIdSet = new HashSet<String>();
        reader.beginArray();
        while(reader.hasNext()) {
            if(reader.peek().equals(JsonToken.STRING)) {
                String pathwayId = reader.nextString();
                // Example: ["A","B","A"] adds A and B, then throws on the second A.
                if(!pathwayIdSet.add(pathwayId)) {
                    message = "The pathway ID (" + pathwayId + ") appears more than once in the PATHWAY-PRIORITY array";
                    throw ParserException.c(message);
                }
                builder.add(pathwayId);
            }
            else {
                reader.skipValue();
            }
        }
        reader.endArray();
        // Thrown for an empty array and for one whose elements are all non-strings.
        if(pathwayIdSet.isEmpty()) {
            throw ParserException.c("The PATHWAY-PRIORITY array is present but empty");
        }
    }

    public static final boolean isMainThread() {
        // Threads without a looper get null from myLooper and therefore report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object getFlag() {
        // Tags 23, 25, 26 and 27 have their own branches; all other tags, including 18, 19, 22 and
        // 28, take the default lookup, whose default value is true.
        switch(this.tag) {
            case 23: {
                FeatureFlags featureFlags = (FeatureFlags)FlagStore.INSTANCE.holder.value;
                return (Boolean)FeatureFlags.ENABLED.get();
            }
            case 25: {
                // Its result is discarded; only the flag fetched next is returned.
                RemoteFlags.INSTANCE.get();
                return (Boolean)FlagClient.INSTANCE.flag("45816274", false, 4).get();
            }
            case 26: {
                RemoteFlags.INSTANCE.get();
                return (Boolean)FlagClient.INSTANCE.flag("45817994", false, 3).get();
            }
            case 27: {
                RemoteFlags.INSTANCE.get();
                return (Boolean)FlagClient.INSTANCE.flag("45834224", false, 0).get();
            }
            default: {
                RemoteFlags.INSTANCE.get();
                return (Boolean)FlagClient.INSTANCE.flag("45770413", true, 16).get();
            }
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public Object create(ComponentLookup container) {
        // Delegates component creation to the analytics connector registrar's zza.
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public Tagged tagged() {
        // Returns a new instance with tag 21 on every call, not a shared one.
        return new MiscUtils((byte) 21);
    }

    @Override
    public void record(String str, long value) {
    }

    @Override
    public byte getByte(ByteBuffer2 buffer, int index) {
        // Reads straight through to the buffer; bounds are whatever byteAt enforces.
        return buffer.byteAt(index);
    }

    @Override
    public Object get() {

        JobPolicy criticalPolicy;

        JobPolicy lowPolicy;

        JobPolicy normalPolicy;

        HashMap policies;

        BatchPolicy returned;

        // Three policies are built. DEFAULT takes 30000 and 86400000 ms, HIGHEST takes 1000 and
        // 86400000 ms, and both have no flags. VERY_LOW takes 86400000 twice and requires
        // DEVICE_IDLE.
        returned = new BatchPolicy((byte) 14);

        policies = new HashMap();
        Set s = Collections.EMPTY_SET;
        if(s == null) {
            Logger.info("Null flags");
            return null;
        }
        normalPolicy = new JobPolicy(30000L, 86400000L, s);
        policies.put(JobPriority.DEFAULT, normalPolicy);

        if(s == null) {
            Logger.info("Null flags");
            return null;
        }
        criticalPolicy = new JobPolicy(1000L, 86400000L, s);
        policies.put(JobPriority.HIGHEST, criticalPolicy);

        if(s == null) {
            Logger.info("Null flags");
            return null;
        }
        JobFlag[] flags = {JobFlag.DEVICE_IDLE};
        Set s2 = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));

        if(s2 == null) {
            Logger.info("Null flags");
            return null;
        }
        lowPolicy = new JobPolicy(86400000L, 86400000L, s2);
        policies.put(JobPriority.VERY_LOW, lowPolicy);
        // The three keys cover only three priorities, so this returns null whenever JobPriority
        // declares more than three constants.
        if(policies.keySet().size() < JobPriority.values().length) {
            Logger.warn("Not all priorities have been configured");
            return null;
        }
        new HashMap();
        return new JobSchedulerConfig(returned, policies);
    }

    @Override
    public Object parse(Uri uri, SourceInputStream inputStream) throws ParserException {
        try {
            // Try-with-resources closes the reader, and with it the input stream, on success or
            // failure. The stream is decoded with the platform default charset.
            try (JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream))) {
                if(!jsonReader.peek().equals(JsonToken.BEGIN_OBJECT)) {
                    throw ParserException.c("Steering manifest JSON should be an object at root");
                }
                ProtoArrayBuilder pathwayPriorityBuilder = new ProtoArrayBuilder(4);
                ProtoArrayBuilder pathwayClonesBuilder = new ProtoArrayBuilder(4);
                int version = 1;
                // Stays at Long.MIN_VALUE + 1 when TTL is absent or not a number.
                long timeToReloadManifestMs = -9223372036854775807L;
                Uri reloadManifestUri = null;
                jsonReader.beginObject();
                while(jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if(name.equals("VERSION") && jsonReader.peek().equals(JsonToken.NUMBER)) {
                        version = jsonReader.nextInt();
                    }
                    else if(name.equals("TTL") && jsonReader.peek().equals(JsonToken.NUMBER)) {
                        // Widened before multiplying, so a TTL of 3000000 seconds gives 3000000000
                        // ms with no int overflow.
                        timeToReloadManifestMs = ((long)jsonReader.nextInt()) * 1000;
                    }
                    else if(name.equals("RELOAD-URI") && jsonReader.peek().equals(JsonToken.STRING)) {
                        reloadManifestUri = Uri.parse(jsonReader.nextString());
                    }
                    else if(name.equals("PATHWAY-PRIORITY") && jsonReader.peek().equals(JsonToken.BEGIN_ARRAY)) {
                        // A repeated PATHWAY-PRIORITY key appends to the same builder.
                        MiscUtils.parsePathwayPriority(jsonReader, pathwayPriorityBuilder);
                    }
                    else if(name.equals("PATHWAY-CLONES") && jsonReader.peek().equals(JsonToken.BEGIN_ARRAY)) {
                        MiscUtils.parsePathwayClones(jsonReader, pathwayClonesBuilder);
                    }
                    else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                FrozenList build = pathwayPriorityBuilder.build();
                // PATHWAY-PRIORITY is mandatory, while PATHWAY-CLONES may be absent and then
                // yields an empty list.
                if(build.isEmpty()) {
                    throw ParserException.c("PATHWAY-PRIORITY field is missing");
                }
                return new SteeringManifest(version, timeToReloadManifestMs, reloadManifestUri, build, pathwayClonesBuilder.build());
            }
        } catch (Throwable t) {
            // Parser and I/O exceptions leave unchanged despite the narrower throws clause.
            throw sneakyThrow(t);
        }
    }

    @Override
    public long now() {
        // Monotonic time since boot, including deep sleep, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public ByteBuffer2 copyRange(ByteBuffer2 buffer, int start, int end) {
        byte[] dirtyCopy;
        // Requires 0 <= start <= end <= data length; anything else throws
        // IndexOutOfBoundsException.
        if(start >= 0 && start <= end) {
            byte[] data = buffer.data;
            int length = data.length;
            if(end <= length && start <= end && end <= length) {
                // Example: start 2 and end 5 copy data[2..4] into a new 3-byte array. start equal
                // to end gives an empty buffer.
                int subRange = end - start;
                if(subRange == 0) {
                    dirtyCopy = new byte[0];
                }
                else {
                    dirtyCopy = new byte[subRange];
                    System.arraycopy(data, start, dirtyCopy, 0, subRange);
                }
                return new ByteBuffer2(dirtyCopy);
            }
        }

        throw new IndexOutOfBoundsException();
    }

    @Override
    public void onFormError(FormLoadError error) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
    }

    public float scale(float v) {
        // Returns 1.0 whatever the input.
        return 1.0f;
    }

    @Override
    public String toString() {
        switch(this.tag) {
            case 13: {
                int hashCode = hashCode();
                RadixCheck.check(16);
                // Signed base-16 text, so a hash of 255 gives ff and a hash of -1 gives -1.
                String hex = Integer.toString(hashCode, 16);
                return StringConcat.concat("CreationExtras.Key@", hex, "<", ClassReferences.of(String.class).simpleName(), ">");
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int[] order = ExtractorDefaults.ORDER;
        // Calls the static isAvailable on the FLAC library class. If that class is absent,
        // ClassNotFoundException propagates.
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null);
        Constructor c = null;
        // Returns the int-argument constructor only when isAvailable returned exactly TRUE;
        // otherwise it returns null.
        if(Boolean.TRUE.equals(available)) {
            c = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ExtractorBase.class).getConstructor(Integer.TYPE);
        }
        return c;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the checked exception propagates as thrown.
        throw (T) thrown;
    }
}
