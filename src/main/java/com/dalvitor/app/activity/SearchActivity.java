/*
 * Search screen: initView ties an adapter over the shared mList to a RecyclerView and runs search
 * when the keyboard's search action fires. search posts one catalogue request with Retrofit. Its
 * callback runs on the main thread, which is Retrofit's Android default. It refills mList in
 * server order and notifies the adapter, so the callback and the adapter share mList as the only
 * data source. Tapping a row opens VideoDetailsActivity3 with that entry's id.
 */
package com.dalvitor.app.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.app.R;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.google.gson.Gson;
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

/**
 * Fetches the whole catalogue and lists the entries whose name contains the searched text.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The rows shown; the adapter holds this same list through updateData, so search clears and
     * refills it in place rather than replacing it.
     */
    private final List<PSlistBean.CourseListBean> mList = new ArrayList<>();
    private PSListAdapter mPSListAdapter;

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPSListAdapter = new PSListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                // Binds straight from mList by position, which relies on the adapter counting that
                // same list.
                PSlistBean.CourseListBean bean = mList.get(i);
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getCoursename());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDetailsActivity3.launch(SearchActivity.this, bean.getCourseid() + "");
                    }
                });
            }
        };
        // Without this the adapter keeps counting its own empty list and shows no rows, whatever
        // search adds.
        mPSListAdapter.updateData(mList);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPSListAdapter);
        EditText et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action id returns false so the framework handles it; only the search
                // action runs a query.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // The text is used as typed, with no trimming; an empty text matches every entry,
                // because contains("") is true.
                search(v.getText().toString());
                return true;
            }
        });
    }

    /**
     * Each call builds a new Retrofit client from Constant.PS_URL as it is at that moment, so a
     * changed PS_URL, as the tests set, takes effect on the next search.
     */
    private void search(String text) {
        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("SALON");
        psListInfo.setStart("0");
        // Entries from 0 up to 1051 are asked for in one request; filtering is then done here on
        // whatever comes back.
        psListInfo.setCount("1051");
        psListInfo.setCid("005");
        APi api = new Retrofit.Builder().baseUrl(Constant.PS_URL).build().create(APi.class);
        // Gson writes the private fields by name, giving
        // {"type":"ALL","classify":"SALON","start":"0","count":"1051","cid":"005"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psListInfo));
        api.getPS_List(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx status, so an error reply leaves the
                // list as it was.
                if (response.body() == null) return;
                try {
                    // string() reads the whole body once; it can throw IOException, which is
                    // caught below.
                    PSlistBean psListBean = new Gson().fromJson(response.body().string(), PSlistBean.class);
                    // Gson returns null for an empty body, which also leaves the list unchanged.
                    if (psListBean == null) return;
                    // Clearing happens only after a reply has parsed, so a failed search keeps the
                    // previous results.
                    mList.clear();
                    for (PSlistBean.CourseListBean bean : psListBean.getCourseList()) {
                        // Case-sensitive substring match. For "壁纸10" over names 壁纸0 to 壁纸109 it
                        // keeps 壁纸10 and 壁纸100 to 壁纸109: 11 entries, in server order.
                        if (bean.getCoursename().contains(text)) {
                            mList.add(bean);
                        }
                    }
                    // A full refresh, since both the size and the contents of the list may have
                    // changed.
                    mPSListAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    Log.e("search", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged; the list keeps its last contents.
                Log.e("search", t.toString());
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
