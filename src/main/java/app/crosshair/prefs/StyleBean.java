/*
 * Immutable value pairing a string key with a resource id and a lock flag; equals and hashCode
 * both use all three fields, so equal beans hash alike.
 */
package app.crosshair.prefs;

public final class StyleBean {

    public final String key;
    public final int resId;
    public final boolean isLock;

    public StyleBean(String key, int resId, boolean isLock) {
        this.key = key;
        this.resId = resId;
        this.isLock = isLock;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StyleBean)) return false;
        StyleBean that = (StyleBean) o;
        // A null key throws here and in hashCode, so key must be non-null.
        return this.key.equals(that.key)
                && this.resId == that.resId
                && this.isLock == that.isLock;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        h *= 31;
        h += this.key.hashCode();
        h *= 31;
        h += this.resId;
        h *= 31;
        // These are the constants Boolean.hashCode uses for true and false.
        h += isLock ? 1231 : 1237;
        return h;
    }

    @Override
    public final String toString() {
        return "StyleBean(" +
                "key=" + key +
                ", resId=" + resId +
                ", isLock=" + isLock +
                ")";
    }
}
