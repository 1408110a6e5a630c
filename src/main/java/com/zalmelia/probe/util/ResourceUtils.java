/*
 * Looks up a view id by resource name in the context's own package, returning 0 when no such id
 * exists, as getIdentifier does.
 */
package com.zalmelia.probe.util;

import android.content.Context;

public final class ResourceUtils {
    public static int getViewId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }
}
