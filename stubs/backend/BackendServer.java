/*
 * Stands in for the app's own backend server, Qiniu's upload host and the image hosts
 * images.example / pictures.example: one HTTP server with its state in memory.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 后台服务替身：app 的 *.json 接口（交给 {@link Endpoints}）、七牛表单上传（POST /）、
 * 图片域名 images.example 与 pictures.example（经 http.proxyHost 代理到本服务）以及两个静态页面。
 * 用法：java backend.BackendServer [port]，或在进程内 {@code BackendServer.start(0)}。
 * 每个连接答一个请求后关闭（Connection: close）；响应头名按原样写出，七牛 SDK 要区分大小写地找 "X-Reqid"。
 */
public class BackendServer {

	public static final int DEFAULT_PORT = 8800;

	private static final Map<String, String> PAGES = new HashMap<String, String>();
	static {
		PAGES.put("/security/retrievePassword", page("找回密码",
				"请用注册邮箱发送邮件至 service@sample-site.example，注明“找回密码”，我们会把重置密码的方法发到你的邮箱。"));
		PAGES.put("/privacyPolicy", page("隐私政策与服务条款",
				"我们只保存为你和Ta提供服务所需的信息：昵称、性别、邮箱、你们的记录、愿望、聊天和照片。"
						+ "这些信息不会提供给第三方。你可以随时修改昵称和简介，或联系 service@sample-site.example 删除账号。"));
	}

	/** 一个响应；reqId 不为空时带 X-Reqid 头 */
	private static class Reply {
		final int code;
		final String type;
		final byte[] body;
		String reqId;

		Reply(int code, String type, String body) {
			this(code, type, body.getBytes(StandardCharsets.UTF_8));
		}

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private final ServerSocket socket;
	private final ExecutorService pool;
	private final Thread acceptor;
	private final Endpoints endpoints = new Endpoints();
	/** 七牛上传的文件，按 key 保存 */
	private final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();

	private BackendServer(int port) throws IOException {
		socket = new ServerSocket(port);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		acceptor = new Thread(this::accept, "backend-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** 在 port 上启动（0 = 任一空闲端口） */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			// 已关闭
		}
		pool.shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("BackendServer listening on port " + s.getPort());
		s.acceptor.join();
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				pool.execute(() -> serve(s));
			} catch (IOException e) {
				// 关闭时 accept 抛出，循环随之结束
			}
		}
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			InputStream in = new BufferedInputStream(c.getInputStream());
			OutputStream out = c.getOutputStream();
			String[] request = readLine(in).split(" ");
			if (request.length < 2) {
				return;
			}
			Map<String, String> headers = new HashMap<String, String>();
			for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
				int colon = h.indexOf(':');
				if (colon > 0) {
					headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
				}
			}
			if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
			byte[] body = in.readNBytes(headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0);
			// 代理来的请求行是绝对地址 http://host/path，否则主机取 Host 头
			String target = request[1], host = headers.getOrDefault("host", "");
			if (target.startsWith("http://")) {
				int slash = target.indexOf('/', 7);
				host = slash < 0 ? target.substring(7) : target.substring(7, slash);
				target = slash < 0 ? "/" : target.substring(slash);
			}
			host = host.replaceFirst(":\\d+$", "").toLowerCase();
			String path = URLDecoder.decode(target.split("\\?")[0].replace("+", "%2B"), StandardCharsets.UTF_8);
			Reply r;
			try {
				r = handle(request[0], host, path, headers.get("content-type"), body);
			} catch (RuntimeException e) {
				e.printStackTrace();
				r = new Reply(500, "text/plain", String.valueOf(e));
			}
			StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.code).append(r.code == 200 ? " OK" : " Error")
					.append("\r\nContent-Type: ").append(r.type).append("\r\nContent-Length: ").append(r.body.length)
					.append("\r\nConnection: close\r\n");
			if (r.reqId != null) {
				head.append("X-Reqid: ").append(r.reqId).append("\r\n");
			}
			out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
			out.write(r.body);
			out.flush();
		} catch (IOException | RuntimeException e) {
			// 对方断开
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
			if (b != '\r') {
				line.write(b);
			}
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	private Reply handle(String method, String host, String path, String contentType, byte[] body) {
		if (host.equals("images.example") || host.equals("pictures.example")) {
			return image(path.substring(1));
		} else if (method.equals("POST") && path.equals("/")) {
			return upload(contentType, body);
		} else if (path.endsWith(".json")) {
			String form = new String(body, StandardCharsets.UTF_8);
			String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
			String reply = endpoints.call(name, formField(form, "requestData"));
			return reply == null ? new Reply(404, "text/plain", "no such service")
					: new Reply(200, "application/json;charset=UTF-8", reply);
		} else if (PAGES.containsKey(path)) {
			return new Reply(200, "text/html;charset=UTF-8", PAGES.get(path));
		}
		return new Reply(404, "text/plain", "not found");
	}

	/** 上传过的照片按 key 返回，其余（人物部件、物品图等）给一张纯色 PNG */
	private Reply image(String key) {
		byte[] data = uploads.get(key);
		if (data != null) {
			return new Reply(200, key.endsWith(".png") ? "image/png" : "image/jpeg", data);
		}
		return new Reply(200, "image/png", png(0x808080 | (key.hashCode() & 0x7f7f7f)));
	}

	/** 七牛表单上传：multipart 字段 token、key、file；回 {"hash","key"} 和 X-Reqid */
	private Reply upload(String type, byte[] body) {
		Map<String, byte[]> parts = type != null && type.contains("boundary=")
				? multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim())
				: new HashMap<String, byte[]>();
		byte[] token = parts.get("token");
		byte[] file = parts.get("file");
		Reply r;
		// Only the number of colon-separated parts is checked here, unlike Qiniu's upload service,
		// which rejects a token whose HMAC-SHA1 signature does not match or whose deadline has
		// passed.
		if (token == null || new String(token, StandardCharsets.UTF_8).split(":").length != 3) {
			r = new Reply(401, "application/json", "{\"error\":\"bad token\"}");
		} else if (file == null) {
			r = new Reply(400, "application/json", "{\"error\":\"file is empty\"}");
		} else {
			String hash;
			try {
				// The hash sent back is the hex SHA-1 of the file, unlike Qiniu, which answers
				// with the file's etag, a URL-safe Base64 string.
				hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(file));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
			uploads.put(key, file);
			r = new Reply(200, "application/json",
					"{\"hash\":\"" + hash + "\",\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		}
		r.reqId = UUID.randomUUID().toString().replace("-", "");
		return r;
	}

	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // 跳过 \r\n
			int next = indexOf(body, delim, start);
			if (next < 0 || start >= body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int n = head.indexOf("name=");
				if (n >= 0) {
					String name = head.substring(n + 5).split("[;\r\n]")[0].trim().replace("\"", "");
					int from = headEnd + 4, to = next - 2; // 去掉分隔符前的 \r\n
					byte[] value = new byte[Math.max(0, to - from)];
					System.arraycopy(body, from, value, 0, value.length);
					parts.put(name, value);
				}
			}
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String formField(String form, String name) {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static String page(String title, String text) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
	}

	/** 16x16 的纯色 PNG */
	static byte[] png(int rgb) {
		try {
			int size = 16;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < size; y++) {
				raw.write(0);
				for (int x = 0; x < size; x++) {
					raw.write(rgb >> 16 & 0xff);
					raw.write(rgb >> 8 & 0xff);
					raw.write(rgb & 0xff);
				}
			}
			ByteArrayOutputStream idat = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(idat);
			z.write(raw.toByteArray());
			z.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
			chunk(out, "IDAT", idat.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
