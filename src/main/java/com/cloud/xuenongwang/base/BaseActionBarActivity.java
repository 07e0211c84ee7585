/*
 * Base activity that pairs a presenter with a standard title bar. onCreate gets the presenter from
 * the subclass and attaches this activity as its view before the superclass builds the layout.
 * onDestroy detaches it, which clears the presenter's view and its subscriptions. BaseUIActivity
 * calls setMyActionBarView during initView to inflate the bar. The bar's left image finishes the
 * activity, and its other clickable parts call empty hooks that subclasses override. The setters
 * and getters for the bar's views work only after that inflation.
 */
package com.cloud.xuenongwang.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cloud.xuenongwang.R;

public abstract class BaseActionBarActivity<P extends BasePresenter> extends BaseUIActivity {
    private ImageView imageViewLeft, imageViewRight;
    private TextView textViewTitle, textViewRight;
    private RelativeLayout titleLayout;
    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A null result aborts onCreate with IllegalArgumentException. Otherwise createPresenter
        // is invoked a second time, and that second result is the one stored and attached.
        if (createPresenter() == null) {
            throw new IllegalArgumentException("this presenter cant be null");
        } else {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        // The presenter is attached before super.onCreate, because the superclass chain runs
        // initView there. Code reached from setMyContentView can therefore already use presenter.
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected View setMyActionBarView() {

        View view = this.getLayoutInflater().inflate(
                R.layout.actionbar_normal_layout, null);

        imageViewLeft = view.findViewById(R.id.image_left);
        imageViewRight = view.findViewById(R.id.image_right);
        textViewRight = view.findViewById(R.id.text_right);
        textViewTitle = view.findViewById(R.id.textView_title);
        titleLayout = view.findViewById(R.id.title_layout);
        // If the layout uses marquee ellipsizing, a long title scrolls only while the view is
        // selected, which is why it is selected here.
        textViewTitle.setSelected(true);
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyLeftView();
            }
        });

        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightView();
            }
        });

        textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyTitleView();
            }
        });

        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyTextViewRight();

            }
        });

        return view;
    }

    @Override
    protected void onDestroy() {
        // super runs first. The presenter is then detached, which nulls its view and disposes its
        // pending subscriptions.
        super.onDestroy();
        if (presenter != null) {
            presenter.dettachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The bar's height is 0 until layout has measured it, so calls made during onCreate return 0.
     */
    public int getTitleTop() {
        return titleLayout.getHeight();
    }

    public void setTitleGone() {
        titleLayout.setVisibility(View.GONE);
    }

    public void setTitleVISIBLE() {
        titleLayout.setVisibility(View.VISIBLE);
    }


    // 设置title的内容
    public void setMyActionBarTitle(String title) {
        // A null or empty title is ignored and the previous one stays. A non-empty title also
        // becomes the activity's own title.
        if (textViewTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                textViewTitle.setText(title);
                this.setTitle(title);
            }
        }
    }

    // 设置右边textViewRight的内容
    public void setTextViewRight(String str) {
        // Makes the right text visible as it is set; nothing in this class hides it again.
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText(str);
    }

    // 设置右边imageRight的图标
    public void setImageViewRight(int id) {
        // Makes the right icon visible as its resource is set.
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setImageResource(id);
    }

    public void setTextViewRightColor(Integer color) {
        // Unboxes the color, so a null argument throws NullPointerException.
        textViewRight.setTextColor(color.intValue());
    }

    public void clickMyLeftView() {
        // Default behaviour for the left icon is to close the screen; subclasses can override
        // this.
        finish();
    }

    /**
     * Empty hooks: subclasses override these to react to taps on the right icon, right text or
     * title.
     */
    public void clickMyRightView() {

    }

    public void clickMyTextViewRight() {

    }

    public void clickMyTitleView() {

    }

    protected ImageView getImageViewLeft() {
        return imageViewLeft;
    }

    protected ImageView getImageViewRight() {
        return imageViewRight;
    }

    protected TextView getTextViewTitle() {
        return textViewTitle;
    }

    protected TextView getTextViewRight() {
        return textViewRight;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
