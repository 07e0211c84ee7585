/*
 * Builds a home page of image tiles, captions, two tabbed pagers, banners and two horizontal or
 * vertical lists, all filled from server data. initViews binds the views and then starts a batch
 * of presenter requests whose results return through the MainFragmentView callbacks; each callback
 * fills its own fixed group of views and usually keeps the response in a field. onClick later
 * reads those kept responses by index to choose the web page to open in BaseWebActivity, or asks
 * MainActivity to switch tabs, so a tap that comes before its data (or hits a short list) throws
 * inside the catch-all and does nothing. A location-permission gate with request code 100 is
 * shared by the "more" link, every item of the video list and onRequestPermissionsResult. initView
 * separately loads a horizontal video list and a three-row answer list through callback objects.
 */
package com.cloud.xuenongwang.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cloud.xuenongwang.MainActivity;
import com.cloud.xuenongwang.R;
import com.cloud.xuenongwang.adapter.AnswerAdapter;
import com.cloud.xuenongwang.adapter.SpkhAdapter;
import com.cloud.xuenongwang.base.BaseUIFragment;
import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.entity.AnswerListResponse;
import com.cloud.xuenongwang.entity.BannerEntity;
import com.cloud.xuenongwang.entity.CoupleEntity;
import com.cloud.xuenongwang.entity.FivePicEntitye;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.entity.KcEntity;
import com.cloud.xuenongwang.entity.TabEntity;
import com.cloud.xuenongwang.entity.VideoListResponse;
import com.cloud.xuenongwang.fragment.MainTab2Fragment;
import com.cloud.xuenongwang.fragment.MainTabFragment;
import com.cloud.xuenongwang.fragment.main.banner.BannerImageAdapter;
import com.cloud.xuenongwang.presenter.MainFragmentPresenter;
import com.cloud.xuenongwang.view.MainFragmentView;
import com.cloud.xuenongwang.view.NewRecyclerView;
import com.cloud.xuenongwang.view.OnHomeNetworkCallback;
import com.cloud.xuenongwang.view.OnNetworkCallback;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for most bound views and as the MainFragmentView that receives the
 * presenter's results; the presenter type comes from the BaseUIFragment parameter.
 */
public class MainSubFragment extends BaseUIFragment<MainFragmentPresenter> implements View.OnClickListener, MainFragmentView {
    // 定义参数的常量
    private static final String ARG_TYPE = "param";
    private ImageView hzImage, coupleImage;
    private IWXAPI api;

    /**
     * 创建一个新实例的MainSubFragment.
     */
    public static MainSubFragment newInstance() {
        // The arguments bundle is empty, so the new fragment carries no parameters.
        MainSubFragment fragment = new MainSubFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView qzMoreText, hzText, kcMoreText, titleText1, titleText2, titleText3, titleText4, zbText1, zbText2, zbText3;
    private ImageView qz_image, iamge1, iamge2, iamge3, iamge4, iamge5, titleImage1, titleImage2, titleImage3, titleImage4, zbImag1, zbImag2, zbImag3;
    private TabLayout tabLayout, tabLayout1;
    private ViewPager viewPager, viewPager1;
    /**
     * Titles of the first pager; the array length sets its page count and the position indexes the
     * title, so the order must match the type strings "0", "1", "2" given in getItem.
     */
    private String[] strings = {"直播课程", "视频课程", "文章课程"};
    private String[] strings1 = {"苹果", "菠菜", "春耕", "新零售", "种植技术", "桃子", "芒果"};
    private TextView tvVideoMore;
    private TextView tvAnswerMore;
    /**
     * Assigned only when the banner response has at least one item.
     */
    private BannerEntity qzEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Static, so the value is shared by every instance; it stays empty until getFourIconSuccess
     * receives at least four items and copies the fourth item's h5Url.
     */
    public static String classUrl="";
    private Banner bannerView;

    @Override
    protected MainFragmentPresenter createPresenter() {
        return new MainFragmentPresenter();
    }

    @Override
    protected View setMyContentView() {
        // Inflated with a null root, so the layout's own root parameters are not applied against
        // any parent.
        return View.inflate(activity, R.layout.fragment_main_sub, null);
    }

    @Override
    protected View setMyActionBarView() {
        // Returns null, so no action bar view is supplied for this page.
        return null;
    }

    private LinearLayout gqLayout, ktjxLayout, xxfwLayout, qzBjLayout;
    /**
     * Course list; zb_image1 to zb_image3 taps read indices 0 to 2 of it.
     */
    private KcEntity model;
    /**
     * Five-tile list; taps on iamge1 and image2 to image5 read indices 0 to 4.
     */
    private FivePicEntitye entitye;
    /**
     * Four-icon list; the title_image taps read indices 0 to 3 and check each item's code.
     */
    private FourPicEntity fourPicEntity;
    /**
     * Single-item list behind hz_image and the sq_text link; only index 0 is used.
     */
    private FourPicEntity sqPicEntity;

    @Override
    protected void initViews() {
        qzMoreText = findViewThroughId(R.id.qz_more_text);
        qzMoreText.setOnClickListener(this);
        bannerView = findViewThroughId(R.id.b_banner);
        kcMoreText = findViewThroughId(R.id.ke_more_text);
        kcMoreText.setOnClickListener(this);
        tabLayout = findViewThroughId(R.id.tab);
        tabLayout1 = findViewThroughId(R.id.tab1);
        viewPager = findViewThroughId(R.id.view_pager);
        viewPager1 = findViewThroughId(R.id.view_pager1);
        tvVideoMore = findViewThroughId(R.id.tv_video_more);
        tvAnswerMore = findViewThroughId(R.id.tv_answer_more);
        // Pages come from the child fragment manager; position maps to the "type" argument as 0 to
        // "0", 1 to "1", and any higher position (here only 2) to "2".
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainTabFragment mainTabFragment = new MainTabFragment();
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putString("type", "0");
                } else if (position == 1) {
                    bundle.putString("type", "1");
                } else {
                    bundle.putString("type", "2");
                }
                mainTabFragment.setArguments(bundle);
                return mainTabFragment;
            }

            @Override
            public int getCount() {
                return strings.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return strings[position];
            }
        });
        // The tabs take their labels from getPageTitle, so they follow the strings array.
        tabLayout.setupWithViewPager(viewPager);
        qz_image = findViewThroughId(R.id.qz_image);
        qz_image.setOnClickListener(this);
        gqLayout = findViewThroughId(R.id.gq_layout);
        gqLayout.setOnClickListener(this);
        ktjxLayout = findViewThroughId(R.id.kt_jx_layout);
        ktjxLayout.setOnClickListener(this);
        xxfwLayout = findViewThroughId(R.id.xx_fw_layout);
        xxfwLayout.setOnClickListener(this);
        qzBjLayout = findViewThroughId(R.id.qz_bj_layout);
        qzBjLayout.setOnClickListener(this);


        tvVideoMore.setOnClickListener(this);
        tvAnswerMore.setOnClickListener(this);

        text1 = findViewThroughId(R.id.text1);
        text2 = findViewThroughId(R.id.text2);
        text3 = findViewThroughId(R.id.text3);
        text4 = findViewThroughId(R.id.text4);
        text5 = findViewThroughId(R.id.text5);
        text6 = findViewThroughId(R.id.text6);
        iamge1 = findViewThroughId(R.id.iamge1);
        iamge1.setOnClickListener(this);
        iamge2 = findViewThroughId(R.id.image2);
        iamge2.setOnClickListener(this);
        iamge3 = findViewThroughId(R.id.image3);
        iamge3.setOnClickListener(this);
        iamge4 = findViewThroughId(R.id.image4);
        iamge4.setOnClickListener(this);
        iamge5 = findViewThroughId(R.id.image5);
        iamge5.setOnClickListener(this);

        titleImage1 = findViewThroughId(R.id.title_image1);
        titleImage2 = findViewThroughId(R.id.title_image2);
        titleImage3 = findViewThroughId(R.id.title_image3);
        titleImage4 = findViewThroughId(R.id.title_image4);

        titleImage1.setOnClickListener(this);
        titleImage2.setOnClickListener(this);
        titleImage3.setOnClickListener(this);
        titleImage4.setOnClickListener(this);
        titleText1 = findViewThroughId(R.id.title_text1);
        titleText2 = findViewThroughId(R.id.title_text2);
        titleText3 = findViewThroughId(R.id.title_text3);
        titleText4 = findViewThroughId(R.id.title_text4);
        zbImag1 = findViewThroughId(R.id.zb_image1);
        zbImag1.setOnClickListener(this);
        zbImag2 = findViewThroughId(R.id.zb_image2);
        zbImag2.setOnClickListener(this);
        zbImag3 = findViewThroughId(R.id.zb_image3);
        zbImag3.setOnClickListener(this);
        zbText1 = findViewThroughId(R.id.zb_text1);
        zbText2 = findViewThroughId(R.id.zb_text2);
        zbText3 = findViewThroughId(R.id.zb_text3);
        zbBText1 = findViewThroughId(R.id.zb_b_text1);
        zbBtext2 = findViewThroughId(R.id.zb_b_text2);
        zbBtext3 = findViewThroughId(R.id.zb_b_text3);
        hzImage = findViewThroughId(R.id.hz_image);
        hzText = findViewThroughId(R.id.sq_text);
        hzText.setOnClickListener(this);
        coupleImage = findViewThroughId(R.id.couple_image);
        // The requests run independently and their callbacks may arrive in any order; each
        // callback touches only its own views and field.
        presenter.getFivePic();
        presenter.getFourIcon();
        presenter.getHzsq();
        // The couple request is sent with an empty JSON body.
        presenter.getCouple(new JSONObject());

        // The course query asks for page 1 with 10 items, isHot true and type "1"; the separate
        // banner query asks for showLocation 5.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 10);
            jsonObject.put("isHot", true);
            jsonObject.put("type", "1");
            // Both calls share this try, so a JSONException from any put skips getKcInfo and also
            // getBanner.
            presenter.getKcInfo(jsonObject);
            jsonObject2.put("showLocation", 5);
            presenter.getBanner(jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tab list is requested with moduleCode "circle"; its response rebuilds the second
        // pager in getTabs.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("moduleCode", "circle");
            presenter.getTabs(jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The main banner query: page 1, 10 items, status 0, type 0, showLocation 1.
        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject3.put("pageNum", 1);
            jsonObject3.put("pageSize", 10);
            jsonObject3.put("status", 0);
            jsonObject3.put("type", 0);
            jsonObject3.put("showLocation", 1);
            presenter.getMainBanner(jsonObject3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs right after the pager is attached, when the tab text views may not have been laid
        // out yet; setIndicator measures them itself when their width is still 0.
        setIndicator(tabLayout, 30, 30);




        // Added through the activity's fragment manager, not getChildFragmentManager, so it is not
        // removed with this fragment's children. It is added only while none is there yet.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null)
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new HomeFragment()).commit();
    }

    @Override
    public void getKcSuccess(KcEntity model) {
        // Stored before any view is filled, so zb_image taps can use the list even if filling
        // stops part way.
        this.model = model;


        // With fewer than three items, get() throws at the first missing index and the catch drops
        // it: for two items, slots 1 and 2 are filled and slot 3 keeps its old image and text.
        try {
            Glide.with(getActivity()).load(model.getData().get(0).getImage()).
                    error(R.mipmap.ic_launcher).into(zbImag1);
            zbText1.setText(model.getData().get(0).getTimes());
            zbBText1.setText(model.getData().get(0).getName());
            Glide.with(getActivity()).load(model.getData().get(1).getImage()).error(R.mipmap.ic_launcher).into(zbImag2);
            zbBtext2.setText(model.getData().get(1).getName());
            zbText2.setText(model.getData().get(1).getTimes());
            Glide.with(getActivity()).load(model.getData().get(2).getImage()).error(R.mipmap.ic_launcher).into(zbImag3);
            zbText3.setText(model.getData().get(2).getTimes());
            zbBtext3.setText(model.getData().get(2).getName());
        } catch (Exception e) {

        }
    }

    @Override
    public void getFivePicSuccess(FivePicEntitye entitye) {
        // A list of fewer than five returns before storing, so entitye keeps its previous value
        // (null on the first load) and the five image taps do nothing until a full list arrives.
        if (entitye.getData().size()<5){
            return;
        }
        this.entitye = entitye;
        Glide.with(getActivity()).load(entitye.getData().get(0).getImgUrl()).
                error(R.mipmap.ic_launcher).into(iamge1);

        Glide.with(getActivity()).load(entitye.getData().get(1).getImgUrl()).
                error(R.mipmap.ic_launcher).into(iamge2);
        Glide.with(getActivity()).load(entitye.getData().get(2).getImgUrl()).
                error(R.mipmap.ic_launcher).into(iamge3);
        Glide.with(getActivity()).load(entitye.getData().get(3).getImgUrl()).
                error(R.mipmap.ic_launcher).into(iamge4);
        Glide.with(getActivity()).load(entitye.getData().get(4).getImgUrl()).
                error(R.mipmap.ic_launcher).into(iamge5);
        // Item i goes to the caption after it, skipping text2: 0 to text1, 1 to text3, 2 to text4,
        // 3 to text5, 4 to text6; text2 is filled by geHzsqSuccess instead.
        text1.setText(entitye.getData().get(0).getComment());
        text3.setText(entitye.getData().get(1).getComment());
        text4.setText(entitye.getData().get(2).getComment());
        text5.setText(entitye.getData().get(3).getComment());
        text6.setText(entitye.getData().get(4).getComment());
    }

    @Override
    public void getFourIconSuccess(FourPicEntity fourPicEntity) {
        // Stored before the size check, so a list of fewer than four is still kept; title taps
        // then index into it and a tap past its end throws inside onClick's catch.
        this.fourPicEntity = fourPicEntity;
        if (fourPicEntity.getData().size()<4){
            return;
        }
        // The fourth item's H5 address becomes the shared classUrl before any image is loaded.
        classUrl = fourPicEntity.getData().get(3).getH5Url();
        Glide.with(getActivity()).load(fourPicEntity.getData().get(0).getImgUrl()).
                error(R.mipmap.ic_launcher).into(titleImage1);

        Glide.with(getActivity()).load(fourPicEntity.getData().get(1).getImgUrl()).
                error(R.mipmap.ic_launcher).into(titleImage2);
        Glide.with(getActivity()).load(fourPicEntity.getData().get(2).getImgUrl()).
                error(R.mipmap.ic_launcher).into(titleImage3);
        Glide.with(getActivity()).load(fourPicEntity.getData().get(3).getImgUrl()).
                error(R.mipmap.ic_launcher).into(titleImage4);

        titleText1.setText(fourPicEntity.getData().get(0).getComment());
        titleText2.setText(fourPicEntity.getData().get(1).getComment());
        titleText3.setText(fourPicEntity.getData().get(2).getComment());

    }

    @Override
    public void geHzsqSuccess(FourPicEntity sqPicEntity) {
        // An empty list keeps the previous sqPicEntity, image and text.
        if (sqPicEntity.getData().isEmpty()) return;
        this.sqPicEntity = sqPicEntity;
        Glide.with(getActivity()).load(sqPicEntity.getData().get(0).getImgUrl()).
                error(R.mipmap.ic_launcher).into(hzImage);
        text2.setText(sqPicEntity.getData().get(0).getComment());
    }

    @Override
    public void getBannerQz(BannerEntity qzEntity) {
        // An empty banner list leaves both qz_image and qzEntity as they were.
        if (qzEntity.getData().size() > 0) {
            Glide.with(getActivity()).load(qzEntity.getData().get(0).getImgUrl()).
                    error(R.mipmap.ic_launcher).into(qz_image);
            this.qzEntity = qzEntity;
        }
    }

    @Override
    public void getBannerMain(BannerEntity entity) {
        // Each response builds a new adapter and indicator and replaces the previous ones on the
        // banner.
        BannerImageAdapter adapter = new BannerImageAdapter(entity.getData());
        adapter.setContext(getActivity());
        bannerView.setAdapter(adapter);
        bannerView.setIndicator(new CircleIndicator(activity));
    }

    @Override
    public void getTabs(TabEntity tabEntity) {
        // The adapter reads the captured tabEntity on each call: the count is the size of its
        // list, and each page gets a MainTab2Fragment whose "key" argument is that item's
        // uniqueKey, with the item's name as the title; four tabs give four pages.
        viewPager1.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainTab2Fragment mainTab2Fragment = new MainTab2Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", tabEntity.getData().get(position).getUniqueKey());
                mainTab2Fragment.setArguments(bundle);
                return mainTab2Fragment;
            }

            @Override
            public int getCount() {
                return tabEntity.getData().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabEntity.getData().get(position).getName();
            }
        });
        tabLayout1.setupWithViewPager(viewPager1);
        // The off-screen limit equals the tab count, so once every page has been created none is
        // destroyed when the user swipes.
        viewPager1.setOffscreenPageLimit(tabEntity.getData().size());
    }

    @Override
    public void getCouple(CoupleEntity entity) {
        // The click listener is attached only when a non-null entity has at least one item;
        // otherwise the image gets no listener from this method.
        if (entity != null && entity.getData().size() > 0) {
            Glide.with(getActivity()).load(entity.getData().get(0).getImgUrl()).
                    error(R.mipmap.couple).into(coupleImage);
            coupleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener keeps the entity it was built with and opens the first item's
                    // H5 address.
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entity.getData().get(0).getH5Url()));
                }
            });
        }
    }

    @Override
    public void getFaild(String s) {

    }

    @Override
    public void onClick(View v) {
        // Any exception from the cases, such as a null response field before its callback or a
        // list shorter than the index read, is caught below and dropped, so the tap simply does
        // nothing.
        try {
            switch (v.getId()) {

                case R.id.gq_layout:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/h5#/trade/list"));
                    break;
                case R.id.qz_more_text:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/#/community/communityCategory"));
                    break;
                case R.id.qz_image:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/#/community/communityList"));
                    break;
                case R.id.ke_more_text:
                    ((MainActivity) getActivity()).addTabTow();
                    break;
                case R.id.qz_bj_layout:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/h5#/information/list"));
                    break;
                case R.id.tv_video_more:
                    // When either location permission is missing, it is requested with code 100,
                    // the code onRequestPermissionsResult checks before opening this same page;
                    // with both granted the page opens at once.
                    if (lacksPermission(permissions)) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 100);
                    } else {
                        try {
                            startActivity(new Intent(getActivity(), BaseWebActivity.class)
                                    .putExtra("url", "https://app.company.example/#/location/position"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case R.id.tv_answer_more:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/h5#/questionsAndAnswer/index"));
                    break;

                case R.id.sq_text:
                    // Opens the H5 address of the single item stored by geHzsqSuccess.
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", sqPicEntity.getData().get(0).getH5Url()));
                    break;
                case R.id.iamge1:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entitye.getData().get(0).getH5Url()));
                    break;
                case R.id.image2:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entitye.getData().get(1).getH5Url()));
                    break;
                case R.id.image3:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entitye.getData().get(2).getH5Url()));
                    break;
                case R.id.image4:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entitye.getData().get(3).getH5Url()));
                    break;
                case R.id.image5:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", entitye.getData().get(4).getH5Url()));
                    break;
                case R.id.title_image1:
                    // An item whose code equals "1031" switches tabs and returns instead of
                    // opening a page; otherwise the first and fourth icons open fixed pages while
                    // the second and third open their item's own H5 address.
                    if ("1031".equals(fourPicEntity.getData().get(0).getCode())) {
                        ((MainActivity) getActivity()).addTabTow();
                        return;
                    }
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/h5#/trade/list"));
                    break;
                case R.id.title_image2:

                    if ("1031".equals(fourPicEntity.getData().get(1).getCode())) {
                        ((MainActivity) getActivity()).addTabTow();
                        return;
                    }
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", fourPicEntity.getData().get(1).getH5Url()));
                    break;
                case R.id.title_image3:
                    if ("1031".equals(fourPicEntity.getData().get(2).getCode())) {
                        ((MainActivity) getActivity()).addTabTow();
                        return;
                    }
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", fourPicEntity.getData().get(2).getH5Url()));
                    break;
                case R.id.title_image4:
                    if ("1031".equals(fourPicEntity.getData().get(3).getCode())) {
                        ((MainActivity) getActivity()).addTabTow();
                        return;
                    }
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", "https://app.company.example/h5#/information/list"));
                    break;
                case R.id.zb_image1:
                    // Each live-course image opens the url of the course at its index, 0 to 2.
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", model.getData().get(0).getUrl()));
                    break;
                case R.id.zb_image2:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", model.getData().get(1).getUrl()));
                    break;

                case R.id.zb_image3:
                    startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("url", model.getData().get(2).getUrl()));
                    break;
            }
        } catch (Exception e) {

        }


    }

    /**
     * Narrows each tab of the tabLayout field to the width of its label and puts 30 pixels on each
     * side. It reads TabLayout's first child as the strip of tab views and takes each tab's
     * private mTextView field by reflection. For a label 120 pixels wide, the tab becomes 120 wide
     * with 30 on each side, 180 in all. If the field is missing, the exception ends the loop, and
     * tabs already changed stay changed.
     */
    public void setIndicator(TabLayout tabs, int left, int right) {

        try {
            //拿到tabLayout的mTabStrip属性
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //测量mTextView的宽度，作为tab的宽度
                int width = mTextView.getWidth();
                if (width == 0) {
                    // Both measure specs are 0, which is UNSPECIFIED with size 0, so the measured
                    // width is the label's natural text width.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                //设置tab左右间距,左右间距各30
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                params.leftMargin = 30;
                params.rightMargin = 30;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fine and coarse location; both must be granted for the location page to open.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("111111111111111", "requestCode = " + requestCode);
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), "未拥有相应权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                try {
                    startActivity(new Intent(getActivity(), BaseWebActivity.class)
                            .putExtra("url", "https://app.company.example/#/location/position"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), "未拥有相应权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    //如果没有权限返回true
    public boolean lacksPermission(String[] permissions) {
        // Returns at the first permission not granted; an empty array gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private TextView text1, text2, text3, text4, text5, text6;
    private RecyclerView recyclerView;
    private NewRecyclerView list;
    private List<Fragment> fragments = new ArrayList<>();
    List<Object> images = new ArrayList<>();
    private TextView zbBText1;
    private TextView zbBtext2;
    private TextView zbBtext3;

    @Override
    public void initView(View view) {
        list = view.findViewById(R.id.rm_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(linearLayoutManager);

        // The video list is requested with an empty JSON body; its result arrives through this
        // callback object, not through MainFragmentView.
        presenter.getVideoList(new JSONObject(), new OnNetworkCallback() {
            @Override
            public void onSuccess(VideoListResponse videoListResponse) {
                Log.e("222222222222222222222", videoListResponse.getData() != null ? videoListResponse.getData().size() + "" : "null");

                // The adapter is set only when data is present. Every item shares one listener
                // that runs the same location gate as tv_video_more.
                if (videoListResponse != null && videoListResponse.getData() != null) {
                    list.setAdapter(new SpkhAdapter(getContext(), videoListResponse.getData(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //缺少定位权限时先申请，否则打开定位页面
                            if (lacksPermission(permissions)) {
                                ActivityCompat.requestPermissions(getActivity(), permissions, 100);
                            } else {
                                try {
                                    startActivity(new Intent(getActivity(), BaseWebActivity.class)
                                            .putExtra("url", "https://app.company.example/#/location/position"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
                }

            }
        });

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the first page of three answers is requested.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", 1);
            jsonObject.put("pageSize", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.getAnswerList(jsonObject, new OnHomeNetworkCallback() {
            @Override
            public void onSuccess(AnswerListResponse answerListResponse) {
                Log.e("222222222222222222222", answerListResponse.getData() != null ? answerListResponse.getData().getTotal() + "" : "null");
                // The adapter is set only when the response, its data and its rows are all
                // non-null; otherwise the list keeps its previous adapter.
                if (answerListResponse != null && answerListResponse.getData() != null && answerListResponse.getData().getRows() != null) {
                    recyclerView.setAdapter(new AnswerAdapter(getContext(), answerListResponse.getData().getRows()));
                }
            }
        });
    }
}
