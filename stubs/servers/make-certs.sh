#!/bin/sh
# Makes, with keytool, the one self-signed certificate the replacement servers (stubs/servers) present for every name
# in stubs/servers/hosts (plus ip:127.0.0.1), into target/stub-certs/:
#   server.p12      the servers' key store (PKCS12, password changeit; StubServers reads it via -Dstubs.keystore)
#   truststore.p12  the app JVM's trust store (-Djavax.net.ssl.trustStore, password changeit): this certificate plus
#                   the JDK's own CA certificates, so other TLS in that JVM keeps working
# Idempotent: does nothing when both files exist and the host list has not changed.
set -e
cd "$(dirname "$0")/../.."
OUT=target/stub-certs
SAN="$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' stubs/servers/hosts)ip:127.0.0.1"
if [ -f "$OUT/server.p12" ] && [ -f "$OUT/truststore.p12" ] && [ "$(cat "$OUT/san" 2>/dev/null)" = "$SAN" ]; then
  exit 0
fi
mkdir -p "$OUT"
rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/stub.crt" "$OUT/san"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=replacement servers" \
  -ext "SAN=$SAN" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stub -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/stub.crt"
keytool -importcert -noprompt -alias stub -file "$OUT/stub.crt" -keystore "$OUT/truststore.p12" \
  -storetype PKCS12 -storepass changeit
CACERTS="$(dirname "$(dirname "$(readlink -f "$(command -v keytool)")")")/lib/security/cacerts"
if [ -f "$CACERTS" ]; then
  keytool -importkeystore -noprompt -srckeystore "$CACERTS" -srcstorepass changeit \
    -destkeystore "$OUT/truststore.p12" -deststoretype PKCS12 -deststorepass changeit >/dev/null 2>&1 || true
fi
printf '%s' "$SAN" > "$OUT/san"
