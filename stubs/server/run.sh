#!/usr/bin/env bash
# Content server stand-in: compiles stubs/server/src into stubs/server/target/classes and starts it
# on 127.0.0.1 (default port 8765). "--generate" instead remakes the sample pictures and
# src/main/assets/tasks.zip from catalog.json. Run from anywhere.
set -euo pipefail
root="$(cd "$(dirname "$0")/../.." && pwd)"
srv="$root/stubs/server"
mkdir -p "$srv/target/classes"
javac -nowarn -d "$srv/target/classes" "$srv"/src/contentserver/*.java
if [ "${1:-}" = "--generate" ]; then
  exec java -Djava.awt.headless=true -cp "$srv/target/classes" contentserver.SampleContent "$srv/data" "$root/src/main/assets"
fi
exec java -cp "$srv/target/classes" contentserver.ContentServer "${1:-8765}" "$srv/data" "$srv/target/state"
