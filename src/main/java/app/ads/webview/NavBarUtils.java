/*
 * Detects whether the device shows an on-screen navigation bar and, if so, hides it in immersive
 * sticky mode. hasNavBar reads a boolean resource found by name, lets a string from a reflective
 * static get(String) call override it, and falls back to checking for a hardware menu key when the
 * resource is missing.
 */
package app.ads.webview;

import strings.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public class NavBarUtils {

    /**
     * 隐藏虚拟按键
     */
    public static void hideBottomUIMenu(Activity activity) {
        if (hasNavBar(activity)) {
            // hide navigation, immersive sticky
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 是否存在虚拟按键
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no such resource exists, which selects the fallback branch.
        int resourceId = res.getIdentifier(StringLookup.decode(""), StringLookup.decode(""), StringLookup.decode(""));
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The override beats the resource: a resource value of true with an override of "1"
            // returns false. A null or any other override keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a device with no permanent menu key is taken to have a
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * override以确定导航栏的存在
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Below KitKat no override is read, so null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any failure in the reflective lookup is swallowed and leaves null, which means no
            // override.
            try {
                Class c = Class.forName(StringLookup.decode(""));
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, StringLookup.decode(""));
            } catch (Throwable e) {

            }
        }
        return sNavBarOverride;
    }
}
