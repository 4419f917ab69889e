/*
 * Builds the "mine" tab from several independent EasyHttp requests: a rights grid, the user
 * profile, a tool list, a two-image banner and a queue of pop-up ads, each filling its own bound
 * views from its callback. The profile request stores the user in BaseApplication and then chains
 * a wallet request, which is the step that ends a pull-to-refresh with success; profile or wallet
 * failures end it as failed. The profile is reloaded on each resume and whenever the fragment is
 * shown again after being hidden. Tapping the avatar runs a permission request, an image picker,
 * an upload and an avatar-change call in that order, each started by the previous step's result.
 * Clicks on wallet rows, grid items and tool cells open activities, ARouter paths or the in-app
 * browser depending on the link.
 */
package com.ixsalix.huixinxuan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.bean.GridCategoryDataBean;
import com.ixsalix.huixinxuan.listener.OnBehaviorActionFinishListener;
import com.ixsalix.huixinxuan.mine.activity.CoinDetailActivity;
import com.ixsalix.huixinxuan.mine.activity.FeedBackActivity;
import com.ixsalix.huixinxuan.net.api.UploadImageApi;
import com.ixsalix.huixinxuan.net.api.ad.AdDialogApi;
import com.ixsalix.huixinxuan.net.api.ad.CommonAdApi;
import com.ixsalix.huixinxuan.net.api.ad.SaveBehaviorApi;
import com.ixsalix.huixinxuan.net.api.mine.ChangeAvatorApi;
import com.ixsalix.huixinxuan.net.api.mine.SignGetCoinApi;
import com.ixsalix.huixinxuan.net.api.mine.ToolsDataApi;
import com.ixsalix.huixinxuan.net.api.mine.UserInfoApi;
import com.ixsalix.huixinxuan.net.api.mine.WalletDataApi;
import com.ixsalix.huixinxuan.net.api.rights.RightsCenterGridDataApi;
import com.ixsalix.huixinxuan.net.api.rights.bean.GoodsItem;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.rights.adapter.RightsGridCategoryAdapter;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.DensityUtil;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.AutoNewLineLayout;
import com.ixsalix.huixinxuan.widget.CustomViewPager;
import com.ixsalix.huixinxuan.widget.RgRadioIndicator;
import com.ixsalix.huixinxuan.widget.dialog.AdDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * ButterKnife-bound views of fragment_mine; the four wallet rows, mine_open and mine_avatar
     * are routed to onClick by initListener.
     */
    @BindView(R.id.ll_red_wallet)
    LinearLayout ll_red_wallet;
    /**
     * The four wallet text views here and below are written only by loadWalletData, and only when
     * its response carries data.
     */
    @BindView(R.id.tv_red_wallet)
    TextView tv_red_wallet;
    @BindView(R.id.ll_back_wallet)
    LinearLayout ll_back_wallet;
    @BindView(R.id.tv_back_wallet)
    TextView tv_back_wallet;
    @BindView(R.id.ll_wait_back)
    LinearLayout ll_wait_back;
    @BindView(R.id.tv_wait_back)
    TextView tv_wait_back;
    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    /**
     * Background is switched between the VIP and non-VIP drawables by loadUserInfo.
     */
    @BindView(R.id.mine_vip_con)
    RelativeLayout mine_vip_con;
    /**
     * Visible only for non-VIP users; tapping it opens Constant.BUY_VIP_URL in the browser.
     */
    @BindView(R.id.mine_open)
    ImageView mine_open;
    @BindView(R.id.mine_avatar)
    ImageView mine_avatar;
    @BindView(R.id.mine_mobile)
    TextView mine_mobile;
    /**
     * Holds the tool cells; initTool clears and rebuilds it on every tool response.
     */
    @BindView(R.id.mine_tool)
    AutoNewLineLayout mine_tool;
    /**
     * Both banner images stay unset unless the banner response holds exactly two entries.
     */
    @BindView(R.id.iv_ad1)
    ImageView iv_ad1;
    @BindView(R.id.iv_ad2)
    ImageView iv_ad2;
    @BindView(R.id.rv_middle_grid)
    RecyclerView rv_middle_grid;
    @BindView(R.id.mine_tool_con)
    LinearLayout mine_tool_con;
    /**
     * Row holding iv_ad1 and iv_ad2, hidden as a whole when the banner count is not two.
     */
    @BindView(R.id.ll_two_ad)
    LinearLayout ll_two_ad;
    @BindView(R.id.mine_kill_con)
    LinearLayout mine_kill_con;
    @BindView(R.id.mine_kill_indicator)
    RgRadioIndicator mine_kill_indicator;
    @BindView(R.id.mine_kill_vp)
    CustomViewPager mine_kill_vp;
    @BindView(R.id.ll_wallet_more)
    LinearLayout ll_wallet_more;
    /**
     * Pull-to-refresh container; only the profile and wallet callbacks call finishRefresh.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    /**
     * Created in initData; initListener dereferences it to set the item listener, so initData must
     * have run first.
     */
    private RightsGridCategoryAdapter rightsGridCategoryAdapter;
    /**
     * Backing list for KillPagerAdapter, which serves pages from it by index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(3, "mine", "我的", R.drawable.mine_selector);
    }

    @Override
    protected void initData() {
        // Collapses the kill section before any data arrives so it takes no room in the layout.
        mine_kill_con.setVisibility(View.GONE);
        // Five columns per row, so ten grid items lay out as two full rows and seven as a row of
        // five plus a row of two.
        rv_middle_grid.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rightsGridCategoryAdapter = new RightsGridCategoryAdapter();
        rv_middle_grid.setAdapter(rightsGridCategoryAdapter);
        // These are separate requests whose callbacks can arrive in any order; each writes only
        // its own views, and the profile callback chains the wallet load.
        loadCenterGridData();
        loadUserData();
        loadToolsData();
        loadCommonAd();
        // The ad dialog queue is loaded only here; the refresh listener repeats the other four
        // loads but not this one.
        loadAdDialog();

    }

    private void loadCenterGridData() {
        EasyHttp.get(this).api(RightsCenterGridDataApi.class).request(new OnHttpListener<HttpData<List<GoodsItem>>>() {
            @Override
            public void onSucceed(HttpData<List<GoodsItem>> data) {
                // A null or empty payload becomes an empty list, so the adapter gets a list in
                // either case.
                rightsGridCategoryAdapter.setData(loadGridCategoryDataFromNetData(data.getData()));
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }
        });
    }

    /**
     * Copies id, icon, topic, title, subhead and link of each GoodsItem into a
     * GridCategoryDataBean in that order; null or empty input yields an empty list rather than
     * null.
     */
    private List<GridCategoryDataBean> loadGridCategoryDataFromNetData(List<GoodsItem> data) {
        List<GridCategoryDataBean> list = new ArrayList<>();
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                list.add(new GridCategoryDataBean(data.get(i).getId(), data.get(i).getIcon(), data.get(i).getTopic(),
                        data.get(i).getTitle(), data.get(i).getSubhead(), data.get(i).getLink()));
            }
        }
        return list;
    }

    private void loadCommonAd() {
        EasyHttp.get(this).api(new CommonAdApi().setType(2)).request(new OnHttpListener<HttpData<List<CommonAdApi.CommonAdDataBean>>>() {
            @Override
            public void onSucceed(HttpData<List<CommonAdApi.CommonAdDataBean>> data) {
                // The layout has exactly two image slots, so a response of 0, 1 or 3 entries hides
                // the row instead of filling it partly.
                if (data.getData() == null || data.getData().size() != 2) {
                    ll_two_ad.setVisibility(View.GONE);
                } else {
                    ll_two_ad.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(data.getData().get(0).getPic()).into(iv_ad1);
                    Glide.with(getActivity()).load(data.getData().get(1).getPic()).into(iv_ad2);
                    // Each lambda captures the response, so each image opens the link of the entry
                    // at its own index.
                    iv_ad1.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), data.getData().get(0).getLink()));
                    iv_ad2.setOnClickListener(v -> BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), data.getData().get(1).getLink()));
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Shows the head of the list as a dialog after first reporting a "show" behavior; the dialog
     * is built only once that report finishes, whether it succeeded or failed. Dismissing removes
     * the head and calls this method again, so ads appear one at a time in list order: with three
     * entries, the second dialog opens only after the first is dismissed. The list passed in is
     * mutated.
     */
    private void showAdDialog(List<AdDialogApi.AdData> adDataList) {
        // An empty list ends the chain of recursive calls started by dismissals.
        if (adDataList.size() > 0) {
            AdDialogApi.AdData itemData = adDataList.get(0);
            userBehaviorAction("show", itemData.getId(), itemData.getLink(), new OnBehaviorActionFinishListener() {
                @Override
                public void onBehaviorFinish() {
                    // Passes the entry's picture and time straight to the dialog.
                    AdDialog adDialog = AdDialog.init(itemData.getPic(), itemData.getTime());
                    adDialog.setOnDialogClickListener(new AdDialog.OnDialogClickListener() {
                        @Override
                        public void onDismissClick(AdDialog adDialog) {
                            // The head is removed before recursing so the next call sees the
                            // following entry; without it the same ad would be shown again.
                            adDataList.remove(0);
                            adDialog.dismiss();
                            showAdDialog(adDataList);
                        }

                        @Override
                        public void onPointClick(AdDialog adDialog) {
                            // The click is reported before the browser opens; this handler does
                            // not dismiss the dialog.
                            userBehaviorAction("click", itemData.getId(), itemData.getLink(), new OnBehaviorActionFinishListener() {
                                @Override
                                public void onBehaviorFinish() {
                                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), itemData.getLink());
                                }
                            });
                        }
                    });
                    // The dialog is shown on the host activity's fragment manager with an empty
                    // tag.
                    adDialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
    }

    private void loadAdDialog() {
        EasyHttp.get(this).api(new AdDialogApi().setSite(3))
                .request(new OnHttpListener<HttpData<List<AdDialogApi.AdData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<AdDialogApi.AdData>> data) {
                        // Null or empty responses show no dialog.
                        if (data.getData() != null && data.getData().size() > 0) {
                            showAdDialog(data.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 用户对广告行为进行上报
     *
     * @param behavior "show" 或 "click"
     */
    private void userBehaviorAction(String behavior, String popId, String link,
                                    OnBehaviorActionFinishListener onBehaviorActionFinishListener) {
        // Posts the behavior with the pop id, link and the channel code taken from the user info
        // stored in BaseApplication. The listener runs on success and on failure alike, so the
        // caller's next step never waits on whether the report was accepted.
        EasyHttp.post(this)
                .api(new SaveBehaviorApi()
                        .setBehavior(behavior)
                        .setAppPopId(popId)
                        .setLink(link)
                        .setChannelCode(BaseApplication.getInstance().getUserInfo().getChannelCode()))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        onBehaviorActionFinishListener.onBehaviorFinish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        onBehaviorActionFinishListener.onBehaviorFinish();
                    }
                });
    }

    private void loadToolsData() {
        EasyHttp.get(this).api(new ToolsDataApi())
                .request(new OnHttpListener<HttpData<List<ToolsDataApi.ToolsData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ToolsDataApi.ToolsData>> data) {
                        // initTool handles a null or empty list by hiding the tool section.
                        initTool(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    private void loadUserData() {
        // Fetches the profile and hands it to loadUserInfo, which in turn starts the wallet
        // request.
        EasyHttp.get(this).api(new UserInfoApi()).request(new OnHttpListener<HttpData<UserInfoApi.UserInfo>>() {
            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                // Stored before rendering so later calls such as userBehaviorAction read the
                // newest user info, including its channel code.
                BaseApplication.getInstance().setUserInfo(data.getData());
                loadUserInfo(data.getData());
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                // The isRefreshing check keeps loads not started by a pull (initData, resume,
                // show) from touching the refresh state.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }

            }
        });
    }

    /**
     * Draws the avatar circle-cropped, puts the nickname into mine_mobile and switches the VIP
     * background and button, then chains the wallet load.
     */
    private void loadUserInfo(UserInfoApi.UserInfo data) {
        Glide.with(getActivity()).load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mine_avatar);
        mine_mobile.setText(data.getNickname());
        if (data.isVip()) {
            mine_open.setVisibility(View.GONE);
            mine_vip_con.setBackgroundResource(R.drawable.mine_is_vip);
        } else {
            mine_open.setVisibility(View.VISIBLE);
            mine_vip_con.setBackgroundResource(R.drawable.mine_vip);
        }

        // Because the wallet load starts here, a pull-to-refresh succeeds only after both the
        // profile and the wallet responses have arrived.
        loadWalletData();
    }

    /**
     * Called when the fragment is hidden or shown through the fragment manager; the profile is
     * reloaded only on the show transition.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile, and with it the wallet, on every resume, including a return from
        // the image picker or a browser page.
        loadUserData();
    }

    private void signGetCoin() {
        EasyHttp.post(this).api(SignGetCoinApi.class).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onStart(Call call) {
                ((BaseActivity) getActivity()).getLoadDialog().show();
            }

            @Override
            public void onSucceed(HttpData<Object> data) {
                loadWalletData();
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
            }

            @Override
            public void onEnd(Call call) {
                ((BaseActivity) getActivity()).getLoadDialog().dismiss();
            }
        });

    }

    /**
     * Fills the four wallet figures from one response, then ends a running refresh.
     */
    private void loadWalletData() {
        EasyHttp.get(this).api(new WalletDataApi()).request(new OnHttpListener<HttpData<WalletDataApi.WalletData>>() {
            @Override
            public void onSucceed(HttpData<WalletDataApi.WalletData> data) {
                if (data.getData() != null) {
                    tv_red_wallet.setText(data.getData().getCoinMoney());
                    tv_back_wallet.setText(data.getData().getRebate());
                    tv_coin.setText(data.getData().getCoin());
                    tv_wait_back.setText(data.getData().getFutureRebate());
                }
                // A successful response ends the refresh as successful even when it carries no
                // data and the text views are left unchanged.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                XToastUtils.toast(e.getMessage());
                // A failed wallet load ends a running refresh as failed, matching the profile
                // failure path.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // The fragment itself is the click listener for these seven views; onClick dispatches on
        // the view id.
        ll_red_wallet.setOnClickListener(this);
        ll_back_wallet.setOnClickListener(this);
        ll_wait_back.setOnClickListener(this);
        ll_coin.setOnClickListener(this);
        mine_open.setOnClickListener(this);
        mine_avatar.setOnClickListener(this);
        ll_wallet_more.setOnClickListener(this);

        // Repeats four of the initData loads; the grid, tools and banner callbacks do not end the
        // refresh, only the profile/wallet chain does.
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCenterGridData();
                loadUserData();
                loadToolsData();
                loadCommonAd();
            }
        });

        rightsGridCategoryAdapter.setOnItemClickListener(new RightsGridCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GridCategoryDataBean gridCategoryDataBean) {
                // Links starting with "http", which also covers "https", open in the browser; any
                // other link is treated as an ARouter path.
                if (gridCategoryDataBean.getLink().startsWith("http")) {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), gridCategoryDataBean.getLink());
                } else {
                    // When no route matches the path, onLost shows a "page not found" toast.
                    ARouter.getInstance().build(gridCategoryDataBean.getLink()).navigation(getActivity(), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            XToastUtils.toast("页面未找到！");
                        }
                    });
                }

            }
        });
    }

    /**
     * Rebuilds the tool cells from scratch, each cell a fixed quarter of the content width.
     * Example: on a 1080px screen where dip2px gives 72 for 24dp and 45 for 15dp, contentWidth is
     * 1080 - (144 + 45) = 891 and itemWidth is 891 / 4 = 222, the integer division dropping 3px.
     * Null or empty data hides the whole section.
     */
    public void initTool(List<ToolsDataApi.ToolsData> data) {

        if (data != null && data.size() != 0) {
            mine_tool_con.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated tool responses, such as from a refresh, from appending
            // duplicate cells.
            mine_tool.removeAllViews();
            // Tool cells are sized by hand so that exactly four fit on a row of the
            // AutoNewLineLayout. Twice 24dp and one 15dp are taken off the screen width first.
            final int contentWidth = getScreenWidth() - (2 * DensityUtil.dip2px(getActivity(), 24) + DensityUtil.dip2px(getActivity(), 15));
            final int itemWidth = contentWidth / 4;
            for (ToolsDataApi.ToolsData tool : data) {
                // Inflated without a parent, so the root's XML layout params are not applied; the
                // explicit params on the next line set the width.
                View toolView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_item_tool, null);
                toolView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                toolView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tool links use the opposite test from the grid: a leading "/" means an
                        // ARouter path and anything else goes to the browser.
                        if (tool.getLink().startsWith("/")) {
                            ARouter.getInstance().build(tool.getLink()).navigation(getActivity(), new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                }

                                @Override
                                public void onLost(Postcard postcard) {
                                    super.onLost(postcard);
                                    XToastUtils.toast("页面未找到！");
                                }
                            });
                        } else {
                            BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), tool.getLink());
                        }
                    }
                });
                TextView tv_title = toolView.findViewById(R.id.tool_item_title);
                tv_title.setText(tool.getTitle());

                ImageView iv_image = toolView.findViewById(R.id.tool_item_image);
                // Glide is scoped to the fragment here, while other image loads in this class use
                // the activity.
                Glide.with(this).load(tool.getIcon()).into(iv_image);

                mine_tool.addView(toolView);
            }
        } else {
            // Hidden when the response has no tools, leaving the previous cells in place but
            // invisible.
            mine_tool_con.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Red wallet, rebate, pending rebate and the "more" row all open the same
        // FeedBackActivity; the coin row opens the coin detail screen.
        switch (v.getId()) {
            case R.id.ll_red_wallet:
            case R.id.ll_back_wallet:
            case R.id.ll_wait_back:
            case R.id.ll_wallet_more:
                FeedBackActivity.startFeedBackActivity((BaseActivity) getActivity());
                break;
            case R.id.ll_coin:
                CoinDetailActivity.startCoinDetailActivity((BaseActivity) getActivity());
                break;
            case R.id.mine_open:
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), Constant.BUY_VIP_URL);
                break;
            case R.id.mine_avatar:
                // Camera and storage read are requested together; the picker opens only when both
                // are granted.
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResultCallback() {
                    @Override
                    public void onAllGranted() {
                        selectHeadImage();
                    }

                    @Override
                    public void onNotAllGranted() {
                        XToastUtils.toast("请先同意使用拍照和读取设备存储的权限");
                    }
                });
                break;
        }
    }

    /**
     * Collapses the permission library's callbacks into two outcomes: everything granted, or not.
     */
    public interface OnPermissionResultCallback {
        void onAllGranted();

        void onNotAllGranted();
    }


    /**
     * onGranted acts only when all is true, so a request granted for only some permissions reaches
     * the caller only if onDenied is also invoked.
     */
    private void requestPermission(String[] permissions, OnPermissionResultCallback onPermissionResultCallback) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onPermissionResultCallback.onAllGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        onPermissionResultCallback.onNotAllGranted();

                    }
                });

    }

    /**
     * Pager adapter that serves pages from fragmentList by index; its count is the list size, and
     * the adapter takes no copy of the list.
     */
    public class KillPagerAdapter extends FragmentStatePagerAdapter {

        public KillPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_HEAD_IMAGE_SELECT = 1;

    /**
     * Configures the picker for a single, square-cropped image with a camera entry, then launches
     * it from this fragment so the result returns to onActivityResult.
     */
    private void selectHeadImage() {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                // 按钮背景与文字颜色
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.back_light)
                .title("头像选择")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_HEAD_IMAGE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or results without an Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_HEAD_IMAGE_SELECT:
                    // The picker returns its paths in the "result" extra; only the first path is
                    // uploaded.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    uplodaHeadImage(pathList.get(0));
                    break;
            }
        }

    }

    /**
     * Uploads the file as multipart through an update listener; progress is not shown, and a
     * successful response's string payload is passed to changeAvator as the new avatar.
     */
    private void uplodaHeadImage(String path) {
        EasyHttp.post(this)
                .api(new UploadImageApi().setImage(new File(path)))
                .request(new OnUpdateListener<HttpData<String>>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        changeAvator(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Sends the uploaded avatar to the server and stores the returned user info, then reloads the
     * wallet; the avatar view itself is redrawn by the next loadUserData.
     */
    private void changeAvator(String avatar) {
        EasyHttp.post(this).api(new ChangeAvatorApi()
                .setAvatar(avatar))
                .request(new OnHttpListener<HttpData<UserInfoApi.UserInfo>>() {
                    @Override
                    public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                        BaseApplication.getInstance().setUserInfo(data.getData());
                        loadWalletData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }
}
