#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies put every .aar in target/aar: puts the AARs' classes
# in target/classes, makes the R classes and target/resources.ap_ with aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
B="$PWD/target"
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PKGS="org.devio.hi.ui com.lfwallpaperbzmx.app"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

rm -rf "$B/aar-x" "$B/generated-sources/r"
mkdir -p "$B/aar-x" "$B/generated-sources/r" "$B/classes/com/android/tools"
res_args=(-S src/main/res)
pkgs=$EXTRA_PKGS
for aar in "$B"/aar/*.aar; do
  d="$B/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes"
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res_args+=(-S "$d/res")
  # an R class for every library whose R.txt lists resources (its classes.jar references them but ships no R)
  [ -s "$d/R.txt" ] && pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
pkgs=$(echo $pkgs | tr ' ' '\n' | grep -vx "$APP_PKG" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FW" \
  -J "$B/generated-sources/r" --extra-packages "$pkgs" -F "$B/resources.ap_"
# aapt refuses non-ASCII asset names, so jar adds them (it sets the zip UTF-8 flag that Robolectric reads)
[ -d src/main/assets ] && LC_ALL=C.UTF-8 jar uf "$B/resources.ap_" -C src/main assets

cat > "$B/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
PROPS
