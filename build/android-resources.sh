#!/usr/bin/env bash
# The Android part of the Maven build (called by maven-antrun-plugin in generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/ and puts its classes onto the
#     class path (target/classes is on the compile and test class paths of kotlinc, javac and surefire);
#  2. compiles every AAR's res/ and src/main/res with Debian's aapt2 and links them against
#     framework-res.apk: R.java with the same final ids for com.bellenor.live, every other R package
#     the code names and every AAR's own package, plus target/resources.ap_;
#  3. writes the test config that Android's own build would write, so Robolectric loads that apk.
set -euo pipefail
T=$1
FW=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
APP_PACKAGES="com.wanyou.chat.app:com.hn.library:com.calnotix.chatui:com.dalriro:com.example.redpacketlibrary:com.solnetix.cheng.extra:com.garvedor.module_debug"

mkdir -p "$T/classes" "$T/aar" "$T/aapt" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done

extra="$APP_PACKAGES"
res_args=()
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  if [ ! -f "$T/aapt/$name.classes" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
      # Kotlin's top-level functions are found through the module files under META-INF.
      unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
    done
    touch "$T/aapt/$name.classes"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    [ -f "$T/aapt/$name.zip" ] || aapt2 compile --dir "$aar/res" -o "$T/aapt/$name.zip"
    res_args+=(-R "$T/aapt/$name.zip")
  fi
  if [ -s "$aar/R.txt" ] || [ -d "$aar/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done

rm -f "$T/aapt/app.zip"
if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$T/aapt/app.zip"
  res_args+=(-R "$T/aapt/app.zip")
fi
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FW" --manifest "$ROOT/src/main/AndroidManifest.xml" --auto-add-overlay \
  --custom-package com.bellenor.live --extra-packages "$extra" \
  --java "$T/generated-sources/r" -o "$T/resources.ap_" "${assets[@]}" "${res_args[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.bellenor.live
EOF
