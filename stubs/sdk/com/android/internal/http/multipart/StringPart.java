/*
 * Stand-in for com.android.internal.http.multipart.StringPart (Android's hidden multipart
 * parts, not in the public SDK): a text form field of a multipart/form-data body, sent as UTF-8.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringPart extends Part {

	private final byte[] value;

	public StringPart(String name, String value) {
		super(name);
		// The library's default charset is US-ASCII; here UTF-8.
		this.value = value.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected String contentType() {
		return "text/plain; charset=UTF-8";
	}

	@Override
	protected void sendData(OutputStream out) throws IOException {
		out.write(value);
	}
}
