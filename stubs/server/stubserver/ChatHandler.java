package stubserver;

/** Endpoints of chat and dynamics: friend and the userinfo friend calls. */
class ChatHandler extends Handler {

	ChatHandler(StubServer server) {
		super(server);
	}
}
