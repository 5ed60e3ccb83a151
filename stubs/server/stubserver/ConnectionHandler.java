package stubserver;

/** Endpoints of the connection tab: connection endpoints. */
class ConnectionHandler extends Handler {

	ConnectionHandler(StubServer server) {
		super(server);
	}
}
