/*
 * Shows the user's profile page and turns each tapped entry into a web page opened in
 * BaseWebActivity. Login state is read from the "token" preference; with a token, onResume and
 * pull-to-refresh push it into App and ask MinePresenter for the profile. The presenter answers
 * through the MineView callbacks, and getMineInfoSuccess fills the header, badges and
 * role-dependent rows and keeps the result in userEntity. Daily sign-in is tracked both by a
 * server flag and by a preference keyed on the current GMT+8 day from getDate. The settings entry
 * checks camera and storage permissions first, and opens its page either directly or from
 * onRequestPermissionsResult.
 */
package com.cloud.xuenongwang.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.App;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.UserEntity;
import com.cloud.xuenongwang.presenter.MinePresenter;
import com.cloud.xuenongwang.util.DataCleanManagerUtils;
import com.cloud.xuenongwang.util.PrefUtils;
import com.cloud.xuenongwang.view.MineView;
import com.cloud.xuenongwang.widget.CircleImageView;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every bound entry and as the MineView target of the presenter
 * it creates in createPresenter.
 */
public class MineFragment extends BaseUIFragment<MinePresenter> implements View.OnClickListener, MineView {
    /**
     * View references bound by findViewThroughId in initView; the ones given a click listener
     * there are dispatched by id in onClick.
     */
    private TextView qztext,qdText1,dqz_text,bjText, zbText, nums, yjj_text,dpj_text1,gzText1, xxfwtext, qdtext, zjsrtext, yqtext, hzsqtext, sctext, keftext, swtext, fsText, mxxtext, zjRztext, hyText, shipin, shouru, zw, gzText, jfText, wdText, kcgmText, dfkText, dpjtext, yhjText, fzText, srText, xxfwText, loginText, myClass;
    private LinearLayout fourLyaout;
    private RelativeLayout noLoginLayout;
    private CircleImageView headImage;
    private ImageView msImage, setImage;
    private TextView gqText, zjDdText, xstext, unreadText, hintText, phoneText;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last profile delivered to getMineInfoSuccess; it stays null until the first successful load,
     * so the shipin and zjrz_text clicks do nothing before then.
     */
    private UserEntity userEntity;
    /**
     * Checked by lacksPermission and requested with code 100 when the settings icon is tapped.
     */
    private String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Override
    protected View setMyContentView() {
        // Inflates with a null parent, so the base fragment decides where the returned view is
        // attached.
        return View.inflate(getActivity(), R.layout.wd_fragment, null);
    }

    @Override
    protected void initView() {
        super.initView();
        nums = findViewThroughId(R.id.nums);
        refreshLayout = findViewThroughId(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.radio_choose_text, R.color.radio_choose_text);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a token no request is sent, so the spinner is stopped here; otherwise it
                // is stopped later by getMineInfoSuccess or getFaild.
                if (TextUtils.isEmpty(PrefUtils.getString(getActivity(), "token"))) {
                    noLoginLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                } else {
                    // The token is copied into App before the request, presumably so the
                    // presenter's call can read it there.
                    App.getInstance().setToken(PrefUtils.getString(getActivity(), "token"));
                    presenter.getMineInfo(new JSONObject());
                }

            }
        });
        zw = findViewThroughId(R.id.zw);
        shipin = findViewThroughId(R.id.shipin);
        shipin.setOnClickListener(this);
        shouru = findViewThroughId(R.id.shouru);
        shouru.setOnClickListener(this);
        fourLyaout = findViewThroughId(R.id.four_layout);
        unreadText = findViewThroughId(R.id.unread_text);
        headImage = findViewThroughId(R.id.head_image);
        phoneText = findViewThroughId(R.id.phone_num_text);
        hintText = findViewThroughId(R.id.hint_text);
        fzText = findViewThroughId(R.id.fz_text);
        gzText1 = findViewThroughId(R.id.gz_text1);
        loginText = findViewThroughId(R.id.login_text);
        myClass = findViewThroughId(R.id.my_class_text);
        loginText.setOnClickListener(this);
        myClass.setOnClickListener(this);
        setImage = findViewThroughId(R.id.set_image);
        setImage.setOnClickListener(this);
        msImage = findViewThroughId(R.id.ms_image);
        msImage.setOnClickListener(this);
        fsText = findViewThroughId(R.id.fs_text);
        fsText.setOnClickListener(this);
        gzText = findViewThroughId(R.id.gz_text);
        gzText.setOnClickListener(this);
        hyText = findViewThroughId(R.id.hy_text);
        hyText.setOnClickListener(this);
        jfText = findViewThroughId(R.id.jf_text);
        jfText.setOnClickListener(this);
        zjRztext = findViewThroughId(R.id.zjrz_text);
        zjRztext.setOnClickListener(this);
        kcgmText = findViewThroughId(R.id.kcgmjl_text);
        kcgmText.setOnClickListener(this);
        dfkText = findViewThroughId(R.id.dfk_text);
        dfkText.setOnClickListener(this);
        dpjtext = findViewThroughId(R.id.dpj_text);
        dpjtext.setOnClickListener(this);
        mxxtext = findViewThroughId(R.id.myxx_text);
        mxxtext.setOnClickListener(this);
        sctext = findViewThroughId(R.id.sc_text);
        sctext.setOnClickListener(this);
        yhjText = findViewThroughId(R.id.yhj_text);
        yhjText.setOnClickListener(this);
        qztext = findViewThroughId(R.id.qz_text);
        qztext.setOnClickListener(this);
        bjText = findViewThroughId(R.id.bj_text);
        bjText.setOnClickListener(this);
        zbText = findViewThroughId(R.id.zb_text);
        zbText.setOnClickListener(this);
        zjsrtext = findViewThroughId(R.id.zjsr_text);
        zjsrtext.setOnClickListener(this);
        yqtext = findViewThroughId(R.id.yq_text);
        yqtext.setOnClickListener(this);
        srText = findViewThroughId(R.id.sr_text);
        srText.setOnClickListener(this);
        xxfwText = findViewThroughId(R.id.xxfw_text);
        xxfwText.setOnClickListener(this);
        hzsqtext = findViewThroughId(R.id.hzsq_text);
        hzsqtext.setOnClickListener(this);
        keftext = findViewThroughId(R.id.kef_text);
        keftext.setOnClickListener(this);
        swtext = findViewThroughId(R.id.sw_text);
        swtext.setOnClickListener(this);
        wdText = findViewThroughId(R.id.my_wd_text);
        wdText.setOnClickListener(this);
        gqText = findViewThroughId(R.id.gq_text);
        gqText.setOnClickListener(this);
        zjDdText = findViewThroughId(R.id.zj_dd_text);
        zjDdText.setOnClickListener(this);
        xstext = findViewThroughId(R.id.xs_text);
        xstext.setOnClickListener(this);
        xxfwtext = findViewThroughId(R.id.wdxxfw_text);
        xxfwtext.setOnClickListener(this);
        noLoginLayout = findViewThroughId(R.id.no_login_layout);
        qdtext = findViewThroughId(R.id.qd_text);
        qdtext.setOnClickListener(this);
        qdText1 = findViewThroughId(R.id.qd_text1);
        qdText1.setOnClickListener(this);
        dqz_text = findViewThroughId(R.id.dqz_text);
        dqz_text.setOnClickListener(this);
        dpj_text1 = findViewThroughId(R.id.dpj_text1);
        dpj_text1.setOnClickListener(this);
        yjj_text = findViewThroughId(R.id.yjj_text);
        yjj_text.setOnClickListener(this);
        // The sign-in button is hidden at creation when today's key holds "1"; signSuccess writes
        // that value, so the check only matches on the same GMT+8 day.
        Log.i("MineFragment","gegtData = " +getDate());
        if (TextUtils.equals(PrefUtils.getString(getContext(), getDate()), "1")) {
            qdText1.setVisibility(View.GONE);
        } else {
            qdText1.setVisibility(View.VISIBLE);
        }

    }

    // Day key (GMT+8) under which the sign-in flag is stored
    private String getDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String date = String.valueOf(c.get(Calendar.YEAR)) + " ";
        date = date + String.valueOf(c.get(Calendar.MONTH)) + " ";
        date = date + String.valueOf(c.get(Calendar.DATE));
        return date;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected View setMyActionBarView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(PrefUtils.getString(getActivity(), "token"))) {
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            App.getInstance().setToken(PrefUtils.getString(getActivity(), "token"));
            presenter.getMineInfo(new JSONObject());
        }

    }

    @Override
    public void onClick(View view) {
        // Every click is gated here: without a token each entry, including the sign-in button,
        // opens the login page instead of its own target.
        if (TextUtils.isEmpty(PrefUtils.getString(getActivity(), "token"))) {
            startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/login"));
            return;
        }

        switch (view.getId()) {
            // Three different entries lead to the same page.
            case R.id.wdxxfw_text:
            case R.id.xxfw_text:
            case R.id.xs_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCenter/myofflineService"));
                break;
            // This entry and the next two open the same list page and differ only in the status
            // query value.
            case R.id.dqz_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCooperation/farmersOrders?status=1"));
                break;
            case R.id.yjj_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCooperation/farmersOrders?status=3"));
                break;
            case R.id.dpj_text1:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCooperation/farmersOrders?status=2"));
                break;
            // The only entry that calls the server instead of opening a page; the result arrives
            // in signSuccess or getFaild.
            case R.id.qd_text1:
                presenter.sign(new JSONObject());
                break;
            case R.id.qd_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/login"));
                break;
            case R.id.zj_dd_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCenter/specialistOrder"));
                break;
            case R.id.gq_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url","https://app.portal.example/#/userCenter/mySupply"));
                break;
            case R.id.my_wd_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myExchange"));
                break;
            case R.id.sw_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/messageCooperation/businessCooperation"));
                break;
            case R.id.kef_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/messageCooperation/onlineMessage"));
                break;
            case R.id.hzsq_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCooperation/farmersApply"));
                break;
            case R.id.sr_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/EnterInvitation"));
                break;
            case R.id.yq_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/inviteFriends"));
                break;
            case R.id.shipin:
                // The target depends on the cooperate flag of the cached profile: "1" opens the
                // video page, any other value opens the same income page (identity=2) as the
                // shouru entry.
                if (userEntity == null) break;
                if("1".equals(userEntity.getData().getCooperateFlag())){
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/courseLearning/videoInspect"));
                } else {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/income?identity=2"));
                }

                break;
            case R.id.shouru:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/income?identity=2"));
                break;
            case R.id.zjsr_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/income?identity=1"));
                break;
            case R.id.qz_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myTopic"));
                break;
            case R.id.bj_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myClass"));
                break;
            case R.id.zb_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myLive"));
                break;
            case R.id.yhj_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myCoupons"));
                break;
            case R.id.sc_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myFavorite"));
                break;
            case R.id.myxx_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myStudy"));
                break;
            case R.id.dpj_text:
                // Adds a tabActive query to the purchase-log page, while dfk_text and kcgmjl_text
                // below open it without one.
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/coursePurchaseLogs" + "?tabActive=2"));
                break;
            case R.id.dfk_text:
            case R.id.kcgmjl_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/coursePurchaseLogs"));
                break;
            case R.id.zjrz_text:
                // Needs the loaded profile because the user's phone is appended as a query value;
                // before the first load the tap is ignored.
                if (userEntity == null) break;
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/certificatedInfo/attestationInfo?phone=" + userEntity.getData().getPhone()));
                break;
            case R.id.hy_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/memberOpening"));
                break;
            case R.id.jf_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/myIntegral"));
                break;
            case R.id.gz_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/fansAndAttention?index=0"));
                break;
            case R.id.fs_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/fansAndAttention?index=1"));
                break;
            case R.id.ms_image:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/infoReminding"));
                break;
            case R.id.set_image:
                // If any permission is missing, it asks with request code 100 and the page is
                // opened later from onRequestPermissionsResult. Otherwise it opens at once with
                // the current cache size appended as the appCache query value.
                if (lacksPermission(permissions)){
                    requestPermissions(permissions,100);
                }else {
                    // If computing the cache size throws, the stack trace is printed and no page
                    // is opened.
                    try {
                        startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/systemSettings" + "?appCache=" + DataCleanManagerUtils.getTotalCacheSize(getActivity())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.login_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/login"));
                break;
            case R.id.my_class_text:
                startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/h5#/userCenter/myCoursePurchase"));
                break;

        }
    }

    @Override
    public void getMineInfoSuccess(UserEntity userEntity) {
        refreshLayout.setRefreshing(false);
        if (userEntity != null) {
            // The badge is shown only when the count is non-empty and not "0"; an empty string or
            // "0" hides it.
            if (!TextUtils.isEmpty(userEntity.getData().getCooperationNoConfirmedNum()) && !"0".equals(userEntity.getData().getCooperationNoConfirmedNum())) {
                nums.setVisibility(View.VISIBLE);
                nums.setText(userEntity.getData().getCooperationNoConfirmedNum());
            } else {
                nums.setVisibility(View.GONE);
            }
            // The score value is shown with a fixed suffix appended.
            jfText.setText(userEntity.getData().getCustomerScope() + "积分");

            this.userEntity = userEntity;
            PrefUtils.saveObject(getActivity(), userEntity, "userInfo", "userInfo");
            // Row visibility comes from two flags. Cooperate "1" and promoter "1" leave both
            // shipin and shouru visible. Cooperate "1" only gives shipin visible and shouru and zw
            // GONE. Promoter "1" only gives shouru visible, shipin GONE and zw INVISIBLE. When
            // neither flag is "1", the block below ends with shipin INVISIBLE, so its space stays
            // reserved, and with zw and shouru GONE.
            if ("1".equals(userEntity.getData().getCooperateFlag())) {
                fourLyaout.setVisibility(View.VISIBLE);
                shipin.setVisibility(View.VISIBLE);
            } else {
                fourLyaout.setVisibility(View.GONE);
                shipin.setVisibility(View.GONE);
                zw.setVisibility(View.INVISIBLE);
            }

            if ("1".equals(userEntity.getData().getIsPromoter())) {
                shouru.setVisibility(View.VISIBLE);
            } else {
                shouru.setVisibility(View.GONE);
                zw.setVisibility(View.GONE);

            }

            // Runs after both flag checks because it reads the visibility those checks just set.
            if (shouru.getVisibility() == View.GONE && shipin.getVisibility() == View.GONE) {
                zw.setVisibility(View.GONE);
                shouru.setVisibility(View.GONE);
                shipin.setVisibility(View.INVISIBLE);
            }


            // Same rule as the badge above: an empty or "0" unread count hides the marker.
            if (!TextUtils.isEmpty(userEntity.getData().getUnreadMessage()) && !"0".equals(userEntity.getData().getUnreadMessage())) {
                unreadText.setVisibility(View.VISIBLE);
                unreadText.setText(userEntity.getData().getUnreadMessage());
            } else {
                unreadText.setVisibility(View.GONE);
            }
            noLoginLayout.setVisibility(View.GONE);
            // If the avatar URL fails to load, Glide shows the default mipmap image instead.
            Glide.with(getActivity()).load(userEntity.getData().getUrl()).error(R.mipmap.touxiang).into(headImage);
            // Emptiness is tested on getName, but a non-empty name leads to getUsername being
            // displayed; an empty name shows the phone instead.
            if (TextUtils.isEmpty(userEntity.getData().getName())) {
                phoneText.setText(userEntity.getData().getPhone());
            } else {
                phoneText.setText(userEntity.getData().getUsername());
            }
            gzText1.setText(userEntity.getData().getFollowNum());
            fzText.setText(userEntity.getData().getFansNum());
            hintText.setText(userEntity.getData().getIntroduction());

            // The server flag can only hide the sign-in button; it never shows it, so the
            // preference check in initView decides visibility when the flag is not "1".
            if ("1".equals(userEntity.getData().getSign())) {
                qdText1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void signSuccess() {
        qdText1.setVisibility(View.GONE);
        PrefUtils.putString(getContext(), getDate(), "1");
        Toast.makeText(getActivity(),"签到成功",Toast.LENGTH_LONG).show();
    }

    @Override
    public void getFaild(String msg) {
        refreshLayout.setRefreshing(false);
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }


    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("111111111111111", "requestCode = " + requestCode);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(),"未拥有相应权限",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                try {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/systemSettings"+"?appCache="+ DataCleanManagerUtils.getTotalCacheSize(getActivity())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getContext(),"未拥有相应权限",Toast.LENGTH_LONG).show();
            }
        } else  if (requestCode == 100) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(),"未拥有相应权限",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                try {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.portal.example/#/userCenter/systemSettings"+"?appCache="+ DataCleanManagerUtils.getTotalCacheSize(getActivity())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getContext(),"未拥有相应权限",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Returns true at the first permission not granted to the fragment's context, and false when
     * all are granted or the array is empty.
     */
    public boolean lacksPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
