#!/bin/sh
# The start command: starts the shop server's stand-in as its own process on 127.0.0.1:8765, then the phone's
# stand-in (stubs/phone/src/phone/Phone.java) launches MainActivity under Robolectric, prints what the home tab
# shows and writes target/phone-home.png; the server is stopped at the end. Run after the README's build command.
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
rm -f target/server.log
java -cp "target/test-classes:$(cat target/classpath.txt)" -Dshopserver.catalog=stubs/server/catalog.json \
  shopserver.Server > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
i=0
until grep -qs listening target/server.log; do
  if ! kill -0 $SERVER 2>/dev/null || [ $i -ge 100 ]; then cat target/server.log; echo "the shop server stand-in did not start"; exit 1; fi
  sleep 0.2; i=$((i + 1))
done
cat target/server.log
mvn -B -q surefire:test -Dtest=Phone -Dsurefire.failIfNoSpecifiedTests=false
