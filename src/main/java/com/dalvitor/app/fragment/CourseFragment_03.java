/*
 * Lists entries fetched from a server in pages of 100, with a scrollable strip of eleven range
 * tabs above the list. initView builds the tabs and loads the first range. Choosing a tab posts a
 * request with that range's start offset and sets pageNum so row numbers continue from it. Each
 * reply replaces the whole adapter, and each row opens VideoDetailsActivity3 with the entry's
 * course id. mCall holds the request in flight so that a newer one cancels it. The refresh and
 * load-more gestures only close their indicators and load nothing.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_03 extends BaseFragment {

    private View rootView;

    private RecyclerView mRecyclerView_left,mRecyclerView_right;
    private SmartRefreshLayout mRefreshLayout;
   TabLayout mTabLayout;

    private ArrayList<LeftListBean> TopList = new ArrayList<>();
    private String search="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because initView and its listeners look up views in it; with a null
        // parent the attach flag has no effect.
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList<>();
    private int page =1;
    String mType = "";
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData= new ArrayList<>();



    /**
     * Uses mRefreshLayout, so it depends on initView having run first.
     */
    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only closes its indicator after 500 ms; nothing is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more closes at once; no further page is requested from here.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView() {
         CommonTitleBar titleBar  =  rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout  = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);
        mTabLayout.setVisibility(View.VISIBLE);
        mRecyclerView_right=rootView.findViewById(R.id.mRecyclerView_right);



        // Eleven tabs. onTabSelected matches these exact labels, so a label changed here needs the
        // same change there, or its tab does nothing.
        TopList.add(new LeftListBean("二次元主题壁纸001-100","SALON",true));
        TopList.add(new LeftListBean("二次元主题壁纸101-200","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸201-300","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸301-400","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸401-500","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸501-600","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸601-700","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸701-800","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸801-900","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸901-1000","SALON",false));
        TopList.add(new LeftListBean("二次元主题壁纸1001-1051","SALON",false));


        rootView.findViewById(R.id.ll_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        initTopList();
        // Tabs are added before any listener exists, and the first tab added becomes selected
        // without firing onTabSelected, so this call is what loads the first range.
        initRVList("0","100");
    }


    /**
     * Only start varies: the body always carries count "100", type "ALL", classify "SALON" and cid
     * "005", whatever count is passed. A new Retrofit with no converter is built for each call, so
     * the reply comes back as a raw ResponseBody and is parsed with Gson by hand.
     */
    private void initRVList(String start,String count) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();
        APi api = retrofit.create(APi.class);

        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("SALON");
        psListInfo.setStart(start);
        psListInfo.setCount("100");
        psListInfo.setCid("005");

        Call<ResponseBody> call = api.getPS_List(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psListInfo)));
        // Cancelling the previous call before storing the new one keeps a slow reply from an
        // earlier tab from replacing the list of the tab just chosen.
        if (mCall != null) mCall.cancel();
        mCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators close for any reply, even one whose body is missing or fails to
                // parse.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null && response.body() != null) {
                    try {
                        // string() reads the body once and may throw IOException, which is only
                        // logged, leaving the list as it was.
                        String json = response.body().string();
                        Log.e("jsonlly2",  json);
                        PSlistBean psResource = new Gson().fromJson(json, PSlistBean.class);
                        // A null parse result, as for an empty body, returns here and keeps the
                        // current list.
                        if (psResource == null) return;
                        List<PSlistBean.CourseListBean> mList = psResource.getCourseList();
                        setAdapter(mList);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            // Failures, including an earlier call cancelled above, leave the list unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Offset added to each row's position for its label. onTabSelected sets it right after
     * starting the request, and that is still before the reply's rows are bound, since the reply
     * arrives later through the callback.
     */
    int pageNum =0;
    PSListAdapter mPSListAdapter;
    Call<ResponseBody> mCall;
    /**
     * Builds a new adapter over list for each reply; onBindView reads rows from the captured list.
     */
    private void setAdapter(List<PSlistBean.CourseListBean> list) {
        mPSListAdapter = new PSListAdapter(getActivity()) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                PSlistBean.CourseListBean bean = list.get(i);
                TextView title = (TextView) holder.getView(R.id.tv_title);
                RoundCornerImageView iv_image = (RoundCornerImageView) holder.getView(R.id.iv_image);
                TextView tv_page = (TextView) holder.getView(R.id.tv_page);
                // Example: on the tab whose label ends in 101-200, pageNum is 100, so row 0 reads
                // 101 out of the fixed total 1051.
                tv_page.setText("二次元主题壁纸第（" + (i+1+pageNum) + "/" + "1051" + "）集");
                title.setText(bean.getCoursename());
                // Every row shows the same R.mipmap.logo image; no per-entry picture is loaded.
                Glide.with(getActivity()).load(R.mipmap.logo).into(iv_image);
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Concatenating with "" turns the course id into a String whatever its
                        // type; VideoDetailsActivity3 builds the video URL from it.
                        VideoDetailsActivity3.launch(getActivity(),bean.getCourseid()+"");
                    }
                });
            }
        };
        mPSListAdapter.updateData(list);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_right.setAdapter(mPSListAdapter);
        mPSListAdapter.notifyDataSetChanged();

    }



    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        return networkInfo != null && networkInfo.isConnected();
    }
    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }
    /**
     * Opens ResourceDetailActivity with the given text under the "json" extra.
     */
    public void startAct(String json){
        Intent intent=new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json",json);
        startActivity(intent);
    }
    /**
     * Each tab takes its text from TopList and its index as tag. A zero indicator height hides the
     * selection underline, and scrollable mode keeps eleven labels from being squeezed into the
     * width.
     */
    private void initTopList(){
        for (int i = 0; i <TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // 设置Tablayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 设置Tablayout的Tab点击事件
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label text picks the range. The second argument varies, but initRVList
                // ignores it, so each tab loads 100 entries from its start. A label that matches
                // none of the branches changes nothing.
                String search = tab.getText().toString();
                if (search.equals("二次元主题壁纸001-100")){
                    initRVList("0","100");
                    pageNum  =0;
                }
                if (search.equals("二次元主题壁纸101-200")){
                    initRVList("100","200");
                    pageNum  =100;
                }
                if (search.equals("二次元主题壁纸201-300")){
                    initRVList("200","300");
                    pageNum  =200;
                }
                if (search.equals("二次元主题壁纸301-400")){
                    initRVList("300","300");
                    pageNum  =300;
                }
                if (search.equals("二次元主题壁纸401-500")){
                    initRVList("400","300");
                    pageNum  =400;
                }
                if (search.equals("二次元主题壁纸501-600")){
                    initRVList("500","300");
                    pageNum  =500;
                }
                if (search.equals("二次元主题壁纸601-700")){
                    initRVList("600","300");
                    pageNum  =600;
                }
                if (search.equals("二次元主题壁纸701-800")){
                    initRVList("700","300");
                    pageNum  =700;
                }
                if (search.equals("二次元主题壁纸801-900")){
                    initRVList("800","300");
                    pageNum  =800;
                }
                if (search.equals("二次元主题壁纸901-1000")){
                    initRVList("900","300");
                    pageNum  =900;
                }
                if (search.equals("二次元主题壁纸1001-1051")){
                    initRVList("1000","300");
                    pageNum  =1000;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected reloads nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
