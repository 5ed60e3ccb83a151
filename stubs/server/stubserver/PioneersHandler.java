package stubserver;

/** Endpoints of Young Pioneers and league schools (service/<x> and service/<x>2). */
class PioneersHandler extends Handler {

	PioneersHandler(StubServer server) {
		super(server);
	}
}
