/*
 * Shows a two-pane catalogue screen: a vertical menu of categories on the left, a three-column
 * grid of goods for the selected category on the right, a banner image on top and a queue of popup
 * ads. initData builds both lists and starts three requests that do not depend on each other. The
 * menu answer selects its first entry and triggers the grid request. currentTypeId is the shared
 * state that ties each grid answer to the category the user picked last. Each popup is shown only
 * after a "show" behavior report completes, whether or not that report succeeds, and
 * pull-to-refresh reruns the menu and banner loads.
 */
package com.ixsalix.huixinxuan.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.base.BaseActivity;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.base.BaseFragment;
import com.ixsalix.huixinxuan.bean.FragmentDataBean;
import com.ixsalix.huixinxuan.bean.GridCategoryDataBean;
import com.ixsalix.huixinxuan.listener.OnBehaviorActionFinishListener;
import com.ixsalix.huixinxuan.net.api.ad.AdDialogApi;
import com.ixsalix.huixinxuan.net.api.ad.CommonAdApi;
import com.ixsalix.huixinxuan.net.api.ad.SaveBehaviorApi;
import com.ixsalix.huixinxuan.net.api.rights.LeftMenuDataApi;
import com.ixsalix.huixinxuan.net.api.rights.RightMenuDataApi;
import com.ixsalix.huixinxuan.net.api.rights.bean.GoodsItem;
import com.ixsalix.huixinxuan.net.bean.HttpData;
import com.ixsalix.huixinxuan.rights.adapter.LeftMenuAdapter;
import com.ixsalix.huixinxuan.rights.adapter.RightItemAdapter;
import com.ixsalix.huixinxuan.rights.bean.LeftMenuDataBean;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.XToastUtils;
import com.ixsalix.huixinxuan.widget.dialog.AdDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RightsFragment extends BaseFragment {

    @BindView(R.id.srl_vip)
    SmartRefreshLayout srl_vip;
    //广告
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.rv_left)
    RecyclerView rv_left;
    private LeftMenuAdapter leftMenuAdapter;
    @BindView(R.id.rv_right)
    RecyclerView rv_right;
    private RightItemAdapter rightItemAdapter;

    /**
     * Id of the category whose goods the grid should show; it stays empty until the menu arrives,
     * and each grid answer is checked against it.
     */
    private String currentTypeId = "";

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(2,"categroy", "特权", R.drawable.vip_selector);
    }

    @Override
    protected void initData() {
        rv_left.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        leftMenuAdapter = new LeftMenuAdapter();
        rv_left.setAdapter(leftMenuAdapter);

        rightItemAdapter = new RightItemAdapter(getActivity());
        // Goods are laid out three per row.
        rv_right.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_right.setAdapter(rightItemAdapter);

        loadLeftMenuData();
        loadAdDialog();
        loadHeadAd();
    }

    /**
     * Fetches banner entries and shows only the first one; a null or empty answer leaves the image
     * and its click handler as they were, and a failure is ignored.
     */
    private void loadHeadAd() {
        EasyHttp.get(this)
                .api(new CommonAdApi().setType(5))
                .request(new OnHttpListener<HttpData<List<CommonAdApi.CommonAdDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CommonAdApi.CommonAdDataBean>> result) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            CommonAdApi.CommonAdDataBean bean = result.getData().get(0);
                            Glide.with(getActivity()).load(bean.getPic()).into(iv_ad);
                            // Each successful load replaces the click handler, so after a refresh
                            // the banner opens the newest link.
                            iv_ad.setOnClickListener(view -> BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), bean.getLink()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Consumes the list from its head, showing popups one at a time: each dismiss removes the
     * current entry and calls this method again, and the size check stops the chain once the list
     * is empty. With three ads, dismissing the first shows the second, and dismissing that shows
     * the third. The caller's list is modified in place.
     */
    private void showAdDialog(List<AdDialogApi.AdData> list) {
        if (list.size() > 0) {
            AdDialogApi.AdData bean = list.get(0);
            // The dialog is created only after the "show" report finishes; because
            // userBehaviorAction calls back on failure too, a failed report still shows the popup.
            userBehaviorAction("show", bean.getId(), bean.getLink(), new OnBehaviorActionFinishListener() {
                @Override
                public void onBehaviorFinish() {
                    AdDialog dialog = AdDialog.init(bean.getPic(), bean.getTime());
                    dialog.setOnDialogClickListener(new AdDialog.OnDialogClickListener() {
                        @Override
                        public void onDismissClick(AdDialog adDialog) {
                            list.remove(0);
                            adDialog.dismiss();
                            showAdDialog(list);
                        }

                        @Override
                        public void onPointClick(AdDialog adDialog) {
                            // A click is reported first and then opens the ad link in the in-app
                            // browser; this handler does not dismiss the dialog.
                            userBehaviorAction("click", bean.getId(), bean.getLink(), new OnBehaviorActionFinishListener() {
                                @Override
                                public void onBehaviorFinish() {
                                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), bean.getLink());
                                }
                            });
                        }
                    });
                    // Shown through the hosting activity's fragment manager with an empty tag.
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Popup ads load only from initData, not on refresh; only a non-empty answer starts the popup
     * chain.
     */
    private void loadAdDialog() {
        EasyHttp.get(this)
                .api(new AdDialogApi().setSite(2))
                .request(new OnHttpListener<HttpData<List<AdDialogApi.AdData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<AdDialogApi.AdData>> result) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            showAdDialog(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Posts a behavior record for a popup ad, tagged with the user's channel code, then calls
     * listener on both success and failure, so callers can chain UI steps on it without handling
     * errors themselves.
     */
    private void userBehaviorAction(String behavior, String popId, String link, OnBehaviorActionFinishListener listener) {
        EasyHttp.post(this)
                .api(new SaveBehaviorApi()
                        .setBehavior(behavior)
                        .setAppPopId(popId)
                        .setLink(link)
                        .setChannelCode(BaseApplication.getInstance().getUserInfo().getChannelCode()))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        listener.onBehaviorFinish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        listener.onBehaviorFinish();
                    }
                });
    }

    private void loadLeftMenuData() {
        EasyHttp.get(this)
                .api(new LeftMenuDataApi())
                .request(new OnHttpListener<HttpData<List<LeftMenuDataApi.LeftMenuData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<LeftMenuDataApi.LeftMenuData>> result) {
                        // The menu is replaced even when the answer is null;
                        // createLeftDataFromNetData then returns an empty list and the menu is
                        // cleared.
                        leftMenuAdapter.setData(createLeftDataFromNetData(result.getData()));
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Choosing index 0 here matches the entry marked selected in
                            // createLeftDataFromNetData; on refresh this also moves the selection
                            // back to the first category.
                            currentTypeId = result.getData().get(0).getId();
                            loadRightMenuAdapter(currentTypeId);
                        } else if (srl_vip.isRefreshing()) {
                            // No category means no grid request to end the refresh.
                            srl_vip.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed menu load leaves the old menu and grid on screen.
                        XToastUtils.toast(e.getMessage());
                        if (srl_vip.isRefreshing()) {
                            srl_vip.finishRefresh(false);
                        }
                    }
                });
    }

    private void loadRightMenuAdapter(String typeId) {
        EasyHttp.get(this)
                .api(new RightMenuDataApi().setVirtualGoodsTypeId(typeId))
                .request(new OnHttpListener<HttpData<RightMenuDataApi.RightMenuData>>() {
                    // Example: the user taps category B while the request for A is still out;
                    // currentTypeId is already B when A's answer arrives, so that answer is
                    // skipped and the grid waits for B.
                    @Override
                    public void onSucceed(HttpData<RightMenuDataApi.RightMenuData> result) {
                        // An answer for a category that is no longer selected is dropped.
                        if (result.getData() != null && typeId.equals(currentTypeId)) {
                            rightItemAdapter.setGridCategoryDataBeanList(createRightDataFromNetData(result.getData().getRecords()));
                        }
                        // The refresh is ended even when the answer was dropped as stale.
                        if (srl_vip.isRefreshing()) {
                            srl_vip.finishRefresh();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                        if (srl_vip.isRefreshing()) {
                            srl_vip.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Ends the pull-to-refresh whether the request succeeds or fails; a
                        // failure has already ended it as failed, and the first finish wins.
                        if (srl_vip.isRefreshing()) {
                            srl_vip.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Maps menu entries in server order and flags only index 0 as selected; a null list gives an
     * empty menu.
     */
    private List<LeftMenuDataBean> createLeftDataFromNetData(List<LeftMenuDataApi.LeftMenuData> list) {
        List<LeftMenuDataBean> dataBeanList = new ArrayList<>();
        if (list == null) {
            return dataBeanList;
        }
        for (int i = 0; i < list.size(); i++) {
            dataBeanList.add(new LeftMenuDataBean(list.get(i).getId(), list.get(i).getTitle(), i == 0));
        }

        return dataBeanList;
    }

    /**
     * Copies each goods item's id, icon, topic, title and subhead into grid beans in the same
     * order; a null list gives an empty grid.
     */
    private List<GridCategoryDataBean> createRightDataFromNetData(List<GoodsItem> list) {
        List<GridCategoryDataBean> dataBeanList = new ArrayList<>();
        if (list == null) {
            return dataBeanList;
        }
        for (int i = 0; i < list.size(); i++) {
            dataBeanList.add(new GridCategoryDataBean(list.get(i).getId(), list.get(i).getIcon(), list.get(i).getTopic(), list.get(i).getTitle(), list.get(i).getSubhead()));
        }

        return dataBeanList;
    }

    @Override
    protected void initListener() {
        // Tapping the category that is already selected sends no request.
        leftMenuAdapter.setOnItemClickListener((bean, position) -> {
            // currentTypeId is updated as the request is sent, so the grid takes only the answer
            // for the category selected last.
            if (!bean.getId().equals(currentTypeId)) {
                loadRightMenuAdapter(bean.getId());
                currentTypeId = bean.getId();
            }
        });
        rightItemAdapter.setOnItemClickListener(new RightItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GridCategoryDataBean gridCategoryDataBean) {
                // Opens the detail page with the goods id appended as the query, so id 42 gives
                // RIGHTS_DETAIL_URL followed by ?goodsId=42.
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), Constant.RIGHTS_DETAIL_URL + "?goodsId=" + gridCategoryDataBean.getId());
            }
        });

        // Refresh reloads the menu and the banner but not the popup ads; the spinner is stopped
        // by the right-grid request, or by the menu request when it fails or comes back empty.
        srl_vip.setOnRefreshListener(refreshLayout -> {
            loadLeftMenuData();
            loadHeadAd();
        });

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain srl_vip, iv_ad, rv_left and rv_right, the ids
        // RightsFragment_ViewBinding looks up.
        return R.layout.fragment_rights;
    }


    @Override
    public void onClick(View v) {

    }
}
