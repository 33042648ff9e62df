/*
 * Groups downloads under one id, title and poster file, and computes two summaries once in the
 * constructor. These are the total bytes downloaded across all items and the rounded mean percent
 * downloaded across items that are not yet completed. The summaries are not recomputed if the
 * items list changes later. They take no part in equals, hashCode or toString, which use only the
 * four constructor fields.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadGroup
{
    public final String id;
    public final String title;
    public final String posterFile;
    public final List<DownloadItem> items;
    public final Integer averageQuality;
    public final long totalSize;
    
    public DownloadGroup(final String id, final String title, final String posterFile, final List<DownloadItem> items) {
        super();
        // Rejects a null items list before anything else runs.
        items.getClass();
        this.id = id;
        this.title = title;
        this.posterFile = posterFile;
        this.items = items;
        final Iterator iterator = items.iterator();
        long n = 0L;
        while (iterator.hasNext()) {
            // Counts every item, completed ones included.
            n += ((DownloadItem)iterator.next()).download.getBytesDownloaded();
        }
        this.totalSize = n;
        final List list = new ArrayList();
        for (final Object item : this.items) {
            if (((DownloadItem)item).download.state != Download.STATE_COMPLETED) {
                list.add(item);
            }
        }
        List active;
        // When every item is completed, or there are no items, averageQuality is null rather than
        // a mean.
        if (list.isEmpty()) {
            active = null;
        }
        else {
            active = list;
        }
        Integer average;
        if (active == null) {
            average = null;
        }
        else {
            final List values = new ArrayList(CollectionSizes.sizeOrDefault(active, 10));
            final Iterator iterator3 = active.iterator();
            while (iterator3.hasNext()) {
                // Each percent passes through MathUtils.toFloat and is summed as a double; for two
                // active items at 25 and 50.5 the mean is 37.75, which roundOrNull turns into the
                // stored Integer.
                values.add(MathUtils.toFloat(((DownloadItem)iterator3.next()).download.getPercentDownloaded()));
            }
            final Iterator iterator4 = values.iterator();
            int n2 = 0;
            double n3 = 0.0;
            while (iterator4.hasNext()) {
                n3 += ((Number)iterator4.next()).floatValue();
                // Stops with an error if the counter would wrap negative.
                if (++n2 < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            average = DensityUtil.roundOrNull((n2 == 0) ? Double.NaN : (n3 / n2));
        }
        this.averageQuality = average;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadGroup)) {
            return false;
        }
        final DownloadGroup downloadGroup = (DownloadGroup)o;
        return AndroidUtils.equalsNullSafe(this.id, downloadGroup.id) && AndroidUtils.equalsNullSafe(this.title, downloadGroup.title) && AndroidUtils.equalsNullSafe(this.posterFile, downloadGroup.posterFile) && AndroidUtils.equalsNullSafe(this.items, downloadGroup.items);
    }
    
    @Override
    public final int hashCode() {
        final String id = this.id;
        int hashCode = 0;
        int hashCode2;
        if (id == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = id.hashCode();
        }
        final String title = this.title;
        int hashCode3;
        if (title == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = title.hashCode();
        }
        final String posterFile = this.posterFile;
        if (posterFile != null) {
            hashCode = posterFile.hashCode();
        }
        // Null strings hash as 0, and the fold with 31 covers the same four fields that equals
        // compares.
        return ((hashCode2 * 31 + hashCode3) * 31 + hashCode) * 31 + this.items.hashCode();
    }
    
    @Override
    public final String toString() {
        return "DownloadGroup(id=" + this.id + ", title=" + this.title + ", posterFile=" + this.posterFile + ", items=" + this.items + ")";
    }
}
