/*
 * Adapts a ChangeCallback to the ChangeListener interface by forwarding each change with its group
 * and position unchanged.
 */
package unnamed;

public final class DelegatingListener implements ChangeListener {
  public final ChangeCallback delegate;

  @Override
  public final void onChanged(ItemGroup group, int position) {
    delegate.onChanged(group, position);
  }

  public DelegatingListener(ChangeCallback delegate) {
    this.delegate = delegate;
  }
}
