#!/bin/sh
# Starts the program with ~/GA as its working directory: the residue library and the examples are
# copied there (files already there are kept), and the results are written there.
set -e
here=$(cd "$(dirname "$0")" && pwd)
jar="$here/target/ga-1.0.jar"
[ -f "$jar" ] || (cd "$here" && mvn -B -q -DskipTests package)
mkdir -p "$HOME/GA"
for f in "$here"/residues/* "$here"/examples/*; do
    [ -e "$HOME/GA/$(basename "$f")" ] || cp "$f" "$HOME/GA/"
done
cd "$HOME/GA"
exec java -jar "$jar" "$@"
