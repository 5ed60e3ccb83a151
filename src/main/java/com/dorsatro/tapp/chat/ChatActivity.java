/*
 * Runs a one-to-one chat screen for the JID passed as the launching intent's data. onCreate reads
 * that JID, builds the header, input bar and emoji pager, then starts an asynchronous query of
 * ChatProvider rows for that JID and feeds the cursor to a ChatAdapter. Sending goes through
 * XXService, which is bound each time the window gains focus and logs in with stored preferences
 * when not authenticated. A new-message broadcast keeps the list scrolled to the end, touches show
 * or hide the soft keyboard, and onDestroy undoes each registration made in onCreate.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ChatAdapter;
import com.dorsatro.tapp.app.XXBroadcastReceiver;
import com.dorsatro.tapp.db.ChatProvider;
import com.dorsatro.tapp.db.RosterProvider;
import com.dorsatro.tapp.face.ChatUtil;
import com.dorsatro.tapp.face.Emo;
import com.dorsatro.tapp.face.EmoAdapter;
import com.dorsatro.tapp.face.EmoPagerAdapter;
import com.dorsatro.tapp.service.IConnectionStatusCallback;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.util.NetUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口
 * 
 */
public class ChatActivity extends Activity implements View.OnTouchListener,
		IConnectionStatusCallback, XXBroadcastReceiver.EventHandler {

	private Button btnSend;
	private EditText etContent;
	private InputMethodManager mInputMethodManager;
	private ListView lv;
	private ListAdapter adapter;
	private XXService mXxService;
	/**
	 * Serves both as the query projection and as the column list handed to ChatAdapter, so the two
	 * stay aligned; "jid" is also the column the query filters on.
	 */
	private static final String[] PROJECTION_FROM = new String[] {
			"_id", "date", "from_me",
			"jid", "message", "read" };
	/**
	 * Lower-cased in initData, so the provider query and the service calls both use the lower-case
	 * form.
	 */
	private String mWithJabberID = null;// 当前聊天用户的ID
	private View headview;
	private Button btnVoice;// 语音按钮
	private Button btnEmoji;// 表情按钮
	private Button btnPlus;// 增加按钮的按钮
	private ViewPager vpEmoji;// 表情的ViewPager
	private RadioGroup rgIndicator;
	private EmoPagerAdapter emoPagerAdapter;
	private RelativeLayout layoutEmoji;
	private LinearLayout layoutPicture;
	private TextView tvSelectPic;
	private TextView tvSelectCamera;
	/**
	 * Created during field initialisation, so its Handler is bound to the thread constructing the
	 * activity, the main thread.
	 */
	private ContentObserver mContactObserver = new ContactObserver();

	/**
	 * Prefixed with the class name so the key cannot collide with other extras;
	 * ChatMessageListActivity fills it with the text shown as the title.
	 */
	public static final String INTENT_EXTRA_USERNAME = ChatActivity.class
			.getName() + ".username";

	private class ContactObserver extends ContentObserver {
		public ContactObserver() {
			super(new Handler());
		}

		/**
		 * Only logs; changes under the roster URI do not alter this screen.
		 */
		public void onChange(boolean selfChange) {
			Log.i("TAG", "selfChange=" + selfChange);
		}
	}
	private void unbindXMPPService() {
		try {
			// unbindService throws IllegalArgumentException when the connection is not bound, for
			// example when the window never gained focus, so that case is swallowed.
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
		}
	}
	private void bindXMPPService() {
		Intent mServiceIntent = new Intent(this, XXService.class);
		// The JID becomes the intent data, so the service sees which conversation is being bound.
		Uri chatURI = Uri.parse(mWithJabberID);
		mServiceIntent.setData(chatURI);
		bindService(mServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faxiaoxi);
		// Order matters: initData must set the JID before the query, and initView must find
		// etContent, lv and the picture views before initEmo, initListener and
		// setChatWindowAdapter use them.
		initData();
		initheadView();
		initView();
		registBroadcast();
		initEmo();
		initListener();
		setChatWindowAdapter();
		getContentResolver().registerContentObserver(RosterProvider.CONTENT_URI, true,
		mContactObserver);
		
		// Puts this activity on the receiver's static listener list so onNetChange is called;
		// onDestroy removes it so the list stops holding the activity.
		XXBroadcastReceiver.mListeners.add(this);
	}
	private void registBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.newMessageAction");
		registerReceiver(receiver, filter);
	}
	/**
	 * 初始化表情
	 */
	private void initEmo() {
		vpEmoji = (ViewPager) findViewById(R.id.vp_faxiaoxi_emoji);
		rgIndicator = (RadioGroup) findViewById(R.id.rg_faxiaoxi_indicator);
		List<View> views = new ArrayList<View>();
		// Three pages split ChatUtil.emos into items 0–20, 21–41 and 42 to the end; subList ends
		// are exclusive, so the first two pages hold 21 items each and the list must hold at least
		// 42 entries.
		for (int i = 0; i < 3; i++) {
			View view = getLayoutInflater().inflate(R.layout.emo_gridview,
					null);
			GridView gridView = (GridView) view.findViewById(R.id.gv_emo_gridview);
			List<Emo> emoList = new ArrayList<Emo>();
			if (i == 0)
				emoList = ChatUtil.emos.subList(0, 21);
			else if (i == 1)
				emoList = ChatUtil.emos.subList(21, 42);
			else
				emoList = ChatUtil.emos.subList(42, ChatUtil.emos.size());
			final EmoAdapter emoAdapter = new EmoAdapter(ChatActivity.this, emoList);

			gridView.setAdapter(emoAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 每页最后一格是删除键
					if (position == 20 || position == 41 || position == 62) {
						if (!TextUtils.isEmpty(etContent.getText()))
							ChatUtil.deleteEmoOrText(etContent);
					} else {
						Emo emo = emoAdapter.getItem(position);
						String resId = emo.getResId();
						// The emoji's resource id is turned into a spannable and appended at the
						// end of the text, not at the cursor.
						etContent.append(ChatUtil.getSpannableString((resId)));
					}

				}
			});
			views.add(view);
			vpEmoji.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					// Keeps the indicator in step with the pager: page n checks the n-th child, so
					// the group needs one child per page.
					rgIndicator.check(rgIndicator.getChildAt(arg0).getId());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

			});
		}
		emoPagerAdapter = new EmoPagerAdapter(views);
		vpEmoji.setAdapter(emoPagerAdapter);
	}

	private void initListener() {
		tvSelectPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		tvSelectCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	
				sendMessageIfNotNull();
			}
		});
	
	}
	
	private void sendMessageIfNotNull() {
		// Any non-empty text counts, including text of only spaces.
		if (etContent.getText().length() >= 1) {
			if(mXxService!=null){
				mXxService.sendMessage(mWithJabberID, etContent.getText().toString());
				// The service still receives the message; when not authenticated the user is told
				// it was saved to be sent later.
				if(!mXxService.isAuthenticated()){
					T.showShort(this, "消息已经保存随后发送");
				}
			}
			etContent.setText(null);
		}
	}

	private void initView() {
		etContent = (EditText) findViewById(R.id.et_faxiaoxi);
		btnVoice = (Button) findViewById(R.id.btn_faxiaoxi_voice);
		btnEmoji = (Button) findViewById(R.id.btn_faxiaoxi_emoji);
		btnPlus = (Button) findViewById(R.id.btn_faxiaoxi_plus);
		btnSend = (Button) findViewById(R.id.btn_faxiaoxi_send);
		lv = (ListView) findViewById(R.id.lv_faxiaoxi);
		tvSelectPic = (TextView) findViewById(R.id.tv_faxiaoxi_picture);
		tvSelectCamera = (TextView) findViewById(R.id.tv_faxiaoxi_camera);
		layoutEmoji = (RelativeLayout) findViewById(R.id.rl_faxiaoxi_emoji);
		layoutPicture = (LinearLayout) findViewById(R.id.ll_faxiaoxi_seclect_pic_camera);

		// Both views route touches to onTouch, which picks the keyboard action by view id.
		etContent.setOnTouchListener(this);
		lv.setOnTouchListener(this);
		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_faxiaoxi_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(getIntent().getStringExtra(INTENT_EXTRA_USERNAME));
		TextView tvReadPerson = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvReadPerson.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindXMPPService();
		getContentResolver().unregisterContentObserver(mContactObserver);
		unregisterReceiver(receiver);
		XXBroadcastReceiver.mListeners.remove(this);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// Binding happens on each focus gain; the service connection then fills mXxService.
			bindXMPPService();
		}
	}
	private void initData() {
		// The launching intent must carry data; ChatMessageListActivity sets it to the clicked
		// row's JID.
		mWithJabberID = getIntent().getDataString().toLowerCase();
		Log.i("TAG", "mWithJabberID="+mWithJabberID);
	}

	/**
	 * 设置聊天窗口adapter
	 */
	private void setChatWindowAdapter(){
	String selection = "jid=?";
		// The query runs off the main thread; onQueryComplete is delivered on the thread that
		// created the handler, here the main thread, so views can be touched there.
		AsyncQueryHandler queryHandler = new AsyncQueryHandler(
				getContentResolver()) {
			@Override
			protected void onQueryComplete(int token, Object cookie,
					Cursor cursor) {
				adapter = new ChatAdapter(ChatActivity.this, cursor,
						PROJECTION_FROM);
				lv.setAdapter(adapter);
				
				// Jumps to the newest row: with 12 messages, getCount() is 12 and row 11 is
				// selected.
				lv.setSelection(adapter.getCount() - 1);
			}
		};
		queryHandler.startQuery(0, null, ChatProvider.CONTENT_URI,
				PROJECTION_FROM, selection, new String[] { mWithJabberID }, null);
	}
	
	 ServiceConnection mServiceConnection = new ServiceConnection()
	  {
	    public void onServiceConnected(ComponentName className, IBinder service) {
	        // The cast expects the binder to be XXService's own XXBinder, which holds for a
	        // service in this process.
	        mXxService = ((XXService.XXBinder)service).getService();
	        mXxService.registerConnectionStatusCallback(ChatActivity.this);
	        // Logs in with the stored account and password, each defaulting to an empty string
	        // when absent.
	        if(!mXxService.isAuthenticated()){
	    	   String usr =	PreferenceUtils.getPrefString(ChatActivity.this, "account","");
	    	   String password = PreferenceUtils.getPrefString(ChatActivity.this,"password","");
	    	   mXxService.Login(usr,password);   
	        }
	    }
	    public void onServiceDisconnected(ComponentName className){
	    	mXxService.unRegisterConnectionStatusCallback();	
	    	// Nulled so sendMessageIfNotNull skips the service until the next bind.
	    	mXxService = null;
	    }
	  };
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		Log.i("TAG", "connectionStatusChanged="+connectedState);
		
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only scrolls once the async query has created the adapter; before that the broadcast
			// is ignored.
			if ("com.newMessageAction".equals(action) && adapter != null) {
				lv.setSelection(adapter.getCount() - 1);
			}
		}
	};
	@Override
	public void onNetChange() {
		// A network state of 0 shows the network-error tip; any other state starts a service
		// through the given action string.
		if (NetUtil.getNetworkState(ChatActivity.this) == 0) {
			T.showShort(ChatActivity.this, R.string.net_error_tip);
		} else {
			startService(new Intent(
					"com.dorsatro.action.whenChatingGetOfflineMsgAction"));
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_faxiaoxi:
			mInputMethodManager.showSoftInput(etContent, 0);
			break;
		case R.id.lv_faxiaoxi:
			mInputMethodManager.hideSoftInputFromWindow(
					etContent.getWindowToken(), 0);
			break;
		default:
			break;
		}
		
		// Returning false leaves the event to the view's own handling, so the edit text still
		// takes focus and the list still scrolls.
		return false;
	}
	
}
