// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.animator.PopupAnimator;
import java.util.List;

/**
 * A popup shown as an overlay inside its activity's own content view (android.R.id.content), so
 * fragment transactions made by the popup find their containers in the activity.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FrameLayout popupContentView;
    private View popupImplView;
    private boolean shown;
    private OnBackPressedCallback back;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() { return 0; }

    protected int getMaxWidth() { return 0; }

    protected int getMaxHeight() { return 0; }

    protected int getPopupWidth() { return 0; }

    protected int getPopupHeight() { return 0; }

    /** Simple names of the fragments the popup adds to its activity; they are removed on dismiss. */
    protected List<String> getInternalFragmentNames() { return null; }

    /**
     * Null here leaves the content with no show animation, unlike XPopup, which picks a default
     * animation for the popup type when this returns null.
     */
    protected PopupAnimator getPopupAnimator() { return null; }

    public int getAnimationDuration() { return 250; }

    /** The root of the layout inflated from getImplLayoutId(). */
    public View getPopupImplView() { return popupImplView; }

    /** The frame that holds the popup's content. */
    public View getPopupContentView() { return popupContentView; }

    /** Runs once, on the first show, after the content is inflated and attached. */
    protected void onCreate() {}

    /** Runs after each dismiss. */
    protected void doAfterDismiss() {}

    /** Places the content in the overlay; the default centres it. */
    protected void initPopupContent() { place(LayoutParams.WRAP_CONTENT, Gravity.CENTER); }

    /** Gives the content its size (getPopupWidth/Height win) and gravity. */
    protected LayoutParams place(int width, int gravity) {
        LayoutParams lp = new LayoutParams(getPopupWidth() > 0 ? getPopupWidth() : width,
                getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT, gravity);
        popupContentView.setLayoutParams(lp);
        return lp;
    }

    /** The anchor's top-left corner relative to the overlay's parent. */
    protected int[] anchorOffset(View anchor) {
        int[] a = new int[2], p = new int[2];
        anchor.getLocationInWindow(a);
        ((View) getParent()).getLocationInWindow(p);
        return new int[] {a[0] - p[0], a[1] - p[1]};
    }

    public boolean isShow() { return shown; }

    public BasePopupView show() {
        Activity activity = activity();
        if (shown || activity == null) return this;
        boolean first = popupContentView == null;
        if (first) {
            popupContentView = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int w, int h) {
                    super.onMeasure(cap(w, getMaxWidth()), cap(h, getMaxHeight()));
                }
            };
            popupContentView.setClickable(true);
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
                popupContentView.addView(popupImplView);
            }
            addView(popupContentView);
        }
        // The shadow appears at once here, while XPopup fades it in with its shadow animator.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        setOnClickListener(popupInfo.isTouchThrough ? null : v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setClickable(!popupInfo.isTouchThrough);
        ((ViewGroup) activity.findViewById(android.R.id.content))
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initPopupContent();
        shown = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        if (activity instanceof ComponentActivity) {
            back = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(back);
        }
        if (first) onCreate();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateShow();
        return this;
    }

    /**
     * This stub removes the popup at once, with no exit animation, while XPopup plays the dismiss
     * animation first and finishes dismissing after the animation duration.
     */
    public void dismiss() {
        if (!shown) return;
        shown = false;
        if (back != null) back.remove();
        List<String> names = getInternalFragmentNames();
        if (names != null && activity() instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity()).getSupportFragmentManager();
            for (Fragment f : fm.getFragments()) {
                if (names.contains(f.getClass().getSimpleName())) fm.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(popupInfo.isDestroyOnDismiss ? Lifecycle.State.DESTROYED : Lifecycle.State.CREATED);
        doAfterDismiss();
    }

    @Override
    public Lifecycle getLifecycle() { return lifecycle; }

    private Activity activity() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static int cap(int spec, int max) {
        int size = MeasureSpec.getSize(spec);
        if (max <= 0 || (size <= max && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED)) return spec;
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }
}
