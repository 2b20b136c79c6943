/*
 * Resolves each resource by name and type with Resources.getIdentifier in the context's own
 * package, then reads it with the matching Context or Resources getter. The typed helpers only fix
 * the type argument. A name with no match yields id 0, which the value-reading methods then pass
 * on to the platform lookup.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looks resources up by name in the host app's package, so the SDK needs no R class.
 */
public class ResourceUtil {

    /**
     * Returns 0 when no resource of this type has the name. Lookup by string is also slower than
     * using a compiled id.
     */
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static String getString(Context context, String name) {
        // Throws Resources.NotFoundException when no string has this name, because the id passed
        // on is then 0.
        return context.getString(getIdentifier(context, name, "string"));
    }

    public static String formatString(Context context, String name, Object... formats) {
        // Fills the string's placeholders in String.format style, so a resource like "Hello %1$s"
        // with formats ("ann") gives "Hello ann".
        return context.getString(getIdentifier(context, name, "string"), formats);
    }

    public static Drawable getDrawable(Context context, String name) {
        return context.getDrawable(getDrawableId(context, name));
    }

    /**
     * The colour value itself, not its id.
     */
    public static int getColor(Context context, String name) {
        return context.getColor(getIdentifier(context, name, "color"));
    }

    public static ColorStateList getColorStateList(Context context, String name) {
        return context.getColorStateList(getIdentifier(context, name, "color"));
    }

    public static int getInteger(Context context, String name) {
        return context.getResources().getInteger(getIdentifier(context, name, "integer"));
    }

    public static View inflate(Context context, String layoutName, ViewGroup root) {
        // With a non-null root, the new view is attached to it and root is returned. With null,
        // the new view itself comes back unattached.
        return LayoutInflater.from(context).inflate(getLayoutId(context, layoutName), root);
    }

    public static View findViewByName(View root, String idName) {
        // Uses the view's own context, so the id is resolved in the package of the context that
        // created the view.
        return root.findViewById(getIdentifier(root.getContext(), idName, "id"));
    }

    public static void hide(View view) {
        setGone(view, true);
    }

    /**
     * true makes the view GONE, so it takes no space in the layout. false makes it VISIBLE. There
     * is no INVISIBLE case.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
