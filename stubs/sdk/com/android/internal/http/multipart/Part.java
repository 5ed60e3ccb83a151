/*
 * Stand-in for com.android.internal.http.multipart.Part (Android's hidden copy of the Apache
 * commons-httpclient multipart parts), which the public SDK does not export: one part of a
 * multipart/form-data body. Only what MultipartRequest and FWJYFaBuZhenghunActivity use.
 */
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class Part {

	/**
	 * Random for each process here; the library's Part has a fixed boundary constant.
	 */
	private static final byte[] BOUNDARY = ("----------------"
			+ UUID.randomUUID().toString().replace("-", "")).getBytes(StandardCharsets.US_ASCII);

	private static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] DASHES = "--".getBytes(StandardCharsets.US_ASCII);

	private final String name;

	protected Part(String name) {
		this.name = name;
	}

	/** The boundary that sendParts writes between the parts. */
	public static byte[] getBoundary() {
		return BOUNDARY;
	}

	/** The Content-Disposition value of this part (its name, and a filename for a file). */
	protected String disposition() {
		return "form-data; name=\"" + name + "\"";
	}

	protected abstract String contentType();

	protected abstract void sendData(OutputStream out) throws IOException;

	private void send(OutputStream out) throws IOException {
		out.write(DASHES);
		out.write(BOUNDARY);
		out.write(CRLF);
		out.write(("Content-Disposition: " + disposition() + "\r\n"
				+ "Content-Type: " + contentType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		sendData(out);
		out.write(CRLF);
	}

	/** Writes the parts as a multipart/form-data body with the boundary of getBoundary(). */
	public static void sendParts(OutputStream out, Part[] parts) throws IOException {
		for (Part part : parts) {
			part.send(out);
		}
		out.write(DASHES);
		out.write(BOUNDARY);
		out.write(DASHES);
		out.write(CRLF);
	}
}
