#!/usr/bin/env bash
# Makes the stand-in server's self-signed certificate and the client-side settings files:
#   <dir>/server.p12      key pair + self-signed cert for the hosts (the server's keystore)
#   <dir>/truststore.p12  that cert only (the JVM's -Djavax.net.ssl.trustStore)
#   <dir>/hosts           "<ip> <host>" for each host (the JVM's -Djdk.net.hosts.file)
# Usage: test-tls.sh <dir> <host> [file with more host names, one a line] [loopback ip, 127.0.0.1]
set -euo pipefail
DIR=$1
HOST=$2
LIST=${3:-}
IP=${4:-127.0.0.1}
PASS=changeit
hosts=$( { echo "$HOST"; [ ! -f "$LIST" ] || sed -e 's/#.*//' "$LIST"; } | tr -d ' \r' | grep . | sort -u)
mkdir -p "$DIR"
san="ip:127.0.0.1$(printf ',dns:%s' $hosts)"
if [ ! -f "$DIR/server.p12" ] || [ ! -f "$DIR/truststore.p12" ] || [ "$(cat "$DIR/san" 2>/dev/null)" != "$san" ]; then
  rm -f "$DIR/server.p12" "$DIR/truststore.p12" "$DIR/server.cer"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=$HOST" -ext "SAN=$san" \
    -keystore "$DIR/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" -noprompt
  keytool -exportcert -rfc -alias server -keystore "$DIR/server.p12" -storepass "$PASS" -file "$DIR/server.cer"
  keytool -importcert -alias server -file "$DIR/server.cer" \
    -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass "$PASS" -noprompt
  echo "$san" > "$DIR/san"
  echo "[test-tls] made $DIR/server.p12 and $DIR/truststore.p12 for $san"
fi
{ printf "$IP %s\n" $hosts; echo "$IP localhost"; } > "$DIR/hosts"
