/*
 * Holds one result with a success flag, an optional value, message, code, premium state and retry
 * delay, plus equals, hashCode and toString over all six fields. The constructor takes a
 * default-argument bitmask in its last parameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Result2 {
    public final boolean success;
    public final Object value;
    public final String message;
    public final String code;
    public final PremiumState premium;
    public final long retryAfterMs;

    public Result2(boolean success, Object obj, String str, String str2, PremiumState premiumState, long j, int i) {
        // Bit 2 clears value, bit 4 sets message to "", bit 8 sets code to "", bit 16 clears
        // premium and bit 32 zeroes retryAfterMs; bit 1 is never checked. E.g. i = 6 yields value
        // null and message "".
        if ((i & 2) != 0) {
            obj = null;
        }
        str = ((i & 4) != 0 ? "" : str);
        // Throws NullPointerException when message is null and bit 4 is clear.
        str.getClass();
        str2 = ((i & 8) != 0 ? "" : str2);
        premiumState = (i & 16) != 0 ? null : premiumState;
        j = (i & 32) != 0 ? 0L : j;
        this.success = success;
        this.value = obj;
        this.message = str;
        this.code = str2;
        this.premium = premiumState;
        this.retryAfterMs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Result2))
            return false;
        Result2 result2 = (Result2) obj;
        return this.success == result2.success && Intrinsics.areEqual(this.value, result2.value) && this.message.equals(result2.message) && this.code.equals(result2.code) && Intrinsics.areEqual(this.premium, result2.premium) && this.retryAfterMs == result2.retryAfterMs;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false; a null value or
        // premium contributes 0.
        int i = (this.success ? 1231 : 1237) * 31;
        Object obj = this.value;
        int combine = HashUtils.combine(HashUtils.combine((i + (obj == null ? 0 : obj.hashCode())) * 31, 31, this.message), 31, this.code);
        PremiumState premiumState = this.premium;
        int hashCode = (combine + (premiumState == null ? 0 : premiumState.hashCode())) * 31;
        long j = this.retryAfterMs;
        // Folds the long's high and low 32 bits together, as Long.hashCode does.
        return hashCode + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Result(success=");
        sb.append(this.success);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", message=");
        MessageBuilder.appendFields(sb, this.message, ", code=", this.code, ", premium=");
        sb.append(this.premium);
        sb.append(", retryAfterMs=");
        sb.append(this.retryAfterMs);
        sb.append(")");
        return sb.toString();
    }
}
