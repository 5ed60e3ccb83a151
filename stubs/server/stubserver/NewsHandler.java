package stubserver;

/** Endpoints of tuanqing news: the service/*FocusNew endpoints and the other calls of tab 1. */
class NewsHandler extends Handler {

	NewsHandler(StubServer server) {
		super(server);
	}
}
