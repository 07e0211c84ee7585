/*
 * Agreement prompt that can only be left through its two buttons and switches between two states
 * kept in isDisagree. In the normal state the text carries tappable agreement and privacy links;
 * agreeing saves the isAgreement flag, notifies the listener and closes, while refusing swaps in a
 * tips message and relabels the buttons. In the refused state, agree restores the normal text and
 * labels, and do-not-agree exits the process. On every start the window is resized to a centered
 * 325dp width.
 */
package com.cloud.xuenongwang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.util.PrefUtils;
import com.cloud.xuenongwang.util.ViewUtils;

public class IndexAgreementDialog extends Dialog {

    /**
     * An Activity, since setWindow reads display metrics through its window manager and the link
     * spans start activities from it.
     */
    private Activity context;
    private TextView agree;
    private TextView content;
    private TextView doNotAgree;
    /**
     * Called without a null check when the user agrees, so setSureListener must run before the
     * dialog can be answered.
     */
    private OnSureListener listener;
    private boolean isDisagree;

    public IndexAgreementDialog(Activity context) {
        super(context);
        this.context = context;
        isDisagree = false;
    }

    private void setWindow() {
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full display width is set first, then replaced below by the 325dp width once the
        // attributes are written back.
        window.setLayout(dm.widthPixels, getWindow().getAttributes().height);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewUtils.dip2px(context, 325f);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;

        wl.dimAmount = 0.f;

        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Asks for the keyboard on show and keeps the window from resizing or panning for it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Back and outside taps cannot close the dialog, leaving the buttons as the user's way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_index_agreement);
        doNotAgree = findViewById(R.id.tv_do_not_agree);
        agree = findViewById(R.id.tv_agree);
        content = findViewById(R.id.tv_content);
        setContent();
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDisagree) {
                    // Saved before onSure runs, so the listener already finds the flag set.
                    PrefUtils.putBoolean(context, "isAgreement", true);
                    listener.onSure();
                    dismiss();
                } else {
                    isDisagree = false;
                    // Needed because the refusal tips replaced the spanned text with plain text.
                    setContent();
                    doNotAgree.setText(context.getResources().getString(R.string.do_not_agree));
                    agree.setText(context.getResources().getString(R.string.agree_and_continue));
                }
            }
        });
        doNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isDisagree) {
                    content.setText(context.getResources().getString(R.string.do_no_agree_tips));
                    doNotAgree.setText(context.getResources().getString(R.string.close_app));
                    agree.setText(context.getResources().getString(R.string.see_again));
                    isDisagree = true;
                } else {
                    // Ends the whole process, not just the dialog.
                    System.exit(0);
                }
            }
        });
    }

    public void setContent() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String page = context.getResources().getString(R.string.index_dialog_agreement);
        spannableString.append(page);

        // The first span uses fixed offsets 44 to 57 (end exclusive) in the resource text, so that
        // string must be at least 57 characters long or setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, 44, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#47BDC7")), 44, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one past the match, skipping 的, and spans seven characters: if 的《注册协议》 begins at
        // 20, the range is 21 to 28, end exclusive. A missing phrase gives -1 and a range of 0 to
        // 7.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //注册协议
                context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url",
                        "https://app.example/#/login/agreement"));
            }
        }, page.indexOf("的《注册协议》") + 1, page.indexOf("的《注册协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#47BDC7")), page.indexOf("的《注册协议》") + 1, page.indexOf("的《注册协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one before 隐私协议》。: a match at 50 gives 49 to 56. If the phrase is missing, start
        // becomes -2 and setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                context.startActivity(new Intent(context, BaseWebActivity.class).putExtra("url",
                        "https://app.example/#/login/privacy"));
            }
        }, page.indexOf("隐私协议》。") - 1, page.indexOf("隐私协议》。") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#47BDC7")), page.indexOf("隐私协议》。") - 1, page.indexOf("隐私协议》。") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the ClickableSpans never reach their onClick.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);
    }

    public interface OnSureListener {
        void onSure();
    }

    public void setSureListener(OnSureListener listener) {
        this.listener = listener;
    }
}
