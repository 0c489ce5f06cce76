// Stand-in for the DataBinding runtime (not served here): a layout res/layout/some_name.xml is bound by the
// class <app package>.databinding.SomeNameBinding through its static bind(View).
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(activity, layoutId, content.getChildAt(0));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(inflater.getContext(), layoutId, view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(Context context, int layoutId, View root) {
        StringBuilder name = new StringBuilder();
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            Class<?> binding = Class.forName(context.getPackageName() + ".databinding." + name + "Binding");
            return (T) binding.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // For a layout that has no binding, the library's generated mapper gives null; this
            // stub throws instead.
            throw new IllegalStateException("no binding for layout " + name, e);
        }
    }
}
