package stubserver;

/** Endpoints of the service modules: TownAndCountry and the service calls of Hope Project, friendship, two-reds, 12355, youth civilisation, youth rights, associations. */
class ModulesHandler extends Handler {

	ModulesHandler(StubServer server) {
		super(server);
	}
}
