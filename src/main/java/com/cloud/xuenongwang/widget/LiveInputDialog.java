/*
 * Bottom-anchored input dialog that sends its text as a group message through the V2TIM SDK.
 * onCreate opens the keyboard after a short delay and wires the send button. A successful send
 * clears the field, turns the returned message into a ChatUser for the sendMessage listener and
 * closes the dialog. Every dismiss hides the keyboard first.
 */
package com.cloud.xuenongwang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.entity.ChatUser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class LiveInputDialog extends Dialog {
    /**
     * An Activity, used for its window manager in setWindow and as the Toast context on send
     * errors.
     */
    private Activity context;
    /**
     * Target group id for sendGroupTextMessage.
     */
    private String chatId;
    private EditText mInput;
    private TextView sendText;
    /**
     * Obtained in both constructors, since the delayed show in onCreate and dismiss both use it.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Assigned by setSendMessage or the second constructor; it must be set before a send
     * succeeds, since onSuccess calls it.
     */
    private SendMessage sendMessage;

    public void setSendMessage(SendMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    public interface SendMessage {
        public void sendmessage(ChatUser chatUser);
    }


    public LiveInputDialog(Activity context, String chatId) {
        super(context, R.style.customDialog);
        this.chatId = chatId;
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
    }

    /**
     * This constructor leaves chatId unassigned; its extra arguments are not stored.
     */
    public LiveInputDialog(Activity context, SendMessage sendMessage, String listenerKey, String onConversationTitleRender, String onConversationPortraitRenderKey, String onReceivedMessageListenerKey) {
        super(context, R.style.customDialog);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.context = context;
        this.sendMessage = sendMessage;
    }


    private void setWindow() {
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, getWindow().getAttributes().height);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width at the bottom edge, height wrapping the input row, with no dim behind.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        wl.dimAmount = 0.f;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keyboard requested on show; the window is not resized or panned for it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_input_dialog);
        mInput = findViewById(R.id.edit);
        sendText = findViewById(R.id.send_text);
        // Delayed 200 ms so the dialog window exists and can take focus before the keyboard is
        // forced open; a show request on an unfocused view can be ignored.
        mInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInput.requestFocus();
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which dismiss
                // does.
                mInputMethodManager.showSoftInput(mInput, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length field is skipped, and silently; whitespace-only text still
                // goes out.
                if (!TextUtils.isEmpty(mInput.getText().toString())) {
                    // priority 2 for group text messages
                    V2TIMManager.getInstance().sendGroupTextMessage(mInput.getText().toString(), chatId, 2, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            // Runs only after the server accepts the message; on failure the text
                            // stays and onError shows the reason.
                            mInput.setText("");
                            Log.e("zwb",v2TIMMessage.getTextElem().getText());
                            // Built from the message the SDK returns, so head and name come from
                            // the sender's profile data on that message, and text is what was
                            // sent.
                            ChatUser chatUser = new ChatUser();
                            chatUser.setHead(v2TIMMessage.getFaceUrl());
                            chatUser.setName(v2TIMMessage.getNickName());
                            chatUser.setText(v2TIMMessage.getTextElem().getText());
                            sendMessage.sendmessage(chatUser);
                            // The listener gets the message before the dialog closes.
                            dismiss();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Shows the SDK's description; the error code is not used.
                            Toast.makeText(context, desc, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (mInputMethodManager != null) {
            // Done before super.dismiss so the window token is still valid when the keyboard is
            // hidden.
            mInputMethodManager.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
