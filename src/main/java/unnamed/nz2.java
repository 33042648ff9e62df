package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/** Describes a serialized class or enum: its kind and its elements' names and annotations (MultiTaskCallable kind 5). */
public interface nz2 {
    /** The kind, such as {@link qz2#k} for an enum. */
    Object e();

    /** The number of elements. */
    int f();

    /** The name of element index. */
    String g(int index);

    /** The annotations of element index. */
    List<Annotation> i(int index);
}
