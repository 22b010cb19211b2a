/*
 * Detail screen: BaseActivity sets activity_resource_detail and then runs initView, which makes
 * the title bar's left button finish the screen, parses the extra into a CourseListBean and binds
 * it. The row's click listener captures that bean, so a tap uses the entry parsed at creation.
 */
package com.dalvitor.app.activity;

import android.view.View;
import android.widget.TextView;

import com.dalvitor.app.R;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.common.base.BaseActivity;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Shows the catalogue entry passed as JSON in the "json" extra; a tap plays its video.
 */
public class ResourceDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(org.devio.hi.ui.R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present and hold an object: Gson gives null for a null string, and the
        // next line would dereference it.
        PSlistBean.CourseListBean bean = new Gson().fromJson(getIntent().getStringExtra("json"), PSlistBean.CourseListBean.class);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getCoursename());
        findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseid is a long, so + "" turns 1051003 into the string "1051003", the value
                // launch passes on.
                VideoDetailsActivity3.launch(ResourceDetailActivity.this, bean.getCourseid() + "");
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_detail;
    }
}
