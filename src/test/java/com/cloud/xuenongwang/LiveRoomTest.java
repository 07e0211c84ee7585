/*
 * Runs the live room end to end under Robolectric. openLiveRoom stores a token, starts
 * MainActivity and opens a course page in BaseWebActivity. It then calls that page's JavaScript
 * bridge openLive and starts LiveActivity from the intent the call started. Tests check the header
 * texts and follow toggle, the points the backend reports, and chat lines sent through the input
 * dialog or pushed into the group through the IM manager. They also check row reuse in the chat
 * list and the share sheet. send is the shared path for typing and sending a chat line.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.fragment.LiveChatFragment;
import com.cloud.xuenongwang.util.PrefUtils;
import com.cloud.xuenongwang.widget.LiveInputDialog;
import com.tencent.imsdk.v2.V2TIMManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 and 11: a course page opens the live room, and the live room's jobs. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTestSupport {

    /** The app's start (IM started, user logged in), then a course page handing over the live. */
    private LiveActivity openLiveRoom() {
        // The token goes into preferences first. The points check later sends the same TOKEN in
        // its header.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        start(MainActivity.class, null);
        String course = "https://app.course-portal.example/#/course/detail?id=c26";
        BaseWebActivity page = start(BaseWebActivity.class, new Intent().putExtra("url", course));
        WebView webView = (WebView) page.getMyContentView();
        // The page must have loaded the given url with JavaScript on, since openLive is reached
        // through the bridge registered as "android".
        assertEquals(course, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        ((BaseWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android")).openLive("group-s1", "s1", "t1");
        // openLive is given a group id followed by two ids, and group-s1 is the group the chat
        // tests push into. The intent it starts is taken and started for real. The room is used
        // once the teacher and title texts are filled.
        LiveActivity live = start(LiveActivity.class, nextStarted());
        waitFor(() -> text(live.getMyContentView(), R.id.live_teacher_name).length() > 0
                && text(live.getMyContentView(), R.id.live_title).length() > 0);
        return live;
    }

    /** Types the text into the room's input box and sends it; the input dialog is returned. */
    private static Dialog send(LiveActivity live, String text) {
        live.findViewById(R.id.live_input).performClick();
        // getLatestDialog returns the input dialog the click just showed. It is handed back so
        // callers can check that it closed.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText(text);
        input.findViewById(R.id.send_text).performClick();
        return input;
    }

    @Test
    public void webPageBackImageClosesIt() {
        BaseWebActivity page = start(BaseWebActivity.class, new Intent().putExtra("url", "https://app.example/#/login/agreement"));
        page.findViewById(R.id.image_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void liveRoomShowsTeacherAndLiveAndFollowToggles() throws Exception {
        LiveActivity live = openLiveRoom();
        assertEquals("王建国", text(live.getMyContentView(), R.id.live_teacher_name).getText().toString());
        assertEquals("春季水稻育秧直播", text(live.getMyContentView(), R.id.live_title).getText().toString());
        TextView follow = live.findViewById(R.id.live_follow);
        assertEquals("关注", follow.getText().toString());
        // Each click toggles follow through a request, so the label is waited for rather than read
        // at once.
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        follow.performClick();
        waitFor(() -> "关注".contentEquals(follow.getText()));

        // watching earned the section's 10 points
        JSONObject user = new JSONObject(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "/server/ag-agriculture/personalInfoApi/getPersonalInfo")
                .header("token", TOKEN)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().body().string());
        // Personal info is fetched straight from the backend with OkHttp, outside the app, posting
        // an empty JSON body with the token header. customerScope must read 130 once the points
        // are counted.
        assertEquals("130", user.getJSONObject("data").getString("customerScope"));
    }

    @Test
    public void chatMessageSentThroughImAppearsInTheList() {
        LiveActivity live = openLiveRoom();
        Dialog input = send(live, "请问育秧温度多少合适？");
        RecyclerView chat = fragment(live, LiveChatFragment.class).getView().findViewById(R.id.chat_list);
        // One send must add exactly one row carrying the typed text and close the input dialog.
        waitFor(() -> itemCount(chat) == 1);
        assertEquals("请问育秧温度多少合适？", text(row(chat, 0), R.id.text).getText().toString());
        assertFalse(input.isShowing());

        // a dialog built with the listener in its constructor hands the sent message on too
        LiveInputDialog other = new LiveInputDialog(live, fragment(live, LiveChatFragment.class), null, null, null, null);
        other.show();
        ((EditText) other.findViewById(R.id.edit)).setText("秧苗几叶期移栽？");
        other.findViewById(R.id.send_text).performClick();
        waitFor(() -> itemCount(chat) == 2);
        assertEquals("秧苗几叶期移栽？", text(row(chat, 1), R.id.text).getText().toString());
    }

    @Test
    public void groupMessagesFromOtherMembersJoinTheChat() {
        LiveActivity live = openLiveRoom();
        // Messages are pushed into the IM manager as if from other members. The group-s2 line
        // belongs to another room and must be dropped. After two rows arrive, settle lets any late
        // row show before the count is checked again.
        V2TIMManager.getInstance().pushGroupTextMessage("group-s1", "李大姐", null, "秧苗发黄怎么办？");
        V2TIMManager.getInstance().pushGroupTextMessage("group-s2", "张师傅", null, "另一场直播的消息");
        V2TIMManager.getInstance().pushGroupTextMessage("group-s1", "赵老汉", null, "先看看床土温度");
        RecyclerView chat = fragment(live, LiveChatFragment.class).getView().findViewById(R.id.chat_list);
        waitFor(() -> itemCount(chat) == 2);
        settle();
        assertEquals(2, itemCount(chat));
        assertEquals("李大姐", text(row(chat, 0), R.id.name_text).getText().toString());
        assertEquals("秧苗发黄怎么办？", text(row(chat, 0), R.id.text).getText().toString());
        assertEquals("赵老汉", text(row(chat, 1), R.id.name_text).getText().toString());
        assertEquals("先看看床土温度", text(row(chat, 1), R.id.text).getText().toString());
    }

    @Test
    public void ownMessagesInReusedRowsShowNoOtherMembersName() {
        LiveActivity live = openLiveRoom();
        // Fifteen member lines, then fifteen own lines, make 30 rows. Scrolling to the end then
        // rebinds views that earlier showed member names.
        for (int i = 1; i <= 15; i++) {
            V2TIMManager.getInstance().pushGroupTextMessage("group-s1", "茶农" + i, null, "茶农的话" + i);
        }
        RecyclerView chat = fragment(live, LiveChatFragment.class).getView().findViewById(R.id.chat_list);
        waitFor(() -> itemCount(chat) == 15);
        for (int i = 1; i <= 15; i++) {
            send(live, "我的话" + i);
        }
        waitFor(() -> itemCount(chat) == 30);
        chat.scrollToPosition(29);
        settle();
        int own = 0;
        // Only attached child rows are checked. Every own line must show an empty name, and at
        // least one must be on screen for the check to mean anything.
        for (int i = 0; i < chat.getChildCount(); i++) {
            View row = chat.getChildAt(i);
            if (text(row, R.id.text).getText().toString().startsWith("我的话")) {
                own++;
                assertEquals("", text(row, R.id.name_text).getText().toString());
            }
        }
        assertTrue(own > 0);
    }

    @Test
    public void shareOpensTheWeChatSheet() {
        LiveActivity live = openLiveRoom();
        // The share button adds a dialog fragment tagged share. After settling, its dialog is
        // showing, and picking the option removes the fragment.
        live.findViewById(R.id.live_share).performClick();
        settle();
        DialogFragment share = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share.getDialog().isShowing());
        share.getDialog().findViewById(R.id.share_wechat).performClick();
        settle();
        assertTrue(live.getSupportFragmentManager().findFragmentByTag("share") == null);
    }
}
