#!/bin/sh
# Runs in the project root after dependency:copy-dependencies put the AARs in target/aars (main)
# and target/test-aars (test). Unpacks them, puts their classes.jar (and libs/*.jar) into
# target/classes or target/test-classes, runs Debian's aapt over the app's res and every AAR's res
# (R.java for the app and each library package, and the resource apk) and writes Robolectric's
# com/android/tools/test_config.properties onto the test class path.
set -eu
T="$PWD/target"
RES="" PKGS=""
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d="${a%.aar}"; rm -rf "$d"; unzip -qo "$a" -d "$d"
  case "$a" in */test-aars/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'; done
  case "$a" in */test-aars/*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, format= on android: attrs in
  # styleables, and forward @id/ references in layouts
  sed -i -e 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' \
         -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
         -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' "$d"/res/values*/*.xml
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$T/generated-sources/r" -F "$T/res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/res.apk
android_custom_package=com.welberio.timelapsecalculatorpro
PROPS
