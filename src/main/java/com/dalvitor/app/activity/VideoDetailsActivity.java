/*
 * Plays one video whose url and title arrive as intent extras, in a player view under a title bar
 * whose left button closes the screen. launch packs the extras, and initView reads them back, sets
 * up the player and starts it. A banner ad goes into the frame only when C.isStartAD is set. Back
 * presses go to the player before the activity, and leaving the foreground releases every player.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.devio.hi.ui.R;

public class VideoDetailsActivity extends BaseActivity {


    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData= new ArrayList<>();

    /**
     * The keys "url" and "title" must match the ones initView reads, or the player receives null
     * for that value.
     */
    public static void launch(Context context,String url,String title){
     Intent intent=new Intent(context,VideoDetailsActivity.class);
     intent.putExtra("url",url);
     intent.putExtra("title",title);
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

        mJzVideoPlayer.setUp(getIntent().getStringExtra("url")
                , getIntent().getStringExtra("title"));
        mJzVideoPlayer.startVideoAfterPreloading();

        FrameLayout mFrameLayout = findViewById(com.dalvitor.app.R.id.mFrameLayout);
        if(C.isStartAD){
            new BannerAD(this,mFrameLayout);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }



    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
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



}
