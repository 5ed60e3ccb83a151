package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads a multipart/form-data body into the request's fields and files. */
class Multipart {

	static void parse(byte[] body, String contentType, StubServer.Req req) {
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the boundary
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, headerEnd);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				req.files.put(name, content);
				req.fileNames.put(name, fileName);
			} else if (name != null) {
				req.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String key) {
		String k = key + "=\"";
		int i = headers.indexOf("; " + k);
		if (i < 0) {
			return null;
		}
		i += 2 + k.length();
		return headers.substring(i, headers.indexOf('"', i));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
