/*
 * Main screen: after BaseActivity inflates activity_main, initView puts a CourseFragment_03 into
 * the container unless a restored one is already there, so recreation adds no second copy.
 */
package com.dalvitor.app;

import com.dalvitor.app.fragment.CourseFragment_03;
import com.dalvitor.common.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CourseFragment_03()).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
