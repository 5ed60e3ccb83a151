/*
 * Stand-in for com.android.internal.http.multipart.FilePart (Android's hidden multipart parts,
 * not in the public SDK): a file of a multipart/form-data body, sent under its own file name.
 */
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends Part {

	private final File file;

	public FilePart(String name, File file) throws FileNotFoundException {
		super(name);
		// The library also refuses an unreadable file here; this stub only checks isFile.
		if (!file.isFile()) {
			throw new FileNotFoundException("File is not a normal file.");
		}
		this.file = file;
	}

	@Override
	protected String disposition() {
		return super.disposition() + "; filename=\"" + file.getName() + "\"";
	}

	@Override
	protected String contentType() {
		return "application/octet-stream";
	}

	@Override
	protected void sendData(OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
