package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A kotlin function reference (kotlin.jvm.internal.FunctionReferenceImpl); subclasses give invoke. */
public abstract class FunctionRef extends FunctionReferenceImpl {
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
