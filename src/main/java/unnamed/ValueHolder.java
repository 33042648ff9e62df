package unnamed;

public final class ValueHolder {
    public final SettingsStore value;

    public ValueHolder(SettingsStore settingsStore) {
        this.value = settingsStore;
    }
}
