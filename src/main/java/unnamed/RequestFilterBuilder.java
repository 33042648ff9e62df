/*
 * A mutable builder that copies every field of a Snapshot, lets callers change bounds, keywords,
 * allowed codes and resource entries, and then builds a new Snapshot from itself. The no-argument
 * constructor fills in defaults, while initFrom overwrites every field from an existing Snapshot.
 * Entries are keyed by their key object, and a key's type works as a code that removeByCode and
 * replaceEntry use to drop whole groups.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class RequestFilterBuilder {
    public HashSet allowedCodes;
    public boolean compactMode;
    public int maxDepth;
    public int minLength;
    public int level;
    public int upperBound;
    public int state;
    public int minSize;
    public boolean allowAll;
    public ImmutableList pressedState;
    public ImmutableList selectedState;
    public int maxCount;
    public boolean useDefaults;
    public int paddingLeft;
    public BoundMode mode;
    public int paddingRight;
    public int order;
    public int lowerBound;
    public boolean animated;
    public boolean enabled;
    public int paddingTop;
    public boolean locked;
    public HashMap entries;
    public ImmutableList activeState;
    public ImmutableList disabledState;
    public boolean strictMode;
    public int maxLength;
    public int sentinel;
    public ImmutableList focusedState;
    public ImmutableList fallbackList;
    public int maxSize;
    public ImmutableList hoveredState;
    public ImmutableList normalState;
    public int paddingBottom;
    public boolean visible;

    /**
     * Size and length limits, maxCount and maxDepth default to Integer.MAX_VALUE. All lists share
     * the single empty list, and enabled, visible and useDefaults start true.
     */
    public RequestFilterBuilder() {
        lowerBound = Integer.MAX_VALUE;
        upperBound = Integer.MAX_VALUE;
        minSize = Integer.MAX_VALUE;
        maxSize = Integer.MAX_VALUE;
        minLength = Integer.MAX_VALUE;
        maxLength = Integer.MAX_VALUE;
        enabled = true;
        visible = true;
        ArrayImmutableList emptyList = ArrayImmutableList.EMPTY;
        normalState = emptyList;
        pressedState = emptyList;
        disabledState = emptyList;
        state = 0;
        focusedState = emptyList;
        hoveredState = emptyList;
        level = 0;
        maxCount = Integer.MAX_VALUE;
        maxDepth = Integer.MAX_VALUE;
        activeState = emptyList;
        mode = BoundMode.DEFAULT;
        locked = false;
        fallbackList = emptyList;
        order = 0;
        useDefaults = true;
        selectedState = emptyList;
        sentinel = 0;
        allowAll = false;
        strictMode = false;
        compactMode = false;
        animated = false;
        entries = new HashMap();
        allowedCodes = new HashSet();
    }

    /**
     * Leaves every field at its Java default, so entries and allowedCodes are null and the limits
     * are 0. initFrom assigns all of them.
     */
    public RequestFilterBuilder(int i) {}

    public RequestFilterBuilder setAllowAll() {
        this.allowAll = true;
        return this;
    }

    public RequestFilterBuilder reset() {
        this.sentinel = -3;
        return this;
    }

    /**
     * Every element is normalized before it is added. A null element makes getClass throw before
     * the list is built.
     */
    public static ArrayImmutableList toList(String[] strArr) {
        ProtoArrayBuilder collectionBuilder = ImmutableList.builder();
        for (String str : strArr) {
            str.getClass();
            collectionBuilder.add(Constants.normalize(str));
        }
        return collectionBuilder.build();
    }

    /**
     * Setting keywords turns off useDefaults, even when the array is empty.
     */
    public RequestFilterBuilder setKeywords(String... strArr) {
        this.fallbackList = toList(strArr);
        this.useDefaults = false;
        return this;
    }

    /**
     * The allowed-code set and entry map are copied into new collections, so later edits here
     * leave the template's collections unchanged. The lists and the mode are shared by reference.
     */
    public final void initFrom(Snapshot templateFilter) {
        this.lowerBound = templateFilter.lowerBound;
        this.upperBound = templateFilter.upperBound;
        this.minSize = templateFilter.minSize;
        this.maxSize = templateFilter.maxSize;
        this.paddingLeft = templateFilter.paddingLeft;
        this.paddingTop = templateFilter.paddingTop;
        this.paddingRight = templateFilter.paddingRight;
        this.paddingBottom = templateFilter.paddingBottom;
        this.minLength = templateFilter.minLength;
        this.maxLength = templateFilter.maxLength;
        this.enabled = templateFilter.enabled;
        this.visible = templateFilter.visible;
        this.pressedState = templateFilter.pressedState;
        this.normalState = templateFilter.normalState;
        this.disabledState = templateFilter.disabledState;
        this.state = templateFilter.state;
        this.focusedState = templateFilter.focusedState;
        this.level = templateFilter.level;
        this.hoveredState = templateFilter.hoveredState;
        this.maxCount = templateFilter.maxCount;
        this.maxDepth = templateFilter.maxDepth;
        this.activeState = templateFilter.activeState;
        this.mode = templateFilter.mode;
        this.locked = templateFilter.locked;
        this.fallbackList = templateFilter.fallbackList;
        this.order = templateFilter.order;
        this.useDefaults = templateFilter.useDefaults;
        this.selectedState = templateFilter.selectedState;
        this.sentinel = templateFilter.sentinel;
        this.allowAll = templateFilter.allowAll;
        this.strictMode = templateFilter.strictMode;
        this.compactMode = templateFilter.compactMode;
        this.animated = templateFilter.animated;
        this.allowedCodes = new HashSet(templateFilter.allowedCodes);
        this.entries = new HashMap(templateFilter.entries);
    }

    /**
     * First removes every entry whose key type matches the new entry's type, then stores it.
     * Afterwards this entry is the only one of its type. putEntry, by contrast, replaces only an
     * entry with an equal key.
     */
    public RequestFilterBuilder replaceEntry(ResourceEntry resourceEntry) {
        removeByCode(resourceEntry.key.type);
        this.entries.put(resourceEntry.key, resourceEntry);
        return this;
    }

    public void putEntry(ResourceEntry resourceEntry) {
        this.entries.put(resourceEntry.key, resourceEntry);
    }

    /**
     * A null keyword becomes an empty keyword list. Either way useDefaults ends up false.
     */
    public RequestFilterBuilder setKeyword(String str) {
        if (str == null) {
            return setKeywords();
        }
        return setKeywords(str);
    }

    public RequestFilterBuilder clearOrder() {
        this.order = 0;
        this.useDefaults = false;
        return this;
    }

    /**
     * Adding an existing code or removing an absent one leaves the set unchanged.
     */
    public RequestFilterBuilder toggleCode(int i, boolean z) {
        if (z) {
            this.allowedCodes.add(Integer.valueOf(i));
        } else {
            this.allowedCodes.remove(Integer.valueOf(i));
        }
        return this;
    }

    public Snapshot build() {
        return new Snapshot(this);
    }

    /**
     * Removal goes through the iterator so the map can change during the loop without a
     * ConcurrentModificationException.
     */
    public RequestFilterBuilder removeByCode(int i) {
        Iterator it = this.entries.values().iterator();
        while (it.hasNext()) {
            if (((ResourceEntry) it.next()).key.type == i) {
                it.remove();
            }
        }
        return this;
    }

    public RequestFilterBuilder clearEntries() {
        this.entries.clear();
        return this;
    }
}
