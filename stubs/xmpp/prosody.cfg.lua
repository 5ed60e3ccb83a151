-- Prosody 0.12 configuration of the XMPP server that stands in for the app's Openfire server (which can't be had).
-- stubs/xmpp/start copies this file to target/xmpp/ (DIR below becomes that folder) and starts Prosody as root:
--   prosody --config target/xmpp/prosody.cfg.lua -D
-- The domain is the one the app's chat addresses name (user@203.0.113.10); the app reaches the server at the
-- host and port of its preferences (127.0.0.1:5222), so no connection to that address is made.

run_as_root = true

data_path = "DIR/data"
pidfile   = "DIR/prosody.pid"
log = {
  { levels = { min = "info" }, to = "file", filename = "DIR/prosody.log" };
}

-- Only client-to-server, on loopback, port 5222.
interfaces       = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_interfaces   = { "127.0.0.1" }
c2s_ports        = { 5222 }

modules_enabled  = { "roster", "saslauth", "register", "disco", "ping", "offline" }
modules_disabled = { "s2s", "s2s_auth_certs" }

-- No TLS on loopback: SASL and in-band registration run on the plain connection.
c2s_require_encryption = false
s2s_require_encryption = false
allow_unencrypted_plain_auth = true

-- XEP-0077 in-band registration (127.0.0.1 is on the default registration allowlist).
allow_registration = true

authentication = "internal_hashed"
storage = "internal"

certificates = "DIR/certs"

VirtualHost "203.0.113.10"
