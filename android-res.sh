#!/bin/sh
# Android side of the Maven build. exec-maven-plugin runs it at generate-sources, in the project dir,
# after maven-dependency-plugin has copied every AAR to target/aars/<scope>/<artifactId>-<version>.aar.
# Needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res).
set -eu
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# target/classes is rebuilt every time: app code inlines R constants, and maven-compiler-plugin
# would not recompile it when only the resource ids change
rm -rf "$T/classes" "$T/aar" "$T/r-src" "$T/assets"
mkdir -p "$T/classes" "$T/aar" "$T/r-src" "$T/assets" "$T/test-classes/com/android/tools"

RES="-S $PWD/src/main/res"          # app first: with several -S the first match wins
PKGS=""
for f in "$T"/aars/*/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  # 1. classes: test-scope AARs (androidx.test:monitor, espresso-idling-resource) into target/test-classes,
  #    the app's (compile scope) into target/classes
  case $f in "$T"/aars/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  # 2. resources: every AAR with a non-empty res/ joins the aapt run and gets its own R class (--extra-packages)
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt1 does not know the <id name="x"/> shorthand of newer AARs
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi

# 3. one aapt run: binary resources apk + R.java for the app and every library package; R compiled at once
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" $RES -A "$T/assets" \
  --extra-packages "${PKGS#:}" -J "$T/r-src" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r-src" -name R.java)
rm -rf "$T/aars"     # copied afresh next build, so an AAR left from an older version never lingers

# 4. Robolectric's build-system hook (binary resources mode); only android_resource_apk is strictly needed
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$T/assets
android_custom_package=$APP_PKG
EOP
