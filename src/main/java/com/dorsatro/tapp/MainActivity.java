/*
 * Hosts the main screen: a bottom radio bar swaps fragments in one container by hiding every
 * cached fragment and then adding or showing the chosen one. When CommonEntity.user has a
 * non-empty id, it starts and binds XXService, logs in with stored credentials, and runs a watcher
 * thread that posts a timeout message to the handler. A registered receiver turns app broadcasts
 * into tab switches, work-tab visibility changes or a new login. onDestroy undoes the
 * registrations, resets the user id to empty and clears the shared DataTool lists.
 */
package com.dorsatro.tapp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dorsatro.tapp.app.XXBroadcastReceiver;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.GeRenFragment;
import com.dorsatro.tapp.fragment.GeRenFragment2;
import com.dorsatro.tapp.fragment.GongZuoWangFragment;
import com.dorsatro.tapp.fragment.GongZuoWangFragment2;
import com.dorsatro.tapp.fragment.LianXiWangFragment;
import com.dorsatro.tapp.fragment.ZhiYuanZheFragment;
import com.dorsatro.tapp.fragment.fuwu.FuWuWangFragment;
import com.dorsatro.tapp.fragment.fuwu2.FuWuWangFragment2;
import com.dorsatro.tapp.service.IConnectionStatusCallback;
import com.dorsatro.tapp.service.XXService;
import com.dorsatro.tapp.update.ForceInstall;
import com.dorsatro.tapp.update.SilentInstall;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.NetUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.T;

/**
 * Implements three callbacks: button clicks, connection status from XXService, and network changes
 * delivered through the static XXBroadcastReceiver.mListeners list.
 */
public class MainActivity extends FragmentActivity implements
		View.OnClickListener, IConnectionStatusCallback,XXBroadcastReceiver.EventHandler {
	private RadioButton rbTuanqing, rbFuWu, rbHuoDong, rbZhiYuan, rbGeRen,
			rbGongZuo;
	private String role = "";
	/**
	 * Assigned in onCreate after the layout is set.
	 */
	public static MainActivity instance;
	/**
	 * Each cached fragment stays null until select adds it or finds it again by its tag in the
	 * FragmentManager.
	 */
	private GongZuoWangFragment gzFragment;
	private GongZuoWangFragment2 gzFragment2;
	private LianXiWangFragment lxFragment;
	private FuWuWangFragment fwFragment;
	private FuWuWangFragment2 fwFragment2;
	private ZhiYuanZheFragment zyFragment;
	private GeRenFragment grFragment;
	private GeRenFragment2 grFragment2;

	public static final String LOGIN_ACTION = "com.way.action.LOGIN"; // 定义广播的频道名为Login

	private XXService mXxService;

	/**
	 * The message code the watcher thread sends once its 20-second limit has passed.
	 */
	private static final int LOGIN_OUT_TIME = 0; // 登录超时消息
	private ConnectionOutTimeProcess mLoginOutTimeProcess;
	private String mAccount;// 用户名
	private String mPassword;// 密码
	
	private SPUtil sputil;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOGIN_OUT_TIME:
				if (mLoginOutTimeProcess != null
						&& mLoginOutTimeProcess.running == true)
					mLoginOutTimeProcess.stop();/* 关闭循环进程 */
				T.showShort(MainActivity.this, R.string.timeout_try_again);// 登录超时
				break;

			}
		}
	};

	// 链接服务的回调接口
		ServiceConnection mServiceConnection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				mXxService = ((XXService.XXBinder) service).getService();
				
				// 注册链接状态回调
				mXxService.registerConnectionStatusCallback(MainActivity.this);
				if(!mXxService.isAuthenticated())
				{//未认证时用已保存的账号直接登录
					 String usr = PreferenceUtils.getPrefString(MainActivity.this, "account", "");
					 String password = PreferenceUtils.getPrefString(MainActivity.this, "password", "");
					mXxService.Login(usr, password);
				}
			}

			public void onServiceDisconnected(ComponentName name) {
				mXxService.unRegisterConnectionStatusCallback();
				mXxService = null;
			}

		};
		
	/**
	 * findViewById in initView needs setContentView to run first. The service is only started for
	 * users with an id; guests have an empty id and skip it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sputil=new SPUtil(this);
		role=getIntent().getStringExtra("role");
		Log.i("TAG", "role====="+role);
		//如果是游客就无需登录
		if(!TextUtils.isEmpty(CommonEntity.user.getId())){
			//登录openfire
			Intent intent = new Intent(this, XXService.class);
			// A service that was started keeps running after the unbind in onDestroy. A service
			// that was only bound would not.
			startService(intent);// 服务开启后常驻后台
			bindXMPPService();
			// Binding is asynchronous and mXxService is still null here, so this call only starts
			// the timeout watcher. The actual login happens in onServiceConnected.
			LoginOpenfire();
		}
			
		setContentView(R.layout.activity_main);
		mLoginOutTimeProcess = new ConnectionOutTimeProcess();//登录超时检测
		instance = this;
		initView();
		// Guests never see the work tab, even if initView showed it for role "1".
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			rbGongZuo.setVisibility(View.GONE);
		}
		select(1);// 默认要加载的界面
		//更新
		SilentInstall um = new SilentInstall(this);//非强制更新
		um.checkUpdate();
		ForceInstall fInstall = new ForceInstall(this);// 强制更新
		fInstall.checkUpdate();
		
		//注册广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.skipToGeRenFragmentAction2");//个人
		intentFilter.addAction("com.skiptolianxiwangfragment");//组织
		intentFilter.addAction("com.xianshiGongzuowangAction");//显示工作网
		intentFilter.addAction("com.xianshiGongzuowangAction1");//隐藏工作网
		intentFilter.addAction("com.skipToGeRenFragmentAction");//游客点击注册，注册后自动跳到个人中心
		intentFilter.addAction("com.skipToMainGongZuoWangFragment2Action");//跳到工作页面
		intentFilter.addAction("com.skipToMainGongZuoWangFragmentAction");//跳到工作页面
		intentFilter.addAction("com.connectAndLoginOpenfire");//连接并登录openfire
		registerReceiver(receiver, intentFilter);
		// Adding this activity to the list makes onNetChange fire; onDestroy removes it again.
		XXBroadcastReceiver.mListeners.add(this);
		initView();
	}

	/**
	 * Maps each action to a tab index: the personal actions go to 5, both work actions go to 0,
	 * and the organisation action goes to 3. Two actions start, bind and log in the same way
	 * onCreate does.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@SuppressLint("ShowToast")
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.xianshiGongzuowangAction".equals(action)) {
				 rbGongZuo.setVisibility(View.VISIBLE);
				 Log.i("TAG", "显示工作网");
			}else if("com.xianshiGongzuowangAction1".equals(action)){
				rbGongZuo.setVisibility(View.GONE);
				Log.i("TAG", "隐藏工作网");
			}else if("com.skipToGeRenFragmentAction".equals(action)){//游客注册并登陆成功就直接跳转过去个人中心就行了
				Intent intent2 = new Intent(context, XXService.class);
				startService(intent2);// 在MainActivity开启服务，在onDestroy方法解除服务
				bindXMPPService();
				LoginOpenfire();
				select(5);//跳转过去到个人中心页面
				Log.i("TAG", "select4");
			}else if("com.skipToGeRenFragmentAction2".equals(action)){//游客注册并登陆成功就直接跳转过去个人中心就行了
				select(5);//跳转过去到个人中心页面
			}else if("com.skipToMainGongZuoWangFragment2Action".equals(action)){
				select(0);//跳转过去工作页面
			}else if("com.skipToMainGongZuoWangFragmentAction".equals(action)){
				select(0);//跳转过去工作页面
			}else if("com.skiptolianxiwangfragment".equals(action)){
				select(3);//跳转组织页面
				// select does not change radio state, so the matching button is checked here by
				// hand.
				rbHuoDong.setChecked(true);
			}else if("com.connectAndLoginOpenfire".equals(action)){
				Intent intent2 = new Intent(context, XXService.class);
				startService(intent2);// 在MainActivity开启服务，在onDestroy方法解除服务
				bindXMPPService();
				LoginOpenfire();
			}
		}
	};

	
	// 加载6个底部按钮
	private void initView() {
		rbTuanqing = (RadioButton) findViewById(R.id.rb_mian_tuanqing);
		rbFuWu = (RadioButton) findViewById(R.id.rb_mian_fuwuwang);
		rbGeRen = (RadioButton) findViewById(R.id.rb_mian_geren);
		rbGongZuo = (RadioButton) findViewById(R.id.rb_mian_gongzuowang);
		rbHuoDong = (RadioButton) findViewById(R.id.rb_mian_huodong);
		rbZhiYuan = (RadioButton) findViewById(R.id.rb_mian_gongyi);
		//role为"1"时显示工作网
		if("1".equals(role)){
			rbGongZuo.setVisibility(View.VISIBLE);
		}
		rbGongZuo.setOnClickListener(this);
		rbHuoDong.setOnClickListener(this);
		rbFuWu.setOnClickListener(this);
		rbTuanqing.setOnClickListener(this);
		rbZhiYuan.setOnClickListener(this);
		rbGeRen.setOnClickListener(this);
	}

	// 根据点击选择 加载不同的frgment 切换与显示fragment
	public void select(int i) {
		FragmentManager fm = getSupportFragmentManager();
		if (gzFragment == null) {
			gzFragment = (GongZuoWangFragment) fm.findFragmentByTag("gz");
		}
		if (gzFragment2 == null) {
			gzFragment2 = (GongZuoWangFragment2) fm.findFragmentByTag("gz2");
		}
		if (fwFragment == null) {
			fwFragment = (FuWuWangFragment) fm.findFragmentByTag("fw");
		}
		if (fwFragment2 == null) {
			fwFragment2 = (FuWuWangFragment2) fm.findFragmentByTag("fw2");
		}
		if (lxFragment == null) {
			lxFragment = (LianXiWangFragment) fm.findFragmentByTag("lx");
		}
		if (zyFragment == null) {
			zyFragment = (ZhiYuanZheFragment) fm.findFragmentByTag("zy");
		}
		if (grFragment == null) {
			grFragment = (GeRenFragment) fm.findFragmentByTag("gr");
		}
		if (grFragment2 == null) {
			grFragment2 = (GeRenFragment2) fm.findFragmentByTag("gr2");
		}
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft);
		switch (i) {
		case 0:
			// An empty gongzuo value selects GongZuoWangFragment; any other value selects
			// GongZuoWangFragment2.
			if(TextUtils.isEmpty(CommonEntity.user.getGongzuo())){
				if (gzFragment == null) {
					gzFragment = new GongZuoWangFragment();
					ft.add(R.id.fl_main, gzFragment, "gz");
				} else {
					ft.show(gzFragment);
				}
			}else{
				if (gzFragment2 == null) {
					gzFragment2 = new GongZuoWangFragment2();
					ft.add(R.id.fl_main, gzFragment2, "gz2");
				} else {
					ft.show(gzFragment2);
				}
			}
			
			break;
		case 1:
			if (fwFragment == null) {
				fwFragment = new FuWuWangFragment();
				ft.add(R.id.fl_main, fwFragment, "fw");
			} else {
				// This broadcast is sent only when an existing fragment is shown again, not when
				// it is first added.
				Intent intent = new Intent("com.getNicknameAction");
				sendBroadcast(intent);
				ft.show(fwFragment);
			}
			break;
		case 2:
			if (fwFragment2 == null) {
				fwFragment2 = new FuWuWangFragment2();
				ft.add(R.id.fl_main, fwFragment2, "fw2");
			} else {
				Intent intent = new Intent("com.getNicknameAction");
				sendBroadcast(intent);
				ft.show(fwFragment2);
			}
			break;
		case 3:
			if (lxFragment == null) {
				lxFragment = new LianXiWangFragment();
				ft.add(R.id.fl_main, lxFragment, "lx");
			} else {
				ft.show(lxFragment);
			}
			break;
		case 4:
			if (zyFragment == null) {
				zyFragment = new ZhiYuanZheFragment();
				ft.add(R.id.fl_main, zyFragment, "zy");
			} else {
				ft.show(zyFragment);
			}
			break;
		case 5://游客与已登录用户显示不同的个人页面
				// Guests, who have an empty id, get GeRenFragment2; logged-in users get
				// GeRenFragment.
				if(TextUtils.isEmpty(CommonEntity.user.getId())){
					if (grFragment2 == null) {
						grFragment2 = new GeRenFragment2();
						ft.add(R.id.fl_main, grFragment2, "gr2");
					} else {
						ft.show(grFragment2);
					}
				}else{
					if (grFragment == null) {
						grFragment = new GeRenFragment();
						ft.add(R.id.fl_main, grFragment, "gr");
					} else {
						ft.show(grFragment);
					}
				}	
			break;
		}
		// Allowing state loss means the call does not throw when a broadcast arrives after the
		// activity state has been saved.
		ft.commitAllowingStateLoss();
	}

	// 隐藏所有的fragment
	private void hideFragment(FragmentTransaction ft) {
		if (gzFragment != null) {
			ft.hide(gzFragment);
		}
		if(gzFragment2 != null){
			ft.hide(gzFragment2);
		}
		if (fwFragment != null) {
			ft.hide(fwFragment);
		}
		if(fwFragment2 != null){
			ft.hide(fwFragment2);
		}
		if (lxFragment != null) {
			ft.hide(lxFragment);
		}
		if (zyFragment != null) {
			ft.hide(zyFragment);
		}
		if (grFragment != null) {
			ft.hide(grFragment);
		}
		if (grFragment2 != null) {
			ft.hide(grFragment2);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rb_mian_gongzuowang:
			select(0);
			break;
		case R.id.rb_mian_tuanqing:
			select(1);
			break;

		case R.id.rb_mian_fuwuwang:
			select(2);
			break;

		case R.id.rb_mian_huodong:
			select(3);
			break;
		case R.id.rb_mian_gongyi:
			select(4);
			break;
		case R.id.rb_mian_geren:
			select(5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the id returns the app to guest state. The unbind below tolerates the case
		// where the service was never bound.
		DataTool.isFirst=false;
		unregisterReceiver(receiver);// 注销广播接收者
		CommonEntity.user.setId("");//置为空，重置为游客
		unbindXMPPService();//解绑定服务
		if (mLoginOutTimeProcess != null)
		{
			mLoginOutTimeProcess.stop();
			mLoginOutTimeProcess = null;        	
		}
		XXBroadcastReceiver.mListeners.remove(this);
		DataTool.pioneers_Counselor_List.clear();//退出程序顾问为空
		DataTool.gQT_Counselor_List.clear();//退出程序甘棠为空
	}

	/**
	 * The time of the last back press that showed the toast; it starts at 0.
	 */
	long firstPress;

	/*
	 * 点击两下退出程序
	 */
	@Override
	public void onBackPressed() {
		// Example: a press at 10000 ms shows the toast. A second press at 11500 ms exits because
		// 12000 > 11500. A second press at 12500 ms only shows the toast again.
		if (firstPress + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			firstPress = System.currentTimeMillis();
		}
	}
	//登录openfire
	private void LoginOpenfire() {
		   mAccount = sputil.getUsername();
		   mPassword = sputil.getPwd();
		   //如果用户名和密码不为空
		   if (!TextUtils.isEmpty(mAccount) && !TextUtils.isEmpty(mPassword)) {
		    // After connectionStatusChanged sets the watcher to null, this check skips starting it
		    // on later logins.
		    if (mLoginOutTimeProcess != null
		      && mLoginOutTimeProcess.running == false)/* 进程不存在 */
		     mLoginOutTimeProcess.start();/* 启动进程 */
		    if (mXxService != null) {
		    	//去登录
		     mXxService.Login(mAccount, mPassword);
		    }
		   Log.i("TAG", "mXxService--mAccount="+mXxService+"---"+mAccount);
		   }
	}
	/**
	 * 解绑定
	 */
	private void unbindXMPPService()
	{
		try
		{
			unbindService(mServiceConnection);
			L.i(MainActivity.class, "[SERVICE] Unbind");    	        	
		} catch (IllegalArgumentException e)
		{
			L.e(MainActivity.class, "Service wasn't bound!");
		}        
	}
	/**
	 * 绑定service
	 */
	private void bindXMPPService()
	{
		Log.i("TAG", "<>bindservice");
		L.i(MainActivity.class, "[SERVICE] Unbind");
		Intent mServiceIntent = new Intent(this, XXService.class);
		mServiceIntent.setAction(LOGIN_ACTION);
		bindService(mServiceIntent, mServiceConnection,Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);//自动创建并调试解绑
	}
	//保存用户信息
	private void save2Preferences(){
		 boolean isAutoSavePassword = true;
		 boolean isUseTls = false;
		 boolean isVoice = true;
		 boolean isHideLogin = false;
		 
		 PreferenceUtils.setPrefString(this, "account", mAccount);

		 if (isAutoSavePassword) 
			 PreferenceUtils.setPrefString(this, "password", mPassword);
		 else PreferenceUtils.setPrefString(this, "password", "");


		 PreferenceUtils.setPrefBoolean(this, "require_tls",isUseTls);
		 PreferenceUtils.setPrefBoolean(this, "ringtone",isVoice);

		 if (isHideLogin)
			 PreferenceUtils.setPrefString(this, "status_mode","xa");
		 else PreferenceUtils.setPrefString(this, "status_mode","available");
	}
	
	
	//连接状态变化
	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		 if (mLoginOutTimeProcess != null
			      && mLoginOutTimeProcess.running == true) {
			     mLoginOutTimeProcess.stop();
			     mLoginOutTimeProcess = null;
			    } 
	
		 if (connectedState == 0) {
			 //已连接，保存用户信息
			 save2Preferences();
			 Log.i("TAG", "CONNECTED登录OK");
			 
		 }  
	}
	/**
	 * While running, the thread polls every 10 ms. Once more than 20000 ms have passed since
	 * start, it posts LOGIN_OUT_TIME on each pass until running becomes false. For example, a
	 * watcher started at t sends its first message just after t+20000.
	 */
	class ConnectionOutTimeProcess implements Runnable {

		public boolean running = false;
		private long startTime = 0;
		private Thread thread = null;

		public void run() {
			while (running) {
				if (System.currentTimeMillis() - startTime > 20*1000) {
					mHandler.sendEmptyMessage(LOGIN_OUT_TIME);
				}
				// 循环执行本身
				try {
					Thread.sleep(10);
				} catch (Exception ex) {

				}
			}
		}

		/**
		 * Each call creates a new thread. startTime is set before the thread starts so the first
		 * check measures from now.
		 */
		public void start() {
			thread = new Thread(this);
			this.running = true;
			this.startTime = System.currentTimeMillis(); // 设置开始时间
			thread.start();
		}

		/**
		 * The loop ends at its next check after the current 10 ms sleep.
		 */
		public void stop() {
			this.running = false;
			thread = null;
			this.startTime = 0;
		}
	}
	@Override
	public void onNetChange() {
		// A network state of 0 from NetUtil triggers the net_error_tip message.
		if (NetUtil.getNetworkState(this) == 0) {
			T.showShort(this, R.string.net_error_tip);
		} 
	}
}
