package unnamed;

public final class WrapperDelegate extends DelegatingStoreBase {
    public WrapperDelegate(final i77 source) {
        super(source);
    }
}
