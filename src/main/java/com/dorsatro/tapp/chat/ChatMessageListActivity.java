/*
 * Lists recent conversations from ChatProvider through a RecentChatAdapter and refreshes that list
 * by requery on resume, after a delete, and whenever ChatObserver reports a provider change.
 * Tapping a row opens ChatActivity for the row's JID; a long press offers to delete that JID's
 * history. On creation it also posts the current user's id with Volley and, on a usable reply,
 * replaces the friend rows held by DBUtil with the parsed list.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.RecentChatAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.FriendsBean;
import com.dorsatro.tapp.db.ChatProvider;
import com.dorsatro.tapp.db.DBUtil;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.XMPPHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageListActivity extends Activity {

	private RequestQueue queue;
	private Context context;
	private ListView lv;
	private RecentChatAdapter mRecentChatAdapter;
	private DBUtil dbutil;
	private ContentResolver mContentResolver;
	private Handler mainHandler = new Handler();
	/**
	 * Declared after mainHandler because field initialisers run in order and the ChatObserver
	 * constructor reads mainHandler.
	 */
	private ContentObserver mChatObserver = new ChatObserver();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_message_list);
		mContentResolver = getContentResolver();
		queue = Volley
				.newRequestQueue(this);
		dbutil = new DBUtil(this);
		context = this;
		// Registered with descendants included, so changes under sub-URIs of the chat content also
		// trigger a requery; unregistered in onDestroy.
		mContentResolver.registerContentObserver(
				ChatProvider.CONTENT_URI, true, mChatObserver);
		initheadView();
		initAvatar();
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requeries on every return to the screen, for example after chatting in ChatActivity.
		updateRoster();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mContentResolver.unregisterContentObserver(mChatObserver);
		// Stops the Volley dispatchers so a pending friend request is not processed after the
		// screen closes.
		queue.stop();
		
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_chatmessagelist);
		lv.setEmptyView(findViewById(R.id.recent_empty));
		mRecentChatAdapter = new RecentChatAdapter(this);
		lv.setAdapter(mRecentChatAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Cursor clickCursor = mRecentChatAdapter
						.getCursor();
				// The adapter's cursor is moved to the clicked position to read that row's JID.
				clickCursor.moveToPosition(position);
				String jid = clickCursor.getString(clickCursor
						.getColumnIndex("jid"));
				Uri userNameUri = Uri.parse(jid);
				Intent toChatIntent = new Intent(context, ChatActivity.class);
				// The JID travels as the intent data, which ChatActivity lower-cases and requires,
				// while the title extra gets the value XMPPHelper.splitJidAndServer returns for
				// it.
				toChatIntent.setData(userNameUri);
				toChatIntent.putExtra(ChatActivity.INTENT_EXTRA_USERNAME,XMPPHelper.splitJidAndServer(jid));
				startActivity(toChatIntent);
			}
		});
		
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				showDeleteDialog(position);
				// Returning true consumes the long press so the ordinary click does not fire as
				// well.
				return true;
			}
		});
	}

	protected void showDeleteDialog(final int pos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();
		Window win = dialog.getWindow();
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_chatmessagelist, null);
		Button btnDelete = (Button) view
				.findViewById(R.id.btn_dialog_chatmsg_delete);
		// The custom layout is set on the window after show(), since AlertDialog installs its own
		// content when first shown and would replace an earlier one.
		win.setContentView(view);
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cursor clickCursor = mRecentChatAdapter.getCursor();
				clickCursor.moveToPosition(pos);
				String jid = clickCursor.getString(clickCursor
						.getColumnIndex("jid"));
				// Deletes every message row for that JID, then requeries at once rather than
				// waiting for the observer.
				removeChatHistory(jid);
				updateRoster();
				dialog.dismiss();
			}
		});
	}
	/**
	 * Removes chat history for with@jabberID.
	 * 
	 * @param JID
	 */
	private void removeChatHistory(String JID) {
		mContentResolver.delete(ChatProvider.CONTENT_URI,
				"jid = ?", new String[] { JID });
	}
	public void updateRoster() {
		// Re-runs the adapter's cursor query so the list reflects the provider's current rows.
		mRecentChatAdapter.requery();
	}
	private void initAvatar() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/querymyfriends";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG" ,"好友resposne="+response);
						// A reply is used only when it is not "999" and longer than 10 characters;
						// an empty JSON array "[]" has length 2, so it leaves the stored friends
						// untouched.
						if(!"999".equals(response) && response.length()>10){
							List<FriendsBean> list = JSON.parseArray(response,FriendsBean.class);
							// 先清除之前的，再添加
							dbutil.removeAll();
							dbutil.addAll(list);
						}else if("0".equals(response)){
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG" ,"好友error="+error.getMessage());
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Posts the logged-in user's id as form field "userid"; CommonEntity.user must be
				// set before this screen opens.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG" ,"好友params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	private void initheadView() {
		View headview = findViewById(R.id.ic_chatmessagelist_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("消息");
		TextView tvReadPerson = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvReadPerson.setVisibility(View.INVISIBLE);
	}
	/**
	 * Content Observer class that keeps track of changes in chat
	 * history and updates the roster.
	 */
	private class ChatObserver extends ContentObserver {
		public ChatObserver() {
			// Using mainHandler delivers onChange on the main thread, where the adapter can be
			// requeried.
			super(mainHandler);
		}
		public void onChange(boolean selfChange) {
			updateRoster();
			L.i("sample_dev", "selfChange" + selfChange);
		}
	}
}
