package unnamed;

public final class ValueHolder {
    public final SettingsStore value;

    public ValueHolder(SettingsStore settingsStore) {
        this.value = settingsStore;
    }

    /** The value held (DispatchTask 9, 10). */
    public Object get() {
        return this.value;
    }
}
