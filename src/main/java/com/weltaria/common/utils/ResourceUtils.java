/*
 * Resolves a resource id from its name through LocaleUtils, using the current app.
 */
package com.weltaria.common.utils;

import com.weltaria.common.UserAppHelper;

public class ResourceUtils {

    @Deprecated
    public static int getResourceId(String name) {
       return  LocaleUtils.getInstance().getIdentifier(UserAppHelper.curApp(), name);
    }
}
