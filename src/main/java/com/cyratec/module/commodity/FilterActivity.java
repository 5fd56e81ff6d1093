/*
 * Builds a filter screen that collects a price range, a deal type, service items, heroes, a
 * cascading goods-type choice and attribute filters, then posts them through the event bus and
 * closes. handleIntent copies the launching intent's extras into fields and starts four requests
 * (services, attribute filters, heroes and goods types), whose callbacks fill the adapters set up
 * in onCreate. Selections live in shared fields: serverItem, heroList and spTypeId are encoded
 * strings, and the goods-type cascade uses four lists plus three mode flags. The confirm button
 * saves those lists through SharePHelper, and doGetTypeSelectList reads them back on the next
 * launch.
 */
package com.cyratec.module.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.adapter.GoodsTypeListAdapter;
import com.cyratec.module.commodity.adapter.HeroListAdapter;
import com.cyratec.module.commodity.adapter.MultiFilterAdapter;
import com.cyratec.module.commodity.bean.GoodsTypeBean;
import com.cyratec.module.commodity.bean.HeroListBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.FilterModel;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类文件简述：筛选页面
 */
public class FilterActivity extends BaseActivity {
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.et_min_price)
    EditText mEtMinPrice;
    @BindView(R.id.et_max_price)
    EditText mEtMaxPrice;
    @BindView(R.id.cb_guarantee)
    CheckBox mCbGuarantee;
    @BindView(R.id.cb_entrust)
    CheckBox mCbEntrust;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewHero)
    RecyclerView mRecyclerViewHero;

    @BindView(R.id.filter_rl_hero_list)
    RelativeLayout mFilterRlHeroList;
    @BindView(R.id.item_filter_ll_deal_type)
    LinearLayout mItemFilterLlDealType;
    @BindView(R.id.item_filter_ll_goods_server)
    LinearLayout mItemFilterLlGoodsServer;

    /**
     * Copy of the last loaded service list. ArrayList.addAll copies references, so it holds the
     * same bean objects the service adapter shows, and flipping isCheck here changes what is
     * drawn. It stays null until the first successful service load.
     */
    private List<CommodityBean> beanList;
    /**
     * Filled from intent extras and sent in the service, filter, hero and goods-type queries. A
     * type ID of -6 swaps the deal-type section for the goods-server section.
     */
    private int mSelectedTypeID, mExtraGameID, mSelectedAreaID, mSelectedServerID;
    private MultiFilterAdapter mFilterAdapter;
    private FilterActivity.ServiceAdapter mServiceAdapter;
    /**
     * Attribute selections passed in by the caller. doGetFilter copies their filters into the
     * matching server models by itemId, so earlier choices show again.
     */
    private ArrayList<FilterModel> mSelectedSxModels;

    //英雄的adapter
    private HeroListAdapter heroListAdapter;

    //类型筛选的adapter
    private GoodsTypeListAdapter typeAdapter;
    /**
     * Shows the second-level types from typeChildList, or the third-level types from
     * typeNextChildCList once a second-level item is chosen.
     */
    private GoodsTypeListAdapter typeChildAdapter;

    @BindView(R.id.filter_ll_goods_type)
    LinearLayout mFilterLlGoodsType;

    /**
     * Full first-level type list, shown when nothing in the first row is chosen.
     */
    private List<GoodsTypeBean> typeList;
    /**
     * Collapsed first row. It holds the chosen first-level item, plus the chosen second-level item
     * when there is one, so its size is 0, 1 or 2.
     */
    private List<GoodsTypeBean> typeChangeList;
    /**
     * Second-level types loaded for the chosen first-level item.
     */
    private List<GoodsTypeBean> typeChildList;
    /**
     * Third-level types loaded for the chosen second-level item.
     */
    private List<GoodsTypeBean> typeNextChildCList;


    @BindView(R.id.rv_goods_type)
    RecyclerView mRVGoodsType;
    /**
     * Lower type grid that typeChildAdapter fills.
     */
    @BindView(R.id.rv_goods_typchild)
    RecyclerView mRVGoodsTypChild;
    @BindView(R.id.rv_goods_service)
    RecyclerView mRVGoodsService;

    /**
     * heroList keeps a comma on both ends, e.g. ",3,7,", so one hero can be removed by matching
     * ",id,". serverItem joins one "&&item##value" segment per checked service. spTypeId is the
     * type sent on confirm, and "-1" is what reset and deselection write.
     */
    private String item = "", value = "", serverItem = "", heroList = ",", spTypeId = "-1";
    /**
     * Choose which list the next goods-type response fills: isHaveType the first level,
     * isHaveOneType the second, isHaveTwoType the third.
     */
    private boolean isHaveType = true,isHaveOneType = false,isHaveTwoType = false;
    private String typeId = "",typeChild = "";

    /**
     * Stays true until the first goods-type response or a type click. While it is true, the
     * request sends "-1" and the response restores the stored lists.
     */
    private boolean isFirst = true;

    /**
     * Views are bound and every adapter is built before handleIntent runs, because the request
     * callbacks it starts call setNewData on those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        initTitleBar();
        initRecyclerView();
        initHeroRecyclerView();
        initTypeRecyclerView();
        initTypeOneRecyclerView();
        initServiceRecyclerView();
        initCheckBox();
        handleIntent(getIntent());
    }

    private void initHeroRecyclerView() {
        // Three columns with vertical scrolling turned off in the layout manager, so the grid does
        // not scroll on its own.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(FilterActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewHero.setLayoutManager(mGridLayoutManager);
        mRecyclerViewHero.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(10)));
        heroListAdapter = new HeroListAdapter(null);
        mRecyclerViewHero.setAdapter(heroListAdapter);
        heroListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one hero. Starting from ",3,", tapping hero 7 gives ",3,7,". Tapping
                // hero 3 after that replaces ",3," with "," and gives ",7,".
                HeroListBean heroListBean = (HeroListBean) adapter.getItem(position);
                String selectedHeroId = String.valueOf(heroListBean.id);
                if (heroListBean.isSelected) {
                    heroList = heroList.replace("," + selectedHeroId + ",", ",");
                    heroListBean.isSelected = false;
                } else {
                    heroList = heroList + selectedHeroId + ",";
                    heroListBean.isSelected = true;
                }
                // Redraws the whole grid so the changed isSelected flag shows.
                heroListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTypeRecyclerView(){
        typeList = new ArrayList<>();
        typeChangeList = new ArrayList<>();
        typeNextChildCList = new ArrayList<>();

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(FilterActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRVGoodsType.setLayoutManager(mGridLayoutManager);
        mRVGoodsType.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(10)));
        typeAdapter = new GoodsTypeListAdapter(null);
        mRVGoodsType.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared so that doGetGoodsType sends the real spTypeId instead of the
                // first-entry "-1".
                isFirst = false;
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                if (goodsTypeBean.isSelected){
                    // A size of 1 or 2 means the row is collapsed. Position 0 is then the chosen
                    // first-level item and position 1 the chosen second-level item.
                    if (typeChangeList.size() == 1 || typeChangeList.size() == 2){
                        // Deselecting the first-level item restores the full first-level row and
                        // empties both lower levels.
                        if (position == 0){
                            spTypeId = "-1";
                            typeChangeList.clear();
                            typeChangeList.addAll(typeList);
                            typeAdapter.setNewData(typeChangeList);
                            typeAdapter.reSetChooseItem(typeChangeList);
                            typeNextChildCList.clear();
                            typeChildList.clear();
                            typeChildAdapter.notifyDataSetChanged();
                        }else if (position == 1){
                            spTypeId  = typeId;
                            typeChangeList.remove(1);
                            typeAdapter.setNewData(typeChangeList);
                            isHaveTwoType = false;
                            typeNextChildCList.clear();
                            typeChildAdapter.setNewData(typeChildList);
                            typeChildAdapter.reSetChooseItem(typeChildList);
                        }
                    }else{
                        // Row not collapsed: deselecting clears the type choice locally, with no
                        // request.
                        spTypeId = "-1";
                        typeId = "-1";
                        typeAdapter.reSetChooseItem(typeList);
                    }
                }else{
                    // Selecting a first-level item switches to second-level mode, so the response
                    // fetched next fills typeChildList.
                    isHaveType = false;
                    isHaveOneType = true;
                    isHaveTwoType = false;
                    spTypeId = goodsTypeBean.id;
                    typeId = goodsTypeBean.id;
                    typeAdapter.setSelectItem(typeList,goodsTypeBean.id);
                    doGetGoodsType();
                }
            }
        });
    }

    private void initTypeOneRecyclerView(){
        typeChildList = new ArrayList<>();
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(FilterActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRVGoodsTypChild.setLayoutManager(mGridLayoutManager);
        mRVGoodsTypChild.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(10)));
        typeChildAdapter = new GoodsTypeListAdapter(null);
        mRVGoodsTypChild.setAdapter(typeChildAdapter);

        // While isHaveTwoType is false, the list shows second-level items, and picking one
        // requests its children. After that it shows third-level items, and picks only change
        // spTypeId locally.
        typeChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                isFirst = false;
                if (!isHaveTwoType){
                    if (goodsTypeBean.isSelected) {
                        // Deselecting a second-level item sets spTypeId back to its first-level
                        // parent.
                        spTypeId = typeId;
                        typeChild = "-1";
                        typeChildAdapter.reSetChooseItem(typeChildList);
                    }else{
                        // Switches to third-level mode so the response is routed into
                        // typeNextChildCList, and the chosen item is appended to the top row.
                        isHaveTwoType = true;
                        isHaveType = false;
                        isHaveOneType = false;
                        spTypeId = goodsTypeBean.id;
                        typeChild = goodsTypeBean.id;
                        typeChildAdapter.setSelectItem(typeChildList,goodsTypeBean.id);
                        doGetGoodsType();
                    }
                }else{
                    if (goodsTypeBean.isSelected) {
                        // Deselecting a third-level item sets spTypeId back to its second-level
                        // parent.
                        spTypeId = typeChild;
                        typeChildAdapter.reSetChooseItem(typeNextChildCList);
                    }else{
                        spTypeId = goodsTypeBean.id;
                        typeChildAdapter.setSelectItem(typeNextChildCList,goodsTypeBean.id);
                    }
                }
            }
        });
    }

    private void initServiceRecyclerView(){
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(FilterActivity.this, 3);
        mRVGoodsService.setLayoutManager(mGridLayoutManager);
        mServiceAdapter = new ServiceAdapter(null);
        mRVGoodsService.setAdapter(mServiceAdapter);

        mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one service. Checking item "a" with value "1" on an empty serverItem
                // gives "&&a##1", and unchecking it removes that exact segment. The append is
                // skipped when the item text already appears anywhere in serverItem, since
                // contains matches substrings.
                CommodityBean commodityBean = (CommodityBean) adapter.getItem(position);
                boolean isChecked = commodityBean.isCheck;
                // These fields are overwritten on every tap and used only inside this handler.
                item = commodityBean.item;
                value = commodityBean.value;
                if (isChecked) {
                    commodityBean.isCheck = false;
                    serverItem = serverItem
                            .replace("&&" + item + "##" + value, "");
                }else{
                    if (!serverItem.contains(item)){
                        serverItem = serverItem + "&&" + item + "##" + value;
                    }
                    commodityBean.isCheck = true;
                }
                mServiceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initCheckBox() {
        // Makes guarantee and entrust mutually exclusive, while allowing both to be unchecked. The
        // setChecked(false) call fires the other listener with false, which does nothing, so the
        // two listeners cannot loop.
        mCbGuarantee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mCbEntrust.setChecked(false);
            }
        });
        mCbEntrust.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mCbGuarantee.setChecked(false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return the latest extras.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the commodity-type extra, no field changes and no request is sent.
        if (intent == null || !intent.hasExtra("key_filter_commodity_type")) {
            return;
        }

        int selectedType = intent.getIntExtra("key_filter_commodity_type", 0);
        int selectedGameId = intent.getIntExtra("key_filter_game_id", 0);
        mSelectedTypeID = selectedType;
        // -6 shows the goods-server section and hides the deal-type section. Any other value does
        // the opposite.
        if (mSelectedTypeID == -6){
            mItemFilterLlDealType.setVisibility(View.GONE);
            mItemFilterLlGoodsServer.setVisibility(View.VISIBLE);
        }else{
            mItemFilterLlDealType.setVisibility(View.VISIBLE);
            mItemFilterLlGoodsServer.setVisibility(View.GONE);
        }
        // getStringExtra returns null for a missing extra, so these fields then hold null instead
        // of their initial values.
        serverItem = intent.getStringExtra("key_filter_server_item");
        heroList = intent.getStringExtra("key_filter_hero_list");
        spTypeId = intent.getStringExtra("key_filter_typeid_list");
        mExtraGameID = selectedGameId;
        mSelectedAreaID = intent.getIntExtra("key_filter_area_id", 0);
        mSelectedServerID = intent.getIntExtra("key_filter_server_id", 0);

        // Must follow the ID assignments above, because the query is built from these fields.
        doGetCommodityService();

        // Expected form is "min_max". "10_200" fills 10 and 200, "10_" fills only the minimum, and
        // "0_50" fills 0 and 50. A value without "_" leaves both fields untouched.
        String selectedPriceRange = intent.getStringExtra("key_filter_price_range");
        if (TextUtils.isEmpty(selectedPriceRange)) {
            //重置
            mEtMinPrice.setText("");
            mEtMaxPrice.setText("");
        } else {
            if (selectedPriceRange.contains("_")) {
                int index = selectedPriceRange.indexOf("_");
                //最小值
                mEtMinPrice.setText(selectedPriceRange.substring(0, index));
                // Places the cursor at the end of the pre-filled minimum.
                mEtMinPrice.setSelection(mEtMinPrice.getText().toString().length());
                //最大值
                mEtMaxPrice.setText(selectedPriceRange.substring(index).replace("_", ""));
            }
        }
        String selectedBusiness = intent.getStringExtra("key_filter_business");
        // "4" checks guarantee, "3" checks entrust and anything else clears both. These are the
        // same codes the confirm button writes as key_b.
        if ("4".equals(selectedBusiness)) {
            mCbGuarantee.setChecked(true);
            mCbEntrust.setChecked(false);
        } else if ("3".equals(selectedBusiness)) {
            mCbEntrust.setChecked(true);
            mCbGuarantee.setChecked(false);
        } else {
            mCbEntrust.setChecked(false);
            mCbGuarantee.setChecked(false);
        }

        // This is null when the extra is missing, and doGetFilter then keeps the server's own
        // selections.
        mSelectedSxModels = (ArrayList<FilterModel>) intent.getSerializableExtra("key_filter_sx_model");
        // The remaining requests run independently, and each callback updates only its own
        // adapter.
        doGetFilter(selectedType, selectedGameId);
        doGetHeroList(selectedGameId);
        doGetTypeSelectList();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_filter);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // One attribute group per row, with vertical scrolling turned off in the layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(FilterActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFilterAdapter = new MultiFilterAdapter(null);
        mRecyclerView.setAdapter(mFilterAdapter);
    }

    private void doGetCommodityService() {
        // With type 2, area 5, game 9 and server 0, the query is
        // "?commType=2&areaId=5&gameId=9&serverId=0".
        StringBuilder query = new StringBuilder("?commType=")
                .append(mSelectedTypeID).append("&areaId=").append(mSelectedAreaID)
                .append("&gameId=").append(mExtraGameID)
                .append("&serverId=").append(mSelectedServerID);
        UURequestExcutor.doGetCommodityService(null, query.toString(), new JsonCallBack<List<CommodityBean>>() {
            @Override
            protected void onSuccess(List<CommodityBean> respondObj) {
                // A null response leaves the previous list shown. Otherwise initChooseItem marks
                // every service whose item appears in serverItem.
                if (respondObj != null) {
                    beanList = new ArrayList<>();
                    beanList.addAll(respondObj);
                    mServiceAdapter.setNewData(respondObj);
                    mServiceAdapter.initChooseItem();
                }
            }

            @Override
            public void onError(Response<List<CommodityBean>> response) {
                super.onError(response);
                // Clears the displayed list, but beanList keeps its previous contents.
                mServiceAdapter.setNewData(null);
            }
        });
    }

    //获取游戏英雄列表
    private void doGetHeroList(int gameId) {
        StringBuilder query = new StringBuilder("?gameId=").append(gameId);
        UURequestExcutor.doGetHeroList(null, query.toString(), new JsonCallBack<List<HeroListBean>>() {
            @Override
            protected void onSuccess(List<HeroListBean> respondObj) {
                // The hero section is shown only for a non-empty list. setChooseItem then marks
                // the heroes listed in heroList.
                if (respondObj != null && respondObj.size() > 0) {
                    mFilterRlHeroList.setVisibility(View.VISIBLE);
                    heroListAdapter.setNewData(respondObj);
                    heroListAdapter.setChooseItem(respondObj, heroList);
                } else {
                    mFilterRlHeroList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<List<HeroListBean>> response) {
                super.onError(response);
                mFilterRlHeroList.setVisibility(View.GONE);
                heroListAdapter.setNewData(null);
            }
        });
    }

    public void doGetTypeSelectList(){
        // Restores the four cascade lists that the confirm button saved. These replace the empty
        // lists made in initTypeRecyclerView.
        typeList = SharePHelper.getInstance().getList("b_filter_type_list",GoodsTypeBean.class );
        typeChangeList = SharePHelper.getInstance().getList("b_filter_type_change_list",GoodsTypeBean.class );
        typeChildList = SharePHelper.getInstance().getList("b_filter_type_child_list",GoodsTypeBean.class );
        typeNextChildCList = SharePHelper.getInstance().getList("b_filter_type_child_next_list",GoodsTypeBean.class );

        // isFirst is still true here, so this request sends "-1" and its response rebuilds the
        // saved cascade.
        doGetGoodsType();
    }

    //获取游戏类型
    private void doGetGoodsType() {
        // On first entry, "-1" is sent even when the intent supplied a spTypeId. That intent value
        // is still what confirm posts back.
        String spTypeIdStr = "";
        if (isFirst){
            //首次进入
            spTypeIdStr = "-1";
        }else{
            spTypeIdStr = spTypeId;
        }
        StringBuilder query = new StringBuilder("?gameId=").append(mExtraGameID).append("&commodityType=")
                .append(mSelectedTypeID)
                .append("&spTypeId=").append(spTypeIdStr);
        UURequestExcutor.doGetGoodsTypeList(null, query.toString(), new JsonCallBack<List<GoodsTypeBean>>() {
            @Override
            protected void onSuccess(List<GoodsTypeBean> respondObj) {
                // This only ever shows the goods-type section. An empty or null response leaves
                // its visibility as it was.
                if (respondObj!=null){
                    if (respondObj.size() > 0){
                        mFilterLlGoodsType.setVisibility(View.VISIBLE);
                    }
                }

                // On the first response with a saved first-level list, the selection is rebuilt
                // from the saved lists and the response itself is not used.
                if (typeList != null && typeList.size() > 0 && isFirst){
                    isFirst = false;
                    // One saved item means only a first-level type was chosen. The collapsed row
                    // and the saved second-level list are shown again.
                    if (typeChangeList.size() == 1){
                        //长度为1 说明用户只选择了第一个列表
                        isHaveOneType = false;
                        isHaveTwoType = false;
                        typeId = typeChangeList.get(0).id;
                        typeAdapter.setNewData(typeChangeList);
                        if (typeChildList != null && typeChildList.size() > 0){
                            typeChildAdapter.setNewData(typeChildList);
                        }
                    }else if(typeChangeList.size() == 2){
                        //长度为2 说明用户选择第一个和第三个列表
                        isHaveTwoType = true;
                        typeAdapter.setNewData(typeChangeList);
                        typeId = typeChangeList.get(0).id;
                        typeChild = typeChangeList.get(1).id;
                        if (typeNextChildCList != null && typeNextChildCList.size() > 0){
                            typeChildAdapter.setNewData(typeNextChildCList);
                        }
                    }else{
                        //没有选择
                        typeAdapter.setNewData(typeList);
                        isHaveType = false;
                        isHaveOneType = true;
                    }
                }else{
                    // Otherwise the response goes into the list that the mode flags select.
                    if (isHaveType){
                        //尚未选择，加载第一个列表
                        if (typeList.size() > 0){
                            typeList.clear();
                        }
                        typeList.addAll(respondObj);
                        typeAdapter.setNewData(typeList);
                    }

                    // Collapses the first row to the item whose id equals typeId and fills the
                    // second level with the response. An empty response changes neither list.
                    if (isHaveOneType){
                        //选择了第一个列表的项
                        if (respondObj != null && respondObj.size() > 0){
                            //添加第一列数据
                            if (typeList != null && typeList.size() > 0){
                                for (GoodsTypeBean goodsTypeBean: typeList){
                                    //在第一列找到被选中的节点
                                    if (typeId.equals(goodsTypeBean.id)){
                                        typeChangeList.clear();
                                        typeChangeList.add(goodsTypeBean);
                                        typeAdapter.setNewData(typeChangeList);
                                        break;
                                    }
                                }
                            }

                            //添加第二列数据
                            if (typeChildList.size() > 0){
                                typeChildList.clear();
                            }
                            typeChildList.addAll(respondObj);
                            typeChildAdapter.setNewData(typeChildList);
                        }
                    }

                    // Appends the chosen second-level item to the top row, making it size 2, marks
                    // it, and fills the lower grid with the third level. An empty response turns
                    // third-level mode off, so the lower grid keeps the second level and the next
                    // tap there is treated as second-level again.
                    if (isHaveTwoType){
                        if (respondObj != null && respondObj.size() > 0){
                            //添加第一列数据
                            if (typeChildList != null && typeChildList.size() > 0){
                                for (GoodsTypeBean goodsTypeBean: typeChildList){
                                    //在第二列找到被选中的节点
                                    if (typeChild.equals(goodsTypeBean.id)){
                                        typeChangeList.add(goodsTypeBean);
                                        typeAdapter.setNewData(typeChangeList);
                                        typeAdapter.setChooseItem(typeChangeList,goodsTypeBean.id);
                                        break;
                                    }
                                }
                            }
                            //添加第二列数据
                            if (typeNextChildCList.size() > 0){
                                typeNextChildCList.clear();
                            }
                            typeNextChildCList.addAll(respondObj);
                            typeChildAdapter.setNewData(typeNextChildCList);
                        }else{
                            isHaveTwoType = false;
                        }
                    }
                }
            }

            @Override
            public void onError(Response<List<GoodsTypeBean>> response) {
                // A failed goods-type request leaves the lists and flags as they were.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.title_bar_back, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.tv_reset:
                // Reset clears everything on screen but neither posts nor finishes. The saved
                // cascade lists change only on confirm.
                hideInputSoft(this);
                mEtMinPrice.setText("");
                mEtMaxPrice.setText("");
                serverItem = "";
                heroList = ",";
                spTypeId = "-1";
                // After reset, the next first-level response fills the second level, which matches
                // the flags a first-level tap sets.
                isHaveType = false;
                isHaveOneType = true;
                isHaveTwoType = false;
                typeChangeList.clear();
                typeAdapter.setNewData(typeList);
                // After setNewData(typeList), getData returns typeList, so every first-level mark
                // is cleared.
                typeAdapter.reSetChooseItem(typeAdapter.getData());
                typeChildList.clear();
                typeNextChildCList.clear();
                typeChildAdapter.notifyDataSetChanged();

                mCbGuarantee.setChecked(false);
                mCbEntrust.setChecked(false);
                mFilterAdapter.resetItem();
                mServiceAdapter.reSetChooseItem();
                if (heroListAdapter != null) {
                    heroListAdapter.reSetChooseItem(heroListAdapter.getData());
                }
                break;
            case R.id.tv_confirm:

                // Saved before validation, so the cascade is stored even when the price check
                // below returns early.
                SharePHelper.getInstance().putList(typeList,"b_filter_type_list");
                SharePHelper.getInstance().putList(typeChangeList,"b_filter_type_change_list");
                SharePHelper.getInstance().putList(typeChildList,"b_filter_type_child_list");
                SharePHelper.getInstance().putList(typeNextChildCList,"b_filter_type_child_next_list");

                // Only string values are stored. key_b, key_sx, serverItem, heroList and spTypeId
                // are always put, so the map is never empty.
                HashMap filterMap = new HashMap<>(0);
                String priceFrom = mEtMinPrice.getText().toString();
                String priceTo = mEtMaxPrice.getText().toString();
                boolean guaranteeChecked = mCbGuarantee.isChecked();
                boolean entrustChecked = mCbEntrust.isChecked();
                String filterStr = mFilterAdapter.getSelectedItemAsString();
                // At most two decimals are kept, and the default locale decides the format. For
                // example, 3.14159 is written as "3.14", and 1000 as "1000" (no grouping).
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                nf.setGroupingUsed(false);
                // Both prices filled: "10" and "200" give "10_200". "10" and "5" show an error
                // toast and return without posting or finishing. If either value fails to parse,
                // no key_price is put.
                if (!StringUtils.isTrimEmpty(priceFrom) && !StringUtils.isTrimEmpty(priceTo)) {
                    try {
                        double x = Double.valueOf(priceFrom);
                        double y = Double.valueOf(priceTo);
                        if (y <= x) {
                            ToastUtil.showToast(getString(R.string.uu_high_low_price_error));
                            return;
                        }
                        //最小值 _ 最大值
                        filterMap.put("key_price", String.format("%s_%s", nf.format(x), nf.format(y)));
                    } catch (NumberFormatException ignore) {
                        //无法解析时不设置价格
                    }
                } else if (!StringUtils.isTrimEmpty(priceFrom)) {
                    try {
                        //最小值 _
                        double x = Double.valueOf(priceFrom);
                        filterMap.put("key_price", String.format("%s_", nf.format(x)));
                    } catch (NumberFormatException ignore) {
                        //无法解析时不设置价格
                    }
                } else if (!StringUtils.isTrimEmpty(priceTo)) {
                    try {
                        //_ 最大值 --> 0_ 最大值
                        double y = Double.valueOf(priceTo);
                        filterMap.put("key_price", String.format("0_%s", nf.format(y)));
                    } catch (NumberFormatException ignore) {
                        filterMap.put("key_price", "0_");
                    }
                } else {
                    //最小值和最大值都未填写时 _ --> ——
                    filterMap.put("key_price", "");
                }
                // Guarantee wins if both boxes were checked. The codes match the ones handleIntent
                // reads from key_filter_business.
                if (guaranteeChecked) {
                    filterMap.put("key_b", "4");
                } else if (entrustChecked) {
                    filterMap.put("key_b", "3");
                } else {
                    filterMap.put("key_b", "-1");
                }
                filterMap.put("key_sx", filterStr);
                filterMap.put("serverItem",serverItem);
                filterMap.put("heroList",heroList);
                filterMap.put("spTypeId",spTypeId);
                if (!filterMap.isEmpty()) {
                    // Event 22 carries the string filters, and event 70, posted next, carries the
                    // selected FilterModel objects.
                    EventBusUtil.postMap(22, filterMap);
                }
                HashMap filterModelMap = new HashMap<>(1);
                filterModelMap.put("key_sx_model", mFilterAdapter.getSelectedItem());
                EventBusUtil.postMap(70, filterModelMap);
                // Closes only after both events are posted.
                finish();
                break;
            default:
                break;
        }
    }

    private void doGetFilter(int commType, int gameId) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityType = String.valueOf(commType);
        requestModel.gameId = String.valueOf(gameId);
        UURequestExcutor.doGetCommodityFilter(null, requestModel, new JsonCallBack<List<FilterModel>>() {
            @Override
            protected void onSuccess(List<FilterModel> respondObj) {
                // Set before the empty check, so an empty or null response clears the attribute
                // list.
                mFilterAdapter.setNewData(respondObj);
                if (respondObj == null || respondObj.isEmpty()) {
                    return;
                }
                // For each earlier selection, every server group with the same itemId takes the
                // selection's filters, and only that row is redrawn. A selection whose name is
                // null is skipped.
                if (mSelectedSxModels != null && !mSelectedSxModels.isEmpty()) {
                    for (FilterModel selectedFilterModel : mSelectedSxModels) {
                        if (selectedFilterModel == null) {
                            continue;
                        }
                        for (int i = 0; i < respondObj.size(); i++) {
                            FilterModel filterModel = respondObj.get(i);
                            if (filterModel == null) {
                                continue;
                            }
                            if (selectedFilterModel.name != null && selectedFilterModel.itemId.equals(filterModel.itemId) && filterModel.filters != null) {
                                filterModel.filters.clear();
                                filterModel.filters.addAll(selectedFilterModel.filters);
                                //更新对应的atrr adapter数据
                                mFilterAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<List<FilterModel>> response) {
                super.onError(response);
                // A failed request clears the attribute list.
                mFilterAdapter.setNewData(null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity's beanList, serverItem and mServiceAdapter
     * directly.
     */
    class ServiceAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
        /**
         * Marks a bean when its item equals the part before "##" in some "&&" segment.
         * "&&a##1&&b##2" splits into "", "a##1" and "b##2". The empty segment is skipped, so beans
         * "a" and "b" are checked. This compares whole strings, unlike the contains test in the
         * click handler.
         */
        public void initChooseItem() {
            for (CommodityBean bean : beanList) {

                bean.isCheck = false;

                if (!StringUtils.isEmpty(serverItem)){
                    String[] serviceItem = serverItem.split("&&");
                    for (int i = 0; i < serviceItem.length ; i++) {
                        if (!StringUtils.isEmpty(serviceItem[i].trim())){
                            String[] strings = serviceItem[i].split("##");
                            if (bean.item.equals(strings[0])){
                                bean.isCheck = true;
                            }
                        }
                    }
                }
            }
            mServiceAdapter.notifyDataSetChanged();
        }

        /**
         * Clears every flag in beanList. Those are the same bean objects the adapter shows, so the
         * redraw shows every service unchecked.
         */
        public void reSetChooseItem() {
            if (beanList != null) {
                for (CommodityBean bean : beanList) {
                    bean.isCheck = false;
                }
            }
            mServiceAdapter.notifyDataSetChanged();
        }

        public ServiceAdapter(List<CommodityBean> data) {
            super(R.layout.item_server_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityBean item) {
            helper.setText(R.id.check_tv, item.title);
            TextView mTextView = helper.getView(R.id.check_tv);
            if (item.isCheck) {
                mTextView.setBackgroundResource(R.drawable.shape_corner_stroke_blue);
                mTextView.setTextColor(FilterActivity.this.getResources().getColor(R.color.uu_blue));
            } else {
                mTextView.setBackgroundResource(R.drawable.shape_corner_stroke_black);
                mTextView.setTextColor(FilterActivity.this.getResources().getColor(R.color.uu_black));
            }
        }
    }
}
