package stubserver;

/** Endpoints of the personal area: userinfo and show (login, register, profile, settings). */
class PersonalHandler extends Handler {

	PersonalHandler(StubServer server) {
		super(server);
	}
}
