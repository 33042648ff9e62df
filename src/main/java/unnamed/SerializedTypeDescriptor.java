package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/** Describes a serialized class or enum: its kind and its elements' names and annotations (MultiTaskCallable kind 5). */
public interface SerializedTypeDescriptor {
    /** The kind, such as {@link DescriptorKind#ENUM} for an enum. */
    Object kind();

    /** The number of elements. */
    int elementCount();

    /** The name of element index. */
    String elementName(int index);

    /** The annotations of element index. */
    List<Annotation> elementAnnotations(int index);
}
