package com.cloud.xuenongwang.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cloud.xuenongwang.App;
import com.cloud.xuenongwang.LiveActivity;
import com.cloud.xuenongwang.util.PrefUtils;

/**
 * Shows the H5 page of the "url" extra. The page reaches the app through the JavaScript object
 * "android" (see JsBridge).
 */
public class BaseWebActivity extends BaseActionBarActivity<BasePresenter> {
    private WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected View setMyContentView() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(), "android");
        return webView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Methods the H5 pages call.
     */
    public class JsBridge {

        /**
         * The login page hands over the signed-in user's token.
         */
        @JavascriptInterface
        public void setToken(String token) {
            PrefUtils.putString(BaseWebActivity.this, "token", token);
            App.getInstance().setToken(token);
            finish();
        }

        /**
         * The classification page hands back the chosen category key.
         */
        @JavascriptInterface
        public void setKey(String key) {
            setResult(RESULT_OK, new Intent().putExtra("key", key));
            finish();
        }

        /**
         * A course page opens the live room of a course section.
         */
        @JavascriptInterface
        public void openLive(String groupId, String sectionId, String teacherId) {
            startActivity(new Intent(BaseWebActivity.this, LiveActivity.class)
                    .putExtra("groupId", groupId)
                    .putExtra("sectionId", sectionId)
                    .putExtra("teacherId", teacherId));
        }
    }
}
