/*
 * Volley POST request that writes an array of multipart Part objects into the body and hands the
 * text reply to a listener. The content-type header and the body both rely on Part's boundary. The
 * reply is decoded to a String before delivery.
 */
package com.dorsatro.tapp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 以 multipart/form-data 方式提交 Part[] 的请求，应答按文本交给 listener
 */
public class MultipartRequest extends Request<String> {

	private final Part[] parts;
	private final Response.Listener<String> listener;

	public MultipartRequest(String url, Part[] parts,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.parts = parts;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		// Names the boundary that Part uses as separator, so the server can split the body that
		// sendParts writes.
		return "multipart/form-data; boundary="
				+ new String(Part.getBoundary());
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Part.sendParts(out, parts);
		} catch (IOException e) {
			// getBody may only throw AuthFailureError, so a write failure is rewrapped as one and
			// keeps the IOException's message.
			throw new AuthFailureError(e.getMessage());
		}
		return out.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes with the charset taken from the response headers.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// If that charset is unsupported, decoding falls back to the platform default charset.
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
