package stubserver;

/** Endpoints of the service tab: employment, training, entrepreneurship. */
class ServiceHandler extends Handler {

	ServiceHandler(StubServer server) {
		super(server);
	}
}
