/*
 * Bottom-anchored, full-screen share sheet that sends a prepared WeChat message request through
 * the app-wide API, either to a chat session or to the timeline, and then closes. The caller
 * stores the request with setContent before the sheet is shown. Each share button sets the scene
 * on that same request object and sends it.
 */
package com.cloud.xuenongwang.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cloud.xuenongwang.App;
import com.cloud.xuenongwang.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class LiveShareDialogFragment extends BaseDialogFragment {
    private SendMessageToWX.Req req;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Listeners are attached here, after the window is set up. Both share buttons read req, so
        // setContent must have run before either one is tapped.
        findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This writes the scene into the caller's own request object, so the last button
                // pressed decides the scene that object carries afterwards.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                App.getInstance().getApi().sendReq(req);
                dismiss();
            }
        });
        findViewById(R.id.share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline ;
                App.getInstance().getApi().sendReq(req);
                dismiss();
            }
        });
        findViewById(R.id.dismiss_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_share_dialog_layout;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    public void setContent(SendMessageToWX.Req req) {
         this.req = req;
    }
}
