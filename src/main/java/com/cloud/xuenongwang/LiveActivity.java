/*
 * Runs the live room of one course section. onCreate reads the three extras, adds
 * LiveChatFragment, wires the follow and input buttons, and registers an IM listener that turns
 * this group's text messages into chat rows, then sends three presenter requests. The presenter
 * answers through the LiveView callbacks: getTeacherSuccess fills the teacher and the first follow
 * state, getTeacherAndLiveSuccess sets the title and arms sharing, and success and deletSuccess
 * flip the follow state. The listener stays registered from onCreate until onDestroy.
 */
package com.cloud.xuenongwang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.base.BaseActionBarActivity;
import com.cloud.xuenongwang.dialog.LiveShareDialogFragment;
import com.cloud.xuenongwang.entity.ChatUser;
import com.cloud.xuenongwang.entity.TeacherAndLiveEntity;
import com.cloud.xuenongwang.entity.TeacherEntity;
import com.cloud.xuenongwang.fragment.LiveChatFragment;
import com.cloud.xuenongwang.presenter.LivePresenter;
import com.cloud.xuenongwang.view.LiveView;
import com.cloud.xuenongwang.widget.CircleImageView;
import com.cloud.xuenongwang.widget.LiveInputDialog;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room of a course section: teacher and live info, follow toggle, chat of the IM group and
 * sharing to WeChat. The group's messages from other members join the chat while the room is open. Opened with the extras "groupId" (IM group), "sectionId" and "teacherId".
 */
public class LiveActivity extends BaseActionBarActivity<LivePresenter> implements LiveView {
    private CircleImageView headImage;
    private TextView teacherName, liveTitle, followText;
    private LiveChatFragment liveChatFragment;
    /**
     * Mirrors the follow label and decides which request a tap sends; it is false until
     * getTeacherSuccess or a follow answer sets it.
     */
    private boolean isFollow;
    /**
     * Kept in a field so onDestroy removes the same instance that onCreate added.
     */
    private V2TIMSimpleMsgListener groupMsgListener;

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected View setMyContentView() {
        return View.inflate(this, R.layout.activity_live, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String groupId = getIntent().getStringExtra("groupId");
        final String sectionId = getIntent().getStringExtra("sectionId");
        final String teacherId = getIntent().getStringExtra("teacherId");
        headImage = findViewById(R.id.live_head_image);
        teacherName = findViewById(R.id.live_teacher_name);
        liveTitle = findViewById(R.id.live_title);
        followText = findViewById(R.id.live_follow);
        liveChatFragment = new LiveChatFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.live_chat, liveChatFragment).commit();
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send attentionId = teacherId. The label changes only when the
                // presenter reports back through success() or deletSuccess(), not on the tap
                // itself.
                if (isFollow) {
                    presenter.nogzKC(body("attentionId", teacherId));
                } else {
                    presenter.gzKC(body("attentionId", teacherId));
                }
            }
        });
        findViewById(R.id.live_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the group id and the chat fragment as its setSendMessage target.
                LiveInputDialog liveInputDialog = new LiveInputDialog(LiveActivity.this, groupId);
                liveInputDialog.setSendMessage(liveChatFragment);
                liveInputDialog.show();
            }
        });
        groupMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                // The listener receives text messages of every group, so only this room's group
                // becomes chat rows; if the "groupId" extra is missing, equals(null) is false and
                // no row is added.
                if (groupID.equals(groupId)) {
                    ChatUser chatUser = new ChatUser();
                    chatUser.setHead(sender.getFaceUrl());
                    chatUser.setName(sender.getNickName());
                    chatUser.setText(text);
                    liveChatFragment.addChat(chatUser);
                }
            }
        };
        // Registered after liveChatFragment is assigned, so a message that arrives at once can
        // already be added to the chat.
        V2TIMManager.getInstance().addSimpleMsgListener(groupMsgListener);
        // The three requests go out together and their answers may come back in any order; each
        // callback touches only its own views.
        presenter.getTeatcherAndLive(body("sectionId", sectionId));
        presenter.getTeatcher(body("customerId", teacherId));
        // Watching the live earns its points
        presenter.score(body("sectionId", sectionId));
    }

    @Override
    protected void onDestroy() {
        // Removed before super so the IM manager no longer holds this listener, and with it the
        // activity, once the room closes.
        V2TIMManager.getInstance().removeSimpleMsgListener(groupMsgListener);
        super.onDestroy();
    }

    /**
     * Builds a one-key request body; for example, body("sectionId", "12") gives
     * {"sectionId":"12"}. With a null value, JSONObject.put drops the key, so the body is {}.
     */
    private JSONObject body(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Keeps isFollow and the label in step: true shows "已关注", false shows "关注".
     */
    private void setFollow(boolean follow) {
        isFollow = follow;
        followText.setText(follow ? "已关注" : "关注");
    }

    @Override
    public void success() {
        setFollow(true);
    }

    @Override
    public void deletSuccess() {
        setFollow(false);
    }

    @Override
    public void getTeacherAndLiveSuccess(final TeacherAndLiveEntity entity) {
        liveTitle.setText(entity.getData().getTitle());
        // Sharing becomes possible once the live's page is known
        ImageView shareImage = findViewById(R.id.live_share);
        // Until this answer arrives, this class sets no click listener on the share icon. The
        // listener captures entity, so a tap always shares this live's title and page.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = entity.getData().getShareUrl();
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = entity.getData().getTitle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // "webpage" plus the current milliseconds gives each tap its own transaction id.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = message;
                LiveShareDialogFragment shareDialog = new LiveShareDialogFragment();
                // The dialog is handed the finished request; no scene is set here.
                shareDialog.setContent(req);
                shareDialog.show(getSupportFragmentManager(), "share");
            }
        });
    }

    @Override
    public void getTeacherSuccess(TeacherEntity entity) {
        teacherName.setText(entity.getData().getName());
        // Glide shows R.mipmap.touxiang if the avatar fails to load.
        Glide.with(this).load(entity.getData().getHeadUrl()).error(R.mipmap.touxiang).into(headImage);
        // Only "1" counts as followed. Any other value, including null, shows the unfollowed
        // state, and "1".equals does not throw on null.
        setFollow("1".equals(entity.getData().getAttention()));
    }
}
