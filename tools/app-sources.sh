#!/usr/bin/env bash
# Lays out the app sources that the build compiles: src/main/java less the files named in the
# kept-out list (paths under src/main/java, one a line; '#' starts a comment). The README says
# why each group of files is still out. Hard links, so this is quick and uses no space.
# Usage: app-sources.sh <basedir> <out dir> <kept-out list>
set -euo pipefail
BASE=$1
OUT=$2
LIST=$3
rm -rf "$OUT" && mkdir -p "$OUT"
cp -al "$BASE/src/main/java/." "$OUT/"
n=0
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    rm -f "$OUT/$f" && n=$((n + 1))
  done < "$LIST"
fi
echo "[app-sources] $(find "$OUT" -type f | wc -l) files in the build, $n kept out by $LIST"
