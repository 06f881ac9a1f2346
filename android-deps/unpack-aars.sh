#!/usr/bin/env bash
# Unzips each copied AAR: classes.jar (and any libs/*.jar) into target/classes, res/ and the manifest into
# target/aar-res/<name>/. unzip exits 11 when a pattern matches nothing, which is no error here.
set -uo pipefail
target="$1"
rm -rf "$target/aar-res"; mkdir -p "$target/classes" "$target/aar-res"
ok() { [ "$1" -eq 0 ] || [ "$1" -eq 11 ]; }
for aar in "$target"/aar/*.aar; do
  out="$target/aar-res/$(basename "$aar" .aar)"
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' -d "$out"; ok $? || exit 1
  for j in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$target/classes" -x 'META-INF/*'; ok $? || exit 1
  done
done
exit 0
