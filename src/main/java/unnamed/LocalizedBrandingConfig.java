/*
 * Mutable holder of an app name and a subtitle; its equality, hash and text form all use both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedBrandingConfig {
    public String appName;
    public String subtitle;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalizedBrandingConfig)) {
            return false;
        }
        LocalizedBrandingConfig localizedBrandingConfig = (LocalizedBrandingConfig) obj;
        // Intrinsics.areEqual compares null-safely, so two configs that hold null in the same
        // field count as equal.
        return Intrinsics.areEqual(this.appName, localizedBrandingConfig.appName) && Intrinsics.areEqual(this.subtitle, localizedBrandingConfig.subtitle);
    }

    public int hashCode() {
        return (this.appName.hashCode() * 31) + this.subtitle.hashCode();
    }

    public String toString() {
        return "LocalizedBrandingConfig(appName=" + this.appName + ", subtitle=" + this.subtitle + ")";
    }
}
