/*
 * ID3 frame with the fixed id "----" that carries a domain, a description and data. Equality and
 * hashing cover all three strings, while toString shows only the id, domain and description. All
 * three fields must be non-null, because equals, hashCode and toString dereference them.
 */
package unnamed;

public final class FreeformFrame extends Id3Frame {
    public final String domain;
    public final String description;
    public final String data;

    public FreeformFrame(String str, String str2, String str3) {
        super("----");
        this.domain = str;
        this.description = str2;
        this.data = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FreeformFrame.class != obj.getClass()) {
            return false;
        }
        FreeformFrame freeformFrame = (FreeformFrame) obj;
        return this.description.equals(freeformFrame.description) && this.domain.equals(freeformFrame.domain) && this.data.equals(freeformFrame.data);
    }

    @Override
    public final int hashCode() {
        // Equivalent to starting from 17, since 527 is 17 × 31, and folding in domain, description
        // and data with multiplier 31.
        return this.data.hashCode() + ((this.description.hashCode() + ((this.domain.hashCode() + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.domain;
        String str3 = this.description;
        // Capacity covers the id, domain and description plus 9 and 14, the lengths of the
        // literals ": domain=" and ", description=".
        StringBuilder sb = new StringBuilder(str.length() + 9 + str2.length() + 14 + str3.length());
        ProtoUtil.appendFields(sb, str, ": domain=", str2, ", description=");
        return sb.append(str3).toString();
    }
}
