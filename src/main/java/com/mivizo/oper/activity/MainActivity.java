package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mivizo.oper.R;
import com.mivizo.oper.adapter.FilterKeywordAdapter;
import com.mivizo.oper.adapter.FilterLabelAdapter;
import com.mivizo.oper.adapter.FilterTimeAdapter;
import com.mivizo.oper.adapter.ListViewAdapter;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.ConfigMessage;
import com.mivizo.oper.entity.jsonentity.KeywordMessage;
import com.mivizo.oper.entity.jsonentity.OpportunitySearchMessage;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.entity.jsonentity.RangeTimesMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.ConfigService;
import com.mivizo.oper.service.KeywordService;
import com.mivizo.oper.service.MainService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.service.OpportunityService;
import com.mivizo.oper.util.BaseApplicationUtil;
import com.mivizo.oper.widget.XListView;
import com.mivizo.oper.widget.XListView$IXListViewListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements XListView$IXListViewListener {
    XListView listView; // 首页列表

    Button cityButton;
    Button filterButton;
    DrawerLayout drawerLayout;
    GridView labelGridView;
    GridView keywordGridView;
    GridView timeGridView;
    Button sureButton;
    Button cancelButton;
    Button closeButton;

    TextView noticeText;
    RelativeLayout noticeLayout;
    RelativeLayout titleLayout;
    ImageView titleImage;

    Intent intent;
    ListViewAdapter listAdapter; // 列表adapter
    private List<UserOpportunityMessage> opportunities = new ArrayList<>(); // 信息列表
    private List<String> searchKeys=new ArrayList<>(); // 首页搜索关键词
    Context context;
    String location = null; // 切换城市
    int start = 0;
    KeywordMessage keywordMessage;
    int keywordRetries;
    ConfigMessage configMessage;
    private FilterLabelAdapter labelAdapter;

    private List<String> labels = new ArrayList<>(); // 筛选标签
    List<String> selectedLabels = new ArrayList<String>();

    FilterKeywordAdapter keywordAdapter;
    List<String> selectedKeywords = new ArrayList<String>();
    List<String> tempKeywords = new ArrayList<String>();

    private FilterTimeAdapter timeAdapter;
    private List<String> timeDescriptions = new ArrayList<String>();
    List<RangeTimesMessage> times = new ArrayList<RangeTimesMessage>();
    List<String> selectedTimes = new ArrayList<>();
    OpportunitySearchMessage searchMessage = new OpportunitySearchMessage();

    // 我的关键词请求网络
    private class LoadMyKeyWords extends AsyncTask<Void, Void, Void> {

        private String errorMessage = null;
        private OperApiResponse response;

        @Override
        protected Void doInBackground(Void... params) {
            try { // 从网络加载数据
                String authInfo = BaseApplicationUtil.getAuthInfo(getApplicationContext());
                response = KeywordService.getKeywordService().fetchKeywords(authInfo);
                String data = response.getContent();

                if (data != null) {
                    // 如果获取到网络数据
                    keywordMessage = JSON.parseObject(data, KeywordMessage.class);
                }
            } catch (OperApiException e) {
                errorMessage = e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (errorMessage != null) {
                Toast.makeText( MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (response.getCode() == HttpURLConnection.HTTP_OK) { // 获取网络数据成功的情况
                    // Clearing before addAll makes the App-wide lists mirror the server copy
                    // instead of building up entries across loads.
                    App.getInstance().getHotKeywords().clear();
                    App.getInstance().getKeywordHistory().clear();
                    App.getInstance().getHotKeywords().addAll(keywordMessage.getHotKeywords());
                    App.getInstance().getKeywordHistory().addAll(keywordMessage.getKeywords());
                    // Both this task and ConfigTask call initFilters, because it reads the keyword
                    // history and the config from App and either one may arrive last.
                    initFilters();
                }else if (++keywordRetries < 3) {

                    // A non-200 response starts the same request again, at most three times in all.
                    // An OperApiException is shown as a toast and stops the repeat.
                    new LoadMyKeyWords().execute();
                }
            }
        }
    }

    // 更新筛选数据
    final void initFilters() {
        noticeText.setText(App.getInstance().getNotice());
        context = getApplicationContext();
        labels.clear();
        labels.addAll(App.getInstance().getConfig().getLabels());
        selectedKeywords.clear();
        selectedKeywords.addAll(App.getInstance().getKeywordHistory());
        times.clear();
        times.addAll(App.getInstance().getConfig().getTimes());
        timeDescriptions.clear();

        for (RangeTimesMessage rangeTimesMessage : times) {

            timeDescriptions.add(rangeTimesMessage.getDescription());
        }
        labelAdapter = new FilterLabelAdapter(MainActivity.this, labels);
        keywordAdapter = new FilterKeywordAdapter(MainActivity.this, selectedKeywords);
        timeAdapter = new FilterTimeAdapter(MainActivity.this, timeDescriptions);
        labelGridView.setAdapter(labelAdapter);
        keywordGridView.setAdapter(keywordAdapter);
        timeGridView.setAdapter(timeAdapter);
        labelAdapter.notifyDataSetChanged();
        keywordAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        // Every label starts selected, and the working keyword set starts as the full keyword
        // history.
        selectedLabels.clear();
        selectedLabels.addAll(labels);
        tempKeywords.clear();
        tempKeywords.addAll(selectedKeywords);

        // 时间只能单选
        timeGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the clicked cell is highlighted and its description becomes the
                // only entry in selectedTimes, while every other cell is reset and its value
                // removed.
                for (int i = 0; i < parent.getCount(); i++) {
                    View item = parent.getChildAt(i);
                    String value = parent.getAdapter().getItem(i).toString();
                    TextView valueView = (TextView) item.findViewById(R.id.filter_time);
                    if (position == i) {
                        item.setBackgroundResource(R.drawable.shape_btn);
                        valueView.setTextColor(getResources().getColor(R.color.white));
                        if (!selectedTimes.contains(value)) {
                            selectedTimes.add(value);
                        }
                    } else {
                        selectedTimes.remove(value);
                        item.setBackgroundResource(R.drawable.shape_btn_select);
                        valueView.setTextColor(getResources().getColor(R.color.deep_gray));
                    }
                }
            }

        });
        keywordGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View item = parent.getChildAt(position);
                String value = parent.getAdapter().getItem(position).toString();
                TextView valueView = (TextView) item.findViewById(R.id.filter_keyword);
                boolean isSelected = tempKeywords.contains(value);
                // The last selected keyword cannot be deselected; this handler never empties
                // tempKeywords and shows the tip instead.
                if (isSelected && tempKeywords.size() == 1) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.filter_tips), Toast.LENGTH_LONG)
                            .show();
                } else if (isSelected) {
                    tempKeywords.remove(value);
                    valueView.setTextColor(getResources().getColor(R.color.deep_gray));
                    item.setBackgroundResource(R.drawable.shape_btn_select);

                } else {
                    tempKeywords.add(value);
                    valueView.setTextColor(getResources().getColor(R.color.white));
                    item.setBackgroundResource(R.drawable.shape_btn);
                }
            }
        });
        labelGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                View item = parent.getChildAt(position);
                String value = parent.getAdapter().getItem(position).toString();
                TextView labelView = (TextView) item.findViewById(R.id.filter_label);
                // Labels toggle freely; unlike keywords, all of them may be deselected.
                if (!selectedLabels.contains(value)) {
                    selectedLabels.add(value);
                    item.setBackgroundResource(R.drawable.shape_btn);
                    labelView.setTextColor(getResources().getColor(R.color.white));

                } else {
                    selectedLabels.remove(value);
                    item.setBackgroundResource(R.drawable.shape_btn_select);
                    labelView.setTextColor(getResources().getColor(R.color.deep_gray));
                }
            }

        });

    }


    class OnClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.select_city:
                    intent = new Intent(MainActivity.this, CityListActivity.class);
                    startActivityForResult(intent, 1);
                    break;

                // 筛选功能
                case R.id.btn_filter:
                    // Drawer edits live in tempKeywords. Reopening the drawer reloads the shown
                    // keyword list from the App history only when the two differ.
                    if (!selectedKeywords.equals(App.getInstance().getKeywordHistory())) {
                        selectedKeywords.clear();
                        selectedKeywords.addAll(App.getInstance().getKeywordHistory());
                        keywordAdapter.notifyDataSetChanged();
                    }
                    drawerLayout.openDrawer(Gravity.RIGHT); // 右侧栏
                    break;

                // 关闭通知栏
                case R.id.btn_close:
                    noticeLayout.setVisibility(View.GONE);
                    break;
                case R.id.btn_filter_cancel:
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    break;
                case R.id.btn_filter_sure:
                    listView.showLoading();
                    searchMessage.getLabels().clear();
                    searchMessage.getLabels().addAll(selectedLabels);
                    for (int j = 0; j < times.size(); j++) {
                        // The chosen time is matched back to its key by its description text. If
                        // no time is selected, rangeTime keeps whatever value an earlier confirm
                        // set.
                        if (!selectedTimes.isEmpty() && times.get(j).getDescription().equals(selectedTimes.get(0))) {
                            searchMessage.setRangeTime(times.get(j).getKey());
                        }
                    }
                    // Labels and time range are written into searchMessage before onRefresh, since
                    // LoadData builds its request from that shared object.
                    onRefresh();
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    break;
                case R.id.main_title:
                    BaseService.showTabPopWindow(MainActivity.this, titleLayout);
                    titleImage.setImageResource(R.drawable.up);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onRefresh() {
        listView.showLoading();
            // Without network, the loading and pull-to-refresh states end at once so the list does
            // not stay stuck loading.
            if (BaseApplicationUtil.isNetworkAvailable(MainActivity.this)) {
                new LoadData(0).execute();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue),
                        Toast.LENGTH_LONG).show();
                listView.stopRefresh(); // 刷新状态结束
                listView.hideLoading();
            }
        }

    @Override
    public void onLoadMore() {
        if (BaseApplicationUtil.isNetworkAvailable(MainActivity.this)) {
            new LoadData(1).execute();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue),
                    Toast.LENGTH_LONG).show();
            listView.stopLoadMore(); // 加载更多状态终止
        }
    }

    // 城市切换
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 returns from the city picker started by select_city; 3 returns search
        // keywords as a JSON array string.
        if(requestCode == 1){ // 城市切换返回
        if (data != null) {
            location = data.getStringExtra("search_location");
            cityButton.setText(location);
            // The chosen city is stored through setLocation, as onCreate also does.
            App.getInstance().setLocation(location);
            onRefresh();
        }
        }else if(requestCode == 3){ // 搜索返回
            if(data != null){
                String keys=data.getStringExtra("search_keys");
                searchKeys.clear();
                searchKeys.addAll(JSON.parseArray(keys,String.class)); // 提交的关键词
                onRefresh(); // 显示结果
            }
        }
    }
 //  网络请求
    private class LoadData extends AsyncTask<Void, Void, Void> {
        private int loadType; // 获取数据的方式：刷新，加载更多
        private String errorMessage = null;
        private OperApiResponse response;
        private PaginationMessage pagination = new PaginationMessage();

        /**
         * loadType 0 refreshes from the first page; any other value loads the next page.
         */
        public LoadData(int loadType) {
            this.loadType = loadType;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // 从网络加载数据
                switch (loadType) {
                    case 0:
                        // 请求网络刷新数据
                        start = 0;
                        break;
                    default:
                        // 请求网络加载更多数据
                        start += 20;
                        break;
                }
                String authInfo = BaseApplicationUtil.getAuthInfo(getApplicationContext());
                searchMessage.getKeywords().clear();
                // The request sends the drawer's working keyword set, not the saved history.
                searchMessage.getKeywords().addAll(tempKeywords);
                // The page size must match the 20 used as the offset step and in the "fewer than
                // 20 means last page" checks in onPostExecute.
                searchMessage.setSize(20);
                searchMessage.setStart(start);
                searchMessage.setLocation(location);
                searchMessage.setClientTerminal("app");// 标识客户端类型

                String searchResult = JSON.toJSONString(searchMessage);
                Log.e("ccl",searchResult);
                response = OpportunityService.getInstance().filterOpportunities(authInfo, searchResult);
                String data = response.getContent();
                if (data != null) {
                    // 如果获取到网络数据
                    pagination = JSON.parseObject(data, PaginationMessage.class);
                }
            } catch (OperApiException e) {
                errorMessage = e.getMessage();
            }catch (JSONException e){
                // A fastjson parse failure is reported with the generic trans_error text rather
                // than the parser's message.
                errorMessage = getResources().getString(R.string.trans_error);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (errorMessage != null) {
                listView.hideLoading();
                listView.stopRefresh(); // 刷新状态停止
                listView.stopLoadMore();

                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                // Only this exact error text logs the user out: stored user data is cleared, the
                // login screen opens, and this activity is finished, with the HomeActivity
                // instance when the home tab has been opened.
                if (errorMessage.equals("登录失败，请检查用户名或密码")) {
                    BaseApplicationUtil.clearUserData(context);
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                    if (HomeActivity.getInstance() != null) {
                        HomeActivity.getInstance().finish();
                    }
                }
            } else {
                // 判断响应码
                if (response.getCode() == HttpURLConnection.HTTP_OK) {
                    // 获取网络数据成功的情况
                    listView.hideLoading();
                    switch (loadType) {
                        case 0:
                            // 刷新网络数据的情况
                            if (pagination != null && !pagination.getOpportunities().isEmpty()) {
                                listAdapter.clear();
                                listAdapter.addItems(pagination.getOpportunities());
                                // A refresh page shorter than 20 items counts as the last one, so
                                // pull-to-load is turned off and the footer shows there is no
                                // more.
                                if (pagination.getOpportunities().size() < 20) {
                                    listView.setPullLoadEnable(false);
                                    listView.showNoMore();
                                } else {
                                    listView.setPullLoadEnable(true);
                                }
                            }
                            // An empty or missing page clears the list, keeps pull-to-refresh on
                            // so the user can retry, and shows the empty view instead of stale
                            // rows.
                            if (pagination == null || pagination.getOpportunities().isEmpty()) {
                                listAdapter.clear();
                                listView.setPullRefreshEnable(true);
                                listView.setPullLoadEnable(false);
                                listView.showEmptyView();
                            }

                            break;
                        case 1:
                            // 加载更多获取网络数据的情况
                            if (pagination != null && !pagination.getOpportunities().isEmpty()) {
                                // 从网络加载更多
                                listAdapter.addItemsKeepViews(pagination.getOpportunities());
                                if (pagination.getOpportunities().size() < 20) {
                                    listView.setPullLoadEnable(false);
                                    listView.showNoMore();
                                }
                            } else {
                                listView.setPullLoadEnable(false);
                                listView.showNoMore();
                            }
                            break;
                        default:
                            break;
                    }
                    BaseApplicationUtil.stopListViewLoading(context, listView);
                    listAdapter.notifyDataSetChanged();

                } else {
                    listView.hideLoading();
                    listView.stopRefresh();
                    listView.stopLoadMore();
                }
            }
        }
    }

    // 将配置信息保存到App
    final void applyConfig() {
        // The App config lists are cleared and then refilled from the server copy.
        App.getInstance().getConfig().getLabels().clear();
        App.getInstance().getConfig().getLabels().addAll(configMessage.getLabels());
        App.getInstance().getConfig().getTimes().clear();
        App.getInstance().getConfig().getTimes().addAll(configMessage.getTimes());
        App.getInstance().getConfig().setVersionUpdateViewModel(configMessage.getVersionUpdateViewModel());
        // onCreate and initFilters read the server notice back from App into noticeText.
        App.getInstance().setNotice(configMessage.getNotice()); // 用于存放提示信息
    }


    // 异步请求配置
    private class ConfigTask extends AsyncTask<Void, Void, Void> {

        private String errorMessage = null;
        private OperApiResponse response;

        @Override
        protected Void doInBackground(Void... params) {
            try { // 从网络加载数据
                String authInfo = BaseApplicationUtil.getAuthInfo(getApplicationContext());
                response = ConfigService.getInstance().fetchConfigs(authInfo);

                String data = response.getContent();
                if (data != null) {
                    // 如果获取到网络数据
                    configMessage = JSON.parseObject(data, ConfigMessage.class);
                }
            } catch (OperApiException e) {
                errorMessage = e.getMessage();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (errorMessage != null) {
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (response.getCode() == HttpURLConnection.HTTP_OK) { // 获取网络数据成功的情况
                    applyConfig();
                    initFilters();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); // 主活动布局
        Log.i("MainActivity", "onCreate");
        // Must run right after setContentView; every view field used below is null until it is
        // injected.
        ButterKnife.inject(this);

        // Transparent selectors leave item highlighting to the background changes in the click
        // handlers.
        labelGridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        keywordGridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        timeGridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        context = getApplicationContext();
        noticeText.setText(App.getInstance().getNotice());


        // 自动加载上次搜索的城市
        SharedPreferences sp = getSharedPreferences("save_location", Context.MODE_PRIVATE);
        String locationStr = sp.getString("save_location", "");

        // 重新搜索城市
        if (getIntent().getStringExtra("search_location") != null
                && !getIntent().getStringExtra("search_location").isEmpty()) {
            location = getIntent().getStringExtra("search_location");
            cityButton.setText(location);
            App.getInstance().setLocation(location);

            // 第一次搜索城市
        } else if (locationStr != null && !locationStr.equals("")) {

            Log.i("MainActivity", "location" + App.getInstance().getLocation());
            cityButton.setText(locationStr);
            location = locationStr;
            App.getInstance().setLocation(locationStr);
        }

        if(getIntent().getStringExtra("search_keys")!= null
                && !getIntent().getStringExtra("search_keys").isEmpty()){
            String keys=getIntent().getStringExtra("search_keys");
            searchKeys.clear();
            searchKeys.addAll(JSON.parseArray(keys,String.class)); // 提交的关键词
        }

        // 点击事件
        cityButton.setOnClickListener(new OnClick());
        filterButton.setOnClickListener(new OnClick());
        sureButton.setOnClickListener(new OnClick());
        cancelButton.setOnClickListener(new OnClick());
        closeButton.setOnClickListener(new OnClick());
        titleLayout.setOnClickListener(new OnClick());
        listAdapter = new ListViewAdapter(this, opportunities);
        listView.setAdapter(listAdapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(context, DetailActivity.class);
                // The adapter index is the position minus one, because the list's item positions
                // run one ahead of listAdapter.
                intent.putExtra("content_url", ((UserOpportunityMessage) listAdapter.getItem(position - 1))
                        .getOpportunityViewModel().getLink());
                startActivity(intent);
            }
        });

        // Started here and stopped in onDestroy, so MainService runs for the life of this
        // activity.
        context.startService(new Intent(this, MainService.class));
        // 获取我的关键词并初始化筛选
        if (BaseApplicationUtil.isNetworkAvailable(MainActivity.this)) {
            new LoadMyKeyWords().execute();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue),
                    Toast.LENGTH_LONG).show();
            listView.stopRefresh(); // 刷新状态结束
        }
        // 获取配置信息
        if (App.getInstance().getConfig().getTimes().isEmpty()) {
            if (BaseApplicationUtil.isNetworkAvailable(MainActivity.this)) {
                new ConfigTask().execute();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue),
                        Toast.LENGTH_LONG).show();
            }
        }

        // This first refresh starts right after the keyword task is launched, not after it
        // finishes, so it may send an empty keyword set.
        onRefresh();

        // 将当前活动压入到仓库
        App.getInstance().getActivities().add(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("MainActivity", "onDestroy");
        context.stopService(new Intent(this, MainService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("MainActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any entries in the App tags (collections cancelled elsewhere) mark those rows as not
        // collected and make the adapter drop its cached row views; the tags are then cleared so
        // this happens once per batch.
        if (!App.getInstance().getTags().isEmpty()) {
            listAdapter.refreshCollectedState();
            listAdapter.clearViews();
            App.getInstance().getTags().clear();
        }
        Log.i("MainActivity", "onResume");
    }

}
