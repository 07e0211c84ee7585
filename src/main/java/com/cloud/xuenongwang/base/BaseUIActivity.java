/*
 * Builds every screen on a RelativeLayout root from activity_base_action_bar, with a title bar on
 * top and the subclass's content below it. initView, called from BaseActivity.onCreate, sets up a
 * transparent, light status bar on API 23 and above. It then asks the subclass for the bar and the
 * content, in that order, because the content's position rule refers to the bar's id. Loading and
 * error overlays are created on first use, placed over the area below the bar, and added or
 * removed on demand. Both overlays consume touches, so the content beneath cannot be tapped while
 * one is shown.
 */
package com.cloud.xuenongwang.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.cloud.xuenongwang.R;

public abstract class BaseUIActivity extends BaseActivity {

    private RelativeLayout relativeLayoutRoot;

    private View actionBarView, contentView, loadingView, errorView;

    private AlertDialog.Builder builder;

    private Button buttonRetry;

    protected abstract View setMyActionBarView();

    protected abstract View setMyContentView();

    @Override
    protected void initView() {
        // Gated on API 23 because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs it. The fullscreen-layout
        // flag lets the layout draw under the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        hideKeyboard();
        // Goes through BaseActivity's setContentView override, which also sets the activity field.
        setContentView(R.layout.activity_base_action_bar);
        relativeLayoutRoot = this.findViewById(R.id.relativeLayout_root);
        // The bar must be added first so that actionBarView is already set when the content view
        // builds its BELOW rule.
        addMyActionBarView(setMyActionBarView());
        addMyContentView(setMyContentView());


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each check guards a missing service state, a missing focused view or a missing window
        // token; if any is absent, nothing is hidden.
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 添加最上面的标题栏的View
    private void addMyActionBarView(View view) {
        // The bar spans the full width, wraps its height and is pinned to the top-left of the
        // root.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if ((relativeLayoutRoot != null) && (view != null)) {
            // This fixed id is what the content, loading and error views use in their BELOW rules,
            // so the bar needs it before anything is placed under it.
            view.setId(R.id.base_activity_action_bar_root_id);
            actionBarView = view;
            relativeLayoutRoot.addView(view, layoutParams);
        }
    }

    /**
     * 将内容view添加到relativeLayoutRoot中
     */
    private void addMyContentView(View view) {
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // If the subclass returned no bar, the content fills the root from the top. Otherwise it
        // fills the space below the bar.
        if (actionBarView == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.BELOW, actionBarView.getId());
        }
        if ((relativeLayoutRoot != null) && (view != null)) {
            contentView = view;
            relativeLayoutRoot.addView(view, layoutParams);
        }

    }

    protected void hideActionBar() {
        // Requires a non-null bar from setMyActionBarView; otherwise actionBarView is null and
        // this throws.
        actionBarView.setVisibility(View.GONE);
    }


    public RelativeLayout getMyRootView() {
        return relativeLayoutRoot;
    }

    public View getMyActionBarView() {
        return actionBarView;
    }

    public View getMyContentView() {
        return contentView;
    }

    public final void showLoadingView() {
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (getMyActionBarView() == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.BELOW, getMyActionBarView().getId());
        }

        // The parent check makes repeated calls harmless. Adding a view that already has a parent
        // would throw IllegalStateException.
        if (getMyRootView() != null && getLoadingView() != null && getLoadingView().getParent() == null) {
            getMyRootView().addView(getLoadingView(), layoutParams);
        }
    }

    public final void hideLoadingView() {
        // Removes the overlay only when it is attached. The view object is kept, so the next
        // showLoadingView reuses it.
        if (getMyRootView() != null && getLoadingView() != null && getLoadingView().getParent() != null) {
            getMyRootView().removeView(getLoadingView());
        }
    }

    public View getLoadingView() {
        // Built once through the overridable setLoadingView, then cached for later show and hide
        // calls.
        if (loadingView == null) {
            loadingView = setLoadingView();
        }
        return loadingView;
    }

    protected View setLoadingView() {
        View view = this.getLayoutInflater().inflate(
                R.layout.view_loading_layout, null);
        // Returning true consumes every touch, blocking taps on the content underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    public View getErrorView() {
        if (errorView == null) {
            // Built once through the overridable setErrorView, then cached.
            errorView = setErrorView();
        }
        return errorView;
    }

    protected View setErrorView() {
        View view = this.getLayoutInflater().inflate(R.layout.view_error, null);
        buttonRetry = view.findViewById(R.id.buttonError);
        // The retry button forwards to clickButtonRetry, which does nothing unless a subclass
        // overrides it.
        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButtonRetry();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    public final void showErrorView() {
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (getMyActionBarView() == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.BELOW, getMyActionBarView().getId());
        }
        // Follows the same rules as showLoadingView. Overlays are added to the root in call order,
        // so whichever is shown later is drawn on top.
        if (getMyRootView() != null && getErrorView() != null && getErrorView().getParent() == null) {
            getMyRootView().addView(getErrorView(), layoutParams);
        }
    }

    public final void hideErrorView() {
        // Detaches the error overlay only if it is attached; the cached view stays for the next
        // showErrorView.
        if (getMyRootView() != null && getErrorView() != null && getErrorView().getParent() != null) {

            getMyRootView().removeView(getErrorView());

        }
    }

    /**
     * Empty hook: subclasses override it to reload when the error view's button is tapped.
     */
    protected void clickButtonRetry() {

    }

}
