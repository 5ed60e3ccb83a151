package stubserver;

/** Endpoints of volunteers, league activities, lottery and help requests: volunteer and group endpoints. */
class VolunteerHandler extends Handler {

	VolunteerHandler(StubServer server) {
		super(server);
	}
}
