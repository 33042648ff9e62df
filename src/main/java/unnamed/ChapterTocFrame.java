/*
 * Value object for an ID3 chapter table-of-contents frame, always created with the CTOC id. It
 * holds an element id, ordered and top-level flags, child element ids and nested frames. Equality
 * compares all five fields, with both arrays compared element by element.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterTocFrame extends Id3Frame {
    public final String[] childElementIds;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final Id3Frame[] subFrames;

    public ChapterTocFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterTocFrame.class != obj.getClass()) {
            return false;
        }
        ChapterTocFrame other = (ChapterTocFrame) obj;
        if (this.isOrdered != other.isOrdered || this.isTopLevel != other.isTopLevel || !this.elementId.equals(other.elementId) || !Arrays.equals(this.childElementIds, other.childElementIds) || !Arrays.equals(this.subFrames, other.subFrames)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Only the two flags and elementId feed the hash, which stays consistent with equals.
        // Frames that differ only in their arrays share a hash. Example: ordered true and
        // top-level false give ((1+527)*31+0)*31 = 507408, plus elementId.hashCode().
        return ((((this.isOrdered ? 1 : 0) + 527) * 31 + (this.isTopLevel ? 1 : 0)) * 31) + this.elementId.hashCode();
    }
}
