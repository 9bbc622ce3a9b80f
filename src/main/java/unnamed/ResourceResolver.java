/*
 * Declares two lookups, each mapping a Context and a string to an int.
 */
package unnamed;

import android.content.Context;

public interface ResourceResolver {
    int findIdentifier(Context context, String str, boolean z);

    int findIdentifierOrZero(Context context, String str);
}
