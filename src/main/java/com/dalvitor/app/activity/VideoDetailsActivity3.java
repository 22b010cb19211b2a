/*
 * Plays one video named by the "id" extra, building its URL from baseUrl, the id's first three
 * characters as a folder, and the id with ".mp4". With a null or empty id the player is left
 * unset. Back presses reach the player first, and pausing releases all players.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.devio.hi.ui.R;

public class VideoDetailsActivity3 extends BaseActivity {


    private CommonTitleBar titleBar;
    private JzvdStd mJzVideoPlayer;
    private RecyclerView mRecyclerView;


    public static void launch(Context context,String id ){
     Intent intent=new Intent(context,VideoDetailsActivity3.class);
     // initView reads this value back under the same "id" key.
     intent.putExtra("id",id);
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

        String id =  getIntent().getStringExtra("id");
        // An id of one or two characters passes this check and still reaches substring(0,3), which
        // throws StringIndexOutOfBoundsException.
        if (id!=null&&!id.equals("")){
            String folder=  id.substring(0,3);
            // Example: id "1234567" gives baseUrl + "123/1234567.mp4".
            String mUrl=baseUrl+folder+"/"+id+".mp4";
            // No title is known here, so the player gets an empty one.
            mJzVideoPlayer.setUp(mUrl
                    , "");
            mJzVideoPlayer.startVideoAfterPreloading();
        }



    }


    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details4;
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
        String baseUrl="http://cdn.example/md/";

}
