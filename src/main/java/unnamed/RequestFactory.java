package unnamed;

public interface RequestFactory {
    PendingResult create(RequestSpec spec);
}
