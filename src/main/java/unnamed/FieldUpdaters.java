/*
 * Shared atomic updaters for the Set-typed field and the int field of SetHolder named here.
 * newUpdater throws at class initialisation if those fields are missing or not volatile.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters extends FieldUpdaterAbstract {
   public static final AtomicReferenceFieldUpdater setUpdater = AtomicReferenceFieldUpdater.newUpdater(SetHolder.class, Set.class,
         "F");
   public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(SetHolder.class, "G");
}
