/*
 * Registers a tag and its bound payload with an ErrorForwarder while observing a lifecycle. attach
 * works once, and a second call only logs a warning; ON_DESTROY then clears the flag and removes
 * the observer, so it can attach again. close does nothing.
 */
package unnamed;

public final class LifecycleAttachment implements StateChangeObserver, AutoCloseable {
   public final String tag;
   public final Binding binding;
   public boolean attached;

   public LifecycleAttachment(String tag, Binding binding) {
      this.tag = tag;
      this.binding = binding;
   }

   public void attach(ErrorForwarder errorListener, ObservableLifecycle lifecycle) {
      if (this.attached) {
         Logger.warn("Already attached to lifecycleOwner");
      } else {
         this.attached = true;
         lifecycle.addObserver(this);
         Payload binder = (Payload)this.binding.holder.value;
         errorListener.register(this.tag, binder);
      }
   }

   @Override
   public void onStateChanged(LifecycleSource source, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_DESTROY) {
         this.attached = false;
         source.getLifecycle().removeObserver(this);
      }
   }

   @Override
   public void close() {
   }
}
