package stubserver;

/** Base of the handler classes: each registers the endpoints of one area of the app in its constructor. */
abstract class Handler {
	protected final StubServer server;
	protected final Db db;

	Handler(StubServer server) {
		this.server = server;
		this.db = server.db;
	}
}
