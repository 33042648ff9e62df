/*
 * Wraps another FileSystemBase and forwards each operation to it, adding three behaviours.
 * openSink first creates any missing parent directories, list returns a sorted copy of the
 * delegate's entries, and metadata rebuilds a result that has a non-null target. Several methods
 * null-check their path argument with getClass() before delegating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class im0 extends FileSystemBase {
    public final FileSystemBase delegate;

    public im0(FileSystemBase fileSystem) {
        super();
        fileSystem.getClass();
        this.delegate = fileSystem;
    }

    @Override
    public final FileSink openSink(FilePath path, boolean mustCreate) {
        FileSink sink;
        FilePath parent = path.parent();
        if (parent != null) {
            // Creates every missing parent directory, outermost first.
            ItemDeque missing = new ItemDeque();
            // Climbs from the immediate parent until it reaches a directory that exists or runs
            // out of parents, pushing each missing one to the front. For /a/b/c/f where only /a
            // exists, this creates /a/b and then /a/b/c.
            while (parent != null && !exists(parent)) {
                missing.addFirst(parent);
                parent = parent.parent();
            }
            Iterator it = missing.iterator();
            while (it.hasNext()) {
                createDirectory((FilePath) it.next());
            }
        }
        FileSystemBase fileSystem = this.delegate;
        // Both branches pass mustCreate through to the delegate unchanged.
        if (mustCreate) {
            sink = fileSystem.openSink(path, true);
        } else {
            sink = fileSystem.openSink(path, false);
        }
        return sink;
    }

    @Override
    public final FileSource openSource(FilePath path) {
        path.getClass();
        return this.delegate.openSource(path);
    }

    @Override
    public final FileSink openAppendingSink(FilePath path) {
        return this.delegate.openAppendingSink(path);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final void move(FilePath source, FilePath target) {
        target.getClass();
        this.delegate.move(source, target);
    }

    @Override
    public final void createDirectory(FilePath path) {
        path.getClass();
        this.delegate.createDirectory(path);
    }

    @Override
    public final void delete(FilePath path) {
        path.getClass();
        this.delegate.delete(path);
    }

    @Override
    public final List list(FilePath path) {
        Iterable<FilePath> entries = this.delegate.list(path);
        ArrayList arrayList = new ArrayList();
        for (FilePath entry : entries) {
            // A null entry throws NullPointerException here, before anything is returned.
            entry.getClass();
            arrayList.add(entry);
        }
        // Sorts by FilePath's natural ordering. An empty list or a single entry is returned as
        // collected.
        if (arrayList.size() > 1) {
            Collections.sort(arrayList);
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        return KotlinClasses.of(im0.class).simpleName() + '(' + this.delegate + ')';
    }

    @Override
    public final PathInfo metadata(FilePath path) {
        path.getClass();
        PathInfo info = this.delegate.metadata(path);
        // A null result from the delegate is returned as null, and a result without a target is
        // returned as the same object.
        if (info == null) {
            return null;
        }
        FilePath target = (FilePath) info.target;
        if (target == null) {
            return info;
        }
        boolean regularFile = info.regularFile;
        boolean directory = info.directory;
        Long size = (Long) info.size;
        Long createdAt = (Long) info.createdAt;
        Long modifiedAt = (Long) info.modifiedAt;
        Long accessedAt = (Long) info.accessedAt;
        Map extras = (Map) info.extras;
        extras.getClass();
        // With a target present, a new PathInfo is built from the same values. The extras map must
        // be non-null, or getClass() throws.
        return new PathInfo(regularFile, directory, target, size, createdAt, modifiedAt, accessedAt, extras);
    }

    @Override
    public final RandomAccessHandle openHandle(FilePath path) {
        return this.delegate.openHandle(path);
    }
}
