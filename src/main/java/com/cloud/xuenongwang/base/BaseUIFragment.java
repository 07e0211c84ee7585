package com.cloud.xuenongwang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cloud.xuenongwang.R;

/**
 * Fragment twin of BaseUIActivity and BaseActionBarActivity: a root RelativeLayout with an optional
 * action bar on top and the content below it, and a presenter of type P attached to this fragment
 * from onCreate until onDestroy.
 */
public abstract class BaseUIFragment<P extends BasePresenter> extends Fragment {
    protected Activity activity;
    protected P presenter;
    private RelativeLayout relativeLayoutRoot;

    protected abstract P createPresenter();

    protected abstract View setMyActionBarView();

    protected abstract View setMyContentView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView();
        return relativeLayoutRoot;
    }

    /**
     * Builds the root: the action bar (if any) on top, the content below it. Subclasses that
     * override this call super first, then look their views up with findViewThroughId.
     */
    protected void initView() {
        relativeLayoutRoot = new RelativeLayout(getActivity());
        View actionBarView = setMyActionBarView();
        if (actionBarView != null) {
            LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            actionBarView.setId(R.id.base_activity_action_bar_root_id);
            relativeLayoutRoot.addView(actionBarView, barParams);
        }
        View contentView = setMyContentView();
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (actionBarView != null) {
            contentParams.addRule(RelativeLayout.BELOW, actionBarView.getId());
        }
        relativeLayoutRoot.addView(contentView, contentParams);
        initViews();
        initView(contentView);
    }

    protected void initViews() {
    }

    protected void initView(View content) {
    }

    public <T extends View> T findViewThroughId(int id) {
        return relativeLayoutRoot.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettachView();
        }
    }
}
