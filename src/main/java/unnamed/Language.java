/*
 * Value type that pairs a language string with an episode count. Equality, hashing and the text
 * form are all built from both fields.
 */
package unnamed;

public final class Language {
    public final String lang;
    public final int episodes;

    public Language(int episodes, String lang) {

        // A null language is rejected here with a NullPointerException, so hashCode can
        // dereference it safely.
        lang.getClass();

        this.lang = lang;
        this.episodes = episodes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof Language) {
            Language that = (Language) other;
            // Languages must match before episode counts are compared. Both must agree for
            // equality.
            if (AndroidUtils.equalsNullSafe(this.lang, that.lang)) {
                return this.episodes == that.episodes;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For example, a language with hash h and 3 episodes gives 31*h + 3.
        int result = this.lang.hashCode() * 31;
        result = Integer.hashCode(this.episodes) + result;
        return result;
    }

    @Override
    public final String toString() {
        return "Language(lang=" + this.lang + ", episodes=" + this.episodes + ")";
    }
}
