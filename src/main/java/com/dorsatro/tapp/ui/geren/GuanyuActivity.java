/*
 * Shows the about screen, whose update label starts an update check. A click first reads this
 * app's package info and then builds a new UpdateManager for this activity and calls checkUpdate.
 * If the package lookup fails, its stack trace is printed and the update check still runs.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.update.UpdateManager;

/**
 * 说明：关于
 */
public class GuanyuActivity extends Activity {

    private TextView tvUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guanyu);
        initheadView();
        initView();
    }

    private void initView() {
        tvUpdate = (TextView) this.findViewById(R.id.tv_guanyu_update);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // If this throws NameNotFoundException, the catch only prints the trace and
                    // control falls through to the update check below.
                    PackageInfo pi = getPackageManager().getPackageInfo(
                            getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    String versionName = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A new UpdateManager is built on each click, with this activity passed as its
                // context.
                UpdateManager um = new UpdateManager(GuanyuActivity.this);
                um.checkUpdate();

            }
        });
    }

    private void initheadView() {
        View headview = this.findViewById(R.id.ic_guanyu_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("版本");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // Hidden with INVISIBLE, so the header keeps the view's space while showing nothing on the
        // right.
        tvRight.setVisibility(View.INVISIBLE);
    }


}
