/*
 * Builds the home screen from several HTTP requests that each update their own part of a
 * pull-to-refresh page. The parts are a paged grid of district categories, image ads laid out by
 * how many arrive, a header ad, a queue of pop-up ad dialogs, an SDK banner, and a row of category
 * tabs over a pager. The tab request runs only after the district request succeeds, so the tabs
 * follow the grid. The two adapters read the fragment's lists when they are asked:
 * categoryFragment for the grid, and maxCategories with fragmentList for the tabs. The banner
 * manager is shared by the loader, its callbacks and onDestroy.
 */
package com.ixsalix.huixinxuan.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.GoodsSerachActivity;
import com.ixsalix.huixinxuan.ad.manager.AdBannerManager;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.home.bean.Category;
import com.ixsalix.huixinxuan.home.bean.MaxCategory;
import com.ixsalix.huixinxuan.home.fragment.HomeCommonItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeLikeItemFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeRecCategoryFragment;
import com.ixsalix.huixinxuan.home.fragment.HomeRecItemFragment;
import com.ixsalix.huixinxuan.listener.OnBehaviorActionFinishListener;
import com.ixsalix.huixinxuan.net.api.ad.AdDialogApi;
import com.ixsalix.huixinxuan.net.api.ad.CommonAdApi;
import com.ixsalix.huixinxuan.net.api.ad.GetAdDataApi;
import com.ixsalix.huixinxuan.net.api.ad.SaveBehaviorApi;
import com.ixsalix.huixinxuan.net.api.home.CategoryDataApi;
import com.ixsalix.huixinxuan.net.api.home.DistrictDataApi;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.DensityUtil;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;
import com.ixsalix.huixinxuan.widget.dialog.AdDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Each field below is filled by ButterKnife from the layout given by getLayoutId, so every id
     * must exist in that layout.
     */
    @BindView(R.id.home_new_search)
    FrameLayout home_new_search;
    @BindView(R.id.home_new_tab)
    TabLayout home_new_tab;
    @BindView(R.id.home_new_vp)
    ViewPager home_new_vp;
    @BindView(R.id.iv_home_head_ad)
    ImageView iv_home_head_ad;
    @BindView(R.id.rec_item_vp)
    ViewPager rec_item_vp;
    @BindView(R.id.rec_item_rg)
    RgRadioIndicator rec_item_rg;
    @BindView(R.id.rec_item_vp_con)
    LinearLayout rec_item_vp_con;
    @BindView(R.id.ll_three_banner)
    LinearLayout ll_three_banner;
    @BindView(R.id.iv_banner_1)
    ImageView iv_banner_1;
    @BindView(R.id.iv_banner_2)
    ImageView iv_banner_2;
    @BindView(R.id.iv_banner_3)
    ImageView iv_banner_3;
    @BindView(R.id.iv_ad_one)
    ImageView iv_ad_one;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.rec_item_refresh)
    SmartRefreshLayout rec_item_refresh;
    @BindView(R.id.rec_item_banner)
    FrameLayout rec_item_banner;
    @BindView(R.id.cv_banner)
    CardView cv_banner;
    @BindView(R.id.iv_close_banner)
    ImageView iv_close_banner;
    /**
     * Tab pages, filled in initTabFragment and read by TabAdapter.getItem by position.
     */
    private List<Fragment> fragmentList;
    /**
     * Tab models that TabAdapter uses for its count and titles. Positions line up with
     * fragmentList only while every category has type 1, 2 or 3, because initTabFragment adds no
     * page for any other type.
     */
    private List<MaxCategory> maxCategories;
    /**
     * The adapter most recently set on home_new_vp by initTabFragment.
     */
    private TabAdapter tabAdapter;

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(0,"main","首页",R.drawable.home_selector);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh header with white accent text on a fixed background color.
        ClassicsHeader headerView = new ClassicsHeader(getActivity());
        headerView.setAccentColor(Color.WHITE);
        headerView.setBackgroundColor(Color.parseColor("#3E3C3D"));

        rec_item_refresh.setRefreshHeader(headerView);
        // Only pull-down refresh is used; there is no load-more paging on this screen.
        rec_item_refresh.setEnableRefresh(true);
        rec_item_refresh.setEnableLoadMore(false);
        // The banner card stays hidden until the SDK reports a loaded banner in
        // bannerAdCallback.onAdLoaded.
        cv_banner.setVisibility(View.GONE);
        // The five requests start one after another without waiting for each other, so their
        // responses can arrive in any order; only the district-then-tab chain is ordered.
        loadDistrictData();
        loadCommonAd();
        loadHeadAd();
        loadAdDialog();
        loadBannerData();
    }

    private void loadBannerData() {
        // Asks the ad data endpoint with code type "3"; the code in the response is then used as
        // the SDK ad unit id for the banner.
        EasyHttp.get(this).api(new GetAdDataApi().setCodeType("3"))
                .request(new OnHttpListener<HttpData<GetAdDataApi.AdData>>() {
                    @Override
                    public void onSucceed(HttpData<GetAdDataApi.AdData> result) {
                        if (result.getData() != null){
                            loadBanner(result.getData().getCode());
                        }
                    }

                    // On failure no banner is requested and the card stays hidden.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * Null until the first successful GetAdDataApi response. The load callback, showBannerAd and
     * onDestroy all use it.
     */
    private AdBannerManager mAdBannerManager;
    private void loadBanner(String adUnitId){
        // Both listener fields are built during instance initialization, so they already exist
        // when this runs after the network response.
        mAdBannerManager = new AdBannerManager(getActivity(), bannerAdCallback, bannerAdListener);
        mAdBannerManager.loadAdWithCallback(adUnitId);
    }

    /**
     * On success the card is shown and the banner view attached. On failure only the manager's
     * failure info is printed, so the card stays hidden.
     */
    private final GMBannerAdLoadCallback bannerAdCallback = new GMBannerAdLoadCallback() {
        @Override
        public void onAdLoaded() {
            Log.e("ZYN","banner load success ");
            cv_banner.setVisibility(View.VISIBLE);
            showBannerAd();
            mAdBannerManager.printLoadAdInfo();
        }

        @Override
        public void onAdFailedToLoad(AdError adError) {
            mAdBannerManager.printLoadFailAdnInfo();
        }
    };


    /**
     * Clears the container first so a later load does not stack a second banner view. If the ad or
     * its view is null, nothing is added and the card stays visible but empty.
     */
    private void showBannerAd() {
        rec_item_banner.removeAllViews();
        if (mAdBannerManager.getBannerAd() != null) {
            View bannerView = mAdBannerManager.getBannerAd().getBannerView();
            if (bannerView != null) {
                mAdBannerManager.printShowAdInfo();
                rec_item_banner.addView(bannerView);
            }
        }
    }

    /**
     * Only onAdClosed changes the UI, by hiding the card; the other events are logged.
     */
    private final GMBannerAdListener bannerAdListener = new GMBannerAdListener() {
        @Override
        public void onAdClicked() {
            Log.e("ZYN","onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.e("ZYN","onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.e("ZYN","onAdShowFail");
        }

        @Override
        public void onAdClosed() {
            Log.e("ZYN","onAdClosed");
            cv_banner.setVisibility(View.GONE);
        }

        @Override
        public void onAdOpened() {
            Log.e("ZYN","onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.e("ZYN","onAdLeftApplication");
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdBannerManager!=null) {
            mAdBannerManager.destroy();
        }
    }

    private void loadHeadAd() {
        // Type 4 ads feed the header image. Only the first item is used, and a null or empty list
        // leaves the image and its click handler as they were.
        EasyHttp.get(this).api(new CommonAdApi().setType(4))
                .request(new OnHttpListener<HttpData<List<CommonAdApi.CommonAdDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CommonAdApi.CommonAdDataBean>> result) {
                        if (result.getData() != null) {
                            if (result.getData().size() > 0) {
                                CommonAdApi.CommonAdDataBean commonAdDataBean = result.getData().get(0);
                                Glide.with(getActivity()).load(commonAdDataBean.getPic()).into(iv_home_head_ad);
                                // A tap opens the ad's link in BrowserActivity; the cast requires
                                // the host activity to be a BaseActivity.
                                iv_home_head_ad.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean.getLink()));
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    private void loadCommonAd() {
        // Type 1 ads are placed by how many arrive. One goes in the single image. Three go in the
        // three-image strip. With four, the first goes in the single image and items 1 to 3 go in
        // the strip. Any other count, such as 0, 2 or 5, shows neither.
        EasyHttp.get(this).api(new CommonAdApi().setType(1))
                .request(new OnHttpListener<HttpData<List<CommonAdApi.CommonAdDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CommonAdApi.CommonAdDataBean>> result) {
                        // A null list returns before the views are hidden, so the ads from an
                        // earlier load stay on screen.
                        if (result.getData()==null) {
                            return;
                        }
                        // Both areas are hidden first so a refresh with a different count does not
                        // leave the earlier layout showing.
                        ll_three_banner.setVisibility(View.GONE);
                        iv_ad_one.setVisibility(View.GONE);
                        if (result.getData().size() == 1) {
                            iv_ad_one.setVisibility(View.VISIBLE);
                            CommonAdApi.CommonAdDataBean commonAdDataBean = result.getData().get(0);
                            Glide.with(getActivity()).load(commonAdDataBean.getPic()).into(iv_ad_one);
                            iv_ad_one.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean.getLink()));
                        }else if (result.getData().size() == 3) {
                            ll_three_banner.setVisibility(View.VISIBLE);
                            CommonAdApi.CommonAdDataBean commonAdDataBean1 = result.getData().get(0);
                            CommonAdApi.CommonAdDataBean commonAdDataBean2 = result.getData().get(1);
                            CommonAdApi.CommonAdDataBean commonAdDataBean3 = result.getData().get(2);
                            Glide.with(getActivity()).load(commonAdDataBean1.getPic()).into(iv_banner_1);
                            Glide.with(getActivity()).load(commonAdDataBean2.getPic()).into(iv_banner_2);
                            Glide.with(getActivity()).load(commonAdDataBean3.getPic()).into(iv_banner_3);
                            iv_banner_1.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean1.getLink()));
                            iv_banner_2.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean2.getLink()));
                            iv_banner_3.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean3.getLink()));
                        }else if (result.getData().size() == 4){
                            iv_ad_one.setVisibility(View.VISIBLE);
                            CommonAdApi.CommonAdDataBean commonAdDataBean = result.getData().get(0);
                            Glide.with(getActivity()).load(commonAdDataBean.getPic()).into(iv_ad_one);
                            iv_ad_one.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean.getLink()));

                            ll_three_banner.setVisibility(View.VISIBLE);
                            CommonAdApi.CommonAdDataBean commonAdDataBean1 = result.getData().get(1);
                            CommonAdApi.CommonAdDataBean commonAdDataBean2 = result.getData().get(2);
                            CommonAdApi.CommonAdDataBean commonAdDataBean3 = result.getData().get(3);
                            Glide.with(getActivity()).load(commonAdDataBean1.getPic()).into(iv_banner_1);
                            Glide.with(getActivity()).load(commonAdDataBean2.getPic()).into(iv_banner_2);
                            Glide.with(getActivity()).load(commonAdDataBean3.getPic()).into(iv_banner_3);
                            iv_banner_1.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean1.getLink()));
                            iv_banner_2.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean2.getLink()));
                            iv_banner_3.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),commonAdDataBean3.getLink()));
                        }else {
                            ll_three_banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    private void loadDistrictData() {
        // The district list feeds the category grid, and its success starts the tab request.
        EasyHttp.get(this).api(new DistrictDataApi())
                .request(new OnHttpListener<HttpData<List<DistrictDataApi.DistrictData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DistrictDataApi.DistrictData>> result) {
                        // Each DistrictData becomes a Category with title, icon, id and link, in
                        // response order. Null data gives an empty list, which hides the grid.
                        List<Category> categories = new ArrayList<>();
                        if (result.getData() != null){
                            for (int i = 0 ; i<result.getData().size();i++){
                                categories.add(new Category(result.getData().get(i).getTitle(),
                                        result.getData().get(i).getIcon(),
                                        result.getData().get(i).getId(),
                                        result.getData().get(i).getLink()
                                ));
                            }
                        }
                        loadCategoryView(categories);
                        if (rec_item_refresh.isRefreshing()){
                            rec_item_refresh.finishRefresh(true);
                        }
                        // Tabs are requested only here, so a failed district request leaves the
                        // tabs from the last successful load, or none on first launch.
                        loadCategoryData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // During a pull refresh the failure only ends the refresh as failed; a
                        // toast is shown only when no refresh is in progress.
                        if (rec_item_refresh.isRefreshing()){
                            rec_item_refresh.finishRefresh(false);
                        }else {
                            XToastUtils.toast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Pages of the district grid, each holding at most 15 categories. Replaced on every call and
     * read by RecItemFragAdapter.
     */
    public List<Fragment> categoryFragment;
    public final void loadCategoryView(List<Category> categories) {
        if (categories == null || categories.size() == 0) {
            rec_item_vp_con.setVisibility(View.GONE);
            return;
        }

        rec_item_vp_con.setVisibility(View.VISIBLE);

        // Row height in dp. The thresholds give one row for up to 5 categories, two for 6–10 and
        // three for more.
        int rowHeight = 90;
        // dip2px turns dp into pixels. For 4 categories the height is 90dp, for 7 it is 180dp, and
        // for 12 or for 40 it is 270dp, since each page holds at most 15.
        int height = DensityUtil.dip2px(getActivity(),rowHeight);
        if(categories.size() > 5) {
            height = DensityUtil.dip2px(getActivity(),rowHeight*2);
        }
        if(categories.size() > 10) {
            height = DensityUtil.dip2px(getActivity(),rowHeight*3);
        }

        // Sets a fixed pixel height at full width; these are LinearLayout params, matching the
        // pager's parent type.
        rec_item_vp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));

        categoryFragment = new ArrayList<>();
        ArrayList<Category> pageCategories = new ArrayList<>();
        // Example with 32 categories: full pages are closed at 15 and 30, and the 2 left over are
        // added after the loop, giving 3 pages.
        int pageSize = 15,count =0;//每页15个分类
        for (int i = 0; i < categories.size(); i++) {
            pageCategories.add(categories.get(i));
            count++;
            if (count == pageSize){
                categoryFragment.add(HomeRecCategoryFragment.init(pageCategories));
                pageCategories = new ArrayList<>();
                count = 0;
            }
        }
        // Adds the partly filled last page only when the count is not a multiple of 15. Otherwise
        // pageCategories is the empty list that was left after the last full page.
        if (categories.size() > 0 && (categories.size() % pageSize != 0)) {
            categoryFragment.add(HomeRecCategoryFragment.init(pageCategories));
        }

        //分类列表
        rec_item_vp.setAdapter(new RecItemFragAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
        // The page indicator appears only with two or more pages; for 1 to 15 categories it is
        // hidden.
        if (categoryFragment.size() > 1) {
            rec_item_rg.setVisibility(View.VISIBLE);
            rec_item_rg.setViewPager(rec_item_vp);
        } else {
            rec_item_rg.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗
     */
    private void showAdDialog(List<AdDialogApi.AdData> dataList){
        // Works through the list as a queue. The head item's "show" is reported first, then its
        // dialog is displayed. Dismissing removes the head and calls this again. The list passed
        // in is changed in place, and the recursion stops when it is empty.
        if (dataList.size() > 0){
            AdDialogApi.AdData itemData = dataList.get(0);
            userBehaviorAction("show", itemData.getId(), itemData.getLink(), new OnBehaviorActionFinishListener() {
                @Override
                public void onBehaviorFinish() {
                    // Built only after the report finishes. userBehaviorAction calls back on
                    // success and on failure, so a failed report still shows the dialog.
                    AdDialog adDialog = AdDialog.init(itemData.getPic(),itemData.getTime());
                    adDialog.setOnDialogClickListener(new AdDialog.OnDialogClickListener() {
                        @Override
                        public void onPointClick(AdDialog dialog) {
                            // A tap reports "click" and then opens the link; this handler does not
                            // dismiss the dialog.
                            userBehaviorAction("click", itemData.getId(), itemData.getLink(), new OnBehaviorActionFinishListener() {
                                @Override
                                public void onBehaviorFinish() {
                                    BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),itemData.getLink());
                                }
                            });
                        }

                        @Override
                        public void onDismissClick(AdDialog dialog) {
                            // The head is removed before the recursive call, so each dismissal
                            // moves the queue on by one item.
                            dataList.remove(0);
                            dialog.dismiss();
                            showAdDialog(dataList);
                        }
                    });
                    // Shown with the activity's fragment manager and an empty tag.
                    adDialog.show(getActivity().getSupportFragmentManager(),"");
                }
            });
        }
    }

    /**
     * 拉取弹窗
     */
    private void loadAdDialog(){
        // Requests the pop-up list for site 1. It runs only from initData, so a pull refresh does
        // not show the dialogs again.
        EasyHttp.get(this).api(new AdDialogApi().setSite(1))
                .request(new OnHttpListener<HttpData<List<AdDialogApi.AdData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<AdDialogApi.AdData>> result) {
                        if (result.getData()!= null && result.getData().size() > 0){
                            showAdDialog(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * Posts one behavior event with the pop id, link and the channel code from the current user
     * info. The finish listener is called whether the post succeeds or fails, so the caller's next
     * step always runs.
     */
    private void userBehaviorAction(String behavior, String popId, String link, OnBehaviorActionFinishListener onBehaviorActionFinishListener){
        EasyHttp.post(this).api(new SaveBehaviorApi().setBehavior(behavior)
                .setAppPopId(popId).setLink(link).setChannelCode(BaseApplication.getInstance().getUserInfo().getChannelCode()))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        onBehaviorActionFinishListener.onBehaviorFinish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        onBehaviorActionFinishListener.onBehaviorFinish();
                    }
                });
    }

    /**
     * Builds the tab row from the category list returned after a district load.
     */
    private void loadCategoryData() {
        EasyHttp.get(this).api(new CategoryDataApi())
                .request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryItem>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CategoryDataApi.CategoryItem>> result) {
                        // A null data list is read as an empty one, which leaves only "推荐".
                        List<CategoryDataApi.CategoryItem> items = result.getData() != null ? result.getData() : new ArrayList<>();
                        // An adapter is set here and then replaced in initTabFragment; both are
                        // built on the child fragment manager, which holds the tab pages.
                        home_new_vp.setAdapter(new TabAdapter(getChildFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
                        // The limit equals the total tab count, one for "推荐" plus one per item, so
                        // every tab page stays in memory. For example, 5 items give 6 tabs and a
                        // limit of 6.
                        home_new_vp.setOffscreenPageLimit(items.size()+1);
                        home_new_tab.setSelectedTabIndicatorColor(Color.parseColor("#BF8D45"));
                        // Links the tabs to the pager now; initTabFragment links them again after
                        // it sets the final adapter.
                        home_new_tab.setupWithViewPager(home_new_vp);
                        List<MaxCategory> tabList = new ArrayList<>();
                        // "推荐" is always the first tab. Every tab here has type 2, so each becomes
                        // a HomeLikeItemFragment.
                        tabList.add(new MaxCategory("推荐",2));
                        for (int i = 0 ;i<items.size();i++){
                            tabList.add(new MaxCategory(items.get(i).getId(),items.get(i).getTitle(),2));
                        }
                        initTabFragment(tabList);
                        if (rec_item_refresh.isRefreshing()){
                            rec_item_refresh.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Unlike a district failure, this failure always shows a toast, and it
                        // also ends any running refresh as failed.
                        XToastUtils.toast(e.getMessage());
                        if (rec_item_refresh.isRefreshing()){
                            rec_item_refresh.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // All three clicks go to onClick, which picks the action by view id.
        home_new_search.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        iv_close_banner.setOnClickListener(this);
        // A refresh reloads the districts, and through them the tabs, plus the type 1 and header
        // ads. The pop-up dialogs and the SDK banner are not requested again.
        rec_item_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDistrictData();
                loadCommonAd();
                loadHeadAd();
            }
        });
    }


    /**
     * Null input does nothing. Otherwise the page list is rebuilt, a new adapter is set, and each
     * tab gets a custom view and one restyling listener.
     */
    public void initTabFragment(List<MaxCategory> categories) {
        if (categories != null) {
            maxCategories = categories;
            if (fragmentList == null) {
                fragmentList = new ArrayList<>();
            }
            // The existing list object is cleared and refilled rather than replaced.
            fragmentList.clear();
            for (MaxCategory category : categories) {
                int type = category.getType();
                if (type == 1) {
                    fragmentList.add(HomeRecItemFragment.init(category));
                } else if (type == 2) {
                    fragmentList.add(HomeLikeItemFragment.init(category));
                } else if (type == 3) {
                    fragmentList.add(HomeCommonItemFragment.init(category));
                }
            }
            // A new adapter every call makes the pager rebuild all pages from the new lists.
            tabAdapter = new TabAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            // The restyling listener of an earlier call is dropped here; setupWithViewPager then
            // adds back the tab layout's own listener that moves the pager.
            home_new_tab.clearOnTabSelectedListeners();
            home_new_tab.setupWithViewPager(home_new_vp);
            home_new_vp.setAdapter(tabAdapter);

            // The tab count comes from TabAdapter.getCount, which is maxCategories.size(), so the
            // index into maxCategories stays in range.
            int count = home_new_tab.getTabCount();
            for (int i = 0; i < count; i++) {
                // Position 0 is built in the selected style, matching the pager's first page after
                // the adapter change.
                home_new_tab.getTabAt(i).setCustomView(createTabCustomView(maxCategories.get(i), i));
            }

            // One restyling listener at a time: earlier ones were cleared above.
            home_new_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tabImgOrTextControl(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tabImgOrTextControl(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }


    /**
     * Restyles a tab's custom view. A selected tab always shows bold text in the accent color. An
     * unselected tab shows its image when the category's image resource is not 0, and plain text
     * otherwise. The category comes from the view's tag set in createTabCustomView. The styling
     * copies createTabCustomView, so the two must be changed together.
     */
    public final void tabImgOrTextControl(TabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        // Tabs without a custom view are left as they are.
        if (tabView == null){
            return;
        }
        MaxCategory maxCategory = (MaxCategory) tabView.getTag();
        TextView textView = tabView.findViewById(R.id.new_tab_title);
        ImageView imageView = tabView.findViewById(R.id.new_tab_img);
        if (isSelected) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#BF8D45"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackgroundResource(R.drawable.home_tab_selected);
        } else {
            if (maxCategory.getImage() == 0) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#3E3C3D"));
                textView.setTypeface(Typeface.DEFAULT);
                textView.setBackgroundResource(R.drawable.home_tab_un_selecte);
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(maxCategory.getImage());
            }
        }
    }


    public final View createTabCustomView(MaxCategory category,int position) {
        // Inflated without a parent, so the tab supplies the view's layout params. The category is
        // stored as the tag so tabImgOrTextControl can read it later.
        View tabView= LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_item,null);
        tabView.setTag(category);
        TextView textView = tabView.findViewById(R.id.new_tab_title);
        textView.setText(category.getName());
        ImageView imageView = tabView.findViewById(R.id.new_tab_img);
        // The first tab uses the same selected style as tabImgOrTextControl, and the others use
        // its unselected style.
        if (position == 0) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#BF8D45"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setBackgroundResource(R.drawable.home_tab_selected);
        } else {
            if (category.getImage() == 0) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#3E3C3D"));
                textView.setTypeface(Typeface.DEFAULT);
                textView.setBackgroundResource(R.drawable.home_tab_un_selecte);
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(category.getImage());
            }
        }
        return tabView;
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.home_new_search :
                GoodsSerachActivity.startGoodsSerachActivity((BaseActivity)getActivity());
                break;
            case R.id.iv_sign :
                // Opens the address held in Constant.SIGN_GET_COIN in BrowserActivity.
                BrowserActivity.startBrowserActivity((BaseActivity)getActivity(),Constant.SIGN_GET_COIN);
                break;
            case R.id.iv_close_banner :
                // Hides only the card; the banner manager is kept until onDestroy.
                cv_banner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * An inner class, so it reads the fragment's maxCategories and fragmentList at the moment it
     * is asked, not when it was built.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm,int behavior) {
            super(fm,behavior);
        }

        @Override
        public int getCount() {
            // Reports 0 pages until initTabFragment has set maxCategories.
            if (maxCategories != null) {
                return maxCategories.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the page already built in initTabFragment instead of creating a new one.
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses this as the tab text before the custom views replace it.
            return maxCategories.get(position).getName();
        }

    }

    /**
     * Pages the district grid. Like TabAdapter, it reads the fragment's categoryFragment list each
     * time it is asked.
     */
    public class RecItemFragAdapter extends FragmentStatePagerAdapter {

        public RecItemFragAdapter(FragmentManager fm,int behavior) {
            super(fm,behavior);
        }

        @Override
        public int getCount() {
            // Reports 0 pages before the first loadCategoryView call.
            if (categoryFragment != null) {
                return categoryFragment.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a page that loadCategoryView built, each holding at most 15 categories.
            return categoryFragment.get(position);
        }
    }

}
