package stubserver;

/** Endpoints of the work network: work and group endpoints of tab 0. */
class WorkHandler extends Handler {

	WorkHandler(StubServer server) {
		super(server);
	}
}
