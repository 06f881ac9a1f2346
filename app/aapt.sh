#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the AARs' res/: it writes the R classes (one set of ids for the app,
# gao.ghqlibrary and each AAR package) and the resource apk, then tells Robolectric where that apk is.
set -euo pipefail
root="$1"; target="$2"
aars="$root/android-deps/target/aar-res"
framework=/usr/share/android-framework-res/framework-res.apk
args=(); packages="gao.ghqlibrary"
for d in "$aars"/*; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" "${assets[@]}" --auto-add-overlay --extra-packages "$packages" \
  -I "$framework" -F "$target/res.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/res.apk
android_custom_package=com.ralrovo.ddmj
android_merged_manifest=$root/src/main/AndroidManifest.xml
PROPS
