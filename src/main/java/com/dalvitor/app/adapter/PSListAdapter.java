/*
 * Abstract subclass of YmqListAdapter that adds nothing; subclasses still supply onBindView.
 */
package com.dalvitor.app.adapter;

import android.content.Context;

public abstract class PSListAdapter extends YmqListAdapter {

    public PSListAdapter(Context context) {
        super(context);
    }
}
