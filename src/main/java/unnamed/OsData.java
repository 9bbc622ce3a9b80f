/*
 * Records whether the device is rooted, together with the OS release and codename. The release and
 * codename are not stored. They are read from Build.VERSION each time the object is compared,
 * hashed or printed.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean isRooted;

    public OsData(boolean isRooted) {
        String release = Build.VERSION.RELEASE;
        String codeName = Build.VERSION.CODENAME;
        // Construction ends by throwing if either build string is null, so no instance exists
        // while these strings are null.
        if (release == null) {
            ProtoLog.i("Null osRelease");
            throw null;
        } else if (codeName == null) {
            ProtoLog.i("Null osCodeName");
            throw null;
        } else {
            this.isRooted = isRooted;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OsData) {
            OsData other = (OsData) obj;
            String release = Build.VERSION.RELEASE;
            if (release.equals(release)) {
                String codeName = Build.VERSION.CODENAME;
                if (codeName.equals(codeName) && this.isRooted == other.isRooted) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = Build.VERSION.RELEASE.hashCode();
        int hashCode2 = Build.VERSION.CODENAME.hashCode();
        // Mixes the release, codename and flag with the multiplier 1000003. The flag adds 1231
        // when true or 1237 when false.
        return ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        String str = Build.VERSION.RELEASE;
        String str2 = Build.VERSION.CODENAME;
        boolean z = this.isRooted;
        return "OsData{osRelease=" + str + ", osCodeName=" + str2 + ", isRooted=" + z + "}";
    }
}
