/*
 * Shows a management menu with a header and four tappable rows, and decides at click time whether
 * the user may open two of them. The edit and publish rows rebuild a string of group ids from
 * DataTool.pioneers_Counselor_List and test it against DataTool.sd_school_groupid. On a match they
 * open the next screen; otherwise they show a long refusal toast. The application and history rows
 * open their screens with no check. Both DataTool fields must be filled in before those rows are
 * tapped.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.util.DataTool;

public class SXDSchoolGLActivity extends Activity {
    private View headview;
    private LinearLayout layoutXG;
    private LinearLayout layoutFB;
    private LinearLayout layoutSQ;
    private LinearLayout layoutLS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sxdschool_gl);
        initheadView();
        initView();
    }

    private void initheadView() {
        // The header is an included layout, so its children are looked up inside headview, where
        // the shared header ids resolve.
        headview = findViewById(R.id.ic_sxd_school_gl_headview);
        TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("管理");
        ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow finishes this screen, which returns to the previous activity on
                // the back stack.
                finish();
            }
        });
        TextView tv_right = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE hides the right-hand text but keeps its space in the layout, unlike GONE.
        tv_right.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        layoutXG = (LinearLayout)findViewById(R.id.layout_sxdschool_gl_xiugai);
        layoutXG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group ids are joined as "a#b#" and tested with contains on "#" + id + "#" against
                // a leading "#", so only a whole group id matches. A school id of "1" does not
                // match a counselor group "12#". An empty counselor list matches no id.
                StringBuilder sb_groupid = new StringBuilder();
                // The list is read on each click, so later changes to it are seen. A null list
                // would throw a NullPointerException in this loop.
                for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
                    sb_groupid.append(pioneers_Counselor.getPc_GroupId()).append("#");
                }
                // For example, counselor group ids 3 and 12 give "#3#12#". A school id of 12 finds
                // "#12#" and opens the edit screen, while a school id of 2 finds no "#2#" and
                // shows the toast.
                if (("#" + sb_groupid.toString()).contains("#" + DataTool.sd_school_groupid + "#")) {
                    Intent intent = new Intent(SXDSchoolGLActivity.this, SXDSchoolXiuGaiActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SXDSchoolGLActivity.this, "您不是该学校的辅导员，不能修改该学校的简介", Toast.LENGTH_LONG).show();
                }
            }
        });
        layoutFB = (LinearLayout)findViewById(R.id.layout_sxdschool_gl_fabu);
        layoutFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the edit row's membership test, so any change to the rule has to be
                // made in both listeners.
                StringBuilder sb_groupid = new StringBuilder();
                for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
                    sb_groupid.append(pioneers_Counselor.getPc_GroupId()).append("#");
                }
                if (("#" + sb_groupid.toString()).contains("#" + DataTool.sd_school_groupid + "#")) {
                    Intent intent = new Intent(SXDSchoolGLActivity.this, SXDSchoolHuoDongActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SXDSchoolGLActivity.this, "您不是该学校的辅导员，不能发布活动", Toast.LENGTH_LONG).show();
                }
            }
        });
        layoutSQ = (LinearLayout)findViewById(R.id.layout_sxdschool_gl_shenqing);
        layoutSQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application row opens its screen with no counselor check.
                Intent intent = new Intent(SXDSchoolGLActivity.this, FWSDGLShenQingActivity.class);
                startActivity(intent);
            }
        });
        layoutLS = (LinearLayout)findViewById(R.id.layout_sxdschool_gl_lishi);
        layoutLS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history row also opens its screen with no counselor check.
                Intent intent = new Intent(SXDSchoolGLActivity.this, FWSDGLLiShiActivity.class);
                startActivity(intent);
            }
        });
    }
}
