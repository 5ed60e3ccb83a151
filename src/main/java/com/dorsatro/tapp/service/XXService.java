/*
 * Runs a bound, sticky service that owns one Smack XMPP TCP connection. Login, sending and roster
 * changes are queued on one worker thread, so they run one at a time in call order. Status updates
 * are posted to the main thread for the single registered IConnectionStatusCallback. Chat text in
 * both directions is written to ChatProvider, where an outgoing row with read=0 is still unsent;
 * each successful login sends those rows and rebuilds RosterProvider from the server roster.
 */
package com.dorsatro.tapp.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorsatro.tapp.db.ChatProvider;
import com.dorsatro.tapp.db.RosterProvider;
import com.dorsatro.tapp.util.L;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jxmpp.jid.impl.JidCreate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天服务：保持与XMPP服务器的连接，登录，收发消息（存入ChatProvider），好友名单存入RosterProvider
 */
public class XXService extends Service {

	/**
	 * Values passed as connectedState: CONNECTING while a new connection is built, CONNECTED after
	 * login, DISCONNECTED together with the exception message when login fails.
	 */
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;
	public static final int DISCONNECTED = -1;

	private final IBinder mBinder = new XXBinder();
	/**
	 * Posting through the main looper means callbacks reach UI code on the main thread, whichever
	 * thread posts them.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	// 网络操作都在这个线程里依次执行
	private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
	private IConnectionStatusCallback mConnectionStatusCallback;
	/**
	 * volatile because the worker thread writes it while isAuthenticated reads it on the caller's
	 * thread.
	 */
	private volatile XMPPTCPConnection mConnection;

	/**
	 * Local binder for clients in the same process, which call getService to reach this instance
	 * directly.
	 */
	public class XXBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 网络恢复时（聊天页面发出）：未登录就用保存的账号重新登录，收取离线消息
		if (intent != null && "com.dorsatro.action.whenChatingGetOfflineMsgAction".equals(intent.getAction())
				&& !isAuthenticated()) {
			Login(PreferenceUtils.getPrefString(this, "account", ""),
					PreferenceUtils.getPrefString(this, "password", ""));
		}
		// START_STICKY lets the system recreate the service after it is killed and redeliver a
		// null intent, which the null check above handles.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disconnect is queued behind pending work instead of run here, so it does not block the
		// main thread or interleave with a login in progress. shutdown then lets queued tasks
		// finish but accepts no new ones.
		mWorker.execute(new Runnable() {
			public void run() {
				if (mConnection != null) {
					mConnection.disconnect();
				}
			}
		});
		mWorker.shutdown();
	}

	public void registerConnectionStatusCallback(IConnectionStatusCallback cb) {
		mConnectionStatusCallback = cb;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	public boolean isAuthenticated() {
		return mConnection != null && mConnection.isAuthenticated();
	}

	/**
	 * 登录（在后台线程），结果通过IConnectionStatusCallback告知
	 */
	public void Login(final String account, final String password) {
		mWorker.execute(new Runnable() {
			public void run() {
				// Logging in again as the same account only reports CONNECTED. Only the localpart
				// is compared, so any domain or resource is ignored.
				if (isAuthenticated() && account.equals(mConnection.getUser().getLocalpart().toString())) {
					postConnectionStatus(CONNECTED, "");
					return;
				}
				postConnectionStatus(CONNECTING, "");
				XMPPTCPConnection connection = null;
				try {
					// The old connection is closed before the new one is built, so at most one
					// stays open.
					if (mConnection != null) {
						mConnection.disconnect();
					}
					connection = new XMPPTCPConnection(OpenfireUtil.config(XXService.this)
							.setUsernameAndPassword(account, password).build());
					// The listener is registered before connect, so it is in place before any
					// message can arrive. Senders are lowercased so rows for one contact match
					// however the server cases the address; fromMe=0 marks the row incoming and
					// read=0 unread.
					ChatManager.getInstanceFor(connection).addIncomingListener((from, message, chat) -> {
						if (message.getBody() != null) {
							saveMessage(from.toString().toLowerCase(), message.getBody(), 0, 0);
							sendBroadcast(new Intent("com.newMessageAction"));
						}
					});
					connection.connect().login();
					mConnection = connection;
					L.i("XXService", "logged in as " + connection.getUser());
					// Roster sync and the flush of saved messages run before CONNECTED is posted,
					// so the callback already sees the rebuilt roster table.
					syncRoster();
					sendSavedMessages();
					postConnectionStatus(CONNECTED, "");
				} catch (Exception e) {
					// Any failure in connect, login or roster sync lands here; the partial
					// connection is closed and the service is left logged out.
					L.e("XXService login: " + e);
					if (connection != null) {
						connection.disconnect();
					}
					mConnection = null;
					// String.valueOf turns a null message into the text "null", so reason is never
					// null.
					postConnectionStatus(DISCONNECTED, String.valueOf(e.getMessage()));
				}
			}
		});
	}

	/**
	 * 发送消息：先存入聊天记录；已登录就发出，未登录时登录后再发
	 */
	public void sendMessage(final String jid, final String message) {
		// Saved first with from_me=1 and read=0 on the caller's thread. When not logged in, the
		// row stays pending until sendSavedMessages sends it after the next successful login.
		final long id = saveMessage(jid, message, 1, 0);
		if (isAuthenticated()) {
			mWorker.execute(new Runnable() {
				public void run() {
					send(id, jid, message);
				}
			});
		}
	}

	/**
	 * 加入好友名单；user不带服务器时加上聊天服务器的域名
	 */
	public void addRosterItem(final String user, final String alias, final String group) {
		mWorker.execute(new Runnable() {
			public void run() {
				try {
					// For example "alice" becomes "alice@" plus SERVER_NAME, while "alice@host" is
					// used unchanged. A null or empty group passes null groups.
					String jid = user.contains("@") ? user : user + "@" + OpenfireUtil.SERVER_NAME;
					Roster.getInstanceFor(mConnection).createItemAndRequestSubscription(JidCreate.bareFrom(jid), alias,
							group == null || group.isEmpty() ? null : new String[] { group });
					syncRoster();
				} catch (Exception e) {
					L.e("XXService addRosterItem: " + e);
				}
			}
		});
	}

	/**
	 * Inserts one chat row and returns its row id, parsed from the last path segment of the
	 * returned URI; a URI ending in /42 gives 42.
	 */
	private long saveMessage(String jid, String message, int fromMe, int read) {
		ContentValues values = new ContentValues();
		values.put("date", System.currentTimeMillis());
		values.put("from_me", fromMe);
		values.put("jid", jid);
		values.put("message", message);
		values.put("read", read);
		return Long.parseLong(getContentResolver().insert(ChatProvider.CONTENT_URI, values).getLastPathSegment());
	}

	/**
	 * For outgoing rows, read=1 means handed to the server. It is set only when send does not
	 * throw, so a failed message stays pending for the next login.
	 */
	private void send(long id, String jid, String message) {
		try {
			ChatManager.getInstanceFor(mConnection).chatWith(JidCreate.entityBareFrom(jid)).send(message);
			ContentValues values = new ContentValues();
			values.put("read", 1);
			getContentResolver().update(ChatProvider.CONTENT_URI, values, "_id=?", new String[] { id + "" });
		} catch (Exception e) {
			L.e("XXService send: " + e);
		}
	}

	// 登录后发出未登录时保存的消息
	private void sendSavedMessages() {
		// Pending outgoing rows in date order, so messages go out in the order they were written.
		Cursor c = getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "_id", "jid", "message" },
				"from_me=1 and read=0", null, "date");
		while (c.moveToNext()) {
			send(c.getLong(0), c.getString(1), c.getString(2));
		}
		c.close();
	}

	/**
	 * Deletes every roster row and reinserts each server entry, so no local row outlives a removal
	 * on the server. reloadAndWait blocks until the roster arrives, which is why both callers run
	 * it on the worker thread.
	 */
	private void syncRoster() throws Exception {
		Roster roster = Roster.getInstanceFor(mConnection);
		roster.reloadAndWait();
		getContentResolver().delete(RosterProvider.CONTENT_URI, null, null);
		for (RosterEntry entry : roster.getEntries()) {
			ContentValues values = new ContentValues();
			values.put("jid", entry.getJid().toString());
			values.put("alias", entry.getName());
			getContentResolver().insert(RosterProvider.CONTENT_URI, values);
		}
	}

	/**
	 * The callback is read on the main thread when the post runs, so a callback unregistered in
	 * between receives nothing.
	 */
	private void postConnectionStatus(final int state, final String reason) {
		mMainHandler.post(new Runnable() {
			public void run() {
				if (mConnectionStatusCallback != null) {
					mConnectionStatusCallback.connectionStatusChanged(state, reason);
				}
			}
		});
	}
}
