#!/usr/bin/env bash
# The start (README "Start"): builds, then runs the app under Robolectric with the host's part
# (stubs/host/Start.java), driven by commands on standard input. Maven gets no standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -DincludeTypes=jar -Dmdep.outputFile=target/start-cp.txt </dev/null >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=target/hosts \
  -Djavax.net.ssl.trustStore=target/server.jks -Djavax.net.ssl.trustStorePassword=changeit \
  -cp "target/test-classes:target/classes:$(cat target/start-cp.txt)" host.Start
