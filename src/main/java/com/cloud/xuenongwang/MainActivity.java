/*
 * Hosts the app's main screen: four fragments in a pager that switches only through the bottom
 * tabs, plus two tab buttons that open web pages instead of pages. On creation it restores a saved
 * token into App, builds the pager, and starts the Tencent IM SDK either at once or only after the
 * user confirms the agreement dialog. It then checks the location permissions. Once they are held,
 * SmartLocation fixes go through a Geocoder, and the resulting administrative area is pushed into
 * the location labels of the first three fragments.
 */
package com.cloud.xuenongwang;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cloud.xuenongwang.adapter.MainPagerAdapter;
import com.cloud.xuenongwang.base.BaseActionBarActivity;
import com.cloud.xuenongwang.base.BasePresenter;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.fragment.MineFragment;
import com.cloud.xuenongwang.fragment.ZbkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcFragment;
import com.cloud.xuenongwang.fragment.main.MainFragment;
import com.cloud.xuenongwang.util.PrefUtils;
import com.cloud.xuenongwang.widget.IndexAgreementDialog;
import com.cloud.xuenongwang.widget.NoScrollViewPager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActionBarActivity<BasePresenter> implements View.OnClickListener {
    private MainPagerAdapter mainPagerAdapter;
    /**
     * Pager pages in tab order: index 0 MainFragment, 1 WzkcFragment, 2 ZbkcFragment, 3
     * MineFragment. onClick and addTabOne select pages by these indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as fields, like wzkcFragment and zbkcFragment, so the location callbacks update the
     * same instances the pager shows.
     */
    private MainFragment mainFragment;
    private WzkcFragment wzkcFragment;
    private NoScrollViewPager noScrollViewPager;
    private RadioGroup radioGroup;
    private RadioButton tab_one, tab_foru;
    private Button tab_two, tab_three;
    private ZbkcFragment zbkcFragment;
    /**
     * Checked and requested together; if any one is missing, both are requested.
     */
    private String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Matched again in onRequestPermissionsResult to recognise this request's answer.
     */
    private static final int OPEN_SET_REQUEST_CODE = 100;
    // IM SDK app id placeholder
    private static final int IM_SDK_APP_ID = 0;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Copies a token persisted in preferences into the App singleton before any fragment is
        // built; an empty or absent value leaves App untouched.
        if (!TextUtils.isEmpty(PrefUtils.getString(this,"token"))){
            App.getInstance().setToken(PrefUtils.getString(this,"token"));
        }

        setContentView(R.layout.activity_main);
        noScrollViewPager = findViewById(R.id.view_pager);
        mainFragment = new MainFragment();
        wzkcFragment = new WzkcFragment();
        zbkcFragment = new ZbkcFragment();
        fragments.add(mainFragment);
        fragments.add(wzkcFragment);
        fragments.add(zbkcFragment);
        fragments.add(new MineFragment());
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        noScrollViewPager.setAdapter(mainPagerAdapter);
        // The limit equals the page count (4), so all four pages are kept once created instead of
        // being destroyed when off screen.
        noScrollViewPager.setOffscreenPageLimit(fragments.size());
        radioGroup = findViewById(R.id.radio_group);
        // tab_one and tab_four are RadioButtons that switch pager pages; tab_two and tab_three are
        // plain Buttons that launch other screens.
        tab_one = findViewById(R.id.tab_one);
        tab_one.setOnClickListener(this);
        tab_three = findViewById(R.id.tab_three);
        tab_three.setOnClickListener(this);
        tab_foru = findViewById(R.id.tab_four);
        tab_foru.setOnClickListener(this);
        tab_two = findViewById(R.id.tab_two);
        tab_two.setOnClickListener(this);

        // Until the agreement flag reads true, the IM SDK starts only when the dialog reports
        // onSure; otherwise it starts right away. Both paths use the same config and leave the
        // connection callbacks empty.
        if (!PrefUtils.getBoolean(this, "isAgreement")) {
            IndexAgreementDialog indexAgreementDialog = new IndexAgreementDialog(MainActivity.this);
            indexAgreementDialog.show();
            // The listener is attached after show(), and initSDK below runs only from its onSure
            // callback.
            indexAgreementDialog.setSureListener(new IndexAgreementDialog.OnSureListener() {
                @Override
                public void onSure() {
                    V2TIMSDKConfig config = new V2TIMSDKConfig();
                    config.setLogLevel(4);
                    V2TIMManager.getInstance().initSDK(MainActivity.this, IM_SDK_APP_ID, config, new V2TIMSDKListener() {
                        @Override
                        public void onConnecting() {

                        }

                        @Override
                        public void onConnectSuccess() {

                        }

                        @Override
                        public void onConnectFailed(int code, String error) {

                        }
                    });
                }
            });
        } else {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(4);
            V2TIMManager.getInstance().initSDK(this, IM_SDK_APP_ID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {

                }

                @Override
                public void onConnectSuccess() {

                }

                @Override
                public void onConnectFailed(int code, String error) {

                }
            });
        }
        // Runs on both paths, even while the agreement dialog is still on screen.
        requestPermission();
    }


    // 权限请求
    private void requestPermission() {
        // If lacksPermission finds anything missing, both permissions are requested and the answer
        // arrives in onRequestPermissionsResult. Otherwise location updates are started here.
        if (lacksPermission(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, OPEN_SET_REQUEST_CODE);
        } else {
            SmartLocation.with(MainActivity.this).location()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            Geocoder geocoder = new Geocoder(MainActivity.this);
                            try {
                                // Asks for at most two addresses per fix. Each address's admin
                                // area overwrites the previous one in all three fragments, so the
                                // last address is the one shown. An empty list changes nothing,
                                // and an IOException from the geocoder leaves the labels as they
                                // were.
                                List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
                                for (int i = 0; i < fromLocation.size(); i++) {
                                    mainFragment.setLocText(fromLocation.get(i).getAdminArea());
                                    wzkcFragment.setLocText(fromLocation.get(i).getAdminArea());
                                    zbkcFragment.setLocText(fromLocation.get(i).getAdminArea());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    //鉴定是否有动态权限
    public boolean lacksPermission(String[] permissions) {
        // Returns true at the first permission that is not granted. As a side effect, each granted
        // permission it reaches before that also starts a location listener with the same
        // geocoding callback. Returns false only after both checks pass.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                SmartLocation.with(MainActivity.this).location()
                        .start(new OnLocationUpdatedListener() {
                            @Override
                            public void onLocationUpdated(Location location) {
                                Geocoder geocoder = new Geocoder(MainActivity.this);
                                try {
                                    List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
                                    for (int i = 0; i < fromLocation.size(); i++) {
                                        mainFragment.setLocText(fromLocation.get(i).getAdminArea());
                                        wzkcFragment.setLocText(fromLocation.get(i).getAdminArea());
                                        zbkcFragment.setLocText(fromLocation.get(i).getAdminArea());
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every intent delivered to this running activity opens ZbkeActivity, whatever the intent
        // carries.
        addTabTow();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows one toast and stops the loop. An empty result array, which
        // Android delivers when the request is cancelled, shows the same toast.
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this,"未拥有相应权限",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            } else {
                Toast.makeText(this,"未拥有相应权限",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected View setMyContentView() {
        // Returns a separately inflated copy of activity_main to the base class. The fields in
        // this class point into the view tree that onCreate sets with setContentView.
        return View.inflate(this, R.layout.activity_main, null);
    }


    @Override
    public void onClick(View view) {
        // tab_one and tab_four select pager pages 0 and 3. tab_two and tab_three leave the pager
        // unchanged and open BaseWebActivity with a fixed URL in the "url" extra.
        switch (view.getId()) {
            case R.id.tab_one:
                noScrollViewPager.setCurrentItem(0);
                break;
            case R.id.tab_two:
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("url", "https://app.courses.example/#/userCooperation/farmersApply"));
                break;
            case R.id.tab_three:
                // 领域问答页面
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("url", "https://app.courses.example/h5#/questionsAndAnswer/professionList"));
                break;
            case R.id.tab_four:
                noScrollViewPager.setCurrentItem(3);
                break;
        }

    }

    private void initChangeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, new MainFragment());
        transaction.commit();
    }

    /**
     * Opens ZbkeActivity with no extras; the overload below adds a "position" extra.
     */
    public void addTabTow() {
        startActivity(new Intent(this, ZbkeActivity.class));
    }

    public void addTabTow(int position) {
        startActivity(new Intent(this, ZbkeActivity.class).putExtra("position", position));
    }

    /**
     * Selects pager page 1 (WzkcFragment) and marks tab_two as checked in the radio group.
     */
    public void addTabOne() {
        noScrollViewPager.setCurrentItem(1);
        radioGroup.check(R.id.tab_two);
    }
}
