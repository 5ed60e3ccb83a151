/*
 * Builds a four-tab screen in which a row of radio buttons inside a horizontal scroll view stays
 * in step with a ViewPager, and a header text button labelled 管理 opens a management screen for the
 * current tab. Setup runs in onActivityCreated in a fixed order: the header button is found first,
 * then the tab views, then the tabs and adapter are built, and only then are listeners attached,
 * because each step uses fields set by the one before. Selecting a page clicks the matching radio
 * button, and checking a radio button animates the indicator, scrolls the strip and moves the
 * pager. The current page index, Location_Position, is shared by the page listener, the click
 * handler and onHiddenChanged to decide the button's visibility and where a click leads.
 */
package com.dorsatro.tapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.fuwu2.FupinFragment;
import com.dorsatro.tapp.fragment.fuwu2.GongYiGuanliActivity;
import com.dorsatro.tapp.fragment.fuwu2.GongyilianmengFragment;
import com.dorsatro.tapp.fragment.fuwu2.RenzhengFragment;
import com.dorsatro.tapp.ui.zhiyuanzhe.ZhiyuanMyActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.view.SyncHorizontalScrollView;

/**
 * 志愿者
 */
public class ZhiYuanZheFragment extends Fragment {
    public static final String ARGUMENTS_NAME = "arg";
    /**
     * The length of this array (four) sets both the number of radio buttons and the adapter's page
     * count. getItem has cases only for indexes 0 to 3, so adding a title also needs a new page
     * there.
     */
    public static String[] tabTitle = {"扶贫","志愿者","认证查询","公益联盟"};

    /**
     * 当前指示器的位置
     */
    private int currentIndicatorLeft = 0;
    /**
     * 指示器
     */
    private ImageView iv_nav_indicator;
    /**
     * 向左的箭头
     */
    private ImageView iv_nav_left;
    /**
     * 向右的箭头
     */
    private ImageView iv_nav_right;
    /**
     * 包含RadioButton的HorizontalScrollView
     */
    private SyncHorizontalScrollView mHsv;
    /**
     * 装载RadioButton的容器
     */
    private RadioGroup rg_nav_content;
    /**
     * 左右按钮的父容器
     */
    private RelativeLayout rl_nav;
    /**
     * ViewPager
     */
    private ViewPager mViewPager;
    /**
     * viewpager适配器
     */
    private TabFragmentPagerAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * 指示器的宽度
     */
    private int indicatorWidth;
    /**
     * This is the right-hand text of the header, labelled 管理 in initheadView. Its visibility
     * depends on login state, role and the current page.
     */
    private TextView tvRight;
    /**
     * 头部
     */
    private View headview;

    /**
     * 当前页面位置
     */
    private int Location_Position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached. Its views are later looked up through
        // getActivity(), so they must be part of the activity's hierarchy by the time
        // onActivityCreated runs.
        return inflater.inflate(R.layout.layout_zhiyuanzhe_fragment, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before the visibility check below, which uses tvRight.
        initheadView();
        // Only the first page's rule is applied here, and any other position leaves the button's
        // visibility unchanged.
        if(Location_Position==0){
            // An empty user id counts as logged out and hides the button.
            if(TextUtils.isEmpty(CommonEntity.user.getId())){
                tvRight.setVisibility(View.INVISIBLE);
            }else{
                // The role string is parsed as a decimal int and passed with 2 to
                // DataTool.GetRole. A role that is not a number makes parseInt throw
                // NumberFormatException.
                if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                    tvRight.setVisibility(View.VISIBLE);
                }else{
                    tvRight.setVisibility(View.INVISIBLE);
                }
            }

        }
        // These run as findViewById, initView, then setListener, because each needs the fields the
        // previous one sets.
        findViewById();
        initView();
        setListener();
    }

    /**
     * Finds the header button, sets its text and attaches a click handler that routes by the
     * current page.
     */
    private void initheadView() {
        headview = getActivity().findViewById(R.id.ic_zhiyuanzhe_fragment_headview);
        tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right1);
        tvRight.setText("管理");

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while logged out does nothing, whatever the button's visibility.
                if (!TextUtils.isEmpty(CommonEntity.user.getId())) {
                    // Page 1 opens ZhiyuanMyActivity, while pages 0, 2 and 3 all open
                    // GongYiGuanliActivity.
                    switch (Location_Position){
                        case 0:
                            startActivity(new Intent(getActivity(),GongYiGuanliActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(),ZhiyuanMyActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(getActivity(),GongYiGuanliActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(getActivity(),GongYiGuanliActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取控件
     */
    private void findViewById() {
        rl_nav = (RelativeLayout) getActivity().findViewById(R.id.rl_nav_z);
        mHsv = (SyncHorizontalScrollView) getActivity().findViewById(R.id.mHsv_z);
        rg_nav_content = (RadioGroup) getActivity().findViewById(R.id.rg_nav_content_z);
        iv_nav_indicator = (ImageView) getActivity().findViewById(R.id.iv_nav_indicator_z);
        iv_nav_left = (ImageView) getActivity().findViewById(R.id.iv_nav_left_z);
        iv_nav_right = (ImageView) getActivity().findViewById(R.id.iv_nav_right_z);
        // The right arrow starts hidden before it is handed to the scroll view in initView.
        iv_nav_right.setVisibility(View.GONE);
        mViewPager = (ViewPager) getActivity().findViewById(R.id.mViewPager_z);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The four tabs share the screen width, so on a 1080-pixel screen each tab and the
        // indicator are 270 pixels wide.
        indicatorWidth = dm.widthPixels / 4;
        // 初始化指示器
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        iv_nav_indicator.setLayoutParams(cursor_Params);

        // 传入参数
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity(), dm.widthPixels);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This needs indicatorWidth and mInflater, both of which are set just above.
        initNavigationHSV();// 初始化页卡标题栏
        mAdapter = new TabFragmentPagerAdapter(getFragmentManager());
        // viewpager加载adapter
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 动态生成标题栏页卡
     */
    private void initNavigationHSV() {
        // Old buttons are cleared so that running this again does not duplicate tabs.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < tabTitle.length; i++) {
            // The button is inflated without a parent, so its layout params are set explicitly
            // below.
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            if (i == 0)
                rb.setChecked(true);
            // Each id equals its child index, which lets the check listener pass checkedId
            // straight to getChildAt.
            rb.setId(i);
            rb.setText(tabTitle[i]);
            // Giving each button a width of indicatorWidth makes the four tabs span exactly one
            // screen width.
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            rg_nav_content.addView(rb);
        }
    }

    /**
     * 设置控件监听
     */
    private void setListener() {
        //添加页卡切换监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageSelected(int position) {
                // The position is stored so that the click handler and onHiddenChanged act on the
                // current page.
                Location_Position = position;
                switch (Location_Position){
                    case 0:
                        if(TextUtils.isEmpty(CommonEntity.user.getId())){
                            tvRight.setVisibility(View.INVISIBLE);
                            // Breaking here still reaches the tab sync at the end, so a swipe made
                            // while logged out clicks the matching tab and the indicator follows
                            // the page.
                            break;
                        }else{
                            if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                                tvRight.setVisibility(View.VISIBLE);
                            }else{
                                tvRight.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 1:
                        // Page 1 shows the button for any logged-in user, with no role check.
                        if(!TextUtils.isEmpty(CommonEntity.user.getId())){
                            tvRight.setVisibility(View.VISIBLE);
                        }else{
                            tvRight.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        if(TextUtils.isEmpty(CommonEntity.user.getId())){
                            tvRight.setVisibility(View.INVISIBLE);
                            break;
                        }else{
                            if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                                tvRight.setVisibility(View.VISIBLE);
                            }else{
                                tvRight.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 3:
                        if(TextUtils.isEmpty(CommonEntity.user.getId())){
                            tvRight.setVisibility(View.INVISIBLE);
                            break;
                        }else{
                            if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                                tvRight.setVisibility(View.VISIBLE);
                            }else{
                                tvRight.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                }
                // Clicking the tab checks it, and the check listener then animates the indicator
                // and calls setCurrentItem with the page the pager already shows. The guard skips
                // any position that has no tab.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position)
                    ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
            }
        });
        //添加指示条划动监听
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checkedId without a child at that index is ignored.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    // 滑动
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_content
                            .getChildAt(checkedId)).getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    // The indicator's layout position never changes, so fill-after keeps it drawn
                    // at the end point. Each animation therefore starts from currentIndicatorLeft.
                    animation.setFillAfter(true);
                    // 执行位移动画
                    iv_nav_indicator.startAnimation(animation);
                    // This makes a tab click move the pager as well, so the two views stay in step
                    // in both directions.
                    mViewPager.setCurrentItem(checkedId); // ViewPager 跟随一起 切换
                    // 记录当前 下标的距最左侧的 距离
                    currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                    // The target is measured relative to the left edge of tab 2. With 270-pixel
                    // tabs, checking tab 3 scrolls to 810 − 540 = 270, while tabs 0 and 1 give 0 −
                    // 540 = −540.
                    mHsv.smoothScrollTo(
                            (checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0)
                                    - ((RadioButton) rg_nav_content.getChildAt(2)).getLeft() , 0);
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // This re-applies the page-based visibility rules whenever the fragment is shown or
        // hidden, so a login or role change made elsewhere appears on return.
        super.onHiddenChanged(hidden);
        switch (Location_Position){
            case 0:
                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    tvRight.setVisibility(View.INVISIBLE);
                }else{
                    if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                        tvRight.setVisibility(View.VISIBLE);
                    }else{
                        tvRight.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 1:
                if(!TextUtils.isEmpty(CommonEntity.user.getId())){
                    tvRight.setVisibility(View.VISIBLE);
                }else{
                    tvRight.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    tvRight.setVisibility(View.INVISIBLE);
                }else{
                    if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                        tvRight.setVisibility(View.VISIBLE);
                    }else{
                        tvRight.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 3:
                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    tvRight.setVisibility(View.INVISIBLE);
                }else{
                    if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)){
                        tvRight.setVisibility(View.VISIBLE);
                    }else{
                        tvRight.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }
    /**
     * Creates one page fragment per tab index, in the same order as tabTitle.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is tied to tabTitle so that pages and tabs always match.
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            // This stays null for a position outside 0 to 3, but getCount keeps requests within
            // that range.
            Fragment ft = null;
            switch (position) {
                case 0:
                    ft = new FupinFragment();
                    break;
                case 1:
                    ft = new ZhiyuanHuodongFragment();
                    break;
                case 2:
                    ft = new RenzhengFragment();
                    break;
                case 3:
                    ft = new GongyilianmengFragment();
                    break;
            }
            return ft;
        }
    }
}
