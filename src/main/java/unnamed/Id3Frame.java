package unnamed;

/** Base of an ID3 frame (ChapterTocFrame, FreeformFrame): its frame id. */
public abstract class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
