/*
 * Contract pairing a write step and a read step over the same helper, state and context.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqs;
import com.google.android.gms.internal.ads.zzfmq;

public interface ProtoOperation {
   void writeTo(AdLoaderHelper helper, AdStateHolder state, ProtoContext context) throws zzfmq;

   Object readFrom(AdLoaderHelper helper, AdStateHolder state, ProtoContext context) throws zzeqs, zzfmq;
}
