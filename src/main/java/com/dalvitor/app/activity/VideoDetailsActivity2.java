/*
 * Picks a course list by the "type" extra, plays its first entry and lists every entry below the
 * player; tapping a row switches the same player to that entry. initView loads JSON text through
 * JsonGetUtil, parses it with Gson into YuMaoQiuInfo and hands the entry list to setAdapter. The
 * first entry and tapped rows turn an sid into a URL by one rule: baseUrl, then the sid's first
 * three characters as a folder, then the sid and ".mp4". Back presses reach the player first, and
 * pausing releases all players.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.adapter.YmqListAdapter;
import com.dalvitor.app.data.YuMaoQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

public class VideoDetailsActivity2 extends BaseActivity {


    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData= new ArrayList<>();

    /**
     * Only "type" is passed; initView treats "1" to "4" as fixed choices and any other value as a
     * name to load.
     */
    public static void launch(Context context,String type){
     Intent intent=new Intent(context,VideoDetailsActivity2.class);
     intent.putExtra("type",type);
     context.startActivity(intent);
    }
    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.lfwallpaperbzmx.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra must be present, since equals is called on it directly and a missing extra
        // throws a NullPointerException.
        if (getIntent().getStringExtra("type").equals("1")){
            json =  JsonGetUtil.get().getJson(this,"学踢足球.json");
        }else if (getIntent().getStringExtra("type").equals("2")){
            json =  JsonGetUtil.get().getJson(this,"足球科学训练法.json");
        }else if (getIntent().getStringExtra("type").equals("3")){
            json =  JsonGetUtil.get().getJson(this,"足球技巧教学.json");
        }else if (getIntent().getStringExtra("type").equals("4")){
            json =  JsonGetUtil.get().getJson(this,"足球过人技巧.json");
        }else {
            // Any value other than "1" to "4" is passed through unchanged as the name to load.
            json =  JsonGetUtil.get().getJson(this,getIntent().getStringExtra("type"));
        }

        YuMaoQiuInfo yuMaoQiuInfo = new Gson().fromJson(json, YuMaoQiuInfo.class);
        // The list must hold at least one entry, because the first one is played straight away.
        List<YuMaoQiuInfo.DataBean.DatalistBean> mList = yuMaoQiuInfo.getData().getDatalist();
        // videos are stored in a folder named after the first three characters of the id
        String folder=  mList.get(0).getSid().substring(0,3);
        // Example: sid "1234567" gives baseUrl + "123/1234567.mp4". The sid needs at least three
        // characters, or substring throws.
        String mUrl=baseUrl+folder+"/"+ mList.get(0).getSid()+".mp4";
        mJzVideoPlayer.setUp(mUrl
                , mList.get(0).getTitle());
        mJzVideoPlayer.startVideoAfterPreloading();



        setAdapter(mList);
    }

    @Override
    public void initData() {
        if (mData!=null){
            if (mData.size()>0){

            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details3;
    }



    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
        /**
         * Shared by initView and the row click handler, so both build URLs from the same root.
         */
        String baseUrl="http://cdn.example/md/";
        String json;
    YmqListAdapter mYmqListAdapter;
    /**
     * Builds a fresh adapter over list on each call. onBindView reads rows from the captured list
     * and labels row i as (i + 1) of list.size(), so the third of twelve rows reads 3/12; it loads
     * the cover with Glide.
     */
    private void setAdapter(List<YuMaoQiuInfo.DataBean.DatalistBean> list) {
        mYmqListAdapter = new YmqListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int i) {
                YuMaoQiuInfo.DataBean.DatalistBean bean = list.get(i);
                TextView title = (TextView) holder.getView(com.dalvitor.app.R.id.tv_title);
                RoundCornerImageView iv_image = (RoundCornerImageView) holder.getView(com.dalvitor.app.R.id.iv_image);
                TextView tv_page = (TextView) holder.getView(com.dalvitor.app.R.id.tv_page);
                tv_page.setText("足球课程（" + (i + 1) + "/" + list.size() + "）");
                title.setText(bean.getTitle());
                Glide.with(VideoDetailsActivity2.this).load(bean.getCover()).into(iv_image);
                holder.getView(com.dalvitor.app.R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same URL rule as initView; the player is set up again in place rather
                        // than opening another screen.
                        String folder = bean.getSid().substring(0, 3);
                        String mUrl = baseUrl + folder + "/" + bean.getSid() + ".mp4";

                        mJzVideoPlayer.setUp(mUrl, bean.getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    }
                });
            }
        };
        mYmqListAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mYmqListAdapter);
        mYmqListAdapter.notifyDataSetChanged();
    }

}
