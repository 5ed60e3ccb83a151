/*
 * Configures only the shared header on this screen: the left icon closes the activity, the title
 * text is set, and the right-hand text is hidden.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatro.tapp.R;

public class AddFriendsActivity extends Activity {

	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_friends);

		initheadView();
	}

	// ---------------------------头布局-------------------------
	private void initheadView() {
		// The header is an included layout whose child ids are reused by the other screens'
		// headers, so the icon and text views are looked up inside headview.
		headview = findViewById(R.id.ic_addfriends_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("添加联系人");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the other
		// header views stay where they are.
		tvRight.setVisibility(View.INVISIBLE);

	}
}
