#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) on localhost, then runs the host example
# (example/HostExample.kt) under Robolectric against it, pinning the stand-in's key.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8443}
TLS=$PWD/target/example-tls

mvn -q -B test-compile
rm -rf "$TLS" && mkdir -p "$TLS"
keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$TLS/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -rfc -alias localhost -keystore "$TLS/server.p12" -storepass changeit -file "$TLS/localhost.pem" 2>/dev/null
keytool -importcert -noprompt -alias localhost -file "$TLS/localhost.pem" -keystore "$TLS/truststore.p12" \
  -storetype PKCS12 -storepass changeit 2>/dev/null
# The pin CertificatePinner.pin gives: sha256/ and the Base64 SHA-256 of the certificate's public key
PIN="sha256/$(openssl x509 -in "$TLS/localhost.pem" -pubkey -noout | openssl pkey -pubin -outform der \
  | openssl dgst -sha256 -binary | base64)"

mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/example-classpath.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:$(cat target/example-classpath.txt)" backend.BackendStandIn "$PORT" "$TLS/server.p12" changeit &
SERVER=$!
trap 'kill $SERVER' EXIT
until curl -skf "https://localhost:$PORT/ws/mobile/v5/" >/dev/null; do sleep 0.2; done

mvn -q -B surefire:test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false -Dtls.dir="$TLS" \
  -Daeps.domain="localhost:$PORT" -Daeps.pin="$PIN"
