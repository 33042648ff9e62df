/*
 * Immutable value holding a key template, key data, and an optional id requirement and output
 * prefix, all copied from a builder. Equality and hashing are based on these four values.
 */
package unnamed;

import java.util.Objects;

public final class SerializedKeyInfo {
    public final TemplateSpec keyTemplate;
    public final IdRequirementSpec idRequirement;
    public final KeyDataSpec keyData;
    public final OutputPrefixSpec outputPrefix;

    public SerializedKeyInfo(SerializedKeyInfoBuilder builder) {
        this.keyTemplate = (TemplateSpec) builder.template;
        this.idRequirement = (IdRequirementSpec) builder.idRequirement;
        this.keyData = (KeyDataSpec) builder.keyData;
        this.outputPrefix = (OutputPrefixSpec) builder.outputPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        SerializedKeyInfo other;
        if (this != obj) {
            if (obj instanceof SerializedKeyInfo) {
                other = (SerializedKeyInfo) obj;
                // Template and key data are compared with equals directly, so they must be
                // non-null. Id requirement and output prefix may be null and are compared
                // null-safely.
                if (!this.keyTemplate.equals(other.keyTemplate) || !Objects.equals(this.idRequirement, other.idRequirement) || !this.keyData.equals(other.keyData) || !Objects.equals(this.outputPrefix, other.outputPrefix)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int templateHash = this.keyTemplate.hashCode();
        // The hash is template*31^3 + id*31^2 + data*31 + prefix, with nulls counting as 0; 961 is
        // 31*31. E.g. template 1, data 2 and both optionals null give 961, then 29791, then 29793,
        // then 923583.
        int result = 961 * templateHash;
        IdRequirementSpec idRequirement = this.idRequirement;
        int prefixHash = 0;
        int withId = (result + (idRequirement == null ? 0 : idRequirement.hashCode())) * 31;
        int withKeyData = withId + this.keyData.hashCode();
        int shifted = withKeyData * 31;
        OutputPrefixSpec outputPrefix = this.outputPrefix;
        if (outputPrefix != null) {
            prefixHash = outputPrefix.hashCode();
        }
        return shifted + prefixHash;
    }
}
