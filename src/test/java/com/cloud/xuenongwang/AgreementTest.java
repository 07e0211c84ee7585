/*
 * Drives MainActivity's first-launch agreement dialog and checks whether the IM SDK works
 * afterwards. Setup clears the agreed flag and uninitializes the SDK so each test starts as a
 * fresh install. imSends probes the SDK by sending a group text message and reports whether it
 * succeeded. One test walks the dialog's links, a refusal and a re-read before agreeing; the other
 * starts with the flag set and expects no dialog.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cloud.xuenongwang.util.PrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the first-launch agreement, and the IM SDK started once it is agreed. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends AppTestSupport {

    @Before
    public void freshInstall() {
        // Superclass @Before methods run first, so this replaces the true that startBackend
        // stored.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", false);
        V2TIMManager.getInstance().unInitSDK();
    }

    @Test
    public void agreementLinksTipsAndAgreeStartIm() {
        start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        TextView agree = dialog.findViewById(R.id.tv_agree);
        TextView doNotAgree = dialog.findViewById(R.id.tv_do_not_agree);
        String page = RuntimeEnvironment.getApplication().getString(R.string.index_dialog_agreement);

        // linkTarget finds the span by its start offset in the dialog string, so each bracketed
        // title must be linked exactly where it appears in R.string.index_dialog_agreement.
        assertEquals("/login/agreement", linkTarget(content, page.indexOf("《注册协议》")));
        assertEquals("/login/privacy", linkTarget(content, page.indexOf("《隐私协议》")));

        // Refusing swaps the text for the tips and relabels the agree button. Pressing it then
        // only restores the agreement text: the dialog stays open and the SDK still sends nothing.
        doNotAgree.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.do_no_agree_tips), content.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.see_again), agree.getText().toString());
        agree.performClick();
        assertEquals(page, content.getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(imSends());

        // Only this second press of agree stores the flag, closes the dialog and starts the IM
        // SDK.
        agree.performClick();
        assertTrue(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), "isAgreement"));
        assertFalse(dialog.isShowing());
        assertTrue(imSends());
    }

    @Test
    public void laterStartsInitImAtOnce() {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isAgreement", true);
        start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may never have been created, so null counts as passing.
        assertTrue(dialog == null || !dialog.isShowing());
        assertTrue(imSends());
    }

    /** Taps the link over the bracketed title at start and returns the end of the page url it opens. */
    private static String linkTarget(TextView content, int start) {
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The expected end is the start plus the first title's length plus one, seven
            // characters in all; the same span length is checked for both titles.
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + "《注册协议》".length() + 1) {
                span.onClick(content);
                String url = nextStarted().getStringExtra("url");
                // Keeps only the part from the last "/login/" onward, so the url's host and route
                // prefix do not affect the result.
                return url.substring(url.lastIndexOf("/login/"));
            }
        }
        return null;
    }

    private static boolean imSends() {
        // result[0] marks success, and result[1] marks that either callback has run. waitFor polls
        // result[1] so the main looper keeps running while the SDK answers.
        final boolean[] result = new boolean[2];
        V2TIMManager.getInstance().sendGroupTextMessage("hello", "group", 2, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                result[0] = true;
                result[1] = true;
            }

            @Override
            public void onError(int code, String desc) {
                result[1] = true;
            }
        });
        waitFor(() -> result[1]);
        return result[0];
    }
}
