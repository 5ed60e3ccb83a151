/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), the share panel of
 * a sharing SDK that no registry serves. It keeps what the callers set and show() hands it to
 * Android's own share sheet (an ACTION_SEND chooser): the title as subject, the text with the
 * title link and the image link as text.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String comment;
	private String site;
	private String siteUrl;

	/** Single sign-on of the outside platforms: the share sheet has none. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		StringBuilder body = new StringBuilder();
		append(body, text);
		append(body, titleUrl != null ? titleUrl : url);
		append(body, imageUrl);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		context.startActivity(Intent.createChooser(send, title));
	}

	private static void append(StringBuilder body, String s) {
		if (s != null && s.trim().length() > 0) {
			if (body.length() > 0) {
				body.append('\n');
			}
			body.append(s);
		}
	}
}
