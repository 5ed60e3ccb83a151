/*
 * Shows the training-approval screen: a header bar above a list view, with no data loaded and no
 * adapter set. onCreate builds the header first, then finds the list view.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

/**
 * 服务中，培训信息审批列表
 */
public class FWPXShenpiListActivity extends Activity
{
    private View headview;
    
    /**
     * Only found in initListView and given no adapter here, so it shows no rows.
     */
    private ListView lv;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwxin_xi_shenpi_list);
        initheadView();
        initListView();
    }
    
    private void initListView()
    {
        lv = (ListView)findViewById(R.id.lv_fuwu_peixunshenpi_list);
    }
    
    private void initheadView()
    {
        headview = findViewById(R.id.ic_fuwu_peixunshenpi_list_headview);
        // This header uses a different set of view ids from the other service screens. Its left
        // image closes the screen.
        ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
        tvTitle.setText("培训信息审批");
        ImageView ivRight = (ImageView)headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
        // INVISIBLE keeps the search image's space in the header even though it cannot be seen or
        // tapped.
        ivRight.setVisibility(View.INVISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        TextView tvright = (TextView)headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
        // The confirm text is hidden the same way, so only the back image and the title show.
        tvright.setVisibility(View.INVISIBLE);
    }
}
