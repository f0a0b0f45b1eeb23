// Stand-in for the data binding runtime (android.databinding:library): inflates a layout or sets
// it as an activity's content and returns its binding, made by the app's DataBinderMapperImpl
// (found in the package that owns the layout resources).
package android.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /**
     * The app sets no default component, so there is none.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(null, contentView, 0, layoutId);
    }

    /**
     * The binding kept on a root view that was bound before, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) getMapper(root.getContext(), layoutId).getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                  int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            View childView = parent.getChildAt(endChildren - 1);
            return bind(component, childView, layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return (T) getMapper(parent.getContext(), layoutId).getDataBinder(component, children, layoutId);
    }

    /**
     * The library creates its generated mapper once when the class loads. This stub instead finds
     * the mapper by reflection on the first bind, in the package that owns the first bound layout,
     * and keeps that one mapper for every later layout. If it is not found, the first bind fails
     * with IllegalStateException.
     */
    private static synchronized DataBinderMapper getMapper(Context context, int layoutId) {
        if (sMapper == null) {
            String mapperName = context.getResources().getResourcePackageName(layoutId) + ".DataBinderMapperImpl";
            try {
                sMapper = (DataBinderMapper) Class.forName(mapperName).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper " + mapperName, e);
            }
        }
        return sMapper;
    }
}
