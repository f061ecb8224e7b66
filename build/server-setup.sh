#!/usr/bin/env bash
# Points the code's hosts at the stand-in server (stubs/server): writes <target>/hosts (each host the
# code names -> 127.0.0.1, for -Djdk.net.hosts.file) and <target>/server.jks (key pair whose SAN lists
# every host, also its trusted certificate; storepass changeit), made again when the host list changes.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target"
hosts=$( { grep -rhoE 'https?://[A-Za-z0-9.-]+\.example' "$base/src/main/java" "$base/stubs" 2>/dev/null | sed -E 's#https?://##'
  printf '%s\n' www.melvotra.example www.crash-report.example; } | sort -u)
list=$(printf '127.0.0.1 localhost\n'; for h in $hosts; do printf '127.0.0.1 %s\n' "$h"; done)
if [ ! -f "$target/server.jks" ] || [ "$(cat "$target/hosts" 2>/dev/null)" != "$list" ]; then
  rm -f "$target/server.jks" "$target/server.crt"
  san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=www.melvotra.example" -ext "SAN=${san%,}" \
    -keystore "$target/server.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias server -keystore "$target/server.jks" -storepass changeit -file "$target/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias ca -file "$target/server.crt" -keystore "$target/server.jks" -storepass changeit >/dev/null 2>&1
  printf '%s\n' "$list" > "$target/hosts"
fi
