#!/usr/bin/env bash
# Lays out target/included-src: every file of src/main/java as a link, less those named in
# the pom's <left.out> list (paths under src/main/java, one per line). kotlinc and javac compile that tree.
set -euo pipefail
BASE=$1; OUT=$2; LIST=$3
rm -rf "$OUT"; mkdir -p "$OUT"
printf '%s\n' "$LIST" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//' | grep -v '^$' | sort -u > "$OUT.left-out" || true
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$OUT.left-out" | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$OUT/$f"
  done
echo "select-sources: $(find "$OUT" -type l | wc -l) files in the build, $(wc -l < "$OUT.left-out") left out"
